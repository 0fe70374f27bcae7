/*
 * Empty final class; ExtractionService refers to it only through a lazy holder.
 */
package oblanex.internal;

public final class AssetPackRunner {
}
