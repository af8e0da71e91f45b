/*
 * Gives the rest of the app one WindowOwner object for blur, windows, fold state, themes, system
 * properties and animation resources, and forwards nearly every call to one of two
 * implementations. The choice is made once, when the object is first initialized, from
 * IS_HONOR_SDK: MagicCompactHn when it is true and MagicCompactHw otherwise. Among the members
 * that do not forward, isRtl computes its answer locally and marketPkgName always asks
 * MagicCompactHw. This object keeps no state beyond the chosen delegate.
 */
package com.hihonor.aiso.ui.widget

import android.app.Activity
import android.app.ActivityOptions
import android.app.WallpaperManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.GradientDrawable
import android.os.UserHandle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.Toolbar
import com.hihonor.aiso.compact.hn.MagicCompactHn
import com.hihonor.aiso.compact.hw.MagicCompactHw
import java.security.Provider
import unnamed.AuthParams
import unnamed.ByteArrayLoader
import unnamed.CloseObserver
import unnamed.ScreenInitCallback
import unnamed.ScreenRotationCallback
import unnamed.SplitState
import unnamed.ValueProvider3
import unnamed.VendorSdkNames
import unnamed.WindowOwner

object MagicCompact : WindowOwner {
    /**
     * Evaluated once, during object initialization. Reading IS_HONOR_SDK here forces
     * MagicCompactKt's initializer to run first, so the value it logs and this choice always
     * agree.
     */
    private val delegate: WindowOwner = if (IS_HONOR_SDK) {
        MagicCompactHn
    } else {
        MagicCompactHw
    }

    /**
     * This two-argument overload passes only a radius; the four-argument one below also passes a
     * mask color and saturation. Both return the delegate's nullable bitmap unchanged.
     */
    override fun blurBitmap(input: Bitmap, realRadius: Int): Bitmap? =
        delegate.blurBitmap(input, realRadius)

    override fun blurBitmap(input: Bitmap, maskColor: Int, saturation: Float, radius: Int): Bitmap? =
        delegate.blurBitmap(input, maskColor, saturation, radius)

    override fun addIntentFlags(intent: Intent, flag: Int) =
        delegate.addIntentFlags(intent, flag)

    override fun addWindowCenterRadioAnim(window: Window?) =
        delegate.addWindowCenterRadioAnim(window)

    override fun changeHwcTheme(context: Context) =
        delegate.changeHwcTheme(context)

    /**
     * String getters like this one cache nothing here, so each call asks the delegate again and
     * gets whatever that implementation returns.
     */
    override fun dataPrivacyActivityName(): String =
        delegate.dataPrivacyActivityName()

    override fun enableG2RoundCorner(drawable: GradientDrawable) =
        delegate.enableG2RoundCorner(drawable)

    override fun fileProviderUri(): String =
        delegate.fileProviderUri()

    /**
     * fluencyDetectorEnd takes only the token, so the token is the only thing that links an end
     * call to this begin call. Both calls reach the same delegate.
     */
    override fun fluencyDetectorBegin(
        token: Int,
        view: View,
        tag: String,
        timeout: Long,
        id: Int
    ) =
        delegate.fluencyDetectorBegin(token, view, tag, timeout, id)

    override fun fluencyDetectorEnd(token: Int) =
        delegate.fluencyDetectorEnd(token)

    override fun galleryDetailActivityName(): String =
        delegate.galleryDetailActivityName()

    override fun galleryHomeActivityName(): String =
        delegate.galleryHomeActivityName()

    override fun getActivityCloseEnter(): Int =
        delegate.getActivityCloseEnter()
    override fun getActivityCloseExit(): Int =
        delegate.getActivityCloseExit()
    override fun getActivityOpenEnter(): Int =
        delegate.getActivityOpenEnter()
    override fun getActivityOpenExit(): Int =
        delegate.getActivityOpenExit()

    /**
     * The Int returned here is the same kind of value that setMultiFreeformMode and
     * setMultiSplitScreenMode take as windowMode.
     */
    override fun getActivityWindowMode(activity: Activity): Int =
        delegate.getActivityWindowMode(activity)

    override fun getBitmap(
        manager: WallpaperManager?
    ): Bitmap? =
        delegate.getBitmap(manager)

    override fun getCLASS_NAME_DISPLAYSIDEREGION(): String =
        delegate.getCLASS_NAME_DISPLAYSIDEREGION()
    override fun getCLASS_NAME_LAYOUTPARAMSEX(): String =
        delegate.getCLASS_NAME_LAYOUTPARAMSEX()

    override fun getDialogEnterAnim(): Int =
        delegate.getDialogEnterAnim()
    override fun getDialogExitAnim(): Int =
        delegate.getDialogExitAnim()

    override fun getDialogThemeIdentifier(): Int =
        delegate.getDialogThemeIdentifier()

    override fun getDisplayMode(): Int =
        delegate.getDisplayMode()

