/*
 * Builds a new ExtractionService on every get call from five providers. Storage, the pack store
 * and the pack state map are fetched right away. The runner and executor are instead handed over
 * as core.Lazy wrappers made by DoubleCheck.lazy, so they are not fetched here.
 */
package oblanex.internal;

import java.util.concurrent.Executor;

/**
 * Factory for {@link ExtractionService} instances.
 */
public final class ExtractionServiceFactory implements core.Provider {

    /**
     * The constructor accepts raw providers, and get casts each fetched value to the field's
     * declared type.
     */
    public final core.Provider<PackStorage> storageProvider;

    public final core.Provider<AssetPackRunner> runnerProvider;

    public final core.Provider<PackStore> packStoreProvider;

    public final core.Provider<Executor> executorProvider;

    public final core.Provider<PackStateMap> packStatesProvider;

    public ExtractionServiceFactory(core.Provider storageProvider, core.DelegateProvider runnerProvider, core.Provider packStoreProvider, core.Provider executorProvider, core.Provider packStatesProvider) {
        this.storageProvider = storageProvider;
        this.runnerProvider = runnerProvider;
        this.packStoreProvider = packStoreProvider;
        this.executorProvider = executorProvider;
        this.packStatesProvider = packStatesProvider;
    }

    @Override
    public final Object get() {
        PackStorage storage;
        core.Lazy runner;
        PackStore packStore;
        core.Lazy executor;
        PackStateMap packStates;

        storage = (PackStorage) this.storageProvider.get();
        // A new wrapper is created on each get, so every service instance receives its own Lazy
        // for the runner and another for the executor.
        runner = core.DoubleCheck.lazy(this.runnerProvider);
        packStore = (PackStore) this.packStoreProvider.get();
        executor = core.DoubleCheck.lazy(this.executorProvider);
        packStates = (PackStateMap) this.packStatesProvider.get();

        return new ExtractionService(storage, runner, packStore, executor, packStates);
    }
}
