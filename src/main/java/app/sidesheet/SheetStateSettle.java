package app.sidesheet;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

/**
 * Deferred settle for the sheet's child view. Does nothing once the weakly held view has been
 * cleared.
 */
public final class SheetStateSettle implements Runnable {
    public final SideSheetBehavior sheet;
    public final int state;

    public SheetStateSettle(final SideSheetBehavior sheet, final int state) {
        this.sheet = sheet;
        this.state = state;
    }

    @Override
    public final void run() {
        final SideSheetBehavior sheet = this.sheet;
        final View element = (View) sheet.o.get();
        if (element != null) {
            sheet.t(element, state, false);
        }
    }
}
