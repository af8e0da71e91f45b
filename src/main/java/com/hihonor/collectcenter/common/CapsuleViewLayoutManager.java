/*
 * Lays out RecyclerView items as wrapping rows of wrap-content capsules. Each layout pass removes
 * and scraps all views and rereads the width and paddings. It then places every visible item along
 * a row, left to right or, under an RTL language, right to left, and starts a new row below once
 * the row is full. The public fields hold the measurements of the latest pass for use within it.
 */
package com.hihonor.collectcenter.common;

import android.graphics.Rect;
import android.view.View;

import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;

import unnamed.CollectCenterUtils;

public class CapsuleViewLayoutManager extends RecyclerView.LayoutManager {
    public int mContentWidth;
    public int mLayoutWidth;
    public int mPaddingEnd;
    public int mPaddingStart;
    public int mPaddingTop;

    /**
     * Auto-measure lets the RecyclerView take its size from the views this manager lays out
     * instead of needing a fixed size.
     */
    public CapsuleViewLayoutManager() {
        setAutoMeasureEnabled(true);
    }

    @Override
    public final RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Each capsule takes its own measured size.
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int lineHeight = 0;
        removeAllViews();
        if (getItemCount() == 0) {
            detachAndScrapAttachedViews(recycler);
            return;
        }
        // With every view removed above, the child count is zero here, so a pre-layout pass stops
        // at this check.
        if (getChildCount() == 0 && state.isPreLayout()) {
            return;
        }
        detachAndScrapAttachedViews(recycler);
        // The count is still zero after the removal, so the width and paddings are read afresh on
        // every pass and follow size or padding changes.
        if (getChildCount() == 0) {
            this.mLayoutWidth = getWidth();
            this.mPaddingStart = getPaddingStart();
            this.mPaddingEnd = getPaddingEnd();
            this.mPaddingTop = getPaddingTop();
            this.mContentWidth = (this.mLayoutWidth - this.mPaddingStart) - this.mPaddingEnd;
        }
        // Items are placed in rows and wrap to a new row once the content width is used up;
        // in right-to-left languages each row is filled from the end side.
        int usedWidth = 0;
        int top = this.mPaddingTop;
        int right = 0;
        for (int position = 0; position < getItemCount(); position++) {
            View viewForPosition = recycler.getViewForPosition(position);
            // Gone items take no space in a row.
            if (viewForPosition.getVisibility() != View.GONE) {
                addView(viewForPosition);
                measureChildWithMargins(viewForPosition, 0, 0);
                int decoratedMeasuredWidth = getDecoratedMeasuredWidth(viewForPosition);
                int decoratedMeasuredHeight = getDecoratedMeasuredHeight(viewForPosition);
                int nextUsedWidth = usedWidth + decoratedMeasuredWidth;
                int left;
                int bottom;
                // An item stays on the row only while the used width stays strictly below the
                // content width. With paddingStart 16 and content width 300, items of 120 and 150
                // sit at 16-136 and 136-286. A third item of 40 gives 310, so it wraps to a new
                // row at left 16. An item wider than the whole row starts its own row and runs
                // past the end padding.
                if (nextUsedWidth < this.mContentWidth) {
                    if (!CollectCenterUtils.isRtlLanguage(CollectCenterApplication.baseInstance)) {
                        left = this.mPaddingStart + usedWidth;
                        right = decoratedMeasuredWidth + left;
                    } else {
                        // right holds the left edge of the previous item, so each RTL item sits
                        // just before it; zero marks the first item, which starts at the end edge.
                        if (right == 0) {
                            right = this.mPaddingStart + this.mContentWidth;
                        }
                        left = right - decoratedMeasuredWidth;
                    }
                    bottom = top + decoratedMeasuredHeight;
                    // The row height grows to the tallest item so far, and on wrapping the next
                    // row's top moves down by that height.
                    decoratedMeasuredHeight = Math.max(lineHeight, decoratedMeasuredHeight);
                } else {
                    top += lineHeight;
                    if (!CollectCenterUtils.isRtlLanguage(CollectCenterApplication.baseInstance)) {
                        left = this.mPaddingStart;
                        right = left + decoratedMeasuredWidth;
                    } else {
                        right = this.mContentWidth + this.mPaddingStart;
                        left = right - decoratedMeasuredWidth;
                    }
                    nextUsedWidth = decoratedMeasuredWidth;
                    bottom = top + decoratedMeasuredHeight;
                }
                Rect rect = new Rect(left, top, right, bottom);
                layoutDecoratedWithMargins(viewForPosition, rect.left, rect.top, rect.right, rect.bottom);
                usedWidth = nextUsedWidth;
                right = left;
                lineHeight = decoratedMeasuredHeight;
            }
        }
    }
}
