/*
 * Static null checks that throw NullPointerException with a message naming the parameter or
 * expression; checkNotNull throws one with no message.
 */
package runtime;

/**
 * Null checks for values that Kotlin-facing code declares non-null. The name of the checked value
 * comes first, so a failure message says what was null.
 */
public final class Intrinsics {

    /**
     * The private constructor means no instance can be made outside this class.
     */
    private Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static void checkNotNull(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }
}
