/*
 * Keeps the multi-select state for a grid of collected items and turns touch gestures into
 * selection changes. Edit mode is set through setEditStatus; in mode 1, dispatchTouchEvent reads
 * the check state under the finger on ACTION_DOWN, and a sideways swipe then applies that state to
 * each row crossed through updateSelection. The selection lives in two parallel collections,
 * selectedItems and selectedPositions. Each change is mirrored into the FullScreenAdapter fields
 * exportDataList, allSelected and the move-support count. The getters turn the selection into uuid
 * lists or ExportData objects for export and rename.
 */
package com.hihonor.collectcenter.view.common;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;

import unnamed.DimenIds;
import unnamed.ExportData;
import unnamed.FullScreenAdapter;
import unnamed.GuidelinesUtils;
import unnamed.Logger4;
import unnamed.MessageFormats;

public class CollectBaseRecycleView extends HwRecyclerView {

    private static final String TAG = "CollectBaseRecycleView";

    /**
     * Target state for a swipe, read from the row under the finger on ACTION_DOWN; updateSelection
     * adds rows while it is true and removes them while it is false.
     */
    public boolean checkedState = false;

    /**
     * Screen coordinates where the current gesture started, moved to each newly toggled row during
     * a swipe so the 20 px thresholds count from that row.
     */
    public float downRawY;
    public float downRawX;

    public boolean editMode;
    public boolean isAllSelect;

    /**
     * Last row toggled in the current swipe, so that moving within one row does not toggle it
     * again and again; reset on down, up and cancel.
     */
    public CollectItemView pressedItemView;

    /**
     * Set once horizontal movement passes 20 px before any vertical scroll; while set, moves are
     * not passed to the list and the long-click listener is detached.
     */
    public boolean longPressTriggered; // 标记是否已开始横向滑动选择

    public boolean scrollTriggered; // 标记是否已开始滑动

    public ItemDragHelper itemDragHelper;

    /**
     * Values 1 and 2 count as edit mode; swipe selection runs only in mode 1.
     */
    public int currentMode;

    /**
     * Selected entities in the order they were picked; paired with selectedPositions, which holds
     * their adapter positions.
     */
    public final ArrayList<WorkSpaceItemEntity> selectedItems = new ArrayList<>();
    public final LinkedHashSet<Integer> selectedPositions = new LinkedHashSet<>();
    /**
     * Saved long-click listener that is put back after a swipe; the setOnItemLongClickListener
     * override stops the temporary null from replacing it.
     */
    public com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemLongClickListener itemLongClickListener;

    public CollectBaseRecycleView(Context context) {
        super(context);
    }

