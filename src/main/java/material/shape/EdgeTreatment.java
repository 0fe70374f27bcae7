/*
 * Records a straight side into a ShapePath in the edge's own frame, where the edge runs along the
 * x axis from the origin.
 */
package material.shape;

/** A straight edge. */
public final class EdgeTreatment {

    /**
     * Draws the edge along x from the shape path's start over length. center is the distance from
     * the edge's start to the middle of the shape's side, for edges that put something there.
     */
    public void getEdgePath(float length, float center, float interpolation, ShapePath shapePath) {
        // center and interpolation are ignored and no turn is added, so the path keeps the facing
        // the previous piece left it with.
        shapePath.lineTo(length, 0);
    }
}
