/*
 * For each pack directory reported by PackStorage, it calls removeOldVersions, then writes a
 * stale.tmp marker into the latest version directory when that version differs from the app's
 * versionCode. Finally it calls removeOldVersions on each child. Directories whose listFiles
 * returns null are skipped.
 */
package oblanex.internal;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Marks extracted pack versions that don't match the current app version as stale.
 */
public final class StaleDirectoryCleaner implements Runnable {

    public final PackStorage storage;

    public StaleDirectoryCleaner(PackStorage storage) {
        this.storage = storage;
    }

    @Override
    public final void run() {
        PackStorage storage = this.storage;
        ArrayList packDirectories = storage.getPackDirectories();
        for (int i = 0; i < packDirectories.size(); i++) {
            File file = (File) packDirectories.get(i);
            if (file.listFiles() != null) {
                PackStorage.removeOldVersions(file);
                long version = PackStorage.getLatestVersion(file);
                // For example, app version 12 with latest directory 11 creates 11/stale.tmp, while
                // a matching version 12 writes nothing.
                if (storage.versionCache.getVersionCode() != version) {
                    File marker = new File(new File(file, String.valueOf(version)), "stale.tmp");
                    try {
                        // createNewFile leaves an existing marker in place, so repeated runs do
                        // not fail on it.
                        marker.createNewFile();
                    } catch (IOException e) {
                        PackStorage.LOGGER.log(6, "Could not write staleness marker.", new Object[0]);
                    }
                }
                // listFiles is called again here, so removeOldVersions is applied to the entries
                // left after the first pass.
                for (File child : file.listFiles()) {
                    PackStorage.removeOldVersions(child);
                }
            }
        }
    }
}
