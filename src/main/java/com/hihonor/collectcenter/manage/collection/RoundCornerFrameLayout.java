/*
 * Clips a frame layout and its children to a rectangle whose only rounded corner is the
 * bottom-right one. onSizeChanged rebuilds the shared clipPath from the new size and cornerRadius.
 * Both draw and dispatchDraw clip the canvas to that path inside a save and restoreToCount pair,
 * so the clip does not carry over to later drawing by the parent.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class RoundCornerFrameLayout extends FrameLayout {
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();
    /**
     * Read only when updateClipPath runs, so a new value takes effect after the next size change
     * or an explicit updateClipPath call.
     */
    public float cornerRadius; // 圆角半径

    public RoundCornerFrameLayout(Context context) {
        super(context);
        setWillNotDraw(false);
        // 设置为硬件加速层
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    public RoundCornerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_HARDWARE, null);
    }

    /**
     * 在尺寸变化时更新裁剪路径（仅右下角圆角）
     */
    public final void updateClipPath(int w, int h) {
        // A zero or negative width or height leaves the previous path unchanged.
        if (w > 0 && h > 0) {
            // 设置整个视图的矩形区域
            bounds.set(0, 0, w, h);
            
            // 只有右下角为圆角，其余角保持直角
            float[] radii = new float[8];
            // 左上角：x方向圆角半径，y方向圆角半径（设为0）
            radii[0] = radii[1] = 0;
            // 右上角：x方向圆角半径，y方向圆角半径（设为0）
            radii[2] = radii[3] = 0;
            // 右下角：x方向圆角半径，y方向圆角半径
            radii[4] = radii[5] = cornerRadius;
            // 左下角：x方向圆角半径，y方向圆角半径（设为0）
            radii[6] = radii[7] = 0;
            
            // 重置路径并添加自定义圆角矩形
            clipPath.reset();
            // The eight radii are x/y pairs in top-left, top-right, bottom-right, bottom-left
            // order, so only indices 4 and 5 round a corner.
            clipPath.addRoundRect(bounds, radii, Path.Direction.CW);
            clipPath.close();
        }
    }

    @Override
    public final void dispatchDraw(android.graphics.Canvas canvas) {
        // 在绘制子View之前，先裁剪画布
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }

    /**
     * Clipping here also covers the background and foreground, which dispatchDraw alone does not
     * reach.
     */
    @Override
    public final void draw(android.graphics.Canvas canvas) {
        // 在整个draw过程中裁剪
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateClipPath(w, h);
    }
}
