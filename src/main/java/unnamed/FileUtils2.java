/*
 * Static file helpers for the app's storage work on Android. Text and HTML are written as UTF-8
 * into a per-uuid folder of the note cache under the public Downloads directory. Content URIs are
 * copied into local files or into a new MediaStore Downloads entry. Files and directory trees are
 * created, copied, moved and deleted; moveDirectory falls back to copyDirectory, doCopyDirectory
 * and doCopyFile, then deleteRecursively. getResizeImageBytes shrinks an image URI until its
 * compressed bytes fit 10485760 bytes and returns the shared EMPTY_BYTES on failure, while
 * isPathUnused runs a Room query to see whether a live workspace row still points at a path.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.webcollect.Utils.CollectionUtils;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.regex.Pattern;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
/**
 * Declared abstract so that it is not instantiated; every member is static, and the class keeps no
 * state apart from its two public static fields.
 */
public abstract class FileUtils2 {
    private static final String TAG = "FileUtils";

    /**
     * Shared zero-length array returned by getResizeImageBytes on every failure, so a caller can
     * detect failure by comparing the result with it by reference; that method itself compares
     * against it by identity to tell a failed first pass from real output.
     */
    public static final byte[] EMPTY_BYTES = new byte[0];

    /** The download-install UUID once DownloadInstallTask has created it (kept for the process). */
    public static String cachedUuid;

    /**
     * Writes text as UTF-8 into a fresh file under the note cache folder for uuid and returns its
     * path, or null.
     */
    public static String textToTempFile(String uuid, String text, String namePrefix) {
        if (TextUtils.isEmpty(uuid)) {
            Logger4.info(TAG, "textConvertToTempFile fail,uuid is null");
            return null;
        }
        // Name is namePrefix followed by the current millis and "_temp.txt", so repeated calls in the
        // same folder do not collide.
        String tempFileSuffix = MiscUtils2.startBuilder(namePrefix).append(System.currentTimeMillis()).append("_temp.txt").toString();
        // uuid becomes a subfolder of the note cache, so it must be non-empty; that is checked
        // above.
        String folderPath = MessageFormats.appendTriple(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator),
                Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local/note/", uuid);
        // The folder is made on demand; if createFolder reports false, nothing is written and null
        // is returned.
        if (!FileUtils3.createFolder(new File(folderPath))) {
            Logger4.error(TAG, "textConvertToTempFile fail,folder not exist or context is null");
            return null;
        }
        // The returned path is folderPath, a separator and the generated name, as built by
        // writeTextToFile.
        return writeTextToFile(text, tempFileSuffix, folderPath);
    }

