/*
 * Adapts generic UI and system requests (blur, system properties, settings, fold-screen state,
 * window modes, users, keystore, popups) to vendor "Ex" SDK calls behind the WindowOwner
 * interface. Most methods wrap one SDK call in try/catch, log any Throwable and return a fallback
 * such as the given default, false, -1, null or an empty list, so callers must treat those values
 * as "unknown". Shared state is small: a mutable MAGIC_SDK_INT seeded from frameworkInstance,
 * lazily cached fold-device flags and a lazily created keystore provider. Listener helpers come in
 * pairs: a create or register call returns an opaque object that must be handed back to the
 * matching register or unregister call.
 */
package com.hihonor.aiso.compact.hn

import com.hihonor.aiso.ui.widget.MagicCompact
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Process
import android.os.UserHandle
import android.os.UserManager
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toolbar
import com.hihonor.android.app.ActivityManagerEx
import com.hihonor.android.app.GtaPkgNameConstant
import com.hihonor.android.app.PackageManagerEx
import com.hihonor.android.content.ContextEx
import com.hihonor.android.content.IntentExEx
import com.hihonor.android.fluency.FluencyDetectorManagerEx
import com.hihonor.android.fsm.HwFoldScreenManagerEx
import com.hihonor.android.net.ConnectivityManagerEx
import com.hihonor.android.os.SystemPropertiesEx
import com.hihonor.android.os.UserHandleEx
import com.hihonor.android.os.UserManagerEx
import com.hihonor.android.os.VibratorEx
import com.hihonor.android.provider.SettingsEx
import com.hihonor.android.screenrecorder.activities.SurfaceControlEx
import com.hihonor.android.util.HwNotchSizeUtil
import com.hihonor.android.view.HnBlurParametersEx
import com.hihonor.android.view.HnStaticBlurParamsEx
import com.hihonor.android.view.ViewEx
import com.hihonor.android.view.WindowManagerEx
import com.hihonor.android.widget.HwToolbar
import com.hihonor.android.widget.effect.curvatureround.HnCurvatureRoundEx
import com.hihonor.android.widget.effect.engine.HwBlurEngine
import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.security.Provider
import unnamed.BlurPopupWindow
import unnamed.AuthParams
import unnamed.ByteArrayLoader
import unnamed.CloseObserver
import unnamed.HonorSdkNames
import unnamed.KvDatabaseImpl
import unnamed.LongTypeKvDbHandler
import unnamed.SplitInitListener
import unnamed.UserInfoWrapper
import unnamed.ValueProvider3
import unnamed.VendorSdkNames
import unnamed.WindowOwner

/**
 * A single process-wide instance, so the cached lazy values and MAGIC_SDK_INT below are shared by
 * every caller.
 */
object MagicCompactHn : WindowOwner {
    private const val TAG = "MagicCompactHn"

    private val verificationManager: VerificationManager by lazy { VerificationManager() }
    /**
     * Looked up as an integer resource in the "android" package by getGestureNavigationW.
     */
    private const val CONFIG_HN_NAVBAR_INTERACTION_MODE = "config_hnNavBarInteractionMode"
    /**
     * The newer name below is tried first as an integer resource, and this older name is the
     * string-resource fallback; see getThemeIconRadiusIdentifier.
     */
    private val STYLE_THEME_ICON_RADIUS_NAME = "cube_round_level_overlay"
    private val STYLE_THEME_ICON_RADIUS_NAME_NEW = "cube_current_round_level"
    private val STYLE_THEME_ICON_COLOR_NAME = "magic_appicon_light_fg_color1"
    private val STYLE_THEME_PKG_HN = "androidhnext"
    private val STYLE_THEME_VALUE_HN_NAME_PREFIX = "Theme.Magic"
    /**
     * The public "package:style/name" form joining STYLE_THEME_PKG_HN and
     * STYLE_THEME_VALUE_HN_NAME_PREFIX.
     */
    const val STYLE_THEME_VALUE_HN_PREFIX = "androidhnext:style/Theme.Magic"

    /**
     * 判断手机是否是折叠屏手机
     */
    private val sIsFoldScreenDevice: Boolean by lazy {
        // Evaluated once on first use through judgeIsFoldScreen, so it is false for vertical
        // inward-fold devices; it is later read by isFoldingScreenFull,
        // isFoldingScreenFullAndPortrait and isFoldingScreenFold without re-querying the device
        // type.
        judgeIsFoldScreen()
    }

