/*
 * Adapts the WindowOwner contract to one vendor's framework extension APIs. Calls into the vendor
 * "Ex" classes for system properties, users, settings, fold state, notch and intent flags are
 * wrapped in runCatching or try, so a failure is logged and a fixed fallback is returned instead
 * of being thrown. Widgets and the vibrator are reached by reflection, and the toolbar and popup
 * fall back to the platform classes. Many members return constants or delegate to the interface
 * defaults. The shared state is the lazily cached fold flags and keystore provider, the framework
 * name set, and a mutable SDK level; frameworkInstance must be initialized before the fields
 * derived from it.
 */
package com.hihonor.aiso.compact.hw

import android.app.Activity
import android.app.ActivityOptions
import android.app.Application
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toolbar

import androidx.annotation.Keep

import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.android.app.PackageManagerEx
import com.hihonor.android.content.ContextEx
import com.hihonor.android.content.IntentExEx
import com.hihonor.android.content.pm.UserInfoEx
import com.hihonor.android.fsm.HwFoldScreenManagerEx
import com.hihonor.android.os.SystemPropertiesEx
import com.hihonor.android.os.UserHandleEx
import com.hihonor.android.os.UserManagerEx
import com.hihonor.android.provider.SettingsEx
import com.hihonor.android.util.HwNotchSizeUtil
import com.hihonor.android.view.WindowManagerEx

import java.security.Provider

import unnamed.AuthParams
import unnamed.CloseObserver
import unnamed.FrameworkNames
import unnamed.LongTypeKvStore
import unnamed.ScreenInitCallback
import unnamed.ScreenRotationCallback
import unnamed.SplitState
import unnamed.HwUserInfoWrapper
import unnamed.ValueProvider3
import unnamed.VendorSdkNames
import unnamed.WindowOwner

@Keep object MagicCompactHw : WindowOwner {

    private const val TAG = "MagicCompactHw"
    /**
     * Passed to Class.forName in newToolbar; if that class cannot be loaded, newToolbar builds a
     * plain platform Toolbar instead.
     */
    private const val TOOLBAR_H = ".android.widget.HwToolbar"

    // 弹窗类名
    private const val POPUP_WINDOW_H = ".android.widget.HwPopupWindow"

    /**
     * Serves two roles: changeHwcTheme cuts the meta-data value after this prefix, and
     * getThemeStyleIdentifier uses it as the style name when it is given a blank name.
     */
    private const val STYLE_THEME_VALUE_H_NAME_PREFIX = "Theme."

    /**
     * Meta-data key that changeHwcTheme reads from the application entry or, for an Activity
     * context, from that activity's own manifest entry.
     */
    private const val STYLE_THEME_KEY = "hwc-theme"
    private const val STYLE_THEME_PKG_H = "androidhwext"

    private const val VIBRATOR_H = "com..android.os.VibratorEx"

    override fun getFrameworkInstance(): VendorSdkNames {
        return frameworkInstance
    }

    override fun changeHwcTheme(context: Context) {
        kotlin.runCatching {
            Log.i(
                TAG,
                "STYLE_THEME_VALUE_HW_NAME_PREFIX:${STYLE_THEME_VALUE_H_NAME_PREFIX}"
            )
            // The meta-data source depends on the context type. Any context that is neither an
            // Application nor an Activity gives null, and the theme is then left unchanged.
            val metaData = if (context is Application) {
                context.packageManager.getApplicationInfo(
                    context.packageName, PackageManager.GET_META_DATA
                ).metaData
            } else if (context is Activity) {
                context.packageManager.getActivityInfo(
                    ComponentName(context, context::class.java),
                    PackageManager.GET_META_DATA
                ).metaData
            } else null
            val fwTheme = metaData?.getString(STYLE_THEME_KEY)
            // Example: the value "@androidhnext:style/Theme.Magic" passes the contains check,
            // substringAfter("Theme.") gives "Magic", and the style "Magic" is then looked up in
            // package "androidhwext" and applied with setTheme. The inner runCatching logs a
            // failed lookup as a warning; the outer one silently drops failures while reading the
            // meta-data.
            if (fwTheme != null && fwTheme.contains("androidhnext:style/Theme.Magic")) {
                val from = fwTheme.substringAfter(STYLE_THEME_VALUE_H_NAME_PREFIX)
                runCatching {
                    getThemeStyleIdentifier(context, from, STYLE_THEME_PKG_H).let {
                        context.setTheme(it)
                        Log.d(TAG, "Changed style $fwTheme $from $it")
                    }
                }.onFailure {
                    Log.w(TAG, it.message.orEmpty())
                }
            }
        }
    }