    /**
     * Writes content to folderPath/fileName, creating or truncating the file, and returns that
     * path joined with a separator, or null on an IOException. The folder must already exist,
     * otherwise the FileOutputStream fails with an IOException and null is returned.
     */
    public static String writeTextToFile(String content, String fileName, String folderPath) {
        File str = new File(folderPath, fileName);
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(str), StandardCharsets.UTF_8))) {
            bufferedWriter.write(content);
        } catch (IOException e2) {
            Logger4.errorWithThrowable(TAG, "textConvertToTempFile exception!", e2);
            return null;
        } catch (Exception e3) {
            // Non-IO exceptions fall through to the existence check. For example, a null content
            // throws NullPointerException inside write after FileOutputStream has already created
            // the file, so the path of an empty file is returned.
            Logger4.error(TAG, "textConvertToTxt exception!");
        }
        if (str.exists()) {
            return MessageFormats.appendPair(File.separator, fileName, MiscUtils2.startBuilder(folderPath));
        }
        return null;
    }

    /**
     * Closes any Closeable and ignores null. An IOException is logged and swallowed, so the chains
     * of close calls in the finally blocks below run one after another, but other runtime
     * exceptions still propagate.
     */
    public static void closeStream(Closeable obj) {
        if (obj != null) {
            try {
                obj.close();
            } catch (IOException e2) {
                Log.e(TAG, "closeStream IOException");
            }
        }
    }

    /**
     * Adjusts decode options before BitmapFactory runs. When the device lacks wide-color support
     * the decoder is asked for sRGB; otherwise the options are left as given. A null options
     * object is ignored, so callers can pass it unchecked.
     */
    public static void adaptWideColor(BitmapFactory.Options options) {
        if (options == null) {
            return;
        }
        if (!CollectionUtils.isSupportWideColor()) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }

    /**
     * Copies the tree at file into a new directory file2. Each guard returns after logging: the
     * source must exist and be a directory, and the destination must not exist yet, so an existing
     * tree is never merged into or overwritten. The copying itself is done by doCopyDirectory.
     */
    public static void copyDirectory(File file, File file2) {
        if (!file.exists()) {
            Logger4.info(TAG, "copyDirectory failed,srcDir not exist");
            return;
        }
        if (!file.isDirectory()) {
            Logger4.info(TAG, "copyDirectory failed,srcDir is not dir");
            return;
        }
        if (file2.exists()) {
            Logger4.info(TAG, "copyDirectory failed,destDir exist");
            return;
        }
        try {
            if (file2.getCanonicalPath().startsWith(file.getCanonicalPath())) {
                File[] listFiles = file.listFiles();
                if (listFiles != null && listFiles.length > 0) {
                    ArrayList arrayList = new ArrayList(listFiles.length);
                    for (File file3 : listFiles) {
                        arrayList.add(new File(file2, file3.getName()).getCanonicalPath());
                    }
                }
            }
        } catch (IOException e2) {
            MiscUtils2.logIoError(e2, new StringBuilder("copyDirectory error"), TAG);
        }
        doCopyDirectory(file, file2);
    }

    /**
     * Copies file into file2 through FileChannel.transferTo, creating the target first when
     * needed. Null arguments and a missing source return without effect; errors are logged, never
     * thrown, and the elapsed milliseconds are logged at the end.
     */
    public static void copyFileNio(File file, File file2) {
        if (file == null || file2 == null) {
            return;
        }
        if (!file.exists()) {
            DebugLog.warn(TAG, "intent to copy file but the source or the target is not available!");
            return;
        }
        if (!file2.exists()) {
            try {
                if (!file2.createNewFile()) {
                    Logger4.info(TAG, "create file fail");
                    return;
                }
            } catch (IOException e4) {
                // A failure to create the file here is only logged; the FileOutputStream below
                // still tries to create or truncate file2.
                Logger4.info(TAG, "create target file failed when copy file");
            }
        }
        long currentTimeMillis = System.currentTimeMillis();
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel readChannel = null;
        FileChannel writeChannel = null;
        try {
            fileInputStream = new FileInputStream(file);
            fileOutputStream = new FileOutputStream(file2);
            readChannel = fileInputStream.getChannel();
            writeChannel = fileOutputStream.getChannel();
            long transferTo;
            // One transferTo call is made over the whole source size. A result of 0 is logged,
            // which also happens for an empty source; any other count leads to the permission
            // adjustments.
            if (readChannel != null && (transferTo = readChannel.transferTo(0L, readChannel.size(), writeChannel)) == 0L) {
                Logger4.info(TAG, "nioCopyFile readChannel transferTo result = " + transferTo);
            } else {
                if (!file2.canRead()) {
                    // setReadable and setWritable are called with ownerOnly true, so only the
                    // owner's permission bits change.
                    file2.setReadable(true, true);
                }
                if (!file2.canWrite()) {
                    Logger4.debug(TAG, "set image file permission result = " + file2.setWritable(true, true));
                }
            }
        } catch (FileNotFoundException e2) {
            Logger4.error(TAG, "nioCopyFile, FileNotFoundException");
        } catch (IOException e3) {
            Logger4.error(TAG, "copyImageFile, IOException");
        } finally {
            // Closes each channel and stream in finally so that descriptors are released on every
            // path; closeStream ignores the ones still null.
            closeStream(readChannel);
            closeStream(fileInputStream);
            closeStream(fileOutputStream);
            closeStream(writeChannel);
        }
        Logger4.debug(TAG, "Copy image bytes to file, usage: " + (System.currentTimeMillis() - currentTimeMillis));
    }

    /**
     * Returns null when file could not be created or the copy threw; otherwise file, even when no
     * descriptor was obtained. A null uri or context returns file untouched; otherwise file must be
     * non-null.
     */
    public static File copyFileByUri(Context context, Uri uri, File file) {
        if (uri != null && context != null) {
            Logger4.debug(TAG, "copyFileByUri: from uri to " + file.getName());
            ParcelFileDescriptor parcelFileDescriptor = null;
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            FileChannel readChannel = null;
            FileChannel writeChannel = null;
            try {
                // An existing target is reused; the FileOutputStream below truncates it, so its
                // old bytes are replaced by the URI content.
                if (!file.exists() && !file.createNewFile()) {
                    Logger4.info(TAG, "create file fail");
                    return null;
                }
                // Opens the URI read-only through the content resolver. A provider that denies
                // access throws SecurityException and a missing document throws
                // FileNotFoundException; both are caught below and give null.
                parcelFileDescriptor = context.getContentResolver().openFileDescriptor(uri, "r");
                if (parcelFileDescriptor == null) {
                    Logger4.error(TAG, "openFileDescriptor failed");
                    // Returning file here hands the caller the created but empty target, not null.
                    return file;
                }
                fileInputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
                fileOutputStream = new FileOutputStream(file);
                readChannel = fileInputStream.getChannel();
                writeChannel = fileOutputStream.getChannel();
                if (readChannel != null) {
                    long transferTo = readChannel.transferTo(0L, readChannel.size(), writeChannel);
                    if (transferTo == 0L) {
                        Logger4.info(TAG, "copyFileByUri readChannel transferTo result = " + transferTo);
                    }
                }
            } catch (FileNotFoundException e4) {
                Logger4.error(TAG, "nioCopyFile, FileNotFoundException");
                return null;
            } catch (IOException e2) {
                Logger4.error(TAG, "copyImageFile, IOException" + e2);
                return null;
            } catch (SecurityException e3) {
                Logger4.error(TAG, "openFileDescriptor, SecurityException");
                return null;
            } finally {
                closeStream(readChannel);
                closeStream(fileInputStream);
                closeStream(fileOutputStream);
                closeStream(writeChannel);
                closeStream(parcelFileDescriptor);
            }
        }
        return file;
    }

    /**
     * Copies the content at uri into a file named fileName2 inside parentTmpDirName under external
     * storage and returns its full path, or null. A name already taken gets the current millis
     * appended, and a name whose canonical path leaves the folder is refused. The copy uses
     * channel transfers, or plain reads when the provider reports a size of 0.
     */
    public static String copyFileForPath(Uri uri, String parentTmpDirName, String fileName2) {
        String finalFileName = fileName2;
        StringBuilder builder = new StringBuilder().append(Environment.getExternalStorageDirectory());
        String separator = File.separator;
        // folderPath is the storage root, a separator, parentTmpDirName and a trailing separator;
        // it is the prefix of the returned path.
        String folderPath = MessageFormats.appendTriple(builder, separator, parentTmpDirName, separator);
        File file2 = new File(folderPath);
        if (!FileUtils3.createFolder(file2)) {
            Logger4.error(TAG, "copyFileForPath,folder not exist");
            return null;
        }
        File file3 = new File(file2, fileName2);
        if (file3.exists()) {
            Logger4.info(TAG, " file already exist, need rename.");
            // Example: when photo.png exists, index is 5, the extension is .png and the new name
            // becomes photo_ followed by the millis and .png. A name with no dot gets the millis
            // at its end and no extension.
            int index = fileName2.lastIndexOf(".");
            if (index < 0) {
                Logger4.info(TAG, " file has no suffix");
                index = fileName2.length();
            }
            String extension = fileName2.substring(index);
            // lastIndexOf finds the last dot, so for a name such as a.jpg_2 the extension is
            // .jpg_2; it is cut back to .jpg so the renamed copy keeps a plain image extension.
            if (extension.contains(".jpg_")) {
                extension = ".jpg";
            }
            finalFileName = StringBuilderUtils.builderOf(fileName2.substring(0, index), "_").append(System.currentTimeMillis()).append(extension).toString();
            file3 = new File(file2, finalFileName);
        }
        try {
            // The canonical path must lie under the folder plus a separator. A fileName2 such as
            // ../other.txt resolves beside the folder, fails the prefix test and returns null
            // before anything is opened.
            if (!file3.getCanonicalPath().startsWith(file2.getCanonicalPath() + File.separator)) {
                Logger4.info(TAG, "copyFileForPath: Check for file path mismatch");
                return null;
            }
        } catch (IOException e17) {
            Logger4.error(TAG, "copyFileForPath: check file IOException");
            return null;
        }
        ParcelFileDescriptor parcelFileDescriptor = null;
        FileInputStream fileInputStream = null;
        FileOutputStream fileOutputStream = null;
        FileChannel readChannel = null;
        FileChannel writeChannel = null;
        try {
            // Uses the application's shared instance for the content resolver, so no Context is
            // passed in. A null descriptor, like a null channel below, returns null before any
            // byte is copied.
            parcelFileDescriptor = CollectCenterApplication.baseInstance.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                Logger4.error(TAG, "copyFileForPath: parcelFileDescriptor is null");
                return null;
            }
            FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
            fileInputStream = new FileInputStream(fileDescriptor);
            fileOutputStream = new FileOutputStream(file3);
            writeChannel = fileOutputStream.getChannel();
            readChannel = fileInputStream.getChannel();
            if (readChannel == null || writeChannel == null) {
                Logger4.info(TAG, "copyFileForPath readChannel or writeChannel is null");
                return null;
            }
            // A positive size is copied in a loop, because transferTo may move fewer bytes than
            // asked. Example: with size 5000, a first call moving 4096 leaves position at 4096, a
            // second call asks for 904, and position reaches 5000.
            long size = readChannel.size();
            Logger4.error(TAG, "size = " + size);
            if (size > 0) {
                long position = 0;
                while (position < size) {
                    long transferred = readChannel.transferTo(position, size - position, writeChannel);
                    position += transferred;
                    // Any call that moves nothing ends the loop, whether or not bytes have moved
                    // before it.
                    if (transferred == 0) {
                        Logger4.info(TAG, "copyFileForPath readChannel transferTo result = 0");
                        break;
                    }
                }
                Logger4.debug(TAG, "copyFileForPath,uri:" + uri + ", position:" + position);
            } else {
                // The reported size is unusable here, so copy the stream sequentially instead.
                try {
                    // Copies 1024 bytes at a time until read returns -1. This path runs when the
                    // channel size is 0, which also turns a truly empty source into an empty file.
                    byte[] buffer = new byte[1024];
                    while (true) {
                        int read = fileInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                    Logger4.debug(TAG, "copyFileForPath using sequential access completed.");
                } catch (IOException e) {
                    Logger4.error(TAG, "Sequential access copy failed: " + e.getMessage());
                    return null;
                }
            }
        } catch (FileNotFoundException e3) {
            // A FileNotFoundException is only logged; control reaches the existence check below,
            // which returns null unless the target was created before the error.
            Logger4.error(TAG, "copyFileToFile FileNotFoundException");
        } catch (RuntimeException e4) {
            Logger4.error(TAG, "copyFileToFile RuntimeException");
            return null;
        } catch (IOException e5) {
            Logger4.error(TAG, "copyFileToFile IOException: " + e5.getMessage());
            return null;
        } finally {
            closeStream(readChannel);
            closeStream(writeChannel);
            closeStream(parcelFileDescriptor);
            closeStream(fileOutputStream);
            closeStream(fileInputStream);
        }
        // A path is returned when the target file exists. A copy that failed with an error has
        // already returned null above.
        if (!file3.exists()) {
            Logger4.info(TAG, "file exist : " + file3.exists());
            return null;
        }
        // The path uses finalFileName, which differs from fileName2 after a rename, so callers
        // must use the returned path rather than the name they passed.
        return MiscUtils2.joinStrings(folderPath, finalFileName);
    }

    /**
     * Makes the note cache folder under the public Downloads directory. context only gates the
     * work: null skips it, and otherwise it is not used. A failed mkdirs is only logged, so
     * callers may still get a path that does not exist.
     */
    private static void ensureAttachFileDirExists(Context context) {
        if (context == null) {
            return;
        }
        String downloadDir = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        File file = new File(downloadDir, "/.com.hihonor.collectcenter/cache/data/local/note/");
        if (!file.exists() && !file.mkdirs()) {
            Logger4.debug(TAG, "mk image dir failed");
        }
    }

    /**
     * Publishes the content at uri as a new MediaStore Downloads entry named displayName under
     * Downloads plus relativeDir, and returns the new entry's URI string; every failure returns an
     * empty string. A uri already under the MediaStore authority is returned unchanged, without
     * copying.
     */
    public static String copyFileToDataBase(Uri uri, String relativeDir, String displayName) {
        if (uri == null) {
            return "";
        }
        String uriString = uri.toString();
        if (uriString.startsWith(MediaStore.AUTHORITY_URI.toString())) {
            return uriString;
        }
        String folderPath = MessageFormats.appendPair(Environment.DIRECTORY_DOWNLOADS, relativeDir, new StringBuilder());
        File folder = new File(folderPath);
        if (!folder.exists()) {
            folder.mkdirs();
        }
        // relativeDir is appended to the Downloads path as plain text, so it needs a leading
        // separator: /Notes gives .../Download/Notes, while Notes would give .../DownloadNotes.
        File downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + relativeDir);
        File targetFile = new File(downloadDir, displayName);
        try {
            // Refuses a displayName that resolves outside downloadDir, for example ../x.txt,
            // before any file is deleted or any row is inserted.
            if (!targetFile.getCanonicalPath().startsWith(downloadDir.getCanonicalPath() + File.separator)) {
                Logger4.info(TAG, "copyFileToDataBase: Check for file path mismatch");
                return "";
            }
        } catch (IOException e5) {
            Logger4.error(TAG, "copyFileToDataBase: check file IOException");
            return "";
        }
        // Any old file or folder at the target path is removed before the insert, so the path is
        // free when MediaStore places the new entry there.
        deleteRecursively(targetFile.getPath());
        ContentValues values = new ContentValues();
        values.put("_display_name", displayName);
        values.put("mime_type", MimeTypeUtils.getMimeTypeByFilePath(displayName));
        values.put("title", displayName);
        // relative_path places the entry in Downloads plus relativeDir; mime_type is derived from
        // displayName by MimeTypeUtils.
        values.put("relative_path", Environment.DIRECTORY_DOWNLOADS + relativeDir);
        Uri insertUri = CollectCenterApplication.baseInstance.getContentResolver()
                .insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (insertUri == null) {
            Logger4.error(TAG, "copyFileToDataBase: insertUri is null");
            return "";
        }
        // Copies through a buffer of 1048576 bytes until read returns -1.
        byte[] buffer = new byte[1048576];
        OutputStream outputStream = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        InputStream inputStream = null;
        BufferedOutputStream bufferedStream = null;
        try {
            parcelFileDescriptor = CollectCenterApplication.baseInstance.getContentResolver().openFileDescriptor(uri, "r");
            if (parcelFileDescriptor == null) {
                Logger4.error(TAG, "copyFileToDataBase: parcelFileDescriptor is null");
                return "";
            }
            // Mode wt opens the new entry for writing and truncates it.
            outputStream = CollectCenterApplication.baseInstance.getContentResolver().openOutputStream(insertUri, "wt");
            inputStream = new FileInputStream(parcelFileDescriptor.getFileDescriptor());
            bufferedStream = new BufferedOutputStream(outputStream);
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                bufferedStream.write(buffer, 0, read);
            }
            // flush pushes the buffered bytes to the entry's stream before the finally block
            // closes it.
            bufferedStream.flush();
        } catch (FileNotFoundException e2) {
            Logger4.error(TAG, "copyFileToDataBase is FileNotFoundException");
            return "";
        } catch (IOException e3) {
            Logger4.error(TAG, "copyFileToDataBase is IOException");
            return "";
        } finally {
            // The remaining resources are left open once one of them fails to close.
            try {
                if (bufferedStream != null) {
                    bufferedStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
                if (inputStream != null) {
                    inputStream.close();
                }
                if (parcelFileDescriptor != null) {
                    parcelFileDescriptor.close();
                }
            } catch (IOException e4) {
                Logger4.error(TAG, "copyFileToDataBase close is IOException");
            }
        }
        // Success returns the inserted entry's URI, not a file path.
        return insertUri.toString();
    }

    /**
     * Returns the file fileName inside folderName under the note cache folder, creating folders
     * and an empty file as needed. An existing file is returned as is. createNewFile's boolean is
     * only logged, so a file that could not be made is still returned; only an IOException gives
     * null.
     */
    public static File createAttachFile(Context context, String folderName, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // folderName names a subfolder of the attach directory and fileName the file; an empty file name
        // gives null.
        File file2 = new File(getAttachFileDir(context) + "/" + folderName);
        if (!file2.exists()) {
            file2.mkdirs();
        }
        File file3 = new File(file2, fileName);
        if (!file3.exists()) {
            try {
                Logger4.debug(TAG, "createCurAttachFile success = " + file3.createNewFile());
                return file3;
            } catch (IOException e2) {
                Logger4.error(TAG, "createCurAttachFile  attach create fail");
                return null;
            }
        }
        return file3;
    }

    /**
     * Deletes a regular file and returns File.delete's result. An empty path gives false, while a
     * path that is missing or names a directory gives true, since there is nothing to delete;
     * directories are never removed here.
     */
    public static boolean deleteFile(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return false;
        }
        File file = new File(filePath);
        if (file.exists() && file.isFile()) {
            return file.delete();
        }
        Log.d(TAG, "file not exists or not a file");
        return true;
    }

    /**
     * Deletes path and everything below it, depth first. Null and missing paths are logged and
     * ignored, and a failed delete is not reported.
     */
    public static void deleteRecursively(String path) {
        if (path == null) {
            Logger4.error(TAG, "path is null");
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            Logger4.error(TAG, "file not exist");
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File child : listFiles) {
                    deleteRecursively(child.getPath());
                }
            }
        }
        // Runs after the children, because File.delete cannot remove a directory that still has
        // entries.
        file.delete();
    }

    /**
     * Deletes every file under str whose path is not in arrayList, recursing into subdirectories.
     * Entries are compared with File.getPath strings, so kept paths must be spelled the way the
     * listing builds them: parent path, separator, name.
     */
    public static void cleanAttachFiles(String str, ArrayList arrayList) {
        if (str == null) {
            Logger4.error(TAG, "path is null");
            return;
        }
        File file = new File(str);
        if (!file.exists()) {
            Logger4.error(TAG, "file not exist");
            return;
        }
        if (file.isDirectory()) {
            File[] listFiles = file.listFiles();
            if (listFiles != null && listFiles.length != 0) {
                for (File file2 : listFiles) {
                    // A child whose path is listed is skipped whole, so a kept directory protects
                    // its entire subtree.
                    if (!arrayList.contains(file2.getPath())) {
                        cleanAttachFiles(file2.getPath(), arrayList);
                    }
                }
            }
        }
        // Only regular files are deleted; directories stay even when they have been emptied.
        if (!arrayList.contains(file.getPath()) && file.isFile()) {
            file.delete();
            Logger4.error(TAG, "CLEAN_NOTE_ATTACH : " + file.getPath());
        }
    }

    /**
     * Recursively copies the entries of file into file2, using doCopyFile for files. A source that
     * cannot be listed, because it is missing, is not a directory or is unreadable, returns at
     * once. Errors on single files are logged by doCopyFile and the walk goes on.
     */
    public static void doCopyDirectory(File file, File file2) {
        File[] listFiles = file.listFiles();
        if (listFiles == null) {
            Logger4.info(TAG, "doCopyDirectory failed,srcFile not exist");
            return;
        }
        // A missing destination is created first, and it must then be writable. File.canWrite is
        // false for a path that does not exist.
        file2.mkdirs();
        if (!file2.canWrite()) {
            Logger4.info(TAG, "doCopyDirectory failed,destDir can not Write");
            return;
        }
        for (File file3 : listFiles) {
            File file4 = new File(file2, file3.getName());
            if (file3.isDirectory()) {
                doCopyDirectory(file3, file4);
            } else {
                doCopyFile(file3, file4);
            }
        }
        // Set last, because writing children into file2 updates its modification time; setting it
        // here gives the copy the source's time.
        file2.setLastModified(file.lastModified());
    }

    /**
     * Copies one regular file, replacing any existing target, and gives it the source's
     * modification time. A missing or directory source, or a parent folder that cannot be made,
     * returns after a log or silently; IOExceptions are logged, not thrown.
     */
    public static void doCopyFile(File file, File file2) {
        if (!file.exists()) {
            Logger4.info(TAG, "doCopyFile failed,srcFile not exist");
            return;
        }
        if (file.isDirectory()) {
            Logger4.info(TAG, "doCopyFile failed,srcFile is directory");
            return;
        }
        File parentFile = file2.getParentFile();
        // mkdirs returns false when the folder already exists, so isDirectory decides whether the
        // parent is usable.
        if (parentFile != null && !parentFile.mkdirs() && !parentFile.isDirectory()) {
            return;
        }
        if (file2.exists() && !file2.canWrite()) {
            Logger4.info(TAG, "doCopyFile failed,destFile is directory");
        }
        Path source = file.toPath();
        Path target = file2.toPath();
        try {
            Files.copy(source, target, StandardCopyOption.REPLACE_EXISTING);
            file2.setLastModified(file.lastModified());
        } catch (IOException e2) {
            MiscUtils2.logIoError(e2, new StringBuilder("doCopyFile error"), TAG);
        }
    }

    /**
     * Reads the file at path str as UTF-8 text in 262144-byte chunks. An empty path gives an empty
     * string. An IOException stops reading, and the bytes read so far are decoded and returned, so
     * a missing file also gives an empty string.
     */
    public static String readFileToString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        byte[] bArr = new byte[262144];
        // Bytes are collected first so multi-byte characters are not split between reads.
        ByteArrayOutputStream content = new ByteArrayOutputStream();
        try (InputStream newInputStream = Files.newInputStream(Paths.get(str))) {
            while (true) {
                int read = newInputStream.read(bArr);
                if (read == -1) {
                    break;
                }
                content.write(bArr, 0, read);
            }
        } catch (IOException e2) {
            Logger4.debug(TAG, "fileConvertToString IOException");
        }
        sb.append(new String(content.toByteArray(), StandardCharsets.UTF_8));
        return sb.toString();
    }

    /**
     * Removes backslash, slash, colon, asterisk, question mark, double quote, less-than,
     * greater-than and vertical bar from input. Example: a/b:c?.txt becomes abc.txt. Empty input,
     * or input made only of those characters, gives the fixed fallback name.
     */
    public static String sanitizeFileName(String input) {
        if (TextUtils.isEmpty(input)) {
            return "collectCenter";
        }
        String sanitized = Pattern.compile("[\\\\/:*?\"<>|]").matcher(input).replaceAll("");
        return !TextUtils.isEmpty(sanitized) ? sanitized : "collectCenter";
    }

    /**
     * Makes the folder at path if it is missing; true when it stands afterwards.
     */
    public static boolean prepareDirectory(String path) {
        File dir = new File(path);
        return dir.exists() || dir.mkdirs();
    }

    /**
     * Ensures that the note cache folder exists when context is non-null, and returns it; the File
     * is returned even if creation failed.
     */
    public static File getAttachFileDir(Context context) {
        ensureAttachFileDirExists(context);
        return new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local/note/");
    }

    /**
     * Returns the text after the last slash: dir/a.txt gives a.txt, dir/ gives an empty string,
     * and a name without any slash also gives an empty string.
     */
    public static String getFileName(String str) {
        return (TextUtils.isEmpty(str) || !str.contains("/")) ? "" : str.substring(str.lastIndexOf("/") + 1, str.length());
    }

    /**
     * Returns the length in bytes of a regular file, or 0 for a blank path, a missing path or a
     * directory. An empty file also gives 0, so 0 alone does not show which case occurred.
     */
    public static long getFileSizeBytes(String filePath) {
        if (filePath == null || filePath.trim().isEmpty()) {
            Logger4.info(TAG, "getFileSizeBytes invalid filePath");
            return 0L;
        }
        File file2 = new File(filePath);
        if (!file2.exists()) {
            Logger4.info(TAG, "getFileSizeBytes file not exist: " + filePath);
            return 0L;
        }
        if (!file2.isFile()) {
            Logger4.info(TAG, "getFileSizeBytes not a file: " + filePath);
            return 0L;
        }
        return file2.length();
    }

    /**
     * Returns image bytes for uri that fit within 10485760 bytes, or EMPTY_BYTES. The first pass
     * decodes the whole image, scales it into a 1024 by 1920 box and compresses it at quality 95.
     * If that fails or is too big, a second pass decodes with a power-of-two sample size and then
     * compresses up to three times, shrinking the scale and lowering quality between tries. The
     * output format follows contentType: WEBP_LOSSY, PNG, or JPEG for anything else.
     */
    public static byte[] getResizeImageBytes(Context context, AttachmentInfo attachmentInfo, Uri uri) {
        Logger4.debug(TAG, "getResizeImageBytes");
        byte[] result = EMPTY_BYTES;
        if (context == null) {
            return result;
        }
        int width = attachmentInfo.width;
        int height = attachmentInfo.height;
        // A declared width over 10240 pixels is refused at once; height has no such cap.
        if (width > 10240) {
            return result;
        }
        float ratio;
        // ratio is the long side over the short side, kept at 1 up to 2 and clamped to 10.
        // Example: 3000x1000 gives 3, 1000x1200 gives 1, and 500x8000 gives 16, clamped to 10. A
        // zero side also gives 1.
        if (height != 0 && width != 0) {
            float longSide;
            float shortSide;
            if (height > width) {
                longSide = height;
                shortSide = width;
            } else {
                longSide = width;
                shortSide = height;
            }
            ratio = longSide / shortSide;
            if (Float.compare(ratio, 2.0F) > 0) {
                if (ratio >= 10.0F) {
                    ratio = 10.0F;
                } else {
                    Logger4.error(TAG, "getResizeImageBytes set height Scale default 1.");
                }
            } else {
                ratio = 1.0F;
            }
        } else {
            ratio = 1.0F;
        }
        // widthLimit starts at ratio times 1920, so it is at least 1920 and the test reduces to
        // orientation. Landscape or square keeps widthLimit and sets heightLimit to 1024; portrait
        // swaps them, giving widthLimit 1024 and heightLimit ratio times 1920. Example: 3000x1000
        // gives 5760 by 1024, 1000x4000 gives 1024 by 7680, and 1000x1000 gives 1920 by 1024.
        int widthLimit = (int) (ratio * 1920.0F);
        int heightLimit;
        if (widthLimit != 1024 && (height > width) != (widthLimit > 1024)) {
            heightLimit = 1024;
        } else {
            heightLimit = widthLimit;
            widthLimit = 1024;
        }
        String mimeType = attachmentInfo.contentType;

        // First try a single scaled compression of the decoded image.
        ByteArrayOutputStream firstStream = new ByteArrayOutputStream();
        InputStream firstInput = null;
        byte[] firstBytes;
        try {
            firstInput = context.getContentResolver().openInputStream(uri);
            Logger4.debug("UriImage", "getOrientation:false");
            BitmapFactory.Options firstOptions = new BitmapFactory.Options();
            adaptWideColor(firstOptions);
            Bitmap decoded = BitmapFactory.decodeStream(firstInput, null, firstOptions);
            Bitmap.CompressFormat firstFormat;
            if (mimeType.equals("image/webp")) {
                firstFormat = Bitmap.CompressFormat.WEBP_LOSSY;
            } else if (mimeType.equals("image/png")) {
                firstFormat = Bitmap.CompressFormat.PNG;
            } else {
                firstFormat = Bitmap.CompressFormat.JPEG;
            }
            if (decoded == null) {
                firstBytes = result;
            } else {
                int decodedWidth = decoded.getWidth();
                int decodedHeight = decoded.getHeight();
                // The larger of the two shrink factors is used, so the image is reduced only as
                // far as the less demanding side requires. Example: 4000x3000 gives factors 0.256
                // and 0.64, so it becomes 2560x1920; an 800x600 image keeps scale 1.
                float scale = Math.max(decodedWidth > 1024 ? 1024 * 1.0F / decodedWidth : 1.0F,
                        decodedHeight > 1920 ? 1920 * 1.0F / decodedHeight : 1.0F);
                Bitmap scaledBitmap = Bitmap.createScaledBitmap(decoded, (int) (decodedWidth * scale),
                        (int) (decodedHeight * scale), false);
                scaledBitmap.compress(firstFormat, 95, firstStream);
                // Output above 10485760 bytes counts as a failure of this pass, and the second
                // pass runs.
                if (firstStream.size() > 10485760) {
                    firstBytes = result;
                } else {
                    scaledBitmap.recycle();
                    firstBytes = firstStream.toByteArray();
                }
            }
        } catch (FileNotFoundException | OutOfMemoryError e) {
            // Only FileNotFoundException and OutOfMemoryError send this pass to the fallback;
            // other exceptions leave the method after the finally block.
            firstBytes = result;
        } finally {
            closeStream(firstInput);
            closeStream(firstStream);
        }
        // firstBytes is compared by reference with EMPTY_BYTES. Every array from toByteArray is a
        // new object, so this check separates success from every failure branch above.
        if (firstBytes != result) {
            return firstBytes;
        }

        // Fall back to sampled decoding with shrinking scale factors.
        float widthF = width;
        float heightF = height;
        float scaleFactor = 1.0F;
        // scaleFactor shrinks in 5% steps until the declared size fits both limits. Example:
        // 4000x4000 with limits 1920 by 1024 needs 27 steps, and 0.95^27 is about 0.250, giving
        // roughly 1001x1001. A zero declared side leaves 1.0.
        while (widthF * scaleFactor > widthLimit || heightF * scaleFactor > heightLimit) {
            scaleFactor *= 0.95F;
        }
        Logger4.debug("UriImage", "getOrientation:false");
        StringBuilder builder = new StringBuilder("getResizedBitmap: wlimit=");
        builder.append(widthLimit);
        builder.append(", hlimit=");
        InlineHelpers.appendIntPairs(heightLimit, width, ", sizeLimit=10485760, width=", ", height=", builder);
        Logger4.print("UriImage", builder.append(height).append(", initialScaleFactor=").append(scaleFactor)
                .append(", orientation=0, mimeType=").append(mimeType).toString());
        InputStream uriStream = null;
        ByteArrayOutputStream outputStream = null;
        try {
            int sampleSize = 1;
            // inSampleSize doubles until the declared size divided by it fits both limits.
            // Example: 4000x4000 with limits 1920 by 1024 goes 1, 2, 4, since 4000/4 = 1000 fits
            // both.
            while (width / sampleSize > widthLimit || height / sampleSize > heightLimit) {
                sampleSize *= 2;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            int decodeAttempts = 1;
            Bitmap bitmap = null;
            while (true) {
                // The stream is reopened for each attempt because a decode consumes it.
                uriStream = context.getContentResolver().openInputStream(uri);
                options.inSampleSize = sampleSize;
                try {
                    adaptWideColor(options);
                    bitmap = BitmapFactory.decodeStream(uriStream, null, options);
                } catch (OutOfMemoryError e) {
                    Logger4.info("UriImage",
                            "getResizedBitmap: img too large to decode (OutOfMemoryError), may try with larger sampleSize. Current sampleSize="
                            + sampleSize);
                    sampleSize *= 2;
                    decodeAttempts++;
                    closeStream(uriStream);
                    // Up to three decodes are tried, and each OutOfMemoryError doubles the sample
                    // size; after the third the method gives up with EMPTY_BYTES. A null bitmap
                    // also returns EMPTY_BYTES.
                    if (decodeAttempts < 4) {
                        continue;
                    }
                    Logger4.print("UriImage", "getResizedImageData: gave up after too many attempts to resize");
                    return result;
                }
                closeStream(uriStream);
                if (bitmap == null) {
                    return result;
                }
                break;
            }
            int attempt = 1;
            int quality = 95;
            while (true) {
                try {
                    // On the first try outputStream is null, so only the decoded size that
                    // BitmapFactory stored in outWidth and outHeight is checked against the
                    // limits. On later tries an oversized previous result also triggers rescaling.
                    // The target size comes from the declared dimensions times scaleFactor.
                    if (options.outWidth > widthLimit || options.outHeight > heightLimit
                            || (outputStream != null && outputStream.size() > 10485760)) {
                        int scaledWidth = (int) (widthF * scaleFactor);
                        int scaledHeight = (int) (heightF * scaleFactor);
                        Logger4.print("UriImage", "getResizedImageData: retry scaling using Bitmap.createScaledBitmap: width="
                                + scaledWidth + ", height=" + scaledHeight);
                        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledWidth, scaledHeight, false);
                        // createScaledBitmap can return the same object when the size already
                        // matches, so the old bitmap is recycled only when a new one has replaced
                        // it.
                        if (bitmap != scaledBitmap) {
                            bitmap.recycle();
                            bitmap = scaledBitmap;
                        }
                        if (bitmap == null) {
                            Logger4.print("UriImage", "Bitmap.createScaledBitmap returned NULL!");
                            return result;
                        }
                    }
                    if (outputStream != null) {
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            Logger4.error("UriImage", "io error");
                        }
                    }
                    outputStream = new ByteArrayOutputStream();
                    Bitmap.CompressFormat format;
                    if (mimeType.equals("image/webp")) {
                        format = Bitmap.CompressFormat.WEBP_LOSSY;
                    } else if (mimeType.equals("image/png")) {
                        format = Bitmap.CompressFormat.PNG;
                    } else {
                        format = Bitmap.CompressFormat.JPEG;
                    }
                    bitmap.compress(format, quality, outputStream);
                    int size = outputStream.size();
                    if (size > 10485760) {
                        // Quality is scaled by the limit over the size, with a floor of 50.
                        // Example: quality 95 and 12582912 bytes give 95*10485760/12582912 = 79,
                        // while 20971520 bytes would give 47, raised to 50. Quality never rises
                        // above 95, so the product stays below Integer.MAX_VALUE.
                        int newQuality = quality * 10485760 / size;
                        quality = 50;
                        if (newQuality >= 50) {
                            quality = newQuality;
                        }
                        Logger4.print("UriImage", "getResizedImageData: compress(2) w/ quality=" + quality);
                        try {
                            outputStream.close();
                        } catch (IOException e) {
                            Logger4.error("UriImage", "io error");
                        }
                        outputStream = new ByteArrayOutputStream();
                        bitmap.compress(format, quality, outputStream);
                    }
                } catch (OutOfMemoryError e) {
                    // An OutOfMemoryError during scaling or compressing is logged, and the loop
                    // continues with the next, smaller scale factor.
                    Logger4.info("UriImage",
                            "getResizedImageData - image too big (OutOfMemoryError), will try  with smaller scale factor, current scale factor: "
                            + scaleFactor);
                }
                int currentSize = outputStream == null ? 0 : outputStream.size();
                Logger4.print("UriImage", "attempt=" + attempt + " size=" + currentSize + " width=" + (widthF * scaleFactor)
                        + " height=" + (heightF * scaleFactor) + " scaleFactor=" + scaleFactor + " quality=" + quality);
                // Each further try uses three quarters of the scale and keeps the quality reached
                // so far.
                scaleFactor *= 0.75F;
                attempt++;
                // At most three compression tries run. If the third result is still missing or
                // above 10485760 bytes, EMPTY_BYTES is returned after the bitmap is recycled.
                boolean tooBig = outputStream == null || outputStream.size() > 10485760;
                if (tooBig && attempt < 4) {
                    continue;
                }
                bitmap.recycle();
                if (tooBig) {
                    int actualSize = outputStream == null ? 0 : outputStream.size();
                    Logger4.print("UriImage",
                            "getResizedImageData returning NULL because the result is too big:  requested max: 10485760 actual: "
                            + actualSize);
                }
                byte[] bytes = outputStream == null ? result : outputStream.toByteArray();
                if (!tooBig) {
                    result = bytes;
                }
                return result;
            }
        } catch (FileNotFoundException e) {
            // A missing uri, or an OutOfMemoryError outside the inner catches, ends with
            // EMPTY_BYTES.
            Logger4.error("UriImage", "file not found error" + uri);
        } catch (OutOfMemoryError e) {
            Logger4.error("UriImage", "out of memory error");
        } finally {
            closeStream(uriStream);
            closeStream(outputStream);
        }
        return result;
    }

    /**
     * Returns the urlCollect folder beside the note cache under the public Downloads directory.
     * Only the note folder is created beforehand, so callers that write into the returned folder
     * must create it themselves.
     */
    public static File getUrlCollectDir(Context context) {
        ensureAttachFileDirExists(context);
        return new File(Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local/urlCollect/");
    }

    /**
     * Writes htmlContent as UTF-8 to fileName inside the uuid folder of the note cache. It returns
     * folderPath, a separator and fileName, or null on an IOException or when the file is absent
     * afterwards. Unlike textToTempFile, it does not check uuid and lets the caller pick the file
     * name.
     */
    public static String htmlContentToFile(String uuid, String htmlContent, String fileName) {
        String folderPath = MessageFormats.appendTriple(new StringBuilder().append(Environment.getExternalStorageDirectory()).append(File.separator),
                Environment.DIRECTORY_DOWNLOADS, "/.com.hihonor.collectcenter/cache/data/local/note/", uuid);
        File htmlFile = new File(folderPath, fileName);
        File parentFile = htmlFile.getParentFile();
        // Creates the file's own parent, so a fileName with subfolders such as a/b.html also
        // works.
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        try (BufferedWriter bufferedWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(htmlFile), StandardCharsets.UTF_8))) {
            bufferedWriter.write(htmlContent);
        } catch (IOException e2) {
            Logger4.errorWithThrowable(TAG, "htmlContentConvertToFile exception!", e2);
            return null;
        } catch (Exception e3) {
            Logger4.error(TAG, "textConvertToTxt exception!");
        }
        if (htmlFile.exists()) {
            return MessageFormats.appendPair(File.separator, fileName, MiscUtils2.startBuilder(folderPath));
        }
        return null;
    }

    /**
     * Case-sensitive prefix test: image/png gives true, while IMAGE/PNG and an empty or null
     * string give false.
     */
    public static boolean isImageMimeType(String str) {
        return !TextUtils.isEmpty(str) && str.startsWith("image/");
    }

    /**
     * Moves a directory tree to file2, which must not exist yet. A rename is tried first; when it
     * fails, which File.renameTo may do across file systems, the tree is copied and the source
     * deleted.
     */
    public static void moveDirectory(File file, File file2) {
        if (!file.exists()) {
            Logger4.info(TAG, "moveDirectory failed,srcDir not exist");
            return;
        }
        if (!file.isDirectory()) {
            Logger4.info(TAG, "moveDirectory failed,srcDir is not dir");
            return;
        }
        if (file2.exists()) {
            Logger4.info(TAG, "moveDirectory failed,destDir exist");
            return;
        }
        boolean renameTo = file.renameTo(file2);
        if (!renameTo) {
            try {
                // A destination inside the source, such as src/sub, is refused before any copying.
                if (file2.getCanonicalPath().startsWith(file.getCanonicalPath() + File.separator)) {
                    Logger4.info(TAG, "moveDirectory failed,destDir exist");
                    return;
                }
                copyDirectory(file, file2);
                // The source is deleted after copyDirectory returns; copyDirectory reports
                // problems only through logs.
                deleteRecursively(file.toPath().toString());
            } catch (IOException e2) {
                Logger4.error(TAG, "moveDirectory FileNotFoundException");
            }
        }
    }

    /**
     * Moves a regular file to file2, which must not exist. A rename is tried first; otherwise the
     * file is copied and checked, and then the source is deleted.
     */
    public static void moveFile(File file, File file2) {
        if (!file.exists()) {
            Logger4.info(TAG, "moveFile failed,srcFile not exist");
            return;
        }
        if (file.isDirectory()) {
            Logger4.info(TAG, "moveFile failed,srcFile is directory");
            return;
        }
        if (file2.exists()) {
            Logger4.info(TAG, "moveFile failed,destFile exist");
            return;
        }
        if (file2.isDirectory()) {
            Logger4.info(TAG, "moveFile failed,destFile is directory");
            return;
        }
        boolean renameTo = file.renameTo(file2);
        if (!renameTo) {
            doCopyFile(file, file2);
            // The copy counts as done only when the target exists with the source's length;
            // otherwise the source is kept and the method returns.
            if (!file2.exists() || file2.length() != file.length()) {
                Logger4.info(TAG, "moveFile failed,copy incomplete");
                return;
            }
            // When the source cannot be deleted, both copies remain and the failure is only
            // logged.
            if (file.delete()) {
                return;
            }
            Logger4.info(TAG, "moveFile failed,destFile is directory");
        }
    }

    /**
     * True when no row of item type itemType has this path with device_udid NULL, is_delete 0 and hide
     * 0; any matching row gives false.
     */
    public static boolean isPathUnused(int itemType, AppDatabase appDatabase, String path) {
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao();
        // Placeholder 1 takes itemType and placeholder 2 the path. In SQL a comparison with NULL
        // is never true, so a null path matches no row and the method returns true.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM workspace_item WHERE item_type = ?  AND device_udid IS NULL AND path = ? AND is_delete = 0 AND hide = 0 ", 2);
        acquire.bindLong(1, itemType);
        if (path == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, path);
        }
        RoomDatabase roomDatabase = dao.__db;
        // Room's check that this blocking query does not run inside a suspending transaction.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, acquire);
        ArrayList arrayList;
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "pws_uuid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "sub_item_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "parent_uuid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "folder_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "path");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "uri");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCursor, "text");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_type");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_pkg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_desc");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hashcode");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryCursor, "exist");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(queryCursor, "mark");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(queryCursor, "status");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail2");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(queryCursor, "index_time");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(queryCursor, "note_uuid");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(queryCursor, "ratio");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(queryCursor, "extra_json");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(queryCursor, "has_note");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_activity");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(queryCursor, "category");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(queryCursor, "label");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(queryCursor, "request_collection");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(queryCursor, "rawUserData");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(queryCursor, "relateUuid");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(queryCursor, "bills");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(queryCursor, "struct_info");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(queryCursor, "app_uid");
            // Every column is mapped into an entity, though only the number of rows decides the
            // result.
            arrayList = new ArrayList(queryCursor.getCount());
            while (queryCursor.moveToNext()) {
                WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = queryCursor.getLong(columnIndexOrThrow);
                workSpaceItemEntity.item_uuid = queryCursor.isNull(columnIndexOrThrow2) ? null : queryCursor.getString(columnIndexOrThrow2);
                workSpaceItemEntity.pws_uuid = queryCursor.isNull(columnIndexOrThrow3) ? null : queryCursor.getString(columnIndexOrThrow3);
                workSpaceItemEntity.item_type = queryCursor.getInt(columnIndexOrThrow4);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(columnIndexOrThrow5);
                workSpaceItemEntity.item_name = queryCursor.isNull(columnIndexOrThrow6) ? null : queryCursor.getString(columnIndexOrThrow6);
                workSpaceItemEntity.parent_uuid = queryCursor.isNull(columnIndexOrThrow7) ? null : queryCursor.getString(columnIndexOrThrow7);
                workSpaceItemEntity.position = queryCursor.getLong(columnIndexOrThrow8);
                workSpaceItemEntity.folder_count = queryCursor.getInt(columnIndexOrThrow9);
                workSpaceItemEntity.path = queryCursor.isNull(columnIndexOrThrow10) ? null : queryCursor.getString(columnIndexOrThrow10);
                workSpaceItemEntity.uri = queryCursor.isNull(columnIndexOrThrow11) ? null : queryCursor.getString(columnIndexOrThrow11);
                workSpaceItemEntity.text = queryCursor.isNull(columnIndexOrThrow12) ? null : queryCursor.getString(columnIndexOrThrow12);
                workSpaceItemEntity.update_time = queryCursor.getLong(columnIndexOrThrow13);
                workSpaceItemEntity.from_type = queryCursor.getInt(columnIndexOrThrow14);
                workSpaceItemEntity.from_pkg = queryCursor.isNull(columnIndexOrThrow15) ? null : queryCursor.getString(columnIndexOrThrow15);
                workSpaceItemEntity.from_desc = queryCursor.isNull(columnIndexOrThrow16) ? null : queryCursor.getString(columnIndexOrThrow16);
                workSpaceItemEntity.hashcode = queryCursor.isNull(columnIndexOrThrow17) ? null : queryCursor.getString(columnIndexOrThrow17);
                workSpaceItemEntity.exist = queryCursor.getInt(columnIndexOrThrow18);
                workSpaceItemEntity.mark = queryCursor.isNull(columnIndexOrThrow19) ? null : queryCursor.getString(columnIndexOrThrow19);
                workSpaceItemEntity.is_delete = queryCursor.getInt(columnIndexOrThrow20);
                workSpaceItemEntity.status = queryCursor.getInt(columnIndexOrThrow21);
                workSpaceItemEntity.device_udid = queryCursor.isNull(columnIndexOrThrow22) ? null : queryCursor.getString(columnIndexOrThrow22);
                workSpaceItemEntity.thumbnail = queryCursor.isNull(columnIndexOrThrow23) ? null : queryCursor.getString(columnIndexOrThrow23);
                workSpaceItemEntity.thumbnail2 = queryCursor.isNull(columnIndexOrThrow24) ? null : queryCursor.getString(columnIndexOrThrow24);
                workSpaceItemEntity.mDirty = queryCursor.getInt(columnIndexOrThrow25);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(columnIndexOrThrow26);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(columnIndexOrThrow27);
                workSpaceItemEntity.mHide = queryCursor.getLong(columnIndexOrThrow28);
                workSpaceItemEntity.note_uuid = queryCursor.isNull(columnIndexOrThrow29) ? null : queryCursor.getString(columnIndexOrThrow29);
                workSpaceItemEntity.ratio = queryCursor.getFloat(columnIndexOrThrow30);
                workSpaceItemEntity.mExtraJson = queryCursor.isNull(columnIndexOrThrow31) ? null : queryCursor.getString(columnIndexOrThrow31);
                workSpaceItemEntity.has_note = queryCursor.getInt(columnIndexOrThrow32);
                workSpaceItemEntity.create_time = queryCursor.getLong(columnIndexOrThrow33);
                workSpaceItemEntity.from_activity = queryCursor.isNull(columnIndexOrThrow34) ? null : queryCursor.getString(columnIndexOrThrow34);
                workSpaceItemEntity.category = queryCursor.isNull(columnIndexOrThrow35) ? null : queryCursor.getString(columnIndexOrThrow35);
                workSpaceItemEntity.label = queryCursor.isNull(columnIndexOrThrow36) ? null : queryCursor.getString(columnIndexOrThrow36);
                workSpaceItemEntity.request_collection = queryCursor.getInt(columnIndexOrThrow37);
                workSpaceItemEntity.rawUserData = queryCursor.isNull(columnIndexOrThrow38) ? null : queryCursor.getString(columnIndexOrThrow38);
                workSpaceItemEntity.relatedUuid = queryCursor.isNull(columnIndexOrThrow39) ? null : queryCursor.getString(columnIndexOrThrow39);
                workSpaceItemEntity.bills = queryCursor.isNull(columnIndexOrThrow40) ? null : queryCursor.getString(columnIndexOrThrow40);
                workSpaceItemEntity.struct_info = queryCursor.isNull(columnIndexOrThrow41) ? null : queryCursor.getString(columnIndexOrThrow41);
                workSpaceItemEntity.app_uid = queryCursor.getInt(columnIndexOrThrow42);
                arrayList.add(workSpaceItemEntity);
            }
        } finally {
            // Closing the cursor and releasing the query in finally frees both even when a column
            // lookup throws.
            queryCursor.close();
            acquire.release();
        }
        if (arrayList.size() == 0) {
            Logger4.info(TAG, "path be used by other item.");
            return true;
        }
        return false;
    }

    /**
     * Reads the text at the URI string str line by line and returns it, or null on an IOException.
     * Line breaks are dropped: a file holding a and b on two lines returns ab. The reader uses the
     * platform default charset.
     */
    public static String readTextFromUri(Context context, String str) {
        try (InputStream openInputStream = context.getContentResolver().openInputStream(Uri.parse(str))) {
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(openInputStream));
            StringBuilder sb = new StringBuilder();
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
            }
            bufferedReader.close();
            return sb.toString();
        } catch (IOException e2) {
            Logger4.error(TAG, "getBitmapByUri IOException");
            return null;
        }
    }

    /**
     * Deletes the tree at path with FileDeletingVisitor, then the root itself. A missing path does
     * nothing. Any IOException is only logged, including the one Files.delete throws if the root
     * is not empty.
     */
    public static void removeDirectory(Path path) {
        if (Files.exists(path)) {
            try {
                Files.walkFileTree(path, new FileDeletingVisitor());
                Files.delete(path);
            } catch (IOException e2) {
                Logger4.debug(TAG, "removeOldDir,remove old dir failed,io exception");
            }
        }
    }

    /**
     * The hex SHA-256 of value followed by deviceId, so that the same user gives the same id on
     * one device and another id elsewhere. An empty value or a digest failure gives "".
     */
    public static String encodeWithDeviceId(String value, String deviceId) {
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(value.getBytes(StandardCharsets.UTF_8));
            // A null deviceId is skipped, so the result is then the SHA-256 of value alone.
            if (deviceId != null) {
                digest.update(deviceId.getBytes(StandardCharsets.UTF_8));
            }
            return DisplayUtils.encodeHex(digest.digest());
        } catch (NoSuchAlgorithmException e) {
            Logger4.error(TAG, "encodeWithDeviceId no SHA-256");
            return "";
        }
    }
}
