/*
 * Abstract horizontal navigation bar that splits its entries between buttons shown in the row and
 * entries kept in a popup menu, which opens from a "more" button. Subclasses decide the split in
 * arrangeItems and react to width changes in updateView. onLayout calls arrangeItems while both
 * shownItems and popupItems are empty and updateView afterwards. Buttons are created once per
 * entry id and cached in itemViews, so later calls to addItemWithIndex reuse and reposition the
 * same view. The popup window and its adapter are built in the constructor and reused for every
 * showPopup.
 */
package com.hihonor.collectcenter.view.floatwindow.widght;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.android.widget.HwPopupWindow;
import com.hihonor.collectcenter.R;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import unnamed.NavigationEntry;

import unnamed.AppLogger;

import unnamed.Styleables;

/**
 * 导航布局
 *
 */
public abstract class FloatBaseNavigationView extends LinearLayout implements View.OnClickListener {
    private static final String TAG = "FloatBaseNavigationView";

    // 悬浮模块显示的最大个数
    public int maxItems;

    // 展示最小个数
    public int minItems;

    // 标题
    public boolean showText;

    // 主布局item 宽度
    public int itemWidth;

    // 上一次整个布局的宽度
    public int lastWidth;

    // 当前按钮view
    public View selectedItemView;

    // 更多按钮对应的entry
    public NavigationEntry subjoinEntry;

    // 主布局
    public ArrayList shownItems = new ArrayList();

    // 显示在popup menu里面的
    public ArrayList popupItems =
            new ArrayList();

    // 所有entry
    public ArrayList entries =
            new ArrayList();

    // 当前窗口是否伸展到最大
    public boolean scaleEnd = false;

    // 下次点击更多按钮时是否弹出菜单
    public boolean popupEnabled = true;

    // popup menu
    public r5.PopupMenuAdapter popupAdapter;

    /**
     * Created once in the constructor with wrap-content size and outside touches enabled; onLayout
     * and onClick also dismiss it when it is open.
     */
    public HwPopupWindow popupWindow;


    public FloatBaseNavigationView(Context context) {
        this(context, null);
    }

    public FloatBaseNavigationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatBaseNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Indices 1, 3 and 4 of the styleable are read as maximum item count, minimum item count
        // and whether titles show, with defaults of 5, 2 and true; recycle releases the TypedArray
        // once it has been read.
        TypedArray a =
                context.obtainStyledAttributes(attrs, Styleables.FloatBottomNavigationView);
        maxItems = a.getInt(1, 5);
        minItems = a.getInt(3, 2);
        showText = a.getBoolean(4, true);
        a.getBoolean(0, true);
        a.recycle();

        setOrientation(HORIZONTAL);
        //popup menu
        View popupView =
                LayoutInflater.from(getContext()).inflate(R.layout.float_view_bottom_popu, null);
        popupWindow = new HwPopupWindow(popupView,
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);

        // The inflated popup layout holds the recycler view that lists the menu entries; it gets a
        // vertical linear layout manager and the adapter whose entries showPopup sets.
        HwRecyclerView recyclerView = (com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView)
                popupView.findViewById(R.id.popup_recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        popupAdapter = new r5.PopupMenuAdapter(popupWindow);
        recyclerView.setAdapter(popupAdapter);
        recyclerView.setSelectorEnable(true);
    }

    /**
     * 动画
     *
     * @param button the new entry
     */
    public final void addItemWithAnimation(NavigationEntry button) {
        if (button == null) {
            AppLogger.c(TAG, "addItemWithAnimation current button is null");
            return;
        }
        // With offset 1 the new button goes just before the last child, the more button. When
        // popupItems is empty no more button is needed, so selectedItemView is removed and the
        // button is appended at the end instead.
        int offset = 1;

        if (popupItems.size() == 0) {
            AppLogger.c(TAG, "addItemWithAnimation mShowPopView.size()");
            offset = 0;
            removeView(selectedItemView);
        }
        // 传最后一个显示
        addItemWithIndex(offset, button);
    }