    /**
     * Computed once, on first access, from judgeIsFoldScreen and then cached. A false result
     * caused by a failed query also stays cached for the life of the process.
     */
    private val sIsFoldScreenDevice: Boolean by lazy { judgeIsFoldScreen() }

    // 设备是否是折叠屏设备
    private val IS_FOLD_DEVICE: Boolean by lazy {
        kotlin.runCatching {
            HwFoldScreenManagerEx.isFoldable()
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }
    /**
     * Lazy, so the provider class is loaded at most once. A null result, when loading fails, is
     * cached too, so later calls do not retry.
     */
    private val hwKeyStoreProviderInstance: Provider? by lazy { initKeyStoreProvider() }

    /**
     * Must stay above CLASS_NAME_LAYOUTPARAMSEX, CLASS_NAME_DISPLAYSIDEREGION and MAGIC_SDK_INT.
     * Object properties initialize in declaration order, and those fields read this value through
     * getFrameworkInstance while the object is being set up.
     */
    private val frameworkInstance: VendorSdkNames = FrameworkNames().apply {
        basePackage = "com..android"
        windowManagerExClass = "com..android.view.WindowManagerEx"
        averageNoisesClass = "com..android.hwpicaveragenoises.HwPicAverageNoises"
        wallpaperManagerExClass = "com..android.app.WallpaperManagerEx"
        foldScreenManagerExClass = "com..android.fsm.HwFoldScreenManagerEx"
    }

    override fun statusBarClickAction(): String {
        return "com..intent.action.CLICK_STATUSBAR"
    }

    override fun statusBarClickPermission(): String {
        return ".permission.CLICK_STATUSBAR_BROADCAST"
    }

    override fun getFileSuggestPackageName(): String {
        return "com..searchservice"
    }

    /**
     * The return type is a nullable Int: callers get null rather than an exception when
     * UserHandleEx cannot be used.
     */
    override fun myUserId() = kotlin.runCatching { UserHandleEx.myUserId() }.getOrElse {
        Log.e(TAG, it.message.orEmpty())
        null
    }

    override fun setDisplaySideMode(params: WindowManager.LayoutParams?, mode: Int) {
        super.setDisplaySideMode(params, mode)
    }

    override fun getDisplayMode(): Int {
        return super.getDisplayMode()
    }

    override fun getProperties(key: String, defaultValue: String?): String? {
        // Seeding the result with the default means that if the SystemPropertiesEx call throws,
        // the caller gets defaultValue back. The Int, Long and Boolean variants below follow the
        // same pattern.
        var result = defaultValue
        runCatching {
            result = SystemPropertiesEx.get(key, defaultValue)
        }.onFailure {
            Log.e(TAG, it.message.orEmpty())
        }
        return result
    }

    override fun getPropertiesInt(key: String, defaultValue: Int): Int {
        var result = defaultValue
        runCatching {
            result = SystemPropertiesEx.getInt(key, defaultValue)
        }.onFailure {
            Log.e(TAG, it.message.orEmpty())
        }
        return result
    }

    override fun getPropertiesLong(key: String, defaultValue: Long): Long {
        var result = defaultValue
        runCatching {
            result = SystemPropertiesEx.getLong(key, defaultValue)
        }.onFailure {
            Log.e(TAG, it.message.orEmpty())
        }
        return result
    }

    override fun getPropertiesBoolean(key: String, defaultValue: Boolean): Boolean {
        var result = defaultValue
        runCatching {
            result = SystemPropertiesEx.getBoolean(key, defaultValue)
        }.onFailure {
            Log.e(TAG, it.message.orEmpty())
        }
        return result
    }

    override fun getUserHandle(userId: Int): UserHandle? {
        return kotlin.runCatching { UserHandleEx.getUserHandle(userId) }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            null
        }
    }

