/*
 * Holds the storage, the store, the pack-state map, and lazily resolved runner and executor for
 * extraction. It only stores them and never calls the lazy holders, so resolution happens wherever
 * a caller asks them.
 */
package oblanex.internal;

import java.util.concurrent.Executor;

/**
 * The collaborators of pack extraction; the runner and executor are resolved when first used.
 */
public final class ExtractionService {

    public final PackStorage storage;

    public final core.Lazy<AssetPackRunner> runner;

    public final PackStore packStore;

    public final core.Lazy<Executor> executor;

    public final PackStateMap packStates;

    public ExtractionService(PackStorage storage, core.Lazy<AssetPackRunner> runner, PackStore packStore,
                             core.Lazy<Executor> executor, PackStateMap packStates) {
        this.storage = storage;
        this.runner = runner;
        this.packStore = packStore;
        this.executor = executor;
        this.packStates = packStates;
    }
}
