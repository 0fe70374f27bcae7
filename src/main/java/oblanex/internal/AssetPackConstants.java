/*
 * Holds one shared IntHolder constant, DEFAULT, initialised to 0.
 */
package oblanex.internal;

public final class AssetPackConstants {

    public static final util.IntHolder DEFAULT = new util.IntHolder(0);
}
