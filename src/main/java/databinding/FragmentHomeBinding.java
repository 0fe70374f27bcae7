/*
 * Inflates fragment_home detached from any parent and finds the navigation label and the list by
 * id, once, at construction. A view missing from the layout comes back null.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.mc.pedition.bed.wars.R;

/** Views of fragment_home. */
public final class FragmentHomeBinding {
	public final ConstraintLayout root;
	public final TextView bestNavigation;
	public final RecyclerView recyclerView;

	private FragmentHomeBinding(ConstraintLayout root) {
		this.root = root;
		this.bestNavigation = root.findViewById(R.id.bestNavigation);
		this.recyclerView = root.findViewById(R.id.recyclerView);
	}

	public static FragmentHomeBinding inflate(LayoutInflater inflater) {
		// With a null parent the root's own layout_ attributes are dropped, and the cast throws if
		// the root is some other view type.
		return new FragmentHomeBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_home, null, false));
	}
}
