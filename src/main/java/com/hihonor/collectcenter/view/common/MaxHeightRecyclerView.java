/*
 * RecyclerView that caps its measured height at maxHeight pixels, taken from the maxRvHeight
 * styleable attribute or from setMaxHeight. A value of zero or less leaves the parent's height
 * spec untouched.
 */
package com.hihonor.collectcenter.view.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import unnamed.StyleableIds;

public class MaxHeightRecyclerView extends HwRecyclerView {
    /**
     * -1 is also the default when the attribute is absent; any value of 0 or less turns the cap
     * off, because onMeasure checks maxHeight > 0.
     */
    public int maxHeight = -1;

    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightRecyclerView);
            this.maxHeight = a.getDimensionPixelSize(StyleableIds.MaxHeightRecyclerView_maxRvHeight, -1);
            a.recycle();
        }
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, StyleableIds.MaxHeightRecyclerView);
            this.maxHeight = a.getDimensionPixelSize(StyleableIds.MaxHeightRecyclerView_maxRvHeight, -1);
            a.recycle();
        }
    }

    @Override
    public final void onMeasure(int widthSpec, int heightSpec) {
        // The AT_MOST spec replaces the parent's spec unless the parent already limits the height
        // to maxHeight or less. For example, with maxHeight 600 and a parent EXACTLY 400, the parent's spec is kept.
        boolean parentFits = View.MeasureSpec.getMode(heightSpec) != View.MeasureSpec.UNSPECIFIED
                && View.MeasureSpec.getSize(heightSpec) <= this.maxHeight;
        // Example: maxHeight 600 with a parent that is AT_MOST 1000 or UNSPECIFIED yields AT_MOST
        // 600, so the list may be shorter than 600 but never taller.
        int specHeight = this.maxHeight > 0 && !parentFits ? View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST) : heightSpec;
        super.onMeasure(widthSpec, specHeight);
    }

    public void setMaxHeight(int height) {
        this.maxHeight = height;
        // requestLayout makes the new limit apply on the next measure pass.
        requestLayout();
    }
}
