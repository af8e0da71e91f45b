/*
 * Arranges avatar child views in rows that wrap when the next child would pass the content width
 * or a row already holds maxElementsPerLine children, showing at most maxLine rows. setAdapter
 * replaces the children, decides whether they overflow one row and requests layout. onMeasure and
 * onLayout then apply similar wrapping rules to size the view and to place each child. The
 * overflowing and expanded fields are shared by every pass: while overflowing, the first row is
 * narrowed to leave room for an expand indicator at its right end, and while also collapsed only
 * that first row is shown. onSizeChanged reruns setAdapter when the width changes, so the overflow
 * decision uses the real width.
 */
package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import unnamed.DimenIds;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.LmLintUtils;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.OnExpandStateChangeListener;
import unnamed.StyleableIds;
import unnamed.UserAvatarAdapter;
import unnamed.ViewClickHandler;
import unnamed.ViewIds;

public class UserAvatarFlowView extends ViewGroup {
    /**
     * Kept so onSizeChanged can rebuild the children from it when the width changes.
     */
    public UserAvatarAdapter adapter;
    /**
     * Horizontal gap in pixels added after every child, including the last one in a row, when
     * advancing along a row.
     */
    public int elementSpacing;
    public HwImageView expandIndicator;
    /**
     * Gap in pixels between the first row's content and the indicator; it is subtracted from the
     * first row's width only while overflowing.
     */
    public int indicatorSpacing;
    /**
     * Read by measure and layout: when false while overflowing, rows after the first are hidden
     * and left out of the height.
     */
    public boolean expanded = false;
    /**
     * Set by setAdapter when the children side by side are wider than the content area, or when
     * the width is not known yet.
     */
    public boolean overflowing = false;
    /**
     * Vertical gap in pixels between consecutive rows.
     */
    public int lineSpacing;
    /**
     * Row cap; onLayout also sizes its per-row arrays with it and writes their first entry
     * unconditionally, so it must be at least 1.
     */
    public int maxLine;
    /**
     * A value of 0 or less turns off the per-row count limit, leaving only the width test.
     */
    public int maxElementsPerLine;
    /**
     * Height chosen by the last onMeasure, returned by getTotalHeight.
     */
    public int totalHeight;

    public UserAvatarFlowView(Context context) {
        super(context);
        // Overwritten in initAttributes, which every constructor calls next.
        this.indicatorSpacing = 16;
        initAttributes(context, null);
    }

