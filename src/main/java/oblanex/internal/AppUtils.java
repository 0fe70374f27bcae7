package oblanex.internal;

import android.content.ComponentName;
import android.content.pm.PackageManager;
import android.content.res.Resources;

import material.shape.ShapePath;

/** Small helpers the app's screens share. */
public final class AppUtils {

    /** Height in dp that a view keeps when it has nothing to show. */
    private static final int DEFAULT_HEIGHT_DP = 160;

    /** The default height of an empty image view, in pixels of this screen. */
    public static int getDefaultHeight() {
        return (int) (DEFAULT_HEIGHT_DP * Resources.getSystem().getDisplayMetrics().density);
    }

    /** Enables or disables a component of this app without killing it. */
    public static void setComponentState(PackageManager packageManager, ComponentName name, int state) {
        packageManager.setComponentEnabledSetting(name, state, PackageManager.DONT_KILL_APP);
    }

    /**
     * As the corner treatment of material.shape: draws a corner whose sides meet at the origin,
     * coming up along the y axis and leaving right along the x axis, as a quarter circle of radius
     * size * interpolation, or a sharp corner for 0. It ends facing up, toward the next side's outside.
     */
    public void buildCornerPath(float interpolation, float size, ShapePath shapePath) {
        float radius = size * interpolation;
        shapePath.reset(0, radius, 180);
        if (radius > 0) {
            shapePath.addArc(0, 0, 2 * radius, 2 * radius, 180, 90);
        }
        shapePath.endAngle = 270;
    }
}
