/*
 * A plain holder for fragment_best's views, filled through the constructor by its caller. Unlike
 * the bindings that have inflate, it looks nothing up itself.
 */
package databinding;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/** Views of fragment_best. */
public final class BestBinding {
	public final ConstraintLayout root;
	public final TextView bestError;
	public final TextView homeNavigation;
	public final RecyclerView recyclerView;

	public BestBinding(ConstraintLayout root, TextView bestError, TextView homeNavigation,
			RecyclerView recyclerView) {
		this.root = root;
		this.bestError = bestError;
		this.homeNavigation = homeNavigation;
		this.recyclerView = recyclerView;
	}
}
