/*
 * Applies a side sheet state as a Runnable that SheetStateSetter either posts to the view or runs
 * at once.
 */
package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SheetStateSettle implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;
    /** The sheet's view, held weakly. */
    public Reference viewRef;

    public SheetStateSettle(final SideSheetBehavior sheet, final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    public SheetStateSettle(final SideSheetBehavior sheet, final int state, final Reference viewRef) {
        this(sheet, state);
        this.viewRef = viewRef;
    }

    @Override
    public final void run() {
        final SideSheetBehavior sheet = this.sheet;
        // The view is held weakly. If it has been collected, the state change is dropped rather
        // than applied to a sheet with no view.
        final View element = (View) viewRef.get();
        if (element != null) {
            sheet.setState(state);
        }
    }
}
