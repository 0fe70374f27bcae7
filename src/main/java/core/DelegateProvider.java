/*
 * Breaks cycles in an object graph: hand this out, build the real provider, then assign delegate.
 * A get before that throws instead of returning null.
 */
package core;

/**
 * A provider that is created before the one it stands for, so objects that need each other can be
 * wired; delegate is set once the real provider exists.
 */
public final class DelegateProvider<T> implements Provider<T> {

    /**
     * Plain and unsynchronized, so it must be assigned before the provider is shared with other
     * threads.
     */
    public Provider<T> delegate;

    @Override
    public final T get() {
        if (this.delegate == null) {
            throw new IllegalStateException("DelegateProvider used before its delegate was set");
        }
        return this.delegate.get();
    }
}
