/*
 * A thin wrapper over android.util.Log that fixes the tag. It formats with Locale.US, so numbers
 * read the same under every device locale.
 */
package core;

import android.util.Log;

import java.util.Locale;

/**
 * Writes a component's messages to the Android log under one tag.
 */
public final class Logger {

    public final String tag;

    public Logger(String tag) {
        this.tag = tag;
    }

    /**
     * priority is an android.util.Log level; without args the message is written as given.
     */
    public final void log(int priority, String format, Object... args) {
        Log.println(priority, this.tag, format(format, args));
    }

    public final void logError(Throwable error, String format, Object... args) {
        Log.e(this.tag, format(format, args), error);
    }

    /**
     * With no args the text is used as is, so a % in it is not parsed. With args, a bad format
     * throws IllegalFormatException.
     */
    private static String format(String format, Object[] args) {
        return args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