    /**
     * 创建HwKeyStore的provider
     */
    private val hwKeyStoreProviderInstance: Provider? by lazy {
        // Created once on first access; stays null for the life of the object if the reflective
        // creation fails, and both newHwKeyStoreProviderInstance and hwKeyStoreProviderInstall
        // share this one instance.
        initKeyStoreProvider()
    }


    /**
     * Must stay declared before MAGIC_SDK_INT and the CLASS_NAME_* fields, because Kotlin runs
     * object initializers in declaration order and those initializers read it.
     */
    private val frameworkInstance: VendorSdkNames = HonorSdkNames()

    override fun getFrameworkInstance(): VendorSdkNames = frameworkInstance

    /**
     * Blurs the whole bitmap at its own width and height, using params built with a fixed mode
     * code plus the given radius; this overload has no try/catch, so engine exceptions reach the
     * caller.
     */
    override fun blurBitmap(input: Bitmap, realRadius: Int): Bitmap {
        Log.i(TAG, "handle blur use HwBlurEngine")
        val hnStaticBlurParamsEx = HnStaticBlurParamsEx(203)
        hnStaticBlurParamsEx.setRadius(realRadius)
        val b =
            HwBlurEngine.blur(input, input.width, input.height, hnStaticBlurParamsEx)
        return b
    }

    override fun blurBitmap(
        input: Bitmap,
        maskColor: Int,
        saturation: Float,
        radius: Int
    ): Bitmap? {
        // Gaussian blur with the caller's saturation, radius and mask color; unlike the overload
        // above, the engine result is returned as nullable and not re-typed.
        val hnStaticBlurParamsEx =
            HnStaticBlurParamsEx(saturation, 1, radius, maskColor, HnStaticBlurParamsEx.BlurMethod.Gaussian)
        return HwBlurEngine.blur(
            input,
            input.width,
            input.height,
            hnStaticBlurParamsEx
        )
    }

    /**
     * Seeded once from frameworkInstance.sdkVersion() and replaceable through setMAGIC_SDK_INT;
     * for example, a value of 41 makes isAbove9Rom true and isAbove10Rom false.
     */
    private var MAGIC_SDK_INT: Int = frameworkInstance.sdkVersion()

    override fun getMAGIC_SDK_INT(): Int = MAGIC_SDK_INT

    override fun setMAGIC_SDK_INT(sdkInt: Int) {
        MAGIC_SDK_INT = sdkInt
    }

    override fun isAbove9Rom(): Boolean {
        return MAGIC_SDK_INT >= 40
    }

    override fun isAbove10Rom(): Boolean {
        return MAGIC_SDK_INT >= 42
    }

    override fun galleryHomeActivityName(): String {
        return "com.hihonor.gallery.app.SearchMainActivity"
    }

    override fun galleryDetailActivityName(): String {
        // This reads MagicCompact's SDK level rather than MAGIC_SDK_INT on this object, so the two
        // can disagree if either is reassigned.
        return if (MagicCompact.getMAGIC_SDK_INT() >= 40) {
            "com.hihonor.gallery.app.SinglePhotoGalleryActivity"
        } else {
            "com.hihonor.gallery.app.SinglePhotoActivity"
        }
    }

    /**
     * The four getProperties* methods share one pattern: the SDK applies defValue when the key is
     * absent, and any Throwable, Errors included, is logged and also yields defValue.
     */
    override fun getProperties(key: String, defValue: String?): String? {
        return try {
            SystemPropertiesEx.get(key, defValue)
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            defValue
        }
    }

    override fun getPropertiesInt(key: String, defValue: Int): Int {
        return try {
            SystemPropertiesEx.getInt(key, defValue)
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            defValue
        }
    }

    override fun getPropertiesBoolean(key: String, defValue: Boolean): Boolean {
        return try {
            SystemPropertiesEx.getBoolean(key, defValue)
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            defValue
        }
    }

    override fun getPropertiesLong(key: String, defValue: Long): Long {
        return try {
            SystemPropertiesEx.getLong(key, defValue)
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            defValue
        }
    }

    override fun settingUiThemeExtraName(): String {
        return "use_magic_ui"
    }

