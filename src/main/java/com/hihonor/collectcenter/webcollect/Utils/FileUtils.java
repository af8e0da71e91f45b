/*
 * Keeps note attachments and text files in a hidden cache directory under the shared Downloads
 * folder, one subdirectory per note id, and adds reading, cleanup and bitmap decoding helpers.
 * Byte writes go through copyBytesToAttach, which checks free space with isStorageFull and then
 * calls createCurAttachFile, which gets the per-note folder from getAttachRootDir and
 * getAttachFileDir; the text writers build the same folder through getCollectCenterNotePath. File
 * copies use one FileChannel.transferTo call, either between two files or from a content URI's
 * descriptor. deleteUnavailableFile reads a note's stored attachment paths from the database and
 * deletes the files under that note's folder whose paths are not among them. Image helpers apply
 * an sRGB fallback before BitmapFactory decoding and hand resizing to FileUtils2.
 */
package com.hihonor.collectcenter.webcollect.Utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.os.StatFs;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.channels.FileChannel;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.AppLogger;
import unnamed.AttachmentInfo;
import unnamed.FileUtils2;

/**
 * Every member is static and every field is a static final constant, so the helpers share no
 * mutable state; the one shared resource is the note directory on external storage, which several
 * methods rebuild from the same literal path.
 */
public class FileUtils {
    public static final long BIG_LENG = 500 * 1024 * 1024;
    public static final long PIC_BIG_LENG = 100 * 1024 * 1024;
    /**
     * getFileSizeByPath leaves files whose names start with this prefix out of a note's total
     * size.
     */
    public static final String RECORD_MERGE_PREFIX = "record_merge_";
    private static final String TAG = "FileUtils";
    /**
     * Fallback name that fileNameFilter returns when the input is empty or every character is
     * stripped.
     */
    private static final String PRE_NAME = "collectCenter";
    private static final String ATTACH_IMAGE_PREFIX = "image/";
    private static final String ATTACH_VIDEO_PREFIX = "video/";
    /**
     * Shared zero-length result that getResizeImageBytes returns for rejected input; having no
     * elements, it has no content a caller could change.
     */
    public static final byte[] BYTE_ZERO = new byte[0];
    public static final int MINIMUM_IMAGE_COMPRESSION_QUALITY = 50;
    public static final int IMAGE_COMPRESSION_QUALITY = 95;
    /**
     * Threshold for isStorageFull: 10 * 1024 * 1024 = 10,485,760 free bytes.
     */
    public static final int MIN_AVAILABLE_STORAGE = 10 * 1024 * 1024;
    public static final int MAX_IMAGE_WIDTH = 1024;
    public static final int MAX_IMAGE_HEIGHT = 1920;
    /**
     * getResizeImageBytes rejects any image whose recorded width is above this, returning
     * BYTE_ZERO.
     */
    public static final int MAX_WIDTH = 10240;
    public static final int MAX_HEIGHTLIMITSCALE = 10;
    public static final int DOUBLE = 2;

