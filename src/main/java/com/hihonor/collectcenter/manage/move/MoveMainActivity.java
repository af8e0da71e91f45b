/*
 * Shows a bottom sheet where the user picks where the items passed in the launching Intent should
 * be moved, and previews the first of those items. onCreate reads the Intent extras first, because
 * initData needs folderItemUuid and themeContext to build the target rows. Those rows go into the
 * items list, which the adapter holds by reference. Creating a new target goes through onError: it
 * inserts a row, rebuilds items, moves every passed item into the new row in one database
 * transaction, and finishes with result 10. The same result code is set when the adapter's
 * listener finishes the screen.
 */
package com.hihonor.collectcenter.manage.move;

import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.OnActivityListener;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionClickListener3;
import unnamed.AppUtils;
import unnamed.AppUtils3;
import unnamed.BitmapUtils2;
import unnamed.CallbackObserver;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import unnamed.CollectCenterUtils;
import unnamed.CommonUtilMethod;
import unnamed.CursorUtil;
import unnamed.DisplayUtils;
import unnamed.DisposableHelper;
import unnamed.DocTypes;
import unnamed.DrawableResourceIds;
import unnamed.EventBus;
import unnamed.ExportData;
import unnamed.FinishClickListener;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import unnamed.LayoutIds;
import unnamed.Listener;
import unnamed.Logger4;
import unnamed.MoveItemInfo;
import unnamed.CheckableItem;
import unnamed.MoveSelectionClickListener;
import unnamed.MoveTargetAdapter;
import unnamed.PwsDeviceRecord;
import unnamed.RenameDialog;
import androidx.room.RoomDatabase;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import unnamed.SheetCollapseListener;
import unnamed.RoomSQLiteQuery;
import unnamed.StringResIds;
import unnamed.StringResources2;
import unnamed.StringUtil2;
import unnamed.SystemUtils;
import unnamed.TaskRunner;
import org.jsoup.helper.Validate;
import unnamed.ViewIds;
import unnamed.WorkSpaceDao_Impl;
import unnamed.WorkSpaceItemDaoImpl;
import unnamed.WorkSpaceItemRepository;
import unnamed.WorkSpaceViewModel;

import com.bumptech.glide.RequestBuilder;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Collector;
import org.jsoup.select.Evaluator;
import org.jsoup.select.QueryParser;
/**
 * Implements Listener so it can receive the dialog callbacks. The same instance is passed to
 * RenameDialog as its listener and to the adapter through setCallback.
 */
public class MoveMainActivity extends BaseActivity implements Listener {

    /**
     * adapter
     */
    public MoveTargetAdapter adapter;

    /**
     * recycler view
     */
    public HwRecyclerView recyclerView;

    /**
     * folder data: uuid -> list <children uuid>
     */
    public HashMap folderData;

    /**
     * normal data (not in folder)
     */
    public List normalData;

    /**
     * uuid of the current folder, null at top level
     */
    public String folderItemUuid;

    /**
     * Zero, used both as the initial folder_count of a new item and as every padding value that
     * onResume clears.
     */
    public static final int NOT_SET;

    static {
        NOT_SET = 0;
    }

    /**
     * First selected folder entry from the "folderData" Intent extra. It is only consulted when
     * firstNormalData is null: by onError to decide sub_item_type, and by onCreate to choose the
     * previewed item.
     */
    public ExportData firstFolderData;

    /**
     * First selected non-folder entry from the Intent. It takes priority over firstFolderData
     * wherever both are checked.
     */
    public ExportData firstNormalData;

    /**
     * Dialog-themed context, built in onCreate before anything else. It must exist before initData
     * runs, because initData reads the app name through it.
     */
    public ContextThemeWrapper themeContext;

    public HwBottomSheet bottomSheet;

    public HwButton closeButton;

    public HwButton createFolderButton;

    public HwButton confirmButton;
    public RelativeLayout createFolderArea;
    public RelativeLayout confirmButtonArea;

    /**
     * Rows of the target list. The adapter is given this same list object in onCreate, so clearing
     * and refilling it here changes what the adapter shows once it is notified.
     */
    public final ArrayList items = new ArrayList();
    public CallbackObserver observer;

    /**
     * Passed to the adapter as its listener. It lets the adapter end this screen with the same
     * result code that moveDataToNewFolder sets.
     */
    public final MoveActivityListener activityListener;

    public MoveMainActivity() {
        new ArrayList<>();
        activityListener = new MoveActivityListener();
    }

    @Override
    public final void onSuccess() {
    }

