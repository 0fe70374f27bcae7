/*
 * Builds the outline of a shape with treated corners and edges into a caller's Path from a
 * ShapeAppearanceModel and bounds. calculatePath first builds the four corner paths locally and,
 * for each, a matrix placing it at its bounds corner and a matrix for the edge starting where it
 * ends; then it walks corners and edges clockwise into the output. Edges that overlap an adjacent
 * corner go into a separate path unioned in at the end, and an optional listener gets copies of
 * each piece's operations and matrix.
 */
package material.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.BitSet;

public final class ShapePathProvider {
    /**
     * Indexed clockwise from the top right: 0 top right, 1 bottom right, 2 bottom left, 3 top
     * left; edge i runs from corner i to corner (i + 1) mod 4.
     */
    public final ShapePath[] cornerPaths;
    public final Matrix[] cornerTransforms;
    public final Matrix[] edgeTransforms;
    public final Path boundsPath;
    public final Path cornerPath;
    public final ShapePath edgeShapePath;
    public final Path edgePath;
    /**
     * Scratch buffers reused by every call, so one instance must not build two paths at once.
     */
    public final float[] tempPoints;
    public final float[] tempPoints2;
    public final PointF tempPoint;
    public final Path intersectPath;
    /**
     * Set true in the constructor and never changed here, so overlap checks are always made.
     */
    public final boolean clipEdges;