    /**
     * Always returns a list, never null. It is empty when UserManagerEx fails or returns null. If
     * an element fails the UserInfoEx cast partway through, the entries already wrapped stay in
     * the list and the rest are skipped.
     */
    override fun getUserProfile(context: Context) = mutableListOf<Any>().apply {
        kotlin.runCatching {
            (context.getSystemService(Context.USER_SERVICE) as UserManager).let { userManager ->
                UserManagerEx.getProfiles(userManager, ContextEx.getUserId(context))
                    ?.forEach {
                        add(HwUserInfoWrapper(it as UserInfoEx))
                    }
            }
        }.onFailure {
            Log.e(TAG, it.message.orEmpty())
        }
    }

    override fun fluencyDetectorBegin(
        scene: Int, view: View, tag: String, timeStamp: Long, mode: Int
    ) {
    }

    override fun fluencyDetectorEnd(scene: Int) {
    }

    override fun initScreen(
        container: Activity?, insets: ScreenInitCallback?, callback: ScreenRotationCallback?
    ) {
        super.initScreen(container, insets, callback)
    }


    override fun getScreenReaderStatus(context: Context): Int {
        return try {
            // Reads the setting for the current foreground user, not for the context's user. A
            // missing setting yields 0, and any Throwable yields -1, so callers can tell a read
            // failure apart from "disabled".
            SettingsEx.Secure.getIntForUser(
                context.contentResolver,
                "accessibility_screenreader_enabled",
                0,
                ActivityManagerEx.getCurrentUser()
            )
        } catch (e: Throwable) {
            Log.e(TAG, "getScreenReaderStatus", e)
            -1
        }
    }

    override fun getRenderThreadTid(): Int {
        return 0
    }

    override fun getPlatformDetail(): String {
        return kotlin.runCatching {
            // Returns an empty string both when the property is absent and when the call fails, so
            // the two cases look the same to callers.
            SystemPropertiesEx.get("ro.boot.hardware", "")
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            ""
        }
    }

    override fun addWindowCenterRadioAnim(window: Window?) {
        try {
            // A null window or null attributes makes this a no-op. Otherwise the attributes are
            // wrapped in LayoutParamsEx and private flag 8 is added through that wrapper.
            window?.attributes?.let {
                val lp: WindowManagerEx.LayoutParamsEx = WindowManagerEx.LayoutParamsEx(it)
                lp.addPrivateFlags(8)
            }
        } catch (e: Throwable) {
            Log.e(TAG, e.message.orEmpty())
        }
    }

    override fun addIntentFlags(intent: Intent, bitFlags: Int): Intent? {
        // Returns null instead of the intent when the extension call throws, so callers must
        // handle a null result.
        return kotlin.runCatching {
            IntentExEx.addHwFlags(intent, bitFlags)
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            null
        }
    }


    override fun isAbove9Rom(): Boolean {
        return false
    }

    override fun isAbove10Rom(): Boolean {
        return false
    }

    // 应用市场包名
    fun marketPkgName(): String {
        return "com..appmarket"
    }

    override fun scannerPkg(): String {
        return "com..scanner"
    }

