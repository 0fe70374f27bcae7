/*
 * Pairs a session's total download size with a raw map of pack states, both set once.
 */
package oblanex.internal;

import java.util.Map;

/**
 * The states of the packs of one session, by pack name, and the bytes the session downloads.
 */
public final class PackStatesSnapshot {

    public final long totalBytes;

    public final Map packStates;

    public PackStatesSnapshot(long totalBytes, Map packStates) {
        this.totalBytes = totalBytes;
        this.packStates = packStates;
    }
}
