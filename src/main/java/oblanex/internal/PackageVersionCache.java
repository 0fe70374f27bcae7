/*
 * Looks up the app's versionCode through PackageManager and caches it for later calls.
 */
package oblanex.internal;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Caches the version code of the app.
 */
public final class PackageVersionCache {

    /**
     * Logger tag differs from the class name; search logs for "PackageStateCache".
     */
    public static final core.Logger LOGGER = new core.Logger("PackageStateCache");

    public final Context context;

    /**
     * -1 means not loaded yet. It stays -1 after a failed lookup, so the next call tries again.
     */
    public int versionCode;

    public PackageVersionCache(Context context) {
        this.versionCode = -1;
        this.context = context;
    }

    /**
     * synchronized so concurrent first calls do not query PackageManager twice, and the cached
     * value is seen by every thread that calls here.
     */
    public final synchronized int getVersionCode() {
        if (versionCode == -1) {
            try {
                String packageName = this.context.getPackageName();
                PackageInfo packageInfo =
                        this.context.getPackageManager().getPackageInfo(packageName, 0);
                this.versionCode = packageInfo.versionCode;
            } catch (PackageManager.NameNotFoundException e) {
                LOGGER.log(6, "The current version of the app could not be retrieved", new Object[0]);
            }
        }
        return this.versionCode;
    }
}
