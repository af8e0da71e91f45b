/*
 * Hosts a set of blurred ball views and renders them through a hardware layer whose paint sharpens
 * their alpha, so balls that come close merge into one outline. The caller first supplies a bitmap
 * (setBallBitmap or createBallBitmap) and the mirroring flag, then adds balls with addMinorBall,
 * which returns each ball's list index. updateMinorBall and removeMinorBall take that index, and
 * findMinorBall looks a ball up by label. The bitmap and flag are handed to each ball as it is
 * added, so later changes reach only balls added afterwards. Balls show their bitmap and blur only
 * after refreshMinorBalls.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.hihonor.uikit.hnlogger.widget.HnLogger;

import java.util.ArrayList;
import java.util.List;

import unnamed.MiscUtils;

/**
 * The MinorBallLayout
 *
 */
class MinorBallLayout extends FrameLayout {

    /**
     * Same value as View.LAYER_TYPE_HARDWARE, so the layer paint is applied when the hardware
     * layer is composited.
     */
    private static final int LAYER_TYPE_HARDWARE = 2;

    private static final float EPSILON = 0.001f;

    private static final float ALPHA_SCALE = 128.f;

    private static final float ALPHA_OFFSET = -7140.f;

    private static final float ALPHA_MULTIPLIER = 60.f;

    private static final float SCALE_FACTOR = 1.5f;

    private static final int DEFAULT_LAYER_TYPE = LAYER_TYPE_HARDWARE;

    private static final String TAG = "HnFusionView";

    private final Context context;

    /**
     * List position is the index callers hold. It stays in step with the child views only through
     * addMinorBall, removeMinorBall and removeAllMinorBalls.
     */
    private final List<BallView> minorBalls = new ArrayList<>();

    /**
     * Center of the circle that updateMinorBall pushes points out to. Nothing shown here assigns
     * it, so it stays at (0, 0).
     */
    private final PointF majorCenter = new PointF();

    private float majorRadius;

    /**
     * Diameter of the most recently added ball, truncated to an int. Removing balls does not
     * change it.
     */
    private int diameter;

    private Bitmap ballBitmap;

    private boolean mirrored;

    /**
     * Creates a new fusion layout.
     *
     * @param context The context
     */
    public MinorBallLayout(Context context) {
        this(context, null);
    }

    private Paint createGooPaint() {
        Paint gooPaint = new Paint();
        // Keeps color and maps alpha to 60 * alpha - 7140, clamped to 0..255. Alpha 119 or less
        // becomes fully transparent, 123 becomes 240, and 124 or more becomes opaque. This turns
        // the soft blurred edges into sharp ones, so where two blurs overlap enough, they form one
        // joined shape.
        ColorMatrix colorMatrix =
                new ColorMatrix(new float[]{
                        1f, 0f, 0f, 0f, 0f,
                        0f, 1f, 0f, 0f, 0f,
                        0f, 0f, 1f, 0f, 0f,
                        0f, 0f, 0f, ALPHA_MULTIPLIER, ALPHA_OFFSET});
        gooPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        return gooPaint;
    }

    /**
     * getDiameter
     *
     * @return the size of the last added MinorBall
     */
    public int getDiameter() {
        return diameter;
    }

    private float squaredLength(float x, float y) {
        return x * x + y * y;
    }

