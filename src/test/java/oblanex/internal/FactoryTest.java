/*
 * Checks that the two factories build their objects without resolving the lazily held providers,
 * and that each such provider runs once on first use and returns the same instance afterwards.
 * Counters in the runner and executor providers record how often they run. of wraps a fixed value,
 * and null is passed for the dependencies these tests do not touch.
 */
package oblanex.internal;

import static org.junit.Assert.*;

import core.DelegateProvider;
import core.Provider;
import java.util.concurrent.Executor;
import org.junit.Test;

public class FactoryTest {
    int runs, executors;
    /**
     * Each resolution increases runs, so the assertions show when and how often the built objects
     * call it.
     */
    DelegateProvider<AssetPackRunner> runner = new DelegateProvider<>();

    {
        runner.delegate = () -> {
            runs++;
            return new AssetPackRunner();
        };
    }

    static <T> Provider<T> of(T value) {
        return () -> value;
    }

    @Test
    public void extractionServiceResolvesRunnerAndExecutorOnceOnFirstUse() {
        Provider<Executor> executor = () -> {
            executors++;
            return Runnable::run;
        };
        PackStateMap states = new PackStateMap();
        ExtractionService service = (ExtractionService) new ExtractionServiceFactory(
                of(null), runner, of(null), executor, of(states)).get();
        // Building the service must resolve nothing.
        assertEquals(0, runs + executors);
        // Two gets from the same lazy provider must return one instance and run its source only
        // once.
        assertSame(service.runner.get(), service.runner.get());
        assertSame(service.executor.get(), service.executor.get());
        assertEquals(1, runs);
        assertEquals(1, executors);
        assertSame(states, service.packStates);
    }

    @Test
    public void extractorLooperResolvesRunnerOnceOnFirstUse() {
        PackStore store = new PackStore(null);
        ExtractorLooper looper = (ExtractorLooper) new ExtractorLooperFactory(of(store), runner, of(null),
                of(null), of(null), of(null), of(null), of(null)).get();
        // The store is handed over when the looper is built. The runner, unlike the store, stays
        // unresolved until its first get.
        assertSame(store, looper.packStore);
        assertEquals(0, runs);
        assertSame(looper.runner.get(), looper.runner.get());
        assertEquals(1, runs);
    }
}
