package unnamed;

import android.os.Environment;

/**
 * Folders of the collect center's files on shared storage.
 */
public final class CollectPathConstants {
    /** The local copy folder, under external storage, for items whose type has no folder of its own. */
    public static final String DEFAULT_COPY_DIR =
            Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local/";

    /** The folder of files synced from other devices, below the external storage root. */
    public static final String CACHE_DIR_SUFFIX = "/.com.hihonor.collectcenter/cache/data/attach/";

    private CollectPathConstants() {
    }
}
