package oblanex.internal;

/**
 * Sets the status of a specific pack session to the error state (5).
 */
public class ErrorStateTask implements PackStoreTask {

    public final int packId;

    public final Object packStore;

    public ErrorStateTask(int packId, Object packStore) {
        this.packId = packId;
        this.packStore = packStore;
    }

    /**
     * Returns null because the task exists only to change the session's status.
     */
    @Override
    public final Object call() {
        ExtractionSession session = ((PackStore) this.packStore).getSession(this.packId);
        session.packState.status = 5;
        return null;
    }
}
