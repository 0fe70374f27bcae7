/*
 * Lays out pack files on disk and cleans them up: it lists pack directories under root, builds
 * session working paths under the reserved _tmp directory, and prunes version directories down to
 * the newest numbered one. Names that do not parse as numbers count as version -1, which keeps
 * them out of both the newest-version pick and deletion.
 */
package oblanex.internal;

import java.io.File;
import java.util.ArrayList;

/**
 * Where packs are kept: root/pack/app version/pack version/..., and the working directories of
 * download sessions under root/_tmp.
 */
public final class PackStorage {

    public static final core.Logger LOGGER = new core.Logger("PackStorage");

    private static final String WORKING_DIRECTORY = "_tmp";

    public final File root;

    public final PackageVersionCache versionCache;

    public PackStorage(File root, PackageVersionCache versionCache) {
        this.root = root;
        this.versionCache = versionCache;
    }

    public final ArrayList<File> getPackDirectories() {
        ArrayList<File> directories = new ArrayList<>();
        File[] files = this.root.listFiles();
        // listFiles returns null when root is not a readable directory, which yields an empty
        // list.
        if (files != null) {
            for (File file : files) {
                // _tmp holds session working directories rather than packs, so it is skipped.
                if (file.isDirectory() && !file.getName().equals(WORKING_DIRECTORY)) {
                    directories.add(file);
                }
            }
        }
        return directories;
    }

    public final File getWorkingDirectory(String packName, int version, long sessionId) {
        // For pack main, version 3 and session 7, this gives root/_tmp/main/3/7.
        return new File(this.root, WORKING_DIRECTORY + File.separator + packName + File.separator + version
                + File.separator + sessionId);
    }

    /**
     * The highest version among the numbered children of directory, or -1 if it has none.
     */
    public static long getLatestVersion(File directory) {
        long latest = -1;
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                latest = Math.max(latest, versionOf(file));
            }
        }
        return latest;
    }

    /**
     * Deletes every numbered child of directory but the highest; other children stay.
     */
    public static void removeOldVersions(File directory) {
        long latest = getLatestVersion(directory);
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                long version = versionOf(file);
                // With children 1, 3 and x, latest is 3, so 1 is deleted while 3 and x stay; with
                // no numbered child, latest is -1 and nothing is deleted.
                if (version >= 0 && version != latest) {
                    deleteRecursively(file);
                }
            }
        }
    }

    /**
     * Children go first because File.delete fails on a non-empty directory; its boolean result is
     * ignored, so a failed delete is silent.
     */
    public static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }

    private static long versionOf(File file) {
        try {
            return Long.parseLong(file.getName());
        } catch (NumberFormatException e) {
            return -1;
        }
    }
}
