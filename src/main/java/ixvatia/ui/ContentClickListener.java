/*
 * Forwards a click on a content row to the listener held by the adapter that created it, with the
 * action code choosing how that adapter is cast.
 */
package ixvatia.ui;

import adapters.ContentListAdapter;

import runtime.Intrinsics;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.elrira.project.ixvatia.logic.models.Content;

public final class ContentClickListener implements View.OnClickListener {
    public final int action;
    public final RecyclerView.Adapter adapter;
    public final Content content;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Action 0 expects a ContentAdapter and every other value expects a ContentListAdapter, so
        // a mismatched adapter throws ClassCastException on the first click.
        switch (this.action) {
            case 0:
                ContentAdapter contentAdapter = (ContentAdapter) this.adapter;
                Content content = this.content;
                Intrinsics.checkNotNullParameter("this$0", contentAdapter);
                Intrinsics.checkNotNullParameter("$content", content);
                contentAdapter.listener.onContentClick(content);
                return;
            default:
                ContentListAdapter listAdapter = (ContentListAdapter) this.adapter;
                Content content2 = this.content;
                Intrinsics.checkNotNullParameter("this$0", listAdapter);
                Intrinsics.checkNotNullParameter("$content", content2);
                listAdapter.listener.onContentClick(content2);
                return;
        }
    }

    /**
     * Only the action decides the later cast, so callers must pair the adapter type with the
     * matching code.
     */
    public ContentClickListener(RecyclerView.Adapter recyclerAdapter, Content content, int action) {
        this.action = action;
        this.adapter = recyclerAdapter;
        this.content = content;
    }
}
