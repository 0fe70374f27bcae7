package material.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import oblanex.internal.AppUtils;

import java.util.ArrayList;
import java.util.BitSet;

/**
 * Builds a shape outline from four corner treatments and four edge treatments. Scratch paths,
 * matrices and point arrays are reused by every call, so calls on one instance must not overlap.
 */
public final class ShapePathProvider {
    public final ShapePath[] cornerPaths;
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    public final Path boundsPath;
    public final Path cornerPath;
    public final ShapePath edgeTreatment;
    public final Path edgePathTemp;
    public final float[] tempPoints;
    public final float[] tempPoints2;
    public final PointF tempPoint;
    public final Path intersectPath;
    public final boolean clipEdges;

    /**
     * Replaces the contents of path with the outline. Index 0 is the top-right corner, then
     * bottom-right, bottom-left and top-left. A non-null listener gets copies of each corner's and
     * edge's operations.
     */
    public final void calculatePath(ShapeAppearanceModel model, float interpolation, RectF bounds, EdgeState.Listener listener, Path path) {
        float[] tempP;
        Matrix[] matrices;
        Matrix[] matrices2;
        ShapePath[] shapePaths;
        CornerTreatment corner;
        AppUtils edge;
        // All three paths start empty on every call. Rewind keeps their allocated storage.
        path.rewind();
        Path path2 = this.cornerPath;
        path2.rewind();
        Path boundedPath = this.boundsPath;
        boundedPath.rewind();
        boundedPath.addRect(bounds, Path.Direction.CW);
        int i = 0;
        while (true) {
            matrices = this.edgeTransforms;
            tempP = this.tempPoints;
            matrices2 = this.cornerTransforms;
            shapePaths = this.cornerPaths;
            if (i >= 4) {
                break;
            }
            // Corner size, corner treatment, anchor point and edge below all use the same index
            // order, so they must change together.
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        corner = model.topRightCornerSize;
                    } else {
                        corner = model.topLeftCornerSize;
                    }
                } else {
                    corner = model.bottomLeftCornerSize;
                }
            } else {
                corner = model.bottomRightCornerSize;
            }
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        edge = model.topRightCorner;
                    } else edge = model.topLeftCorner;
                } else edge = model.bottomLeftCorner;
            } else edge = model.bottomRightCorner;
            ShapePath shapePath = shapePaths[i];
            edge.getClass();
            edge.buildCornerPath(interpolation, corner.getSize(bounds), shapePath);
            int i2 = i + 1;
            // The rotation is (i+1)%4*90 degrees about the bounds corner. That is 90 for index 0,
            // 180 for 1, 270 for 2 and 0 for 3.
            float f = (i2 % 4) * 90;
            matrices2[i].reset();
            PointF pointF = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    pointF.set((i != 3) ? bounds.right : bounds.left, bounds.top);
                } else {
                    pointF.set(bounds.left, bounds.bottom);
                }
            } else {
                pointF.set(bounds.right, bounds.bottom);
            }
            matrices2[i].setTranslate(pointF.x, pointF.y);
            matrices2[i].preRotate(f);
            // The edge transform starts at the mapped end of this corner with the same rotation,
            // so the edge continues from where the corner stops.
            tempP[0] = shapePath.endX;
            tempP[1] = shapePath.endY;
            matrices2[i].mapPoints(tempP);
            matrices[i].reset();
            matrices[i].setTranslate(tempP[0], tempP[1]);
            matrices[i].preRotate(f);
            i = i2;
        }
        int i3 = 0;
        for (int i4 = 4; i3 < i4; i4 = 4) {
            int i5 = i3 + 1;
            int i6 = i5 % i4;
            ShapePath shapePath = shapePaths[i3];
            tempP[0] = shapePath.startX;
            tempP[1] = shapePath.startY;
            matrices2[i3].mapPoints(tempP);
            // Only the first corner starts the contour. Each later corner joins the previous
            // edge's end with a straight line.
            if (i3 == 0) {
                path.moveTo(tempP[0], tempP[1]);
            } else {
                path.lineTo(tempP[0], tempP[1]);
            }
            shapePath.applyToPath(matrices2[i3], path);
            if (listener != null) {
                Matrix matrix = matrices2[i3];
                EdgeState edgeState = listener.owner;
                BitSet bitSet = edgeState.operationFlags;
                ShapePath edgePath = shapePaths[i3];
                shapePath.getClass();
                bitSet.set(i3, false);
                // The connecting operation is added before the copy, so the stored operations end
                // at the corner's end angle.
                shapePath.addConnectingOperation(shapePath.endAngle);
                // The matrix and operation list are copied, so reusing the scratch objects later
                // leaves the listener's copy unchanged.
                Matrix matrix2 = new Matrix(matrix);
                ArrayList arrayList = new ArrayList(edgePath.operations);
                ShapePathOp shapePathOp = new ShapePathOp(arrayList, matrix2);
                edgeState.cornerOperations[i3] = shapePathOp;
            }
            float[] nextStart = this.tempPoints2;
            tempP[0] = shapePath.endX;
            tempP[1] = shapePath.endY;
            matrices2[i3].mapPoints(tempP);
            ShapePath shapePath2 = shapePaths[i6];
            nextStart[0] = shapePath2.startX;
            nextStart[1] = shapePath2.startY;
            matrices2[i6].mapPoints(nextStart);
            // The edge length is the gap from this corner's end to the next corner's start, minus
            // 0.001 and never below 0. A 10 unit gap gives 9.999, and overlapping corners give 0.
            // Index 3 wraps to corner 0.
            float max = Math.max(((float) Math.hypot(tempP[0] - nextStart[0], tempP[1] - nextStart[1])) - 0.001f, 0.0f);
            tempP[0] = shapePath.endX;
            tempP[1] = shapePath.endY;
            matrices2[i3].mapPoints(tempP);
            // For indices 1 and 3 this is the horizontal distance from the corner end to the
            // centre, otherwise the vertical distance.
            float abs = Math.abs((i3 == 1 || i3 == 3) ? bounds.centerX() - tempP[0] : bounds.centerY() - tempP[1]);
            ShapePath shapePath3 = this.edgeTreatment;
            // Each edge is built from the origin facing 270 degrees, before the edge transform
            // places it.
            shapePath3.reset(0.0f, 0.0f, 270.0f);
            ((i3 != 1) ? (i3 != 2) ? (i3 != 3) ? model.rightEdge : model.topEdge : model.leftEdge : model.bottomEdge)
                    .getEdgePath(max, abs, interpolation, shapePath3);
            Path path3 = this.edgePathTemp;
            path3.reset();
            shapePath3.applyToPath(matrices[i3], path3);
            // With clipping on, an edge that meets either neighbouring corner is drawn as its own
            // contour in cornerPath instead of continuing the outline.
            if (!this.clipEdges || (!isEdgeIntersecting(path3, i3) && !isEdgeIntersecting(path3, i6))) {
                shapePath3.applyToPath(matrices[i3], path);
            } else {
                // The edge overlaps a corner: keep only its part outside the bounds in a separate path
                path3.op(path3, boundedPath, Path.Op.DIFFERENCE);
                float[] edgeStart = this.tempPoints;
                edgeStart[0] = shapePath3.startX;
                edgeStart[1] = shapePath3.startY;
                matrices[i3].mapPoints(edgeStart);
                path2.moveTo(edgeStart[0], edgeStart[1]);
                shapePath3.applyToPath(matrices[i3], path2);
            }
            if (listener != null) {
                Matrix matrix3 = matrices[i3];
                EdgeState edgeState2 = listener.owner;
                // Edge flags use bits 4 to 7 of operationFlags, and corner flags use bits 0 to 3.
                edgeState2.operationFlags.set(i3 + 4, false);
                shapePath3.addConnectingOperation(shapePath3.endAngle);
                Matrix matrix4 = new Matrix(matrix3);
                ArrayList arrayList2 = new ArrayList(shapePath3.operations);
                ShapePathOp shapePathOp2 = new ShapePathOp(arrayList2, matrix4);
                edgeState2.edgeOperations[i3] = shapePathOp2;
            }
            i3 = i5;
        }
        path.close();
        path2.close();
        // The union runs only when some edge was moved to cornerPath, which avoids a path boolean
        // operation in the usual case.
        if (path2.isEmpty()) return;
        path.op(path2, Path.Op.UNION);
    }

    public ShapePathProvider() {
        this.cornerPaths = new ShapePath[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.tempPoint = new PointF();
        this.cornerPath = new Path();
        this.boundsPath = new Path();
        this.edgeTreatment = new ShapePath();
        this.tempPoints = new float[2];
        this.tempPoints2 = new float[2];
        this.edgePathTemp = new Path();
        this.intersectPath = new Path();
        this.clipEdges = true;
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Replaces edgePath in place with its intersection with the corner at index, so the caller
     * must pass a scratch path. Returns true when that intersection has non-empty bounds.
     */
    public final boolean isEdgeIntersecting(Path edgePath, int index) {
        Path path = this.intersectPath;
        path.reset();
        this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);
        RectF rectF = new RectF();
        boolean z = true;
        edgePath.computeBounds(rectF, true);
        path.computeBounds(rectF, true);
        // The intersection goes into a copy, so the caller's edge path stays whole for the next check
        edgePath = new Path(edgePath);
        edgePath.op(path, Path.Op.INTERSECT);
        edgePath.computeBounds(rectF, true);
        if (!rectF.isEmpty()) {
            return true;
        }
        if (rectF.width() <= 1.0f || rectF.height() <= 1.0f) {
            z = false;
        }
        return z;
    }

    /**
     * The shared instance is created the first time InstanceHolder is accessed. It carries the
     * scratch state described above.
     */
    public static final class InstanceHolder {
        public static final ShapePathProvider instance;
        static {
            instance = new ShapePathProvider();
        }
    }
}
