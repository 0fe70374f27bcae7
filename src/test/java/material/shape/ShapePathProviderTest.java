/*
 * Checks the outline ShapePathProvider builds for a 100 by 60 box. With default corners the
 * outline matches the plain rectangle. With three corners of size 20 it keeps the same bounds but
 * cuts those three corners. Native graphics mode makes the Path operations, bounds and Region
 * tests run for real. The test also checks that the EdgeState listener keeps its own copies of the
 * corner and edge operations, unchanged by a later calculation.
 */
package material.shape;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShapePathProviderTest {
    private final RectF bounds = new RectF(0, 0, 100, 60);
    private final ShapePathProvider provider = new ShapePathProvider();

    @Test
    public void outlineFollowsCornersAndListenerGetsCopies() {
        Path path = new Path();
        provider.calculatePath(new ShapeAppearanceModel(), 1, bounds, null, path);
        Path rect = new Path();
        rect.addRect(bounds, Path.Direction.CW);
        // XOR with the rectangle leaves an empty path only if the two shapes are identical.
        rect.op(path, Path.Op.XOR);
        assertTrue(rect.isEmpty());

        ShapeAppearanceModel model = new ShapeAppearanceModel();
        model.topLeftCornerSize = model.topRightCornerSize = model.bottomRightCornerSize = new CornerSize(20);
        EdgeState state = new EdgeState();
        path = new Path();
        provider.calculatePath(model, 1, bounds, new EdgeState.Listener(state), path);
        RectF out = new RectF();
        path.computeBounds(out, true);
        assertEquals(bounds, out);
        Region region = new Region();
        // The clip region equals the bounds, so the path alone decides which pixels count as
        // inside.
        region.setPath(path, new Region(0, 0, 100, 60));
        // Each point lies outside an arc of radius 20. (2,2) is about 25.5 from the top-left arc
        // centre (20,20), (97,2) is about 24.8 from (80,20), and (97,57) is about 24 from (80,40).
        for (int[] p : new int[][] {{2, 2}, {97, 2}, {97, 57}}) {
            assertFalse(region.contains(p[0], p[1]));
        }
        // (0,59) is inside because the bottom-left corner stays square. (6,6) is about 19.8 from
        // (20,20) and (93,53) about 18.4 from (80,40), so both fall just inside their arcs.
        for (int[] p : new int[][] {{0, 59}, {6, 6}, {50, 0}, {99, 30}, {93, 53}}) {
            assertTrue(region.contains(p[0], p[1]));
        }
        // Copies: recomputing other corners leaves the reported operations as they were.
        provider.calculatePath(new ShapeAppearanceModel(), 1, bounds, null, new Path());
        // A corner of size 20 is drawn as an arc in an oval 40 wide, each corner sweeps 90
        // degrees, and the first edge operation sits at x = 20, the corner size.
        assertEquals(40, state.cornerOperations[0].operations.get(0).oval.width(), 0);
        assertEquals(90, state.cornerOperations[2].operations.get(0).sweepAngle, 0);
        assertEquals(20, state.edgeOperations[0].operations.get(0).x, 0.01);
    }
}
