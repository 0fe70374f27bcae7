package oblanex.internal;

/**
 * Declares an empty final class without fields or methods.
 */
public final class PackFileFinder {
}