    public CollectBaseRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CollectBaseRecycleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Applies a select-all or clear-all to both selection collections and to the adapter, and only
     * does so when the adapter is a FullScreenAdapter. Select-all adds every position from 0 to
     * getItemCount()-1 and each entity not yet present, so calling it twice adds no duplicates.
     * Clear-all empties both collections and the adapter's export list. Both paths finish by
     * passing the new selection size to updateMoveSupport.
     */
    private void setAllSelectItemId(boolean isAllSelect) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null) {
            Logger4.error(TAG, "adapter is null");
            return;
        }
        if (adapter instanceof FullScreenAdapter) {
            FullScreenAdapter fullScreenAdapter = (FullScreenAdapter) adapter;
            LinkedHashSet<Integer> selectedPositions = this.selectedPositions;
            ArrayList<WorkSpaceItemEntity> selectedItems = this.selectedItems;
            if (!isAllSelect) {
                selectedItems.clear();
                selectedPositions.clear();
                if (fullScreenAdapter.exportDataList != null) {
                    fullScreenAdapter.exportDataList.clear();
                }
                fullScreenAdapter.allSelected = false;
                fullScreenAdapter.updateMoveSupport(selectedItems.size());
                return;
            }
            int itemCount = adapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                WorkSpaceItemEntity item = (WorkSpaceItemEntity) fullScreenAdapter.items.get(i);
                if (!selectedPositions.contains(i)) {
                    selectedPositions.add(i);
                }
                if (fullScreenAdapter.exportDataList != null) {
                    fullScreenAdapter.exportDataList.clear();
                }
                fullScreenAdapter.allSelected = true;
                if (!selectedItems.contains(item)) {
                    selectedItems.add(item);
                }
            }
            fullScreenAdapter.updateMoveSupport(selectedItems.size());
        }
    }

    @Override
    public void adjustVerticalScrollBarBounds(Rect bounds) {
        // The scrollbar is shifted by the list's custom start and end padding; in right-to-left
        // locales the start side is on the right, so the offsets are subtracted instead of added.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            bounds.left -= getResources().getDimensionPixelSize(DimenIds.custom_fullscreen_recycleview_padding_start);
            bounds.right -= getResources().getDimensionPixelSize(DimenIds.custom_fullscreen_recycleview_padding_end);
        } else {
            bounds.left += getResources().getDimensionPixelSize(DimenIds.custom_fullscreen_recycleview_padding_start);
            bounds.right += getResources().getDimensionPixelSize(DimenIds.custom_fullscreen_recycleview_padding_end);
        }
        super.adjustVerticalScrollBarBounds(bounds);
    }

    /**
     * Any mode other than 1 or 2 leaves edit mode, and then the whole selection, the all-select
     * flag and the adapter's export state are reset. Every row is rebound in either case.
     */
    public void setEditStatus(int i) {
        currentMode = i;
        editMode = (i == 1) || (i == 2);
        if (getAdapter() instanceof FullScreenAdapter) {
            FullScreenAdapter adapter = (FullScreenAdapter) getAdapter();
            adapter.notifyDataSetChanged();
        }
        if (!editMode) {
            selectedItems.clear();
            selectedPositions.clear();
            isAllSelect = false;
            if (getAdapter() instanceof FullScreenAdapter) {
                FullScreenAdapter adapter = (FullScreenAdapter) getAdapter();
                if (adapter.exportDataList != null) {
                    adapter.exportDataList.clear();
                }
                adapter.allSelected = false;
            }
        }
    }

    public boolean getEditModeStatus() {
        return editMode;
    }

    public void setItemDragHelper(ItemDragHelper itemDragHelper) {
        this.itemDragHelper = itemDragHelper;
    }

    public void toggleSelectAll() {
        // Flips the flag before applying it, so getIsAllSelect already shows the new state while
        // the adapter is updated.
        boolean isAllItemCheck = !isAllSelect;
        isAllSelect = isAllItemCheck;
        setAllSelectItemId(isAllItemCheck);
    }

    /**
     * Uuids come back in the order the items were selected.
     */
    public List<String> getSelectUuids() {
        List<String> uuids = new ArrayList<>();
        for (WorkSpaceItemEntity item : selectedItems) {
            uuids.add(item.item_uuid);
        }
        return uuids;
    }

    /**
     * Unlike toggleSelectAll, this also rebinds every row so the checkboxes redraw as unchecked.
     */
    public void clearSelection() {
        selectedItems.clear();
        selectedPositions.clear();
        if (getAdapter() instanceof FullScreenAdapter) {
            FullScreenAdapter adapter = (FullScreenAdapter) getAdapter();
            if (adapter.exportDataList != null) {
                adapter.exportDataList.clear();
            }
            adapter.allSelected = false;
            ((FullScreenAdapter) getAdapter()).notifyDataSetChanged();
        }
        isAllSelect = false;
    }

    /**
     * Builds one ExportData per selected item, in selection order. Default guide items use a
     * separate constructor: the uri is left empty and the type is fixed at 6. When isExportFolder
     * is true, each type-7 item is followed right away by its child items, read from the database
     * on the calling thread.
     */
    public ArrayList<ExportData> getSelectedDataList(boolean isExportFolder) {
        ArrayList<ExportData> exportDataList = new ArrayList<>();
        for (WorkSpaceItemEntity item : selectedItems) {
            ExportData exportData;
            if (!GuidelinesUtils.isDefaultGuideItem(item.item_uuid)) {
                exportData = new ExportData(item.item_type,
                        item.sub_item_type,
                        item.item_uuid,
                        item.text,
                        item.uri,
                        item.path,
                        item.item_name,
                        item.device_udid,
                        item.parent_uuid,
                        item.note_uuid);
            } else {
                // 笔记条目以名称和链接拼接为文本
                exportData = new ExportData(item.item_uuid,
                        6,
                        item.sub_item_type,
                        item.item_name + " " + item.uri,
                        null,
                        item.path,
                        item.item_name,
                        item.device_udid,
                        item.parent_uuid, item.note_uuid, 0);
            }
            exportData.from_pkg = item.from_pkg;
            exportData.from_type = item.from_type;
            exportData.has_note = item.has_note;
            exportDataList.add(exportData);
            // 文件夹条目同时带上其子条目
            if ((item.item_type == 7) && isExportFolder) {
                List<WorkSpaceItemEntity> workSpaceItemEntityMiniList = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao().getChildItems(item.item_uuid);
                for (WorkSpaceItemEntity itemMini : workSpaceItemEntityMiniList) {
                    ExportData exportData1 = new ExportData(itemMini.item_type,
                            itemMini.sub_item_type,
                            itemMini.item_uuid,
                            itemMini.text,
                            itemMini.uri,
                            itemMini.path,
                            itemMini.item_name,
                            itemMini.device_udid,
                            itemMini.parent_uuid,
                            itemMini.note_uuid);
                    exportData1.from_pkg = itemMini.from_pkg;
                    exportData1.from_type = itemMini.from_type;
                    exportData1.has_note = itemMini.has_note;
                    exportDataList.add(exportData1);
                }
            }
        }
        return exportDataList;
    }

    /**
     * Returns a value only when exactly one item is selected; with zero items or two or more it
     * returns null.
     */
    public ExportData getSelectedDataForRaname() {
        if (selectedItems.size() != 1) {
            return null;
        }
        WorkSpaceItemEntity item = selectedItems.get(0);
        ExportData exportData = new ExportData(item.item_uuid,
                item.item_type,
                item.sub_item_type,
                item.text,
                item.uri,
                item.path,
                item.item_name,
                item.device_udid,
                item.note_uuid);
        exportData.from_pkg = item.from_pkg;
        exportData.from_type = item.from_type;
        exportData.has_note = item.has_note;
        return exportData;
    }

    /**
     * True as soon as any selected item is a default guide item; false when the selection is
     * empty.
     */
    public boolean hasSelectedUuidItem() {
        for (WorkSpaceItemEntity item : selectedItems) {
            if (GuidelinesUtils.isDefaultGuideItem(item.item_uuid)) {
                return true;
            }
        }
        return false;
    }

    public boolean getIsAllSelect() {
        return isAllSelect;
    }

    /**
     * Adds the row's entity and position when checkedState is true and removes them when it is
     * false; views that are not CollectItemView or lack a WorkSpaceItemEntity tag are ignored. The
     * adapter gets two lists: exportDataList without folder children and the selected-items list
     * with them, so each call may query the database. When the selection size equals
     * getItemCount(), all-select is switched on and the export list is cleared. For example,
     * picking the 5th of 5 rows turns all-select on, and removing any row turns it off.
     */
    public void updateSelection(int i, View view) {
        if (view.getTag() == null || !(view instanceof CollectItemView)
                || !(view.getTag() instanceof WorkSpaceItemEntity)) {
            return;
        }
        WorkSpaceItemEntity entity = (WorkSpaceItemEntity) view.getTag();
        ArrayList<WorkSpaceItemEntity> arrayList = selectedItems;
        if (checkedState && !arrayList.contains(entity)) {
            arrayList.add(entity);
        }
        if (!checkedState) {
            arrayList.remove(entity);
        }
        LinkedHashSet<Integer> linkedHashSet = selectedPositions;
        if (checkedState && !linkedHashSet.contains(i)) {
            linkedHashSet.add(i);
        }
        if (!checkedState) {
            linkedHashSet.remove(i);
        }
        // The adapter is used here without a null check, so this method must only be called while
        // an adapter is set.
        RecyclerView.Adapter adapter = getAdapter();
        int itemCount = adapter.getItemCount();
        if (adapter instanceof FullScreenAdapter) {
            FullScreenAdapter fullScreenAdapter = (FullScreenAdapter) adapter;
            fullScreenAdapter.updateMoveSupport(arrayList.size());
            fullScreenAdapter.exportDataList = getSelectedDataList(false);
            fullScreenAdapter.setSelectedItemsList(getSelectedDataList(true));
        }
        if (itemCount == arrayList.size()) {
            isAllSelect = true;
            if (adapter instanceof FullScreenAdapter) {
                FullScreenAdapter fullScreenAdapter = (FullScreenAdapter) adapter;
                if (fullScreenAdapter.exportDataList != null) {
                    fullScreenAdapter.exportDataList.clear();
                }
                fullScreenAdapter.allSelected = true;
            }
        } else {
            isAllSelect = false;
            if (adapter instanceof FullScreenAdapter) {
                ((FullScreenAdapter) adapter).allSelected = false;
            }
        }
        MessageFormats.logSizeInfo(arrayList, new StringBuilder("setSelect size: "), TAG);
        CollectItemView itemView = (CollectItemView) view;
        // The row's checkbox and overlay are updated last, after the selection and adapter state
        // are already consistent.
        itemView.setCheck(checkedState);
    }

    @Override
    public float getTopFadingEdgeStrength() {
        // The fading edges have fixed strengths at every scroll position: 0.67 at the top and full
        // strength at the bottom.
        return 0.67f;
    }

    @Override
    public float getBottomFadingEdgeStrength() {
        return 1f;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int eventAction = event.getAction();
        float eventX = event.getX();
        float eventY = event.getY();
        View childView = findChildViewUnder(eventX, eventY);
        switch (eventAction) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                pressedItemView = null;
                longPressTriggered = false;
                scrollTriggered = false;
                if (childView instanceof CollectItemView) {
                    checkedState = ((CollectItemView) childView).getCheckState();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // itemDragHelper has no null check, so setItemDragHelper must be called before
                // move events arrive; while a drag runs, the list handles the move without swipe
                // logic.
                if (itemDragHelper.isDragging()) {
                    return super.dispatchTouchEvent(event);
                }
                if (getCurrentMode() == 1) {
                    float deltaX = event.getRawX() - downRawX;
                    float deltaY = event.getRawY() - downRawY;
                    if (Math.abs(deltaX) > 20 && !scrollTriggered) {
                        longPressTriggered = true;
                    }
                    if (Math.abs(deltaY) > 20 && !longPressTriggered) {
                        scrollTriggered = true;
                        // Once vertical scrolling has started, breaking out lets the list scroll
                        // normally, and swipe selection cannot begin for the rest of this gesture.
                        break;
                    }
                    if (longPressTriggered) {
                        setOnItemLongClickListener(null);
                        if (childView instanceof CollectItemView && childView != pressedItemView) {
                            updateSelection(getChildAdapterPosition(childView), childView);
                            pressedItemView = (CollectItemView) childView;
                            downRawX = event.getRawX();
                            downRawY = event.getRawY();
                        }
                        // Returning false without calling super keeps the list from scrolling or
                        // starting item clicks while the finger sweeps across rows.
                        return false;
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                pressedItemView = null;
                // Puts back the listener only if the swipe had removed it.
                if (longPressTriggered) {
                    setOnItemLongClickListener(itemLongClickListener);
                }
                longPressTriggered = false;
                scrollTriggered = false;
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    public int getCurrentMode() {
        return currentMode;
    }

    /**
     * Returns the live set, not a copy, so changes made by callers change the selection.
     */
    public LinkedHashSet<Integer> getSelectedView() {
        return selectedPositions;
    }

    @Override
    public void setOnItemLongClickListener(com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView.OnItemLongClickListener listener) {
        super.setOnItemLongClickListener(listener);
        if (!longPressTriggered) {
            this.itemLongClickListener = listener;
        }
    }
}
