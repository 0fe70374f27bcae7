package oblanex.internal;

/**
 * Declares an empty final class that holds no state or behavior.
 */
public final class ExtractionErrorHandler {
}
