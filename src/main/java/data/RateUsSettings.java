/*
 * A static flag shared by the whole process; HomeFragment reads it on every tap.
 */
package data;

/** Whether a tapped add-on opens the rate-us screen first; saved as "ixvatia_rate_us". */
public final class RateUsSettings {

	public static boolean showRateUs = true;

	private RateUsSettings() {
	}
}
