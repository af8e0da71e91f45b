/*
 * Extends HwRecyclerView to hold the share-export selection as an ordered list of item uuids taken
 * from row tags. addSelectedItemView, removeSelectedItemView and selectAll update that list,
 * report its new size through OnSelectedListChangedCallback, and recompute an all-selected flag
 * against the adapter's item count. The adapter reads getSelectedIndex while binding to tick
 * checkboxes. clearSelectedDataInfo empties the list without a callback or a refresh.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger4;

public class ShareExportPreviewRecyclerView extends HwRecyclerView {
    private final String TAG = "ShareExportPreviewRecyclerView";
    /**
     * Kept in selection order, so an item's position here is the number that getSelectedIndex
     * reports.
     */
    private final List<String> mSelectedItemTagList = new ArrayList<>();

    private OnSelectedListChangedCallback onSelectedListChangedCallback;
    /**
     * Turns selectAll into a toggle between selecting everything and clearing everything.
     */
    private boolean mIsSelectedAll = false;

    public ShareExportPreviewRecyclerView(Context context) {
        super(context);
    }

    public ShareExportPreviewRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShareExportPreviewRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateIsSelectedAll() {
        if (getAdapter() == null) {
            Logger4.c(TAG, "getAdapter() is null");
            return;
        }

        // For example, 3 selected uuids with 3 adapter items gives true, and removing one gives
        // false. Without an adapter the flag is left unchanged.
        mIsSelectedAll =
                mSelectedItemTagList.size() == getAdapter().getItemCount();
    }

    public void addSelectedItemView(ShareExportItemView child) {
        if (child == null) {
            Logger4.c(TAG, "view is null");
            return;
        }
        Object tag = child.getTag();
        if (tag instanceof String) {
            // A tag already present is ignored, and in that case no callback fires.
            if (!mSelectedItemTagList.contains((String) tag)) {
                mSelectedItemTagList.add((String) tag);
                if (onSelectedListChangedCallback != null) {
                    onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
                }
                updateIsSelectedAll();
            }
        }
    }

    public void clearSelectedDataInfo() {
        mSelectedItemTagList.clear();
        mIsSelectedAll = false;
    }

    public static final int INVALID_INDEX = -1;

    /**
     * Scans the whole list and returns i+1 for the last match, or -1 if there is none; for
     * ["a","b"] and "b" it returns 2.
     */
    public int getSelectedIndex(String itemUuid) {
        int index = -1;
        if (itemUuid == null) {
            Logger4.c(TAG, "itemUuid is null");
            return INVALID_INDEX;
        }
        for (int i = 0; i < mSelectedItemTagList.size(); i++) {
            if (itemUuid.equals(mSelectedItemTagList.get(i))) {
                index = i + 1;
            }
        }
        return index;
    }

    public List<String> getSelectedItemTagList() {
        // Returns the backing list itself, so a caller's changes alter the selection without
        // callbacks.
        return mSelectedItemTagList;
    }

    public int getSelectedSize() {
        return mSelectedItemTagList.size();
    }

    public void removeSelectedItemView(View child) {
        if (child == null) {
            Logger4.c(TAG, "view is null");
            return;
        }
        Object tag = child.getTag();
        if (tag instanceof String) {
            // The callback and the flag update run even if the tag was not in the list.
            mSelectedItemTagList.remove((String) tag);
            if (onSelectedListChangedCallback != null) {
                onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
            }
            updateIsSelectedAll();
        }
    }

    /**
     * selectAll
     */
    public void selectAll() {
        // When everything is selected, this clears the list. Otherwise it adds every uuid not yet
        // present. If the adapter is not a ShareExportListAdapter, the flag becomes true although
        // nothing is added.
        if (mIsSelectedAll) {
            mIsSelectedAll = false;
            mSelectedItemTagList.clear();
        } else {
            mIsSelectedAll = true;
            if (getAdapter() != null && getAdapter() instanceof ShareExportListAdapter) {
                List<WorkSpaceItemEntity> itemList = ((ShareExportListAdapter) getAdapter()).getList();
                if (itemList == null) {
                    Logger4.c(TAG, "selectAll error, itemList is null");
                    mIsSelectedAll = false;
                    return;
                }
                for (WorkSpaceItemEntity itemEntity : itemList) {
                    if (!mSelectedItemTagList.contains(itemEntity.item_uuid)) {
                        mSelectedItemTagList.add(itemEntity.item_uuid);
                    }
                }
            }
        }

        // Both branches end here, so every row is rebound and its checkbox redrawn after a toggle.
        if (onSelectedListChangedCallback != null) {
            onSelectedListChangedCallback.onSelectedListChanged(mSelectedItemTagList.size());
        }
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }

    public void setSelectedUuidListChangedCallback(OnSelectedListChangedCallback callback) {
        onSelectedListChangedCallback = callback;
    }

    public interface OnSelectedListChangedCallback {
        void onSelectedListChanged(int selectedSize);
    }
}
