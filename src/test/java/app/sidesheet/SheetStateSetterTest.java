/*
 * Checks SheetStateSetter on a real side sheet inside a CoordinatorLayout. Settled states must be
 * reached both before and after layout, and the transient dragging and settling states must be
 * rejected with IllegalArgumentException.
 */
package app.sidesheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SheetStateSetterTest {

    @Test
    public void movesTheSheetToTheStateAskedAndRejectsTransientStates() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CoordinatorLayout parent = new CoordinatorLayout(activity);
        View sheet = new View(activity);
        SideSheetBehavior<View> behavior = new SideSheetBehavior<>(activity, null);
        CoordinatorLayout.LayoutParams params = new CoordinatorLayout.LayoutParams(200, 400);
        // Attaching the behavior through the layout params is what lets CoordinatorLayout drive
        // the sheet.
        params.setBehavior(behavior);
        parent.addView(sheet, params);
        activity.setContentView(parent);
        // Asked while the layout is still pending, then once laid out.
        for (int state : new int[] {SideSheetBehavior.STATE_EXPANDED, SideSheetBehavior.STATE_HIDDEN}) {
            new SheetStateSetter(behavior, state).perform(sheet, null);
            // Idling the main looper for two seconds lets any pending layout and settle animation
            // finish before the state is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            assertEquals(state, behavior.getState());
        }
        for (int state : new int[] {SideSheetBehavior.STATE_DRAGGING, SideSheetBehavior.STATE_SETTLING}) {
            // perform throws straight away for these states, before any looper time passes.
            assertThrows(IllegalArgumentException.class, () -> new SheetStateSetter(behavior, state).perform(sheet, null));
        }
    }
}
