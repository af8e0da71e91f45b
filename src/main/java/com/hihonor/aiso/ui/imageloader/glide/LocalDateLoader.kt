/*
 * Loads bitmaps for Glide from string models that each name a local source: an installed app's
 * icon by package name, base64-encoded image data, the icon inside an APK file, or a content uri.
 * toLocalUri builds these model strings, and buildLoadData parses them back into a fetcher. The
 * pms, base64 and APK forms go to LocalIconFetcher, and the content form goes to LocalUriFetcher.
 * Every model ends in a last segment of true or false, which asks the fetcher to crop the bitmap
 * to its content. The whole model string is the cache key, and init may replace the id generator
 * whose value goes into pms models.
 */
package com.hihonor.aiso.ui.imageloader.glide

import android.content.ContentResolver
import android.content.UriMatcher
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.ContactsContract
import android.util.Base64
import java.io.InputStream
import java.security.SecureRandom
import unnamed.AppContextHolder
import unnamed.AppLogger
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import com.bumptech.glide.signature.ObjectKey
import unnamed.AppUtils2
import unnamed.PackageUtils
import unnamed.ValueProvider3
import unnamed.cropToContent
import unnamed.drawableToBitmap
import unnamed.shouldSetApkSourceDir

class LocalDateLoader : ModelLoader<String, Bitmap> {

    companion object {
        const val SCHEMA_PMS = "pms"
        const val SCHEMA_BASE64 = "base64"
        const val SCHEMA_PROVIDE = "customcontent"
        const val SCHEMA_APK_PATH = "apkFilepath"

        private const val TAG = "LocalDateLoader"
        /**
         * Supplies the suffix of every pms path. It can be replaced through init; until then it
         * calls defaultIconId.
         */
        private var iconIdGenerator: ValueProvider3 = ValueProvider3 { defaultIconId() }

        /** The id the default generator gives: none. */
        @JvmStatic
        fun defaultIconId(): String = ""

        private const val CUSTOM_URI_PREFIX = "custom"

        /**
         * Makes the middle segment of a pms model as versionCode_id. The model, and with it the
         * cache key, changes when the app's version code or the generator's value changes. For
         * example, version code 120 and id a1 give 120_a1.
         */
        private fun generatePath(pkgName: String): String {
            val versionCode = PackageUtils.getAppVersionCode(
                pkgName
            )
            // Falls back to a random negative id when the version code is unavailable
            val result: Number = if (versionCode <= 0) {
                -(SecureRandom.getInstanceStrong().nextLong())
            } else {
                versionCode
            }
            return "${result}_${iconIdGenerator.getValue2()}"
        }

        /**
         * Installs the generator used by later generatePath calls. Models built before this call
         * keep their old suffix, so they no longer equal newly built ones.
         */
        fun init(iconIdGenerator: ValueProvider3) {
            Companion.iconIdGenerator = iconIdGenerator
        }

        fun toLocalUri(schema: String, mainKey: String, isCutBlank: Boolean = false): String {
            return when (schema) {
                SCHEMA_PMS -> "$SCHEMA_PMS://$mainKey/${generatePath(mainKey)}/${isCutBlank}"
                SCHEMA_BASE64 -> "${SCHEMA_BASE64}://$mainKey/${isCutBlank}"
                SCHEMA_PROVIDE -> "${CUSTOM_URI_PREFIX}$mainKey/${isCutBlank}"
                SCHEMA_APK_PATH -> "${SCHEMA_APK_PATH}://${mainKey}/$isCutBlank"
                else -> {
                    AppLogger.warn(TAG, "local schema is error")
                    ""
                }
            }
        }
    }

    override fun buildLoadData(model: String, width: Int, height: Int, options: Options): ModelLoader.LoadData<Bitmap> {
        AppLogger.debug(TAG, "buildLoadData, model : $model")
        var scheme = ""
        var mainKey = ""

        // Prefix checks stand in for the scheme here. Any other model, such as the custom form,
        // takes the uri branch.
        return if (model.startsWith(SCHEMA_PMS) ||
            model.startsWith(SCHEMA_BASE64) ||
            model.startsWith(SCHEMA_APK_PATH)
        ) {
            scheme = Uri.parse(model).scheme.orEmpty()
            if (scheme == SCHEMA_PMS) {
                // For pms the package name is the authority; the version segment only feeds the
                // cache key.
                mainKey = Uri.parse(model).authority.orEmpty()
            } else if (scheme == SCHEMA_APK_PATH) {
                mainKey = model.substring(14, model.lastIndexOf("/"))
            } else {
                mainKey = model.substring(9, model.lastIndexOf("/"))
            }
            // Only the exact text true turns cropping on; any other last segment means no crop.
            val isCutBlank = model.substringAfterLast("/") == "true"
            // Keying on the whole model caches the same source separately for each crop flag and
            // each pms version segment.
            ModelLoader.LoadData(ObjectKey(model), LocalIconFetcher(scheme, mainKey, isCutBlank))
        } else { // uri
            val isCutBlank = model.substringAfterLast("/") == "true"
            val realUri = Uri.parse(model.substringAfter(CUSTOM_URI_PREFIX, "").substringBeforeLast("/"))
            ModelLoader.LoadData(ObjectKey(model), LocalUriFetcher(realUri, isCutBlank))
        }
    }

