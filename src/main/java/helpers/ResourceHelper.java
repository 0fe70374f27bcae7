/*
 * Wraps ResourcesCompat.getColor, which picks the right platform call for the API level; the
 * result is a packed ARGB int.
 */
package helpers;

import android.content.res.Resources;

import androidx.core.content.res.ResourcesCompat;

public final class ResourceHelper {

	private ResourceHelper() {
	}

	/** A colour resource, resolved without a theme. */
	public static int getColor(Resources resources, int id) {
		return ResourcesCompat.getColor(resources, id, null);
	}
}
