package app.content.ui;

import com.elrira.project.ixvatia.fragments.content.ContentFragment;

/**
 * Callback that re-enables the action button and shows label 2 from actionPipeline. Returns the
 * unit value.
 */
public final class ActionLabelLambda extends a7.l_2 implements z6.a_2 {
    public final ContentFragment fragment;

    public ActionLabelLambda(final ContentFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final p6.g_2 invoke() {
        final int companion = ContentFragment.Companion;
        final ContentFragment fragment = this.fragment;
        fragment.getBinding().contentAction.setEnabled(true);
        fragment.getBinding().contentAction.setText(((String[]) fragment.actionPipeline.getValue())[2]);
        return p6.g_2.a;
    }
}