    override fun getFileSuggestPackageName(): String =
        delegate.getFileSuggestPackageName()

    /**
     * The listener comes back as an untyped handle. This object never inspects it, so callers can
     * pass it straight to registerFoldableState and unregisterFoldableState.
     */
    override fun getFoldableStateListener(callback: ValueProvider3): Any? {
        return delegate.getFoldableStateListener(callback)
    }

    override fun getFrameworkInstance(): VendorSdkNames =
        delegate.getFrameworkInstance()

    override fun getGestureNavigation(context: Context): Int {
        return delegate.getGestureNavigation(context)
    }

    override fun getHnBlurHomeBitmap(
        itemView: View,
        maskColor: Int,
        saturation: Float,
        radius: Float,
        width: Int,
        height: Int
    ): Bitmap? =
        delegate.getHnBlurHomeBitmap(itemView, maskColor, saturation, radius, width, height)

    override fun getLauncherType(context: Context): Int =
        delegate.getLauncherType(context)

    override fun getMAGIC_SDK_INT(): Int = delegate.getMAGIC_SDK_INT()

    /**
     * This only updates the delegate. It does not rerun the choice of delegate, which was fixed
     * from IS_HONOR_SDK at initialization.
     */
    override fun setMAGIC_SDK_INT(sdkInt: Int) {
        delegate.setMAGIC_SDK_INT(sdkInt)
    }

    override fun getPendingSplitInfo(displayId: Int): SplitState? =
        delegate.getPendingSplitInfo(displayId)

    override fun getPlatformDetail(): String? =
        delegate.getPlatformDetail()

    /**
     * The four property readers differ only in result type. Each one hands key and defaultValue to
     * the delegate unchanged.
     */
    override fun getProperties(key: String, defaultValue: String?): String? =
        delegate.getProperties(key, defaultValue)

    override fun getPropertiesBoolean(key: String, defaultValue: Boolean): Boolean =
        delegate.getPropertiesBoolean(key, defaultValue)

    override fun getPropertiesInt(key: String, defaultValue: Int): Int {
        return delegate.getPropertiesInt(key, defaultValue)
    }

    override fun getPropertiesLong(key: String, defaultValue: Long): Long =
        delegate.getPropertiesLong(key, defaultValue)

    override fun getRenderThreadTid(): Int =
        delegate.getRenderThreadTid()
    override fun getScanInstallList(): List<String>? =
        delegate.getScanInstallList()

    override fun getScreenReaderStatus(context: Context): Int =
        delegate.getScreenReaderStatus(context)

    override fun getThemeIconColorIdentifier(context: Context, defaultValue: Int): Int =
        delegate.getThemeIconColorIdentifier(context, defaultValue)

    override fun getThemeIconRadiusIdentifier(context: Context, defaultValue: String): String =
        delegate.getThemeIconRadiusIdentifier(context, defaultValue)

    override fun getThemeStyleIdentifier(context: Context, name: String?, pkg: String?): Int =
        delegate.getThemeStyleIdentifier(context, name, pkg)

    override fun getUserHandle(userId: Int): UserHandle? =
        delegate.getUserHandle(userId)

    override fun getUserProfile(context: Context): List<Any>? =
        delegate.getUserProfile(context)

    override fun getWallPaperCloseEnter(): Int =
        delegate.getWallPaperCloseEnter()
    override fun getWallpaperCloseExit(): Int =
        delegate.getWallpaperCloseExit()
    override fun getWallpaperOpenExit(): Int =
        delegate.getWallpaperOpenExit()

    override fun hwKeyStoreProviderInstall() =
        delegate.hwKeyStoreProviderInstall()

    /**
     * All three arguments are nullable and are passed on as given. This object does no null checks
     * of its own.
     */
    override fun initScreen(
        activity: Activity?,
        screenInitCallback: ScreenInitCallback?,
        screenRotationCallback: ScreenRotationCallback?
    ) =
        delegate.initScreen(activity, screenInitCallback, screenRotationCallback)

    override fun isAbove10Rom(): Boolean =
        delegate.isAbove10Rom()

    override fun isAbove9Rom(): Boolean =
        delegate.isAbove9Rom()

    override fun isAverageNoiseSupported(): Boolean =
        delegate.isAverageNoiseSupported()

    override fun isFoldingScreenFold(): Boolean =
        delegate.isFoldingScreenFold()

    override fun isFoldingScreenFull(): Boolean =
        delegate.isFoldingScreenFull()

    override fun isFoldingScreenFullAndPortrait(context: Context): Boolean =
        delegate.isFoldingScreenFullAndPortrait(context)

    override fun isJudgeFolded(): Boolean =
        delegate.isJudgeFolded()

    override fun isNotch(): Boolean =
        delegate.isNotch()

    /**
     * Computed here without the delegate. A layoutDirection of 1 is the platform's right-to-left
     * value, so an RTL configuration gives true and a left-to-right one (0) gives false.
     */
    fun isRtl(context: Context): Boolean =
        1 == context.resources.configuration.layoutDirection

