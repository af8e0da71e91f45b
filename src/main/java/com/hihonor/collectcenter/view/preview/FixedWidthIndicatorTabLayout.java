/*
 * Replaces the built-in tab indicator with a fixed-size drawable centred under the selected tab.
 * The caller must feed onPageScrolled from the pager; that call, or attaching to the window,
 * recomputes indicatorBounds by sliding between tab centres, and onDraw paints the drawable into
 * those bounds.
 */
package com.hihonor.collectcenter.view.preview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.tabs.TabLayout;

import unnamed.DrawableResourceIds;

public class FixedWidthIndicatorTabLayout extends TabLayout {
    public final Drawable indicatorDrawable;
    public final int indicatorWidth;  // 指示器固定宽度 16dp
    public final int indicatorHeight;
    public final Rect indicatorBounds = new Rect();
    public int selectedPosition = -1; // 当前选中位置
    public float positionOffset = 0f;  // 位置偏移量（用于平滑动画）

    public FixedWidthIndicatorTabLayout(Context context) {
        this(context, null);
    }

    public FixedWidthIndicatorTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedWidthIndicatorTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        float density = getResources().getDisplayMetrics().density;

        // Rounds dp to pixels; at density 3 the indicator is 48 by 6 pixels.
        indicatorWidth = (int) (16 * density + 0.5f);
        indicatorHeight = (int) (2 * density + 0.5f);

        // 加载 Drawable
        indicatorDrawable = ContextCompat.getDrawable(context, DrawableResourceIds.tab_layout_indicator);
        if (indicatorDrawable != null) {
            indicatorDrawable.setBounds(0, 0, indicatorWidth, indicatorHeight);
        }

        // 禁用默认指示器
        setSelectedTabIndicator(null);
    }

    public final void onPageScrolled(float positionOffset, int currentPosition) {
        this.selectedPosition = currentPosition;
        this.positionOffset = positionOffset;
        updateIndicatorBounds();
    }

    public final void updateIndicatorBounds() {
        ViewGroup tabStrip = (ViewGroup) getChildAt(0);
        // Child 0 is taken as the strip that holds the tab views; an empty strip leaves the
        // previous bounds unchanged.
        if (tabStrip == null || tabStrip.getChildCount() == 0) return;

        int tabCount = tabStrip.getChildCount();
        // Covers the initial -1 and positions beyond the last tab.
        if (selectedPosition < 0 || selectedPosition >= tabCount) return;

        // 1. 获取当前 Tab 和下一个 Tab（用于插值）
        View currentTabView = tabStrip.getChildAt(selectedPosition);
        // The last tab has no neighbour, so its centre is used as both ends and any offset leaves
        // the indicator in place.
        View nextTabView = (selectedPosition < tabCount - 1) ? tabStrip.getChildAt(selectedPosition + 1) : null;

        // 2. 计算当前位置中心点
        int currentCenter = (currentTabView.getLeft() + currentTabView.getRight()) / 2;

        // 3. 计算目标位置中心点（如果有下一个 Tab）
        int nextCenter = currentCenter;
        if (nextTabView != null) {
            nextCenter = (nextTabView.getLeft() + nextTabView.getRight()) / 2;
        }

        // 4. 根据 positionOffset 插值计算当前中心点
        float currentCenterZ = currentCenter + positionOffset * (nextCenter - currentCenter);

        // 5. 计算指示器左右边界
        int left = (int) (currentCenterZ - indicatorWidth / 2f);
        int right = (int) (currentCenterZ + indicatorWidth / 2f);

        // 6. 设置指示器位置（底部）
        indicatorBounds.set(left, getHeight() - indicatorHeight, right, getHeight());

        invalidate();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // 初始位置
        selectedPosition = getSelectedTabPosition();
        positionOffset = 0f;
        updateIndicatorBounds();
    }

    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        super.onDraw(canvas);

        // Skips drawing until the bounds have been computed at least once.
        if (indicatorDrawable != null && !indicatorBounds.isEmpty()) {
            indicatorDrawable.setBounds(indicatorBounds);
            indicatorDrawable.draw(canvas);
        }
    }
}