    public final void addItemWithIndex(int index, NavigationEntry button) {
        if (button == null) {
            return;
        }

        // itemViews maps entry id to its button view; a cached view keeps its existing layout
        // params, while a new one gets fresh params from getLayoutParam.
        int id = button.getId();
        LayoutParams param;

        View itemView = null;
        if (itemViews.containsKey(id)) {
            itemView = (View) itemViews.get(id);
        }

        if (itemView != null) {
            param = (LayoutParams) itemView.getLayoutParams();
        } else {
            // 新增按钮
            AppLogger.c(TAG, "addItemWithIndex itemView == null");
            itemView = createItemView();
            itemViews.put(id, itemView);
            param = getLayoutParam();
        }

        if (itemView != null) {
            ImageView imageView = itemView.findViewById(R.id.item_image);
            TextView textView = itemView.findViewById(R.id.item_text);

            // An icon id of -1 means no icon, so the image view keeps whatever drawable it already
            // had.
            if (button.getIconResId() != -1) {
                imageView.setImageDrawable(AppCompatResources.getDrawable(getContext(),
                        button.getIconResId()));
            }

            AppLogger.c(TAG, "mShowText =" + showText);
            if (showText) {
                textView.setVisibility(VISIBLE);
                textView.setText(button.getTitle());
            } else {
                textView.setVisibility(GONE);
            }

            // The entry id is stored as the tag so that onClick and removeItemWithAnimation can
            // map a view back to its entry through findEntry.
            itemView.setTag(button.getId());
            if (button.isSubjoin()) {
                // selectedItemView ends up pointing at the view of the more entry;
                // addItemWithAnimation removes it once the popup list is empty.
                selectedItemView = itemView;
            }
        }

        setItemLayoutWeight(param);

        // A view that is already a child only gets its params updated and keeps its position. A
        // detached view is inserted counting index back from the end, so with 4 children index 0
        // appends at position 4 and index 1 inserts at position 3, before the last child.
        if (itemView.getParent() != null) {
            // 顺序改变
            updateViewLayout(itemView, param);
        } else {
            if (getChildCount() > 0) {
                addView(itemView, getChildCount() - index, param);
            } else {
                addView(itemView, param);
            }
        }
    }

    public abstract LayoutParams getLayoutParam();

    public abstract void setItemLayoutWeight(LayoutParams param);

    /**
     * set Item
     *
     * @param items the items
     */
    public void setItem(List<NavigationEntry> items) {
        // Only replaces the entry list; nothing is rearranged until arrangeItems runs, through
        // onLayout or setVisibility.
        AppLogger.c(TAG, "FloatBottomNavigationView setItem size =" + items.size());

        entries.clear();
        entries.addAll(items);
    }

    /**
     * set Item Width
     *
     * @param width the width
     */
    public void setItemWidth(int width) {
        itemWidth = width;
    }

    // 布局
    public abstract void arrangeItems();

    /**
     * 添加按钮
     *
     * @return the item view
     */
    public abstract View createItemView();

    @Override
    public void onClick(View v) {
        // Expects the Integer entry id that addItemWithIndex stores as each button's tag.
        int id = (Integer) v.getTag();

        NavigationEntry entry = findEntry(id);
        if (entry == null) {
            return;
        }

        if (entry.isSubjoin()) {
            // 打开或关闭菜单
            if (popupEnabled) {
                showPopup(v);
            }
            // The flag flips on each click of the more button, so the first click shows the popup
            // and the second only resets the flag. Clicking any other button while the popup is
            // open closes it.
            popupEnabled = !popupEnabled;
        } else if (popupWindow.isShowing()) {
            // 点击child 前 菜单开的情况
            popupWindow.dismiss();
        }
    }


    /**
     * show popup
     *
     * @param v the v
     */
    public abstract void showPopup(View v);


