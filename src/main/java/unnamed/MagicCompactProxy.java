/*
 * Routes every MagicCompactInterface call to one of two device-specific implementations:
 * MagicCompactHn.INSTANCE when DeviceBrand.isHonor is true, and MagicCompactHw.INSTANCE otherwise.
 * The constructor makes this choice once per proxy and keeps it in the delegate field, so callers
 * go through the shared instance and never branch on brand themselves. Many methods first pass
 * selected object arguments, each with a label string, to CommonUtils3.requireNonNullParameter.
 * Every method then forwards all arguments unchanged and returns the delegate's result as is. The
 * proxy holds no state beyond the delegate, so setters and register/unregister pairs act only on
 * the delegate's state.
 */
package unnamed;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.GradientDrawable;
import android.os.UserHandle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toolbar;

import com.hihonor.aiso.compact.hn.MagicCompactHn;
import com.hihonor.aiso.compact.hw.MagicCompactHw;

import java.security.Provider;
import java.util.List;

/**
 * Final, and it implements the interface it wraps, so it can stand wherever a
 * MagicCompactInterface is expected. No method adds logic beyond argument checks and forwarding.
 */
public final class MagicCompactProxy implements MagicCompactInterface {

    /**
     * Built during class initialisation, so DeviceBrand.isHonor is read when this class is first
     * used. A later change to the flag does not affect this instance.
     */
    public static final MagicCompactProxy instance = new MagicCompactProxy();
    /**
     * Set in the constructor and never reassigned, so one proxy always talks to the same
     * implementation.
     */
    public final MagicCompactInterface delegate;

    /**
     * Public, so code can create more proxies. Each new proxy rereads DeviceBrand.isHonor, while
     * the static instance keeps the value seen at class initialisation.
     */
    public MagicCompactProxy() {
        this.delegate = DeviceBrand.isHonor ? MagicCompactHn.INSTANCE : MagicCompactHw.INSTANCE;
    }

    /**
     * Only the bitmap is checked. The radius is forwarded as given, so its allowed range is
     * whatever the chosen implementation accepts.
     */
    @Override // unnamed.MagicCompactInterface
    public final Bitmap blurBitmap(Bitmap input, int radius) {
        // Each check gets the argument and a label string. Most labels match the Java parameter
        // name; the exceptions are getBitmap, getFoldableStateListener and registerSpiltInit.
        CommonUtils3.requireNonNullParameter(input, "input");
        return this.delegate.blurBitmap(input, radius);
    }

    /**
     * This overload adds scale and flags. Like the two-argument form, it checks only the bitmap
     * and leaves every numeric argument to the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final Bitmap blurBitmap(Bitmap input, int radius, float scale, int flags) {
        CommonUtils3.requireNonNullParameter(input, "input");
        return this.delegate.blurBitmap(input, radius, scale, flags);
    }

    /**
     * The receiverIntent integer is forwarded unchecked. The proxy does not touch the intent
     * itself, and the result is the delegate's return value, not necessarily the argument.
     */
    @Override // unnamed.MagicCompactInterface
    public final Intent addIntentFlags(Intent intent, int receiverIntent) {
        CommonUtils3.requireNonNullParameter(intent, "intent");
        return this.delegate.addIntentFlags(intent, receiverIntent);
    }

    /**
     * Unlike most methods that take a framework object, this one does not check window, so a null
     * window reaches the delegate as is.
     */
    @Override // unnamed.MagicCompactInterface
    public final void addWindowCenterRadioAnim(Window window) {
        this.delegate.addWindowCenterRadioAnim(window);
    }

