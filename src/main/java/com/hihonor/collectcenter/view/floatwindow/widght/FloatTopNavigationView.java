/*
 * Lays out a row of navigation entries along the end edge of a floating window, fitting as many as
 * its width allows and moving the rest into a popup list opened from a subjoin entry. arrangeItems
 * splits the entries between shownItems and popupItems: show type 3 entries always go to the
 * popup, and getSubjoinItem later pulls show type 2 entries back out. updateView moves single
 * items in or out as the width changes, comparing against lastWidth, which arrangeItems and
 * updateView both keep current. setVisibility rebuilds the children from entries when the view is
 * shown, while both it and onWindowVisibilityChanged clear them when it is hidden.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.hihonor.collectcenter.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.NavigationEntry;
import unnamed.SubjoinEntry;

import unnamed.LogHelper;

import unnamed.AppLogger;

public class FloatTopNavigationView extends FloatBaseNavigationView {
    public FloatTopNavigationView(Context context) {
        this(context, null);
    }

    public FloatTopNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatTopNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        /**
         * 设置子view对其方式，保证子view对齐
         */
        setGravity(Gravity.END);
    }

    @Override
    public LinearLayout.LayoutParams getLayoutParam() {
        // Items size to their content horizontally and fill the row height; setItemLayoutWeight is
        // empty, so no weight stretches them.
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public View createItemView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.float_top_view_item, null);
        // Each inflated item uses this view as its OnClickListener.
        view.setOnClickListener(this);
        return view;
    }

    @Override
    public void setVisibility(int visibility) {
        // Returning early on an unchanged value avoids tearing down and rebuilding the children on
        // repeated calls.
        if (visibility == getVisibility()) {
            LogHelper.logWithValue("setVisibility == visibility =", visibility, "FloatTopNavigationView");
            return;
        }
        super.setVisibility(visibility);
        // An open popup lists items that the rebuild below may redistribute, so it is closed
        // first.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        if (entries == null) {
            AppLogger.info("FloatTopNavigationView", "setVisibility mEntries is null");
            return;
        }
        // Children are removed on any change but rebuilt only when becoming VISIBLE, so INVISIBLE
        // or GONE leaves the row empty.
        removeAllViews();
        if (visibility == VISIBLE) {
            arrangeItems();
        }
    }

    @Override
    public void arrangeItems() {
        boolean b = entries == null || entries.isEmpty() || getVisibility() != VISIBLE;
        if (b) {
            AppLogger.error("FloatTopNavigationView", "items size = 0 or view inVisible");
            return;
        }
        // With zero width, for example before the first layout pass, nothing can be fitted, so the
        // row stays empty and lastWidth stays 0.
        lastWidth = getWidth();
        if (lastWidth == 0) {
            AppLogger.error("FloatTopNavigationView", "mLastWidth");
            return;
        }
        // Slots the width can hold, rounded up and then clamped to minItems..maxItems; for
        // example, width 500 and itemWidth 120 give ceil(4.17) = 5, which stays 5 if the range is
        // 3 to 6.
        final int count = (int) Math.ceil(lastWidth * 1.0 / itemWidth);
        int showNumber = Math.min(Math.max(count, minItems), maxItems);
        List<NavigationEntry> collect = getThisEntry();
        // A fresh subjoin entry is created only when the entries outnumber the slots, since its
        // show type decides whether it costs a slot.
        if (showNumber < collect.size()) {
            createSubjoinEntry();
            // The limit starts from showNumber; a subjoin entry of show type 1 takes
            // one of those slots.
            int num = showNumber;
            shownItems.clear();
            if (subjoinEntry.getShowType() == 1) {
                //附加入口占用一个位置
                num--;
            }
            for (int i = 0; i < collect.size(); i++) {
                NavigationEntry item = collect.get(i);
                if (i < num - 1) {
                    //小于最大显示数值-1，直接放
                    shownItems.add(item);
                } else if (i == num - 1) {
                    // E.g. showNumber 5 with a type 1 subjoin gives num 4: items 0 to 2 are shown,
                    // and item 3 is shown only if num >= showNumber.
                    if (num >= showNumber) {
                        //等于最大显示数值-1，并且最大显示数值大于应该放的数值，直接放
                        shownItems.add(item);
                    } else {
                        //等于最大显示数值-1，并且最大显示数值小于应该放的数值，放popu
                        popupItems.add(item);
                    }
                } else {
                    //大于最大显示数值-1，后面的icon全放popu
                    popupItems.add(item);
                }
            }
        } else {
            shownItems.clear();
            shownItems.addAll(collect);
        }
        // Each shown entry is passed to addItemWithIndex with index 0, and the subjoin entry is
        // added the same way after them.
        for (NavigationEntry item : (ArrayList<NavigationEntry>) shownItems) {
            addItemWithIndex(0, item);
        }
        // popupItems can be non-empty even when every other entry fits, because getThisEntry
        // always sends show type 3 entries there; the subjoin entry is created here if no earlier
        // pass made one.
        if (popupItems.size() > 0) {
            if (subjoinEntry == null) {
                createSubjoinEntry();
            }
            addItemWithIndex(0, subjoinEntry);
        }
    }

    @Override
    public void updateView(int currentWidth) {
        if (lastWidth < currentWidth) {
            // At maxItems - 1 shown entries no more are brought in, and only the new width is
            // recorded.
            if (shownItems.size() == maxItems - 1) {
                AppLogger.info("FloatTopNavigationView", "updateView mShowBottom.size()");
                lastWidth = currentWidth;
                return;
            }
            int size = shownItems.size();
            if (subjoinEntry.getShowType() == 1) {
                //附加入口占用一个位置
                size = size + 1;
            }
            NavigationEntry item = null;
            // An entry is pulled from the popup only if the spare width exceeds half an item: with
            // itemWidth 100, size 3 and currentWidth 360, 360 - 300 = 60 > 50; otherwise null is
            // passed on.
            if (currentWidth - size * itemWidth > itemWidth * 0.5) {
                item = getSubjoinItem();
            }
            addItemWithAnimation(item);
        } else if (lastWidth > currentWidth) {
            // Shrinking: the last children of category 2 are moved to the popup once the children
            // no longer fit.
            if (currentWidth < getChildCount() * itemWidth) {
                ArrayList lastItem = removeItemWithAnimation();
                moveItemsToPopup(lastItem);
            }
        }
        // Recorded after either branch so that the next call compares against this width.
        lastWidth = currentWidth;
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Leaving the window clears both lists and the children so that stale entries do not
        // survive; arrangeItems refills them.
        if (visibility != VISIBLE) {
            shownItems.clear();
            popupItems.clear();
            removeAllViews();
            setScaleStatus(false);
        }
    }

    @Override
    public void createSubjoinEntry() {
        // Each call replaces the previous subjoin entry with a new one.
        subjoinEntry = new SubjoinEntry(getContext());
    }

    @Override
    public void showPopup(View anchor) {
        // The adapter is refreshed from popupItems on every show, so it reflects the latest split.
        popupAdapter.setItems(popupItems);
        popupWindow.showAtLocation(anchor, Gravity.TOP | Gravity.END, 10, 150); //薄应用面板显示位置
    }

    @Override
    public NavigationEntry getSubjoinItem() {
        // Returns null when no popup entry has show type 2; otherwise the entry is appended to
        // shownItems unless it is already there.
        NavigationEntry item = null;
        if (popupItems.size() > 0) {
            item = getPopItem();
            if (item != null && !shownItems.contains(item)) {
                shownItems.add(item);
            }
        }
        return item;
    }

    private NavigationEntry getPopItem() {
        NavigationEntry item = null;
        // Takes the first show type 2 entry in popup order and removes it from the popup, so the
        // same entry is not returned twice.
        for (NavigationEntry entry : (ArrayList<NavigationEntry>) popupItems) {
            if (entry.getShowType() == 2) {
                item = entry;
                break;
            }
        }
        if (item != null) {
            popupItems.remove(item);
        }
        return item;
    }

    private List<NavigationEntry> getThisEntry() {
        // Clearing first keeps repeated arrangements from adding type 3 entries twice; the copy
        // leaves entries itself unchanged and keeps the remaining order.
        popupItems.clear();
        List<NavigationEntry> collect = new ArrayList<>(entries);
        Iterator<NavigationEntry> iterator = collect.iterator();
        while (iterator.hasNext()) {
            NavigationEntry entry = iterator.next();
            if (entry.getShowType() == 3) {
                iterator.remove();
                popupItems.add(entry);
            }
        }
        return collect;
    }

    @Override
    public void setItemLayoutWeight(LinearLayout.LayoutParams layoutParams) {
    }
}
