/*
 * Holds the collaborators used to run pack extraction and provides error reporting for a failed
 * pack session. reportError marks the session failed in two steps. First it sets status 5 directly
 * while holding the store's lock. Then, after the lock is released, it runs a FailSessionTask
 * through the store.
 */
package oblanex.internal;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ExtractorLooper {

    /**
     * Shared logger for this class, tagged "ExtractorLooper".
     */
    public static final core.Logger LOGGER = new core.Logger("ExtractorLooper");

    public final PackStore packStore;

    public final core.Lazy<AssetPackRunner> runner;

    public final PackFileFinder fileFinder;

    public final ChunkStore chunkStore;

    public final ChunkVerifier verifier;

    public final ExtractionService extractionService;

    public final ExtractionNotifier notifier;

    public final ExtractionErrorHandler errorHandler;

    public final AtomicBoolean errorHandling;

    public ExtractorLooper(PackStore packStore, core.Lazy<AssetPackRunner> runner, PackFileFinder fileFinder,
                           ChunkStore chunkStore, ChunkVerifier verifier, ExtractionService extractionService,
                           ExtractionNotifier notifier, ExtractionErrorHandler errorHandler) {
        this.errorHandling = new AtomicBoolean(false);
        this.packStore = packStore;
        this.runner = runner;
        this.fileFinder = fileFinder;
        this.chunkStore = chunkStore;
        this.verifier = verifier;
        this.extractionService = extractionService;
        this.notifier = notifier;
        this.errorHandler = errorHandler;
    }

    /**
     * Sets the session's status to 5 under the store lock, then runs the store's failure task.
     */
    public final void reportError(int packId, Exception e) {
        try {
            PackStore packStore = this.packStore;
            try {
                packStore.lock.lock();
                // The session for packId is looked up under the lock, so the status write happens
                // inside the store's locked section.
                packStore.getSession(packId).packState.status = 5;
            } finally {
                packStore.releaseLock();
            }
            // Runs only after the status change and the lock release.
            packStore.execute(new FailSessionTask(packStore, packId));
        } catch (AssetPackException e2) {
            LOGGER.log(6, "Error during error handling: %s", new Object[]{e.getMessage()});
        }
    }
}
