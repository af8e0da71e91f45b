package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * FileName: NoLineImageView
 * Description: 无线条图片视图，继承自BigGridImageView
 *              按裁剪路径绘制图片
 */
public class NoLineImageView extends BigGridImageView {
    
    public NoLineImageView(Context context) {
        super(context);
        initPaint();
    }
    
    public NoLineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }
    
    public NoLineImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initPaint();
    }
    
    /**
     * 初始化画笔，将线条颜色设为透明
     */
    @Override
    public final void initPaint() {
        super.initPaint();
        // Lines the base class draws with this transparent paint do not show.
        paint.setColor(Color.TRANSPARENT);
    }
    
    /**
     * 按裁剪路径绘制
     * @param canvas 画布
     */
    @Override
    public final void onDraw(Canvas canvas) {
        canvas.save(); // 保存
        canvas.clipPath(clipPath); // 按裁剪路径裁剪画布
        
        super.onDraw(canvas);
        
        // Pairs with the save above so the clip does not affect later drawing.
        canvas.restore();  // 恢复
    }
}
