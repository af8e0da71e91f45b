/*
 * View pager that, on pad layouts or once remeasuring is requested, sizes itself to the tallest
 * child measured so far instead of the height it was given.
 */
package com.hihonor.collectcenter.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.uikit.hwviewpager.widget.HwViewPager;

import unnamed.CommonUtilMethod;

public class CollectViewPager extends HwViewPager {
    public final Context context;
    /**
     * Only ever grows, so the pager never shrinks after a taller page has been measured.
     */
    public int measuredMaxHeight = 0;
    /**
     * Set through setIsNeedRemeasure; when false on a phone layout, measurement falls back to
     * HwViewPager's own.
     */
    public boolean needRemeasure = false;

    public CollectViewPager(Context context) {
        super(context);
        this.context = context;
    }

    public CollectViewPager(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!this.needRemeasure && !CommonUtilMethod.isPadLayout(this.context)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Size the pager to the tallest child measured so far
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            // With an UNSPECIFIED spec each child reports its natural height.
            childAt.measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            int measuredHeight = childAt.getMeasuredHeight();
            // Example: children of 200 and 350 px give an exact height of 350, even if the parent
            // offered less.
            if (measuredHeight > this.measuredMaxHeight) {
                this.measuredMaxHeight = measuredHeight;
            }
        }
        super.onMeasure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(this.measuredMaxHeight, View.MeasureSpec.EXACTLY));
    }

    public void setIsMeasureHeight(boolean z) {
    }

    public void setIsNeedRemeasure(boolean z) {
        this.needRemeasure = z;
    }
}