    @Override
    public final void onError(final String str) {
        // Built before any check. It is only used when the name is free, so an early return
        // discards it without writing anything.
        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
        WorkSpaceItemDaoImpl itemDao = (WorkSpaceItemDaoImpl) (AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao());
        // Any existing item with exactly this name blocks creation. A short toast is
        // shown, the input is dropped and nothing is written.
        int sameNameCount = itemDao.countByName(str);
        if (sameNameCount != 0) {
            Toast.makeText(themeContext, StringResources2.rename_repetitive_warning, Toast.LENGTH_SHORT).show();
            return;
        }

        // str becomes the new row's name. Its uniqueness was already checked against all existing
        // names.
        workSpaceItemEntity.item_name = str;
        WorkSpaceDao_Impl workSpaceDao = (WorkSpaceDao_Impl) (AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceDao());
        PwsDeviceRecord currentWorkSpace = workSpaceDao.getCurrentWorkSpace();
        // With no current workspace record, the new row is stored with an empty workspace uuid
        // instead of null.
        if (currentWorkSpace == null) {
            workSpaceItemEntity.pws_uuid = "";
        } else {
            workSpaceItemEntity.pws_uuid = currentWorkSpace.pws_uuid;
        }
        // Type 7 is the same item_type that initData queries, so the new row appears among the
        // move targets as soon as items is rebuilt below.
        workSpaceItemEntity.item_type = 7;
        workSpaceItemEntity.folder_count = NOT_SET;
        // sub_item_type is set to 4 only when the reference item's from_type is in the special
        // set. The reference is firstNormalData when present, otherwise firstFolderData. When both
        // are null, the error is logged and the entity keeps whatever sub_item_type its
        // constructor gave it.
        if (firstNormalData != null) {
            if (DocTypes.getSpecialFromTypes().contains(firstNormalData.from_type)) {
                workSpaceItemEntity.sub_item_type = 4;
            }
        } else if (firstFolderData == null) {
            Logger4.error("MoveMainActivity", "onEditDialogBtnPositive cannot find file info.");
        } else {
            if (DocTypes.getSpecialFromTypes().contains(firstFolderData.from_type)) {
                workSpaceItemEntity.sub_item_type = 4;
            }
        }

        final WorkSpaceItemRepository workSpaceRespository = WorkSpaceItemRepository.defaultInstance;
        // Fails with NullPointerException if the repository's default instance was never created.
        // This stops the insert before anything is written.
        Objects.requireNonNull(workSpaceRespository);
        WorkSpaceItemRepository.insertItem(workSpaceItemEntity);
        CommonUtilMethod.checkInsertDataTypeAndNotify(workSpaceItemEntity);
        // initData only appends to items. Without this clear, the header row and every target
        // would appear twice after the refresh.
        items.clear();
        initData();
        adapter.notifyDataSetChanged();

        // The move runs after the list refresh. The new row is already stored at this point, so
        // the transaction can attach the children to it.
        moveDataToNewFolder(workSpaceItemEntity);

        // finish() inside moveDataToNewFolder only schedules closing, so this broadcast of -1 on
        // the select-mode key still runs afterwards.
        EventBus.get("key_quite_mu_select_mode").post(-1);
    }

    /**
     * Gathers the uuids of everything being moved, then hands them with the new entity to a
     * TaskRunner that the database runs as one transaction, and closes the screen. A null entity
     * only logs and leaves the screen open.
     */
    private void moveDataToNewFolder(final WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity == null) {
            Logger4.error("MoveMainActivity", "moveDataToNewFolder failed as folderEntity is null");
            return;
        }

