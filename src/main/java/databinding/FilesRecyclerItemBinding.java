/*
 * Holds the views of one file row, passed in through the constructor. contentAction here is a
 * TextView, not the AppCompatButton that ContentBinding's field of the same name holds.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/** Views of files_recycler_item. */
public final class FilesRecyclerItemBinding {
	public final ConstraintLayout root;
	public final TextView contentAction;
	public final TextView contentName;

	public FilesRecyclerItemBinding(ConstraintLayout root, TextView contentAction, TextView contentName) {
		this.root = root;
		this.contentAction = contentAction;
		this.contentName = contentName;
	}
}
