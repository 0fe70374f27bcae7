package app.io.files;

import java.io.File;

/**
 * Exception for a source file that doesn't exist.
 */
public final class MissingFileException extends FileOperationException {

    public MissingFileException(File file) {
        super(file, null, "The source file doesn't exist.");
    }

    /**
     * The flags argument is ignored; only file, other and reason reach the message.
     */
    public MissingFileException(File file, File other, String reason, int flags) {
        super(file, other, reason);
    }
}
