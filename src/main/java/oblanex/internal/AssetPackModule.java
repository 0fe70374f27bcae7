package oblanex.internal;

import android.content.Context;

/**
 * Provides a {@link PackageVersionCache} (kind 0) or a {@link common.AppContextHolder} (any other kind),
 * both built from the provided context.
 */
public final class AssetPackModule implements core.Provider {

    public final int kind;

    public final core.Provider factory;

    public AssetPackModule(ContextProvider factory, int kind) {
        this.kind = kind;
        this.factory = factory;
    }

    @Override
    public final Object get() {
        Object context;
        int kind = this.kind;
        core.Provider factory = this.factory;
        // Only kind 0 yields a PackageVersionCache; every other value, negatives included, yields
        // an AppContextHolder.
        switch (kind) {
            case 0:
                context = ((ContextProvider) factory).get();
                return new PackageVersionCache((Context) context);
            default:
                context = ((core.Provider<Context>) factory).get();
                return new common.AppContextHolder((Context) context);
        }
    }
}
