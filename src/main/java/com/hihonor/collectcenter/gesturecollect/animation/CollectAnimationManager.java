/*
 * Plays the collect effect: a screenshot inside a full-screen overlay shrinks into a card that
 * shows an icon and a title, then the card slides down and the overlay is removed. handleAnimation
 * processes the intent on a background executor and calls checkToShowAnimation unless the trigger
 * type is 1. Outside the hidden space, checkToShowAnimation hands off to LightAnimationManager.
 * Otherwise it builds a manager and sets the bar heights, screenshot, icon and text before
 * starting. startCollectionAnimation attaches the overlay and runs the screenshot animation, then
 * the card slide, then dismiss, which removes the view, recycles the bitmap and notifies the
 * listener.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import android.animation.Animator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.TaskExecutor;
import unnamed.LayoutIds;
import unnamed.MimeTypeUtils;
import unnamed.CollectCenterUtils;
import unnamed.CollectPreferenceLogger;
import unnamed.BitmapUtils2;
import unnamed.DisplayUtils;
import unnamed.ViewIds;
import unnamed.AppUtils3;
import unnamed.FileUtils2;
import unnamed.MessageFormats;
import unnamed.SystemUtils;
import unnamed.SnackBarFloatWindow;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.DimenIds;
import unnamed.CommonUtilMethod;

public class CollectAnimationManager {
    /**
     * Card height in dp. setCollectionCardSize converts it to pixels, and that pixel value sets
     * the screenshot's end height, its translation and the card's slide distance.
     */
    private static final int COLLECTION_CARD_HEIGHT = 105;

    /**
     * Margin in dp taken off each side of the card to get the screenshot's end size, so the
     * screenshot ends twice this much narrower and shorter than the card.
     */
    private static final int BLUR_BLACK_SIZE = 12;

    private static final String TAG = "CollectAnimationManager";

    private static final int COLLECTION_CARD_WIDTH = 292;

    /**
     * Content width in dp, applied only by setCardContentSize.
     */
    private static final int COLLECTION_CARD_CONTENT_WIDTH = 288;

    private static final int POST_QUIT_DELAY = 3000;

    private static final int COLLECTION_NEW_CARD_CONTENT_HEIGHT = 56;

    private Context mContext;

    private WindowManager mWindowManager;

    private RelativeLayout mFloatLayout;

    /**
     * True only while mFloatLayout is attached to the window manager, so the overlay is never
     * added twice or removed when it is not attached.
     */
    private boolean mAdded = false;

    private ScreenshotView screenshotView = null;

    private RelativeLayout triggerAreaView = null;

    private LinearLayout collectionCard = null;
    private LinearLayout collectionCardContent = null;

    private HwImageView cardIcon = null;

    private HwTextView cardText = null;

    private RelativeLayout mCardContentLy = null;

    private int mStatusBarHeight = 0;
    private int mNavigationBarHeight = 0;

    private ScreenshotListener mScreenshotListener = null;

    /**
     * Set at the end of dismiss. The screenshot animation's end callback checks it and skips the
     * card slide once the overlay is gone.
     */
    private boolean mIsDismiss = false;

    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Pixel offset from a dimension resource. It is subtracted in getScreenshotTranslate and added
     * to the card's slide distance.
     */
    private int mCollectionScreenshotBottom = 0;

    /**
     * Height of the screenshot bitmap minus the navigation bar height, set in setScreenshotImage.
     */
    private int mScreenHeight;

    private String mPackageName;

    /**
     * If the inflated root is not a RelativeLayout, mFloatLayout stays null, initScreenshot
     * returns at once and every view field stays null.
     */
    public CollectAnimationManager(Context context) {
        this.mContext = context;
        Resources resources = context.getResources();
        mCollectionScreenshotBottom = resources.getDimensionPixelSize(
            DimenIds.custom_collection_screenshot_bottom);
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        View view = LayoutInflater.from(context).inflate(LayoutIds.collect_animation_layout,
            null);
        if (view instanceof RelativeLayout) {
            mFloatLayout = (RelativeLayout) view;
        }
        initScreenshot(mFloatLayout);
    }

    public interface ScreenshotListener {
        void screenshotAnimationEnd();
    }

    /**
     * Returns early once removeView has nulled the layout. Each call measures the layout with
     * UNSPECIFIED specs, so its views have measured sizes before the first layout pass.
     */
    private void addFloatToWindow() {
        if (mFloatLayout == null) {
            return;
        }
        if (mWindowManager != null && !mAdded) {
            mAdded = true;
            mWindowManager.addView(mFloatLayout, getWmLayoutParams(mFloatLayout));
        }
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mFloatLayout.measure(widthSpec, heightSpec);
    }

    private TranslateAnimation addTriggerAreaTranslateAnimation() {
        // Slides the card straight down by the offset plus the card height for 600 ms. For
        // example, a 315 px card with a 48 px offset moves 363 px. setFillAfter keeps the card at
        // its end position until dismiss removes the overlay.
        TranslateAnimation triggerTranslateAnimation = new TranslateAnimation(
            0, 0, 0,
            mCollectionScreenshotBottom + getCollectionCardHeight());
        triggerTranslateAnimation.setDuration(600);
        triggerTranslateAnimation.setFillAfter(true);
        return triggerTranslateAnimation;
    }

    public static void checkToShowAnimation(Context context, Intent intent,
        boolean showAnimation, int triggerCollectType) {
        // Reads the type, sub type, rollback flag and package name from the intent. A true
        // collect_rollback extra ends the method before any animation.
        String type = AppUtils3.safeGetStringExtra(intent, "type");
        String subType = AppUtils3.safeGetStringExtra(intent, "subType");
        if (AppUtils3.safeGetBooleanExtra(intent, "collect_rollback", false)) {
            Logger4.info(TAG, "has show animation,return");
            return;
        }
        String packageName = AppUtils3.safeGetStringExtra(intent,
            "packagename");
        // Outside the hidden space the light animation replaces this overlay. YouTube skips that
        // animation but is still marked as collected.
        if (CollectCenterUtils.isNotInHiddenSpace(context)) {
            if (!TextUtils.equals(packageName, "com.google.android.youtube")) {
                // A trigger type of 2 selects the light animation's second colour start mode.
                boolean isColorSecondStartMode = triggerCollectType == 2;
                LightAnimationManager instance = LightAnimationManager.getInstance();
                instance.startAnimation(GestureRequestWorker.getsInstance().getScreenShot(),
                    isColorSecondStartMode);
            }
            // Runs for every package, including the one that skips the light animation.
            LightAnimationManager.getInstance().setCollectSuccessfully();
            return;
        }
        CollectAnimationManager collectAnimationUtils = new CollectAnimationManager(context);
        GestureRequestWorker gestureRequestWorker = GestureRequestWorker.getsInstance();
        collectAnimationUtils.setStatusBarHeight(gestureRequestWorker.getStatusBarHeight());
        collectAnimationUtils.setNavigationBarHeight(
            DisplayUtils.getNavigationBarHeight(context));
        boolean isContainSecureLayer =
            gestureRequestWorker.isContainSecureLayer();
        // When the worker reports a secure layer, the bitmap stays null and setScreenshotImage
        // uses a plain white bitmap instead.
        Bitmap screenShotBitmap = null;
        if (!isContainSecureLayer) {
            screenShotBitmap =
                gestureRequestWorker.getScreenShot();
        }
        collectAnimationUtils.setScreenshotImage(screenShotBitmap);
        String cardCustomIconBitmap = AppUtils3.safeGetStringExtra(intent,
            "customIconBitmap");
        // Icon priority: an encoded custom icon drawn as a circle, then a file icon for url items
        // from the title, package and online-doc flag, then the package icon. The layout's icon
        // stays if the package has none.
        if (!TextUtils.isEmpty(cardCustomIconBitmap)) {
            Bitmap circleBmp = SystemUtils.toCircleBitmap(BitmapUtils2.
                stringToBitmap(cardCustomIconBitmap));
            collectAnimationUtils.setCardIcon(new BitmapDrawable(circleBmp));
        } else {
            if ("url".equals(type)) {
                collectAnimationUtils.setCardIcon(MimeTypeUtils.getFileIcon(
                        AppUtils3.safeGetStringExtra(intent,
                                "url_title"), gestureRequestWorker.getCollectionPackageName(),
                        "onlineDoc".equals(subType)));
            } else {
                Drawable packageIcon =
                    CommonUtilMethod.getPackageIcon(gestureRequestWorker.getCollectionPackageName());
                if (packageIcon != null) {
                    collectAnimationUtils.setCardIcon(packageIcon);
                }
            }
        }
        // Title rules: for url items, a non-empty url_title, else a default title built from the
        // app label. For doc items, the file name from file_path, or empty. For anything else,
        // note_title.
        String cardText;
        if("url".equals(type)) {
            String webUrlTitle = AppUtils3.safeGetStringExtra(intent, "url_title");
            if (webUrlTitle != null && !webUrlTitle.isEmpty()) {
                cardText = webUrlTitle;
            } else {
                // Falls back to the null or empty title. If the label lookup fails or
                // changeCollectCard is neither 1 nor 2, this value reaches setCardText and the
                // layout's text is kept.
                cardText = webUrlTitle;
                try {
                    String packageName2 = context.getPackageManager()
                            .getApplicationInfo(gestureRequestWorker.getCollectionPackageName(), 0)
                            .loadLabel(context.getPackageManager()).toString();
                    // A missing changeCollectCard extra counts as 1, which picks the url default
                    // title.
                    int changeCollectCard = AppUtils3.safeGetIntExtra(intent, "changeCollectCard", 1);
                    if(changeCollectCard == 1) {
                        cardText = context.getString(StringResources2.url_collect_default_title, packageName2);
                    } else if(changeCollectCard == 2) {
                        cardText = context.getString(StringResources2.online_doc_default_title, packageName2);
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    Logger4.debug(TAG, "get doc package name has NameNotFoundException");
                } catch (Exception e) {
                    Logger4.debug(TAG, "get doc package name exception");
                }
            }
        } else if("doc".equals(type)) {
            String file_path = AppUtils3.safeGetStringExtra(intent, "file_path");
            if(!TextUtils.isEmpty(file_path)) {
                cardText = FileUtils2.getFileName(file_path);
            } else {
                cardText = "";
            }
        } else {
            cardText = AppUtils3.safeGetStringExtra(intent,
                "note_title");
        }
        collectAnimationUtils.setCardText(cardText);
        // With showAnimation, a snack bar window of kind 103 opens when the overlay is dismissed.
        if (showAnimation) {
            collectAnimationUtils.setScreenshotListener(
                () -> SnackBarFloatWindow.getInstance().showFloatWindow(103, null));
        }
        collectAnimationUtils.startCollectionAnimation();
    }

    /**
     * Returns the pixel height that setCollectionCardSize wrote into the card's layout params, or
     * -1 when the card or its params are missing.
     */
    private int getCollectionCardHeight() {
        if (collectionCard != null) {
            if (collectionCard.getLayoutParams() != null) {
                StringBuilder builder = new StringBuilder(
                    "getTriggerAreaHeight:");
                MessageFormats.logInfoAppended(TAG,
                    collectionCard.getLayoutParams().height, builder);
                return collectionCard.getLayoutParams().height;
            }
        }
        return -1;
    }

    private int getCollectionCardWidth() {
        if (collectionCard != null) {
            if (collectionCard.getLayoutParams() != null) {
                return collectionCard.getLayoutParams().width;
            }
        }
        return -1;
    }

    @SuppressWarnings("deprecation")
    private int getScreenHeight() {
        return mWindowManager.getDefaultDisplay().getHeight();
    }

    @SuppressWarnings("deprecation")
    private int getScreenWidth() {
        return mWindowManager.getDefaultDisplay().getWidth();
    }

    /**
     * Half the screen height minus half the card height minus the bottom offset. For example, 2280
     * px tall, a 315 px card and a 48 px offset give 1140 − 157.5 − 48 = 964.5 px, which becomes
     * the screenshot's end translation.
     */
    private float getScreenshotTranslate() {
        int collectionCardHeight = getCollectionCardHeight();
        final float screenTran =
            mScreenHeight * 0.5F -
                collectionCardHeight * 0.5F -
                mCollectionScreenshotBottom;
        return screenTran;
    }

    private WindowManager.LayoutParams getWmLayoutParams(RelativeLayout floatLayout) {
        // Existing window params on the layout are reused. Otherwise it builds a full-screen
        // window that never takes focus, shows over the lock screen, is laid out in screen
        // coordinates and may extend into the display cutout.
        WindowManager.LayoutParams layoutParams =
            (WindowManager.LayoutParams) floatLayout.getLayoutParams();
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.type = 2106;
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags =
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
            layoutParams.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            layoutParams.gravity = Gravity.TOP;
        }
        return layoutParams;
    }

    /**
     * Intent processing and startAppType(9) run on the executor. The animation runs on the calling
     * thread, and handleCollectCompleted(2) is called right away in every case, without waiting
     * for the animation to end.
     */
    public static void handleAnimation(Context context, Intent intent) {
        Logger4.debug(TAG, "handleAnimation");
        TaskExecutor.getInstance().execute(() -> {
            CommonUtilMethod.processIntent(CollectCenterApplication.baseInstance, intent);
            CollectCenterApplication.baseInstance.startAppType(9);
        });
        final int triggerCollectType = AppUtils3.safeGetIntExtra(intent,
            "triggerCollectType",
            0);
        // Trigger type 1 skips the overlay and the light animation, but completion is still
        // reported.
        if (triggerCollectType != 1) {
            CollectAnimationManager.checkToShowAnimation(context, intent, true, triggerCollectType);
        }
        GestureRequestWorker.getsInstance().handleCollectCompleted(2);
    }

    // 初始化截屏图像view
    private void initScreenshot(View view) {
        if (view == null) {
            return;
        }
        // All view lookups need the inflated layout. The card must be resized before the
        // screenshot's end size is set, because those sizes read the card's layout params.
        screenshotView = view.findViewById(ViewIds.collection_screenshot_image);

        collectionCard = view.findViewById(ViewIds.collection_card);
        cardIcon = view.findViewById(ViewIds.collection_card_icon);
        cardText = view.findViewById(ViewIds.collection_card_text);
        setCollectionCardSize(collectionCard);

        // End size of the screenshot. For example, a 876×315 px card with a 36 px margin gives 876
        // − 72 = 804 px wide and 315 − 72 = 243 px high.
        screenshotView.setToWidth(getCollectionCardWidth() - CollectCenterUtils.dpToPixels(
                    BLUR_BLACK_SIZE) * 2);
        screenshotView.setToHeight(getCollectionCardHeight()
            - CollectCenterUtils.dpToPixels(BLUR_BLACK_SIZE) * 2);
    }

    /**
     * Writes pixel values from the content dp constants into the given layout's existing params.
     * The params must not be null.
     */
    private void setCardContentSize(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height =
            CollectCenterUtils.floatDpToPixels(mContext, COLLECTION_NEW_CARD_CONTENT_HEIGHT);
        layoutParams.width =
            CollectCenterUtils.floatDpToPixels(mContext, COLLECTION_CARD_CONTENT_WIDTH);
        linearLayout.setLayoutParams(layoutParams);
    }

    /**
     * Writes pixel width and height from the card dp constants into the card's params.
     * getCollectionCardWidth and getCollectionCardHeight later read these pixel values back.
     */
    private void setCollectionCardSize(LinearLayout linearLayout) {
        if (linearLayout == null) {
            return;
        }
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        layoutParams.height = CollectCenterUtils.floatDpToPixels(mContext, COLLECTION_CARD_HEIGHT);
        layoutParams.width = CollectCenterUtils.floatDpToPixels(mContext, COLLECTION_CARD_WIDTH);
        linearLayout.setLayoutParams(layoutParams);
    }

    private void startScreenshotAnimation() {
        // The screenshot animation gets the card view as its target. On end, the card slide starts
        // unless dismiss already ran. On cancel, dismiss runs directly.
        screenshotView.startAnimation(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                Logger4.debug("ScreenshotView", "onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Logger4.debug("ScreenshotView", "onAnimationEnd");
                if (mIsDismiss) {
                    return;
                }
                TranslateAnimation triggerTranslateAnimation =
                    addTriggerAreaTranslateAnimation();
                collectionCard.startAnimation(triggerTranslateAnimation);
                triggerTranslateAnimation.setAnimationListener(
                    new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            Logger4.debug(TAG, "collect animation end");
                            // Removes the overlay only after the card slide ends.
                            dismiss();
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {

                        }
                    });
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }
        }, collectionCard);
    }

    /**
     * Order: detach the overlay, recycle the screenshot bitmap, notify the listener, then set the
     * dismissed flag. The listener is notified on every call, even when the view is already
     * detached.
     */
    public void dismiss() {
        removeView();
        if (screenshotView != null) {
            screenshotView.recycleBitmap();
        }
        if (mScreenshotListener != null) {
            mScreenshotListener.screenshotAnimationEnd();
        }
        mIsDismiss = true;
    }

    /**
     * Acts only while attached. It drops the layout and icon references, so addFloatToWindow
     * cannot attach this instance again.
     */
    public void removeView() {
        Logger4.debug(TAG, "dismiss");
        if (mWindowManager != null && mAdded) {
            mAdded = false;
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
            cardIcon = null;
        }
    }

    /**
     * A null drawable clears the card icon.
     */
    public void setCardIcon(Drawable iconDrawable) {
        CollectPreferenceLogger.logAppended(TAG, new StringBuilder("iconDrawable != null:"),
            (iconDrawable != null));
        cardIcon.setImageDrawable(iconDrawable);
    }

    /**
     * A null or empty string keeps the text already in the layout.
     */
    public void setCardText(String cardTextStr) {
        Logger4.debug(TAG, "setCardText:" + cardTextStr);
        if (!TextUtils.isEmpty(cardTextStr)) {
            this.cardText.setText(cardTextStr);
        }

    }

    public void setNavigationBarHeight(int navigationBarHeight) {
        this.mNavigationBarHeight = navigationBarHeight;
    }

    public void setPackageName(String packageName) {
        this.mPackageName = packageName;
    }

    @SuppressWarnings("deprecation")
    public void setScreenshotImage(Bitmap originalBitmap) {
        // Without a screenshot, an opaque white bitmap the size of the display's real metrics,
        // system bars included, takes its place.
        if (originalBitmap == null) {
            WindowManager windowManager = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                Logger4.error(TAG, "setScreenshotImage windowManager is null, return.");
                return;
            }
            Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                Logger4.error(TAG, "setScreenshotImage display is null, return.");
                return;
            }
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getRealMetrics(outMetrics);
            originalBitmap = Bitmap.createBitmap(outMetrics.widthPixels, outMetrics.heightPixels,
                Bitmap.Config.ARGB_8888);
            originalBitmap.eraseColor(Color.parseColor("#FFFFFFFF"));
        }
        screenshotView.setOriginalBitmap(originalBitmap);
        screenshotView.setWidth(originalBitmap.getWidth());
        // Set the navigation bar height before this call. For example, a 2400 px bitmap with a 120
        // px bar gives mScreenHeight 2280, which the translation below uses.
        mScreenHeight = originalBitmap.getHeight() - mNavigationBarHeight;
        StringBuilder builder3 = new StringBuilder("nv height:");
        builder3.append(mNavigationBarHeight);
        builder3.append("s:");
        MessageFormats.logInfoAppended(TAG, mStatusBarHeight, builder3);
        screenshotView.setHeight(mScreenHeight);
        screenshotView.setToTranY(getScreenshotTranslate());
    }

    public void setScreenshotListener(ScreenshotListener listener) {
        this.mScreenshotListener = listener;
    }

    public void setStatusBarHeight(int statusBarHeight) {
        this.mStatusBarHeight = statusBarHeight;
    }

    /**
     * Call this only after the setters. It first dismisses any existing snack bar window, makes
     * the screenshot visible, attaches the overlay and then starts the animation chain.
     */
    public void startCollectionAnimation() {
        Logger4.debug(TAG, "startCollectionAnimation");
        SnackBarFloatWindow instance1 = SnackBarFloatWindow.getInstance();
        instance1.dismiss(false);
        screenshotView.setVisibility(View.VISIBLE);
        addFloatToWindow();
        startScreenshotAnimation();
    }

    /**
     * String key names for web collection card data. This class itself reads none of them.
     */
    public interface WebCollectCardInfo {
        String TOKEN = "token";
        String NOTE_UUID = "note_uuid";
        String PACKAGE_NAME = "package_name";
        String IS_WEB_COLLECT = "is_web_collect";
    }
}
