/*
 * Implemented by DoubleCheck, which caches the first result of a Provider.
 */
package core;

/**
 * A value that is computed on the first get and returned unchanged after that.
 */
public interface Lazy<T> {

    T get();
}
