/*
 * Converts a fixed dp height to pixels using the system display density, and switches app
 * components on or off through PackageManager.
 */
package oblanex.internal;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;

/** Small helpers the app's screens share. */
public final class AppUtils {

    /** Height in dp that a view keeps when it has nothing to show. */
    private static final int DEFAULT_HEIGHT_DP = 160;

    /** The default height of an empty image view, in pixels of this screen. */
    public static int getDefaultHeight() {
        // The cast truncates: at density 1.333, 160 dp gives 213.28, so 213 pixels.
        return (int) (DEFAULT_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Enables or disables a component of this app without killing it. */
    public static void setComponentState(PackageManager packageManager, ComponentName name, int state) {
        packageManager.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
    }
}