    /**
     * Compares the parsed scheme, so a custom model passes only when the key written after custom
     * began with content:.
     */
    override fun handles(model: String): Boolean {
        val uri = Uri.parse(model)
        return (
            uri.scheme == SCHEMA_PMS ||
            uri.scheme == SCHEMA_BASE64 ||
            uri.scheme == SCHEMA_PROVIDE ||
            uri.scheme == SCHEMA_APK_PATH
            )
    }

    class LocalUriFetcher(val uri: Uri, val isCutBlank: Boolean) : DataFetcher<Bitmap> {

        /**
         * Sorts contacts uris by how their image is opened. Any uri matching none of these
         * patterns, including every non-contacts uri, gets NO_MATCH and is opened directly.
         */
        private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
            addURI(ContactsContract.AUTHORITY, "contacts/lookup/*/#", ID_CONTACTS_LOOKUP)
            addURI(ContactsContract.AUTHORITY, "contacts/lookup/*", ID_CONTACTS_LOOKUP)
            addURI(ContactsContract.AUTHORITY, "contacts/#/photo", ID_CONTACTS_THUMBNAIL)
            addURI(ContactsContract.AUTHORITY, "contacts/#", ID_CONTACTS_CONTACT)
            addURI(ContactsContract.AUTHORITY, "contacts/#/display_photo", ID_CONTACTS_PHOTO)
            addURI(ContactsContract.AUTHORITY, "phone_lookup/*", ID_LOOKUP_BY_PHONE)
        }

        /**
         * Returns null instead of throwing: a null uri, an unresolved lookup, or an exception
         * while matching or opening all give null, which loadData reports as a failure.
         */
        private fun loadResourceFromUri(customUri: Uri?, contentResolver: ContentResolver): InputStream? {
            if (customUri == null) {
                return null
            }

            try {
                val type = uriMatcher.match(customUri)
                AppLogger.info(TAG, "loadResourceFromUri, type : $type")
                return when (type) {
                    ID_CONTACTS_CONTACT -> {
                        // A contact uri has no image stream of its own, so the photo is read
                        // through the contacts helper, which is asked to prefer the
                        // high-resolution photo.
                        openContactPhotoInputStream(contentResolver, customUri)
                    }

                    ID_CONTACTS_LOOKUP, ID_LOOKUP_BY_PHONE -> {
                        // The photo is opened from the contact uri that the lookup resolves to.
                        val contactUri = ContactsContract.Contacts.lookupContact(contentResolver, customUri)
                        if (contactUri == null) {
                            AppLogger.info(TAG, "Contact cannot be found")
                            null
                        } else {
                            openContactPhotoInputStream(contentResolver, contactUri)
                        }
                    }

                    ID_CONTACTS_THUMBNAIL, ID_CONTACTS_PHOTO -> {
                        contentResolver.openInputStream(customUri)
                    }

                    else -> {
                        contentResolver.openInputStream(customUri)
                    }
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, "loadResourceFromUri error : $e")
            }
            return null
        }

        /**
         * Turns the helper's exceptions into null, so a contact without a readable photo ends as a
         * load failure instead of an exception.
         */
        private fun openContactPhotoInputStream(cr: ContentResolver, contactUri: Uri): InputStream? = try {
            ContactsContract.Contacts.openContactPhotoInputStream(cr, contactUri, true)
        } catch (e: Exception) {
            AppLogger.error(TAG, "openContactPhotoInputStream error : $e")
            null
        }

        override fun cleanup() {
            // nothing to cleanup
        }

        override fun cancel() {
            // can't cancel
        }

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL

