/*
 * A recycler view that keeps the ordered list of selected item uuids. A uuid's position in that
 * list, plus one, is the number its row shows. Rows are added and removed through their view tags,
 * which SortListAdapter sets to the uuid. selectAll toggles between selecting everything and
 * clearing. Each add, remove or toggle reports the new count to the registered callback. selectAll
 * also refreshes the adapter; add and remove do not.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ExportData;
import unnamed.Logger;

public class SortPreviewRecyclerView extends HwRecyclerView {
    public static final int INVALID_INDEX = -1;

    private final String TAG = "SortPreviewRecyclerView";

    // List of uuid of all selected data
    private final List<String> mSelectedItemTagList = new ArrayList<>();

    private OnSelectedListChangedCallback onSelectedListChangedCallback;

    /**
     * Recomputed after each add or remove, reset by clearSelectedDataInfo, and flipped by
     * selectAll.
     */
    private boolean mIsSelectedAll = false;

    public interface OnSelectedListChangedCallback {
        void onSelectedListChanged(int size);
    }

    public SortPreviewRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public SortPreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SortPreviewRecyclerView(Context context) {
        super(context);
    }

    private void updateIsSelectedAll() {
        if (getAdapter() == null) {
            Logger.e(TAG, "getAdapter() is null");
            return;
        }
        // A plain size comparison; for example, 3 selected uuids and 3 adapter items give true.
        // Duplicates never enter the list because additions check contains first.
        mIsSelectedAll = mSelectedItemTagList.size() == getAdapter().getItemCount();
    }

    /**
     * Add item to mSelectedItemTagList
     *
     * @param itemView SortItemView
     */
    public void addSelectedItemView(SortItemView itemView) {
        if (itemView == null) {
            Logger.e(TAG, "view is null");
            return;
        }

        Object tag = itemView.getTag();
        // Views without a String tag are ignored with no callback.
        if (tag instanceof String) {
            if (mSelectedItemTagList.contains((String) tag)) {
                // Adding an already selected uuid does nothing and fires no callback.
                return;
            }
            mSelectedItemTagList.add((String) tag);
            if (onSelectedListChangedCallback != null) {
                onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
            }
            updateIsSelectedAll();
        }
    }

    /**
     * clear Selected Data Info
     */
    public void clearSelectedDataInfo() {
        // Neither the callback nor the adapter is told about this clear.
        mSelectedItemTagList.clear();
        mIsSelectedAll = false;
    }

    public int getSelectedIndex(String uuid) {
        if (uuid == null) {
            Logger.e(TAG, "itemUuid is null");
            return INVALID_INDEX;
        }
        int index = INVALID_INDEX;
        // The result is the last matching position plus one; for example, in [a, b, c] the uuid c
        // gives 3.
        for (int i = 0; i < mSelectedItemTagList.size(); i++) {
            if (uuid.equals(mSelectedItemTagList.get(i))) {
                index = i + 1;
            }
        }
        return index;
    }

    /**
     * get selected item tag list
     *
     * @return List<String>
     */
    public List<String> getSelectedItemTagList() {
        // The internal list itself is returned, so changes made by the caller change the
        // selection.
        return mSelectedItemTagList;
    }

    public int getSelectedSize() {
        return mSelectedItemTagList.size();
    }

    /**
     * Remove item from mSelectedItemTagList
     *
     * @param itemView SortItemView
     */
    public void removeSelectedItemView(SortItemView itemView) {
        if (itemView == null) {
            Logger.e(TAG, "view is null");
            return;
        }

        Object tag = itemView.getTag();
        if (tag instanceof String) {
            // Later uuids move up one place; removing a from [a, b, c] makes b number 1, but rows
            // show it only once rebound. The callback fires even if the tag was not in the list.
            mSelectedItemTagList.remove((String) tag);
            if (onSelectedListChangedCallback != null) {
                onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
            }
            updateIsSelectedAll();
        }
    }

    /**
     * toggle between selecting all items and clearing the selection
     */
    public void selectAll() {
        // Toggles the selection. Select-all appends missing uuids after the existing ones, so
        // earlier selection order is kept. If the list is null, this returns with the flag reset to
        // false and without a callback or refresh.
        if (mIsSelectedAll) {
            mIsSelectedAll = false;
            mSelectedItemTagList.clear();
        } else {
            mIsSelectedAll = true;
            // If the adapter is not a SortListAdapter, the flag is set to true but no uuid is
            // added.
            if (getAdapter() != null && getAdapter() instanceof SortListAdapter) {
                List<ExportData> tempList = ((SortListAdapter) getAdapter()).getList();
                if (tempList == null) {
                    Logger.e(TAG, "selectAll error, itemList is null");
                    mIsSelectedAll = false;
                    return;
                }
                for (ExportData exportData : tempList) {
                    // Null entries are skipped. Already selected uuids keep their place, and the
                    // rest are appended in list order.
                    if (exportData != null && !mSelectedItemTagList.contains(exportData.uuid)) {
                        mSelectedItemTagList.add(exportData.uuid);
                    }
                }
            }
        }
        if (onSelectedListChangedCallback != null) {
            onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
        }
        // A full refresh makes every row rebind and read its new number or unselected state.
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * set Selected UuidList Changed Callback
     *
     * @param selectedListChangedCallback OnSelectedListChangedCallback
     */
    public void setSelectedUuidListChangedCallback(OnSelectedListChangedCallback selectedListChangedCallback) {
        this.onSelectedListChangedCallback = selectedListChangedCallback;
    }

}
