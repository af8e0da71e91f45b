/*
 * Draws one line of text twice per frame: first as plain text in the primary text color, then
 * again through a gradient shader clipped to a narrow vertical band. The band's left edge,
 * scrollOffset, moves 16 pixels right per frame and wraps back to -shimmerWidth once it passes
 * viewWidth. Each frame schedules the next one 30 ms later. viewWidth comes from onSizeChanged,
 * and until it is positive only the plain layer is drawn and no further frame is scheduled.
 */
package com.hihonor.collectcenter.manage.collection;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

/**
 * 机模扫描文字动效 (优化滚动文本控件)
 */
public class FlowingTextView extends HwTextView {
    /**
     * Same object as getPaint(), so the shader set on it below is also held by the paint the base
     * view uses.
     */
    public final TextPaint textPaint; // 原有的画笔引用
    public int scrollOffset = -18;
    public int viewWidth = 0;
    public final int shimmerWidth = 120; // 动效宽度

    // 流光渐变的颜色
    public final int[] shimmerColors = {
        0x99000000,
        0xFFB57397,
        0xFFD5AFC4,
        0xFFB57397,
    };
    private final Matrix shaderMatrix = new Matrix();

    public FlowingTextView(Context context) {
        super(context);
        textPaint = getPaint();
        setWillNotDraw(false);
    }

    public FlowingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint = getPaint();
        setWillNotDraw(false);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = getMeasuredWidth();
    }

    // 不调用 super.onDraw，文字由下面两层自行绘制，并通过 postInvalidateDelayed 驱动动画
    @Override
    public final void onDraw(Canvas canvas) {
        // 获取原有配置好的绘图属性
        TextPaint paint = getPaint();
        
        // 1. 底层：实时继承原有 paint 以完美支持 setShadowLayer 等系统配置
        android.graphics.Paint basePaint = new android.graphics.Paint(paint);
        // Clearing the shader matters because the copy would otherwise inherit the previous
        // frame's gradient, which textPaint keeps after each draw.
        basePaint.setShader(null);
        basePaint.setColor(CollectCenterApplication.instance.getColor(R.color.magic_color_text_primary));
        canvas.drawText(getText().toString(), 0, getBaseline(), basePaint);

        // 2. 顶层：流光蒙版剪切
        if (viewWidth > 0) {
            int left = scrollOffset;
            // The right edge is capped at viewWidth; for example, with viewWidth 300 and offset
            // 250 the band spans 250 to 300 instead of 370.
            int right = Math.min(scrollOffset + shimmerWidth, viewWidth);
            
            // 生成流光光影 Shader
            LinearGradient shimmerShader = new LinearGradient(
                left, 0, 
                right, 0, 
                shimmerColors, 
                null, 
                Shader.TileMode.CLAMP
            );
            textPaint.setShader(shimmerShader);

            canvas.save();
            // 剪切经过的区域
            canvas.clipRect(left, 0, right, getHeight());
            // 基于原始 textPaint 绘制流光文字 (这样它就自动继承了原始的 shadow 参数)
            canvas.drawText(getText().toString(), 0, getBaseline(), textPaint);
            canvas.restore();

            // 3. 驱动动画逻辑
            scrollOffset += 16;
            // With viewWidth 300 the offset climbs -18, -2, 14 and onward to 302, then restarts at
            // -120 so the band re-enters from fully off the left side.
            if (scrollOffset > viewWidth) {
                scrollOffset = -shimmerWidth;
            }
            postInvalidateDelayed(30);
        }
    }
}
