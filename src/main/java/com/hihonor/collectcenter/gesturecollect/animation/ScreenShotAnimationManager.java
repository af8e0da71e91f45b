/*
 * Plays a capture animation over the whole screen for a screenshot given as a Uri or a Bitmap: the
 * image appears full size in an overlay window, shrinks and slides into a card, and the card then
 * slides away before the overlay is removed. The constructor loads the bitmap (decoding a Uri and
 * deleting temp files), inflates the overlay and finds its views. startScreenShotAnimation sizes
 * the card and builds the white full-screen backdrop, then posts runStartAnimation to the main
 * looper, which adds the window and starts the AnimatorSet. The set's listener chains the card
 * slide into dismiss, which removes the window and later shows the snack bar window again. mBitmap
 * being null means there is nothing to play, mAdded guards adding and removing the window, and
 * mIsDismiss stops the slide once dismissal has happened.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import android.animation.Animator;
import android.animation.Animator.AnimatorListener;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowMetrics;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.hihonor.collectcenter.export.ScreenAdapterUtils;
import com.hihonor.uikit.hweffect.engine.HnShadowLayout;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.IOException;
import java.io.InputStream;

import unnamed.LayoutIds;
import unnamed.CollectCenterUtils;
import unnamed.DisplayUtils;
import unnamed.ViewIds;
import unnamed.MessageFormats;
import unnamed.SnackBarFloatWindow;
import unnamed.Logger4;
import unnamed.FileUtils3;
import unnamed.DimenIds;

/**
 * 截屏动画类
 */
public class ScreenShotAnimationManager {
    private static final String TAG = "ScreenShotAnimationManager";

    /**
     * Set only when loading succeeds. When null, resizeBitmap falls back to display metrics, card
     * sizing is skipped, and createScreenShotBitmap returns null.
     */
    private WindowManager mWindowManager;

    /**
     * True only between addView and removeView, so the window is never added twice or removed when
     * it was not added.
     */
    private boolean mAdded = false;

    /**
     * View that shrinks from full-screen size to card size; addStartAnimation reads its start and
     * target sizes.
     */
    private ScreenshotView mScreenshotView = null;

    private HnShadowLayout mCollectionCard = null;

    private RelativeLayout mFloatLayout;

    private int mRadius;

    /**
     * 14 dp converted to pixels; it is added to the slide-out distance and subtracted from the
     * screenshot's downward translation.
     */
    private long mRegularShadowMargin;

    /**
     * Stays 0 when no navigation bar exists; it is subtracted from the backdrop height in
     * setScreenshotImage.
     */
    private int mNavigationBarHeight = 0;

    private int mCollectionScreenshotBottom = 0;

    /**
     * Null means nothing can be animated, and startScreenShotAnimation returns before touching any
     * views.
     */
    private Bitmap mBitmap = null;

    /**
     * Set at the end of dismiss and read by the AnimatorSet end callback, so no slide starts after
     * a dismissal.
     */
    private boolean mIsDismiss = false;

    /**
     * Backdrop height minus the navigation bar, written by setScreenshotImage just before
     * getScreenshotTranslate reads it.
     */
    private int mScreenHeight;

    private HwImageView mImageView;

    private Context mContext;

    /**
     * ScreenShotAnimationManager
     *
     * @param context context
     * @param data data
     */
    public ScreenShotAnimationManager(Context context, Parcelable data) {
        mContext = context;
        // Only a Uri is passed on for decoding. A Bitmap is kept as is, and any other Parcelable
        // leaves both null, so loading "succeeds" with no bitmap.
        Parcelable uriOjb = null;
        if (data instanceof Uri) {
            uriOjb = data;
        } else if (data instanceof Bitmap) {
            mBitmap = (Bitmap) data;
        }
        // On a read failure the bitmap is cleared and all setup is skipped, leaving the window
        // manager and views null. The mBitmap check in startScreenShotAnimation keeps them from
        // being used.
        if (!initScreenShotData(context, uriOjb)) {
            mBitmap = null;
            return;
        }

        mRegularShadowMargin = CollectCenterUtils.dpToPixels(14);
        Resources resources = mContext.getResources();
        mRadius = resources.getDimensionPixelSize(DimenIds.custom_dp_12);
        mCollectionScreenshotBottom = resources.getDimensionPixelSize(DimenIds.custom_dp_48);
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // With a null parent the root gets no layout params, so getWmLayoutParams builds fresh
        // window params for it.
        View view = LayoutInflater.from(context).inflate(
                LayoutIds.collect_picture_animation_layout, null
        );
        // If the root is not a RelativeLayout, mFloatLayout stays null and initScreenshot only
        // logs, leaving every child view null.
        if (view instanceof RelativeLayout) {
            mFloatLayout = (RelativeLayout) view;
        }
        initScreenshot(mFloatLayout);

        if (ScreenAdapterUtils.isNavigationBarExist(context)) {
            mNavigationBarHeight = DisplayUtils.getNavigationBarHeight(context);
        }
        MessageFormats.logInfoAppended(TAG, mNavigationBarHeight, new StringBuilder("mNavigationBarHeight = "));
    }

