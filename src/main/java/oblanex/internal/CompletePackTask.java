/*
 * A store task that looks up one pack's extraction session by name through a PackSessionsQuery run
 * on the PackStore. Unless the session is missing or already has status 4, 5 or 6, it deletes the
 * session's working directory and sets the status to 4. Both paths return null, so callers only
 * see its side effects.
 */
package oblanex.internal;

import java.util.Arrays;
import java.util.Map;

/**
 * Marks a specific pack as complete (status 4), and clears its working directory.
 */
public final class CompletePackTask implements PackStoreTask {

    public final PackStore packStore;

    public final String packName;

    public final int version;

    public final long sessionId;

    public CompletePackTask(PackStore packStore, String packName, int version, long sessionId) {
        this.packStore = packStore;
        this.packName = packName;
        this.version = version;
        this.sessionId = sessionId;
    }

    @Override
    public final Object call() {
        PackStore packStore = this.packStore;
        String str = this.packName;
        ExtractionSession session = (ExtractionSession) ((Map)
                packStore.execute(new lookup.PackSessionsQuery(packStore, Arrays.asList(str)))).get(str);
        // Statuses 4, 5 and 6 are treated like a missing session: the problem is logged and
        // nothing changes, so completing the same pack twice does nothing the second time.
        if (session == null || session.packState.status == 5 || session.packState.status == 6 || session.packState.status == 4) {
            PackStore.LOGGER.log(6,
                    String.format("Could not find pack %s while trying to complete it", str), new Object[0]);
            return null;
        }
        PackStorage storage = packStore.storage;
        // The directory is keyed by pack name, version and session id. The exists check skips
        // deletion when the directory was never created or is already gone.
        if (storage.getWorkingDirectory(this.packName, this.version, this.sessionId).exists()) {
            PackStorage.deleteRecursively(storage.getWorkingDirectory(this.packName, this.version, this.sessionId));
        }
        session.packState.status = 4;
        return null;
    }
}