    // 是否为刘海屏
    override fun isNotch(): Boolean {
        return kotlin.runCatching {
            HwNotchSizeUtil.hasNotchInScreen()
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }

    override fun getWallpaperOpenExit(): Int {
        return 34209868
    }

    override fun getWallpaperCloseExit(): Int {
        return 34209873
    }

    override fun getWallPaperCloseEnter(): Int {
        return 34209866
    }

    override fun getActivityOpenEnter(): Int {
        return 34209800
    }

    override fun getActivityOpenExit(): Int {
        return 34209808
    }

    override fun getActivityCloseEnter(): Int {
        return 34209803
    }

    override fun getActivityCloseExit(): Int {
        return 34209805
    }

    override fun getDialogEnterAnim(): Int {
        return -1
    }

    override fun getDialogExitAnim(): Int {
        return -1
    }

    override fun getDialogThemeIdentifier(): Int {
        return 33948078
    }

    override fun getActivityWindowMode(activity: Activity): Int {
        return 0
    }

    override fun shaderConfigClosed(): Boolean {
        // Returns true when the property is anything other than 1. Example: a value of 0 or an
        // unset property gives true, and 1 gives false. A failed read falls back to 1, so it also
        // gives false.
        return kotlin.runCatching {
            SystemPropertiesEx.getInt("ro.vendor.display.precompile_skshader_config", 0)
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            1
        } != 1
    }

    /**
     * Built during object initialization from the framework name set, by appending the nested
     * class suffix to the window manager class name.
     */
    private val CLASS_NAME_LAYOUTPARAMSEX =
        getFrameworkInstance().windowManagerClassName() + "\$LayoutParamsEx"

    override fun getCLASS_NAME_LAYOUTPARAMSEX(): String {
        return CLASS_NAME_LAYOUTPARAMSEX
    }

    override fun getCLASS_NAME_DISPLAYSIDEREGION(): String {
        return CLASS_NAME_DISPLAYSIDEREGION
    }

    override fun getHnBlurHomeBitmap(
        itemView: View,
        radius: Int,
        matrix: Float,
        offset: Float,
        type: Int,
        flags: Int
    ): Bitmap? {
        return null
    }

    /**
     * Declared below its getter, which is fine: the value is already set when the object finishes
     * initializing, before any method can be called.
     */
    private val CLASS_NAME_DISPLAYSIDEREGION =
        getFrameworkInstance().packageName() + ".view.DisplaySideRegionEx"

    /**
     * Starts from the framework name set's sdkVersion and can be overwritten at any time through
     * setMAGIC_SDK_INT, which is why it is a var.
     */
    private var MAGIC_SDK_INT = getFrameworkInstance().sdkVersion()


    override fun getScanInstallList(): List<String>? {
        return kotlin.runCatching {
            PackageManagerEx.getScanInstallList()
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            emptyList()
        }
    }

    override fun setMAGIC_SDK_INT(sdkInt: Int) {
        MAGIC_SDK_INT = sdkInt
    }

    override fun getMAGIC_SDK_INT(): Int {
        return MAGIC_SDK_INT
    }

    override fun getLauncherType(context: Context): Int {
        // Reads the setting for the context's user with a default of 1 when it is absent. If the
        // call throws, -1 is returned so a failure differs from every stored value.
        return kotlin.runCatching {
            SettingsEx.System.getIntForUser(
                context.contentResolver,
                "simpleui_mode",
                1,
                ContextEx.getUserId(context)
            )
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            -1
        }
    }

    override fun scanInstallApk(apkPath: String): Boolean {
        // Any exception during the scan install is reported as false, the same result as a scan
        // the framework rejects.
        return kotlin.runCatching {
            PackageManagerEx.scanInstallApk(apkPath)
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }

    override fun galleryHomeActivityName(): String {
        return "com..gallery.app.SearchMainActivity"
    }

    override fun galleryDetailActivityName(): String {
        return "com..gallery.app.SinglePhotoActivity"
    }

    override fun dataPrivacyActivityName(): String {
        return "com..dataprivacycenter.MainActivity"
    }


    override fun newPopupWindow(
        parent: View,
        blurredView: View?,
        focusable: Boolean,
        isBlurEnable: Boolean,
        isDarkMode: Boolean,
        width: Int,
        height: Int
    ): PopupWindow {
        // Uses the (View, int, int, boolean) constructor of the vendor popup class, passing
        // parent, width, height and focusable. Any reflection or cast failure gives an equivalent
        // platform PopupWindow built with the same four values.
        return runCatching {
            val clazz = Class.forName(POPUP_WINDOW_H)
            val constructor = clazz.getConstructor(
                View::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType
            )
            constructor?.newInstance(parent, width, height, focusable) as PopupWindow
        }.getOrElse {
            Log.e(TAG, "newPopupWindow", it)
            PopupWindow(parent, width, height, focusable)
        }
    }


    override fun newToolbar(context: Context, parent: FrameLayout?): Toolbar {
        // Whichever Toolbar is created, the apply block below attaches it to parent with full
        // width and wrapped height. When parent is null, the toolbar is returned unattached.
        return runCatching {
            val clazz = Class.forName(TOOLBAR_H)
            val constructor = clazz.getConstructor(Context::class.java)
            constructor?.newInstance(context) as Toolbar
        }.getOrElse {
            Log.e(TAG, "newToolbar", it)
            Toolbar(context)
        }.apply {
            parent?.addView(this, FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
            ))
        }
    }

    override fun isJudgeFolded(): Boolean {
        return false
    }

    override fun isWifiOnly(context: Context): Boolean {
        try {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE)
            if (cm is ConnectivityManager) {
                // The static method is found reflectively and called with the class object as the
                // receiver, which is ignored for a static method. The boolean it returns is
                // inverted. A non-ConnectivityManager service or any exception makes the method
                // return false.
                val cls = Class.forName("com..android.net.ConnectivityManagerEx")
                val method = cls.getDeclaredMethod(
                    "isNetworkSupported", Int::class.java, ConnectivityManager::class.java
                )
                method.isAccessible = true
                val ret = method.invoke(cls, 0, cm)
                return !(ret as Boolean)
            }
        } catch (e: Exception) {
            Log.i(TAG, "isWifiOnly : " + e.message)
        }
        return false
    }

