/*
 * Lays out ticket category chips from a TicketFilterAdapter as a flow, with an "other" chip that
 * stands in for chips that do not fit. rebuildItems adds children in a set order: child 0 is
 * "other", child 1 is "all", then one chip per category. onMeasure works out the lines and where
 * the line limit cuts off, and writes itemCountShown and the "other" count text. onLayout reads
 * those values, so it relies on a measure pass having run first. Collapsed, chips sit in one row;
 * expanded, they wrap up to maxLine lines.
 */
package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.hihonor.collectcenter.db.entity.TicketCategoryInfo;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import unnamed.CallbackDispatcher;
import unnamed.CollectCenterUtils;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.StyleableIds;
import unnamed.TicketFilterAdapter;
import unnamed.TicketFilterListener;
import unnamed.ViewClickHandler;
import unnamed.ViewIds;

/**
 * FileName: ExpandableTicketFlowView
 * Description: 可展开卡片券分类流布局
 */
public class ExpandableTicketFlowView extends ViewGroup {
    
    public static final int DEFAULT_VALUE = 0;
    /**
     * Marks "not computed". onMeasure resets itemCountShown to this value each time and replaces
     * it only when the line limit is reached.
     */
    private static final int INITIAL_STATE = -1;
    public int elementSpacing;
    public int lineSpacing;
    public int maxLine;
    /**
     * The attribute constructor, setAdapter and data changes set this to 1; onMeasure sets it to
     * the number of wrapped lines.
     */
    public int lineCount = INITIAL_STATE;
    /**
     * Child index of the first chip that did not fit within maxLine lines. The "other" chip is
     * drawn in its place and every later chip stays hidden.
     */
    public int itemCountShown = INITIAL_STATE;
    /**
     * Height of the fully wrapped layout. It is kept even in collapsed mode, where the view itself
     * measures only one line.
     */
    public int totalHeight;
    /**
     * True wraps up to maxLine lines and false keeps one row. Nothing in this class changes it, so
     * a caller sets it and then requests a new layout.
     */
    public boolean expanded;
    public TicketFilterAdapter adapter;
    /**
     * Child 0 from the last rebuild. Measure and layout return early while it is null, so no chips
     * are placed before a rebuild with data.
     */
    public View otherView;
    /**
     * Space kept free at the end of the first line when expanded, so that line wraps earlier than
     * the others.
     */
    public int expandViewWidth;
    
    /**
     * No attributes are read, so the spacings, maxLine and expandViewWidth stay 0. With maxLine 0
     * the line-limit checks never match, because lines are counted from 1.
     */
    public ExpandableTicketFlowView(Context context) {
        super(context);
    }
    
