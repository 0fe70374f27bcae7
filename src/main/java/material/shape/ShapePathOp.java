/*
 * Pairs a corner's or edge's operations with the matrix that places them, so they can be replayed
 * later. Both are kept as given rather than copied here, so they are shared with whoever passed
 * them.
 */
package material.shape;

import android.graphics.Matrix;

import java.util.List;

/** A copy of a corner's or an edge's operations with the transform that places them. */
public final class ShapePathOp {
    public final List<ShapePath.Operation> operations;
    public final Matrix matrix;

    public ShapePathOp(List<ShapePath.Operation> operations, Matrix matrix) {
        this.operations = operations;
        this.matrix = matrix;
    }
}
