/*
 * Records a corner into a ShapePath in the corner's own frame; a caller places it with a
 * transform.
 */
package material.shape;

/** A rounded corner. */
public final class CornerTreatment {

    /**
     * Draws a corner whose sides meet at the origin, coming up along the y axis and leaving right
     * along the x axis, as a quarter circle of radius size * interpolation, or a sharp corner for
     * 0. It ends facing up, toward the next side's outside.
     */
    public void buildCornerPath(float interpolation, float size, ShapePath shapePath) {
        // Example: size 8 at interpolation 0.5 gives radius 4. The path starts at (0, 4), and the
        // arc in the box from (0, 0) to (8, 8) sweeps from 180 to 270, ending at (4, 0).
        float radius = size * interpolation;
        shapePath.reset(0, radius, 180);
        if (radius > 0) {
            shapePath.addArc(0, 0, 2 * radius, 2 * radius, 180, 90);
        }
        // Set after the arc so that a sharp corner, which draws no arc, also ends facing 270.
        shapePath.endAngle = 270;
    }
}
