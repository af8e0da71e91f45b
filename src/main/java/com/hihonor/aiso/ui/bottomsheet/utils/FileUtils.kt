/*
 * Opens a local file in another app by mapping its lowercased extension to a MIME type and
 * building a matching VIEW intent, then launching it through AndroidUtil.startActivitySafely.
 * openFile checks that the file exists, then picks one of three intent builders. If the launch
 * fails, a handler retries 7z archives with a fixed chooser component. Images prefer a MediaStore
 * content URI found by display name and full path, and fall back to a FileProvider URI under the
 * app's own authority. Size formatting, storage root lookup and a null-tolerant close are
 * standalone helpers.
 */
package com.hihonor.aiso.ui.bottomsheet.utils

import android.content.ActivityNotFoundException
import android.content.ContentResolver
import android.content.ContentUris
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import androidx.core.content.FileProvider
import com.hihonor.aiso.ui.R
import com.hihonor.aiso.ui.widget.MagicCompact
import java.io.Closeable
import java.io.File
import java.util.Locale
import unnamed.AppLogger
import unnamed.CloseObserver
import unnamed.StringHelpers
import unnamed.AppContextHolder

const val OTHER_APP_PRIVATE_FILE = "/storage/emulated/0/Android/data"
private const val TAG = "FileUtils"
private val PHOTO_SINGLE_ACTIVITY = MagicCompact.galleryDetailActivityName()

private const val DATA_TYPE_ALL = "*/*"
private const val DATA_TYPE_ZIP = "application/zip"
private const val DATA_TYPE_7Z = "application/x-7z-compressed"
private const val DATA_TYPE_RAR = "application/x-rar-compressed"
private const val DATA_TYPE_CHM = "application/x-chm"

private const val DATA_TYPE_APK = "application/vnd.android.package-archive"
private const val DATA_TYPE_HTML = "text/html"
private const val DATA_TYPE_EXCEL = "application/vnd.ms-excel"
private const val DATA_TYPE_WORD = "application/msword"
private const val DATA_TYPE_PDF = "application/pdf"
private const val DATA_TYPE_PPT = "application/vnd.ms-powerpoint"
private const val DATA_TYPE_TXT = "text/plain"

private const val DATA_TYPE_IMAGE = "image/*"
private const val DATA_TYPE_VIDEO = "video/*"
private const val DATA_TYPE_AUDIO = "audio/*"

private const val CHOOSE_OPEN_APP_ACTIVITY =
    "com.hihonor.android.internal.app.HwResolverActivity"
private const val CHOOSE_OPEN_APP_PACKAGE = "com.hihonor.android.internal.app"

const val PHOTO_PACKAGE_NAME = "com.hihonor.photos"

/**
 * Plain string equality, so two spellings of one location, such as a symlinked path, count as
 * different files.
 */
fun isSameFile(path: String, originalFilePath: String?): Boolean {
    return path == originalFilePath
}

/**
 * Returns an empty Intent, with no action or data, when filePath is null. Otherwise images try the
 * MediaStore lookup first and fall back to the FileProvider URI; every other type uses
 * FileProvider directly.
 */
fun generateCommonIntent(context: Context, filePath: String?, dataType: String?): Intent {
    AppLogger.info(TAG, "generateCommonIntent, dataType : $dataType")
    val intent = Intent()
    if (filePath != null) {
        val file = File(filePath)
        val uri = if (dataType == DATA_TYPE_IMAGE) {
            val imgName = getFileName(filePath)
            val contentResolver = AppContextHolder.getContext().contentResolver
            getMediaIdUriFromPath(contentResolver, imgName, filePath) ?: getUri(context, file)
        } else {
            getUri(context, file)
        }
        // Assigning flags replaces any earlier value rather than adding to it, so this must come
        // before the image-specific addFlags below.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        if (dataType == DATA_TYPE_IMAGE) {
            // Images go to a fixed gallery activity instead of normal intent resolution. The extra
            // task flags apply only when MagicCompact reports a level of at least 40.
            intent.setClassName(PHOTO_PACKAGE_NAME, PHOTO_SINGLE_ACTIVITY)
            if (MagicCompact.getMAGIC_SDK_INT() >= 40) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                MagicCompact.addIntentFlags(intent, 16)
            }
        }
        intent.action = Intent.ACTION_VIEW
        intent.addCategory(Intent.CATEGORY_DEFAULT)
        intent.setDataAndType(uri, dataType)
    }
    return intent
}

fun generateHtmlFileIntent(filePath: String?): Intent {
    val uri = Uri.parse(filePath).buildUpon().encodedAuthority(
        "com.android.htmlfileprovider")
        .scheme("content").encodedPath(filePath).build()
    val intent = Intent(Intent.ACTION_VIEW)
    intent.setDataAndType(uri, DATA_TYPE_HTML)
    return intent
}

