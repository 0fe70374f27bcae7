/*
 * Keeps sessions in an unsynchronized map and runs PackStoreTask work under one reentrant lock, so
 * tasks that read or change sessions do so one at a time.
 */
package oblanex.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * The download sessions by id, and the storage their packs live in; tasks on the sessions run
 * under lock.
 */
public final class PackStore {

    public static final core.Logger LOGGER = new core.Logger("PackStore");

    public final PackStorage storage;

    public final ReentrantLock lock = new ReentrantLock();

    public final Map<Integer, ExtractionSession> sessions = new HashMap<>();

    public PackStore(PackStorage storage) {
        this.storage = storage;
    }

    public final ExtractionSession getSession(int sessionId) {
        ExtractionSession session = this.sessions.get(sessionId);
        if (session == null) {
            // A missing id fails loudly, and the exception carries that id.
            throw new AssetPackException(String.format("Could not find session %d", sessionId), sessionId);
        }
        return session;
    }

    public final void releaseLock() {
        this.lock.unlock();
    }

    public final Object execute(PackStoreTask task) {
        // Locking before try means finally unlocks only a lock that was actually taken, and
        // reentrancy lets a task call execute again without deadlock.
        this.lock.lock();
        try {
            return task.call();
        } finally {
            releaseLock();
        }
    }
}
