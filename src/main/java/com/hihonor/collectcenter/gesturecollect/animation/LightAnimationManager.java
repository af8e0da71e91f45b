/*
 * Shows a full-screen swipe highlight animation over a screenshot as an overlay window, then
 * updates the capsule notification once the animation and the collection have both finished.
 * startAnimation copies the screenshot, resets per-run state and posts startAnimationInternal to
 * the main thread with no text rects and animation off; it also starts a ripple animation.
 * startDoThreeFingerAnimation detects text regions on a worker thread, then posts
 * startAnimationInternal with those rects and animation on, reusing the overlay if one already
 * exists. The success capsule is shown by onAnimationEnd or by setCollectSuccessfully, whichever
 * runs second; the shared flags mIsAnalysisCapsuleShown and mIsCollectSucceed decide which.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.view.WindowMetrics;

import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.android.os.SystemPropertiesEx;
import com.hihonor.android.util.HwNotchSizeUtil;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.mcs.intelligence.visionkit.api.MultiObjectsDetector;
import com.hihonor.mcs.intelligence.visionkit.core.FeatureAbility;
import com.dorbebex.mage.effects.swipeeffect.Swipe;

import java.util.ArrayList;
import java.util.List;

import unnamed.TaskExecutor;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.CapsuleNotificationManager;
import unnamed.MessageFormats;
import unnamed.SystemUtils;
import unnamed.SnackBarFloatWindow;
import unnamed.Logger;
import unnamed.ScreenUtils;
import unnamed.SwipeType;
import unnamed.SwipeRectRenderer;
import unnamed.MiscUtils2;

public class LightAnimationManager {
    /**
     * Milliseconds, as passed to postDelayed, after which mIsAnimationPlaying is cleared even if
     * no end or click callback has cleared it.
     */
    private static final int ANIMATION_STATE_RESET_DELAY = 3000;
    private static final String TAG = "LightAnimationManager";
    /**
     * Overlay currently added to the window. While it is non-null, startAnimationInternal updates
     * it instead of adding a second view; it is cleared when the animation ends or the overlay is
     * tapped.
     */
    private Swipe mAnimationView;
    private Context mContext;
    private boolean mIsAnalysisCapsuleShown;
    /**
     * Set by startAnimation to reject overlapping starts; cleared by the delayed reset, by
     * onAnimationEnd or by removeSwipeOnClick.
     */
    private boolean mIsAnimationPlaying;
    /**
     * Records a collect success that arrived before the animation ended, so onAnimationEnd can
     * show the success capsule then.
     */
    private boolean mIsCollectSucceed;
    /**
     * Only set from outside through setIsPrepareAnimation; this class clears it whenever the
     * overlay goes away.
     */
    private boolean mIsPrepareAnimation;
    private Bitmap mScreenShotBitmap;
    /**
     * Intent wrapped into the preview PendingIntent of the success capsule. resetState replaces it
     * with the default full-screen window intent, so setNewEntityUUidIntent must be called after a
     * start to take effect.
     */
    private Intent mUuidIntent;
    private WindowManager mWindowManager;
    private Handler mMainHandler = new Handler(Looper.getMainLooper());
    /**
     * Read once when the class loads. setIsland only sets an island position for the values 1 and
     * 2; any other value leaves the Swipe default.
     */
    private static int mCapsuleSupport = SystemPropertiesEx.getInt("msc.dynamic_display.capsule_support", 0);

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and JVM class
     * initialisation makes that creation happen once.
     */
    public static class InstanceHolder {
        static final LightAnimationManager INSTANCE = new LightAnimationManager();

        private InstanceHolder() {
        }
    }

    /**
     * Builds a fresh Swipe view for one run, wired to the current screenshot and text rects. Its
     * end and click listeners capture this exact view, so removal targets it even if
     * mAnimationView has been replaced.
     */
    private Swipe getAnimationView(final List<float[]> textRects) {
        if (this.mContext == null) {
            this.mContext = CollectCenterApplication.instance;
        }
        Swipe swipeView = new Swipe(this.mContext);
        // The wide variant is used only when the device has a fold display configuration and is
        // currently a fold screen; every other case gets the narrow one.
        if (ScreenUtils.hasFoldDisplayConfig() && ScreenUtils.isFoldScreen()) {
            swipeView.initAnimation(SwipeType.SWIPE_UP_WIDE);
            Logger.info(TAG, "Swipe get animationView initAnimation SWIPE_UP_WIDE");
        } else {
            swipeView.initAnimation(SwipeType.SWIPE_UP_NARROW);
            Logger.info(TAG, "Swipe get animationView initAnimation SWIPE_UP_NARROW");
        }
        setIsland(this.mContext.getResources().getConfiguration().orientation, swipeView);
        swipeView.setScreenshot(this.mScreenShotBitmap);
        swipeView.setZOrderOnTop(true);
        swipeView.setRectArray(textRects);
        swipeView.setAnimEndListener(() -> onAnimEnd(swipeView));
        swipeView.setOnClickListener(view -> removeSwipeOnClick(swipeView, view));
        return swipeView;
    }

    /**
     * Text detection runs on the executor so it stays off the main thread. The result is posted
     * back because the overlay is added to and changed in the WindowManager from the main handler.
     */
    private void getHiLightRegionAndStartAnimation() {
        TaskExecutor.getInstance().execute(() -> {
            List textRects = TextRegionDetector.getInstance().getTextRegion();
            this.mMainHandler.post(() -> startHighLightAnimation(textRects));
        });
    }

    public static LightAnimationManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Maps a rect's horizontal centre to a signed fraction of half the screen width. For example,
     * with widthPixels 1080 and centerX 720, the offset is 720 - 540 = 180, giving 180 / 1080 * 2
     * ≈ 0.33; a rect centred on the left edge gives -1.
     */
    private float getLeft(Rect rect) {
        if (rect == null) {
            return 0.0f;
        }
        int widthPixels = this.mContext.getResources().getDisplayMetrics().widthPixels;
        int rectCenterX = rect.centerX();
        // Integer division, so an odd width such as 1081 uses 540 as the centre.
        int screenCenterX = widthPixels / 2;
        int offSet = rectCenterX - screenCenterX;
        if (offSet == 0) {
            return 0.0f;
        }
        float centerPixels = widthPixels;
        // Guards the division when widthPixels is 0; the offset can still be non-zero then,
        // because the centre is 0 too.
        if (centerPixels != 0.0f) {
            return (offSet / centerPixels) * 2.0f;
        }
        return 0.0f;
    }

    /**
     * Returns the four screen corner radii in pixels, in the order the renderer expects. If the
     * insets or any rounded corner are missing it falls back to the system property or the notch
     * corner, and it can return null.
     */
    private float[] getScreenCornerRadius() {
        WindowInsets windowInsets = this.mWindowManager.getMaximumWindowMetrics().getWindowInsets();
        if (windowInsets == null) {
            Logger.info(TAG, "getScreenConorRadius,windowInsets is null");
            return getScreenCornerRadiusByProp();
        }
        RoundedCorner topLeft = windowInsets.getRoundedCorner(0);
        RoundedCorner topRight = windowInsets.getRoundedCorner(1);
        RoundedCorner bottomRight = windowInsets.getRoundedCorner(2);
        RoundedCorner bottomLeft = windowInsets.getRoundedCorner(3);
        if (topLeft != null && topRight != null && bottomRight != null && bottomLeft != null) {
            Logger.info(TAG, "getScreenConorRadius,topLeft=" + topLeft.getRadius() + ",topRight="
                    + topRight.getRadius() + ",bottomRight=" + bottomRight.getRadius() + ",bottomLeft="
                    + bottomLeft.getRadius());
            float[] radius = new float[4];
            // In display mode 2 on a foldable the corners are assigned in a different order from
            // the other modes. The four slots always hold one radius per corner.
            if (HwFoldScreenManagerEx.isFoldable() && HwFoldScreenManagerEx.getDisplayMode() == 2) {
                radius[0] = bottomLeft.getRadius();
                radius[1] = bottomRight.getRadius();
                radius[2] = topLeft.getRadius();
                radius[3] = topRight.getRadius();
            } else {
                radius[0] = bottomRight.getRadius();
                radius[1] = topRight.getRadius();
                radius[2] = bottomLeft.getRadius();
                radius[3] = topLeft.getRadius();
            }
            Logger.info(TAG, String.format("getScreenConorRadius,radius:%f,%f,%f,%f", Float.valueOf(radius[0]),
                    Float.valueOf(radius[1]), Float.valueOf(radius[2]), Float.valueOf(radius[3])));
            return radius;
        }
        Logger.info(TAG, "getScreenConorRadius,RoundedCorner has null");
        return getScreenCornerRadiusByProp();
    }

    /**
     * The property is read as dp and converted to pixels. An empty, unparsable or non-positive
     * value leaves -1, which falls through to HwNotchSizeUtil.getNotchCorner(). null is returned
     * when neither source gives a positive radius.
     */
    private float[] getScreenCornerRadiusByProp() {
        String radiusSizeByProp = SystemPropertiesEx.get("ro.config.fillet_radius_size", "");
        float llParsedFloat = -1.0f;
        if (!TextUtils.isEmpty(radiusSizeByProp)) {
            try {
                llParsedFloat = Float.parseFloat(radiusSizeByProp);
            } catch (NumberFormatException e) {
                Logger.error(TAG, "getScreenConorRadiusByProp,NumberFormatException");
            }
        }
        float corner = llParsedFloat > 0.0f ? SystemUtils.dpToPx(this.mContext, llParsedFloat) : HwNotchSizeUtil.getNotchCorner();
        if (corner <= 0.0f) {
            return null;
        }
        float[] screenCornerRadius2 = {corner, corner, corner, corner};
        return screenCornerRadius2;
    }

    /**
     * Uses the maximum window metrics, so the size is that of the whole display rather than the
     * current window.
     */
    private int[] getScreenSize() {
        int[] screenSize = new int[2];
        WindowMetrics windowMetrics = this.mWindowManager.getMaximumWindowMetrics();
        screenSize[0] = windowMetrics.getBounds().width();
        screenSize[1] = windowMetrics.getBounds().height();
        MessageFormats.logInfoFormatted(screenSize[0], "getScreenSize,width: ", screenSize[1], ", height: ", TAG);
        return screenSize;
    }

    /**
     * Default preview target: opens the full-screen window scrolled to its top. NEW_TASK is needed
     * because the intent is built from the application context.
     */
    private Intent getViewIntent() {
        Intent intent = new Intent(CollectCenterApplication.instance, (Class<?>) FullScreenWindowActivity.class);
        intent.putExtra("is_scroll_to_full_window_top", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    /**
     * Full-screen overlay params: laid out over the whole screen, under the system bars and into
     * the display cutout. RGBA_8888 gives the surface an alpha channel.
     */
    private WindowManager.LayoutParams getWmLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        layoutParams.type = 2106;
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.flags = WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
        layoutParams.systemUiVisibility |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
        return layoutParams;
    }

    private boolean isObjectDetectSupported() {
        FeatureAbility availability = MultiObjectsDetector.getAvailability(this.mContext);
        return availability == FeatureAbility.SUPPORT;
    }

    /**
     * Called by the Swipe end listener; removes that view from the window before running the
     * shared end handling.
     */
    private void onAnimEnd(Swipe swipeView) {
        if (this.mWindowManager != null) {
            Logger.info(TAG, "Swipe get animationView remove View ");
            this.mWindowManager.removeView(swipeView);
        }
        onAnimationEnd();
    }

    /**
     * Shows the analyzing capsule first. If the collection already reported success, it replaces
     * that capsule with the success result at once and clears both flags. Otherwise
     * mIsAnalysisCapsuleShown stays true, so a later setCollectSuccessfully shows the result.
     */
    private void onAnimationEnd() {
        Logger.info(TAG, "startAnimationInternal onAnimationEnd");
        CapsuleNotificationManager.getInstance().showAnalyzingCapsule();
        this.mIsAnalysisCapsuleShown = true;
        if (this.mIsCollectSucceed) {
            if (CollectCenterUtils.isNotInHiddenSpace(this.mContext)) {
                Intent intent = this.mUuidIntent;
                CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(intent));
            } else {
                SnackBarFloatWindow.getInstance().showFloatWindow(103, null);
            }
            this.mIsAnalysisCapsuleShown = false;
            this.mIsCollectSucceed = false;
        }
        // Dropping mAnimationView here makes the next startAnimationInternal build and add a new
        // overlay.
        this.mScreenShotBitmap = null;
        this.mIsAnimationPlaying = false;
        this.mIsPrepareAnimation = false;
        this.mAnimationView = null;
    }

    /**
     * Removes the overlay early on a tap. The getParent check skips views no longer attached,
     * since WindowManager.removeView throws for a view it does not hold. Unlike onAnimEnd, it
     * leaves the capsule flags as they are and shows no capsule.
     */
    public void removeSwipeOnClick(Swipe swipeView, View view) {
        if (this.mWindowManager != null && view != null && swipeView.getParent() != null) {
            Logger.info(TAG, "Swipe get animationView remove View ");
            this.mWindowManager.removeView(swipeView);
            this.mScreenShotBitmap = null;
            this.mIsAnimationPlaying = false;
            this.mIsPrepareAnimation = false;
            this.mAnimationView = null;
        }
    }

    /**
     * Called at the start of each run so flags from an earlier run cannot trigger a success
     * capsule, and it restores the default preview intent.
     */
    private void resetState() {
        this.mIsCollectSucceed = false;
        this.mIsAnalysisCapsuleShown = false;
        this.mUuidIntent = getViewIntent();
    }

    /**
     * Positions the Swipe island from the display cutout. The loop keeps only the last bounding
     * rect. With capsule support 1, a cutout in portrait (orientation 1) is centred through
     * getLeft, and any other case gets -0.8. With support 2 the value is always -0.8; other
     * support values set nothing.
     */
    private void setIsland(int mode, Swipe swipeView) {
        Context context = this.mContext;
        if (context == null) {
            Logger.error(TAG, "setIsland mContext is null");
            return;
        }
        WindowManager wm = context.getSystemService(WindowManager.class);
        Rect landRect = null;
        if (wm != null) {
            WindowMetrics windowMetrics = wm.getCurrentWindowMetrics();
            WindowInsets insets = windowMetrics.getWindowInsets();
            DisplayCutout cutout = insets.getDisplayCutout();
            if (cutout != null) {
                List<Rect> rects = cutout.getBoundingRects();
                for (Rect rect : rects) {
                    landRect = rect;
                }
            }
        }
        StringBuilder append = new StringBuilder().append("landRect = ").append(landRect);
        StringBuilder append2 = append.append(" currentOrientation = ").append(mode);
        StringBuilder append3 = append2.append(" mCapsuleSupport = ");
        MessageFormats.logInfoAppended(TAG, mCapsuleSupport, append3);
        if (mCapsuleSupport == 1) {
            if (landRect == null) {
                swipeView.setIsland(-0.8f);
                return;
            } else if (mode == 1) {
                swipeView.setIsland(getLeft(landRect));
                return;
            } else {
                swipeView.setIsland(-0.8f);
                return;
            }
        }
        if (mCapsuleSupport != 2) {
            return;
        }
        swipeView.setIsland(-0.8f);
    }

    /**
     * Adds the overlay on first call and only arms corner radii and animation once the view is
     * attached to the window. isAnimating false, as used by addViewToWindow, adds the view without
     * starting the renderer, so a later three-finger call can start it through the reuse branch.
     */
    private void startAnimationInternal(List<float[]> textRects, boolean isAnimating) {
        MiscUtils2.logFlag("startAnimationInternal - ", TAG, isAnimating);
        if (this.mWindowManager == null) {
            Logger.error(TAG, "startAnimationInternal,mWindowManager is null");
            return;
        }
        // Reuse branch: updates the rects and starts the renderer on the existing overlay without
        // touching the layout or corners.
        if (this.mAnimationView != null) {
            Logger.info(TAG, "animationView is Not null");
            this.mAnimationView.setRectArray(textRects);
            this.mAnimationView.renderer.animating = true;
            return;
        }
        this.mAnimationView = getAnimationView(textRects);
        WindowManager.LayoutParams layoutParams = getWmLayoutParams();
        this.mWindowManager.addView(this.mAnimationView, layoutParams);
        if (this.mAnimationView == null) {
            return;
        }
        this.mAnimationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Corners are read after attachment, and the callback checks mAnimationView again
                // because the overlay may already have been removed by then.
                float[] angles = LightAnimationManager.this.getScreenCornerRadius();
                if (LightAnimationManager.this.mAnimationView == null) {
                    return;
                }
                if (angles != null) {
                    int[] size = LightAnimationManager.this.getScreenSize();
                    float shortWidth = Math.min(size[0], size[1]);
                    Logger.info(TAG, "startAnimationInternal,shortWidth=" + shortWidth);
                    SwipeRectRenderer render = LightAnimationManager.this.mAnimationView.renderer;
                    // Corner radii are handed to the renderer relative to half of the screen's short side
                    if (shortWidth <= 0.0f) {
                        Log.e("SwipeRender", "Wrong width information setting");
                    } else {
                        for (int i = 0; i < angles.length; i++) {
                            float radius = angles[i];
                            if (radius <= 0.0f) {
                                Log.e("SwipeRender", "Wrong corner radius information setting");
                                // Stops at the first non-positive radius, so the remaining
                                // islandRect entries keep their previous values.
                                break;
                            }
                            // For example, a 100 px radius on a 1080 px short side gives 200 /
                            // 1080 ≈ 0.185.
                            render.islandRect[i] = radius * 2.0f / shortWidth;
                        }
                    }
                }
                if (isAnimating) {
                    LightAnimationManager.this.mAnimationView.renderer.animating = true;
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    private void startHighLightAnimation(List<float[]> textRects) {
        startAnimationInternal(textRects, true);
    }

    /**
     * Makes an immutable ARGB_8888 copy of the screenshot. If copy throws or returns null, a blank
     * bitmap the size of the full display is used, so callers never get null.
     */
    private Bitmap transformBitmap(Bitmap originalBitmap) {
        Bitmap newBit = null;
        try {
            newBit = originalBitmap.copy(Bitmap.Config.ARGB_8888, false);
        } catch (IllegalArgumentException e) {
            Logger.error(TAG, "cropBitmap,IllegalArgumentException");
        }
        if (newBit == null) {
            int[] screenSize2 = getScreenSize();
            newBit = Bitmap.createBitmap(screenSize2[0], screenSize2[1], Bitmap.Config.ARGB_8888);
        }
        return newBit;
    }

    /**
     * Resets per-run state and posts the overlay creation to the main thread with no rects and the
     * renderer not yet animating.
     */
    public void addViewToWindow() {
        resetState();
        this.mMainHandler.post(() -> startAnimationInternal(new ArrayList<>(), false));
    }

    public boolean isPrepareAnimation() {
        return this.mIsPrepareAnimation;
    }

    /**
     * Handles the case where the collection finishes second: if the analyzing capsule is already
     * up, the result is shown now. Otherwise the success is recorded so onAnimationEnd shows it.
     */
    public void setCollectSuccessfully() {
        CollectPreferenceLogger.logFlag(TAG, new StringBuilder("setCollectSuccessfully = "), this.mIsAnalysisCapsuleShown);
        if (this.mIsAnalysisCapsuleShown) {
            if (CollectCenterUtils.isNotInHiddenSpace(this.mContext)) {
                Intent intent = this.mUuidIntent;
                CapsuleNotificationManager.getInstance().showSuccessCapsule(CapsuleOperationActivity.createPreviewPendingIntent(intent));
            } else {
                SnackBarFloatWindow.getInstance().showFloatWindow(103, null);
            }
            this.mIsAnalysisCapsuleShown = false;
            return;
        }
        this.mIsCollectSucceed = true;
    }

    public void setIsAnalysisCapsuleShown(boolean show) {
        this.mIsAnalysisCapsuleShown = show;
    }

    /**
     * The Boolean is auto-unboxed, so passing null throws NullPointerException.
     */
    public void setIsPrepareAnimation(Boolean isPrepareAnimation) {
        this.mIsPrepareAnimation = isPrepareAnimation;
    }

    public void setNewEntityUUidIntent(Intent intent) {
        this.mUuidIntent = intent;
    }

    /**
     * The analyzing capsule is shown before any check, so it appears even for a null bitmap or
     * while an animation is playing. Two separate copies are made, one kept for the swipe overlay
     * and one for the ripple.
     */
    public void startAnimation(Bitmap screenShotBitmap, boolean isRippleVisible) {
        Logger.info(TAG, "startAnimation,screenShotBitmap");
        CapsuleNotificationManager.getInstance().showAnalyzingCapsule();
        if (screenShotBitmap == null) {
            Logger.error(TAG, "startAnimation,screenShotBitmap is null");
            return;
        }
        if (this.mIsAnimationPlaying) {
            Logger.info(TAG, "startAnimation,animation is playing");
            return;
        }
        resetState();
        this.mIsAnimationPlaying = true;
        // Clear the playing flag again after a fixed delay
        this.mMainHandler.postDelayed(() -> this.mIsAnimationPlaying = false, ANIMATION_STATE_RESET_DELAY);
        this.mScreenShotBitmap = transformBitmap(screenShotBitmap);
        addViewToWindow();
        new RippleAnimationManager().startRippleAnimation(isRippleVisible, transformBitmap(screenShotBitmap));
    }

    /**
     * Checks the playing flag itself before delegating, so a rejected call here does not show the
     * analyzing capsule as the two-argument overload would.
     */
    public void startAnimation(Bitmap screenShotBitmap) {
        if (this.mIsAnimationPlaying) {
            Logger.info(TAG, "startAnimation,animation is playing");
            return;
        }
        startAnimation(screenShotBitmap, false);
    }

    /**
     * Starts the highlight over the text regions; it relies on an overlay added earlier, or
     * creates one through startAnimationInternal.
     */
    public void startDoThreeFingerAnimation() {
        Logger.info(TAG, "startDoThreeFingerAnimation");
        getHiLightRegionAndStartAnimation();
    }

    /**
     * Uses the application context so the singleton holds no activity. The window manager is
     * fetched by its service name "window".
     */
    private LightAnimationManager() {
        this.mUuidIntent = getViewIntent();
        this.mContext = CollectCenterApplication.instance.getApplicationContext();
        this.mWindowManager = (WindowManager) this.mContext.getSystemService("window");
    }
}
