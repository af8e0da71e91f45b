/*
 * A pager whose height follows the natural content height of the current page. onMeasure measures
 * every attached child with an unbounded height, caches each result in childHeights, then measures
 * the pager itself with exactly the height cached for getCurrentItem(). Both constructors register
 * a PageChangeListener3 that is given this pager.
 */
package com.hihonor.collectcenter.view.preview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import unnamed.DimenIds;
import unnamed.PageChangeListener3;

/**
 * ViewPager的高度自适应当前页面内容的高度
 * */
public class WrapContentHeightViewPager extends HwViewPager {
    // 存储各子视图高度
    public final SparseIntArray childHeights = new SparseIntArray();

    // 上下文对象，用于获取系统资源
    public Context context;

    public WrapContentHeightViewPager(Context context) {
        super(context);
        this.context = context;

        // 初始化页面切换监听器
        addOnPageChangeListener(new PageChangeListener3(this));
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        // 初始化页面切换监听器
        addOnPageChangeListener(new PageChangeListener3(this));
    }

    /**
     * 按当前页面内容高度测量
     * 预先测量所有子视图高度，保证切换页面时高度准确性
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 遍历所有子视图预测量，不参与实际布局
        for (int i = 0; i < getChildCount(); i++) {
            // The cache is keyed by child index, and the read below uses the current item position
            // as the key.
            View child = getChildAt(i);
            if (child != null) {
                // 使用UNSPECIFIED模式测量，获取内容自然高度
                child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                // 存储各页面内容高度
                childHeights.put(i, child.getMeasuredHeight());
            }
        }

        // 读取最小高度资源（结果不参与计算）
        context.getResources().getDimensionPixelSize(DimenIds.custom_dp_142);

        // 获取当前页面内容高度
        int height = childHeights.get(getCurrentItem(), 0);

        // 内容高度无效时按0处理
        if (height <= 0) {
            height = 0;
        }

        // 高度为0时沿用原测量值
        if (height != 0) {
            // 使用精确高度模式更新测量
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }

        // When no positive height is cached, for example before any child is attached, the
        // incoming spec is used unchanged and the pager sizes as the parent asks. Otherwise a
        // cached 480 px makes the pager exactly 480 px tall.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