    override fun setHnBlurParameters(
        itemView: View,
        matrix: Float,
        offset: Float,
        isSaturation: Boolean
    ) {
    }

    override fun getGestureNavigation(context: Context): Int {
        return -1
    }

    override fun enableG2RoundCorner(drawable: GradientDrawable) {
    }

    override fun newKVDatabase(context: Context, path: String) = LongTypeKvStore(context, path)

    override fun setThreadPrioity(threadId: Int, set: Boolean) {
    }


    /**
     * Like isTahitiAndCloseState, this asks the fold manager for the live display mode on every
     * call, and requires mode 1.
     */
    override fun isFoldingScreenFull(): Boolean {
        // Only the foldable flag is cached. The display mode is fetched on every call, and it must
        // equal 1 for the result to be true.
        return kotlin.runCatching {
            sIsFoldScreenDevice && HwFoldScreenManagerEx.getDisplayMode() == 1
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }

    override fun unRegisterSpiltInit(foldCallback: Any?) {
    }

    override fun registerSpiltInit(callback: ValueProvider3): Any? {
        return null
    }

    /**
     * True only on a foldable device whose display mode is 2. The mode is read live on every call.
     */
    override fun isTahitiAndCloseState(): Boolean {
        return kotlin.runCatching {
            // getDisplayMode here is this object's override, which simply returns the interface
            // default implementation.
            IS_FOLD_DEVICE && getDisplayMode() == 2
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }

    override fun jniNoiseBitmap(bitmap: Bitmap?): Bitmap? {
        return super.jniNoiseBitmap(bitmap)
    }

    override fun getBitmap(manager: WallpaperManager?): Bitmap? {
        return super.getBitmap(manager)
    }

    override fun newHwKeyStoreProviderInstance(): Provider? {
        // Returns the same cached lazy instance on every call, or null when the provider class
        // could not be loaded.
        return hwKeyStoreProviderInstance
    }

    override fun hwKeyStoreProviderInstall() {
        // Does nothing when no provider was loaded. The reflective call to the provider's own
        // install method has its failure discarded without logging.
        hwKeyStoreProviderInstance?.let { provider ->
            kotlin.runCatching {
                provider.javaClass.getDeclaredMethod("install").invoke(provider)
            }
        }
    }

    private fun initKeyStoreProvider(): Provider? {
        // Uses Class.newInstance and getOrNull, so a missing class, a failed constructor or a
        // failed cast to Provider all give null.
        return kotlin.runCatching {
            Class.forName("com..security.keystore.HwUniversalKeyStoreProvider")
                .newInstance() as Provider
        }.getOrNull()
    }

    fun requestVerification(
        context: Context, params: AuthParams, callback: CloseObserver<Boolean>
    ) {

    }

    override fun fileProviderUri(): String {
        return "content://com..searchservice.fileprovider/root"
    }

    override fun isFoldingScreenFold(): Boolean {
        return false
    }

    override fun isFoldingScreenFullAndPortrait(context: Context): Boolean {
        return false
    }

    override fun judgeIsVerticalFoldScreen(): Boolean {
        return false
    }

    override fun isAverageNoiseSupported(): Boolean {
        return super.isAverageNoiseSupported()
    }

    override fun judgeIsFoldScreen(): Boolean {
        // Queries the fold manager on every call. sIsFoldScreenDevice calls this once and caches
        // the answer.
        return kotlin.runCatching {
            HwFoldScreenManagerEx.isFoldable()
        }.getOrElse {
            Log.e(TAG, it.message.orEmpty())
            false
        }
    }

    override fun registerFoldableState(listener: Any?) {
    }

    override fun getFoldableStateListener(callback: ValueProvider3): Any? {
        return null
    }

    override fun unregisterFoldableState(listener: Any?) {
    }

    override fun blurBitmap(input: Bitmap, radius: Int): Bitmap? {
        return input
    }

    override fun blurBitmap(
        input: Bitmap, radius: Int, scale: Float, type: Int
    ): Bitmap? {
        return input
    }

    override fun setLaunchWindowingMode(context: Context): ActivityOptions? {
        return null
    }

    override fun setBluredBackground(view: View?, bitmap: Bitmap) {

    }

    override fun setMultiSplitScreenMode(activity: Activity, mode: Int, source: String): Boolean {
        return false
    }

    override fun setMultiFreeformMode(activity: Activity, mode: Int, source: String): Boolean {
        return false
    }

    override fun getThemeStyleIdentifier(context: Context, name: String?, pkg: String?): Int {
        // Blank arguments are replaced with defaults. Example: name null and pkg "" look up style
        // "Theme." in "androidhwext", while name "Magic" with pkg null looks up "Magic" in
        // "androidhwext".
        return context.resources.getIdentifier(if (name.isNullOrBlank()) STYLE_THEME_VALUE_H_NAME_PREFIX else name,
            "style",
            if (pkg.isNullOrBlank()) STYLE_THEME_PKG_H else pkg)
    }

    override fun getThemeIconRadiusIdentifier(context: Context, defaultValue: String): String {
        return ""
    }

    override fun getThemeIconColorIdentifier(context: Context, key: Int): Int {
        return -1
    }

    override fun settingUiThemeExtraName(): String {
        return "use_${"".lowercase()}_ui"
    }

    override fun getPendingSplitInfo(id: Int): SplitState? {
        return super.getPendingSplitInfo(id)
    }

    override fun startVibrator() {
        kotlin.runCatching {
            // Each step is reflective. A vibrator object is created, the value of the slide-type
            // static field is passed to isSupportHwVibrator, and the scroll-type field is sent to
            // setHwVibrator only when that check returns exactly true. A null or non-Boolean
            // result skips vibration, and any failure is logged.
            val clazz = Class.forName(VIBRATOR_H) as Class<Any>
            val constructor = clazz.getConstructor()
            val mHwVibratorObject = constructor.newInstance()
            val mFieldType =
                clazz.getDeclaredField("HW_VIBRATOR_TYPE_SLIDE_TYPE1")
            val mSeekTypeValue = mFieldType.get(null)
            val mISSupportHwVibrator =
                clazz.getDeclaredMethod("isSupportHwVibrator", String::class.java)
                    .invoke(mHwVibratorObject, mSeekTypeValue) as? Boolean
            Log.i(
                TAG, "startVibrator VibratorAnim:$mISSupportHwVibrator"
            )
            if (mISSupportHwVibrator == true) {
                val mFieldScroll =
                    clazz.getDeclaredField("HW_VIBRATOR_TPYE_CONTROL_TIME_SCROLL")
                val mSeekScrollValue = mFieldScroll.get(null)
                // Static fields are read with get(null) because they need no instance. The object
                // created above is the receiver of setHwVibrator.
                clazz.getDeclaredMethod("setHwVibrator", String::class.java)
                    .invoke(mHwVibratorObject, mSeekScrollValue)
            }
        }.onFailure { e ->
            Log.e(TAG, "VibratorAnim isSupportHwVibrator", e)
        }
    }

}
