/*
 * Lays out package filter chips as a wrapping flow: child 0 is the "other" chip, child 1 is "all",
 * and each later child is one package statistic taken from the adapter's data list. setAdapter
 * registers an observer and calls rebuildViews, which recreates every child and reapplies the
 * saved selection. onMeasure wraps children into lines up to mMaxLine, stores in mItemCountShown
 * the index of the first child that did not fit, and writes into the "other" chip the count of
 * items left out. onLayout then places children using that result. mExpanded switches between
 * wrapping with space kept for an expand icon and a single row cut at mItemCountShown.
 */
package com.hihonor.collectcenter.xframe.ui.view;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.PackageStatInfo;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.CallbackDispatcher;
import unnamed.CallbackObserver;
import unnamed.CollectCenterUtils;
import unnamed.CollectManager2;
import unnamed.DatabaseQueryCallable;
import unnamed.DrawableResourceIds;
import unnamed.LayoutIds;
import unnamed.ErrorConsumer;
import unnamed.FieldElement;
import unnamed.LogUtil;
import unnamed.MainScheduler;
import unnamed.PackageFilterController;
import unnamed.RxSource;
import unnamed.StringIds;
import unnamed.StyleableIds;
import unnamed.ViewConsumer;
import unnamed.ViewIds;
import unnamed.RxSchedulers;

/**
 * 可展开式流式布局
 * 支持多类排列，自动换行
 * 支持通过属性设置类间距，元素间距
 */
public class ExpandableFlowView extends ViewGroup {
    /**
     * rebuildViews only reapplies a saved selection whose index is above this value, so a saved
     * index of 0 is not reselected.
     */
    public static final int DEFAULT_SELECTION = 0;
    public PackageFilterController mAdapter;

    /**
     * -1 means every child fit; otherwise it is the child index at which the last allowed line
     * overflowed. onMeasure writes it and onLayout reads it.
     */
    public int mItemCountShown = -1;
    public int mLineSpacing;
    public int mElementSpacing;

    /**
     * 是否支持展开折叠效果
     */
    public boolean mExpanded;

    /**
     * “其他”项对应的view
     */
    public View mOtherView;

    /**
     * Pixels kept free at the end of the first line in expanded mode.
     */
    public int mExpandViewWidth;

    public int mLineCount = -1;

    public int mMaxLine;

    public int mTotalHeight;

    public ExpandableFlowView(Context context) {
        super(context);
    }

