package oblanex.internal;

/**
 * Declares an empty final class with no state or behavior.
 */
public final class ChunkStore {
}