/**
 * File(filePath) needs a non-null path. openFile only gets here with one, because a null path
 * gives a null extension, which goes to the generic branch. Two integer extras are set to 0.
 */
fun generateVideoAudioIntent(context: Context, filePath: String?, dataType: String?): Intent {
    val intent = Intent(Intent.ACTION_VIEW)
    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    intent.putExtra("oneshot", 0)
    intent.putExtra("configchange", 0)
    intent.setDataAndType(getUri(context, File(filePath)), dataType)
    return intent
}

/**
 * Returns the text after the last slash; for example, a/b/c.jpg gives c.jpg. With no slash,
 * lastIndexOf gives -1 and +1 makes it 0, so the whole string is returned. A null path gives an
 * empty string.
 */
fun getFileName(filePath: String?): String {
    var imgName = ""
    try {
        if (filePath != null) {
            imgName = filePath.substring(filePath.lastIndexOf("/") + 1)
        }
    } catch (e: IndexOutOfBoundsException) {
        AppLogger.error(TAG, "getFileName : $e")
    }
    return imgName
}

/**
 * Queries external images whose display name equals fileName, since the same name can exist in
 * several folders. Returns the content URI of the first row whose stored data path equals filePath
 * exactly. Returns null when nothing matches, the cursor is null or empty, or the query throws, so
 * callers need a fallback.
 */
fun getMediaIdUriFromPath(contentResolver: ContentResolver, fileName: String, filePath: String): Uri? {
    AppLogger.info(TAG, "getImageIdFromPath")
    var cursor: Cursor? = null
    var uri: Uri? = null
    try {
        val projection: Array<out String?> = arrayOf(MediaStore.Audio.Media._ID, MediaStore.Audio.Media.DATA)
        // 在多路径公共ContentProvider中按_display_name匹配图片文件名来获取图片ID
        cursor = contentResolver.query(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            projection,
            MediaStore.Images.Media.DISPLAY_NAME + "=?",
            arrayOf(fileName),
            null
        )
        if (cursor != null && cursor.count != 0) {
            AppLogger.info(TAG, "getImageThumbnailFromPath, cursor.count : ${cursor.count}")
            var path = ""
            var id = 0
            while (cursor.moveToNext()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
                id = cursor.getInt(cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID))
                AppLogger.debug(TAG, "getImageIdFromPath : path : $path, filePath : $filePath")
                if (isSameFile(path, filePath)) {
                    uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id.toLong())
                    break
                }
            }
        }
    } catch (e: Exception) {
        AppLogger.error(TAG, "getImageThumbnailFromPath : $e")
    } finally {
        // Runs on every path, including after an exception; safeClose accepts a null cursor.
        cursor.safeClose()
    }
    return uri
}

/**
 * A null path skips all checks and opens with a generic intent. Paths under the other-app private
 * directory are only logged and skip the existence check. Any other missing file shows a toast and
 * returns.
 */
fun openFile(context: Context, filePath: String?) {
    val file = if (filePath != null) { File(filePath) } else { null }
    if (file != null) {
        if (filePath != null && filePath.startsWith(OTHER_APP_PRIVATE_FILE)) {
            AppLogger.error(TAG, "file is app private, file name : ${file.name}")
        }
        if (filePath != null && !filePath.startsWith(OTHER_APP_PRIVATE_FILE) && !file.exists()) {
            AppLogger.error(TAG, "open fail , file is deleted")
            ToastUtils.showMessage(context.getString(R.string.file_deleted))
            return
        }
    }

    var fileType: String? = null
    if (file != null) {
        if (file.name != null) {
            // 获取文件名的最后的点的索引位置
            val indexFlag = file.name.lastIndexOf(".") + 1
            val s = file.name.substring(indexFlag, file.name.length)
            fileType = s.lowercase(Locale.getDefault())
        }
    }
    AppLogger.info(
        TAG, "openFile, end : $fileType")
    var intent: Intent? = null
    when (fileType) {
        "3gp" -> intent =  generateVideoAudioIntent(context, filePath, DATA_TYPE_VIDEO)
        "bmp" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_IMAGE)
        "html" -> intent = generateHtmlFileIntent(filePath)
        "mp4" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_VIDEO)
        "m4a" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "mp3" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "jpg" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_IMAGE)
        "jpeg" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_IMAGE)
        "ogg" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "png" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_IMAGE)
        "wav" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "gif" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_IMAGE)
        "mid" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "xmf" -> intent = generateVideoAudioIntent(context, filePath, DATA_TYPE_AUDIO)
        "txt" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_TXT)
        "chm" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_CHM)
        "doc" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_WORD)
        "docx" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_WORD)
        "ppt" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_PPT)
        "pptx" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_PPT)
        "et" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_EXCEL)
        "xls" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_EXCEL)
        "xlsx" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_EXCEL)
        "csv" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_EXCEL)
        "zip" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_ZIP)
        "pdf" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_PDF)
        "pdfx" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_PDF)
        "rar" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_RAR)
        "7z" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_7Z)
        "apk" -> intent = generateCommonIntent(context, filePath, DATA_TYPE_APK)
        else -> intent = generateCommonIntent(context, filePath, DATA_TYPE_ALL)
    }

    if (intent != null) {
        try {
            // The fail callback receives the intent built above, so a retry can reuse it.
            // startActivitySafely catches launch errors itself, so the outer catch only covers
            // errors raised outside that call.
            AndroidUtil.startActivitySafely(intent, context, failCallback = object : CloseObserver<Throwable> {
                override fun onFail(throwable: Throwable) {
                    handleOpenFileError(intent, context, throwable)
                }
            })
        } catch (throwable: Throwable) {
            AppLogger.logError(TAG, throwable)
        }
    }
}