    /**
     * Only a null context stops creation; the context is otherwise not read, and a failed mkdirs
     * is logged but not reported, so callers get no signal.
     */
    private static void ensureAttachFileDirExists(Context context) {
        // create directory
        if (context == null) {
            return;
        }
        // Built from the same Downloads root and literal subpath as getAttachFileDir,
        // getCollectCenterNotePath and deleteUnavailableFile; moving the location means changing
        // each of them.
        String externalStorageDirectory =
                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        File fileDir = new File(externalStorageDirectory, "/.com.hihonor.collectcenter/cache/data/local/note/");
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                AppLogger.error(TAG, "mk image dir failed");
            }
        }
    }

    /**
     * Whether an extension (without the dot, any case) is one of the image formats the summary
     * client uploads as IMAGE. An empty extension is not.
     */
    public static boolean isValidImageFormat(String extension) {
        if (extension == null || extension.isEmpty()) {
            return false;
        }
        // Lower-casing with Locale.ROOT keeps matching independent of the device locale, e.g.
        // "TIF" still becomes "tif" where a Turkish locale would give a dotless i.
        switch (extension.toLowerCase(java.util.Locale.ROOT)) {
            case "jpg": case "jpeg": case "png": case "gif": case "bmp": case "webp":
            case "tiff": case "tif": case "ico": case "svg": case "heic": case "heif":
                return true;
            default:
                return false;
        }
    }

    /**
     * getAttachFileDir
     *
     * @param context context
     * @return File
     */
    public static File getAttachFileDir(Context context) {
        // The returned File names the directory whether or not creation succeeded, and with a null
        // context no creation is attempted at all.
        ensureAttachFileDirExists(context);
        String externalStorage =
                Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        return new File(externalStorage, "/.com.hihonor.collectcenter/cache/data/local/note/");
    }

    /**
     * getAttachRootDir
     *
     * @param context context
     * @param uuid    uuid
     * @return File
     */
    public static File getAttachRootDir(Context context, String uuid) {
        // String concatenation turns a null uuid into the literal segment "null"; the mkdirs
        // result is ignored, so the returned directory may not exist.
        File file = new File(FileUtils.getAttachFileDir(context) + "/" + uuid);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file;
    }

    /**
     * copyBytesToAttach
     *
     * @param context       context
     * @param bytes         bytes
     * @param fileName      fileName
     * @param currentNoteId currentNoteId
     * @return String
     */
    public static String copyBytesToAttach(Context context, byte[] bytes, String fileName, String currentNoteId) {
        long startTime = System.currentTimeMillis();
        // These three guards run before any disk access, so a null return in these cases means
        // this call created nothing.
        if (context == null) {
            return null;
        }
        if (isStorageFull(context)) {
            return null;
        }

        if (bytes == null) {
            return null;
        }
        FileOutputStream fos = null;
        try {
            if (TextUtils.isEmpty(fileName)) {
                // Date text has one-second precision, so a random suffix keeps unnamed writes for
                // the same note in the same second on separate files.
                fileName = new Date().toString() + "_" + UUID.randomUUID();
            }
            // createCurAttachFile creates the per-note directory and reuses an existing file of
            // the same name, so a repeated name overwrites that file.
            File file = createCurAttachFile(context, currentNoteId, fileName);
            if (file == null) {
                return null;
            }
            // FileOutputStream truncates the file first, so a shorter payload leaves none of the
            // old bytes behind.
            fos = new FileOutputStream(file);
            fos.write(bytes, 0, bytes.length);
            // Both permission calls pass ownerOnly true, granting read and write to the owner
            // only; only the write result is checked, and a failure is just logged.
            file.setReadable(true, true);
            final boolean isWritable = file.setWritable(true, true);
            if (!isWritable) {
                AppLogger.error(TAG, "set image file permission failed");
            }
            // Success returns the canonical path, with symlinks and relative parts resolved; the
            // finally block still closes the stream after this return.
            return file.getCanonicalPath();
        } catch (FileNotFoundException ex) {
            AppLogger.warn(TAG, "copyBytesToCache, FileNotFoundException");
        } catch (IOException ex) {
            AppLogger.warn(TAG, "copyBytesToCache, IOException");
        } finally {
            FileUtils2.closeStream(fos);
        }
        // Reached only after a caught exception, since the success path returns earlier, so timing
        // is logged only for failed writes.
        AppLogger.error(TAG, "Copy image bytes to file, usage: " + (System.currentTimeMillis() - startTime));
        return null;
    }

    /**
     * copyFile
     *
     * @param srcFile  srcFile
     * @param destFile destFile
     */
    public static void copyFile(File srcFile, File destFile) {
        // Null arguments and a missing source both return silently; being void, the method gives
        // callers no outcome.
        if (srcFile == null || destFile == null) {
            return;
        }
        if (!srcFile.exists()) {
            AppLogger.debug(TAG, "intent to copy file but the source or the target is not available!");
            return;
        }

        // When createNewFile throws, the exception is logged and the copy below still runs; only a
        // false return stops it.
        if (!destFile.exists()) {
            try {
                final boolean hasCreateTarget = destFile.createNewFile();
                if (!hasCreateTarget) {
                    AppLogger.warn(TAG, "create file fail");
                    return;
                }
            } catch (IOException ex) {
                AppLogger.warn(TAG, "create target file failed when copy file");
            }
        }
        long startTime = System.currentTimeMillis();
        // Passing true asks nioCopyFile to grant owner read and write on the target when missing;
        // its boolean result is not used here.
        nioCopyFile(srcFile, destFile, true);
        AppLogger.error(TAG, "Copy image bytes to file, usage: " + (System.currentTimeMillis() - startTime));
    }

    /**
     * createCurAttachFile
     *
     * @param context  context
     * @param uuid     uuid
     * @param fileName fileName
     * @return File
     */
    public static File createCurAttachFile(Context context, String uuid, String fileName) {
        // An empty name yields null before any directory is touched; copyBytesToAttach fills in a
        // name first, so it never reaches this branch.
        if (TextUtils.isEmpty(fileName)) {
            return null;
        }
        // getAttachRootDir creates the note's subdirectory as a side effect, even if creating the
        // file then fails.
        File attachFile = new File(FileUtils.getAttachRootDir(context, uuid), fileName);
        if (!attachFile.exists()) {
            boolean isCreateSucc;
            try {
                // The file is returned even when createNewFile reports false, as happens when it
                // appeared in between; only an IOException gives null.
                isCreateSucc = attachFile.createNewFile();
                AppLogger.error(TAG, "createCurAttachFile success = " + isCreateSucc);
                return attachFile;
            } catch (IOException e) {
                AppLogger.info(TAG, "createCurAttachFile  attach create fail");
                return null;
            }
        }
        return attachFile;
    }

    /**
     * nioCopyFile
     *
     * @param source         源文件
     * @param target         目标文件
     * @param copyPermission 是否设置目标文件读写权限
     * @return true/false
     */
    public static boolean nioCopyFile(File source, File target, boolean copyPermission) {
        if (source == null || target == null) {
            return false;
        }
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel readChannel = null;
        FileChannel writeChannel = null;
        try {
            // Opening the output stream creates or truncates the target before any byte is read,
            // so a later failure leaves an empty or partial target.
            inStream = new FileInputStream(source);
            outStream = new FileOutputStream(target);

            readChannel = inStream.getChannel();
            writeChannel = outStream.getChannel();
            if (readChannel != null) {
                // One transferTo call copies from position 0 for the source's size; a zero count,
                // which is what an empty source gives, makes the method return false even though
                // the target was already opened.
                long readChannelRes = readChannel.transferTo(0, readChannel.size(), writeChannel);
                if (readChannelRes == 0) {
                    AppLogger.warn(TAG, "nioCopyFile readChannel transferTo result = " + readChannelRes);
                    return false;
                }
            }
            // With copyPermission, read and write go to the owner only and only when missing; the
            // write result is logged, the read result is ignored.
            if (copyPermission && !target.canRead()) {
                target.setReadable(true, true);
            }
            if (copyPermission && !target.canWrite()) {
                final boolean isWritable = target.setWritable(true, true);
                AppLogger.error(TAG, "set image file permission result = " + isWritable);
            }
        } catch (FileNotFoundException ex) {
            AppLogger.info(TAG, "nioCopyFile, FileNotFoundException");
            return false;
        } catch (IOException ex) {
            AppLogger.info(TAG, "copyImageFile, IOException");
            return false;
        } finally {
            // Channels and streams are closed through FileUtils2.closeStream in finally, so they
            // are released on every return path, including the early false return.
            FileUtils2.closeStream(readChannel);
            FileUtils2.closeStream(inStream);
            FileUtils2.closeStream(outStream);
            FileUtils2.closeStream(writeChannel);
        }
        return true;
    }

    /**
     * 删除无用文件
     *
     * @param currId 需保留的文件路径
     * @param path   根目录
     */
    public static void deleteNoteFileNotInPaths(List<String> currId, String path) {
        // Keep-list entries are compared with File.getPath() strings by exact equality, so a
        // stored path must have the same form, with the same separators and no trailing slash, to
        // protect a file.
        if (path == null || currId == null) {
            AppLogger.info(TAG, "path is null");
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            if (file.isDirectory()) {
                // A child whose path is in the keep list is skipped with its whole subtree.
                // Example: keep ["/n/a.png"] and root "/n" holding a.png and b.png: a.png is
                // skipped, and the recursive call on "/n/b.png" deletes it.
                File[] list = file.listFiles();
                if (list != null && list.length != 0) {
                    for (File inFile : list) {
                        if (!currId.contains(inFile.getPath())) {
                            deleteNoteFileNotInPaths(currId, inFile.getPath());
                        }
                    }
                }
            }
            // Only regular files are deleted; directories, including the root and emptied
            // subdirectories, stay. The delete result is not checked and the log line is written
            // either way.
            if (!currId.contains(file.getPath())) {
                if (file.isFile()) {
                    file.delete();
                    AppLogger.info(TAG,"CLEAN_NOTE_ATTACH : " + file.getPath());
                }
            }
        } else {
            AppLogger.info(TAG, "file not exist");
        }
    }

    public static void deleteUnavailableFile(Context activity, String uuid) {
        if (activity == null) {
            return;
        }
        // Reads the stored attachment paths for this note from the database; a null context
        // returns before any query.
        AppDatabase instance = AppDatabase.getInstance(activity);
        ArrayList<String> strings = instance.attachDao().getAttachPaths(uuid);
        // The base string ends with "/" and File.separator adds another; java.io.File collapses
        // the doubled slash, so child paths are compared in single-slash form.
        String path = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS
                + "/.com.hihonor.collectcenter/cache/data/local/note/" + File.separator + uuid;
        deleteNoteFileNotInPaths(strings, path);
    }

    /**
     * isStorageFull
     *
     * @param context 上下文
     * @return true:数据空间不足
     */
    public static boolean isStorageFull(Context context) {
        // Example: 4096-byte blocks with 2000 available give 8,192,000 bytes, below 10,485,760, so
        // storage counts as full. The context argument is not read.
        long availableSize = 0L;
        File dataStorage = Environment.getExternalStorageDirectory();
        try {
            StatFs statFs = new StatFs(dataStorage.getPath());
            long blockSize = statFs.getBlockSizeLong();
            availableSize = blockSize * statFs.getAvailableBlocksLong();
            AppLogger.debug(TAG, "Current data storage available size: " + availableSize);
            return availableSize < MIN_AVAILABLE_STORAGE;
        } catch (IllegalArgumentException e) {
            AppLogger.warn(TAG, "isStorageFull : IllegalArgumentException");
            // When StatFs rejects the path, storage is reported as not full, so callers go on
            // writing.
            return false;
        }
    }

    /**
     * getFileSizeByPath
     *
     * @param rootDirPath 根目录
     * @return 返回文件大小
     */
    public static long getFileSizeByPath(String rootDirPath) {
        File rootDir = new File(rootDirPath);
        if (!rootDir.exists()) {
            AppLogger.warn(TAG, "getFileSizeByUri rootDir is not exist");
            return 0;
        }
        if (!rootDir.isDirectory()) {
            AppLogger.warn(TAG, "getFileSizeByUri rootDir is not Directory");
            return 0;
        }
        // Only direct children are summed; nested directories are not walked, and a directory's
        // own length is not the total of its contents.
        File[] files = rootDir.listFiles();
        if (files == null || files.length <= 0) {
            AppLogger.warn(TAG, "getFileSizeByUri rootDir has not file");
            return 0;
        }
        long fileSize = 0;
        for (File subFile : files) {
            // 跳过录音合并文件
            if (subFile == null || subFile.getName().startsWith(RECORD_MERGE_PREFIX)) {
                // Null entries and merge-prefixed files add nothing; e.g. a.m4a of 100 bytes,
                // record_merge_1.m4a of 500 and b.jpg of 50 sum to 150.
                AppLogger.warn(TAG, "getFileSizeByPath record merged file, skip length:");
            } else {
                fileSize = fileSize + subFile.length();
            }
        }
        return fileSize;
    }

    public static String htmlContentConvertToFile(String uuid, String htmlContent, String fileName) {
        // fileName may contain subdirectory parts, which is why the file's parent, not just the
        // note folder, is created.
        String folderPath = getCollectCenterNotePath(uuid);
        File htmlFile = new File(folderPath, fileName);
        File parentFile = htmlFile.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        // Try-with-resources closes the writer before the stream, flushing the buffered UTF-8 text
        // into the file.
        try (FileOutputStream fos = new FileOutputStream(htmlFile);
             BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8))) {
            bw.write(htmlContent);
        } catch (IOException ex) {
            AppLogger.error(TAG, "htmlContentConvertToFile exception!", ex);
            return null;
        } catch (Exception ex) {
            AppLogger.info(TAG, "textConvertToTxt exception!");
        }
        // An IOException returns null, but any other exception, such as a null htmlContent, is
        // only logged and falls through here, so an empty or partial file still yields its path.
        if (htmlFile.exists()) {
            // The path is rebuilt from folderPath and fileName rather than read from htmlFile, so
            // it keeps the separators as given.
            return folderPath + File.separator + fileName;
        } else {
            return null;
        }
    }

    public static String textConvertToTempFile(String uuid, String content, String fileName) {
        if (TextUtils.isEmpty(uuid)) {
            AppLogger.warn(TAG, "textConvertToTempFile fail,uuid is null");
            return null;
        }
        // The millisecond timestamp keeps names apart: fileName "draft" at 123 ms gives
        // "draft123_temp.txt"; a null fileName becomes the text "null" through concatenation.
        String generateFileName = fileName + System.currentTimeMillis() + "_temp.txt";
        String folderPath = getCollectCenterNotePath(uuid);
        // 校验文件夹
        boolean isAvailable = FileUtils2.prepareDirectory(folderPath);
        // When FileUtils2.prepareDirectory reports the folder unusable, null is returned before
        // any file is opened.
        if (!isAvailable) {
            AppLogger.info(TAG, "textConvertToTempFile fail,folder not exist or context is null");
            return null;
        }
        return textConvertToTempFile(uuid, content, generateFileName, folderPath);
    }

    /**
     * Does not create folderPath; a missing folder makes FileOutputStream throw
     * FileNotFoundException, an IOException, so the method returns null.
     */
    public static String textConvertToTempFile(String uuid, String content, String fileName, String folderPath) {
        File file = new File(folderPath, fileName);
        try (FileOutputStream fos = new FileOutputStream(file);
             BufferedWriter bw = new BufferedWriter(new OutputStreamWriter(fos, StandardCharsets.UTF_8))) {
            bw.write(content);
        } catch (IOException ex) {
            AppLogger.error(TAG, "textConvertToTempFile exception!", ex);
            return null;
        } catch (Exception ex) {
            AppLogger.info(TAG, "textConvertToTxt exception!");
        }
        // As in htmlContentConvertToFile, a non-IO exception still returns the path when the file
        // exists.
        if (file.exists()) {
            return folderPath + File.separator + fileName;
        } else {
            return null;
        }
    }

    /**
     * The literal subpath already ends with "/", so the uuid is appended directly; a null uuid
     * gives a final segment "null".
     */
    private static String getCollectCenterNotePath(String uuid) {
        String uri;
        String collectCenterNotePath;
        uri = Environment.getExternalStorageDirectory() + File.separator + Environment.DIRECTORY_DOWNLOADS;
        collectCenterNotePath = "/.com.hihonor.collectcenter/cache/data/local/note/" + uuid;
        return uri + collectCenterNotePath;
    }

    public static String fileConvertToString(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return "";
        }
        StringBuilder contentBuilder = new StringBuilder();
        int bufferSize = 256 * 1024;
        byte[] buffer = new byte[bufferSize];
        int bytesRead;
        // 先读取全部字节再解码，避免多字节字符被缓冲区截断
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        try (InputStream inputStream = Files.newInputStream(Paths.get(fileName))) {
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, bytesRead);
            }
        } catch (IOException ex) {
            // On an IOException the bytes read so far are still decoded and returned, so a failed
            // or missing file gives partial text or "", never null.
            AppLogger.error(TAG, "fileConvertToString IOException");
        }
        contentBuilder.append(new String(outputStream.toByteArray(), StandardCharsets.UTF_8));
        return contentBuilder.toString();
    }

    public static String fileNameFilter(String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return PRE_NAME;
        }
        String rightFileName = fileName;
        // Removes each of \ / : * ? " < > |; e.g. "a:b?.txt" becomes "ab.txt", while "??" becomes
        // empty and PRE_NAME is returned.
        Pattern p = Pattern.compile("[\\\\/:*?\"<>|]");
        Matcher m = p.matcher(rightFileName);
        rightFileName = m.replaceAll("");
        if (TextUtils.isEmpty(rightFileName)) {
            rightFileName = PRE_NAME;
        }
        return rightFileName;
    }

    public static File copyFileByUri(Context context, Uri imageUri, File dstImageFile) {
        // With any null argument the destination is returned untouched, the same value a
        // successful copy returns.
        if (imageUri == null || dstImageFile == null || context == null) {
            return dstImageFile;
        }
        AppLogger.error(TAG, "copyFileByUri: from uri to " + dstImageFile.getName());
        FileInputStream inStream = null;
        FileOutputStream outStream = null;
        FileChannel readChannel = null;
        FileChannel writeChannel = null;
        ParcelFileDescriptor parcelFileDescriptor = null;
        try {
            // The destination is created before the URI is opened, so a later failure can leave an
            // empty file behind.
            if (!dstImageFile.exists() && !dstImageFile.createNewFile()) {
                AppLogger.warn(TAG, "create file fail");
                return null;
            }
            // Opening through the ContentResolver throws SecurityException when access to the URI
            // is not granted; that is caught below and gives null.
            parcelFileDescriptor = context.getContentResolver().openFileDescriptor(imageUri, "r");
            // When no descriptor is obtained, dstImageFile is still returned. A non-null result
            // does not mean any bytes were copied. Null is returned when the destination cannot
            // be created or a caught exception occurs.
            if (parcelFileDescriptor == null) {
                AppLogger.info(TAG, "openFileDescriptor failed");
            } else {
                FileDescriptor fileDescriptor = parcelFileDescriptor.getFileDescriptor();
                inStream = new FileInputStream(fileDescriptor);
                outStream = new FileOutputStream(dstImageFile);
                readChannel = inStream.getChannel();
                writeChannel = outStream.getChannel();
                if (readChannel != null) {
                    // Same single transferTo as nioCopyFile, but a zero count, as from an empty
                    // source, still returns dstImageFile.
                    long readChannelRes = readChannel.transferTo(0, readChannel.size(), writeChannel);
                    if (readChannelRes == 0) {
                        AppLogger.warn(TAG, "copyFileByUri readChannel transferTo result = " + readChannelRes);
                        return dstImageFile;
                    }
                }
            }
        } catch (FileNotFoundException ex) {
            AppLogger.info(TAG, "nioCopyFile, FileNotFoundException");
            return null;
        } catch (IOException ex) {
            AppLogger.info(TAG, "copyImageFile, IOException" + ex);
            return null;
        } catch (SecurityException ex) {
            AppLogger.info(TAG, "openFileDescriptor, SecurityException");
            return null;
        } finally {
            FileUtils2.closeStream(readChannel);
            FileUtils2.closeStream(inStream);
            FileUtils2.closeStream(outStream);
            FileUtils2.closeStream(writeChannel);
            // The ParcelFileDescriptor is closed last, after the streams built on its descriptor.
            FileUtils2.closeStream(parcelFileDescriptor);
        }
        return dstImageFile;
    }

    public static void adaptWideColor(BitmapFactory.Options options) {
        if (options == null) {
            return;
        }
        // When CollectionUtils reports no wide-colour support, decoding is forced to sRGB;
        // otherwise the caller's colour-space setting is kept.
        if (!CollectionUtils.isSupportWideColor()) {
            options.inPreferredColorSpace = ColorSpace.get(ColorSpace.Named.SRGB);
        }
    }

    public static Bitmap decodeStream(InputStream in, Rect outPadding, BitmapFactory.Options opts) {
        // A null opts is replaced with fresh defaults so the colour-space rule applies to every
        // decode.
        if (opts == null) {
            opts = new BitmapFactory.Options();
        }
        adaptWideColor(opts);
        return BitmapFactory.decodeStream(in, outPadding, opts);
    }

    /**
     * Same as the three-argument form with no padding output and default options.
     */
    public static Bitmap decodeStream(InputStream inputStream) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        adaptWideColor(options);
        return BitmapFactory.decodeStream(inputStream, null, options);
    }

    public static byte[] getResizeImageBytes(Context context, AttachmentInfo uriImage, Uri uri) {
        AppLogger.error(TAG, "getResizeImageBytes");
        // Null arguments and widths above MAX_WIDTH both give BYTE_ZERO, so callers cannot tell
        // these cases apart; other input is resized by FileUtils2.getResizeImageBytes.
        if (context == null || uriImage == null || uri == null) {
            return BYTE_ZERO;
        }
        // 算得宽、高改变的比例
        int width = uriImage.width;
        int height = uriImage.height;
        int minWidth = MAX_IMAGE_WIDTH;
        int minHeight = MAX_IMAGE_HEIGHT;
        if (width > MAX_WIDTH) {
            return BYTE_ZERO;
        }
        float heightScale = MAX_HEIGHTLIMITSCALE;
        if (width == 0 || height == 0) {
            heightScale = 1;
        } else {
            float longSide = height > width ? height : width;
            float shortSide = height > width ? width : height;
            float ratio = longSide / shortSide;
            if (Float.compare(ratio, DOUBLE) > 0) {
                if (!(ratio >= MAX_HEIGHTLIMITSCALE)) {
                    AppLogger.info(TAG, "getResizeImageBytes set height Scale default 1.");
                    heightScale = ratio;
                }
            } else {
                heightScale = 1;
            }
        }
        minHeight = (int) (minHeight * heightScale);
        if (minHeight != MAX_IMAGE_WIDTH && height > width != minHeight > MAX_IMAGE_WIDTH) {
            minWidth = MAX_IMAGE_WIDTH;
        } else {
            minWidth = minHeight;
            minHeight = MAX_IMAGE_WIDTH;
        }
        // The resize itself (same bounds, worked out again) is FileUtils2.getResizeImageBytes.
        return FileUtils2.getResizeImageBytes(context, uriImage, uri);
    }

    public static boolean isImage(String mimeType) {
        // Case-sensitive prefix test: "image/png" counts as an image, "IMAGE/PNG" and "" do not.
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith(ATTACH_IMAGE_PREFIX);
    }

    public static boolean isVideo(String mimeType) {
        // Case-sensitive like isImage: only types starting with lowercase "video/" match.
        return !TextUtils.isEmpty(mimeType) && mimeType.startsWith(ATTACH_VIDEO_PREFIX);
    }

    public static String readStrFromFile(String filePath) {
        StringBuffer stringBuffer = new StringBuffer();
        if (!TextUtils.isEmpty(filePath)) {
            String str = "";
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath),
                    StandardCharsets.UTF_8))) {
                // readLine strips line terminators and nothing is added back, so "a\nb" reads as
                // "ab"; an empty path or a read error yields "" or the text read before the error.
                while ((str = reader.readLine()) != null) {
                    stringBuffer.append(str);
                }
            } catch (FileNotFoundException ex) {
                AppLogger.info(TAG, "readStrFromFile FileNotFoundException");
            } catch (IOException ex) {
                AppLogger.info(TAG, "readStrFromFile IOException");
            }
        }
        return stringBuffer.toString();
    }

    public static String readStrFromFileByUri(Context context, String htmlEditUri) {
        String str = null;
        StringBuilder sb = new StringBuilder();
        // Unlike readStrFromFile, an IOException gives null rather than "". The reader uses the
        // platform default charset, UTF-8 on Android, and joins lines without separators.
        try (InputStream inputStream = context.getContentResolver().openInputStream(Uri.parse(htmlEditUri))) {
            // 使用 InputStreamReader 来读取文本文件
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            // 逐行读取文件内容并将其添加到 StringBuilder 中
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            // 关闭读取器
            reader.close();
            // 获取读取的字符串
            str = sb.toString();
        } catch (IOException e) {
            AppLogger.info(TAG, "getBitmapByUri IOException");
        }
        return str;
    }
}
