/*
 * Wraps a ContentAdapter that creates, binds and counts the rows, and adds only the click handling
 * on top. Every bind gives the row's root and its action button one ContentClickListener built
 * from this adapter and the row's Content. The caller's list is copied before ContentAdapter gets
 * it.
 */
package adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.elrira.project.ixvatia.logic.models.Content;

import ixvatia.ui.ContentAdapter;
import ixvatia.ui.ContentClickListener;

import java.util.ArrayList;
import java.util.List;

import listeners.ContentListener;

/**
 * The home list. Rows look as ContentAdapter draws them; their clicks go to this adapter's
 * listener.
 */
public final class ContentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final ContentListener listener;
    private final ContentAdapter rows;

    public ContentListAdapter(List<Content> contents, ContentListener listener) {
        this.rows = new ContentAdapter(new ArrayList<>(contents), null);
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return rows.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        rows.onBindViewHolder(holder, position);
        // A new listener on every bind stops a recycled row from keeping the click target of the
        // position it showed before.
        final ContentClickListener contentClickListener =
                new ContentClickListener(this, rows.contents.get(position), 1);
        // The cast holds only while ContentAdapter's onCreateViewHolder returns a
        // ContentViewHolder for every view type; any other holder throws ClassCastException here.
        final ContentAdapter.ContentViewHolder row = (ContentAdapter.ContentViewHolder) holder;
        row.binding.root.setOnClickListener(contentClickListener);
        row.binding.actionButton.setOnClickListener(contentClickListener);
    }

    @Override
    public int getItemCount() {
        return rows.getItemCount();
    }
}
