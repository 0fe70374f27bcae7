/*
 * Handles clicks on the content fragment's buttons, choosing the behaviour by an action code. Code
 * 0 goes back. Any other code starts import preparation, and DownloadCallback installs this
 * listener with code 2 once a download has started.
 */
package app.content.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.Intrinsics;

import android.content.res.ColorStateList;
import android.view.View;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;

public final class ContentButtonListener implements View.OnClickListener {
    public final int action;
    public final ContentFragment fragment;

    public ContentButtonListener(final ContentFragment fragment, final int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(final View view) {
        final int action = this.action;
        final ContentFragment fragment = this.fragment;
        // Only zero is special, so every non-zero action, such as 2, takes the default branch.
        switch (action == 0 ? 0 : 1) {
            case 0: {
                Intrinsics.checkNotNullParameter("this$0", fragment);
                fragment.requireActivity().onBackPressed();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter("this$0", fragment);
                fragment.getBinding().contentAction.setEnabled(false);
                fragment.getBinding().contentAction.setText(((String[]) fragment.installPipeline.getValue())[2]);
                // prepareImport gets a callback that, when run, first saves the button's current
                // text colors into progressTint and then recolors the button green. It also
                // re-enables the button and shows the fourth actionPipeline label.
                fragment.getViewModel().prepareImport(new Function0<Unit>() {
                    @Override
                    public Unit invoke() {
                        final ColorStateList colorStateList = fragment.getBinding().contentAction.getTextColors();
                        Intrinsics.checkNotNullExpressionValue("binding.contentAction.textColors", colorStateList);
                        fragment.progressTint = colorStateList;
                        fragment.getBinding().contentAction.setEnabled(true);
                        fragment.getBinding().contentAction.setText(((String[]) fragment.actionPipeline.getValue())[3]);
                        fragment.getBinding().contentAction.setTextColor((ColorStateList) fragment.greenTint.getValue());
                        return Unit.INSTANCE;
                    }
                });
                // The listener is swapped right away rather than inside the callback. The button
                // stays disabled until the callback re-enables it, and then its next click reaches
                // ContentImportListener with action 1.
                fragment.getBinding().contentAction.setOnClickListener(new ContentImportListener(fragment, 1));
                return;
            }
        }
    }
}
