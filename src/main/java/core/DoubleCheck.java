/*
 * Uses double-checked locking. The volatile instance is read once without a lock, and only while
 * it is still UNSET does a thread lock and read it again, so concurrent first calls ask the
 * provider exactly once.
 */
package core;

/**
 * Asks its provider once, on the first get, and returns that instance from then on.
 */
public final class DoubleCheck<T> implements Lazy<T> {

    private Provider<T> provider;

    private volatile Object instance = UNSET;

    /**
     * A private sentinel is used instead of null, so a provider that returns null is cached too
     * and not asked again.
     */
    private static final Object UNSET = new Object();

    private DoubleCheck(Provider<T> provider) {
        this.provider = provider;
    }

    public static <T> Lazy<T> lazy(Provider<T> provider) {
        return new DoubleCheck<>(provider);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final T get() {
        Object result = this.instance;
        if (result == UNSET) {
            synchronized (this) {
                result = this.instance;
                if (result == UNSET) {
                    // This runs under the lock. A provider that throws leaves instance UNSET and
                    // keeps the provider, so the next get tries again.
                    result = this.provider.get();
                    this.instance = result;
                    // The provider is not needed any more.
                    this.provider = null;
                }
            }
        }
        return (T) result;
    }
}
