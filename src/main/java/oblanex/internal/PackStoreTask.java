/*
 * Work whose result execute passes back to its caller unchanged.
 */
package oblanex.internal;

/**
 * Work on a {@link PackStore}'s sessions, run by {@link PackStore#execute} under the store's lock.
 */
public interface PackStoreTask {

    Object call();
}
