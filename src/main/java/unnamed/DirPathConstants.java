package unnamed;

import android.os.Environment;

/**
 * Folders of the app's files on shared storage. Names starting with a slash are relative to the
 * external storage root; the others are matched as parts of a path.
 */
public final class DirPathConstants {
    /** The app's folder name under Download. */
    public static final String collectCenterFolderName = ".com.hihonor.collectcenter";
    /** Where earlier versions kept the app's folder, directly under the storage root. */
    public static final String EXTERNAL_COLLECT_DIR = "/.com.hihonor.collectcenter";
    public static final String collectCenterDir =
            Environment.getExternalStorageDirectory() + EXTERNAL_COLLECT_DIR;
    /** The app's folder in Download; files below it belong to the app. */
    public static final String COLLECT_CENTER_DIR = "/" + Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/";
    /** Local copies of collected content. */
    public static final String localDataDir = ".com.hihonor.collectcenter/cache/data/local";
    /** Files synced from other devices. */
    public static final String cachePath = "/.com.hihonor.collectcenter/cache/data/attach";
    /** Pictures taken from videos, relative to the storage root as FileUtils2.copyFileForPath expects. */
    public static final String imageDir = Environment.DIRECTORY_DOWNLOADS + "/.com.hihonor.collectcenter/cache/data/local/image";
    /** Not cloned: synced files and the recycle bin. */
    public static final String excludedDirOne = "/.com.hihonor.collectcenter/cache/data/attach/";
    public static final String excludedDirTwo = "/.com.hihonor.collectcenter/.recycle/";
    /** The pictures folder below a user's storage root. */
    public static final String STORAGE_SUB_PATH = "/" + Environment.DIRECTORY_PICTURES + "/";
    /** The root of the file manager's documents, by the system language it was created in. */
    public static final String ROOT_PATH = Environment.getExternalStorageDirectory() + "/\u6211\u7684\u6587\u4ef6";
    public static final String ROOT_PATH_EN = Environment.getExternalStorageDirectory() + "/MyDocuments";
    /** Part of every path inside the documents. */
    public static final String MY_DOC_PATH = "MyDocuments";
    /** The app's folder in the documents, below the storage root. */
    public static final String EXTERNAL_CACHE_SUFFIX = "/MyDocuments/CollectCenter/";

    private DirPathConstants() {
    }
}