    public final void calculatePath(ShapeAppearanceModel model, float interpolation, RectF bounds, EdgeState.Listener listener, Path path) {
        float[] points;
        Matrix[] edgeMatrices;
        Matrix[] cornerMatrices;
        ShapePath[] cornerShapePaths;
        CornerSize cornerSize;
        CornerTreatment cornerTreatment;
        path.rewind();
        Path cornerPath = this.cornerPath;
        cornerPath.rewind();
        Path boundsPath = this.boundsPath;
        boundsPath.rewind();
        boundsPath.addRect(bounds, Path.Direction.CW);
        int i = 0;
        while (true) {
            edgeMatrices = this.edgeTransforms;
            points = this.tempPoints;
            cornerMatrices = this.cornerTransforms;
            cornerShapePaths = this.cornerPaths;
            if (i >= 4) {
                break;
            }
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerSize = model.topRightCornerSize;
                    } else {
                        cornerSize = model.topLeftCornerSize;
                    }
                } else {
                    cornerSize = model.bottomLeftCornerSize;
                }
            } else {
                cornerSize = model.bottomRightCornerSize;
            }
            if (i != 1) {
                if (i != 2) {
                    if (i != 3) {
                        cornerTreatment = model.topRightCorner;
                    } else cornerTreatment = model.topLeftCorner;
                } else cornerTreatment = model.bottomLeftCorner;
            } else cornerTreatment = model.bottomRightCorner;
            ShapePath shapePath = cornerShapePaths[i];
            cornerTreatment.buildCornerPath(interpolation, cornerSize.getSize(bounds), shapePath);
            int nextIndex = i + 1;
            // Rotation for corner i: 0 gives 90, 1 gives 180, 2 gives 270 and 3 gives 0, so each
            // corner path, built in one local orientation, faces its own corner.
            float angle = (nextIndex % 4) * 90;
            cornerMatrices[i].reset();
            PointF point = this.tempPoint;
            if (i != 1) {
                if (i != 2) {
                    point.set((i != 3) ? bounds.right : bounds.left, bounds.top);
                } else {
                    point.set(bounds.left, bounds.bottom);
                }
            } else {
                point.set(bounds.right, bounds.bottom);
            }
            // Translate to the bounds corner, then preRotate so the rotation is applied to local
            // points before the translation.
            cornerMatrices[i].setTranslate(point.x, point.y);
            cornerMatrices[i].preRotate(angle);
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            // The corner's end, mapped to screen space, becomes the origin of the following edge's
            // matrix, which uses the same rotation.
            cornerMatrices[i].mapPoints(points);
            edgeMatrices[i].reset();
            edgeMatrices[i].setTranslate(points[0], points[1]);
            edgeMatrices[i].preRotate(angle);
            i = nextIndex;
        }
        int index = 0;
        for (int count = 4; index < count; count = 4) {
            int nextIndex = index + 1;
            int nextCorner = nextIndex % count;
            ShapePath shapePath = cornerShapePaths[index];
            points[0] = shapePath.startX;
            points[1] = shapePath.startY;
            cornerMatrices[index].mapPoints(points);
            // Corner 0 starts the contour; later corners connect with a straight line from where
            // the previous edge ended.
            if (index == 0) {
                path.moveTo(points[0], points[1]);
            } else {
                path.lineTo(points[0], points[1]);
            }
            shapePath.applyToPath(cornerMatrices[index], path);
            if (listener != null) {
                Matrix matrix = cornerMatrices[index];
                EdgeState edgeState = listener.owner;
                BitSet operationFlags = edgeState.operationFlags;
                ShapePath cornerShapePath = cornerShapePaths[index];
                operationFlags.set(index, false);
                shapePath.addConnectingOperation(shapePath.endAngle);
                // Matrix and operation list are copied, so later calls that reuse the scratch
                // matrices do not alter the stored list or matrix.
                Matrix transformCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList(cornerShapePath.operations);
                ShapePathOp shapePathOp = new ShapePathOp(operations, transformCopy);
                edgeState.cornerOperations[index] = shapePathOp;
            }
            float[] nextStart = this.tempPoints2;
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            cornerMatrices[index].mapPoints(points);
            ShapePath nextShapePath = cornerShapePaths[nextCorner];
            nextStart[0] = nextShapePath.startX;
            nextStart[1] = nextShapePath.startY;
            cornerMatrices[nextCorner].mapPoints(nextStart);
            // Straight distance from this corner's end to the next corner's start, less 0.001 and
            // never negative; for example, ends at (100, 10) and (100, 90) give 79.999.
            float edgeLength = Math.max(((float) Math.hypot(points[0] - nextStart[0], points[1] - nextStart[1])) - 0.001f, 0.0f);
            points[0] = shapePath.endX;
            points[1] = shapePath.endY;
            cornerMatrices[index].mapPoints(points);
            // Distance from the edge's start to the middle of its side, along x for the horizontal
            // edges 1 and 3 and along y otherwise; with bounds top 0, bottom 100 and edge 0
            // starting at y 10 it is 40.
            float center = Math.abs((index == 1 || index == 3) ? bounds.centerX() - points[0] : bounds.centerY() - points[1]);
            ShapePath edgeShapePath = this.edgeShapePath;
            // Edge paths start at the local origin facing 270 degrees and are placed by the edge
            // matrix.
            edgeShapePath.reset(0.0f, 0.0f, 270.0f);
            ((index != 1) ? (index != 2) ? (index != 3) ? model.rightEdge : model.topEdge : model.leftEdge : model.bottomEdge)
                    .getEdgePath(edgeLength, center, interpolation, edgeShapePath);
            Path edgePath = this.edgePath;
            edgePath.reset();
            edgeShapePath.applyToPath(edgeMatrices[index], edgePath);
            // The edge joins the main outline only when it touches neither adjacent corner;
            // otherwise it goes into cornerPath.
            if (!this.clipEdges || (!isEdgeIntersecting(edgePath, index) && !isEdgeIntersecting(edgePath, nextCorner))) {
                edgeShapePath.applyToPath(edgeMatrices[index], path);
            } else {
                // The edge overlaps a corner: keep only its part outside the bounds in a separate path
                edgePath.op(edgePath, boundsPath, Path.Op.DIFFERENCE);
                float[] edgeStart = this.tempPoints;
                edgeStart[0] = edgeShapePath.startX;
                edgeStart[1] = edgeShapePath.startY;
                edgeMatrices[index].mapPoints(edgeStart);
                // moveTo starts a new contour, since cornerPath does not continue from the main
                // outline.
                cornerPath.moveTo(edgeStart[0], edgeStart[1]);
                edgeShapePath.applyToPath(edgeMatrices[index], cornerPath);
            }
            if (listener != null) {
                Matrix matrix = edgeMatrices[index];
                EdgeState edgeState = listener.owner;
                edgeState.operationFlags.set(index + 4, false);
                edgeShapePath.addConnectingOperation(edgeShapePath.endAngle);
                Matrix transformCopy = new Matrix(matrix);
                ArrayList operations = new ArrayList(edgeShapePath.operations);
                ShapePathOp shapePathOp = new ShapePathOp(operations, transformCopy);
                edgeState.edgeOperations[index] = shapePathOp;
            }
            index = nextIndex;
        }
        path.close();
        cornerPath.close();
        // cornerPath stays empty unless some edge overlapped a corner, so the union runs only
        // then.
        if (cornerPath.isEmpty()) return;
        path.op(cornerPath, Path.Op.UNION);
    }

    public ShapePathProvider() {
        this.cornerPaths = new ShapePath[4];
        this.cornerTransforms = new Matrix[4];
        this.edgeTransforms = new Matrix[4];
        this.tempPoint = new PointF();
        this.cornerPath = new Path();
        this.boundsPath = new Path();
        this.edgeShapePath = new ShapePath();
        this.tempPoints = new float[2];
        this.tempPoints2 = new float[2];
        this.edgePath = new Path();
        this.intersectPath = new Path();
        this.clipEdges = true;
        for (int i = 0; i < 4; i++) {
            this.cornerPaths[i] = new ShapePath();
            this.cornerTransforms[i] = new Matrix();
            this.edgeTransforms[i] = new Matrix();
        }
    }

    /**
     * Draws the corner with its matrix into the scratch path and intersects a copy of the edge
     * with it; the result is true exactly when that intersection has positive width and height,
     * since an empty rectangle has a side of at most 0.
     */
    public final boolean isEdgeIntersecting(Path edgePath, int index) {
        Path path = this.intersectPath;
        path.reset();
        this.cornerPaths[index].applyToPath(this.cornerTransforms[index], path);
        RectF rectF = new RectF();
        boolean intersecting = true;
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
            intersecting = false;
        }
        return intersecting;
    }

    public static final class InstanceHolder {
        /**
         * Created once when InstanceHolder is first used, through JVM class initialization, and
         * shared by every caller of this field.
         */
        public static final ShapePathProvider instance;
        static {
            instance = new ShapePathProvider();
        }
    }
}
