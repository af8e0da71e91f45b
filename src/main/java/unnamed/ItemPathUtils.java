package unnamed;

import android.os.Environment;

/**
 * Where an item's own files lie on shared storage, found from the item's uuid.
 */
public final class ItemPathUtils {
    private static final String LOCAL_DIR = "/.com.hihonor.collectcenter/cache/data/local/";

    private ItemPathUtils() {
    }

    /** The folder of a video excerpt's pieces (item types 8 and 14). */
    public static String getTempDirByUuid(String uuid) {
        return Environment.getExternalStorageDirectory() + LOCAL_DIR + "videoExcerpt/" + uuid;
    }

    /** The attachment folder of an item that keeps its files as a note's (item type 12). */
    public static String getDirByUuid(String uuid) {
        return NotesHtmlUtils.getAttachDirPath(uuid);
    }

    /** The saved page of a web page item (item types 5 and 10), as DistributedFilesManager writes it. */
    public static String getFilePathByUuid(String uuid) {
        return Environment.getExternalStorageDirectory() + LOCAL_DIR + "webpage/" + uuid + ".html";
    }
}