    override fun isTahitiAndCloseState(): Boolean =
        delegate.isTahitiAndCloseState()

    override fun isWifiOnly(context: Context): Boolean =
        delegate.isWifiOnly(context)

    override fun jniNoiseBitmap(bitmap: Bitmap?): Bitmap? =
        delegate.jniNoiseBitmap(bitmap)

    override fun judgeIsFoldScreen(): Boolean =
        delegate.judgeIsFoldScreen()

    override fun judgeIsVerticalFoldScreen(): Boolean =
        delegate.judgeIsVerticalFoldScreen()

    /**
     * This is not an override and it bypasses delegate. The value always comes from
     * MagicCompactHw, even when IS_HONOR_SDK selected MagicCompactHn.
     */
    fun marketPkgName(): String =
        MagicCompactHw.marketPkgName()

    override fun myUserId(): Int? =
        delegate.myUserId()

    override fun newHwKeyStoreProviderInstance(): Provider? =
        delegate.newHwKeyStoreProviderInstance()

    override fun newKVDatabase(context: Context, path: String): ByteArrayLoader =
        delegate.newKVDatabase(context, path)

    /**
     * The size, focus, blur and dark-mode arguments reach the delegate unchanged, and a null
     * result comes straight from it.
     */
    override fun newPopupWindow(
        parent: View,
        blurredView: View?,
        focusable: Boolean,
        isBlurEnable: Boolean,
        isDarkMode: Boolean,
        width: Int,
        height: Int,
    ): PopupWindow? =
        delegate.newPopupWindow(parent, blurredView, focusable, isBlurEnable, isDarkMode, width, height)

    override fun newToolbar(
        context: Context,
        parent: FrameLayout?
    ): Toolbar? =
        delegate.newToolbar(context, parent)

    /**
     * The Any? parameter accepts the handle from getFoldableStateListener without a cast.
     */
    override fun registerFoldableState(foldableStateListener: Any?) =
        delegate.registerFoldableState(foldableStateListener)

    /**
     * The returned handle is untyped. unRegisterSpiltInit, near the end of this object, takes it
     * back as Any?.
     */
    override fun registerSpiltInit(callback: ValueProvider3): Any? =
        delegate.registerSpiltInit(callback)

    fun requestVerification(
        context: Context,
        params: AuthParams,
        callback: CloseObserver<Boolean>?
    ) {
        throw NullPointerException()
    }

    override fun scanInstallApk(apkPath: String) =
        delegate.scanInstallApk(apkPath)

    override fun scannerPkg(): String? =
        delegate.scannerPkg()

    override fun setBluredBackground(view: View?, bitmap: Bitmap) =
        delegate.setBluredBackground(view, bitmap)

    override fun setDisplaySideMode(
        lp: WindowManager.LayoutParams?,
        model: Int
    ) =
        delegate.setDisplaySideMode(lp, model)

    override fun setHnBlurParameters(
        itemView: View,
        scaleX: Float,
        scaleY: Float,
        isClear: Boolean
    ) =
        delegate.setHnBlurParameters(itemView, scaleX, scaleY, isClear)

    override fun setLaunchWindowingMode(context: Context): ActivityOptions? =
        delegate.setLaunchWindowingMode(context)

    /**
     * The freeform and split-screen setters both report their outcome as the delegate's Boolean
     * and pass source along as given.
     */
    override fun setMultiFreeformMode(
        activity: Activity,
        windowMode: Int,
        source: String
    ): Boolean =
        delegate.setMultiFreeformMode(activity, windowMode, source)

    override fun setMultiSplitScreenMode(
        activity: Activity,
        windowMode: Int,
        source: String
    ): Boolean =
        delegate.setMultiSplitScreenMode(activity, windowMode, source)

    /**
     * threadId is an Int of the kind getRenderThreadTid returns, and set is forwarded as given.
     */
    override fun setThreadPrioity(threadId: Int, set: Boolean) =
        delegate.setThreadPrioity(threadId, set)

    override fun settingUiThemeExtraName(): String =
        delegate.settingUiThemeExtraName()

    override fun shaderConfigClosed(): Boolean =
        delegate.shaderConfigClosed()

    override fun startVibrator() =
        delegate.startVibrator()

    override fun statusBarClickAction(): String =
        delegate.statusBarClickAction()

    override fun statusBarClickPermission(): String =
        delegate.statusBarClickPermission()

    /**
     * This reaches the same delegate that registerSpiltInit used, because delegate never changes
     * after initialization.
     */
    override fun unRegisterSpiltInit(any: Any?) =
        delegate.unRegisterSpiltInit(any)

    /**
     * As with split init, registration and unregistration always reach the same fixed delegate.
     */
    override fun unregisterFoldableState(foldableStateListener: Any?) =
        delegate.unregisterFoldableState(foldableStateListener)
}
