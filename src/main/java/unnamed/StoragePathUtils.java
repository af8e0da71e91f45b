package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Paths of the collect center's folders on shared storage.
 */
public final class StoragePathUtils {
    private StoragePathUtils() {
    }

    /** The recycle folder, where files of deleted items wait until they are restored or purged. */
    public static String getCacheDirPath() {
        return Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + "/.com.hihonor.collectcenter/.recycle/";
    }
}
