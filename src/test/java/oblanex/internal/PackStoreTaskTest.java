/*
 * Checks the tasks that change an ExtractionSession's status inside PackStore. Each test starts
 * from a store holding session 7 for pack p at version 2, with its working directory created. It
 * runs a task through store.execute and then inspects the resulting status and the directory.
 * Completion only acts on a known session that is not already at 5. Error reporting through
 * ExtractorLooper sets 5, removes the working directory and must leave the store's lock released.
 */
package oblanex.internal;

import static org.junit.Assert.*;

import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackStoreTaskTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    PackStore store() {
        PackStore store = new PackStore(new PackStorage(tmp.getRoot(), null));
        store.sessions.put(7, new ExtractionSession(7, "p", 2, 3));
        // Creating the directory lets each test see whether a task deleted it.
        store.storage.getWorkingDirectory("p", 2, 7).mkdirs();
        return store;
    }

    @Test
    public void completeSetsFourAndDeletesWorkingDirectory() {
        PackStore store = store();
        store.execute(new CompletePackTask(store, "p", 2, 7));
        assertEquals(4, store.getSession(7).packState.status);
        assertFalse(store.storage.getWorkingDirectory("p", 2, 7).exists());
    }

    @Test
    public void completeLeavesMissingAndFailedSessions() {
        PackStore store = store();
        // A session already at 5 is left as it is: completion neither changes its status nor
        // removes the directory.
        store.getSession(7).packState.status = 5;
        store.execute(new CompletePackTask(store, "p", 2, 7));
        assertEquals(5, store.getSession(7).packState.status);
        assertTrue(store.storage.getWorkingDirectory("p", 2, 7).exists());
        // With no session registered, completion has nothing to act on and the directory stays.
        store.sessions.clear();
        store.execute(new CompletePackTask(store, "p", 2, 7));
        assertTrue(store.storage.getWorkingDirectory("p", 2, 7).exists());
    }

    @Test
    public void errorStateTaskSetsFive() {
        PackStore store = store();
        store.execute(new ErrorStateTask(7, store));
        assertEquals(5, store.getSession(7).packState.status);
    }

    @Test
    public void reportErrorSetsFiveThenRunsFailureTask() {
        PackStore store = store();
        // reportError is called with only the store supplied; every other collaborator is null.
        ExtractorLooper looper = new ExtractorLooper(store, null, null, null, null, null, null, null);
        looper.reportError(7, new Exception("x"));
        assertEquals(5, store.getSession(7).packState.status);
        // The store's lock must be released once reporting finishes.
        assertFalse(store.lock.isLocked());
        assertFalse(store.storage.getWorkingDirectory("p", 2, 7).exists());
        // an unknown session is only logged, and the lock is released
        looper.reportError(8, new Exception("y"));
        assertFalse(store.lock.isLocked());
    }
}
