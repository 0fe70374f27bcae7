package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import androidx.core.view.ViewCompat;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * Accessibility action that moves the side sheet to a fixed state. It always reports the action as
 * handled.
 */
public final class SheetStateSetter implements AccessibilityViewCommand {
    public final SideSheetBehavior sheet;
    public final int state;

    public SheetStateSetter(final SideSheetBehavior sheet, final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean perform(final View view, final CommandArguments arguments) {
        final SideSheetBehavior sheet = this.sheet;
        final int state = this.state;
        // Dragging (1) and settling (2) are transient states driven by touch, so setting them from
        // outside is rejected.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(String.join("", "STATE_",
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        final Reference viewRef = new WeakReference<>(view);
        if (viewRef != null && viewRef.get() != null) {
            final View child = (View) viewRef.get();
            final SheetStateSettle settle = new SheetStateSettle(sheet, state, viewRef);
            final ViewParent parent = child.getParent();
            final boolean postSettle;
            // If the parent still has a layout pending and the child is attached to a window,
            // the settle is posted so it runs after that layout.
            if (parent != null && parent.isLayoutRequested()) {
                postSettle = ViewCompat.isAttachedToWindow(child);
            } else {
                postSettle = false;
            }
            // wait for the pending layout before settling
            if (postSettle) {
                child.post(settle);
            } else {
                settle.run();
            }
        } else {
            // With no live child view there is nothing to settle, so the state is handed straight
            // to setState.
            sheet.setState(state);
        }
        return true;
    }
}