        /**
         * Runs synchronously on the calling thread and ignores priority. The stream is closed
         * right after decoding, before the bitmap is checked for null.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            AppLogger.info(TAG, "LocalUriFetcher, isCutBlank : $isCutBlank")
            val uri = uri
            val context = AppContextHolder.getContext()
            val inputStream = loadResourceFromUri(uri, context.contentResolver)
            if (inputStream == null) {
                callback.onLoadFailed(Exception("uriIcon load error, inputStream is null"))
                return
            }
            try {
                val bitmap = BitmapFactory.decodeStream(inputStream)
                AppUtils2.closeQuietly(inputStream)
                if (bitmap == null) {
                    callback.onLoadFailed(Exception("uriIcon load error, bitmap is null"))
                    return
                }
                // Cropping works on the fully decoded bitmap, so the cropped result may be smaller
                // than the source image.
                if (isCutBlank) {
                    callback.onDataReady(bitmap.cropToContent())
                } else {
                    callback.onDataReady(bitmap)
                }
            } catch (e: Exception) {
                AppLogger.error(TAG, "decodeStream error")
                callback.onLoadFailed(e)
            }
        }

        companion object {
            private const val ID_CONTACTS_LOOKUP = 1
            private const val ID_CONTACTS_THUMBNAIL = 2
            private const val ID_CONTACTS_CONTACT = 3
            private const val ID_CONTACTS_PHOTO = 4
            private const val ID_LOOKUP_BY_PHONE = 5
        }
    }

    class LocalIconFetcher(
        val scheme: String,
        val query: String?,
        val isCutBlank: Boolean
    ) : DataFetcher<Bitmap> {

        private var bitmap: Bitmap? = null

        override fun cleanup() {
            bitmap = null
        }

        override fun cancel() {
            // can't cancel
        }

        override fun getDataClass(): Class<Bitmap> = Bitmap::class.java

        override fun getDataSource(): DataSource = DataSource.LOCAL

        /**
         * Each of the three branches catches its own exceptions and ends in exactly one callback:
         * onDataReady with a bitmap, or onLoadFailed when the result is null.
         */
        override fun loadData(priority: Priority, callback: DataFetcher.DataCallback<in Bitmap>) {
            AppLogger.info(TAG, "LocalIconFetcher, loadData : $scheme  isCutBlank : $isCutBlank")
            when (scheme) {
                // 通过包名获取图标
                SCHEMA_PMS -> {
                    val mainKey = query.orEmpty()
                    val isCutBlank = isCutBlank
                    val bitmap = try {
                        // A missing drawable or bitmap flows through the ?. calls as null and ends
                        // in onLoadFailed.
                        val drawable = PackageUtils.getAppIcon(mainKey)
                        val bitmap = drawable?.drawableToBitmap()

                        if (isCutBlank) { // 判断是否裁切
                            bitmap?.cropToContent()
                        } else {
                            bitmap
                        }
                    } catch (e: Exception) {
                        AppLogger.info("BitmapUtils", "getCutBitmapByPkgName : $e")
                        null
                    }

                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        callback.onLoadFailed(Exception("AppIconModule load error"))
                    }
                }

                SCHEMA_BASE64 -> {
                    val iconData = query.orEmpty()
                    val isCutBlank = isCutBlank
                    // isBlank already covers the empty case, so blank text never reaches
                    // Base64.decode. That call throws on malformed input, which the catch turns
                    // into null.
                    val bitmap = if (iconData.isNullOrEmpty() || iconData.isBlank()) {
                        AppLogger.info("BitmapUtils", "getCutStickerBitmapByBase64 iconData is null")
                        null
                    } else {
                        try {
                            val newIconData = Base64.decode(iconData, Base64.DEFAULT)
                            // decodeByteArray returns null when the bytes are not an image; that
                            // skips the crop and fails the load.
                            BitmapFactory.decodeByteArray(newIconData, 0, newIconData.size)?.let {
                                if (isCutBlank) { // 判断是否裁切
                                    it.cropToContent()
                                } else {
                                    it
                                }
                            }
                        } catch (e: Exception) {
                            AppLogger.info("BitmapUtils", "getCutStickerBitmapByBase64 error : ${e.message}")
                            null
                        }
                    }

                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        callback.onLoadFailed(Exception("Base64IconModule load error"))
                    }
                }

                SCHEMA_APK_PATH -> {
                    val apkPath = query.orEmpty()
                    val isCutBlank = isCutBlank
                    val bitmap = try {
                        // getPackageArchiveInfo parses the APK file without installing it and
                        // gives null when the file cannot be parsed.
                        val packageInfo = AppContextHolder
                            .getContext()
                            .packageManager
                            .getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES)
                        if (packageInfo != null) {
                            if (shouldSetApkSourceDir) {
                                // 保证可以获取到图标
                                val appInfo = packageInfo.applicationInfo
                                appInfo?.sourceDir = apkPath
                                appInfo?.publicSourceDir = apkPath
                            }
                        }
                        // Without an applicationInfo or an icon this yields null and fails the
                        // load. When shouldSetApkSourceDir is false, the source paths are left as
                        // the parser set them.
                        val newIconData = packageInfo?.applicationInfo?.loadIcon(
                            AppContextHolder.getContext().packageManager
                        )?.drawableToBitmap()
                        newIconData?.let {
                            if (isCutBlank) { // 判断是否裁切
                                it.cropToContent()
                            } else {
                                it
                            }
                        }
                    } catch (e: Exception) {
                        AppLogger.info("BitmapUtils", "getCutBitmapByApkPath : $e")
                        null
                    }

                    if (bitmap != null) {
                        callback.onDataReady(bitmap)
                    } else {
                        callback.onLoadFailed(Exception("RecoveryApkIconModule load error"))
                    }
                }
            }
        }
    }

    class LocalDataFactory : ModelLoaderFactory<String, Bitmap> {
        /**
         * Each build returns a new loader. The loader holds no state of its own; the id generator
         * lives in the companion.
         */
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<String, Bitmap> = LocalDateLoader()

        override fun teardown() {
            // should not used
        }
    }
}