    /**
     * Creates a new fusion layout.
     *
     * @param context The context
     * @param attrs   The view's attributes
     */
    public MinorBallLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Creates a new fusion layout.
     *
     * @param context  The context
     * @param attrs    The view's attributes
     * @param defStyle The view's default style
     */
    public MinorBallLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        Paint gooPaint = createGooPaint();
        // The paint has to be set on the layer, not on each child, so the alpha threshold acts on
        // all the balls after they are composited together.
        setLayerType(DEFAULT_LAYER_TYPE, gooPaint);
    }

    public void setBallBitmap(Bitmap bitmap) {
        this.ballBitmap = bitmap;
    }

    /**
     * Create BallBitmap
     *
     * @param ballColor ball color
     * @param ballSmallRadius smallRadius
     */
    public void createBallBitmap(int ballColor, float ballSmallRadius) {
        // Fixed 192x192 canvas holding a circle of radius 64 at its center. The ballSmallRadius
        // argument does not affect the size.
        Bitmap croppedBitmap = Bitmap.createBitmap(192, 192, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(croppedBitmap);
        Paint paint = new Paint();
        paint.setColor(ballColor);
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(96, 96, 64, paint);
        setBallBitmap(croppedBitmap);
    }

    /**
     * Add a minor blob and return its index
     *
     * @param diameter The diameter of the ball
     * @param majorRadius The radius of the ball
     * @param x Position x
     * @param y Position y
     * @param label Label value
     * @return Return index
     */
    public int addMinorBall(float x, float y, float diameter, float majorRadius, String label) {
        // Steps run in order: setMirrored and setRadius must come before setPosition, which reads
        // both. addView must come first too, because the mirrored path returns early without a
        // parent.
        BallView child = new BallView(context);
        child.setBitmap(ballBitmap);
        // The view is twice the diameter wide. Together with setRadius(diameter) below, this keeps
        // the given point at the view's center.
        LayoutParams layoutParams = new LayoutParams(
                (int) (diameter * 2), (int) (diameter * 2));
        child.setLayoutParams(layoutParams);
        child.setLabel(label);
        child.setMirrored(mirrored);
        this.addView(child);
        this.diameter = (int) diameter;
        child.setRadius(diameter);
        child.setPosition(x, y);
        this.majorRadius = majorRadius;
        minorBalls.add(child);
        // Index is valid only until an earlier ball is removed. ArrayList.remove then shifts every
        // later ball down by one.
        return minorBalls.size() - 1;
    }

    /**
     * updateMinorBallPosition
     *
     * @param x MinorBall Position x
     * @param y MinorBall Position y
     * @param index MinorBall index
     * @return update result
     */
    public boolean updateMinorBall(float x, float y, int index) {
        // Rejects an index outside 0..size-1 and logs it. Nothing is moved or invalidated in that
        // case.
        if (index < 0 || index >= minorBalls.size() || minorBalls.get(index) == null) {
            HnLogger.error(TAG, "updateMinorBallPosition error");
            return false;
        }
        if (minorBalls.size() <= 0 || minorBalls.get(index) == null) {
            return false;
        }
        BallView child = minorBalls.get(index);
        float distance = distance(x, y, majorCenter.x, majorCenter.y);
        // Only points inside the major circle, but not at its exact center, are moved. The center
        // case is skipped so the scale below never divides by zero.
        if (distance > EPSILON && distance - majorRadius < EPSILON) {
            // Scale that pushes the point out onto the circle. With center (0, 0), radius 10 and x
            // 3 at distance 5, s is 2 and x becomes 6.
            float s = majorRadius / distance;
            x = majorCenter.x + (x - majorCenter.x) * s;
            y = MiscUtils.mapValue(y, majorCenter.y, s, majorCenter.y);
        }
        child.setPosition(x, y);
        invalidate();
        return true;
    }

    public float distance(float p1x, float p1y, float p2x, float p2y) {
        return length(p1x - p2x, p1y - p2y);
    }

    private float length(float x, float y) {
        return (float) Math.sqrt(squaredLength(x, y));
    }

    /**
     * removeMinorBall
     *
     * @param index MinorBall index
     * @return remove result
     */
    public boolean removeMinorBall(int index) {
        if (index >= 0 && index < minorBalls.size() && minorBalls.get(index) != null) {
            this.removeView(minorBalls.get(index));
            // After this, every later ball's index is one lower than the value addMinorBall
            // returned for it.
            minorBalls.remove(index);
            HnLogger.debug(TAG, "removeMinorBall index = " + index);
            return true;
        } else {
            HnLogger.error(TAG, "removeMinorBall error, index = " + index);
            return false;
        }
    }

    /**
     * Returns the first ball whose label equals the argument, or null if none matches or the
     * argument is null.
     */
    public BallView findMinorBall(String str) {
        if (str == null) {
            return null;
        }
        for (BallView item : minorBalls) {
            if (item != null && TextUtils.equals(str, item.getLabel())) {
                return item;
            }
        }
        return null;
    }

    /**
     * set Mirrored
     *
     * @param mirrored Mirrored
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * setBallBlur
     *
     */
    public void refreshMinorBalls() {
        // Loads each ball's bitmap and applies its blur. Null entries are skipped.
        for (BallView node : minorBalls) {
            if (node == null) {
                continue;
            }
            node.refreshBitmap();
        }
    }

    /**
     * removeAllBall
     *
     */
    public void removeAllMinorBalls() {
        // Removes every child view, not only those tracked in the list, and all earlier indices
        // become invalid.
        this.removeAllViews();
        minorBalls.clear();
        HnLogger.debug(TAG, "removeAllBall");
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