    override fun getGestureNavigation(context: Context): Int {
        try {
            // From platform SDK 36 the mode comes from a framework resource; below that it comes
            // from a secure setting for this user, where 0 is the default when the setting is
            // unset.
            return if (Build.VERSION.SDK_INT >= 36) {
                getGestureNavigationW(context)
            } else {
                SettingsEx.Secure.getIntForUser(
                    context.contentResolver,
                    "secure_gesture_navigation",
                    0,
                    UserHandleEx.myUserId()
                )
            }
        } catch (t: Throwable) {
            Log.e(TAG, "getGestureNavigation", t)
            // -1 marks a failed lookup, so callers can tell it apart from the 0 default.
            return -1
        }
    }

    private fun getGestureNavigationW(context: Context): Int {
        return try {
            val identifier: Int = context.resources.getIdentifier(
                CONFIG_HN_NAVBAR_INTERACTION_MODE,
                "integer",
                "android"
            )
            // getIdentifier returns 0 when the resource is missing, and that case returns 0
            // instead of letting getInteger throw.
            if (identifier == 0) 0 else context.resources.getInteger(identifier)
        } catch (th: Throwable) {
            Log.e(TAG, "getGestureNavigation", th)
            -1
        }
    }

    /**
     * Reads the setting for the context's user with 1 as the default when it is unset; -1 is
     * returned only if the read throws.
     */
    override fun getLauncherType(context: Context): Int {
        return try {
            SettingsEx.System.getIntForUser(
                context.contentResolver,
                "simpleui_mode",
                1,
                ContextEx.getUserId(context)
            )
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            -1
        }
    }

    /**
     * Returns whatever addHwFlags returns, and null on failure, so callers must handle null
     * instead of assuming the intent was changed.
     */
    override fun addIntentFlags(intent: Intent, flags: Int) : Intent? {
        return try {
            IntentExEx.addHwFlags(intent, flags)
        } catch (t :Throwable) {
            Log.e(TAG, t.message ?: "")
            null
        }
    }

    override fun statusBarClickAction(): String {
        return "com.hihonor.intent.action.CLICK_STATUSBAR"
    }

    override fun statusBarClickPermission(): String {
        return "hihonor.permission.CLICK_STATUSBAR_BROADCAST"
    }

    override fun getFileSuggestPackageName(): String = FILE_SUGGEST_PACKAGE

    /**
     * Adds private flag 8 through a LayoutParamsEx wrapper around the window's current attributes;
     * a null window or null attributes leaves it untouched, and errors are only logged.
     */
    override fun addWindowCenterRadioAnim(window: Window?) {
        if (window != null) {
            try {
                val layoutParams = window.attributes
                if (layoutParams != null) {
                    val windowLayoutParamsEx = WindowManagerEx.LayoutParamsEx(layoutParams)
                    windowLayoutParamsEx.addHnPrivateFlags(8)
                }
            } catch (e: Throwable) {
                Log.e(TAG, e.message ?: "")
            }
        }
    }

