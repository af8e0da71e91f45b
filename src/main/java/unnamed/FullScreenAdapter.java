/*
 * RecyclerView adapter that shows WorkSpaceItemEntity rows full screen. onCreateViewHolder picks a
 * layout and holder from item_type, and onBindViewHolder fills the row and applies edit-mode
 * checkbox state. Binding also keeps the recycler view's shared selectedItems and
 * selectedPositions in step with each non-folder row's checkbox. Drag reordering goes through
 * onItemMove for each step and onItemMoved once the drag ends; moveToastShown is shared between
 * them. setList must run before any position-based method, because items stays null until then;
 * the check and drag listeners only reach rows bound after they are set.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.common.CollectBaseRecycleView;
import com.hihonor.collectcenter.view.common.CollectItemView;
import com.hihonor.collectcenter.view.drag.DragRuleHelper;
import com.hihonor.collectcenter.view.drag.ItemDragHelper;
import com.hihonor.collectcenter.view.drag.MutableInt;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * FullScreenAdapter
 *
 */
public final class FullScreenAdapter extends RecyclerView.Adapter {
    private static final String TAG = "FullScreenAdapter";

    public final Context context;

    /**
     * Null until the first setList. getItemCount and getItemViewType guard against null, but the
     * other position-based methods read it directly.
     */
    public List items;

    public final ItemDragHelper dragHelper;

    /**
     * Makes the auto-collect refusal toast appear at most once while a drag keeps hitting refused
     * positions. onItemMove clears it after a successful step and onItemMoved clears it when the
     * move ends.
     */
    public boolean moveToastShown;

    /**
     * Copied into every CollectItemView at bind time. It checks a row only while edit mode is on.
     */
    public boolean allSelected;

    public final CollectBaseRecycleView recyclerView;

    /**
     * Rows whose item_uuid matches an entry's uuid are bound as checked while in edit mode.
     */
    public ArrayList<ExportData> exportDataList;

    /**
     * Final and never reassigned. Both replaceSearchList and setSelectedItemsList clear it and
     * refill it in place.
     */
    public final ArrayList searchList = new ArrayList();

    public ArrayList tempList = new ArrayList();

    public CompoundButton.OnCheckedChangeListener checkListener;

    public View.OnDragListener dragListener;

    public FullScreenAdapter(Context context, ItemDragHelper dragHelper, CollectBaseRecycleView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.dragHelper = dragHelper;
        // Stable ids come from getItemId, which returns the entity id, so ids must be unique
        // within items for RecyclerView to keep views matched across updates.
        setHasStableIds(true);
    }

    /**
     * 拖动时移动条目，自动收藏和剪贴板文件夹不支持移动
     */
    public boolean onItemMove(MutableInt fromPosition, MutableInt toPosition) {
        Logger4.debug(TAG, "onItemMove fromPosition:" + fromPosition + ";toPosition:" + toPosition);
        // Both indexes must fall in 0..size-1. With 5 items, a target of 5 or -1 is rejected
        // without any change or notify.
        if (fromPosition.getValue() < 0 || fromPosition.getValue() >= items.size() ||
            toPosition.getValue() < 0 || toPosition.getValue() >= items.size()) {
            Logger4.info(TAG, "invalid position fromPosition:" + fromPosition.getValue() + ";toPosition:" + toPosition.getValue()
                + ";listSize:" + items.size());
            return false;
        }
        // A move is refused if either end is an auto-collect folder. The toast appears only when
        // moveToastShown is false, and the flag then stays set.
        if (DragRuleHelper.isAutoCollectFolderType(getItemViewType(fromPosition.getValue()), ((WorkSpaceItemEntity) items.get(fromPosition.getValue())).sub_item_type)
            || DragRuleHelper.isAutoCollectFolderType(getItemViewType(toPosition.getValue()), ((WorkSpaceItemEntity) items.get(toPosition.getValue())).sub_item_type)) {
            if (!moveToastShown) {
                moveToastShown = true;
                ToastUtils2.showToast(context.getString(StringResources2.toast_move_autosave_group_not_support));
            }
            Logger4.info(TAG, "onItemMove from isAutoCollectFolderType");
            return false;
        }
        // Clipboard folders are refused the same way. This branch sets moveToastShown without a
        // toast, which also keeps the auto-collect toast from showing until the flag is reset.
        if (DragRuleHelper.isClipBoardFolderType(getItemViewType(fromPosition.getValue()), ((WorkSpaceItemEntity) items.get(fromPosition.getValue())).sub_item_type)
            || DragRuleHelper.isClipBoardFolderType(getItemViewType(toPosition.getValue()), ((WorkSpaceItemEntity) items.get(toPosition.getValue())).sub_item_type)) {
            if (!moveToastShown) {
                moveToastShown = true;
            }
            Logger4.info(TAG, "onItemMove from isClipBoardFolderType");
            return false;
        }
        // Remove comes before insert, so for the insert the list is one element shorter.
        WorkSpaceItemEntity item = (WorkSpaceItemEntity) items.remove(fromPosition.getValue());
        // Handles the last slot. With 5 items and a move from 1 to 4, the size is 4 after removal,
        // so the item is appended and ends up at index 4.
        if (toPosition.getValue() > fromPosition.getValue() && items.size() <= toPosition.getValue()) {
            items.add(item);
        } else {
            items.add(toPosition.getValue(), item);
        }
        // A later refused step can show its toast again after this successful one.
        moveToastShown = false;
        // Only the single move is notified, so RecyclerView animates just this row. The method
        // returns true only after both the list and the view are updated.
        notifyItemMoved(fromPosition.getValue(), toPosition.getValue());
        return true;
    }

