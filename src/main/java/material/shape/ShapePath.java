/*
 * Records a corner or edge as line and arc operations. It tracks where the path ends and which way
 * it faces, so the next piece can be joined with a connecting turn. applyToPath later replays the
 * operations into an android.graphics.Path through a matrix. reset must come first for each piece,
 * because it clears the list and sets the start and facing that addArc and addConnectingOperation
 * build on.
 */
package material.shape;

import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.List;

/**
 * A piece of outline recorded as operations in its own coordinates. Angles are in degrees, 0 facing
 * right and 90 facing down; the angle a path faces is its outward side.
 */
public final class ShapePath {
    public float startX;
    public float startY;
    public float endX;
    public float endY;
    /** The angle the path faces once it is complete. */
    public float endAngle;
    public final List<Operation> operations = new ArrayList<>();
    /** The angle the recorded operations end facing. */
    private float currentAngle;

    /** Clears the operations and starts again at the given point, facing angle. */
    public void reset(float startX, float startY, float angle) {
        this.startX = startX;
        this.startY = startY;
        // The end starts at the start point, so an empty piece has zero length.
        endX = startX;
        endY = startY;
        endAngle = angle;
        currentAngle = angle;
        operations.clear();
    }

    /** A straight line to (x, y); the facing stays as it is. */
    public void lineTo(float x, float y) {
        // A null oval marks a line; Operation.applyToPath uses it to choose lineTo over arcTo.
        operations.add(new Operation(null, x, y, 0, 0));
        endX = x;
        endY = y;
    }

    /** An arc of the oval in the given bounds, from startAngle through sweepAngle. */
    public void addArc(float left, float top, float right, float bottom, float startAngle, float sweepAngle) {
        RectF oval = new RectF(left, top, right, bottom);
        float end = startAngle + sweepAngle;
        operations.add(new Operation(oval, 0, 0, startAngle, sweepAngle));
        // The end is the point at angle end on the oval. Example: oval (0, 0, 10, 10) with start 0
        // and sweep 90 ends at 90, giving (5, 10), since y grows downward.
        endX = (float) (oval.centerX() + oval.width() / 2 * Math.cos(Math.toRadians(end)));
        endY = (float) (oval.centerY() + oval.height() / 2 * Math.sin(Math.toRadians(end)));
        // Java's % keeps the sign, so the result is brought back into 0 to 360: end -90 gives
        // ((-90 % 360) + 360) % 360 = 270.
        currentAngle = ((end % 360) + 360) % 360;
        endAngle = currentAngle;
    }

    /** Turns the end of the path, in place, from the angle it faces to angle. */
    public void addConnectingOperation(float angle) {
        // The turn from the current facing to angle, first brought into 0 to 360 and then taken
        // the shorter way round. From 270 to 0 gives 90; from 0 to 270 gives 270, which becomes
        // -90.
        float sweep = (((angle - currentAngle) % 360) + 360) % 360;
        if (sweep == 0) {
            return;
        }
        if (sweep > 180) {
            sweep -= 360;
        }
        // Recorded as an arc on a zero-size oval at the end point, so replaying it adds no length
        // and only the facing changes.
        operations.add(new Operation(new RectF(endX, endY, endX, endY), 0, 0, currentAngle, sweep));
        currentAngle = ((angle % 360) + 360) % 360;
        endAngle = currentAngle;
    }

    /** Appends the operations to path, placed by transform. */
    public void applyToPath(Matrix transform, Path path) {
        for (Operation operation : operations) {
            operation.applyToPath(transform, path);
        }
    }

    /** One line (no oval) or arc of a ShapePath. */
    public static final class Operation {
        public final RectF oval;
        public final float x;
        public final float y;
        public final float startAngle;
        public final float sweepAngle;
        /**
         * Held per operation so replaying allocates no matrix; it is overwritten on each
         * applyToPath.
         */
        private final Matrix inverse = new Matrix();

        Operation(RectF oval, float x, float y, float startAngle, float sweepAngle) {
            this.oval = oval;
            this.x = x;
            this.y = y;
            this.startAngle = startAngle;
            this.sweepAngle = sweepAngle;
        }

        /** Draws this operation in the path's space: the path is moved into the operation's and back. */
        public void applyToPath(Matrix transform, Path path) {
            transform.invert(inverse);
            // The path is moved into the operation's frame so the stored coordinates apply
            // directly, then moved back by transform. Example: with a transform translating by
            // (100, 0), a line to (10, 0) ends at (110, 0) in the path.
            path.transform(inverse);
            if (oval == null) {
                path.lineTo(x, y);
            } else {
                // forceMoveTo false joins the arc to the current point with a line when they
                // differ, keeping the outline one contour.
                path.arcTo(oval, startAngle, sweepAngle, false);
            }
            path.transform(transform);
        }
    }
}