        // hashSet collects child uuids from every folder entry plus each normalData entry.
        // hashSet2 collects the folder keys themselves. Using sets means a uuid listed twice is
        // passed only once.
        final HashSet hashSet = new HashSet();
        final HashSet hashSet2 = new HashSet();
        HashMap hashMap = folderData;
        if (hashMap != null && hashMap.size() > 0) {
            Iterator it = folderData.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry entry = (Map.Entry) it.next();
                String str = (String) entry.getKey();
                // A folder entry whose key equals the new item's uuid is skipped entirely: neither
                // its children nor the key itself is collected. Example: with entries {A:[x,y],
                // B:[z]} and normalData [w], hashSet ends as {x,y,z,w} and hashSet2 as {A,B}.
                if (!str.equals(workSpaceItemEntity.item_uuid)) {
                    ArrayList arrayList2 = (ArrayList) entry.getValue();
                    for (int i = 0; i < arrayList2.size(); i++) {
                        hashSet.add(arrayList2.get(i));
                    }
                    hashSet2.add(str);
                }
            }
        }
        List list = normalData;
        if (list != null && list.size() > 0) {
            for (int i = 0; i < normalData.size(); i++) {
                hashSet.add(normalData.get(i));
            }
        }

        AppDatabase instance = AppDatabase.getInstance(CollectCenterApplication.baseInstance);
        // The runner receives this activity, the new entity and both sets. runInTransaction then
        // executes it inside a single database transaction, so the rows are committed together.
        TaskRunner taskRunner = new TaskRunner((Object)this, (Object)workSpaceItemEntity, (Object)hashSet, (Object)hashSet2,1);
        instance.runInTransaction(taskRunner);
        // Result 10 is the same code MoveActivityListener sets, so the caller sees one outcome
        // code whichever way the move finishes.
        setResult(10);
        finish();
    }

    /**
     * Clears the check state of rows that currently have a bound view holder. It walks positions
     * up to the adapter's item count and skips positions the RecyclerView returns no holder for,
     * such as rows not laid out.
     */
    public final void uncheckAllItems() {
        if (recyclerView != null) {
            MoveTargetAdapter moveTargetAdapter = this.adapter;
            if (moveTargetAdapter != null) {
                int size = moveTargetAdapter.items.size();
                for (int position = 0; position < size; position++) {
                    // The cast assumes every view holder this adapter creates implements
                    // CheckableItem.
                    CheckableItem holder = (CheckableItem) recyclerView.findViewHolderForLayoutPosition(position);
                    if (holder != null) {
                        holder.setChecked(false);
                    }
                }
            }
        }
    }

    /**
     * Handed to the adapter, which can call back to end the screen. closeLoading does nothing
     * here.
     */
    private final class MoveActivityListener implements OnActivityListener {
        @Override
        public final void onFinishActivity() {
            // Sets result 10 before finishing, as moveDataToNewFolder does.
            setResult(10);
            MoveMainActivity.this.finish();
        }

        @Override
        public final void closeLoading() {

        }
    }

    /**
     * Loads the folders that can be chosen as move target.
     */
    public final void initData() {
        // Runs the workspace_item query directly and maps each row into an entity. It then appends
        // one header row plus one row per eligible target to items. Callers must clear items
        // first, as onError does, because nothing here clears it.
        List list;
        WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();
        workSpaceItemDaoImpl.getClass();
        // Two parameters: the required item_type, and the sub_item_type to exclude. Hidden and
        // deleted rows are filtered in SQL, and rows come back with pinned ones first, then by
        // position, highest first.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(2, "SELECT * FROM workspace_item WHERE item_type = ? AND hide == 0 AND sub_item_type != ? AND is_delete = 0 ORDER BY pinned_top DESC, position DESC");
        // Binds item_type = 7 and sub_item_type != 1. These are the same type value onError
        // writes, which is why a newly created row shows up after the refresh.
        query.bindLong(1, 7);
        query.bindLong(2, 1);
        RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
        // Room requires that this blocking query is not issued from inside a suspending
        // transaction. The call fails fast instead of risking a deadlock.
        roomDatabase.assertNotSuspendingTransaction();
        Cursor queryCursor = AppUtils.queryCursor(roomDatabase, query);
        try {
            // Column indexes are looked up by name once, before the loop. A missing column throws
            // here, and the finally block still closes the cursor and releases the query.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(queryCursor, "_id");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(queryCursor, "uuid");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(queryCursor, "pws_uuid");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_type");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(queryCursor, "sub_item_type");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(queryCursor, "item_name");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(queryCursor, "parent_uuid");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(queryCursor, "position");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(queryCursor, "folder_count");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(queryCursor, "path");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(queryCursor, "uri");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(queryCursor, "text");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(queryCursor, "update_time");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_type");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_pkg");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_desc");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hashcode");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(queryCursor, "exist");
            int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(queryCursor, "mark");
            int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(queryCursor, "is_delete");
            int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(queryCursor, "status");
            int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(queryCursor, "device_udid");
            int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail");
            int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(queryCursor, "thumbnail2");
            int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(queryCursor, "dirty");
            int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(queryCursor, "index_time");
            int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(queryCursor, "pinned_top");
            int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(queryCursor, "hide");
            int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(queryCursor, "note_uuid");
            int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(queryCursor, "ratio");
            int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(queryCursor, "extra_json");
            int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(queryCursor, "has_note");
            int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(queryCursor, "create_time");
            int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(queryCursor, "from_activity");
            int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(queryCursor, "category");
            int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(queryCursor, "label");
            int columnIndexOrThrow37 = CursorUtil.getColumnIndexOrThrow(queryCursor, "request_collection");
            int columnIndexOrThrow38 = CursorUtil.getColumnIndexOrThrow(queryCursor, "rawUserData");
            int columnIndexOrThrow39 = CursorUtil.getColumnIndexOrThrow(queryCursor, "relateUuid");
            int columnIndexOrThrow40 = CursorUtil.getColumnIndexOrThrow(queryCursor, "bills");
            int columnIndexOrThrow41 = CursorUtil.getColumnIndexOrThrow(queryCursor, "struct_info");
            int columnIndexOrThrow42 = CursorUtil.getColumnIndexOrThrow(queryCursor, "app_uid");
            // Pre-sizes the list to the cursor's row count so adding rows never has to grow it.
            int count = queryCursor.getCount();
            list = new ArrayList<>(count);
            while (queryCursor.moveToNext()) {
                WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                workSpaceItemEntity.id = queryCursor.getLong(columnIndexOrThrow);
                // Nullable text columns are copied as null when the cell is SQL NULL. Numeric
                // columns are read directly with getInt, getLong or getFloat, which give 0 for
                // NULL cells on SQLite cursors.
                if (queryCursor.isNull(columnIndexOrThrow2)) {
                    workSpaceItemEntity.item_uuid = null;
                } else {
                    workSpaceItemEntity.item_uuid = queryCursor.getString(columnIndexOrThrow2);
                }
                if (queryCursor.isNull(columnIndexOrThrow3)) {
                    workSpaceItemEntity.pws_uuid = null;
                } else {
                    workSpaceItemEntity.pws_uuid = queryCursor.getString(columnIndexOrThrow3);
                }
                workSpaceItemEntity.item_type = queryCursor.getInt(columnIndexOrThrow4);
                workSpaceItemEntity.sub_item_type = queryCursor.getInt(columnIndexOrThrow5);
                if (queryCursor.isNull(columnIndexOrThrow6)) {
                    workSpaceItemEntity.item_name = null;
                } else {
                    workSpaceItemEntity.item_name = queryCursor.getString(columnIndexOrThrow6);
                }
                if (queryCursor.isNull(columnIndexOrThrow7)) {
                    workSpaceItemEntity.parent_uuid = null;
                } else {
                    workSpaceItemEntity.parent_uuid = queryCursor.getString(columnIndexOrThrow7);
                }
                workSpaceItemEntity.position = queryCursor.getLong(columnIndexOrThrow8);
                workSpaceItemEntity.folder_count = queryCursor.getInt(columnIndexOrThrow9);
                if (queryCursor.isNull(columnIndexOrThrow10)) {
                    workSpaceItemEntity.path = null;
                } else {
                    workSpaceItemEntity.path = queryCursor.getString(columnIndexOrThrow10);
                }
                if (queryCursor.isNull(columnIndexOrThrow11)) {
                    workSpaceItemEntity.uri = null;
                } else {
                    workSpaceItemEntity.uri = queryCursor.getString(columnIndexOrThrow11);
                }
                if (queryCursor.isNull(columnIndexOrThrow12)) {
                    workSpaceItemEntity.text = null;
                } else {
                    workSpaceItemEntity.text = queryCursor.getString(columnIndexOrThrow12);
                }
                workSpaceItemEntity.update_time = queryCursor.getLong(columnIndexOrThrow13);
                workSpaceItemEntity.from_type = queryCursor.getInt(columnIndexOrThrow14);
                if (queryCursor.isNull(columnIndexOrThrow15)) {
                    workSpaceItemEntity.from_pkg = null;
                } else {
                    workSpaceItemEntity.from_pkg = queryCursor.getString(columnIndexOrThrow15);
                }
                if (queryCursor.isNull(columnIndexOrThrow16)) {
                    workSpaceItemEntity.from_desc = null;
                } else {
                    workSpaceItemEntity.from_desc = queryCursor.getString(columnIndexOrThrow16);
                }
                if (queryCursor.isNull(columnIndexOrThrow17)) {
                    workSpaceItemEntity.hashcode = null;
                } else {
                    workSpaceItemEntity.hashcode = queryCursor.getString(columnIndexOrThrow17);
                }
                workSpaceItemEntity.exist = queryCursor.getInt(columnIndexOrThrow18);
                if (queryCursor.isNull(columnIndexOrThrow19)) {
                    workSpaceItemEntity.mark = null;
                } else {
                    workSpaceItemEntity.mark = queryCursor.getString(columnIndexOrThrow19);
                }
                workSpaceItemEntity.is_delete = queryCursor.getInt(columnIndexOrThrow20);
                workSpaceItemEntity.status = queryCursor.getInt(columnIndexOrThrow21);
                if (queryCursor.isNull(columnIndexOrThrow22)) {
                    workSpaceItemEntity.device_udid = null;
                } else {
                    workSpaceItemEntity.device_udid = queryCursor.getString(columnIndexOrThrow22);
                }
                if (queryCursor.isNull(columnIndexOrThrow23)) {
                    workSpaceItemEntity.thumbnail = null;
                } else {
                    workSpaceItemEntity.thumbnail = queryCursor.getString(columnIndexOrThrow23);
                }
                if (queryCursor.isNull(columnIndexOrThrow24)) {
                    workSpaceItemEntity.thumbnail2 = null;
                } else {
                    workSpaceItemEntity.thumbnail2 = queryCursor.getString(columnIndexOrThrow24);
                }
                workSpaceItemEntity.mDirty = queryCursor.getInt(columnIndexOrThrow25);
                workSpaceItemEntity.mIndexTime = queryCursor.getLong(columnIndexOrThrow26);
                workSpaceItemEntity.mPinnedTop = queryCursor.getLong(columnIndexOrThrow27);
                workSpaceItemEntity.mHide = queryCursor.getLong(columnIndexOrThrow28);
                if (queryCursor.isNull(columnIndexOrThrow29)) {
                    workSpaceItemEntity.note_uuid = null;
                } else {
                    workSpaceItemEntity.note_uuid = queryCursor.getString(columnIndexOrThrow29);
                }
                workSpaceItemEntity.ratio = queryCursor.getFloat(columnIndexOrThrow30);
                if (queryCursor.isNull(columnIndexOrThrow31)) {
                    workSpaceItemEntity.mExtraJson = null;
                } else {
                    workSpaceItemEntity.mExtraJson = queryCursor.getString(columnIndexOrThrow31);
                }
                workSpaceItemEntity.has_note = queryCursor.getInt(columnIndexOrThrow32);
                workSpaceItemEntity.create_time = queryCursor.getLong(columnIndexOrThrow33);
                if (queryCursor.isNull(columnIndexOrThrow34)) {
                    workSpaceItemEntity.from_activity = null;
                } else {
                    workSpaceItemEntity.from_activity = queryCursor.getString(columnIndexOrThrow34);
                }
                if (queryCursor.isNull(columnIndexOrThrow35)) {
                    workSpaceItemEntity.category = null;
                } else {
                    workSpaceItemEntity.category = queryCursor.getString(columnIndexOrThrow35);
                }
                if (queryCursor.isNull(columnIndexOrThrow36)) {
                    workSpaceItemEntity.label = null;
                } else {
                    workSpaceItemEntity.label = queryCursor.getString(columnIndexOrThrow36);
                }
                workSpaceItemEntity.request_collection = queryCursor.getInt(columnIndexOrThrow37);
                if (queryCursor.isNull(columnIndexOrThrow38)) {
                    workSpaceItemEntity.rawUserData = null;
                } else {
                    workSpaceItemEntity.rawUserData = queryCursor.getString(columnIndexOrThrow38);
                }
                if (queryCursor.isNull(columnIndexOrThrow39)) {
                    workSpaceItemEntity.relatedUuid = null;
                } else {
                    workSpaceItemEntity.relatedUuid = queryCursor.getString(columnIndexOrThrow39);
                }
                if (queryCursor.isNull(columnIndexOrThrow40)) {
                    workSpaceItemEntity.bills = null;
                } else {
                    workSpaceItemEntity.bills = queryCursor.getString(columnIndexOrThrow40);
                }
                if (queryCursor.isNull(columnIndexOrThrow41)) {
                    workSpaceItemEntity.struct_info = null;
                } else {
                    workSpaceItemEntity.struct_info = queryCursor.getString(columnIndexOrThrow41);
                }
                workSpaceItemEntity.app_uid = queryCursor.getInt(columnIndexOrThrow42);
                list.add(workSpaceItemEntity);
            }
        } finally {
            // Both resources are freed even if a mapping step throws. The query is released back
            // to Room's pool only after the cursor is closed.
            queryCursor.close();
            query.release();
        }
        // Inside a folder, the header is a type-3 row with the id "MoveToUp". At the top level, it
        // is a type-4 row whose first text is the app name. Both use the app name as their label
        // and the app icon.
        if (MoveMainActivity.this.folderItemUuid != null) {
            int i = DrawableResourceIds.icon_svg_public_app;
            String str = MoveMainActivity.this.themeContext.getString(StringResources2.app_name);
            MoveMainActivity.this.items.add(new MoveItemInfo(3, "MoveToUp", str, i));

        } else {
            int topIcon = DrawableResourceIds.icon_svg_public_app;
            String topTitle = MoveMainActivity.this.themeContext.getString(StringResources2.app_name);
            MoveMainActivity.this.items.add(new MoveItemInfo(4, topTitle, MoveMainActivity.this.themeContext.getString(StringResources2.app_name), topIcon));
        }
        Iterator it = list.iterator();
        while (it.hasNext()) {
            WorkSpaceItemEntity move = (WorkSpaceItemEntity) it.next();
            // The folder the items already sit in is left out of the targets. At the top level,
            // folderItemUuid is null, equals(null) is false, and every row is listed. Example:
            // with folderItemUuid "A" and rows A and B, items becomes the header followed by B.
            if (!move.item_uuid.equals(MoveMainActivity.this.folderItemUuid)) {
                int folderIcon = DrawableResourceIds.icon_svg_public_folder;
                MoveMainActivity.this.items.add(new MoveItemInfo(1, move.item_uuid, move.item_name, folderIcon));
            }
        }
    }

    /**
     * Order of sources: a stored source thumbnail wins. Next comes the icon of the app named by
     * "from_app_package_name" in from_desc. The unknown-file icon is used when that icon is null,
     * or when from_desc is null, not valid JSON or lacks the key (getString throws JSONException).
     */
    public final void loadThumbnail(WorkSpaceItemEntity workSpaceItemEntity, HwImageView hwImageView) {
        // A null image view makes the call a no-op. No thumbnail is decoded and no JSON is parsed.
        if (hwImageView == null) {
            return;
        }
        // The stored thumbnail string is decoded into a Bitmap on each call and shown directly,
        // with no Glide transformation.
        if (workSpaceItemEntity.getSourceThumbnail() != null) {
            hwImageView.setImageBitmap(BitmapUtils2.stringToBitmap(workSpaceItemEntity.getSourceThumbnail()));
            return;
        }
        try {
            Bitmap appIconBitmapByPackage = CommonUtilMethod.getAppIconBitmapByPackage(new JSONObject(workSpaceItemEntity.from_desc).getString("from_app_package_name"));
            if (appIconBitmapByPackage != null) {
                hwImageView.setImageBitmap(appIconBitmapByPackage);
            } else {
                hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            }
        } catch (JSONException | NullPointerException e) {
            hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
        }
    }

    /**
     * 设置确定按钮是否可用
     */
    public final void setConfirmEnabled(boolean enabled) {
        // Both the area and the button must already be inflated, so calls before onCreate has
        // bound them do nothing. Only the area's enabled flag changes, and the area carries the
        // click listener. The button only swaps between the normal and disabled confirm drawables.
        RelativeLayout relativeLayout = this.confirmButtonArea;
        if (relativeLayout != null && this.confirmButton != null) {
            relativeLayout.setEnabled(enabled);
            this.confirmButton.setBackground(this.themeContext.getDrawable(enabled ? DrawableResourceIds.icon_svg_public_comfirm : DrawableResourceIds.icon_svg_public_comfirm_disable));
        }
    }

    /**
     * Inflates the picture-style preview, shows the extra layers for moveCount, chooses an image
     * source by item_type, then replaces whatever the frame held. In onCreate it serves types 0,
     * 2, 3, 8, 9 and 11, plus any type the switch does not list, such as 17.
     */
    public final void showPictureOverlap(FrameLayout frameLayout, WorkSpaceItemEntity workSpaceItemEntity, int moveCount) {
        View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_move_overlap_picture, null);
        HwTextView hwTextView = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer1);
        HwTextView hwTextView2 = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer2);
        HwImageView hwImageView = (HwImageView) inflate.findViewById(ViewIds.imageview_move_icon);
        // The stacked layers hint at the count: 1 shows no extra layer, 2 shows layer2, and 3 or
        // more show both.
        if (moveCount > 1) {
            hwTextView2.setVisibility(View.VISIBLE);
        }
        if (moveCount > 2) {
            hwTextView.setVisibility(View.VISIBLE);
        }
        // Type 17 decodes thumbnail2. Type 11 loads mSources when it is set. Every Glide load
        // crops to the view's center and rounds all four corners by 14 pixels, and uses the view's
        // current drawable as the placeholder.
        int itemType = workSpaceItemEntity.item_type;
        if (itemType == 5) {
            loadThumbnail(workSpaceItemEntity, hwImageView);
        } else if (itemType == 17) {
            Bitmap stringToBitmap = BitmapUtils2.stringToBitmap(workSpaceItemEntity.thumbnail2);
            RequestBuilder request = (RequestBuilder) ((RequestBuilder) Glide.with(this).load(stringToBitmap).placeholder(hwImageView.getDrawable())).transform(new CenterCrop(), new GranularRoundedCorners(14.0f, 14.0f, 14.0f, 14.0f));
            request.into(hwImageView);
        } else if (itemType == 11) {
            if (workSpaceItemEntity.mSources != null) {
                ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(workSpaceItemEntity.mSources).placeholder(hwImageView.getDrawable())).transform(new CenterCrop(), new GranularRoundedCorners(14.0f, 14.0f, 14.0f, 14.0f)))
                        .into(hwImageView);
            } else {
                hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            }
        } else if (TextUtils.isEmpty(workSpaceItemEntity.uri) || !TextUtils.isEmpty(workSpaceItemEntity.device_udid)) {
            String thumbnail = workSpaceItemEntity.getThumbnail();
            if (!TextUtils.isEmpty(thumbnail)) {
                Bitmap stringToBitmap2 = BitmapUtils2.stringToBitmap(thumbnail);
                // Unlike the type 11 and 17 loads, this load and the uri load set an error
                // drawable. A failed decode or fetch shows the unknown-file icon instead of
                // leaving the placeholder.
                RequestBuilder request2 = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(stringToBitmap2).placeholder(hwImageView.getDrawable())).error(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local))).transform(new CenterCrop(), new GranularRoundedCorners(14.0f, 14.0f, 14.0f, 14.0f));
                request2.into(hwImageView);
            } else {
                hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            }
        } else {
            RequestBuilder request3 = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(hwImageView).load(workSpaceItemEntity.uri).placeholder(hwImageView.getDrawable())).error(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local))).transform(new CenterCrop(), new GranularRoundedCorners(14.0f, 14.0f, 14.0f, 14.0f));
            request3.into(hwImageView);
        }
        // Clearing the frame first keeps only one preview in it, even if this method runs again on
        // the same frame.
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }

    /**
     * Text variant of the preview, with the same layer rule as the picture one: 1 shows no extra
     * layer, 2 shows layer2, and 3 or more show both.
     */
    public final void showTextOverlap(FrameLayout frameLayout, String str, int moveCount) {
        View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_move_overlap_txt, null);
        HwTextView hwTextView = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer1);
        HwTextView hwTextView2 = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer2);
        HwTextView hwTextView3 = (HwTextView) inflate.findViewById(ViewIds.textview_move_text);
        if (moveCount > 1) {
            hwTextView2.setVisibility(View.VISIBLE);
        }
        if (moveCount > 2) {
            hwTextView.setVisibility(View.VISIBLE);
        }
        // A null or empty string leaves the layout's own text in place instead of blanking it.
        if (!TextUtils.isEmpty(str)) {
            hwTextView3.setText(str);
        }
        frameLayout.removeAllViews();
        frameLayout.addView(inflate);
    }

    /**
     * Navigation bar handling is reapplied after every configuration change, for example after a
     * rotation, since the bar's position or size can differ.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateNavigationBarForE2E();
    }

    /**
     * The order of steps matters here. The theme context and Intent extras are read before
     * initData, the adapter receives the filled items list, and the confirm area starts disabled.
     * The preview of the first selected item is built last.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Logger4.info("MoveMainActivity", "onCreate");
        this.themeContext = new ContextThemeWrapper(this, getResources().getIdentifier("androidhnext:style/Theme.Magic.Dialog.Alert", null, null));
        // A window feature request has to come before setContentView, which is why it precedes the
        // layout inflation here.
        requestWindowFeature(1);
        SystemUtils.enableCutoutMode(this);
        setContentView(LayoutIds.layout_move_main);
        // Each extra may be absent, in which case the field stays null. onError and
        // moveDataToNewFolder check for null before using these fields.
        this.folderData = (HashMap) AppUtils3.safeGetSerializableExtra(getIntent(), "folderData");
        this.normalData = (List) AppUtils3.safeGetSerializableExtra(getIntent(), "normalData");
        this.firstFolderData = (ExportData) AppUtils3.safeGetSerializableExtra(getIntent(), "firstFolderData");
        this.firstNormalData = (ExportData) AppUtils3.safeGetSerializableExtra(getIntent(), "firstNormalData");
        // Number of items being moved, 0 when the extra is missing. It drives the item count text
        // and the stacked preview layers.
        int safeGetIntExtra = AppUtils3.safeGetIntExtra(getIntent(), "moveCount", 0);
        ((HwTextView) findViewById(ViewIds.title)).setText(getString(StringResources2.move_to));
        // Read before initData, which uses it to pick the header row and to leave the current
        // folder out of the targets.
        this.folderItemUuid = AppUtils3.safeGetStringExtra(getIntent(), "folderItemUuid");
        initData();
        this.recyclerView = (HwRecyclerView) findViewById(ViewIds.file_type_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        MoveTargetAdapter moveTargetAdapter = new MoveTargetAdapter();
        moveTargetAdapter.activity = this;
        // The adapter shares the items list and gets folderData, normalData and folderItemUuid as
        // they were read from the Intent. These are not copies, so later changes to the fields'
        // contents reach the adapter.
        moveTargetAdapter.items = this.items;
        moveTargetAdapter.groups = this.folderData;
        moveTargetAdapter.list = this.normalData;
        moveTargetAdapter.title = this.folderItemUuid;
        moveTargetAdapter.listener = this.activityListener;
        this.adapter = moveTargetAdapter;
        moveTargetAdapter.setCallback(this);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.enableOverScroll(false);
        this.bottomSheet = (HwBottomSheet) findViewById(ViewIds.bottom_sheet_main);
        this.bottomSheet.setDragViewBlurFlags(this, getWindow().getAttributes());
        this.bottomSheet.setAnimateWhenCreate(true);
        this.bottomSheet.setAnimateWhenExit(true);
        this.bottomSheet.setEnableKeyboardListen(false);
        this.bottomSheet.setIsShrinkToBottom(true);
        // Shrinks to the bottom and animates on enter and exit. Collapse events go to a listener
        // bound to this activity.
        this.bottomSheet.addSheetSlideListener(new SheetCollapseListener(this));
        updateNavigationBarForE2E();
        this.closeButton = (HwButton) findViewById(ViewIds.close_button);
        this.closeButton.setBackground(this.themeContext.getDrawable(DrawableResourceIds.icon_svg_public_cancel));
        this.closeButton.setContentDescription(getString(StringResources2.cancel));
        this.createFolderButton = (HwButton) findViewById(ViewIds.create_folder_button);
        this.createFolderButton.setBackground(this.themeContext.getDrawable(DrawableResourceIds.svg_hidisk_create_folder));
        this.createFolderButton.setContentDescription(getString(StringResources2.create_new_group));
        this.confirmButton = (HwButton) findViewById(ViewIds.confirm_button);
        // The confirm button starts with the disabled drawable to match the disabled area below.
        // setConfirmEnabled(true) switches both.
        this.confirmButton.setBackground(this.themeContext.getDrawable(DrawableResourceIds.icon_svg_public_comfirm_disable));
        this.confirmButton.setContentDescription(getString(android.R.string.ok));
        ((RelativeLayout) findViewById(ViewIds.close_area)).setOnClickListener(new FinishClickListener(this));
        this.createFolderArea = (RelativeLayout) findViewById(ViewIds.create_folder_area);
        // The dialog reports back to this activity, so the name the user enters arrives in
        // onError. The create-folder area opens this dialog through its click listener.
        final RenameDialog renameDialog = new RenameDialog(this, StringResources2.create_new_group, this);
        this.createFolderArea.setOnClickListener(new ActionClickListener3(16, this, renameDialog));
        this.confirmButtonArea = (RelativeLayout) findViewById(ViewIds.confirm_button_area);
        // The confirm area stays disabled until setConfirmEnabled(true) is called, so
        // MoveSelectionClickListener cannot fire before a choice is made.
        this.confirmButtonArea.setEnabled(false);
        this.confirmButtonArea.setOnClickListener(new MoveSelectionClickListener(this));
        String selectedUuid = "";
        String selectedName = selectedUuid;
        // The preview uses firstNormalData when present, otherwise firstFolderData. If neither
        // exists, the error is logged and the uuid and name stay as the empty initial value.
        ExportData firstNormal = this.firstNormalData;
        if (firstNormal != null) {
            selectedUuid = firstNormal.uuid;
            selectedName = firstNormal.item_name;
        } else {
            ExportData firstFolderData = this.firstFolderData;
            if (firstFolderData != null) {
                selectedUuid = firstFolderData.uuid;
                selectedName = firstFolderData.item_name;
            } else {
                Logger4.error("MoveMainActivity", "initSelecedFileInfo cannot find file info.");
            }
        }
        ((HwTextView) findViewById(ViewIds.file_info_title)).setText(selectedName);
        // The previewed item is looked up by uuid. The preview below is built only when this
        // lookup returns an entity and the frame exists.
        WorkSpaceItemEntity workSpaceItemEntity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).findByUuid(selectedUuid);
        ((HwTextView) findViewById(ViewIds.file_info_size)).setText(this.themeContext.getResources().getQuantityString(StringResIds.items_total_value, safeGetIntExtra, safeGetIntExtra));
        FrameLayout frameLayout = (FrameLayout) findViewById(ViewIds.fl_file_icon);
        if (frameLayout != null && workSpaceItemEntity != null) {
            new WorkSpaceViewModel();
            // updateSources works on a one-element list. If it leaves the list empty, the entity
            // from the lookup is used instead of index 0.
            ArrayList localFiles = new ArrayList<>();
            localFiles.add(workSpaceItemEntity);
            WorkSpaceViewModel.updateSources(localFiles);
            WorkSpaceItemEntity localFile = localFiles.size() > 0 ? (WorkSpaceItemEntity) localFiles.get(0) : workSpaceItemEntity;
            switch (localFile.item_type) {
                case 0:
                case 2:
                case 3:
                case 8:
                case 9:
                case 11:
                    showPictureOverlap(frameLayout, localFile, safeGetIntExtra);
                    break;
                case 1:
                case 4:
                case 5:
                case 10:
                case 12:
                case 16:
                    // Document-style preview, built inline with the same stacked-layer rule as the
                    // other previews. Type 5 uses loadThumbnail; types 1, 4 and 12 use mSources or
                    // the unknown-file icon.
                    View inflate = LayoutInflater.from(this).inflate(LayoutIds.layout_move_overlap_doc, null);
                    HwTextView hwTextView = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer1);
                    HwTextView hwTextView2 = (HwTextView) inflate.findViewById(ViewIds.textview_move_layer2);
                    HwImageView hwImageView = (HwImageView) inflate.findViewById(ViewIds.imageview_move_icon);
                    if (safeGetIntExtra > 1) {
                        hwTextView2.setVisibility(View.VISIBLE);
                    }
                    if (safeGetIntExtra > 2) {
                        hwTextView.setVisibility(View.VISIBLE);
                    }
                    int itemType = localFile.item_type;
                    if (itemType == 5) {
                        loadThumbnail(localFile, hwImageView);
                    } else if (itemType == 10) {
                        // For type 10 the image comes from mSources, by runtime class: a String is
                        // loaded by Glide with center-outside downsampling and a crop, a Bitmap is
                        // set directly, and a GlobalAnnotation loads its thumbnail path. Anything
                        // else, including null, shows the rich-text note icon.
                        Object obj = localFile.mSources;
                        if (obj instanceof String) {
                            RequestBuilder request = Glide.with(hwImageView).load(localFile.mSources);
                            ((RequestBuilder) request.downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(new CenterCrop())).into(hwImageView);
                        } else if (obj instanceof Bitmap) {
                            hwImageView.setImageBitmap((Bitmap) obj);
                        } else if (obj instanceof GlobalAnnotation) {
                            Glide.with(this).load(((GlobalAnnotation) localFile.mSources).getThumbnailPath()).into(hwImageView);
                        } else {
                            hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.icon_rich_text_note));
                        }
                    } else if (itemType == 16) {
                        // Type 16 always shows the launcher icon, loaded through Glide with the
                        // view's current drawable as placeholder.
                        Drawable drawable = inflate.getResources().getDrawable(DrawableResourceIds.ic_launcher);
                        RequestBuilder request2 = ((RequestBuilder) Glide.with(hwImageView).load(drawable).placeholder(hwImageView.getDrawable()));
                        request2.into(hwImageView);
                    } else if (localFile.mSources != null) {
                        RequestBuilder request3 = ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(localFile.mSources).placeholder(hwImageView.getDrawable())).transform(new CenterCrop(), new GranularRoundedCorners(14.0f, 14.0f, 14.0f, 14.0f)));
                        request3.into(hwImageView);
                    } else {
                        hwImageView.setImageDrawable(getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
                    }
                    frameLayout.removeAllViews();
                    frameLayout.addView(inflate);
                    break;
                case 6:
                case 13:
                    showTextOverlap(frameLayout, localFile.text, safeGetIntExtra);
                    break;
                case 14:
                    // Type 14 stores HTML in text. The preview shows the text of the first h-text
                    // element, or an empty string when none matches. A null text stays null, so
                    // showTextOverlap keeps its default text.
                    String overlapText = null;
                    String html = localFile.text;
                    if (html != null) {
                        Document document = Jsoup.parse(html);
                        Validate.notEmpty("h-text");
                        Evaluator evaluator = QueryParser.parse("h-text");
                        Element element = Collector.findFirst(evaluator, document);
                        overlapText = element != null ? element.text() : "";
                    }
                    showTextOverlap(frameLayout, overlapText, safeGetIntExtra);
                    break;
                default:
                    // Unlisted types are logged and still get the picture preview. Its own
                    // branches handle type 17, among others.
                    Logger4.warn("MoveMainActivity", "loadImageSingle failed, invalid type:" + localFile.item_type);
                    showPictureOverlap(frameLayout, localFile, safeGetIntExtra);
                    break;
            }
        }
        // Zero for both animations turns off the window transition, leaving the bottom sheet's own
        // enter animation as the only motion.
        overridePendingTransition(0, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        CallbackObserver observer2 = this.observer;
        // Disposes the observer only if it exists and is still active, so a repeat disposal is
        // never attempted.
        if (observer2 != null && !observer2.isDisposed()) {
            DisposableHelper.dispose(this.observer);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        String str = CollectCenterUtils.MAGIC_OS_VERSION;
        // A nonzero navigation bar state or landscape mode clears all list padding. Otherwise, the
        // bottom padding equals the navigation bar height. Example: portrait with state 0 and a
        // bar of 120 pixels gives a bottom padding of 120.
        boolean navigationStateSet = DisplayUtils.getNavigationBarState(this) != 0;
        boolean isLandscape = CommonUtilMethod.isLandscape(this);
        if (navigationStateSet || isLandscape) {
            // Runs on every resume, so the padding follows the current navigation bar state and
            // orientation. It relies on recyclerView, which onCreate has already set.
            this.recyclerView.setPadding(NOT_SET, NOT_SET, NOT_SET, NOT_SET);
        } else {
            this.recyclerView.setPadding(NOT_SET, NOT_SET, NOT_SET, DisplayUtils.getNavigationBarHeight(this));
        }
    }
}
