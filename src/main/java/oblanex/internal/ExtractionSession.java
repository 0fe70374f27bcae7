/*
 * Pairs a session id with the pack name and version it downloads, and keeps the pack's status in a
 * nested mutable holder.
 */
package oblanex.internal;

/**
 * One download session of a pack version, with the state of the pack in it.
 */
public final class ExtractionSession {

    public final int sessionId;

    public final String packName;

    public final int version;

    public final PackState packState;

    public ExtractionSession(int sessionId, String packName, int version, int status) {
        this.sessionId = sessionId;
        this.packName = packName;
        this.version = version;
        // Only the status sits in a mutable object; id, name and version stay fixed for the
        // session's life.
        this.packState = new PackState(status);
    }

    /**
     * status: 4 completed, 5 failed, 6 canceled; other values are still in progress.
     */
    public static final class PackState {

        public int status;

        public PackState(int status) {
            this.status = status;
        }
    }
}
