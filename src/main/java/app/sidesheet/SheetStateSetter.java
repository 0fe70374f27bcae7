package app.sidesheet;

import android.view.View;
import android.view.ViewParent;

import com.google.android.material.sidesheet.SideSheetBehavior;

import i0.c0_2;
import i0.k0_2;

import j0.j_2;

import java.lang.ref.Reference;
import java.util.WeakHashMap;

/**
 * Accessibility action that moves the side sheet to a fixed state. It always reports the action as
 * handled.
 */
public final class SheetStateSetter implements j_2 {
    public final SideSheetBehavior sheet;
    public final int state;

    public SheetStateSetter(final SideSheetBehavior sheet, final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final boolean a(final View view) {
        final SideSheetBehavior sheet = this.sheet;
        final int state = this.state;
        // Dragging (1) and settling (2) are transient states driven by touch, so setting them from
        // outside is rejected.
        if (state == 1 || state == 2) {
            throw new IllegalArgumentException(androidx.activity.e_2.e(new StringBuilder("STATE_"),
                    state == 1 ? "DRAGGING" : "SETTLING", " should not be set externally."));
        }
        final Reference viewRef = sheet.o;
        if (viewRef != null && viewRef.get() != null) {
            final View child = (View) sheet.o.get();
            final SheetStateSettle settle = new SheetStateSettle(sheet, state);
            final ViewParent parent = child.getParent();
            final boolean postSettle;
            // If the parent still has a layout pending and the child passes the c0_2.g_2 check,
            // the settle is posted so it runs after that layout.
            if (parent != null && parent.isLayoutRequested()) {
                final WeakHashMap<View, k0_2> viewMap = c0_2.a;
                postSettle = c0_2.g_2.b(child);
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
            // to s.
            sheet.s(state);
        }
        return true;
    }
}
