/*
 * Hands back the same Context on every get, so all callers share the one given at construction.
 */
package oblanex.internal;

import android.content.Context;

/**
 * Provides the context it was given.
 */
public final class ContextProvider implements core.Provider<Context> {

    public final Context context;

    public ContextProvider(Context context) {
        this.context = context;
    }

    @Override
    public final Context get() {
        return this.context;
    }
}
