/*
 * A plain value holder: the context is stored exactly as given, with no null check.
 */
package common;

import android.content.Context;

/**
 * Holds the app's context.
 */
public final class AppContextHolder {

    public final Context context;

    public AppContextHolder(Context context) {
        this.context = context;
    }
}
