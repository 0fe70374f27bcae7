/*
 * Gives one place to get a fragment's NavController. findNavController walks up the fragment's
 * parents and throws IllegalStateException when no NavHostFragment is found.
 */
package helpers;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

public final class NavigationHelper {

	private NavigationHelper() {
	}

	/** The navigation controller of the graph the fragment is shown in. */
	public static NavController controllerFor(Fragment fragment) {
		return NavHostFragment.findNavController(fragment);
	}
}
