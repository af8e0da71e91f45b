/*
 * Draws a screenshot bitmap as a rounded card centred in the view, then animates it to shrink,
 * slide and fade out. The card is painted in three passes: a blurred shadow made from the bitmap's
 * alpha, the bitmap itself, and a colour layer over it. Before startAnimation, the caller must
 * call setWidth and setHeight to give the starting size, setOriginalBitmap to supply the image,
 * and the setTo* methods to give the target size and vertical offset. onDraw draws nothing until a
 * bitmap is set, and draws nothing again after recycleBitmap.
 */
package com.hihonor.collectcenter.gesturecollect.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.hihonor.uikit.hwresources.R;

import unnamed.GlLogger;

public class ScreenshotView extends View {
    private static final String TAG = "ScreenshotView";

    /**
     * Radius of the outer blur drawn around the shadow shape.
     */
    private static final float BLUR_MASK_RADIUS = 12f;

    /**
     * Corner radius in pixels, taken from a theme dimension in the constructor unless setRadius
     * replaces it.
     */
    private int mRadius;

    /**
     * Current card width; the animation changes it through setAnimationWidth.
     */
    private float mWidth;

    private float mHeight;

    /**
     * Starting width, used only to centre the card while mWidth shrinks.
     */
    private int preWidth;

    private int preHeight;

    /**
     * Target width and height for the size animation.
     */
    private float toWidth;

    private float toHeight;

    /**
     * Target Y translation applied by the slide animation.
     */
    private float toTranY;

    private final Paint mBackgroundPaint = new Paint();

    private final Paint mShadowPaint = new Paint();

    private final Paint mWhiteBlurPaint = new Paint();

    private BitmapShader mBitmapShader;

    private Bitmap mOriginalBitmap;

    private Bitmap mShadowBitmap;

    public ScreenshotView(Context context) {
        this(context, null);
    }