    /**
     * 从 Uri 读取截屏图片
     *
     * @return 读取失败时返回 false
     */
    private boolean initScreenShotData(Context context, Parcelable data) {
        // Either the bitmap was given directly or there is no Uri to read, so there is nothing to
        // do.
        if (mBitmap != null || data == null) {
            return true;
        }
        ContentResolver resolver = context.getContentResolver();
        // Try-with-resources closes the stream on every path. decodeStream yields null for
        // undecodable data, which still returns true with mBitmap null.
        try (InputStream input = resolver.openInputStream((Uri) data)) {
            mBitmap = BitmapFactory.decodeStream(input);
            // 临时缓存目录中的文件读取后即删除
            String path = CollectCenterUtils.getRealFilePath(mContext, (Uri) data);
            // TextUtils.isEmpty also covers a null path, so a Uri with no resolvable file path is
            // never deleted.
            if (!TextUtils.isEmpty(path)
                    && path.contains("/.com.hihonor.collectcenter/cache/data/local/tempImage/")) {
                CollectCenterUtils.deleteFileByUri(context, (Uri) data);
            }
        } catch (IOException exception) {
            Logger4.error(TAG, "IOException");
            return false;
        } catch (SecurityException e) {
            Logger4.error(TAG, "initScreenShotData SecurityException");
            return false;
        } catch (Exception e) {
            Logger4.error(TAG, "initScreenShotData Exception");
            return false;
        }
        return true;
    }

    private void initScreenshot(View view) {
        if (view == null) {
            Logger4.error(TAG, "initScreenshot rootLayout is null.");
            return;
        }
        // These lookups are not null-checked; the next line dereferences the screenshot view
        // directly.
        mScreenshotView = view.findViewById(ViewIds.collection_screenshot_image);
        mCollectionCard = view.findViewById(ViewIds.collection_card);
        mImageView = view.findViewById(ViewIds.collection_image);
        mScreenshotView.setRadius(mRadius);
    }

    private void setScreenshotImage(Bitmap originalBitmap) {
        Bitmap bitmap = originalBitmap;
        // A null bitmap arrives when createScreenShotBitmap had no window manager; a plain white
        // bitmap of the real display size stands in as the backdrop.
        if (originalBitmap == null) {
            WindowManager windowManager =
                    (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager == null) {
                Logger4.error(TAG, "setScreenshotImage windowManager is null, return.");
                return;
            }
            Display display = windowManager.getDefaultDisplay();
            if (display == null) {
                Logger4.error(TAG, "setScreenshotImage display is null, return.");
                return;
            }
            DisplayMetrics displayMetrics = new DisplayMetrics();
            display.getRealMetrics(displayMetrics);
            bitmap = Bitmap
                    .createBitmap(displayMetrics.widthPixels, displayMetrics.heightPixels,
                            Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.parseColor("#FFFFFFFF"));
        }
        mScreenshotView.setOriginalBitmap(bitmap);
        mScreenshotView.setWidth(bitmap.getWidth());
        // For example, a 1080x2400 backdrop with a 120 px navigation bar gives 2280. This must be
        // set before the next-but-one line computes the translation from it.
        mScreenHeight = bitmap.getHeight() - mNavigationBarHeight;
        mScreenshotView.setHeight(mScreenHeight);
        mScreenshotView.setToTranY(getScreenshotTranslate());
    }

