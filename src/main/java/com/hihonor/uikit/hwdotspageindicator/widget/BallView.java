/*
 * An image view drawn as one small ball. setPosition places it so its center sits at a given
 * point, optionally mirrored across the parent's width. refreshBitmap shows the assigned bitmap
 * and blurs the view with a radius taken from the bitmap's height. Set the radius before
 * positioning, because placement subtracts it from the center.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.RenderEffect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.uikit.hnlogger.widget.HnLogger;

class BallView extends ImageView {

    private static final String TAG = "HnFusionView";

    private PointF position = new PointF();

    private float radius;

    private String label;

    private boolean mirrored;

    private Bitmap bitmap;

    /**
     * Blur radius in pixels, used while no bitmap or only a zero-height bitmap is set.
     * refreshBitmap otherwise replaces it with a quarter of the bitmap height, and that value
     * stays for later calls.
     */
    private int blurRadius = 50;

    public BallView(Context context) {
        this(context, null);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public BallView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Set the position of MinorBall
     *
     * @param x center x
     * @param y center y
     */
    public void setPosition(float x, float y) {
        // When mirrored, the left edge is reflected inside the parent. With parent width 300, x
        // 50, radius 10 and own width 40, the view's x becomes 300 - 40 - 40 = 220. Without a
        // ViewGroup parent the call returns early, so neither the view nor the stored position
        // moves.
        if (mirrored) {
            if (!(getParent() instanceof ViewGroup)) {
                return;
            }
            setX(((ViewGroup) getParent()).getWidth() - (x - radius) - (float) getWidth());
        } else {
            setX(x - radius);
        }
        // Subtracting the radius turns the center into the top-left corner, so the view must be
        // twice the radius in size for the point to land at its middle.
        setY(y - radius);
        position.x = x;
        position.y = y;
    }

    public BallView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Uses the same radius on both axes. CLAMP repeats the edge pixels beyond the bounds, so the
     * blur does not fade toward transparent at the view's edges.
     */
    private void applyBlur(int ballBlur) {
        HnLogger.debug(TAG, "setBallBlur" + ballBlur);
        RenderEffect blurEffect =
                RenderEffect.createBlurEffect(ballBlur, ballBlur, Shader.TileMode.CLAMP);
        this.setRenderEffect(blurEffect);
    }

    /**
     * setRadius
     *
     * @param radius radius
     */
    public void setRadius(float radius) {
        this.radius = radius;
    }

    /**
     * set label BallView
     *
     * @param label BallView label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * get label BallView
     *
     * @return BallView label
     */
    public String getLabel() {
        return label;
    }

    /**
     * Sets whether the x position is mirrored within the parent
     *
     * @param mirrored mirrored
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * The bitmap given to setBitmap appears only after this call. A bitmap 192 pixels high, such
     * as the one MinorBallLayout.createBallBitmap makes, gives a blur radius of 48.
     */
    public void refreshBitmap() {
        setImageBitmap(bitmap);
        if (bitmap != null && bitmap.getHeight() > 0) {
            blurRadius = bitmap.getHeight() / 4;
        }
        applyBlur(blurRadius);
    }
}