    /**
     * item移动后调用
     */
    public void onItemMoved(int fromPosition, int toPosition) {
        Logger4.debug(TAG, "onItemMoved fromPosition:" + fromPosition + ";toPosition:" + toPosition);
        moveToastShown = false;
        // Submits a TaskRunnable4 to the shared TaskExecutor with the final position and this
        // adapter. No reordering work happens here after the drag ends.
        TaskExecutor.getInstance().execute(new TaskRunnable4(toPosition, 7, this));
    }

    /**
     * 用非空的列表替换搜索列表
     */
    public void replaceSearchList(ArrayList list) {
        // An empty list leaves the current searchList untouched. A null list throws on size().
        if (list.size() > 0) {
            if (searchList != null) {
                searchList.clear();
            }
            searchList.addAll(list);
        }
    }

    /**
     * 更新排序能力
     */
    public void updateMoveSupport(int size) {
        Logger4.debug(TAG, "updateMoveSupport size: " + size);
        // Example: size 2 disables moving, while size 0 or 1 enables it.
        if (size > 1) {
            dragHelper.setSupportMove(false);
        } else {
            dragHelper.setSupportMove(true);
        }

    }

    /**
     * 数据集长度
     */
    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is bound before the first setList.
        return items == null ? 0 : items.size();
    }

    /**
     * 获取对应位置id
     */
    @Override
    public long getItemId(int position) {
        // Must agree with setHasStableIds(true). Two entities with the same id would make
        // RecyclerView mix up their views.
        return ((WorkSpaceItemEntity) items.get(position)).id;
    }

    /**
     * 获取对应位置的类型
     */
    @Override
    public int getItemViewType(int position) {
        // A null entry or a null list yields type 0, which onCreateViewHolder maps to the document
        // layout.
        return items != null && items.get(position) != null
            ? ((WorkSpaceItemEntity) items.get(position)).item_type
            : 0;
    }

    /**
     * 绑定数据
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Logger4.debug(TAG, "onBindViewHolder " + position);
        // The cast requires every holder returned by onCreateViewHolder to be an
        // ItemBaseContentHolder.
        ItemBaseContentHolder holderT = (ItemBaseContentHolder) holder;
        WorkSpaceItemEntity item = (WorkSpaceItemEntity) items.get(position);
        if (item != null) {
            // The entity is stored on the row view so code handling that view can get the item
            // back.
            holder.itemView.setTag(item);
            boolean isExportItem = false;
            // Linear scan of the export list by uuid. The first match is enough.
            if (exportDataList != null && !exportDataList.isEmpty()) {
                for (ExportData exportDataItem : exportDataList) {
                    if (TextUtils.equals(exportDataItem.uuid, item.item_uuid)) {
                        isExportItem = true;
                        break;
                    }
                }
            }
            holderT.setName(item);
            holderT.setContent(item);
            if (holder.itemView instanceof CollectItemView) {
                if (holder instanceof ContentFolderHolder) {
                    ((CollectItemView) holder.itemView).setIsFolder(true);
                } else {
                    ((CollectItemView) holder.itemView).setIsFolder(false);
                }
                CollectItemView collectItemView = (CollectItemView) holder.itemView;
                // The check listener is detached while the checkbox is set up programmatically and
                // reattached below, so the state changes made during binding don't reach
                // checkListener.
                collectItemView.setCheckBoxListener(null);
                collectItemView.setEditMode(recyclerView.getEditModeStatus());
                collectItemView.setIsAllSelect(allSelected);
                // The checkbox view is looked up and cached on the item view only if no reference
                // is held yet.
                if (collectItemView.checkBox == null) {
                    collectItemView.checkBox = (HwCheckBox) collectItemView.findViewById(ViewIds.item_checkbox);
                }
                boolean editMode = collectItemView.editMode;
                if (collectItemView.checkBox == null) {
                    collectItemView.checkBox = (HwCheckBox) collectItemView.findViewById(ViewIds.item_checkbox);
                }
                collectItemView.editMode = editMode;
                // Leaving edit mode hides the box and clears both the flag and the checked state.
                if (editMode) {
                    collectItemView.checkBox.setVisibility(View.VISIBLE);
                } else {
                    collectItemView.checkBox.setVisibility(View.GONE);
                    collectItemView.checkedFlag = false;
                    collectItemView.checkBox.setChecked(false, false);
                }
                // Checked only in edit mode, and then if all-select is on or the item is in the
                // export list. With editMode false the result is false whatever allSelected is.
                boolean isSelected = (collectItemView.isAllSelect && collectItemView.editMode)
                    || (isExportItem && collectItemView.editMode);
                collectItemView.checkedFlag = isSelected;
                collectItemView.checkBox.setChecked(isSelected, false);
                collectItemView.updateOverlay(collectItemView.checkedFlag);
                collectItemView.setCheckBoxListener(checkListener);

                boolean checkBoxStatus = collectItemView.getCheckBoxStatus();
                //文件夹不支持批量选择
                if (item.item_type != 7) {
                    // Folders (type 7) are skipped. For every other row the shared selection lists
                    // are kept in step with the checkbox status read just above.
                    AbstractCollection positions = recyclerView.selectedPositions;
                    ArrayList entities = recyclerView.selectedItems;

                    if (checkBoxStatus) {
                        String uuid = item.item_uuid;
                        boolean isItemSelected = false;
                        // Adds the entity only if no entry with the same item_uuid is present. Its
                        // position is added only if not already there, so rebinding the same row
                        // creates no duplicates.
                        for (Object itemEntity : entities) {
                            if (TextUtils.equals(((WorkSpaceItemEntity) itemEntity).item_uuid, uuid)) {
                                isItemSelected = true;
                                break;
                            }
                        }
                        if (!isItemSelected) {
                            entities.add(item);
                            if (!positions.contains(position)) {
                                positions.add(position);
                            }
                        }
                    }
                    if (!checkBoxStatus) {
                        entities.remove(item);
                        // positions is a Collection, so the int boxes to an Integer and is removed
                        // by value, not by index.
                        positions.remove(position);
                    }
                }
                // These item types make the holder_name text visible. Other types keep whatever
                // visibility the holder set.
                if (item.item_type == 1 || item.item_type == 11
                    || item.item_type == 4 || item.item_type == 5
                    || item.item_type == 12 || item.item_type == 6
                    || item.item_type == 13 || item.item_type == 7
                    || item.item_type == 10) {
                    HwTextView tvName = (HwTextView) collectItemView.findViewById(ViewIds.holder_name);
                    tvName.setVisibility(View.VISIBLE);
                }

                // Folder rows show device type "3" when they hold content from another device and
                // no device type otherwise. Every other row shows its own device_type.
                if (getItemViewType(position) == 7) {
                    if (item.has_other_device) {
                        collectItemView.showDeviceType("3");
                    } else {
                        collectItemView.showDeviceType(null);
                    }
                } else {
                    collectItemView.showDeviceType(item.device_type);
                }

            }
        }
        if (dragListener != null) {
            // The drag listener is put on each bound row.
            holder.itemView.setOnDragListener(dragListener);
            if (dragListener instanceof RecyclerView.OnScrollListener) {
                // Removing before adding keeps a single scroll-listener registration, even though
                // this runs on every bind.
                recyclerView.removeOnScrollListener((RecyclerView.OnScrollListener) dragListener);
                recyclerView.addOnScrollListener((RecyclerView.OnScrollListener) dragListener);
            }
        }
    }

    /**
     * 视图绑定控件
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Logger4.debug(TAG, "onCreateViewHolder viewType = " + viewType);
        Context context = this.context;
        RecyclerView.ViewHolder holder;
        View view;
        // The default case sits in the middle of the switch but still applies only to values no
        // case lists, and it inflates the empty layout. Types 2 and 9 share PictureViewHolder with
        // different layouts, and types 6, 13 and 14 share TextViewHolder3.
        switch (viewType) {
            case 17:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_memory, parent, false);
                holder = new MemoryViewHolder(view);
                break;
            case 0:
            case 1:
            case 4:
            case 11:
            case 18:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_document, parent, false);
                holder = new DocumentViewHolder(view);
                break;
            case 5:
            case 12:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_offline_web, parent, false);
                holder = new OfflineWebCardHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_picture, parent, false);
                holder = new PictureViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_video, parent, false);
                holder = new WorkSpaceItemViewHolder(view);
                break;
            case 14:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_text_videoexcerpt, parent, false);
                holder = new TextViewHolder3(view);
                break;
            case 8:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_video_record, parent, false);
                holder = new VideoRecordHolder(view);
                break;
            case 7:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_folder_horizontal, parent, false);
                holder = new ContentFolderHolder(view);
                break;
            case 6:
            case 13:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_text, parent, false);
                holder = new TextViewHolder3(view);
                break;
            case 10:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_rich_text_note, parent, false);
                holder = new RichTextNoteHolder(view);
                break;
            default:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_empty, parent, false);
                holder = new WorkSpaceItemHolder(view);
                break;
            case 9:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_global_comments, parent, false);
                holder = new PictureViewHolder(view);
                break;
            case 16:
                view = LayoutInflater.from(context).inflate(LayoutIds.ws_item_default_guide, parent, false);
                holder = new DefaultGuideHolder(view);
                break;
        }
        return holder;
    }

    /**
     * 视图绑定窗口
     */
    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        Logger4.debug(TAG, "FullScreenAdapter holder onViewAttachedToWindow ");
        // RxSource is passed the row view each time a holder is attached to the window.
        RxSource.onViewAttached(holder.itemView);
    }

    /**
     * 当checkbox状态变化后调用该方法
     *
     */
    public void setCheckListener(CompoundButton.OnCheckedChangeListener listener) {
        // Used at the next bind. Rows already bound keep their earlier listener until they are
        // rebound.
        this.checkListener = listener;
    }

    /**
     * 设置拖拽事件
     */
    public void setDragAndDropListener(View.OnDragListener dragAndDropListener) {
        // Stored first, so rows bound later get this listener even when the return below skips the
        // extra targets.
        this.dragListener = dragAndDropListener;
        // 设置拖拽的监听，
        if (dragAndDropListener == null || !(dragAndDropListener instanceof ItemDragHelper) || recyclerView == null) {
            return;
        }
        ItemDragHelper helper = (ItemDragHelper) dragAndDropListener;
        // Each area is found by tag under the root view. Any area that isn't in the hierarchy is
        // skipped.
        Optional.<View>ofNullable(recyclerView.getRootView().findViewWithTag("move_to_last_area"))
            .ifPresent(view -> view.setOnDragListener(helper));
        Optional.<View>ofNullable(recyclerView.getRootView().findViewWithTag("auto_scroll_up_area"))
            .ifPresent(view -> view.setOnDragListener(helper));
        Optional.<View>ofNullable(recyclerView.getRootView().findViewWithTag("auto_scroll_down_area"))
            .ifPresent(view -> view.setOnDragListener(helper));
    }

    /**
     * Keeps the current selection, folder children included, as the list that a drag or merge
     * carries (searchList).
     */
    public void setSelectedItemsList(List<ExportData> selectedList) {
        // Cleared before the null check, so passing null empties the list.
        searchList.clear();
        if (selectedList != null) {
            searchList.addAll(selectedList);
        }
    }

    /**
     * 更新列表
     */
    public void setList(List list) {
        Logger4.debug(TAG, "setList mIsSearching = false, mList is null:" + (items == null));
        // On the first call the list is taken as is and fully refreshed, with no diff.
        if (items == null) {
            // The caller's list is kept by reference, not copied.
            items = list;
            notifyDataSetChanged();
            return;
        }
        DiffUtil.Callback diffCallback = new WorkSpaceItemDiffCallback(this.items, list);
        // Moves are not detected (false), so a reordered item shows up as a remove plus an insert.
        DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(diffCallback, false);
        // A snapshot of the old rows is taken before items is replaced and handed to the update
        // callback. items is replaced before dispatch, so binds triggered by the updates read the
        // new list.
        ArrayList oldItems = new ArrayList(items);
        items = list;
        diffResult.dispatchUpdatesTo(new FullScreenAdapterUpdateCallback(this, recyclerView, oldItems));
    }
}