    /**
     * Scales down only images larger than the window, fitting them inside it while keeping the
     * aspect ratio. Smaller images keep scale 1.
     */
    private Bitmap resizeBitmap(Bitmap bitmap) {
        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        int windowWidth;
        int windowHeight;
        if (mWindowManager != null) {
            WindowMetrics windowMetrics = mWindowManager.getMaximumWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            windowWidth = bounds.width();
            windowHeight = bounds.height();
        } else {
            windowHeight = FileUtils3.getScreenHeight(mContext);
            windowWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        }
        // Example with a 1080x2400 window: 2000x1000 gives scaleX 0.54 and scaleY 2.4, so the
        // result is 1080x540. 1440x3200 gives 0.75 for both, so the else branch yields 1080x2400.
        if (bitmapWidth > windowWidth || bitmapHeight > windowHeight) {
            float scaleX = (float) windowWidth / (float) bitmapWidth;
            float scaleY = (float) windowHeight / (float) bitmapHeight;
            if (scaleY > scaleX) {
                bitmapHeight = Math.round(bitmapHeight * scaleX);
                bitmapWidth = windowWidth;
            } else {
                bitmapWidth = Math.round(bitmapWidth * scaleY);
                bitmapHeight = windowHeight;
            }
        }
        MessageFormats.logInfoFormatted(bitmapWidth, "bitmapWidth = ", bitmapHeight, "; bitmapHeight = ", TAG);
        float scaleWidth = bitmapWidth / (float) bitmap.getWidth();
        float scaleHeight = bitmapHeight / (float) bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(),
                bitmap.getHeight(), matrix, true);
    }

    private void setCardContentBitMap(Bitmap bitmap) {
        if (mImageView == null) {
            Logger4.error(TAG, "setCardContentBitMap mImageView is null.");
            return;
        }
        // The resized image fills the card as a background, stretched to the size that
        // setCardContentSize gave the image view.
        BitmapDrawable drawable = new BitmapDrawable(bitmap);
        mImageView.setBackground(drawable);
    }

    private void setCardContentSize(int width, int height) {
        if (mImageView == null) {
            Logger4.error(TAG, "setCardContentSize mImageView or mCollectionCard is null.");
            return;
        }
        // The image view's layout params are assumed present; the screenshot view also gets the
        // same target size for its shrink animation.
        ViewGroup.LayoutParams imageLayoutParams = mImageView.getLayoutParams();
        imageLayoutParams.height = height;
        imageLayoutParams.width = width;
        mImageView.setLayoutParams(imageLayoutParams);
        mScreenshotView.setToWidth(width);
        mScreenshotView.setToHeight(height);
    }

    /**
     * Order matters: the card is sized first because setScreenshotImage, reached at the end,
     * computes the translation from the card image height.
     */
    private void setAnimationBitmap() {
        Bitmap newBitmap = resizeBitmap(mBitmap);
        int bitmapWidth = newBitmap.getWidth();
        int bitmapHeight = newBitmap.getHeight();
        if (mWindowManager != null) {
            WindowMetrics windowMetrics = mWindowManager.getMaximumWindowMetrics();
            Rect bounds = windowMetrics.getBounds();
            int screenWidth = bounds.width();
            int screenHeight = bounds.height();
            MessageFormats.logInfoFormatted(screenWidth, "screenWidth = ", screenHeight, "; screenHeight = ", TAG);
            // 卡片与高度关系缩放，宽度随着截屏比例调节
            if (bitmapHeight > screenHeight * 0.25) {
                double cardHeight = screenHeight * 0.2;
                setCardContentSize((int) ((cardHeight / bitmapHeight) * bitmapWidth),
                        (int) cardHeight);
            } else if ((bitmapHeight < screenHeight * 0.25) && (bitmapWidth > screenWidth * 0.8)) {
                setCardContentSize((int) (bitmapWidth * 0.55), (int) (bitmapHeight * 0.55));
            } else if ((bitmapHeight < screenHeight * 0.25) && (bitmapWidth < screenWidth * 0.8)) {
                setCardContentSize((int) (bitmapWidth * 0.9), (int) (bitmapHeight * 0.9));
            }
        }

        setCardContentBitMap(newBitmap);
        Bitmap bp = createScreenShotBitmap(newBitmap, mWindowManager);
        setScreenshotImage(bp);
    }

    /**
     * Centers the image on a white canvas the size of the maximum window bounds, so the screenshot
     * view starts from a full-screen picture.
     */
    private Bitmap createScreenShotBitmap(Bitmap newBitmap, WindowManager windowManager) {
        if (windowManager == null) {
            return null;
        }
        WindowMetrics windowMetrics = windowManager.getMaximumWindowMetrics();
        Rect bounds = windowMetrics.getBounds();
        int width = bounds.width();
        int height = bounds.height();
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.parseColor("#FFFFFFFF"));
        Paint paint = new Paint();
        paint.setFilterBitmap(true);
        Canvas canvas = new Canvas(bitmap);
        // A software Canvas cannot draw hardware bitmaps, so such bitmaps are copied into
        // ARGB_8888 first.
        if (newBitmap.getConfig() == Bitmap.Config.HARDWARE) {
            newBitmap = newBitmap.copy(Bitmap.Config.ARGB_8888, false);
        }
        // For example, a 1080x540 image on a 1080x2400 canvas is drawn at left 0, top 930.
        canvas.drawBitmap(newBitmap, (width - newBitmap.getWidth()) / 2,
                (height - newBitmap.getHeight()) / 2, paint);

        return bitmap;
    }

    private WindowManager.LayoutParams getWmLayoutParams(View view) {
        // Existing params are reused as they are; new ones make a full-screen overlay that takes
        // no key focus, extends into cutout areas and shows over the lock screen.
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) view.getLayoutParams();
        if (params == null) {
            params = new WindowManager.LayoutParams();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.type = 2106;
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                    | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED;
            params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            params.gravity = Gravity.TOP;
        }
        return params;
    }

    private void addFloatToWindow() {
        if (mFloatLayout == null) {
            Logger4.error(TAG, "mFloatLayout is null, addFloatToWindow failed.");
            return;
        }
        if (mWindowManager != null && !mAdded) {
            mAdded = true;
            WindowManager.LayoutParams params = getWmLayoutParams(mFloatLayout);
            // This overrides the TOP gravity set by getWmLayoutParams. mAdded is set before
            // addView so a later call does not add the view again.
            params.gravity = Gravity.CENTER;
            mWindowManager.addView(mFloatLayout, params);
        }
        // Measuring runs on every call, even when the window was already added.
        mFloatLayout.measure(
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
    }

    private ObjectAnimator addStartAnimation() {
        // ObjectAnimator drives these named properties through the view's matching float setters,
        // from the full-screen size to the card size set by setCardContentSize.
        PropertyValuesHolder sizeChange = PropertyValuesHolder.ofFloat(
                "animationWidth", mScreenshotView.getOriWidth(), mScreenshotView.getToWidth()
        );
        PropertyValuesHolder heightChange = PropertyValuesHolder.ofFloat(
                "animationHeight", mScreenshotView.getOriHeight(), mScreenshotView.getToHeight()
        );
        ObjectAnimator objectAnimator = ObjectAnimator.ofPropertyValuesHolder(
                mScreenshotView,
                sizeChange,
                heightChange
        );

        // A redraw is requested on each frame so each new size is drawn.
        objectAnimator.addUpdateListener((ValueAnimator animator) -> {
            mScreenshotView.invalidate();
        });
        objectAnimator.setDuration(600);
        return objectAnimator;
    }

    /**
     * Timeline: from 0 to 600 ms the view shrinks and fades from 1 to 0.8. From 300 to 600 ms it
     * moves down. From 600 to 900 ms it fades from 0.8 to 0, and the set ends at 900 ms. The two
     * alpha animators meet at 600 ms without overlapping.
     */
    private AnimatorSet getStartAnimation(AnimatorListener listener) {
        ObjectAnimator scaleAnimation = addStartAnimation();
        ObjectAnimator screenshotAlphaAnimation =
                ObjectAnimator.ofFloat(mScreenshotView, View.ALPHA, 1, 0.8f);

        ObjectAnimator translateDownAnimation =
                ObjectAnimator.ofFloat(mScreenshotView, View.TRANSLATION_Y, 0, mScreenshotView.getToTranY());
        translateDownAnimation.setStartDelay(300);
        translateDownAnimation.setDuration(300);
        translateDownAnimation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The card fade runs outside the set, from 600 to 1200 ms, so the set's listener
                // does not wait for it.
                ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(mCollectionCard,View.ALPHA, 0.5f, 1f);
                objectAnimator.setDuration(600);
                objectAnimator.start();
            }
        });
        screenshotAlphaAnimation.setDuration(600);
        ObjectAnimator scaleMaskAnimation =
                ObjectAnimator.ofFloat(mScreenshotView, View.ALPHA, 0.8f, 0);
        scaleMaskAnimation.setDuration(300);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(listener);
        animatorSet.play(scaleAnimation)
                .with(translateDownAnimation)
                .with(screenshotAlphaAnimation);
        animatorSet.play(translateDownAnimation)
                .before(scaleMaskAnimation);
        return animatorSet;
    }

    private AnimatorListener getAnimatorListener() {
        return new AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                Logger4.info(TAG, "ScreenshotView onAnimationStart");
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                Logger4.info(TAG, "ScreenshotView onAnimationEnd");
                // Cancelling an AnimatorSet reports onAnimationCancel and then onAnimationEnd. The
                // dismiss in the cancel path sets this flag, so no slide starts on a removed
                // window.
                if (mIsDismiss) {
                    return;
                }
                Animation trigger = addTriggerAreaTranslateAnimation();
                trigger.setStartOffset(500);
                // The slide waits 500 ms after the set ends. Its end is the normal path into
                // dismiss.
                mCollectionCard.startAnimation(trigger);
                trigger.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        Logger4.info(TAG, "collect animation end");
                        dismiss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        };
    }

    private TranslateAnimation addTriggerAreaTranslateAnimation() {
        // Moves the card down by its image height plus both margins in absolute pixels; with 480,
        // 144 and 42 px that is 666 px. Fill-after keeps it there until the window is removed.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                0,
                0,
                0, getImageViewHeight() + mCollectionScreenshotBottom + mRegularShadowMargin
        );
        translateAnimation.setDuration(600);
        translateAnimation.setFillAfter(true);
        return translateAnimation;
    }

    /**
     * 开始播放截屏动画
     */
    public void startScreenShotAnimation() {
        // Null after a failed or empty load. Returning here also avoids the views, which may never
        // have been set up.
        if (mBitmap == null) {
            Logger4.error(TAG, "mBitmap is null, startCollectionAnimation return.");
            return;
        }
        Logger4.info(TAG, "startCollectionAnimation");
        // Sizes the card and builds the backdrop before the view is shown and the window is added.
        setAnimationBitmap();
        SnackBarFloatWindow.getInstance().dismiss(false);
        mScreenshotView.setVisibility(View.VISIBLE);
        // The window add and animation start run in a later main-thread message, after this call
        // returns.
        new Handler(Looper.getMainLooper()).post(this::runStartAnimation);
    }

    /**
     * Adds the overlay at most once, thanks to mAdded, but builds and starts a fresh AnimatorSet
     * on every call.
     */
    public void runStartAnimation() {
        addFloatToWindow();
        AnimatorSet startAnimation = getStartAnimation(getAnimatorListener());
        startAnimation.start();
    }

    private void removeView() {
        if (mWindowManager != null && mAdded) {
            mAdded = false;
            // The layout reference is dropped afterwards, so a later addFloatToWindow only logs
            // and returns.
            mWindowManager.removeView(mFloatLayout);
            mFloatLayout = null;
        }
    }

    /**
     * Can run from both the cancel path and the slide end; removeView is a no-op the second time
     * because mAdded is already false.
     */
    private void dismiss() {
        Logger4.info(TAG, "dismiss");
        removeView();
        if (mScreenshotView != null) {
            mScreenshotView.recycleBitmap();
        }
        // Handler() binds to the calling thread's looper, which is the main thread for these
        // animation callbacks. The snack bar window is restored 500 ms after removal.
        new Handler().postDelayed(ScreenShotAnimationManager::notifyDismissed, 500);
        mIsDismiss = true;
    }

    /**
     * Moves the screenshot down from the screen center so it ends above the card area. Example:
     * 2280 * 0.5 - 480 * 0.5 - 144 - 42 = 714 px.
     */
    private float getScreenshotTranslate() {
        return mScreenHeight * 0.5f
                - getImageViewHeight() * 0.5f
                - mCollectionScreenshotBottom
                - mRegularShadowMargin;
    }

    /**
     * If setCardContentSize never ran, this returns the height declared by the inflated layout,
     * which may be a negative constant such as MATCH_PARENT. -1 also signals a missing view or
     * missing params.
     */
    private int getImageViewHeight() {
        if (mImageView == null || mImageView.getLayoutParams() == null) {
            Logger4.error(TAG, "getImageViewHeight mImageView or mImageView.getLayoutParams() is null.");
            return -1;
        }

        return mImageView.getLayoutParams().height;
    }

    /**
     * Static so dismiss can schedule it as a method reference without holding a view.
     */
    public static void notifyDismissed() {
        SnackBarFloatWindow.getInstance().showFloatWindow(103, null);
    }
}
