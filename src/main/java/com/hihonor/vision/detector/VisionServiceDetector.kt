/*
 * Client for an image-analysis service bound from the lens package. open() binds and waits for the
 * connection; detect() sends scope ordinals plus a JPEG copy of the image through shared memory;
 * startLens() also calls the bound interface. Before binding or querying, checkPlatform() requires
 * the lens package to be installed and the host app to pass the signing check. Results and page
 * support are then confirmed through calls to the lens content provider, keyed by the page names
 * in MODE_PAGE_REGISTER_IMPLEMENT_MAP. mBinder is shared by the connection callbacks, the death
 * recipient and close(), and binding must run off the main thread because the caller blocks until
 * a connection callback arrives.
 */
package com.hihonor.vision.detector

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.IBinder
import android.os.Looper
import android.os.MemoryFile
import android.os.ParcelFileDescriptor
import android.os.RemoteException
import android.util.Log

import com.hihonor.mcs.intelligence.visionkit.data.VisionImage

import java.io.ByteArrayOutputStream
import java.io.FileDescriptor
import java.util.NoSuchElementException
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * VisionServiceDetector适配层的支持接口，用于判定用户需要的service是否可以在当前设备使用
 *
 */
class VisionServiceDetector private constructor(
    private var mContext: Context?,
    private var mBusinessName: String?,
    private var mExtraInfo: Map<String, String>?,
) {

    /**
     * Bound service interface; null means not connected. It is set only in onServiceConnected and
     * cleared by onServiceDisconnected and close().
     */
    private var mBinder: IVisionSupport? = null

    /**
     * Connection currently registered with bindService, kept so close() can unbind it.
     */
    private var mServiceConnection: ServiceConnection? = null

    /**
     * Only the write lock is taken in this class, around each assignment to mBinder; reads of
     * mBinder elsewhere do not take the lock.
     */
    private val mServiceLock = ReentrantReadWriteLock()

    /**
     * Skips the platform check and binding when a binder is already held.
     */
    private fun bindVisionService(context: Context?): Boolean {
        if (mBinder != null) {
            return true
        }
        if (!checkPlatform(context)) {
            return false
        }
        return bindVisionServiceAwait(context)
    }

    private fun bindVisionServiceAwait(context: Context?): Boolean {
        if (context == null) {
            Log.i(TAG, "bindVisionServiceAwait context null")
            return false
        }
        // Counted down by either callback, so the waiting thread wakes as soon as the service
        // connects or disconnects.
        val latch = CountDownLatch(1)
        val serviceConnection = object : ServiceConnection {
            override fun onServiceConnected(componentName: ComponentName?, iBinder: IBinder?) {
                mServiceLock.writeLock().lock()
                try {
                    // linkToDeath runs before mBinder is set. If it throws RemoteException,
                    // mBinder stays unset, the latch is still released in finally, and the waiting
                    // call returns false.
                    iBinder?.linkToDeath(mDeathRecipient, 0)
                    mBinder = IVisionSupport.Stub.asInterface(iBinder)
                } catch (e: RemoteException) {
                    Log.i(TAG, "linkToDeath RemoteException: ${e.message}")
                } finally {
                    mServiceLock.writeLock().unlock()
                    latch.countDown()
                }
            }

            override fun onServiceDisconnected(componentName: ComponentName?) {
                // Unlinks first because unlinkToDeath reaches the recipient through mBinder, which
                // is cleared next.
                unlinkToDeath()
                mServiceLock.writeLock().lock()
                try {
                    mBinder = null
                } finally {
                    mServiceLock.writeLock().unlock()
                }
                Log.i(TAG, "getClient:onServiceDisconnected")
                latch.countDown()
            }
        }
        val intent = Intent()
        intent.setClassName(AppCheckUtils.APP_LENS, "com.hihonor.lens.VisionService")
        // Unbinds any earlier connection so only the new one stays registered; close() clears
        // mServiceConnection, which is then replaced.
        close()
        mServiceConnection = serviceConnection
        try {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
            // Waits at most one second. The await result is ignored, and success is judged only by
            // whether mBinder was set. Connection callbacks are delivered on the main thread,
            // which is why open() refuses to run there.
            latch.await(1000L, TimeUnit.MILLISECONDS)
            if (mBinder != null) {
                return true
            }
            Log.i(TAG, "bindVisionServiceAwait:timer out")
        } catch (e: Exception) {
            Log.i(TAG, "appIsInstall:$e")
        }
        return false
    }

    private fun checkPlatform(context: Context?): Boolean {
        if (!AppCheckUtils.appIsInstall(context, AppCheckUtils.APP_LENS)) {
            Log.i(TAG, "Install false")
            return false
        }
        // The signing check looks at the host app's own package. So this returns false unless the
        // caller is that package, even when the lens app is installed.
        return if (!AppCheckUtils.checkAppSigningInfo(context)) {
            Log.i(TAG, "checkAppSigningInfo false")
            false
        } else true
    }

    /**
     * 将图片压缩为JPEG写入共享内存，返回其文件描述符
     */
    private fun getBitmapPfd(bitmap: Bitmap?): ParcelFileDescriptor? {
        if (bitmap == null || bitmap.isRecycled) {
            return null
        }
        // Sized to the larger of the uncompressed byteCount and the JPEG data. For example, a
        // 1000x1000 ARGB_8888 bitmap reserves 4,000,000 bytes for the JPEG data.
        var memoryFile: MemoryFile? = null
        val stream = ByteArrayOutputStream()
        return try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream)
            val data = stream.toByteArray()
            memoryFile = MemoryFile("VisionServicePic", maxOf(bitmap.byteCount, data.size))
            // The descriptor is looked up by reflection; any failure there falls into the catch
            // and returns null.
            val method = MemoryFile::class.java.getDeclaredMethod("getFileDescriptor")
            val descriptor = method.invoke(memoryFile) as FileDescriptor
            // dup gives an independent descriptor, so the returned pfd still refers to the shared
            // memory after memoryFile is closed in finally. The caller owns it and must close it,
            // as closePfd does.
            val pfd = ParcelFileDescriptor.dup(descriptor)
            memoryFile.outputStream.write(data)
            pfd
        } catch (e: Exception) {
            Log.i(TAG, "getBitmapPfd:$e")
            null
        } finally {
            stream.close()
            try {
                memoryFile?.outputStream?.close()
                memoryFile?.close()
            } catch (e: Exception) {
                Log.i(TAG, "getBitmapPfd:$e")
            }
        }
    }

    private fun closePfd(pfd: ParcelFileDescriptor?) {
        try {
            pfd?.close()
        } catch (e: Exception) {
            Log.i(TAG, "closePfd:$e")
        }
    }

    /**
     * 检查客户端是否处于主线程
     *
     * @return 是否位于主线程 true，是；false，否
     */
    private fun isMainThread(): Boolean {
        // Compares the thread id of the main looper's thread with that of the current thread.
        return Looper.getMainLooper().thread.id == Thread.currentThread().id
    }

    /**
     * 监听服务进程是否死亡的监听器
     */
    private val mDeathRecipient: IBinder.DeathRecipient = IBinder.DeathRecipient {
        Log.i(TAG, "enter binderDied...")
        // When the service process dies, close() unbinds and clears mBinder, so the next open()
        // binds again.
        close()
    }

    /**
     * 主动取消
     */
    private fun unlinkToDeath() {
        try {
            Log.i(TAG, "unlink to death")
            // Throws NoSuchElementException when the recipient was not linked, for example after a
            // failed linkToDeath; that case is only logged.
            mBinder?.asBinder()?.unlinkToDeath(mDeathRecipient, 0)
        } catch (e: NoSuchElementException) {
            Log.i(TAG, "no such element")
        }
    }

    /**
     * 查询镜头是否已注册该能力对应的页面
     */
    fun checkServiceTypeTablePage(serviceType: ServiceType?): Boolean {
        if (serviceType == null) {
            Log.i(TAG, "checkServiceTypeTablePage:serviceType null")
            return false
        }
        if (!checkPlatform(mContext)) {
            return false
        }
        // Types absent from the map (STYLIZATION, ERASER, BEAUTIFUL_PORTRAIT) have no page and
        // return false.
        val pageName = MODE_PAGE_REGISTER_IMPLEMENT_MAP[serviceType.name]
        if (pageName.isNullOrEmpty()) {
            return false
        }
        // The four entries ending in NotPage are reported as supported without asking the
        // provider.
        if (pageName.contains("NotPage")) {
            return true
        }
        val inquireSinglePageBundle = Bundle()
        val authorityUri = Uri.parse(AUTHORITY_PATH)
        // For TEXT the query string is AUTHORITY_PATH followed by
        // /inquireSinglePage?pageName=TextExtractModePage.
        inquireSinglePageBundle.putString(
            "queryUri", AUTHORITY_PATH
                .plus("/")
                .plus("inquireSinglePage")
                .plus("?pageName=").plus(pageName)
        )
        val call = mContext?.contentResolver?.let {
            it.call(
                authorityUri, "inquireSinglePage", null,
                inquireSinglePageBundle
            )
        }
        return if (call == null) {
            Log.i(TAG, "checkServiceTypeTablePage:bundle null")
            false
        } else {
            // The provider answers under a key equal to the page name; a missing key reads as
            // false.
            call.getBoolean(pageName)
        }
    }

    fun close(): Int {
        // Returns 1 when there is nothing to release, meaning no context or neither binder nor
        // connection, after clearing the connection.
        if (mContext == null || (mBinder == null && mServiceConnection == null)) {
            mServiceConnection = null
            return 1
        }
        try {
            if (mServiceConnection != null) {
                mContext?.unbindService((mServiceConnection)!!)
            }
        } catch (e: IllegalArgumentException) {
            Log.i(TAG, "already unbindService")
            return 0
        }

        // Unlinking must precede clearing mBinder, since it uses mBinder to reach the binder.
        unlinkToDeath()
        mServiceLock.writeLock().lock()
        try {
            mBinder = null
        } finally {
            mServiceLock.writeLock().unlock()
        }
        mServiceConnection = null
        Log.i(TAG, "unbindService done")
        return 1
    }

    /**
     * 获取到当前设备上已记录的能力集 返回值：想判定的能力是否包含在支持的能力中
     *
     * @param configuration 用户传入的判定项配置
     * @param image         待判定的图像
     * @return 支持的能力列表
     */
    fun detect(image: VisionImage?, configuration: Configuration?): List<ServiceType> {
        val bitmap: Bitmap?
        if (configuration == null || image == null) {
            Log.i(TAG, "detect_configuration:$configuration\timage:$image")
            return arrayListOf()
        }
        bitmap = image.getBitmap()
        if (bitmap == null || bitmap.isRecycled) {
            Log.i(TAG, "detect_bitmap:$bitmap\t"
                + "isRecycled:false")
            return arrayListOf()
        }
        // Binds if needed; this also fails when called on the main thread.
        if (!open()) {
            Log.i(TAG, "detect_open:false")
            return arrayListOf()
        }
        val scopeList = configuration.mScopeList
        if (scopeList == null) {
            Log.i(TAG, "detect_scopeList:null")
            return arrayListOf()
        }
        val size = scopeList.size
        if (size == 0 || mBinder == null) {
            Log.i(TAG, "detect_list:empty\t binder:$mBinder")
            return arrayListOf()
        }
        // Scopes are sent as enum ordinals, so [TEXT, QR_CODE] becomes [0, 13], and reordering
        // ServiceType changes what the service receives.
        val scopeId = IntArray(size)
        for (i in 0 until size) {
            scopeId[i] = scopeList[i].ordinal
        }
        val types: IntArray?
        val returnList = ArrayList<ServiceType>()
        // May be null if compression or shared-memory setup fails; it is still passed to analysis.
        val pfd = getBitmapPfd(bitmap)
        try {
            types = mBinder?.analysis(
                pfd, scopeId,
                mBusinessName, mExtraInfo
            )
        } catch (e: Exception) {
            Log.i(TAG, "detect_error:$e")
            // Any failure of the remote call drops the connection, so the next call rebinds.
            close()
            return arrayListOf()
        } finally {
            // Closed after the call whether it succeeded or not.
            closePfd(pfd)
        }
        if (types != null) {
            val serviceType = ServiceType.values()
            // Returned values are read as ordinals back into ServiceType. Each is kept only if
            // checkServiceTypeTablePage confirms its page, which reruns the platform check and may
            // call the provider once per value. Repeated values give repeated entries.
            for (i in types) {
                if (checkServiceTypeTablePage(serviceType[i])) {
                    returnList.add(serviceType[i])
                }
            }
        }
        return returnList
    }

    fun getSupportPages(): List<ServiceType> {
        if (!checkPlatform(mContext)) {
            return arrayListOf()
        }
        val inquireMultiPagesBundle = Bundle()
        val authorityUri = Uri.parse(AUTHORITY_PATH)
        inquireMultiPagesBundle.putString(
            "queryUri", AUTHORITY_PATH
                .plus("/")
                .plus("inquireMultiPages")
        )
        val serviceTypes = mutableListOf<ServiceType>()
        val map = hashMapOf<String, String>()
        // Reverse map from page name to ServiceType name. The page names in init are all distinct,
        // so no entry overwrites another.
        MODE_PAGE_REGISTER_IMPLEMENT_MAP.forEach { (key, value) ->
            map[value] = key
        }
        mContext?.contentResolver?.let {
            val call = it.call(
                authorityUri, "inquireMultiPages", null,
                inquireMultiPagesBundle
            )
            call?.let {
                val pages =
                    it.getStringArrayList("supportPages")
                pages?.forEach pages@{ page ->
                    val name = map[page] ?: return@pages
                    serviceTypes.add(ServiceType.valueOf(name))
                }
            }
        }
        return serviceTypes
    }

    fun open(): Boolean {
        // Refused on the main thread because binding blocks on a latch whose countdown comes from
        // main-thread callbacks.
        if (isMainThread()) {
            Log.i(TAG, "not can mainThread")
            return false
        }
        if (mBinder != null) {
            return true
        }
        if (mContext == null) {
            Log.i(TAG, "open_context:null")
            return false
        }
        // Serialized so concurrent callers do not bind twice; bindVisionService rechecks mBinder
        // inside the lock.
        synchronized(this) { return bindVisionService(mContext) }
    }

    fun startLens(image: VisionImage?, type: ServiceType?, screenRecognize: Boolean) {
        if (type == null) {
            Log.i(TAG, "startLens_type:$type \t open false")
            return
        }
        if (!open()) {
            Log.i(TAG, "startLens_type:$type \t open false")
            return
        }
        try {
            Log.i(TAG, "startLens_VisionImage:$image \t $type \t$screenRecognize")
            // Screen recognition or a missing image sends no picture; otherwise the image is sent
            // with screenRecognize false.
            if (screenRecognize || image == null) {
                mBinder?.startLens(null, type.ordinal, screenRecognize, mBusinessName, mExtraInfo)
            } else {
                val pfd = getBitmapPfd(image.getBitmap())
                // A null pfd is only logged; the call still goes ahead without a picture.
                if (pfd == null) {
                    Log.i(TAG, "startLens_pfd:null")
                }
                try {
                    mBinder?.startLens(pfd, type.ordinal, false, mBusinessName, mExtraInfo)
                } finally {
                    closePfd(pfd)
                }
            }
        } catch (e: Exception) {
            Log.i(TAG, "startLens_error:$e")
            // Any failure, including one from the remote call, closes the connection.
            close()
        }
    }


    companion object {

        private const val TAG = "VisionServiceDetector"

        /**
         * ServiceType名称与镜头页面名称的对应关系
         */
        private val MODE_PAGE_REGISTER_IMPLEMENT_MAP = HashMap<String, String>()

        /**
         * 镜头能力查询的ContentProvider地址
         */
        private const val AUTHORITY_PATH =
            "content://com.hihonor.lens.provider.LensSupportProvider/home"


        init {
            // Keys are ServiceType names and values are lens page names; names containing NotPage
            // mark types that need no provider query.
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TEXT.name] =
                "TextExtractModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TEST_PAPER.name] =
                "PaperEraseModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.DOCUMENT.name] =
                "DocScanModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TABLE.name] =
                "TableExtractModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.SEGMENTATION.name] =
                "ImageExtractModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.AUTO.name] =
                "VisionModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.IDENTIFYING_OBJECTS.name] =
                "IdentifyModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.SHOPPING.name] =
                "ShoppingModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TRANSLATION.name] =
                "TranslateModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.QR_CODE.name] =
                "CodeScanModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.CARD_SCAN.name] =
                "CardScanModePage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.PRIVACY_CODING.name] =
                "PrivacyCodingNotPage"

            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.Lens_MAIN.name] =
                "LensMainNotPage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TOUCH_QR_CODE.name] =
                "TouchQRCodeNotPage"
            MODE_PAGE_REGISTER_IMPLEMENT_MAP[ServiceType.TOUCH_MAIN.name] =
                "TouchMainNotPage"
        }

        /**
         * 获取一个客户端
         *
         * @param businessName 业务名称
         * @return VisionServiceDetector 服务判定类
         */
        @JvmStatic
        fun getClient(
            context: Context?, businessName: String?,
            extraInfo: Map<String, String>?,
        ): VisionServiceDetector? {
            // Always returns a new instance, so no connection state is shared between clients.
            return VisionServiceDetector(context, businessName, extraInfo)
        }
    }

}