    public UserAvatarFlowView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.indicatorSpacing = 16;
        initAttributes(context, attributeSet);
    }

    public UserAvatarFlowView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.indicatorSpacing = 16;
        initAttributes(context, attributeSet);
    }

    /**
     * If an attribute is absent, spacing defaults to custom_dp_8, maxLine to 3 and
     * maxElementsPerLine to 5. A null attributeSet gets these defaults too.
     */
    public final void initAttributes(Context context, AttributeSet attributeSet) {
        // Try-with-resources closes the TypedArray once the values have been read.
        try (TypedArray typedArrayObtainStyledAttributes = context.obtainStyledAttributes(attributeSet, StyleableIds.UserAvatarFlowView)) {
            this.elementSpacing = typedArrayObtainStyledAttributes.getDimensionPixelSize(StyleableIds.UserAvatarFlowView_element_spacing, getResources().getDimensionPixelSize(DimenIds.custom_dp_8));
            this.lineSpacing = typedArrayObtainStyledAttributes.getDimensionPixelSize(StyleableIds.UserAvatarFlowView_line_spacing, getResources().getDimensionPixelSize(DimenIds.custom_dp_8));
            this.maxLine = typedArrayObtainStyledAttributes.getInt(StyleableIds.UserAvatarFlowView_max_line, 3);
            this.maxElementsPerLine = typedArrayObtainStyledAttributes.getInt(StyleableIds.UserAvatarFlowView_max_elements_per_line, 5);
            typedArrayObtainStyledAttributes.getBoolean(StyleableIds.UserAvatarFlowView_show_user_name, true);
            // Reads the same element_spacing attribute and default as elementSpacing, so both
            // start out equal.
            this.indicatorSpacing = typedArrayObtainStyledAttributes.getDimensionPixelSize(StyleableIds.UserAvatarFlowView_element_spacing, getResources().getDimensionPixelSize(DimenIds.custom_dp_8));
        }
        // The indicator is added as a real child, so getChildCount() always includes it. Every
        // loop below skips it by identity. It starts GONE.
        HwImageView hwImageView = new HwImageView(getContext());
        this.expandIndicator = hwImageView;
        // Starts pointing down; updateIndicator rotates it 180 degrees while expanded.
        hwImageView.setImageResource(DrawableResourceIds.icsvg_hnyoyo_spinner_down);
        this.expandIndicator.setScaleType(ImageView.ScaleType.CENTER);
        this.expandIndicator.setVisibility(View.GONE);
        this.expandIndicator.setOnClickListener(new ViewClickHandler(this, 9));
        addView(this.expandIndicator);
    }

    /**
     * Brings the indicator in line with the current state: visible only while overflowing, rotated
     * 180 degrees when expanded and 0 otherwise. setAdapter calls it after recomputing
     * overflowing.
     */
    public final void updateIndicator() {
        HwImageView hwImageView = this.expandIndicator;
        if (hwImageView == null) {
            return;
        }
        hwImageView.setVisibility(this.overflowing ? View.VISIBLE : View.GONE);
        if (this.expanded) {
            this.expandIndicator.setRotation(180.0f);
        } else {
            this.expandIndicator.setRotation(0.0f);
        }
    }

    public int getChildViewCount() {
        int childCount = getChildCount();
        // Leaves the indicator out of the count: four avatars plus the indicator give
        // getChildCount 5, and this returns 4. With no indicator or no children, the raw count is
        // returned.
        return (this.expandIndicator == null || childCount <= 0) ? childCount : childCount - 1;
    }

    public int getTotalHeight() {
        return this.totalHeight;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int childCount = getChildCount();
        if (childCount == 0) {
            return;
        }
        // Content width between the paddings; a 300px view with 10px padding on each side gives
        // 280.
        int availableWidth = right - left - getPaddingStart() - getPaddingEnd();
        int childLeft = getPaddingStart();
        int childTop = getPaddingTop();
        HwImageView hwImageView = this.expandIndicator;
        int indicatorWidth;
        int indicatorHeight;
        if (hwImageView != null) {
            indicatorWidth = hwImageView.getMeasuredWidth();
            indicatorHeight = this.expandIndicator.getMeasuredHeight();
        } else {
            indicatorWidth = 0;
            indicatorHeight = 0;
        }
        int firstLineWidth;
        if (this.overflowing) {
            // Reserves room for the indicator on the first row: with 280 available, a 24px
            // indicator and 8px spacing, the first row may use 248.
            firstLineWidth = availableWidth - indicatorWidth - this.indicatorSpacing;
        } else {
            firstLineWidth = availableWidth;
        }
        // Per-row heights and tops, indexed from 0; only the first row's entries are read, to
        // place the indicator.
        int[] lineHeights = new int[this.maxLine];
        int[] lineTops = new int[this.maxLine];
        lineTops[0] = getPaddingTop();
        int lineHeight = 0;
        int lineElements = 0;
        // Current row number counted from 1, so row n's data sits at index n - 1.
        int line = 1;
        for (int index = 0; index < childCount; index++) {
            View childView = getChildAt(index);
            if (childView != null && childView != this.expandIndicator) {
                int childWidth = childView.getMeasuredWidth();
                int childHeight = childView.getMeasuredHeight();
                // Children after a row past maxLine has begun stay hidden
                if (line > this.maxLine) {
                    childView.setVisibility(View.GONE);
                    continue;
                }
                boolean isExpanded = this.expanded;
                if (!isExpanded && this.overflowing) {
                    // Collapsed: only the first line stays visible
                    if (line > 1) {
                        childView.setVisibility(View.GONE);
                        continue;
                    }
                    childView.setVisibility(View.VISIBLE);
                } else if (!isExpanded && !this.overflowing) {
                    childView.setVisibility(View.VISIBLE);
                } else {
                    childView.setVisibility(View.VISIBLE);
                }
                // Start a new line when the child does not fit or the line is full
                if ((childLeft + childWidth > (line == 1 && this.overflowing ? firstLineWidth : availableWidth)
                        || (this.maxElementsPerLine > 0 && lineElements >= this.maxElementsPerLine)) && lineElements > 0) {
                    // Records the finished row's height before moving down by that height plus
                    // lineSpacing.
                    lineHeights[line - 1] = lineHeight;
                    int nextLine = line + 1;
                    childLeft = getPaddingStart();
                    childTop += lineHeight + this.lineSpacing;
                    // Collapsed and overflowing: the child that would open row 2 is hidden, and
                    // every later child is then hidden by the checks at the top of the loop.
                    if (!this.expanded && this.overflowing && nextLine > 1) {
                        childView.setVisibility(View.GONE);
                        line = nextLine;
                        lineHeight = 0;
                        lineElements = 0;
                        continue;
                    }
                    // Past maxLine: this child and, through the first check in the loop, all later
                    // ones stay hidden.
                    if (nextLine > this.maxLine) {
                        childView.setVisibility(View.GONE);
                        line = nextLine;
                        lineHeight = 0;
                        lineElements = 0;
                        continue;
                    }
                    // line still holds the finished row's number, so this index is the new row's
                    // 0-based slot.
                    lineTops[line] = childTop;
                    line = nextLine;
                    lineHeight = 0;
                    lineElements = 0;
                }
                childView.layout(childLeft, childTop, childLeft + childWidth, childTop + childHeight);
                // Advances by the child's width plus elementSpacing; a 40px child at x=10 with 8px
                // spacing moves the next child to x=58.
                childLeft = childWidth + this.elementSpacing + childLeft;
                lineHeight = Math.max(lineHeight, childHeight);
                lineElements++;
            }
        }
        // After the last wrap, line can be maxLine + 1, and that row has no slot in the arrays.
        if (line <= this.maxLine) {
            lineHeights[line - 1] = lineHeight;
        }
        if (this.expandIndicator != null && this.overflowing) {
            // Right-aligned inside the end padding: in a 300px view with 10px end padding, a 24px
            // indicator starts at x=266.
            int indicatorLeft = right - left - getPaddingEnd() - indicatorWidth;
            int indicatorTop;
            if (line >= 1) {
                // Placed vertically from the first row's recorded height and top through
                // MiscUtils2.scaleOffset.
                indicatorTop = MiscUtils2.scaleOffset(lineHeights[0], indicatorHeight, 2, lineTops[0]);
            } else {
                indicatorTop = getPaddingTop();
            }
            this.expandIndicator.layout(indicatorLeft, indicatorTop, indicatorWidth + indicatorLeft, indicatorHeight + indicatorTop);
            this.expandIndicator.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mode = MeasureSpec.getMode(widthMeasureSpec);
        int size = MeasureSpec.getSize(widthMeasureSpec);
        int mode2 = MeasureSpec.getMode(heightMeasureSpec);
        int size2 = MeasureSpec.getSize(heightMeasureSpec);
        HwImageView hwImageView = this.expandIndicator;
        int measuredWidth;
        int measuredHeight;
        if (hwImageView != null) {
            // Measured first because its width narrows the first row and its height sets a minimum
            // view height.
            measureChild(hwImageView, widthMeasureSpec, heightMeasureSpec);
            measuredWidth = this.expandIndicator.getMeasuredWidth();
            measuredHeight = this.expandIndicator.getMeasuredHeight();
        } else {
            measuredWidth = 0;
            measuredHeight = 0;
        }
        int availableWidth = size - getPaddingStart() - getPaddingEnd();
        int firstLineWidth;
        if (this.overflowing) {
            firstLineWidth = availableWidth - measuredWidth - this.indicatorSpacing;
        } else {
            firstLineWidth = availableWidth;
        }
        int line = 1;
        int elementCount = 0;
        int lineWidth = 0;
        int contentHeight = 0;
        int lineHeight = 0;
        for (int index = 0; index < getChildCount(); index++) {
            View childAt = getChildAt(index);
            if (childAt != null && childAt != this.expandIndicator) {
                measureChild(childAt, widthMeasureSpec, heightMeasureSpec);
                int childWidth = childAt.getMeasuredWidth();
                int childHeight = childAt.getMeasuredHeight();
                // The narrower first-row limit applies only while overflowing.
                int lineLimit = line == 1 && this.overflowing ? firstLineWidth : availableWidth;
                boolean isExpanded = this.expanded;
                if (!isExpanded && this.overflowing && line > 1) {
                    break;
                }
                // Start a new line when the child does not fit or the element count hits the per-line limit
                if ((lineWidth + childWidth > lineLimit
                        || (this.maxElementsPerLine > 0 && elementCount % this.maxElementsPerLine == 0 && elementCount != 0)) && elementCount > 0) {
                    // The count test uses the running total, so with 5 per row a new row starts
                    // before the 6th and 11th children; an elementCount of 0 never wraps.
                    line++;
                    // Adds the finished row and one lineSpacing; 40px rows with 8px spacing give
                    // 48 after the first wrap.
                    contentHeight = contentHeight + lineHeight + this.lineSpacing;
                    // A collapsed, overflowing view stops at the first wrap, and any view stops
                    // once past maxLine. Zeroing lineHeight keeps the unfinished row out of the
                    // height, so the collapsed example ends at 48, trailing spacing included.
                    if (!isExpanded && this.overflowing && line > 1 || line > this.maxLine) {
                        lineHeight = 0;
                        break;
                    }
                    lineHeight = 0;
                    lineWidth = 0;
                }
                // lineWidth includes the spacing after each child, so the next fit test counts the
                // gap before the new child.
                lineWidth += childWidth + this.elementSpacing;
                lineHeight = Math.max(lineHeight, childHeight);
                elementCount++;
            }
        }
        // After stopping past maxLine the partial row is left out; otherwise the current row's
        // height is added.
        int usedHeight = line <= this.maxLine ? contentHeight + lineHeight : contentHeight;
        // Full desired height: both paddings plus the content height.
        int paddingBottom = getPaddingBottom() + getPaddingTop() + usedHeight;
        if (this.expandIndicator != null && this.overflowing) {
            // While overflowing, the view is at least as tall as the indicator plus both paddings.
            int paddingTop = getPaddingTop() + measuredHeight;
            int paddingBottom2 = getPaddingBottom() + paddingTop;
            if (paddingBottom < paddingBottom2) {
                paddingBottom = paddingBottom2;
            }
        }
        // An exact spec is kept unchanged.
        if (mode != View.MeasureSpec.EXACTLY) {
            size = Math.min(size, getPaddingStart() + availableWidth + getPaddingEnd());
        }
        // An unspecified height takes the content height; an at-most one is capped at the smaller of
        // the spec size and the content height.
        if (mode2 == View.MeasureSpec.UNSPECIFIED) {
            size2 = paddingBottom;
        } else if (mode2 != 1073741824) {
            size2 = Math.min(size2, paddingBottom);
        }
        setMeasuredDimension(size, size2);
        // Saved for getTotalHeight.
        this.totalHeight = size2;
        HwImageView hwImageView2 = this.expandIndicator;
        if (hwImageView2 != null) {
            // Brings the indicator's visibility back in line with overflowing after every measure
            // pass.
            hwImageView2.setVisibility(this.overflowing ? View.VISIBLE : View.GONE);
        }
    }

    public void setAdapter(UserAvatarAdapter userAvatarAdapter) {
        // A null adapter is ignored, leaving the previous adapter and children in place.
        if (userAvatarAdapter == null) {
            return;
        }
        this.adapter = userAvatarAdapter;
        // Hands the new adapter a LmLintUtils built around this view.
        userAvatarAdapter.setDataSetObserver(new LmLintUtils(this));
        // Walks backwards so that removing a child does not shift the indices still to be visited;
        // the indicator is kept.
        for (int childCount = getChildCount() - 1; childCount >= 0; childCount--) {
            View childAt = getChildAt(childCount);
            if (childAt != this.expandIndicator) {
                removeView(childAt);
            }
        }
        UserAvatarAdapter currentAdapter = this.adapter;
        if (currentAdapter == null) {
            setVisibility(View.GONE);
        } else {
            int size = currentAdapter.items.size();
            // An empty adapter hides the whole view and leaves no avatar children.
            if (size == 0) {
                setVisibility(View.GONE);
            } else {
                setVisibility(View.VISIBLE);
                for (int i = 0; i < size; i++) {
                    UserAvatarAdapter boundAdapter = this.adapter;
                    if (i < 0) {
                        boundAdapter.getClass();
                    } else {
                        ArrayList items = boundAdapter.items;
                        if (i < items.size()) {
                            // A non-null item fails the adapter's item cast
                            if (items.get(i) != null) {
                                throw new ClassCastException();
                            }
                            View viewInflate = View.inflate(boundAdapter.context, LayoutIds.item_user_avatar_layout, null);
                            com.hihonor.uikit.phone.hwimageview.widget.HwImageView avatarView = (com.hihonor.uikit.phone.hwimageview.widget.HwImageView) viewInflate.findViewById(ViewIds.user_avatar);
                            HwTextView nameView = (HwTextView) viewInflate.findViewById(ViewIds.htv_user_name);
                            if (avatarView != null && nameView != null) {
                                throw null;
                            }
                            Logger4.i("UserAvatarAdapter", "avatarView or nameView is null.");
                        }
                    }
                }
                if (this.expandIndicator != null) {
                    int width = getWidth() - getPaddingStart() - getPaddingEnd();
                    // Before the first layout the width is 0 or less, so the view is assumed to
                    // overflow until onSizeChanged works it out again with the laid-out width.
                    if (width <= 0) {
                        this.overflowing = true;
                    } else {
                        // Overflowing when all children side by side are wider than the content area
                        int childCount2 = getChildCount();
                        int iMeasuredWidth = 0;
                        for (int childIndex = 0; childIndex < childCount2; childIndex++) {
                            View childAt2 = getChildAt(childIndex);
                            if (childAt2 != null && childAt2 != this.expandIndicator) {
                                // A spec of 0 is UNSPECIFIED with size 0, so each child reports
                                // its natural width; six 48px avatars with 8px spacing sum to 336,
                                // which overflows a 280px content area.
                                childAt2.measure(0, 0);
                                iMeasuredWidth += childAt2.getMeasuredWidth() + this.elementSpacing;
                            }
                        }
                        // The sum includes the spacing after the last child.
                        this.overflowing = iMeasuredWidth > width;
                    }
                }
                updateIndicator();
                // Triggers new measure and layout passes that use the updated children and
                // overflow flag.
                requestLayout();
            }
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The overflow flag depends on the width, which setAdapter may not have had yet
        if (w != oldw && this.adapter != null) {
            setAdapter(this.adapter);
        }
    }

    public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
    }
}