    public ScreenshotView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScreenshotView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mRadius =  context.getResources()
                .getDimensionPixelSize(R.dimen.magic_corner_radius_xlarge);
    }

    /**
     * Returns the current card height, which equals the setHeight value only until the animation
     * starts changing it.
     */
    public float getOriHeight() {
        return mHeight;
    }

    public float getOriWidth() {
        return mWidth;
    }

    public float getToHeight() {
        return toHeight;
    }

    public float getToTranY() {
        return toTranY;
    }

    public float getToWidth() {
        return toWidth;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (canvas == null || mWhiteBlurPaint == null || mShadowPaint == null || mBackgroundPaint == null) {
            return;
        }

        if (mOriginalBitmap == null || mOriginalBitmap.isRecycled()) {
            Log.e(TAG, "onDraw mOriginalBitmap is  recycled");
            return;
        }

        if (mShadowBitmap == null || mShadowBitmap.isRecycled()) {
            Log.e(TAG, "onDraw mShadowBitmap is  recycled");
            return;
        }

        // The card is centred in the starting size, not in the current one, so it shrinks towards
        // the middle. For example, preWidth 1080 and mWidth 540 give left = 270; the int cast
        // drops any half pixel.
        float width = preWidth;
        float height = preHeight;
        float left = (int) ((width - mWidth) * 0.5f);
        float top = (int) ((height - mHeight) * 0.5f);

        // The shaders are not translated, so bitmap pixel (0,0) sits at canvas (0,0). A smaller
        // rectangle therefore shows the matching crop of the screenshot rather than a scaled copy.
        canvas.drawRoundRect(left, top, left + mWidth, top + mHeight, mRadius, mRadius,
                mShadowPaint);
        canvas.drawRoundRect(left, top, left + mWidth, top + mHeight, mRadius, mRadius,
                mBackgroundPaint);
        canvas.drawRoundRect(left, top, left + mWidth, top + mHeight, mRadius, mRadius,
                mWhiteBlurPaint);
    }

    /**
     * The fields keep pointing at the recycled bitmaps. After this call, onDraw returns early
     * until setOriginalBitmap supplies a new bitmap.
     */
    public void recycleBitmap() {
        Log.i(TAG, "recycleBitmap");
        if (mOriginalBitmap != null) {
            mOriginalBitmap.recycle();
        }

        if (mShadowBitmap != null) {
            mShadowBitmap.recycle();
        }
    }

    public void setAnimationHeight(float height) {
        mHeight = height;
    }

    public void setAnimationWidth(float width) {
        mWidth = width;
    }

    /**
     * Sets both the current and the starting height, so a later setHeight also moves the centring
     * base.
     */
    public void setHeight(int height) {
        mHeight = height;
        preHeight = height;
    }

    public void setOriginalBitmap(Bitmap originalBitmap) {
        mOriginalBitmap = originalBitmap;
        // extractAlpha builds an alpha-only copy of the image. The shadow and colour layers draw
        // it, so they follow the image's transparent areas.
        mShadowBitmap = originalBitmap.extractAlpha();
        mBitmapShader = new BitmapShader(mOriginalBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        mBackgroundPaint.setShader(mBitmapShader);

        mShadowPaint.setShader(new BitmapShader(mShadowBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        mShadowPaint.setColor(Color.parseColor("#99000000"));
        // OUTER blur draws only outside the shape's edge, so the shadow spreads around the card
        // without darkening the image.
        mShadowPaint.setMaskFilter(new BlurMaskFilter(BLUR_MASK_RADIUS, BlurMaskFilter.Blur.OUTER));

        mWhiteBlurPaint
                .setShader(new BitmapShader(mShadowBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        mWhiteBlurPaint.setColor(getContext().getColor(R.color.magic_color_blur_card_thick));
    }

    public void setRadius(int radius) {
        mRadius = radius;
    }

    public void setToHeight(int toRealHeight) {
        GlLogger.logWithValue(toRealHeight, "setToHeight:", "ScreenshotView");
        toHeight = toRealHeight;
    }

    public void setToTranY(float toTranY) {
        this.toTranY = toTranY;
    }

    public void setToWidth(int toRealWidth) {
        toWidth = toRealWidth;
    }

    public void setWidth(int width) {
        mWidth = width;
        preWidth = width;
    }

    public void startAnimation(Animator.AnimatorListener l, View collectionCard) {
        // The property names resolve by reflection to setAnimationWidth and setAnimationHeight.
        // Each frame then calls invalidate, so onDraw repaints with the new size.
        PropertyValuesHolder widthHolder =
                PropertyValuesHolder.ofFloat("animationWidth", mWidth, toWidth);
        PropertyValuesHolder heightHolder =
                PropertyValuesHolder.ofFloat("animationHeight", mHeight, toHeight);
        ObjectAnimator whAnim = ObjectAnimator.ofPropertyValuesHolder(this,
                widthHolder, heightHolder);

        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 1f, 0.8f);

        whAnim.addUpdateListener(animation -> invalidate());

        whAnim.setDuration(600);
        alphaAnim.setDuration(600);

        // The slide runs from 300 to 600 ms, finishing together with the 600 ms size and alpha
        // animations.
        ObjectAnimator tranAnim = ObjectAnimator.ofFloat(this, View.TRANSLATION_Y, 0f, toTranY);
        tranAnim.setStartDelay(300);

        tranAnim.setDuration(300);
        tranAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the slide ends, the card view passed in fades from half to full opacity
                // over 600 ms, while this view fades out.
                ObjectAnimator collectCardAlphaAnim =
                        ObjectAnimator.ofFloat(collectionCard, View.ALPHA, 0.5f, 1f);
                collectCardAlphaAnim.setDuration(600);
                collectCardAlphaAnim.start();
            }
        });

        ObjectAnimator alphaOutAnim = ObjectAnimator.ofFloat(this, View.ALPHA, 0.8f, 0f);
        alphaOutAnim.setDuration(600);

        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.addListener(l);
        // Size, slide and first fade start together. The last fade, from 0.8 to 0, starts when the
        // slide ends at 600 ms, so the whole set, and listener l, end at about 1200 ms.
        animatorSet.play(whAnim).with(tranAnim).with(alphaAnim);
        animatorSet.play(tranAnim).before(alphaOutAnim);
        animatorSet.start();
    }
}