    public ExpandableTicketFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }
    
    public ExpandableTicketFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Closing the TypedArray at the end of the block recycles it.
        try (TypedArray typedArray = context.obtainStyledAttributes(
            attrs, StyleableIds.ExpandableFlowView)) {
            elementSpacing = typedArray.getDimensionPixelSize(
                StyleableIds.ExpandableFlowView_element_spacing, 0);
            lineSpacing = typedArray.getDimensionPixelSize(
                StyleableIds.ExpandableFlowView_line_spacing, 0);
            // Defaults to three lines when the layout sets no limit.
            maxLine = typedArray.getInt(StyleableIds.ExpandableFlowView_max_line, 3);
            expandViewWidth = typedArray.getDimensionPixelSize(
                StyleableIds.ExpandableFlowView_expend_view_width, 0);
            lineCount = 1;
        }
    }
    
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Rebuilds every chip from the adapter; lines and the "other" count are worked out again
        // on the next measure.
        rebuildItems();
    }
    
    /**
     * 填充卡片券分类到流式布局内
     */
    public final void rebuildItems() {
        // Old chips are removed first, so a rebuild never duplicates children.
        removeAllViews();
        if (adapter == null) {
            return;
        }
        
        int count = 0;
        ArrayList dataList = adapter.dataList;
        if (dataList != null && !dataList.isEmpty()) {
            // Two fixed chips come before the categories, so three categories give five children
            // at indices 0 to 4. With no data the count stays 0 and the view hides.
            count = adapter.dataList.size() + 2;  // "全部" + "其他"
        }
        
        if (count == 0) {
            setVisibility(GONE);
            return;
        }
        
        setVisibility(VISIBLE);
        
        for (int i = 0; i < count; i++) {
            View view = null;
            if (i >= 0 && i < adapter.dataList.size() + 2) {
                ViewClickHandler clickHandler = adapter.clickHandler;
                Context context = adapter.context;
                if (i == 0) {
                    // "其他"项只创建一次
                    if (adapter.otherView == null) {
                        // The chip is cached on the adapter, so later rebuilds reuse the same view
                        // and its count text from the last measure.
                        adapter.otherView = View.inflate(context, LayoutIds.package_filter_item_layout, null);
                        AppCompatImageView iconView = (HwImageView) adapter.otherView.findViewById(ViewIds.package_icon);
                        TextView nameView = (HwTextView) adapter.otherView.findViewById(ViewIds.package_name);
                        if (iconView != null) {
                            iconView.setImageResource(DrawableResourceIds.card_img_color_selector);
                        }
                        if (nameView != null) {
                            nameView.setText(StringResources2.type_other);
                        }
                        // Tags hold the child index so the shared click handler can tell chips
                        // apart: 0 is "other", 1 is "all", and i is the category at dataList index
                        // i - 2.
                        adapter.otherView.setTag(Integer.valueOf(0));
                        adapter.otherView.setOnClickListener(clickHandler);
                    }
                    view = adapter.otherView;
                } else if (i == 1) {
                    // The "all" view comes from the adapter; only its icon, label, tag, listener
                    // and total count are set here.
                    view = adapter.allView;
                    View iconView = (HwImageView) view.findViewById(ViewIds.package_icon);
                    TextView nameView = (HwTextView) view.findViewById(ViewIds.package_name);
                    iconView.setVisibility(GONE);
                    if (nameView != null) {
                        nameView.setText(StringResources2.type_all);
                    }
                    view.setTag(Integer.valueOf(1));
                    view.setOnClickListener(clickHandler);
                    TextView countView = (HwTextView) view.findViewById(ViewIds.item_count);
                    if (countView != null) {
                        countView.setText(String.valueOf(adapter.totalCount));
                    }
                } else {
                    // Category chips start at child index 2, so the data index is i - 2.
                    TicketCategoryInfo info = (TicketCategoryInfo) adapter.dataList.get(i - 2);
                    view = View.inflate(context, LayoutIds.package_filter_item_layout, null);
                    View iconView = (HwImageView) view.findViewById(ViewIds.package_icon);
                    TextView nameView = (HwTextView) view.findViewById(ViewIds.package_name);
                    TextView countView = (HwTextView) view.findViewById(ViewIds.item_count);
                    iconView.setVisibility(GONE);
                    nameView.setText(info.categoryName);
                    countView.setText(String.valueOf(info.count));
                    view.setTag(Integer.valueOf(i));
                    view.setOnClickListener(clickHandler);
                }
            }
            if (view != null) {
                if (i == 0) {
                    otherView = view;
                    // The "other" chip starts hidden; onMeasure shows it only when the line limit
                    // cuts chips off.
                    view.setVisibility(GONE);
                }
                addView(view);
            }
        }
        requestLayout();
        
        // A saved position of 1 or more is re-applied to the new children; position 0, the "other"
        // chip, is not restored.
        int selectedPosition = adapter.selectedPosition;
        if (selectedPosition > 0) {
            selectItem(selectedPosition);
        }
    }
    
    /**
     * 选择指定位置的卡片券分类项
     * @param position 选中的卡片券位置
     */
    public final void selectItem(int position) {
        // Child index equals adapter position, as rebuildItems sets it. Every child is updated, so
        // at most one stays selected; a position outside the child range deselects all and leaves
        // the adapter unchanged.
        for (int i = 0; i < getChildCount(); i++) {
            View childView = getChildAt(i);
            if (childView != null) {
                childView.setSelected(i == position);
                if (i == position) {
                    TicketFilterAdapter adapter = this.adapter;
                    adapter.selectedView = childView;
                    adapter.selectedPosition = position;
                    if (position != 1 && position != 0 && position >= 2) {
                        String categoryName = ((TicketCategoryInfo) adapter.dataList.get(position - 2)).categoryName;
                    }
                }
            }
        }
        requestLayout();
    }
    
    /**
     * 设置适配器
     * @param adapter TicketFilterAdapter type
     */
    public void setAdapter(TicketFilterAdapter adapter) {
        // A null adapter is ignored and the current one stays.
        if (adapter == null) {
            return;
        }
        this.adapter = adapter;
        // Each data change resets the line count and rebuilds all chips.
        adapter.setDataSetObserver((TicketFilterListener) () -> {
            lineCount = 1;
            rebuildItems();
        });
        
        lineCount = 1;
        rebuildItems();
    }
    
    /**
     * 布局子项
     * @param changed 是否改变
     * @param l 左坐标
     * @param t 顶坐标
     * @param r 右坐标
     * @param b 底坐标
     */
    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        if (otherView == null) {
            return;
        }
        
        int contentWidth = r - l - getPaddingEnd();
        int startX = getPaddingStart();
        int startY = getPaddingTop();
        int otherViewWidth = otherView.getMeasuredWidth();
        
        int count = getChildCount();
        // Every chip but "other" is hidden first, and the loop below shows only the chips it
        // places, so chips past the cut-off stay hidden.
        for (int i = 1; i < count; i++) {
            changeViewVisibility(getChildAt(i), GONE);
        }
        
        int line = 1;
        for (int i = 1; i < count; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            
            int width = child.getMeasuredWidth();
            
            if (expanded) {
                // On the last allowed line, room for the "other" chip is reserved after each chip
                // except the final one, so "other" still fits where the line is cut.
                if (line == maxLine && i < count - 1) {
                    width += elementSpacing + otherViewWidth;
                }
                
                int rightBoundary = startX + width;
                boolean isFirstLine = (line == 1);
                // The first line is shortened by expandViewWidth, as in onMeasure.
                int maxWidth = isFirstLine ? (contentWidth - expandViewWidth) : contentWidth;
                
                if (rightBoundary > maxWidth) {
                    if (line == maxLine) {
                        // The "other" chip takes the place of the first chip that does not fit on
                        // the last line, and no later chip is placed.
                        otherView.layout(startX, startY, startX + otherView.getMeasuredWidth(), startY + otherView.getMeasuredHeight());
                        break;
                    }
                    startY += (child.getMeasuredHeight() + lineSpacing);
                    startX = getPaddingStart();
                    line++;
                }
            } else {
                // Collapsed chips are placed in one row without wrapping; the cut-off comes from
                // itemCountShown as found by onMeasure.
                if (itemCountShown != INITIAL_STATE && i >= itemCountShown) {
                    changeViewVisibility(otherView, VISIBLE);
                    otherView.layout(startX, startY, startX + otherView.getMeasuredWidth(), startY + otherView.getMeasuredHeight());
                    break;
                }
            }
            
            changeViewVisibility(child, VISIBLE);
            child.layout(startX, startY, startX + child.getMeasuredWidth(), startY + child.getMeasuredHeight());
            startX += (child.getMeasuredWidth() + elementSpacing);
        }
    }
    
    private void changeViewVisibility(View view, int visibility) {
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
    
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        
        if (otherView == null) {
            return;
        }
        
        int contentWidth = MeasureSpec.getSize(widthMeasureSpec);
        int verticalPadding = getPaddingTop() + getPaddingBottom();
        int horizontalPadding = getPaddingStart() + getPaddingEnd();
        
        int totalHeightValue = verticalPadding;
        int firstLineHeight = 0;
        int totalWidth = 0;
        int currentLine = 1;
        lineCount = 1;
        itemCountShown = INITIAL_STATE;
        
        // The "other" chip is measured first so its width can be reserved on the last line.
        measureChild(otherView, widthMeasureSpec, heightMeasureSpec);
        int otherViewWidth = otherView.getMeasuredWidth();
        int currentX = horizontalPadding;
        int childCount = getChildCount();
        
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child == null) {
                continue;
            }
            
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            
            // Only the first chip's height sets the first line. With padding 4 top and 4 bottom
            // and a chip 40 high, firstLineHeight is 48.
            if (totalHeightValue == verticalPadding) {
                totalHeightValue += child.getMeasuredHeight();
                firstLineHeight += totalHeightValue;
            }

            int itemWidth = child.getMeasuredWidth();
            int maxLineWidth = contentWidth;
            
            // When collapsed, chip widths plus spacing are summed into the row width. The wrap
            // checks below still run, so itemCountShown is found in both modes.
            if (!expanded) {
                totalWidth += (itemWidth + elementSpacing);
            } else if (currentLine == 1) {
                maxLineWidth = MeasureSpec.getSize(widthMeasureSpec) - expandViewWidth;
            }
            
            if (currentLine == maxLine && i < childCount - 1) {
                itemWidth += elementSpacing + otherViewWidth;
            }
            
            // Example with no padding, contentWidth 300, chips 120 wide and spacing 10: the first
            // two chips reach x 260, and the third would end at 380, so it starts a new line.
            if (currentX + itemWidth > maxLineWidth) {
                if (currentLine == maxLine) {
                    changeViewVisibility(otherView, VISIBLE);
                    itemCountShown = i;
                    if (adapter.otherView == null) {
                        Logger4.c("TicketFilterAdapter", "updateOtherViewCount,mOtherView is null");
                        break;
                    }
                    
                    if (adapter.dataList == null || i < 0 || i >= adapter.dataList.size() + 2) {
                        break;
                    }
                    
                    // "其他"显示未展示分类的数量之和
                    int count = 0;
                    // Chips 2 to i-1 are shown, so data indices 0 to i-3 are summed and "other"
                    // shows the rest. With totalCount 30, i = 4 and shown counts 5 and 7, it shows
                    // 18.
                    for (int j = 0; j < i - 2; j++) {
                        count += ((TicketCategoryInfo) adapter.dataList.get(j)).count;
                    }
                    TextView otherCountView = (HwTextView) adapter.otherView.findViewById(ViewIds.item_count);
                    if (otherCountView == null) {
                        break;
                    }
                    otherCountView.setText(String.valueOf(adapter.totalCount - count));
                    break;
                }
                totalHeightValue += child.getMeasuredHeight() + lineSpacing;
                // A new line starts from both paddings, the same starting value as the first line.
                currentX = getPaddingStart() + getPaddingEnd();
                currentLine++;
                lineCount = currentLine;
            }

            // The advance uses the chip's own width, so the reserved room only affects the fit
            // check.
            currentX += child.getMeasuredWidth() + elementSpacing;
        }
        
        // With no cut-off every chip fits, so "other" is hidden.
        if (itemCountShown == INITIAL_STATE) {
            changeViewVisibility(otherView, GONE);
        }
        
        if (expanded) {
            setMeasuredDimension(contentWidth, totalHeightValue);
        } else {
            // When collapsed, the view is one line high and as wide as the row plus 12 dp, which
            // can exceed the width the parent offered.
            setMeasuredDimension(totalWidth + CollectCenterUtils.dpToPixels(12), firstLineHeight);
        }
        totalHeight = totalHeightValue;
    }
    
    /**
     * 获取显示的项目数量
     * @return 显示的项目数量
     */
    public int getItemCountShown() {
        return itemCountShown;
    }
    
    /**
     * 获取总高度
     * @return 总高度
     */
    public int getTotalHeight() {
        return totalHeight;
    }
}