    /**
     * 判断手机是否是折叠屏手机
     */
    private val IS_FOLD_DEVICE: Boolean by lazy {
        // True for any foldable, vertical inward-fold devices included, unlike
        // sIsFoldScreenDevice; cached on first use, and false if the query throws.
        try {
            HwFoldScreenManagerEx.isFoldable()
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    /**
     * 设置硬件模糊强度
     *
     * @param itemView
     * @param scaleX
     * @param scaleY
     * @param isClear
     */
    override fun setHnBlurParameters(
        itemView: View,
        scaleX: Float,
        scaleY: Float,
        isClear: Boolean
    ) {
        // isClear picks BlurMode.Others, otherwise BitmapBackgroundBlur; the scales are copied
        // over and the params applied to the view with no try/catch.
        val hnBlurParametersEx = HnBlurParametersEx(103)
        if (isClear) {
            hnBlurParametersEx.blurMode = HnBlurParametersEx.BlurMode.Others
        } else {
            hnBlurParametersEx.blurMode = HnBlurParametersEx.BlurMode.BitmapBackgroundBlur
        }
        hnBlurParametersEx.scaleX = scaleX
        hnBlurParametersEx.scaleY = scaleY
        ViewEx.setHnBlurParameters(itemView, hnBlurParametersEx)
    }

    override fun getHnBlurHomeBitmap(
        itemView: View,
        maskColor: Int,
        saturation: Float,
        radius: Float,
        width: Int,
        height: Int
    ): Bitmap? {
        // The float radius is truncated, e.g. 12.9 becomes 12, then a width by height capture at
        // scale 1.0 of the single listed layer is blurred with these params; any failure returns
        // null.
        return try {
            val hnStaticBlurParamsEx = HnStaticBlurParamsEx(saturation,
                1, radius.toInt(), maskColor,
                HnStaticBlurParamsEx.BlurMethod.Gaussian)
            SurfaceControlEx.captureLayersIncluded(
                width, height, 1.0f, 1, intArrayOf(
                    2013
                ), hnStaticBlurParamsEx
            )
        } catch (th: Throwable) {
            Log.e(TAG, "getHnBlurHomeBitmap", th)
            null
        }
    }

    override fun isWifiOnly(context: Context): Boolean {
        try {
            // True only when the service is a ConnectivityManager that reports network type 0
            // unsupported; a different service object or an exception, logged at info level, gives
            // false.
            if (context.getSystemService(Context.CONNECTIVITY_SERVICE) is ConnectivityManager) {
                return !ConnectivityManagerEx.isNetworkSupported(
                    0,
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                )
            }
        } catch (throwable: Throwable) {
            Log.i(TAG, throwable.message ?: "")
        }
        return false
    }

    override fun startVibrator() {
        try {
            val vibrator = VibratorEx()
            // Support is checked for one named effect but a different named effect is played, and
            // nothing plays when the check is false.
            val isSupsort = vibrator.isSupportHwVibrator("haptic.slide.type1")
            Log.i(TAG, "startVibrator hn VibratorAnim:$isSupsort")
            if (isSupsort) {
                vibrator.setHwVibrator("haptic.common.slide_pull_refresh")
            }
        } catch (th: Throwable) {
            Log.e(TAG, "VibratorAnim", th)
        }
    }

    override fun fluencyDetectorBegin(
        token: Int,
        view: View,
        tag: String,
        timeout: Long,
        id: Int
    ) {
        // Starts detection bound to the view and id, with the tag and timeout, under the token;
        // fluencyDetectorEnd closes it with the same token.
        try {
            val configurationEx: FluencyDetectorManagerEx.ConfigurationEx =
                FluencyDetectorManagerEx.ConfigurationEx.withView(id, view).setTag(tag).setTimeout(timeout)
            FluencyDetectorManagerEx.begin(token, configurationEx)
        } catch (th: Throwable) {
            Log.e(TAG, "fluencyDetectorBegin", th)
        }
    }

    override fun fluencyDetectorEnd(token: Int) {
        try {
            FluencyDetectorManagerEx.end(token)
        } catch (th: Throwable) {
            Log.e(TAG, "fluencyDetectorEnd", th)
        }
    }

    /**
     * Scans each thread directory of this process and reads the first line of its stat file; field
     * 1 is the thread name, so "1234 (RenderThread) S ..." gives 1234. -1 means not found or
     * failed.
     */
    override fun getRenderThreadTid(): Int {
        val pid = Process.myPid()
        var tid: Int = -1
        // For example, pid 5120 gives "/proc/5120/task/".
        val directory = File(pid?.let { "/proc/".plus(it.toString()).plus("/task/") })
        if (!directory.isDirectory()) {
            Log.w(TAG, "Get render thread tid failed, task parent is not a directory")
            return tid
        }
        // 遍历当前进程的线程stat文件，查找RenderThread的线程ID
        var bufferedReader: BufferedReader? = null
        try {
            for (file in directory.listFiles()!!) {
                // Closes the previous iteration's reader before opening the next, so at most one
                // is open; the finally block closes the last one.
                bufferedReader?.close()
                bufferedReader = BufferedReader(FileReader(file.getPath() + "/stat"), 100)
                val strArr = bufferedReader.readLine()
                    ?.split(" ".toRegex())
                    ?.dropLastWhile { it.isEmpty() }
                    ?.toTypedArray()
                // Lines with fewer than two space-separated fields are skipped; a null line falls
                // through, matches against "" and is skipped as well.
                if (strArr != null && strArr.size < 2) continue
                if ((strArr?.getOrNull(1) ?: "").contains("RenderThread")) {
                    // A non-numeric first field leaves tid at -1, yet the loop still stops at the
                    // first RenderThread match.
                    strArr?.getOrNull(0)?.toIntOrNull()?.let { tid = it }
                    break
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Get render thread tid failed", e)
        } finally {
            try {
                bufferedReader?.close()
            } catch (e: Exception) {
                Log.e(TAG, "Close proc buffered reader failed")
            }
        }
        return tid
    }

    override fun enableG2RoundCorner(gradientDrawable: GradientDrawable) {
        try {
            // Sets curvature round type 1 on the drawable; failures are only logged.
            HnCurvatureRoundEx.setCurvatureRoundType(gradientDrawable, 1)
        } catch (th: Throwable) {
            Log.e(TAG, "enableG2RoundCorner", th)
        }
    }

    override fun changeHwcTheme(context: Context) {
    }

    fun getResourceString(context: Context, name: String, defType: String): String? {
        var result: String? = null
        try {
            // Looks the name up in the theme package; a resId of 0 or any exception leaves the
            // result null.
            val resId = context.resources.getIdentifier(name, defType, STYLE_THEME_PKG_HN)
            if (resId != 0) {
                result = context.resources.getString(resId)
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error getting resource: " + e.message)
        }
        return result
    }

    override fun getThemeIconRadiusIdentifier(context: Context, defaultVal: String): String {
        // Tries the newer integer resource, then the older string resource, then defaultVal, and
        // returns the first non-null one.
        var result = getResourceString(context, STYLE_THEME_ICON_RADIUS_NAME_NEW, "integer")
        if (result == null) {
            result = getResourceString(context, STYLE_THEME_ICON_RADIUS_NAME, "string")
            if (result != null) {
                return result
            }
            return defaultVal
        }
        return result
    }

    override fun getThemeIconColorIdentifier(context: Context, defaultVal: Int): Int {
        return try {
            // A missing color gives an identifier of 0, getColor(0) then throws, and the catch
            // returns defaultVal.
            context.resources.getColor(
                context.resources.getIdentifier(
                    STYLE_THEME_ICON_COLOR_NAME,
                    "color",
                    STYLE_THEME_PKG_HN
                )
            )
        } catch (th: Throwable) {
            Log.e(TAG, th.message ?: "")
            defaultVal
        }
    }

    override fun getThemeStyleIdentifier(context: Context, style: String?, pkg: String?): Int {
        // Null or blank arguments fall back to the constants, so (null, null) looks up style
        // "Theme.Magic" in the theme package; 0 comes back when no such style exists, and nothing
        // is caught here.
        return context.resources.getIdentifier(
            if (style == null || style.isBlank()) STYLE_THEME_VALUE_HN_NAME_PREFIX else style,
            "style",
            if (pkg == null || pkg.isBlank()) STYLE_THEME_PKG_HN else pkg
        )
    }

    override fun getWallpaperOpenExit(): Int {
        // The animation and dialog methods that follow return literal resource ids instead of
        // resolving names at runtime.
        return 34209868
    }

    override fun getWallpaperCloseExit(): Int {
        return 34209873
    }

    override fun getWallPaperCloseEnter(): Int {
        return 34209866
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

    override fun getActivityOpenEnter(): Int {
        return 34209800
    }

    override fun getDialogEnterAnim(): Int {
        return 34209801
    }

    override fun getDialogExitAnim(): Int {
        return 34209802
    }

    override fun getDialogThemeIdentifier(): Int {
        return 33948078
    }

    override fun isNotch(): Boolean {
        return try {
            // Reports false when the notch query throws.
            HwNotchSizeUtil.hasNotchInScreen()
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    fun requestVerification(context: Context, params: AuthParams, callback: CloseObserver<Boolean>?) {
        throw NullPointerException()
    }

    override fun unregisterFoldableState(foldableStateListener: Any?) {
        runCatching {
            // A null or wrong-typed argument makes the cast throw inside runCatching, and that
            // failure is dropped without a log.
            HwFoldScreenManagerEx.unregisterFoldableState(foldableStateListener as HwFoldScreenManagerEx.FoldableStateListener)
        }
    }

    override fun getFoldableStateListener(callback: ValueProvider3): Any? {
        var foldableStateListener: HwFoldScreenManagerEx.FoldableStateListener? = null
        try {
            foldableStateListener = HwFoldScreenManagerEx.FoldableStateListener { data ->
                val foldState = if (data != null) data.getInt("fold_state", -1) else null
                Log.i(TAG, "foldState $foldState  ")
                // The callback runs unless the state is 1 or 3: state 2, -1 or null triggers
                // getValue2, while 1 or 3 does nothing.
                if (foldState == null || foldState != 1) {
                    if (foldState == null || foldState != 3) {
                        callback.getValue2()
                    }
                }
            }
        } catch (throwable: Throwable) {
        }
        // Null if building the listener threw, since that exception is swallowed without a log.
        return foldableStateListener
    }

    override fun registerFoldableState(foldableStateListener: Any?) {
        runCatching {
            // Registers with mode argument 1; a wrong-typed or null argument fails silently like
            // the unregister call.
            HwFoldScreenManagerEx.registerFoldableState(foldableStateListener as HwFoldScreenManagerEx.FoldableStateListener, 1)
        }
    }

    /**
     * The returned SplitInitListener is the handle that unRegisterSpiltInit expects; null means
     * registration failed and nothing is registered.
     */
    override fun registerSpiltInit(callback: ValueProvider3): Any? {
        return try {
            val notifier = SplitInitListener { callback.getValue2() }
            ActivityManagerEx.registerHwActivityNotifier(notifier, "splitScreenStatus")
            notifier
        } catch (th: Throwable) {
            Log.e(TAG, "registerSpiltInit fail", th)
            null
        }
    }

    override fun unRegisterSpiltInit(any: Any?) {
        // Any non-SplitInitListener, null included, is ignored without a log.
        if (any !is SplitInitListener) {
            return
        }
        try {
            // Clears the listener's callback first and only then unregisters it from the notifier
            // service.
            any.setCallback(null)
            ActivityManagerEx.unregisterHwActivityNotifier(any)
        } catch (th: Throwable) {
            Log.e(TAG, "unRegisterSpiltInit fail", th)
        }
    }

    override fun getActivityWindowMode(activity: Activity): Int {
        // No try/catch, so SDK failures reach the caller.
        return ActivityManagerEx.getActivityWindowMode(activity)
    }

    override fun setLaunchWindowingMode(context: Context): ActivityOptions? {
        // Basic options with windowing mode 1 set for the context; exceptions from the SDK call
        // are not caught.
        val options = ActivityOptions.makeBasic()
        ActivityManagerEx.setLaunchWindowingMode(
            options,
            1,
            context
        )
        return options
    }

    override fun setThreadPrioity(threadId: Int, isVideo: Boolean) {
        try {
            // Resolved by reflection and invoked as a static method with the arguments (threadId,
            // 1, 500, 1, isVideo); only Exception is caught, which covers a missing class or
            // method.
            Class.forName("com.hihonor.android.app.SchedEx").getDeclaredMethod(
                "setThreadPrio",
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Int::class.java,
                Boolean::class.java
            ).invoke(null, threadId, 1, 500, 1, isVideo)
        } catch (th: Exception) {
            Log.e(TAG, "setThreadPrioity Exception:$th")
        }
    }

    override fun getPlatformDetail(): String? {
        return try {
            // Returns "" on failure, and "" is also the default for an unset property.
            SystemPropertiesEx.get("ro.boot.hardware", "")
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            ""
        }
    }

    override fun setMultiFreeformMode(activity: Activity, windowingMode: Int, windowState: String): Boolean {
        // 窗口模式102和5视为自由窗口模式
        val cls = windowingMode == 102 || windowingMode == 5

        Log.i(TAG, "setMulti $cls ${activity.javaClass.getSimpleName()} $windowState ")
        return cls
    }

    override fun setMultiSplitScreenMode(activity: Activity, windowingMode: Int, winE: String): Boolean {
        // Modes 100, 101 and 6 count as split screen; winE appears only in the log.
        val z = (windowingMode == 100
            || windowingMode == 101
            || windowingMode == 6)
        Log.i(
            TAG, "setMultiSplitScreenMode:" + z
            + " Name:" + activity.javaClass.getSimpleName() + " source:" + winE + " "
        )
        return z
    }

    override fun scanInstallApk(apkPath: String): Boolean {
        return try {
            // Reports false when the scan throws.
            PackageManagerEx.scanInstallApk(apkPath)
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            false
        }
    }

    override fun getScanInstallList(): List<String>? {
        try {
            // A thrown error gives an empty list, while any null comes straight from the SDK call.
            return PackageManagerEx.getScanInstallList()
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            return emptyList()
        }
    }

    override fun myUserId(): Int? {
        return try {
            // Null on failure, not a default user id.
            UserHandleEx.myUserId()
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            null
        }
    }

    override fun getUserProfile(context: Context): List<Any> {
        val result = ArrayList<Any>()
        try {
            val systemService = context.getSystemService(Context.USER_SERVICE)
            val userId = ContextEx.getUserId(context)
            // Profiles are read for the context's user and each one is wrapped; a null profile
            // list gives an empty result.
            val profilesEx = UserManagerEx.getProfiles(systemService as UserManager, userId)
            if (profilesEx != null) {
                for (infoEx in profilesEx) {
                    result.add(UserInfoWrapper(infoEx))
                }
            }
        } catch (throwable: Throwable) {
            // If wrapping throws partway, the profiles added so far are still returned.
            Log.e(TAG, throwable.message ?: "")
        }
        return result
    }

    override fun getUserHandle(userId: Int): UserHandle? {
        return try {
            UserHandleEx.getUserHandle(userId)
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            null
        }
    }

    override fun getScreenReaderStatus(context: Context): Int {
        return try {
            // Reads for the current foreground user, not the context's user as getLauncherType
            // does; 0 when unset, -1 on failure.
            SettingsEx.Secure.getIntForUser(context.getContentResolver(),
                "accessibility_screenreader_enabled",
                0, ActivityManagerEx.getCurrentUser())
        } catch (t: Throwable) {
            Log.e(TAG, "getScreenReaderStatus", t)
            -1
        }
    }

    override fun fileProviderUri(): String {
        return "content://com.hihonor.searchservice.fileprovider/root"
    }

    override fun dataPrivacyActivityName(): String {
        return "com.hihonor.dataprivacycenter.MainActivity"
    }

    override fun shaderConfigClosed(): Boolean {
        return try {
            // "Closed" means the property is not 1, so an unset property (default 0) gives true,
            // while a read failure gives false.
            SystemPropertiesEx.getInt("ro.vendor.display.precompile_skshader_config", 0) != 1
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    override fun isTahitiAndCloseState(): Boolean {
        return try {
            // This queries the display mode live on every call, like isFoldingScreenFold. It also
            // uses IS_FOLD_DEVICE, which includes vertical inward-fold devices.
            if (IS_FOLD_DEVICE && HwFoldScreenManagerEx.getDisplayMode() == 2) {
                return true
            }
            false
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    /**
     * 判断手机是否是直板折叠屏手机，如Tahiti
     */
    override fun judgeIsVerticalFoldScreen(): Boolean {
        return try {
            HwFoldScreenManagerEx.isVerticalInwardFoldDevice()
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    /**
     * 判断是否是双折叠
     */
    override fun judgeIsFoldScreen(): Boolean {
        // judgeIsVerticalFoldScreen swallows its own errors and returns false, so a failed
        // vertical check counts a foldable device as a double fold here.
        return try {
            HwFoldScreenManagerEx.isFoldable() && !judgeIsVerticalFoldScreen()
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    /**
     * 是否折叠机全面屏态
     */
    override fun isFoldingScreenFull(): Boolean {
        return try {
            // The device type is cached but the display mode is re-queried on every call; mode 1
            // means full screen here.
            sIsFoldScreenDevice && HwFoldScreenManagerEx.getDisplayMode() == 1
        } catch (t: Throwable) {
            Log.e(TAG, t.message ?: "")
            false
        }
    }

    override fun isFoldingScreenFullAndPortrait(context: Context): Boolean {
        return runCatching {
            // Adds a portrait check on the context's current configuration, and null resources
            // yield false.
            sIsFoldScreenDevice && HwFoldScreenManagerEx.getDisplayMode() == 1
                    && context.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT
        }.getOrDefault(false)
    }

    override fun isFoldingScreenFold(): Boolean {
        Log.d("DeviceUtils", "isFoldingScreenFold ")
        return runCatching {
            // Same cached device check as above, with display mode 2 meaning folded; it logs under
            // a different tag.
            sIsFoldScreenDevice && HwFoldScreenManagerEx.getDisplayMode() == 2
        }.getOrDefault(false)
    }

    /**
     * 是否折叠机折叠态
     */
    override fun isJudgeFolded(): Boolean {
        return try {
            // Only vertical inward-fold devices can report folded; for example, state 2 gives
            // true, while states 1 and 3 give false.
            if (judgeIsVerticalFoldScreen()) {
                val foldableState = HwFoldScreenManagerEx.getFoldableState()
                foldableState != 1 && foldableState != 3
            } else {
                false
            }
        } catch (th: Throwable) {
            // Failures give false without a log.
            false
        }
    }

    /**
     * 通过反射创建HwUniversalKeyStoreProvider
     */
    private fun initKeyStoreProvider(): Provider? = runCatching {
        // Any failure, such as a missing class or a failed cast, yields null instead of throwing.
        Class.forName("com.hihonor.android.security.keystore.HwUniversalKeyStoreProvider").newInstance() as Provider
    }.getOrNull()

    override fun newHwKeyStoreProviderInstance(): Provider? {
        return hwKeyStoreProviderInstance
    }

    /**
     * Does nothing when the provider is null; otherwise it reflectively calls the provider class's
     * own declared install method on every call, ignoring failures.
     */
    override fun hwKeyStoreProviderInstall() {
        val provider = hwKeyStoreProviderInstance
        if (provider != null) {
            runCatching {
                provider.javaClass.getDeclaredMethod("install").invoke(provider)
            }
        }
    }

    override fun newPopupWindow(
        parent: View,
        blurredView: View?,
        focusable: Boolean,
        isBlurEnable: Boolean,
        isDarkMode: Boolean,
        width:Int,
        height: Int
    ): PopupWindow? {
        return try {
            // The focusable flag is applied after construction; any failure gives null.
            BlurPopupWindow(
                parent,
                blurredView,
                isBlurEnable,
                isDarkMode,
                width,
                height
            ).apply { isFocusable = focusable }
        } catch (throwable: Throwable) {
            Log.e(TAG, throwable.message ?: "")
            null
        }
    }

    override fun newToolbar(context: Context, rootView: FrameLayout?): Toolbar? {
        val toolbar = HwToolbar(context)
        // With a null rootView, the toolbar is still returned but is not attached to anything.
        val layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        rootView?.addView(toolbar, layoutParams)
        return toolbar
    }

    /**
     * KV存储构建方法
     *
     * @param path 数据库路径
     * @return LongTypeKvDbHandler
     */
    override fun newKVDatabase(context: Context, path: String): ByteArrayLoader {
        // The handler is returned even if the database fails to open; in that case the database
        // assignment is skipped and only the error is logged. The value type is the boxed Long
        // class.
        val longTypeKVDBHn = LongTypeKvDbHandler()
        try {
            longTypeKVDBHn.database = KvDatabaseImpl(path, Long::class.javaObjectType)
        } catch (throwable: Throwable) {
            Log.e("LongTypeKvDBHn", throwable.message ?: "")
        }
        return longTypeKVDBHn
    }

    /**
     * A nested-class binary name, e.g. "a.b.WindowManagerEx" becomes
     * "a.b.WindowManagerEx$LayoutParamsEx"; the escaped dollar keeps it literal.
     */
    private val CLASS_NAME_LAYOUTPARAMSEX: String =
        frameworkInstance.windowManagerClassName() + "\$LayoutParamsEx"
    private val CLASS_NAME_DISPLAYSIDEREGION: String =
        frameworkInstance.packageName() + ".view.DisplaySideRegionEx"

    override fun getCLASS_NAME_LAYOUTPARAMSEX(): String = CLASS_NAME_LAYOUTPARAMSEX

    override fun getCLASS_NAME_DISPLAYSIDEREGION(): String = CLASS_NAME_DISPLAYSIDEREGION

    /**
     * As a const it is inlined at compile time, so getFileSuggestPackageName can use it even
     * though it is declared after that method.
     */
    private const val FILE_SUGGEST_PACKAGE: String = "com.hihonor.searchservice"

    fun marketPkgName(): String {
        return "com.hihonor.appmarket"
    }

    /**
     * 扫描器包名
     */
    override fun scannerPkg(): String {
        try {
            // Uses the SDK constant and a fixed literal if it is null; "" only comes back when
            // reading the constant throws.
            var result = GtaPkgNameConstant.GTA_PACKAGE_NAME_SCANNER
            if (result == null) {
                result = "com..scanner"
            }
            return result
        } catch (th: Throwable) {
            Log.e(TAG, th.message ?: "")
        }
        return ""
    }

    /**
     * 设置模糊简单图片入口
     *
     * @param view   背景view
     * @param bitmap 背景图片
     */
    override fun setBluredBackground(view: View?, bitmap: Bitmap) {
        // Passes straight through to the SDK, with no null check on view and no try/catch.
        ViewEx.setBluredBackground(view, bitmap)
    }
}
