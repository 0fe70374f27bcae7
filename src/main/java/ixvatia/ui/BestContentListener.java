/*
 * Handles a click on a content item by putting the chosen Content into the shared static
 * ContentHolder.content slot, then navigating from the held BestFragment to the content
 * destination.
 */
package ixvatia.ui;

import storage.ContentHolder;
import helpers.NavigationHelper;
import listeners.ContentListener;

import com.mc.pedition.bed.wars.R;
import com.elrira.project.ixvatia.fragments.best.BestFragment;
import com.elrira.project.ixvatia.logic.models.Content;

public final class BestContentListener implements ContentListener {
    public final BestFragment fragment;

    public BestContentListener(BestFragment bestFragment) {
        this.fragment = bestFragment;
    }

    @Override // listeners.ContentListener
    public final void onContentClick(Content content) {
        ContentHolder.content = content;
        NavigationHelper.controllerFor(this.fragment).navigate(R.id.contentFragment);
    }
}
