/*
 * Inflates fragment_rate_us and finds the rating bar and the rate button by id. RateUsFragment
 * keeps the instance and exposes it through getBinding.
 */
package databinding;

import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.RatingBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.mc.pedition.bed.wars.R;

/** Views of fragment_rate_us. */
public final class FragmentRateUsBinding {
	public final ConstraintLayout root;
	public final RatingBar ratingBar;
	public final Button rateButton;

	private FragmentRateUsBinding(ConstraintLayout root) {
		this.root = root;
		// Looked up once; a layout without this id leaves the field null, and its first use throws
		// NullPointerException.
		this.ratingBar = root.findViewById(R.id.ratingBar);
		this.rateButton = root.findViewById(R.id.rateButton);
	}

	public static FragmentRateUsBinding inflate(LayoutInflater inflater) {
		return new FragmentRateUsBinding((ConstraintLayout) inflater.inflate(R.layout.fragment_rate_us, null, false));
	}
}
