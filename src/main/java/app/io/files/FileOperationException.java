package app.io.files;

import runtime.Intrinsics;

import java.io.File;
import java.io.IOException;

/**
 * Exception for a failed operation on a file. The message is the file's path,
 * followed by the other file's path and the reason when they are given.
 */
public class FileOperationException extends IOException {

    public FileOperationException(File file, File other, String reason) {
        super(buildMessage(file, other, reason));
    }

    /**
     * Only file is required; other and reason may each be null. For example, both given yield
     * "a.txt -> b.txt: exists", and neither yields just "a.txt".
     */
    private static String buildMessage(File file, File other, String reason) {
        Intrinsics.checkNotNullParameter("file", file);
        StringBuilder sb = new StringBuilder(file.toString());

        if (other != null) {
            sb.append(" -> " + other);
        }

        if (reason != null) {
            sb.append(": ".concat(reason));
        }

        String sb2 = sb.toString();
        Intrinsics.checkNotNullExpressionValue("sb.toString()", sb2);
        return sb2;
    }
}
