/*
 * Inflates fragment_first with no parent and finds the progress bar by id. The root must be a
 * ConstraintLayout or the cast in inflate throws, and a layout without R.id.progressBar leaves the
 * field null.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mc.pedition.bed.wars.R;

/** Views of fragment_first. */
public final class FragmentFirstBinding {
	public final ConstraintLayout root;
	public final ProgressBar progressBar;

	private FragmentFirstBinding(ConstraintLayout root) {
		this.root = root;
		this.progressBar = root.findViewById(R.id.progressBar);
	}

	public static FragmentFirstBinding inflate(LayoutInflater inflater) {
		return new FragmentFirstBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_first, null, false));
	}
}
