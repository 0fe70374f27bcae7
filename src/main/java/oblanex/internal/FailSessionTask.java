/*
 * Looks up a session in the store and deletes its working directory; it is meant to run through
 * PackStore.execute under the store's lock.
 */
package oblanex.internal;

/**
 * Clears the working directory of a failed session, so that a new attempt starts empty.
 */
public final class FailSessionTask implements PackStoreTask {

    public final PackStore packStore;

    public final int sessionId;

    public FailSessionTask(PackStore packStore, int sessionId) {
        this.packStore = packStore;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        // An unknown id makes getSession throw AssetPackException, so nothing is deleted.
        ExtractionSession session = this.packStore.getSession(this.sessionId);
        PackStorage.deleteRecursively(this.packStore.storage.getWorkingDirectory(
                session.packName, session.version, session.sessionId));
        return null;
    }
}
