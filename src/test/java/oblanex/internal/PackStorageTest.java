/*
 * Checks the cleanup of asset pack folders laid out as pack/version/number under one root, with
 * the app's version code set through the shadow package manager. StaleDirectoryCleaner reads the
 * code through PackageVersionCache, which keeps the first value it reads. The second test shows
 * AssetPackModule returning a different object type for kind 0 and kind 1, both holding the same
 * context.
 */
package oblanex.internal;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import java.io.File;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PackStorageTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    Context context = ApplicationProvider.getApplicationContext();

    /**
     * Changes the installed package info that PackageVersionCache reads.
     */
    void setVersionCode(int code) {
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).versionCode = code;
    }

    File dir(String path) {
        File f = new File(tmp.getRoot(), path);
        f.mkdirs();
        return f;
    }

    @Test
    public void prunesOldVersionsAndMarksStaleLatest() {
        setVersionCode(3);
        dir("p/1/9");
        dir("p/2/4");
        dir("p/2/5");
        dir("q/3/1");
        dir("_tmp/p/1/7");
        PackageVersionCache cache = new PackageVersionCache(context);
        // With version code 3, pack p keeps only its newest version 2, and inside that only 5.
        // Because 2 differs from 3, p/2 gets a stale.tmp marker, while q's version 3 matches and
        // gets none. The _tmp tree is left alone.
        new StaleDirectoryCleaner(new PackStorage(tmp.getRoot(), cache)).run();

        assertFalse(new File(tmp.getRoot(), "p/1").exists());
        assertFalse(new File(tmp.getRoot(), "p/2/4").exists());
        assertTrue(new File(tmp.getRoot(), "p/2/5").exists());
        assertTrue(new File(tmp.getRoot(), "p/2/stale.tmp").exists());
        assertFalse(new File(tmp.getRoot(), "q/3/stale.tmp").exists());
        assertTrue(new File(tmp.getRoot(), "_tmp/p/1/7").exists());
        // read once: a later change of the package is not seen
        setVersionCode(8);
        assertEquals(3, cache.getVersionCode());
    }

    @Test
    public void moduleGivesVersionCacheForKindZeroOnly() {
        ContextProvider provider = new ContextProvider(context);
        assertSame(context, ((PackageVersionCache) new AssetPackModule(provider, 0).get()).context);
        assertSame(context, ((common.AppContextHolder) new AssetPackModule(provider, 1).get()).context);
    }
}
