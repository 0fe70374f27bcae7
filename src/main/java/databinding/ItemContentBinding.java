/*
 * Inflates one row and looks up its title, preview image, icon and action button by id. Each field
 * is null if the layout lacks that id, and the root must be a ConstraintLayout or the cast throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.imageview.ShapeableImageView;
import com.mc.pedition.bed.wars.R;

/** Views of item_content, one row of an add-on list. */
public final class ItemContentBinding {
	public final ConstraintLayout root;
	public final TextView title;
	public final ShapeableImageView contentPreview;
	public final ImageView icon;
	public final Button actionButton;

	private ItemContentBinding(ConstraintLayout root) {
		this.root = root;
		this.title = root.findViewById(R.id.title);
		this.contentPreview = root.findViewById(R.id.contentPreview);
		this.icon = root.findViewById(R.id.icon);
		this.actionButton = root.findViewById(R.id.actionButton);
	}

	public static ItemContentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
		// The parent is passed so the row gets layout params from the RecyclerView. false leaves
		// attaching to the RecyclerView, which adds the row itself.
		return new ItemContentBinding((ConstraintLayout) inflater.inflate(R.layout.item_content, parent, false));
	}
}
