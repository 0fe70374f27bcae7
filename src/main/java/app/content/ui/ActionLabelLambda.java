/*
 * Wraps one UI step as a no-argument function. When invoked, it re-enables the fragment's content
 * action button and shows the third entry of the actionPipeline label array, then returns Unit as
 * any Function0 caller expects.
 */
package app.content.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;

public final class ActionLabelLambda extends Lambda implements Function0 {
    public final ContentFragment fragment;

    public ActionLabelLambda(final ContentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Unit invoke() {
        final ContentFragment fragment = this.fragment;
        fragment.getBinding().contentAction.setEnabled(true);
        fragment.getBinding().contentAction.setText(((String[]) fragment.actionPipeline.getValue())[2]);
        return Unit.INSTANCE;
    }
}