/**
 * Retries only when no activity handled a 7z archive. It points the same intent at a fixed chooser
 * component and launches again with default options. Every other failure is logged and dropped.
 */
private fun handleOpenFileError(intent: Intent, context: Context, throwable: Throwable) {
    AppLogger.info(
        TAG,
        "exception : ${throwable.message} fileType : $DATA_TYPE_7Z"
    )
    if (throwable is ActivityNotFoundException &&
        intent.type == DATA_TYPE_7Z
    ) {
        StringHelpers.setComponentByName(intent, CHOOSE_OPEN_APP_PACKAGE,
            CHOOSE_OPEN_APP_ACTIVITY)
        AndroidUtil.startActivitySafely(intent, context)
    }
}

/**
 * Uses 1024-based units and drops the decimal above 100 of a unit. For example, 1536 gives 1.5 KB,
 * 157286400 gives 150 MB and 2^30 gives 1.0 GB. Exactly 1024 is not above kb, so it prints 1024 B.
 * String.format uses the default locale, so the decimal separator may be a comma.
 */
fun byteToMB(size: Long): String {
    val kb: Long = (1L shl 10).toLong()
    val mb = kb * kb
    val gb = kb * mb
    return when {
        size >= gb -> {
            String.format("%.1f GB", size.toFloat() / gb)
        }

        size >= mb -> {
            val f: Float = size.toFloat() / mb
            if (f > 100) {
                String.format("%.0f MB", f)
            } else {
                String.format("%.1f MB", f)
            }
        }

        size > kb -> {
            val f: Float = size.toFloat() / kb
            if (f > 100) {
                String.format("%.0f KB", f)
            } else {
                String.format("%.1f KB", f)
            }
        }

        else -> {
            String.format("%d B", size)
        }
    }
}


/**
 * 获取根文件目录
 *
 * @return 根文件目录
 */
fun getRootFileDir(): String {
    // Starts from the app's external files directory, such as
    // /storage/emulated/0/Android/data/<pkg>/files. It climbs parent directories while the path
    // still contains /Android, which leaves a root such as /storage/emulated/0. If external
    // storage is unavailable, a !! throws and the result stays an empty string.
    var rootFileDir = ""
    try {
        val appContext = AppContextHolder.getContext()
        var rootFile = appContext.getExternalFilesDir(null)!!
        rootFile = rootFile.parentFile!!
        while (rootFile.absolutePath != null && rootFile.absolutePath.contains("/Android")) {
            // 路径仍在 /Android 下时继续向上遍历
            rootFile = rootFile.parentFile!!
        }
        rootFileDir = rootFile.absolutePath
    } catch (throwable: Throwable) {
        AppLogger.error(TAG, "getRootFileDir : $throwable")
    }
    return rootFileDir
}

/**
 * 获取文件的uri
 *
 * @param context The Context.
 * @param file The file.
 * @return 文件uri
 */
fun getUri(context: Context, file: File): Uri {
    // The authority is the package name plus .fileprovider. getUriForFile throws
    // IllegalArgumentException when no provider with that authority is declared, or when the file
    // lies outside the provider's configured paths.
    return FileProvider.getUriForFile(context,
        context.packageName + ".fileprovider", file)
}

/**
 * Close IO.
 */
fun Closeable?.safeClose(tag: String = TAG, msg: String = "safeClose") {
    // A null receiver does nothing, so callers can close in finally without tracking whether the
    // resource was opened. Close errors are logged under the given tag, not rethrown.
    if (this == null) {
        return
    }
    try {
        close()
    } catch (e: Exception) {
        AppLogger.error(tag, msg, e)
    }
}