    /**
     * 事件
     *
     * @param menuItem the menu item
     */
    public void setMenuItemClickListener(q5.OnMenuItemClickListener menuItem) {
        popupAdapter.setItemClickListener(menuItem);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // While scaleEnd is set or the bar is not visible, layout passes leave the item split
        // alone.
        if (scaleEnd || getVisibility() != VISIBLE) {
            AppLogger.b(TAG, "onLayout mScaleEnd or View inVisible");
            return;
        }

        // An open popup is closed on each handled layout pass, because the split below can move
        // entries between the row and the menu.
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        int width = getWidth();

        // Both lists being empty means no split has been made yet, so a full arrangement runs;
        // otherwise only the width change is applied.
        if (popupItems.size() == 0 && shownItems.size() == 0) {
            arrangeItems();
        } else {
            updateView(width);
        }
    }


    /**
     * 重新布局
     *
     * @param width the width
     */
    public abstract void updateView(int width);

    /**
     * 删除进动画，更多展开
     */
    public final ArrayList removeItemWithAnimation() {
        // Looks at the last two children. Each one whose entry has category 2 is removed and its
        // id returned, and an unknown tag stops the scan and returns the ids found so far.
        ArrayList<Integer> idList = new ArrayList<>();

        int lastIndex = getChildCount() - 1;

        ArrayList<View> removeViews = new ArrayList<>();

        for (int i = 0; i < 2; i++) {
            View view = getChildAt(lastIndex - i);
            if (view == null) {
                continue;
            }
            int tag = (int) view.getTag();
            NavigationEntry entry = findEntry(tag);
            if (entry == null) {
                AppLogger.g(TAG, "removeItemWithAnimation: entry is null");
                return idList;
            }
            if (entry.getCategory() == 2) {
                removeViews.add(view);
                idList.add(tag);
            }
        }

        // Views are collected first and removed afterwards, so the child indices used in the scan
        // stay valid.
        for (View view : removeViews) {
            removeView(view);
        }

        //打开菜单添加图标
        if (idList.size() == 2) {
            createSubjoinEntry();
            addItemWithIndex(0, subjoinEntry);

        }
        return idList;
    }

    public abstract NavigationEntry getSubjoinItem();

    /**
     * Each id is taken out of shownItems and put at the head of popupItems unless already there.
     * For ids [7, 6], gathered from the last child backwards, 7 goes in first and 6 ends up ahead
     * of it, so the menu keeps the row order.
     */
    public final void moveItemsToPopup(ArrayList items) {
        for (Integer item : (ArrayList<Integer>) items) {
            int id = item;
            Iterator it = shownItems.iterator();

            while (it.hasNext()) {
                NavigationEntry sub = (NavigationEntry) it.next();
                if (id == sub.getId()) {
                    it.remove();
                    if (!popupItems.contains(sub)) {
                        popupItems.add(0, sub);
                    }
                }
            }
        }
    }

    /**
     * 创建更多图标
     */
    public abstract void createSubjoinEntry();

    /**
     * Searches shownItems, then popupItems, then the more entry; within one list a later match
     * with the same id overrides an earlier one.
     */
    public final NavigationEntry findEntry(int id) {
        NavigationEntry result = null;

        for (NavigationEntry entry : (ArrayList<NavigationEntry>) shownItems) {
            if (entry.getId() == id) {
                result = entry;
            }
        }

        if (result == null) {
            for (NavigationEntry entry : (ArrayList<NavigationEntry>) popupItems) {
                if (entry.getId() == id) {
                    result = entry;
                }
            }
        }

        if (result == null && id == subjoinEntry.getId()) {
            result = subjoinEntry;
        }

        return result;
    }

    /**
     * view 大小变化
     *
     * @param status the status
     */
    public void setScaleStatus(boolean status) {
        // A hidden bar keeps its previous scaleEnd value; the flag is updated only while the bar
        // is visible.
        if (getVisibility() != VISIBLE) {
            AppLogger.e(TAG, "setWindowWidth view inVisible");
            return;
        }

        scaleEnd = status;
    }


    /**
     * Button views keyed by entry id, filled by addItemWithIndex so that the same view is reused
     * whenever an entry returns to the row.
     */
    public HashMap itemViews = new HashMap();
}
