/*
 * Builds a new ExtractorLooper on every get call. Seven dependencies are fetched from their
 * providers at that moment. The AssetPackRunner is not fetched: its provider is wrapped by
 * DoubleCheck.lazy and passed as a core.Lazy, matching the looper's runner field. Each call
 * therefore produces a looper with freshly fetched collaborators and its own lazy runner wrapper.
 */
package oblanex.internal;

/**
 * Factory for {@link ExtractorLooper} instances.
 */
public final class ExtractorLooperFactory implements core.Provider {

    public final core.Provider<PackStore> packStoreProvider;

    public final core.Provider<AssetPackRunner> runnerProvider;

    public final core.Provider<PackFileFinder> fileFinderProvider;

    public final core.Provider<ChunkStore> chunkStoreProvider;

    public final core.Provider<ChunkVerifier> verifierProvider;

    public final core.Provider<ExtractionService> extractionServiceProvider;

    public final core.Provider<ExtractionNotifier> notifierProvider;

    public final core.Provider<ExtractionErrorHandler> errorHandlerProvider;

    /**
     * The runner provider must be a DelegateProvider. It is stored unchanged and only wrapped when
     * get runs.
     */
    public ExtractorLooperFactory(core.Provider packStoreProvider,
                                  core.DelegateProvider runnerProvider, core.Provider fileFinderProvider,
                                  core.Provider chunkStoreProvider,
                                  core.Provider verifierProvider,
                                  core.Provider extractionServiceProvider,
                                  core.Provider notifierProvider,
                                  core.Provider errorHandlerProvider) {
        this.packStoreProvider = packStoreProvider;
        this.runnerProvider = runnerProvider;
        this.fileFinderProvider = fileFinderProvider;
        this.chunkStoreProvider = chunkStoreProvider;
        this.verifierProvider = verifierProvider;
        this.extractionServiceProvider = extractionServiceProvider;
        this.notifierProvider = notifierProvider;
        this.errorHandlerProvider = errorHandlerProvider;
    }

    @Override
    public final Object get() {
        // Dependencies are fetched in constructor-argument order on each get.
        PackStore packStore = (PackStore) this.packStoreProvider.get();
        // Creates a new Lazy per looper instead of fetching the runner now.
        core.Lazy runner = core.DoubleCheck.lazy(this.runnerProvider);
        PackFileFinder fileFinder = (PackFileFinder) this.fileFinderProvider.get();
        ChunkStore chunkStore = (ChunkStore) this.chunkStoreProvider.get();
        ChunkVerifier verifier = (ChunkVerifier) this.verifierProvider.get();
        ExtractionService extractionService = (ExtractionService) this.extractionServiceProvider.get();
        ExtractionNotifier notifier = (ExtractionNotifier) this.notifierProvider.get();
        ExtractionErrorHandler errorHandler = (ExtractionErrorHandler) this.errorHandlerProvider.get();
        return new ExtractorLooper(packStore, runner, fileFinder, chunkStore, verifier, extractionService, notifier, errorHandler);
    }
}
