package unnamed

import android.app.Activity
import android.app.ActivityOptions
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.UserHandle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toolbar
import java.security.Provider

/**
 * What the app asks of the phone maker's system SDK. MagicCompactHn and MagicCompactHw implement it
 * for one SDK each, MagicCompact forwards to the one chosen. The members with a body reach the SDK's
 * classes by the names getFrameworkInstance() gives, so both implementations share them.
 */
interface WindowOwner {
    fun getFrameworkInstance(): VendorSdkNames

    fun blurBitmap(input: Bitmap, realRadius: Int): Bitmap?

    fun blurBitmap(input: Bitmap, maskColor: Int, saturation: Float, radius: Int): Bitmap?

    fun getMAGIC_SDK_INT(): Int

    fun setMAGIC_SDK_INT(sdkInt: Int)

    fun isAbove9Rom(): Boolean

    fun isAbove10Rom(): Boolean

    fun galleryHomeActivityName(): String

    fun galleryDetailActivityName(): String

    fun dataPrivacyActivityName(): String

    fun fileProviderUri(): String

    fun getProperties(key: String, defaultValue: String?): String?

    fun getPropertiesInt(key: String, defaultValue: Int): Int

    fun getPropertiesBoolean(key: String, defaultValue: Boolean): Boolean

    fun getPropertiesLong(key: String, defaultValue: Long): Long

    fun settingUiThemeExtraName(): String

    fun getGestureNavigation(context: Context): Int

    fun getLauncherType(context: Context): Int

    fun addIntentFlags(intent: Intent, flags: Int): Intent?

    fun statusBarClickAction(): String

    fun statusBarClickPermission(): String

    fun getFileSuggestPackageName(): String

    fun addWindowCenterRadioAnim(window: Window?)

    fun setHnBlurParameters(itemView: View, scaleX: Float, scaleY: Float, isClear: Boolean)

    fun getHnBlurHomeBitmap(itemView: View, maskColor: Int, saturation: Float, radius: Float, width: Int, height: Int): Bitmap?

    fun isWifiOnly(context: Context): Boolean

    fun startVibrator()

    fun fluencyDetectorBegin(token: Int, view: View, tag: String, timeout: Long, id: Int)

    fun fluencyDetectorEnd(token: Int)

    fun getRenderThreadTid(): Int

    fun enableG2RoundCorner(drawable: GradientDrawable)

    fun changeHwcTheme(context: Context)

    fun getThemeIconRadiusIdentifier(context: Context, defaultValue: String): String

    fun getThemeIconColorIdentifier(context: Context, defaultValue: Int): Int

    fun getThemeStyleIdentifier(context: Context, name: String?, pkg: String?): Int

    fun getWallpaperOpenExit(): Int

    fun getWallpaperCloseExit(): Int

    fun getWallPaperCloseEnter(): Int

    fun getActivityOpenEnter(): Int

    fun getActivityOpenExit(): Int

    fun getActivityCloseEnter(): Int

    fun getActivityCloseExit(): Int

    fun getDialogEnterAnim(): Int

    fun getDialogExitAnim(): Int

    fun getDialogThemeIdentifier(): Int

    fun isNotch(): Boolean

    fun getFoldableStateListener(callback: ValueProvider3): Any?

    fun registerFoldableState(foldableStateListener: Any?)

    fun unregisterFoldableState(foldableStateListener: Any?)

    fun registerSpiltInit(callback: ValueProvider3): Any?

    fun unRegisterSpiltInit(any: Any?)

    fun getActivityWindowMode(activity: Activity): Int

    fun setLaunchWindowingMode(context: Context): ActivityOptions?

    fun setThreadPrioity(threadId: Int, set: Boolean)

    fun getPlatformDetail(): String?

    fun setMultiFreeformMode(activity: Activity, windowMode: Int, source: String): Boolean

    fun setMultiSplitScreenMode(activity: Activity, windowMode: Int, source: String): Boolean

    fun scanInstallApk(apkPath: String): Boolean

    fun getScanInstallList(): List<String>?

    fun myUserId(): Int?

    fun getUserProfile(context: Context): List<Any>?

    fun getUserHandle(userId: Int): UserHandle?

    fun getScreenReaderStatus(context: Context): Int

    fun shaderConfigClosed(): Boolean

    fun isTahitiAndCloseState(): Boolean

    fun judgeIsVerticalFoldScreen(): Boolean

    fun judgeIsFoldScreen(): Boolean

    fun isFoldingScreenFull(): Boolean

    fun isFoldingScreenFullAndPortrait(context: Context): Boolean

    fun isFoldingScreenFold(): Boolean

    fun isJudgeFolded(): Boolean

    fun newHwKeyStoreProviderInstance(): Provider?

    fun hwKeyStoreProviderInstall()

    fun newPopupWindow(
        parent: View,
        blurredView: View?,
        focusable: Boolean,
        isBlurEnable: Boolean,
        isDarkMode: Boolean,
        width: Int,
        height: Int
    ): PopupWindow?

    fun newToolbar(context: Context, parent: FrameLayout?): Toolbar?

    fun newKVDatabase(context: Context, path: String): ByteArrayLoader

    fun getCLASS_NAME_LAYOUTPARAMSEX(): String

    fun getCLASS_NAME_DISPLAYSIDEREGION(): String

    fun scannerPkg(): String?

    fun setBluredBackground(view: View?, bitmap: Bitmap)

    /** The fold screen manager's display mode, -1 when the SDK has none. */
    fun getDisplayMode(): Int = runCatching {
        Class.forName(getFrameworkInstance().foldScreenManagerClassName()).getMethod("getDisplayMode").invoke(null) as Int
    }.getOrDefault(-1)

    /** Sets the side mode on the window's SDK layout params; without the SDK nothing changes. */
    fun setDisplaySideMode(lp: WindowManager.LayoutParams?, mode: Int) {
        if (lp == null) {
            return
        }
        runCatching {
            val cls = Class.forName(getCLASS_NAME_LAYOUTPARAMSEX())
            val ex = cls.getConstructor(WindowManager.LayoutParams::class.java).newInstance(lp)
            cls.getMethod("setDisplaySideMode", Int::class.javaPrimitiveType).invoke(ex, mode)
        }
    }

    /** True when the SDK's average-noise class is there. */
    fun isAverageNoiseSupported(): Boolean = runCatching {
        Class.forName(getFrameworkInstance().picAverageNoisesClassName())
        true
    }.getOrDefault(false)

    /** The noise pass runs in the SDK's native library; without it the bitmap is used as it is. */
    fun jniNoiseBitmap(bitmap: Bitmap?): Bitmap? = bitmap

    /** The wallpaper, blurred by the SDK's wallpaper class, at the wallpaper's own size; null without it. */
    fun getBitmap(manager: WallpaperManager?): Bitmap? = runCatching {
        val drawable = manager?.peekDrawable() ?: return null
        Class.forName(getFrameworkInstance().wallpaperManagerClassName())
            .getMethod("getBlurBitmap", WallpaperManager::class.java, Rect::class.java)
            .invoke(null, manager, Rect(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)) as Bitmap?
    }.getOrNull()

    /** No split is pending unless the SDK's implementation says so. */
    fun getPendingSplitInfo(displayId: Int): SplitState? = null

    /** Nothing to set up unless the SDK's implementation does. */
    fun initScreen(
        activity: Activity?,
        screenInitCallback: ScreenInitCallback?,
        screenRotationCallback: ScreenRotationCallback?
    ) {
    }
}