    public ExpandableFlowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpandableFlowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        try (TypedArray typedArray =
                context.obtainStyledAttributes(attrs, StyleableIds.ExpandableFlowView)) {
            mElementSpacing =
                    typedArray.getDimensionPixelSize(StyleableIds.ExpandableFlowView_element_spacing, 0);
            mLineSpacing =
                    typedArray.getDimensionPixelSize(StyleableIds.ExpandableFlowView_line_spacing, 0);
            mMaxLine = typedArray.getInt(StyleableIds.ExpandableFlowView_max_line, 3);
            mExpandViewWidth =
                    typedArray.getDimensionPixelSize(StyleableIds.ExpandableFlowView_expend_view_width, 0);

            mLineCount = 1;
        }
    }

    /**
     * Discards all children and recreates them from the adapter, so child index, view tag and
     * adapter position agree: 0 is "other", 1 is "all", and i is data item i - 2.
     */
    public final void rebuildViews() {
        removeAllViews();
        if (mAdapter == null) {
            return;
        }
        List dataList = mAdapter.mDataList;
        int count;
        // Two extra slots for "other" and "all"; for example, 3 packages give 5 children. Null or
        // empty data hides the whole view.
        if (dataList != null && !dataList.isEmpty()) {
            // 前两项分别为“其他”和“全部”
            count = mAdapter.mDataList.size() + 2;
        } else {
            count = 0;
        }
        if (count == 0) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < count; i++) {
            PackageFilterController adapter = mAdapter;
            View view = null;
            if (i >= 0 && i < adapter.mDataList.size() + 2) {
                if (i == 0) {
                    // The "other" view is inflated once and cached on the adapter, so later
                    // rebuilds reuse the same instance.
                    if (adapter.mOtherView == null) {
                        adapter.mOtherView = View.inflate(adapter.mContext,
                                LayoutIds.package_filter_item_layout, null);
                        HwImageView iconView =
                                (HwImageView) adapter.mOtherView.findViewById(ViewIds.package_icon);
                        TextView nameView =
                                (HwTextView) adapter.mOtherView.findViewById(ViewIds.package_name);
                        if (iconView != null) {
                            iconView.setImageResource(DrawableResourceIds.card_img_color_selector);
                        }
                        if (nameView != null) {
                            nameView.setText(StringIds.type_other);
                        }
                        adapter.mOtherView.setTag(0);
                        adapter.mOtherView.setOnClickListener(adapter.mOnItemClickListener);
                    }
                    view = adapter.mOtherView;
                } else if (i == 1) {
                    // The "all" view comes from the adapter, and its package_icon is hidden
                    // without a null check, so both must exist.
                    View allView = adapter.mAllView;
                    View iconView = (HwImageView) allView.findViewById(ViewIds.package_icon);
                    TextView nameView = (HwTextView) allView.findViewById(ViewIds.package_name);
                    iconView.setVisibility(GONE);
                    if (nameView != null) {
                        nameView.setText(StringIds.type_all);
                    }
                    allView.setTag(1);
                    allView.setOnClickListener(adapter.mOnItemClickListener);
                    TextView countView = (HwTextView) allView.findViewById(ViewIds.item_count);
                    if (countView != null) {
                        countView.setText(String.valueOf(adapter.mTotalCount));
                    }
                    view = allView;
                } else {
                    PackageStatInfo info = (PackageStatInfo) adapter.mDataList.get(i - 2);
                    String packageName = info.packageName;
                    Pair<Drawable, String> iconAndName = null;
                    // Resolves icon and label from the installed package; a missing package or
                    // null info leaves iconAndName null.
                    if (!TextUtils.isEmpty(packageName)) {
                        PackageManager packageManager =
                                CollectCenterApplication.baseInstance.getPackageManager();
                        try {
                            ApplicationInfo applicationInfo =
                                    packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
                            if (applicationInfo != null) {
                                Drawable icon = packageManager.getApplicationIcon(applicationInfo);
                                // This one package name takes its label from a string resource
                                // instead of the package manager label.
                                String name = TextUtils.equals(packageName, "com.hihonor.hnoffice")
                                        ? CollectCenterApplication.baseInstance.getString(StringIds.honor_office)
                                        : packageManager.getApplicationLabel(applicationInfo).toString();
                                iconAndName = new Pair<>(icon, name);
                            } else {
                                LogUtil.warn("PackageFilterAdapter", "getIconAndName,applicationInfo is null");
                            }
                        } catch (PackageManager.NameNotFoundException e) {
                            LogUtil.warn("PackageFilterAdapter", "getIconAndName,package not found");
                        }
                    }
                    View itemView = View.inflate(adapter.mContext,
                            LayoutIds.package_filter_item_layout, null);
                    HwImageView iconView = (HwImageView) itemView.findViewById(ViewIds.package_icon);
                    HwTextView nameView = (HwTextView) itemView.findViewById(ViewIds.package_name);
                    TextView countView = (HwTextView) itemView.findViewById(ViewIds.item_count);
                    // If any of the three subviews is missing, view stays null and the item is not
                    // added, so later children no longer line up with their adapter positions.
                    if (iconView == null || nameView == null || countView == null) {
                        LogUtil.info("PackageFilterAdapter", "appIconView,appNameView or countView is null.");
                    } else {
                        if (iconAndName != null) {
                            iconView.setImageDrawable(iconAndName.first);
                            nameView.setText(iconAndName.second);
                            nameView.setVisibility(VISIBLE);
                        } else {
                            // An unresolved package hides its name and loads its icon on the I/O
                            // scheduler, then applies the result on the main thread.
                            nameView.setVisibility(GONE);
                            // 应用未安装时异步加载图标
                            RxSource.fromCallable(new DatabaseQueryCallable(
                                            CollectManager2.instance, info.packageName, 1))
                                    .subscribeOn(RxSchedulers.getIoScheduler())
                                    .observeOn(MainScheduler.mainThread())
                                    .subscribe(new CallbackObserver(new ViewConsumer(iconView, 1),
                                            new ErrorConsumer(5), FieldElement.EMPTY_ACTION));
                        }
                        countView.setText(String.valueOf(info.count));
                        // The tag equals the child index, which lets the shared click listener map
                        // back to data item i - 2.
                        itemView.setTag(i);
                        itemView.setOnClickListener(adapter.mOnItemClickListener);
                        view = itemView;
                    }
                }
            }
            if (view != null) {
                // "Other" starts hidden; onMeasure shows it only when items overflow the last
                // allowed line.
                if (i == 0) {
                    mOtherView = view;
                    mOtherView.setVisibility(GONE);
                }
                addView(view);
            }
        }
        requestLayout();

        // the selection index
        int selection = mAdapter.mSelectedIndex;
        // Applied after the children exist, because selectItem finds views by child index.
        if (selection > DEFAULT_SELECTION) {
            selectItem(selection);
        }
    }

    /**
     * 展示选中后的状态
     *
     * @param index 选中第几项类型
     */
    public final void selectItem(int index) {
        // Manually select
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Only the child at index is marked selected; an index outside the child range
                // clears every selection and leaves the adapter's stored index unchanged.
                child.setSelected((i == index));
                if (i == index) {
                    mAdapter.mSelectedView = child;
                    mAdapter.mSelectedIndex = index;

                    // Only package items, index 2 and up, map to a data entry, found at index - 2.
                    if (index != 1 && index != 0 && index >= 2) {
                        PackageStatInfo packageStatInfo =
                                (PackageStatInfo) mAdapter.mDataList.get(index - 2);
                        String packageName = packageStatInfo.packageName;
                    }
                }
            }
        }

        requestLayout();
    }

    /**
     * 获取当前显示最后一个xxx类型的size
     *
     * @return 当前显示最后一个xxx类型的size
     */
    public int getItemCountShown() {
        // -1 when every child fit in the last measure pass.
        return mItemCountShown;
    }

    /**
     * 返回了子View的高度
     *
     * @return 测量得到的总高度
     */
    public int getTotalHeight() {
        // The wrapped height from onMeasure, including vertical padding, kept even when the
        // collapsed height is reported.
        return mTotalHeight;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Recreates every child so text, icons and the selection are re-read under the new
        // configuration.
        rebuildViews();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        // Nothing can be placed until rebuildViews has created the "other" child.
        if (mOtherView == null) {
            return;
        }
        final int maxWidth = r - l - getPaddingEnd();
        int childLeft = getPaddingStart();
        int childTop = getPaddingTop();
        int otherWidth = mOtherView.getMeasuredWidth();
        int childCount = getChildCount();
        // Every child from index 1 on is hidden first; only those placed below become visible, so
        // items after the cut stay GONE. Child 0's visibility is left as onMeasure set it.
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                child.setVisibility(GONE);
            }
        }

        int line = 1;
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                int childWidth = child.getMeasuredWidth();
                // Expanded mode wraps lines. On the last allowed line, while more children follow,
                // this child plus the "other" chip must fit together, so "other" always has room
                // after the last chip shown.
                if (mExpanded) {
                    // 支持显示折叠效果
                    if (line == mMaxLine && i < childCount - 1) {
                        // 多加一个其他占位
                        childWidth += (mElementSpacing + otherWidth);
                    }
                    // For example, with maxWidth 1080 and mExpandViewWidth 96, the first line
                    // wraps at 984 and later lines at 1080.
                    boolean firstLine = line == 1;
                    // 如果第一行，需要预留空间给展开的图标
                    int finalWidth = firstLine ? (maxWidth - mExpandViewWidth) : maxWidth;
                    if (childLeft + childWidth > finalWidth) {
                        // Overflow on the last allowed line puts "other" at the current position
                        // and stops; the remaining children stay hidden.
                        if (line == mMaxLine) {
                            //会自动换行，把其他的放到末尾
                            mOtherView.layout(
                                    childLeft,
                                    childTop,
                                    childLeft + mOtherView.getMeasuredWidth(),
                                    childTop + mOtherView.getMeasuredHeight());
                            break;
                        }
                        // Moves to a new line whose top is this child's height plus line spacing
                        // below the previous one.
                        line++;
                        // pushing the other views to the new line
                        childLeft = getPaddingStart();
                        childTop += child.getMeasuredHeight() + mLineSpacing;
                    }
                } else {
                    // 不是展开，切达到指定位置，直接把其他放进去
                    if (mItemCountShown != -1
                            && i >= mItemCountShown) {
                        // 设置是otherView可见的
                        // 直接显示“其他”，就算剩余再多的数量
                        mOtherView.setVisibility(VISIBLE);
                        mOtherView.layout(
                                childLeft,
                                childTop,
                                childLeft + mOtherView.getMeasuredWidth(),
                                childTop + mOtherView.getMeasuredHeight());
                        break;
                    }
                }
                // The non-expanded branch never wraps, so children continue in one row until index
                // mItemCountShown, where "other" takes their place.
                child.setVisibility(VISIBLE);
                child.layout(
                        childLeft,
                        childTop,
                        childLeft + child.getMeasuredWidth(),
                        childTop + child.getMeasuredHeight());
                // Advances by the child's own width plus spacing; the "other" width added for the
                // fit test is not counted here.
                childLeft += (child.getMeasuredWidth() + mElementSpacing);
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Measuring depends on the "other" child created by rebuildViews.
        if (mOtherView == null) {
            return;
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // height starts at the vertical padding; lineRemain is the width used on the current line,
        // starting at both horizontal paddings.
        int height = getPaddingTop() + getPaddingBottom();
        int lineRemain = getPaddingStart() + getPaddingEnd();
        //默认展示 一行
        mLineCount = 1;
        // Reset on every pass so a wider spec can clear an earlier overflow.
        mItemCountShown = -1;
        // 先计算“其他”的宽度
        measureChild(mOtherView, widthMeasureSpec, heightMeasureSpec);
        // Measured first, because its width is reserved on the last line.
        int otherWidth = mOtherView.getMeasuredWidth();
        // 未展开时的宽度
        int dismissedWidth = 0;
        int dismissedHeight = 0;
        int childCount = getChildCount();
        int line = 1;
        for (int i = 1; i < childCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                // Height is added only for the first child measured, and dismissedHeight takes it
                // once. For example, padding 8 + 8 and a 40px child give a collapsed height of 56.
                if (height == getPaddingTop() + getPaddingBottom()) {
                    height += child.getMeasuredHeight();
                    dismissedHeight += height;
                }
                int childWidth = child.getMeasuredWidth();
                int lineMaxWidth = width;
                // Collapsed width adds up every child plus spacing, whatever the wrapping, because
                // the collapsed row never wraps.
                if (!mExpanded) {
                    // 折叠状态，进行记录，因为需要记住第一行最大宽度
                    dismissedWidth += (childWidth + mElementSpacing);
                } else if (line == 1) {
                    // 获得第一行可以放置的最大宽度，不用兼容RTL，因为是叠加
                    lineMaxWidth = MeasureSpec.getSize(widthMeasureSpec) - mExpandViewWidth;
                }
                // The same rule onLayout uses: on the last line, if more children follow, "other"
                // must fit after this child.
                if (line == mMaxLine && i < childCount - 1) {
                    // 最后一行，后面如果还有元素，需要预留“其他”的宽度
                    childWidth += (mElementSpacing + otherWidth);
                }
                // For example, with width 1000, lineRemain 900 and a child 120 wide, 1020 > 1000
                // wraps or cuts.
                if (lineRemain + childWidth > lineMaxWidth) {
                    if (line == mMaxLine) {
                        // 已达到最大行数
                        mOtherView.setVisibility(VISIBLE);
                        // i is a child index, so i - 2 package chips come before it.
                        int currentItemSize = i;
                        mItemCountShown = currentItemSize;
                        if (mAdapter.mOtherView == null) {
                            LogUtil.warn("PackageFilterAdapter", "updateOtherViewCount,mOtherView is null");
                            break;
                        }
                        List dataList = mAdapter.mDataList;
                        if (dataList != null && currentItemSize >= 0
                                && currentItemSize < dataList.size() + 2) {
                            // “其他”显示未展示出来的数量
                            int shownPackageCount = currentItemSize - 2;
                            // Sums the counts of packages that are shown. For example, with i = 6,
                            // packages 0 to 3 are shown; if they total 30 out of 50, "other" shows
                            // 20. For i = 1 the loop does not run and the full total is shown.
                            int shownItemTotal = 0;
                            for (int j = 0; j < shownPackageCount; j++) {
                                shownItemTotal += ((PackageStatInfo) mAdapter.mDataList.get(j)).count;
                            }
                            TextView countView =
                                    (HwTextView) mAdapter.mOtherView.findViewById(ViewIds.item_count);
                            if (countView == null) {
                                break;
                            }
                            countView.setText(String.valueOf(mAdapter.mTotalCount - shownItemTotal));
                        }
                        break;
                    }
                    // mLineCount follows the number of lines used, from 1 up to mMaxLine.
                    line++;
                    mLineCount = line;
                    height += (child.getMeasuredHeight() + mLineSpacing);
                    // 换行了
                    lineRemain = getPaddingStart() + getPaddingEnd();
                }
                lineRemain += (child.getMeasuredWidth() + mElementSpacing);
            }
        }
        // No overflow, so "other" is hidden.
        if (mItemCountShown == -1) {
            mOtherView.setVisibility(GONE);
        }
        // Expanded uses the full spec width and wrapped height; collapsed reports one row as wide
        // as all children plus 12dp.
        if (mExpanded) {
            setMeasuredDimension(width, height);
        } else {
            // 如果是折叠时的状态，宽度需要特殊处理下
            setMeasuredDimension(dismissedWidth + CollectCenterUtils.dpToPixels(12), dismissedHeight);
        }
        // Always the wrapped height, so callers can learn the expanded height while collapsed.
        mTotalHeight = height;
    }

    /**
     * 设置适配器
     */
    public void setAdapter(PackageFilterController adapter) {
        // A null adapter is ignored, and any previous adapter and its children stay in place.
        if (adapter == null) {
            return;
        }
        mAdapter = adapter;
        // Registers a dispatcher bound to this view as the adapter's data observer.
        mAdapter.setDataSetObserver(new CallbackDispatcher(this, 27));
        mLineCount = 1;
        rebuildViews();
    }
}
