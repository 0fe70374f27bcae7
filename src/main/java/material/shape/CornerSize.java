/*
 * getSize ignores the bounds, so a corner of 8 stays 8 on a shape of any size, and 0 gives a sharp
 * corner.
 */
package material.shape;

import android.graphics.RectF;

/** The size of a corner: a fixed length, whatever the bounds. */
public final class CornerSize {
    public final float size;

    public CornerSize(float size) {
        this.size = size;
    }

    public float getSize(RectF bounds) {
        return size;
    }
}
