/*
 * Binds a list of WorkSpaceItemEntity to the share-export preview list, using each item's
 * item_type as the view type. onCreateViewHolder maps each type to a layout and one of four holder
 * classes; unknown types get an empty placeholder row. onBindViewHolder tags each row with the
 * item's uuid and asks the owning ShareExportPreviewRecyclerView for that uuid's selection
 * position, so checkboxes follow the recycler view's selected list. That uuid tag is also what the
 * recycler view reads when a row is added to or removed from the selection. setData swaps the list
 * and posts a full refresh.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.viewholder.ShareExportDocumentHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportMemoryHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportPictureHolder;
import com.hihonor.collectcenter.export.viewholder.ShareExportTextHolder;

import java.util.List;

import unnamed.LayoutIds;
import unnamed.WorkSpaceItemHolder;
import unnamed.Logger4;

public class ShareExportListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final static String TAG = "ShareExportListAdapter";
    private final Context mContext;
    /**
     * The selection source consulted during every bind.
     */
    private final ShareExportPreviewRecyclerView mRecycleView;
    /**
     * Null until setData is called; getItemCount then reports 0 and getItemAt returns null.
     */
    private List<WorkSpaceItemEntity> mAllData;

    public ShareExportListAdapter(Context context, ShareExportPreviewRecyclerView recycleView) {
        mContext = context;
        mRecycleView = recycleView;
    }

    /**
     * Out-of-range positions such as -1 or size() return null instead of throwing.
     */
    public WorkSpaceItemEntity getItemAt(int pos) {
        if (mAllData == null || pos < 0 || pos >= mAllData.size()) {
            return null;
        }
        return mAllData.get(pos);
    }

    @Override
    public int getItemCount() {
        return mAllData == null ? 0 : mAllData.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Indexes with no null check; RecyclerView only asks for positions below getItemCount,
        // which is 0 while the list is null.
        int type = mAllData.get(position).item_type;
        return type;
    }

    public List<WorkSpaceItemEntity> getList() {
        return mAllData;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
        final WorkSpaceItemEntity viewData = mAllData.get(position);
        // The uuid tag is the key that addSelectedItemView and removeSelectedItemView read back
        // from the row.
        holder.itemView.setTag(viewData.item_uuid);
        View itemView = holder.itemView;
        if (itemView instanceof ShareExportItemView) {
            ShareExportItemView targetView = (ShareExportItemView) itemView;
            // getSelectedIndex returns a 1-based position or -1. A uuid second in the selected
            // list gives 2, so the row shows as checked.
            int currNum = mRecycleView.getSelectedIndex(viewData.item_uuid);
            targetView.setSelected(-1 != currNum, currNum);
        }
        // Holder classes are checked in this order; the placeholder WorkSpaceItemHolder matches
        // none of them and only logs.
        if (holder instanceof ShareExportPictureHolder) {
            ((ShareExportPictureHolder) holder).setContent(viewData);
        } else if (holder instanceof ShareExportDocumentHolder) {
            ((ShareExportDocumentHolder) holder).setContent(viewData);
            ((ShareExportDocumentHolder) holder).setName(viewData);
        } else if (holder instanceof ShareExportTextHolder) {
            ((ShareExportTextHolder) holder).setContent(viewData);
        } else if (holder instanceof ShareExportMemoryHolder) {
            ((ShareExportMemoryHolder) holder).setContent(viewData);
        } else {
            Logger4.c(TAG, "type of viewHolder is invalid");
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View view = null;
        RecyclerView.ViewHolder viewHolder;
        // Several types share a holder but not a layout. Types 2, 3, 8 and 9 all use the picture
        // holder, and 6, 13 and 14 use the text holder.
        switch (viewType) {
            case 2:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_picture, viewGroup, false);
                viewHolder = new ShareExportPictureHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(mContext).inflate(LayoutIds.share_export_item_video, viewGroup, false);
                viewHolder = new ShareExportPictureHolder(view);
                break;
            case 8:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_video_record, viewGroup, false);
                viewHolder = new ShareExportPictureHolder(view);
                break;
            case 6:
            case 13:
                view = LayoutInflater.from(mContext).inflate(LayoutIds.share_export_item_text, viewGroup, false);
                viewHolder = new ShareExportTextHolder(view);
                break;
            case 14:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_videoexcerpt, viewGroup, false);
                viewHolder = new ShareExportTextHolder(view);
                break;
            case 0:
                //fall-through
            case 1:
                //fall-through
            case 4:
                //fall-through
            case 5:
                //fall-through
            case 10:
                //fall-through
            case 11:
                //fall-through
            case 12:
                //fall-through
            case 16:
                //fall-through
            case 18:
                //fall-through
            case 20:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_document, viewGroup, false);
                viewHolder = new ShareExportDocumentHolder(view);
                break;
            case 17:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_memory, viewGroup, false);
                viewHolder = new ShareExportMemoryHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(mContext)
                        .inflate(LayoutIds.share_export_item_global_comments, viewGroup, false);
                viewHolder = new ShareExportPictureHolder(view);
                break;
            default:
                // Any unlisted type gets an empty row whose holder onBindViewHolder does not fill.
                view = LayoutInflater.from(mContext).inflate(LayoutIds.ws_item_empty, viewGroup, false);
                viewHolder = new WorkSpaceItemHolder(view);
        }
        return viewHolder;
    }

    /**
     * 设置数据
     *
     * @param results {@code List<WorkSpaceItemEntity>} 结构体
     */
    public void setData(List<WorkSpaceItemEntity> results) {
        // The list is stored by reference, so later changes by the caller show up in the adapter.
        // The refresh runs later on the main looper, after the current message.
        mAllData = results;
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

}
