/*
 * Bottom bar that sizes itself by how many item widths fit in the measured width, clamped between
 * minItems and maxItems, and puts surplus entries behind a MoreEntry button. arrangeItems makes
 * the first split and appends the buttons. After that, updateView compares the new width with
 * lastWidth: growth moves one entry out of the menu, and shrinking moves up to two trailing
 * entries into it. All buttons share the row through equal layout weights.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.R;

import java.util.ArrayList;

import unnamed.MoreEntry;
import unnamed.NavigationEntry;

import unnamed.AppLogger;

/**
 * 底部导航view
 *
 */
public class FloatBottomNavigationView extends FloatBaseNavigationView {
    private static final String TAG = "FloatNavigationView";

    public FloatBottomNavigationView(Context context) {
        this(context, null);
    }

    public FloatBottomNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    public LinearLayout.LayoutParams getLayoutParam() {
        return new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT);
    }

    @Override
    public void setItemLayoutWeight(LayoutParams param) {
        // Every button gets the same weight, so the row is shared evenly among them.
        param.weight = 1.0f;
    }

    @Override
    public final void arrangeItems() {
        if (entries == null || entries.isEmpty() || getVisibility() != VISIBLE) {
            AppLogger.c(TAG, "items size = 0 or view inVisible");
            return;
        }

        // 首次进来后向上取整
        lastWidth = getMeasuredWidth();
        if (lastWidth == 0) {
            AppLogger.c(TAG, "mLastWidth");
            return;
        }
        // Rounded up, then clamped: a width of 500 with itemWidth 120 gives ceil(4.17) = 5 slots,
        // and a width of 300 gives 3; with the defaults 2 and 5 neither is changed by the clamp.
        int num = (int) Math.ceil(lastWidth * 1.0 / itemWidth);
        int realItems = Math.min(Math.max(num, minItems), maxItems);

        if (realItems < entries.size()) {
            int max = maxItems;

            popupItems.clear();
            shownItems.clear();

            for (int i = 0; i < entries.size(); i++) {
                NavigationEntry entry = (NavigationEntry) entries.get(i);
                // The last slot holds an entry only when the slot count has reached maxItems;
                // otherwise it is left for the more button. With 7 entries and max 5: at 5 slots,
                // entries 0 to 4 show and 5 and 6 go to the menu; at 3 slots, entries 0 and 1 show
                // and the other 5 go to the menu.
                if (i < realItems - 1) {
                    shownItems.add(entry);
                } else if (i == realItems - 1) {
                    if (realItems >= max) {
                        //最小按钮个数快满 添加到主页
                        shownItems.add(entry);
                    } else {
                        popupItems.add(entry);
                    }
                } else {
                    popupItems.add(entry);
                }
            }

            createSubjoinEntry();
        } else {
            popupItems.clear();
            shownItems.clear();
            shownItems.addAll(entries);
        }


        // 占宽度 加载显示的icon
        for (NavigationEntry btn : (ArrayList<NavigationEntry>) shownItems) {
            addItemWithIndex(0, btn);
        }

        if (popupItems.size() > 0 && subjoinEntry != null) {
            addItemWithIndex(0, subjoinEntry);
        }

    }

    /**
     * 添加按钮
     *
     * @return the item view
     */
    @Override
    public final View createItemView() {
        View view =
                LayoutInflater.from(getContext()).inflate(R.layout.float_view_item, null);
        view.setOnClickListener(this);

        return view;
    }

    @Override
    public final void updateView(int width) {
        //窗口变大
        if (lastWidth < width) {
            // Four shown buttons is treated as the ceiling here, so growth beyond that only
            // records the width.
            if (shownItems.size() == 4) {
                //当前最大 对应4排
                AppLogger.e(TAG, "updateView mShowBottom.size()");
                lastWidth = width;
                return;
            }

            // With itemWidth 120 and 3 shown buttons, a width above 360 moves the first menu entry
            // into the row. A null entry from an empty menu makes addItemWithAnimation return
            // without changes.
            if (width > shownItems.size() * itemWidth) {
                // 展示添加新图标
                addItemWithAnimation(getSubjoinItem());
            } else {
                addItemWithAnimation(null);
            }
        } else if (lastWidth > width) {
            // A single shown button is never removed, whatever the width.
            if (shownItems.size() == 1) {
                lastWidth = width;
                return;
            }

            // Shrinking below the shown count times itemWidth drops up to two trailing category 2
            // buttons and moves their entries to the front of the menu.
            if (width < shownItems.size() * itemWidth) {
                // 展示，减少图标
                ArrayList items = removeItemWithAnimation();
                moveItemsToPopup(items);
            }
        }

        lastWidth = width;
    }

    @Override
    public final void showPopup(View v) {
        // The adapter gets the current popupItems right before showing, so the menu matches the
        // latest split. The popup is placed from the bottom-end corner with offsets 10 and 150.
        popupAdapter.setEntries(popupItems);

        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.END, 10, 150);
    }

    /**
     * 创建更多图标
     */
    @Override
    public final void createSubjoinEntry() {
        // A new MoreEntry is created on every call.
        subjoinEntry = new MoreEntry(getContext());
    }

    @Override
    public NavigationEntry getSubjoinItem() {
        // Moves the head of the menu into shownItems and returns it, or returns null when the menu
        // is empty.
        if (popupItems.size() > 0) {
            NavigationEntry sub = (NavigationEntry) popupItems.remove(0);
            shownItems.add(sub);
            return sub;
        }
        return null;
    }

    @Override
    public final void onClick(View v) {
        NavigationEntry entry = findEntry((Integer) v.getTag());
        if (entry == null) {
            return;
        }

        if (entry.isSubjoin()) {
            // 打开或关闭菜单
            if (popupEnabled) {
                showPopup(v);
            }
            popupEnabled = !popupEnabled;
        } else if (popupWindow.isShowing()) {
            // 点击child 前 菜单开的情况
            popupWindow.dismiss();
        }
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (scaleEnd || getVisibility() != VISIBLE) {
            AppLogger.b(TAG, "onLayout mScaleEnd or View inVisible");
            return;
        }

        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int width = getWidth();

        if (popupItems.size() == 0 && shownItems.size() == 0) {
            arrangeItems();
        } else {
            updateView(width);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);

        // 当前已经显示菜单, 需要手动处理关闭
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (entries == null) {
            AppLogger.e(TAG, "setVisibility mEntries is null");
            return;
        }

        if (visibility == VISIBLE) {
            arrangeItems();
        } else {
            // Hiding detaches every button, while shownItems, popupItems and the itemViews cache
            // are kept for the next arrangement.
            removeAllViews();
        }
    }
}
