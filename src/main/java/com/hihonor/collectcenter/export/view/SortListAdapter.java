/*
 * Binds an ordered list of ExportData to rows whose layout and holder depend on item_type. Each
 * row is tagged with its uuid. It asks SortPreviewRecyclerView for that uuid's selection order to
 * draw the number. Content is filled from the WorkSpaceItemEntity with the same uuid, looked up in
 * a second list given through setData. setList only swaps the row list, while setData posts a full
 * refresh to the main thread.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.viewholder.SortDocumentHolder;
import com.hihonor.collectcenter.export.viewholder.SortPictureHolder;
import com.hihonor.collectcenter.export.viewholder.SortTextHolder;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.WorkSpaceItemHolder;
import unnamed.ExportData;
import unnamed.Logger;

public class SortListAdapter extends RecyclerView.Adapter {
    private static final String TAG = "SortListAdapter";

    private final Context mContext;

    /**
     * The order of this list fixes the row positions; a null list gives zero rows.
     */
    private List<ExportData> mList;

    /**
     * Lookup source for row content; a null or empty list gives every holder a null entity.
     */
    private List<WorkSpaceItemEntity> mAllData;

    private final SortPreviewRecyclerView mRecycleView;

    /**
     * SortListAdapter
     *
     * @param context     Context
     * @param recyclerView SortPreviewRecyclerView
     */
    public SortListAdapter(Context context, SortPreviewRecyclerView recyclerView) {
        this.mContext = context;
        this.mRecycleView = recyclerView;
    }

    /**
     * A linear scan that returns the first entity whose item_uuid matches. TextUtils.equals treats
     * two nulls as equal, and no match gives null.
     */
    private WorkSpaceItemEntity getWorkSpaceItem(ExportData exportData) {
        if (exportData == null || mAllData == null || mAllData.isEmpty()) {
            return null;
        }
        for (int i = 0; i < mAllData.size(); i++) {
            if (TextUtils.equals(exportData.uuid, mAllData.get(i).item_uuid)) {
                return mAllData.get(i);
            }
        }
        return null;
    }

    @Override
    public int getItemCount() {
        if (mList == null) {
            return 0;
        }
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Only called for positions below getItemCount, so mList is non-null here.
        int type = mList.get(position).item_type;
        return type;
    }

    /**
     * get adapter list
     *
     * @return List<ExportData>
     */
    public List<ExportData> getList() {
        return this.mList;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ExportData exportData = mList.get(position);
        // SortPreviewRecyclerView reads this tag to add or remove the row's uuid from its
        // selection.
        holder.itemView.setTag(exportData.uuid);
        if (holder.itemView instanceof SortItemView) {
            SortItemView sortItemView = (SortItemView) holder.itemView;
            // For example, a uuid that is second in the selection list gets 2 and shows as
            // selected. A uuid not in the list gets INVALID_INDEX and is cleared.
            int selectIndex = mRecycleView.getSelectedIndex(exportData.uuid);
            sortItemView.setSelected(SortPreviewRecyclerView.INVALID_INDEX != selectIndex, selectIndex);
        }
        // A WorkSpaceItemHolder, created for unlisted view types, matches none of these branches
        // and is only logged.
        if (holder instanceof SortPictureHolder) {
            ((SortPictureHolder) holder).setContent(getWorkSpaceItem(exportData), exportData);
        } else if (holder instanceof SortDocumentHolder) {
            ((SortDocumentHolder) holder).setContent(getWorkSpaceItem(exportData), exportData);
            ((SortDocumentHolder) holder).setName(getWorkSpaceItem(exportData));
        } else if (holder instanceof SortTextHolder) {
            ((SortTextHolder) holder).setContent(getWorkSpaceItem(exportData), exportData);
        } else {
            Logger.e(TAG, "type of viewHolder is invalid");
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View itemView;
        // The listed type codes map to document, picture, video, video record, text and video
        // excerpt layouts. Any other code inflates an empty item.
        switch (viewType) {
            case 1:
            case 4:
            case 5:
            case 10:
            case 18:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_document,
                        parent, false);
                viewHolder = new SortDocumentHolder(itemView);
                break;
            case 2:
            case 9:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_picture, parent,
                        false);
                viewHolder = new SortPictureHolder(itemView);
                break;
            case 3:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_video, parent,
                        false);
                viewHolder = new SortPictureHolder(itemView);
                break;
            case 8:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_video_record,
                        parent, false);
                viewHolder = new SortPictureHolder(itemView);
                break;
            case 6:
            case 13:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_text, parent, false);
                viewHolder = new SortTextHolder(itemView);
                break;
            case 14:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.merge_sort_item_videoexcerpt,
                        parent, false);
                viewHolder = new SortTextHolder(itemView);
                break;
            default:
                itemView = LayoutInflater.from(mContext).inflate(LayoutIds.ws_item_empty, parent, false);
                viewHolder = new WorkSpaceItemHolder(itemView);
                break;
        }
        return viewHolder;
    }

    /**
     * setData
     *
     * @param data List<WorkSpaceItemEntity>
     */
    public void setData(List<WorkSpaceItemEntity> data) {
        // The entity list is replaced at once, but the refresh runs on the main thread after the
        // current message, whatever thread calls this.
        mAllData = data;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * set adapter list
     *
     * @param list List<ExportData>
     */
    public void setList(List<ExportData> list) {
        // Nothing is refreshed here; rows change only after a later notify, such as the one posted
        // by setData.
        this.mList = list;
    }
}