    /**
     * This method lacks the final modifier its neighbours carry. That changes nothing, because the
     * class itself is final and cannot be subclassed.
     */
    @Override // unnamed.MagicCompactInterface
    public void changeHwcTheme(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        this.delegate.changeHwcTheme(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final String dataPrivacyActivityName() {
        return this.delegate.dataPrivacyActivityName();
    }

    @Override // unnamed.MagicCompactInterface
    public final void enableG2RoundCorner(GradientDrawable drawable) {
        CommonUtils3.requireNonNullParameter(drawable, "drawable");
        this.delegate.enableG2RoundCorner(drawable);
    }

    @Override // unnamed.MagicCompactInterface
    public final String fileProviderUri() {
        return this.delegate.fileProviderUri();
    }

    /**
     * Only view and tag are checked, in parameter order, so when both are null the view check runs
     * first. The proxy keeps no record of begun ids, so pairing a begin with fluencyDetectorEnd is
     * left to callers and the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final void fluencyDetectorBegin(int id, View view, String tag, long time, int flags) {
        CommonUtils3.requireNonNullParameter(view, "view");
        CommonUtils3.requireNonNullParameter(tag, "tag");
        this.delegate.fluencyDetectorBegin(id, view, tag, time, flags);
    }

    @Override // unnamed.MagicCompactInterface
    public final void fluencyDetectorEnd(int id) {
        this.delegate.fluencyDetectorEnd(id);
    }

    @Override // unnamed.MagicCompactInterface
    public final String galleryDetailActivityName() {
        return this.delegate.galleryDetailActivityName();
    }

    @Override // unnamed.MagicCompactInterface
    public final String galleryHomeActivityName() {
        return this.delegate.galleryHomeActivityName();
    }

    /**
     * The four activity transition getters, like the dialog and wallpaper ones below, return plain
     * ints straight from the delegate. Their values therefore depend on the implementation chosen
     * at construction.
     */
    @Override // unnamed.MagicCompactInterface
    public final int getActivityCloseEnter() {
        return this.delegate.getActivityCloseEnter();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getActivityCloseExit() {
        return this.delegate.getActivityCloseExit();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getActivityOpenEnter() {
        return this.delegate.getActivityOpenEnter();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getActivityOpenExit() {
        return this.delegate.getActivityOpenExit();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getActivityWindowMode(Activity activity) {
        CommonUtils3.requireNonNullParameter(activity, "activity");
        return this.delegate.getActivityWindowMode(activity);
    }

    @Override // unnamed.MagicCompactInterface
    public final Bitmap getBitmap(WallpaperManager wallpaperManager) {
        // The label here is "manager", not the parameter name wallpaperManager.
        CommonUtils3.requireNonNullParameter(wallpaperManager, "manager");
        return this.delegate.getBitmap(wallpaperManager);
    }

    @Override // unnamed.MagicCompactInterface
    public final String getCLASS_NAME_DISPLAYSIDEREGION() {
        return this.delegate.getCLASS_NAME_DISPLAYSIDEREGION();
    }

    @Override // unnamed.MagicCompactInterface
    public final String getCLASS_NAME_LAYOUTPARAMSEX() {
        return this.delegate.getCLASS_NAME_LAYOUTPARAMSEX();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getDialogEnterAnim() {
        return this.delegate.getDialogEnterAnim();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getDialogExitAnim() {
        return this.delegate.getDialogExitAnim();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getDialogThemeIdentifier() {
        return this.delegate.getDialogThemeIdentifier();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getDisplayMode() {
        return this.delegate.getDisplayMode();
    }

    @Override // unnamed.MagicCompactInterface
    public final String getFileSuggestPackageName() {
        return this.delegate.getFileSuggestPackageName();
    }

    @Override // unnamed.MagicCompactInterface
    public final Object getFoldableStateListener(ValueProvider3 foldStateListener) {
        // The label is "callback" rather than foldStateListener. The returned Object is handed
        // back untyped, and registerFoldableState and unregisterFoldableState also take a plain
        // Object, so nothing here checks types between them.
        CommonUtils3.requireNonNullParameter(foldStateListener, "callback");
        return this.delegate.getFoldableStateListener(foldStateListener);
    }

    @Override // unnamed.MagicCompactInterface
    public final MagicFramework getFrameworkInstance() {
        return this.delegate.getFrameworkInstance();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getGestureNavigation(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getGestureNavigation(context);
    }

    /**
     * Only itemView is checked. The scale, alpha and integer arguments, including receiverIntentd,
     * are forwarded unchanged.
     */
    @Override // unnamed.MagicCompactInterface
    public final Bitmap getHnBlurHomeBitmap(View itemView, int radius, float scale, float alpha, int flags, int receiverIntentd) {
        CommonUtils3.requireNonNullParameter(itemView, "itemView");
        return this.delegate.getHnBlurHomeBitmap(itemView, radius, scale, alpha, flags, receiverIntentd);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getLauncherType(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getLauncherType(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getMAGIC_SDK_INT() {
        return this.delegate.getMAGIC_SDK_INT();
    }

    @Override // unnamed.MagicCompactInterface
    public final SplitState getPendingSplitInfo(int id) {
        return this.delegate.getPendingSplitInfo(id);
    }

    @Override // unnamed.MagicCompactInterface
    public final String getPlatformDetail() {
        return this.delegate.getPlatformDetail();
    }

    /**
     * The key is checked but defaultValue is not, so a null default reaches the delegate. The
     * boolean, int and long variants below split the same way, except that their defaults are
     * primitives and cannot be null.
     */
    @Override // unnamed.MagicCompactInterface
    public final String getProperties(String key, String defaultValue) {
        CommonUtils3.requireNonNullParameter(key, "key");
        return this.delegate.getProperties(key, defaultValue);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean getPropertiesBoolean(String key, boolean defaultValue) {
        CommonUtils3.requireNonNullParameter(key, "key");
        return this.delegate.getPropertiesBoolean(key, defaultValue);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getPropertiesInt(String key, int defaultValue) {
        CommonUtils3.requireNonNullParameter(key, "key");
        return this.delegate.getPropertiesInt(key, defaultValue);
    }

    @Override // unnamed.MagicCompactInterface
    public final long getPropertiesLong(String key, long defaultValue) {
        CommonUtils3.requireNonNullParameter(key, "key");
        return this.delegate.getPropertiesLong(key, defaultValue);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getRenderThreadTid() {
        return this.delegate.getRenderThreadTid();
    }

    @Override // unnamed.MagicCompactInterface
    public final List getScanInstallList() {
        return this.delegate.getScanInstallList();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getScreenReaderStatus(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getScreenReaderStatus(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getThemeIconColorIdentifier(Context context, int type) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getThemeIconColorIdentifier(context, type);
    }

    @Override // unnamed.MagicCompactInterface
    public final String getThemeIconRadiusIdentifier(Context context, String defaultValue) {
        CommonUtils3.requireNonNullParameter(context, "context");
        // Unlike getProperties, this method also passes defaultValue through the check, after the
        // context.
        CommonUtils3.requireNonNullParameter(defaultValue, "defaultValue");
        return this.delegate.getThemeIconRadiusIdentifier(context, defaultValue);
    }

    /**
     * Only the context is checked, so type and name may reach the delegate as null.
     */
    @Override // unnamed.MagicCompactInterface
    public final int getThemeStyleIdentifier(Context context, String type, String name) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getThemeStyleIdentifier(context, type, name);
    }

    /**
     * The integer id is forwarded unchecked. The UserHandle returned is whatever the delegate
     * produces for it.
     */
    @Override // unnamed.MagicCompactInterface
    public final UserHandle getUserHandle(int id) {
        return this.delegate.getUserHandle(id);
    }

    @Override // unnamed.MagicCompactInterface
    public final List getUserProfile(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.getUserProfile(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final int getWallPaperCloseEnter() {
        return this.delegate.getWallPaperCloseEnter();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getWallpaperCloseExit() {
        return this.delegate.getWallpaperCloseExit();
    }

    @Override // unnamed.MagicCompactInterface
    public final int getWallpaperOpenExit() {
        return this.delegate.getWallpaperOpenExit();
    }

    @Override // unnamed.MagicCompactInterface
    public final void hwKeyStoreProviderInstall() {
        this.delegate.hwKeyStoreProviderInstall();
    }

    @Override // unnamed.MagicCompactInterface
    public final void initScreen(Activity activity, ScreenInitCallback screenInitCallback, ScreenRotationCallback screenRotationCallback) {
        // All three arguments go through the check, in parameter order, before the delegate is
        // called.
        CommonUtils3.requireNonNullParameter(activity, "activity");
        CommonUtils3.requireNonNullParameter(screenInitCallback, "screenInitCallback");
        CommonUtils3.requireNonNullParameter(screenRotationCallback, "screenRotationCallback");
        this.delegate.initScreen(activity, screenInitCallback, screenRotationCallback);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isAbove10Rom() {
        return this.delegate.isAbove10Rom();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isAbove9Rom() {
        return this.delegate.isAbove9Rom();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isAverageNoiseSupported() {
        return this.delegate.isAverageNoiseSupported();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isFoldingScreenFold() {
        return this.delegate.isFoldingScreenFold();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isFoldingScreenFull() {
        return this.delegate.isFoldingScreenFull();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isFoldingScreenFullAndPortrait(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.isFoldingScreenFullAndPortrait(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isJudgeFolded() {
        return this.delegate.isJudgeFolded();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isNotch() {
        return this.delegate.isNotch();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isTahitiAndCloseState() {
        return this.delegate.isTahitiAndCloseState();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean isWifiOnly(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.isWifiOnly(context);
    }

    @Override // unnamed.MagicCompactInterface
    public final Bitmap jniNoiseBitmap(Bitmap bitmap) {
        CommonUtils3.requireNonNullParameter(bitmap, "bitmap");
        return this.delegate.jniNoiseBitmap(bitmap);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean judgeIsFoldScreen() {
        return this.delegate.judgeIsFoldScreen();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean judgeIsVerticalFoldScreen() {
        return this.delegate.judgeIsVerticalFoldScreen();
    }

    /**
     * Returns a boxed Integer rather than an int. A caller that unboxes it gets a
     * NullPointerException if the delegate returns null.
     */
    @Override // unnamed.MagicCompactInterface
    public final Integer myUserId() {
        return this.delegate.myUserId();
    }

    @Override // unnamed.MagicCompactInterface
    public final Provider newHwKeyStoreProviderInstance() {
        return this.delegate.newHwKeyStoreProviderInstance();
    }

    @Override // unnamed.MagicCompactInterface
    public final ByteArrayLoader newKVDatabase(Context context, String path) {
        // Context is checked first, then path. The returned ByteArrayLoader is whatever the
        // delegate constructs.
        CommonUtils3.requireNonNullParameter(context, "context");
        CommonUtils3.requireNonNullParameter(path, "path");
        return this.delegate.newKVDatabase(context, path);
    }

    /**
     * Only parent is checked. The content view, the three flags, and width and height are
     * forwarded unchecked, so a null view is left to the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final PopupWindow newPopupWindow(View parent, View view, boolean focusable, boolean outsideTouchable, boolean clippingEnabled, int width, int height) {
        CommonUtils3.requireNonNullParameter(parent, "parent");
        return this.delegate.newPopupWindow(parent, view, focusable, outsideTouchable, clippingEnabled, width, height);
    }

    /**
     * The context is checked but layout is not, so a null FrameLayout reaches the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final Toolbar newToolbar(Context context, FrameLayout layout) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.newToolbar(context, layout);
    }

    /**
     * Takes a plain Object and forwards it without a check, so nothing here ensures it came from
     * getFoldableStateListener.
     */
    @Override // unnamed.MagicCompactInterface
    public final void registerFoldableState(Object obj) {
        this.delegate.registerFoldableState(obj);
    }

    @Override // unnamed.MagicCompactInterface
    public final Object registerSpiltInit(ValueProvider3 splitInfoCallback) {
        // Checked under the label "callback". The returned Object is passed back untyped, and
        // unRegisterSpiltInit later takes an Object the same way.
        CommonUtils3.requireNonNullParameter(splitInfoCallback, "callback");
        return this.delegate.registerSpiltInit(splitInfoCallback);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean scanInstallApk(String apkPath) {
        CommonUtils3.requireNonNullParameter(apkPath, "apkPath");
        return this.delegate.scanInstallApk(apkPath);
    }

    @Override // unnamed.MagicCompactInterface
    public final String scannerPkg() {
        return this.delegate.scannerPkg();
    }

    /**
     * Only the bitmap is checked; the view is forwarded even when null.
     */
    @Override // unnamed.MagicCompactInterface
    public final void setBluredBackground(View view, Bitmap bitmap) {
        CommonUtils3.requireNonNullParameter(bitmap, "bitmap");
        this.delegate.setBluredBackground(view, bitmap);
    }

    /**
     * Neither the layout params nor the mode is checked.
     */
    @Override // unnamed.MagicCompactInterface
    public final void setDisplaySideMode(WindowManager.LayoutParams p, int mode) {
        this.delegate.setDisplaySideMode(p, mode);
    }

    @Override // unnamed.MagicCompactInterface
    public final void setHnBlurParameters(View itemView, float scale, float blurRadius, boolean saturation) {
        CommonUtils3.requireNonNullParameter(itemView, "itemView");
        this.delegate.setHnBlurParameters(itemView, scale, blurRadius, saturation);
    }

    @Override // unnamed.MagicCompactInterface
    public final ActivityOptions setLaunchWindowingMode(Context context) {
        CommonUtils3.requireNonNullParameter(context, "context");
        return this.delegate.setLaunchWindowingMode(context);
    }

    /**
     * Written straight through to the delegate. The proxy keeps no copy, so getMAGIC_SDK_INT
     * reflects whatever the delegate stores.
     */
    @Override // unnamed.MagicCompactInterface
    public final void setMAGIC_SDK_INT(int value) {
        this.delegate.setMAGIC_SDK_INT(value);
    }

    /**
     * Checks activity, then source. The mode integer goes through unchecked and the boolean result
     * is the delegate's. setMultiSplitScreenMode below follows the same pattern.
     */
    @Override // unnamed.MagicCompactInterface
    public final boolean setMultiFreeformMode(Activity activity, int mode, String source) {
        CommonUtils3.requireNonNullParameter(activity, "activity");
        CommonUtils3.requireNonNullParameter(source, "source");
        return this.delegate.setMultiFreeformMode(activity, mode, source);
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean setMultiSplitScreenMode(Activity activity, int mode, String source) {
        CommonUtils3.requireNonNullParameter(activity, "activity");
        CommonUtils3.requireNonNullParameter(source, "source");
        return this.delegate.setMultiSplitScreenMode(activity, mode, source);
    }

    /**
     * Neither the thread id nor the flag is checked; validating tid is left to the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final void setThreadPrioity(int tid, boolean beFg) {
        this.delegate.setThreadPrioity(tid, beFg);
    }

    @Override // unnamed.MagicCompactInterface
    public final String settingUiThemeExtraName() {
        return this.delegate.settingUiThemeExtraName();
    }

    @Override // unnamed.MagicCompactInterface
    public final boolean shaderConfigClosed() {
        return this.delegate.shaderConfigClosed();
    }

    @Override // unnamed.MagicCompactInterface
    public final void startVibrator() {
        this.delegate.startVibrator();
    }

    @Override // unnamed.MagicCompactInterface
    public final String statusBarClickAction() {
        return this.delegate.statusBarClickAction();
    }

    @Override // unnamed.MagicCompactInterface
    public final String statusBarClickPermission() {
        return this.delegate.statusBarClickPermission();
    }

    /**
     * The token is forwarded unchecked, including null, and nothing confirms that it came from
     * registerSpiltInit.
     */
    @Override // unnamed.MagicCompactInterface
    public final void unRegisterSpiltInit(Object token) {
        this.delegate.unRegisterSpiltInit(token);
    }

    /**
     * Same pass-through for the foldable listener. Matching it to an earlier registerFoldableState
     * call is left to the delegate.
     */
    @Override // unnamed.MagicCompactInterface
    public final void unregisterFoldableState(Object listener) {
        this.delegate.unregisterFoldableState(listener);
    }
}
