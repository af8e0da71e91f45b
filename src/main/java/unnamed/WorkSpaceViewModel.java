/*
 * ViewModel for the workspace item list that fills in each WorkSpaceItemEntity's mSources display
 * value according to item_type and hands document queries to background tasks. The static
 * updateSources does most of the work: for folder items it reads up to three visible children from
 * Room, recurses into them, and records the folder's child count and whether a child carries a
 * device id. mSources holds different kinds of value depending on the type, such as drawable
 * resource ids, Bitmaps, a RoundedBitmapDrawable or a parsed GlobalAnnotation, so readers must
 * check what they get. The three query methods share one input guard and only queue a
 * CollectSaveTask on TaskExecutor with the shared repository.
 */
package unnamed;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Binder;
import android.text.TextUtils;
import android.util.Size;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.GlobalAnnotation;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.ProfileDeviceManager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class WorkSpaceViewModel extends ViewModel {
    /**
     * LiveData for the page; in this class it is only created, never posted to.
     */
    public final MutableLiveData pageBus;
    /**
     * Shared by every CollectSaveTask queued from the query methods; it is built with a
     * ResultCallback12 that is given this ViewModel.
     */
    public final WorkSpaceItemRepository repository;

    public WorkSpaceViewModel() {
        new MutableLiveData();
        pageBus = new MutableLiveData();
        repository = new WorkSpaceItemRepository(new ResultCallback12(this, 9));
        WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance)
                .workSpaceItemDao();
        // No bind arguments, hence the count of 0; it selects the uuids of items not marked
        // deleted.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT uuid FROM workspace_item WHERE is_delete = 0", 0);
        // Room's invalidation tracker re-runs WorkSpaceQueryTask whenever the workspace_item table
        // changes, for as long as the created LiveData is observed.
        dao.database.getInvalidationTracker()
                .createLiveData(new String[]{"workspace_item"}, new WorkSpaceQueryTask(dao, query, 15));
    }

    /**
     * Changes each entity in place and returns nothing; database reads and thumbnail loading
     * happen on the calling thread.
     */
    public static void updateSources(List<WorkSpaceItemEntity> entityList) {
        List<DeviceInfo> deviceInfoList = ProfileDeviceManager.getInstance(CollectCenterApplication.baseInstance).getOnlineDeviceInfoList();
        // A null device list only skips this per-entity device step; sources are still resolved
        // below.
        if (entityList != null && deviceInfoList != null) {
            // DispatchConsumer is built with the online device list and applied to every element,
            // null elements included.
            entityList.forEach(new DispatchConsumer(deviceInfoList, 21));
        } else {
            LogUtils.error("WorkSpaceViewModel", "data or deviceInfoList is null");
        }
        // Null or empty input ends here; for a null list the error has already been logged above.
        if (entityList == null || entityList.size() == 0) {
            return;
        }
        for (WorkSpaceItemEntity data : entityList) {
            // Null entries are skipped without logging.
            if (data == null) {
                continue;
            }
            int type = data.item_type;
            // Types 2, 3, 6 and 13 keep whatever mSources already held; every other branch
            // overwrites it.
            switch (type) {
                case 1:
                    // Stores an icon resource id chosen from sub_item_type, not a decoded image.
                    data.mSources = UiUtils.getDocumentIconResId(data.sub_item_type);
                    break;
                case 2:
                case 3:
                case 6:
                case 13:
                    break;
                case 12:
                    // Web URL items get a Bitmap built in updateWebUrlItemSource.
                    updateWebUrlItemSource(data);
                    break;
                case 4:
                    // Stores the audio icon resource id, as type 11 below stores the application
                    // icon id.
                    data.mSources = DrawableResourceIds.hidisk_icon_audio_grid_local;
                    break;
                case 5:
                case 10:
                    // Decodes the entity's source thumbnail string; type 8 below uses getThumbnail
                    // instead.
                    data.mSources = BitmapUtils2.stringToBitmap(data.getSourceThumbnail());
                    break;
                // Folder item: loads up to three visible children, resolves their sources, then
                // sets the folder's child list, count and device flag.
                case 7: {
                    WorkSpaceItemDaoImpl dao = (WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao();
                    // Two bind slots: slot 1 is the parent uuid and slot 2 the row limit; pinned
                    // rows come first, then higher position values.
                    RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                            "SELECT * FROM workspace_item WHERE parent_uuid = ? AND is_delete = 0 AND hide = 0 ORDER BY pinned_top DESC, position DESC LIMIT ?", 2);
                    // A null uuid binds NULL, and parent_uuid = NULL is never true in SQL, so such
                    // a folder gets no children.
                    if (data.item_uuid == null) {
                        query.bindNull(1);
                    } else {
                        query.bindString(1, data.item_uuid);
                    }
                    // A limit of 3, so childItems never holds more than three entries.
                    query.bindLong(2, 3);
                    RoomDatabase db = dao.database;
                    // Room check that throws if this blocking read is made inside a suspending
                    // transaction.
                    db.assertNotSuspendingTransaction();
                    Cursor cursor = AppUtils.queryCursor(db, query);
                    ArrayList<WorkSpaceItemEntity> childItems;
                    try {
                        // Column positions are looked up once before the loop; a missing column
                        // throws here, before any row is read.
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
                        int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
                        int pwsUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pws_uuid");
                        int itemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_type");
                        int subItemTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sub_item_type");
                        int itemNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "item_name");
                        int parentUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "parent_uuid");
                        int positionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "position");
                        int folderCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "folder_count");
                        int pathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "path");
                        int uriIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uri");
                        int textIndex = CursorUtil.getColumnIndexOrThrow(cursor, "text");
                        int updateTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "update_time");
                        int fromTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_type");
                        int fromPkgIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_pkg");
                        int fromDescIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_desc");
                        int hashcodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hashcode");
                        int existIndex = CursorUtil.getColumnIndexOrThrow(cursor, "exist");
                        int markIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mark");
                        int isDeleteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_delete");
                        int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
                        int deviceUdidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "device_udid");
                        int thumbnailIndex = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail");
                        int thumbnail2Index = CursorUtil.getColumnIndexOrThrow(cursor, "thumbnail2");
                        int dirtyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dirty");
                        int indexTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "index_time");
                        int pinnedTopIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pinned_top");
                        int hideIndex = CursorUtil.getColumnIndexOrThrow(cursor, "hide");
                        int noteUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "note_uuid");
                        int ratioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ratio");
                        int extraJsonIndex = CursorUtil.getColumnIndexOrThrow(cursor, "extra_json");
                        int hasNoteIndex = CursorUtil.getColumnIndexOrThrow(cursor, "has_note");
                        int createTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "create_time");
                        int fromActivityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "from_activity");
                        int categoryIndex = CursorUtil.getColumnIndexOrThrow(cursor, "category");
                        int labelIndex = CursorUtil.getColumnIndexOrThrow(cursor, "label");
                        int requestCollectionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "request_collection");
                        int rawUserDataIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rawUserData");
                        int relateUuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "relateUuid");
                        int billsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bills");
                        int structInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "struct_info");
                        int appUidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "app_uid");
                        // Sized from the cursor's row count, which the LIMIT keeps at three or
                        // fewer.
                        childItems = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            // Each row becomes a new entity; text columns are checked with isNull
                            // so that SQL NULL stays null, while numeric columns are read
                            // directly.
                            WorkSpaceItemEntity item = new WorkSpaceItemEntity();
                            item.id = cursor.getLong(idIndex);
                            item.item_uuid = cursor.isNull(uuidIndex) ? null : cursor.getString(uuidIndex);
                            item.pws_uuid = cursor.isNull(pwsUuidIndex) ? null : cursor.getString(pwsUuidIndex);
                            item.item_type = cursor.getInt(itemTypeIndex);
                            item.sub_item_type = cursor.getInt(subItemTypeIndex);
                            item.item_name = cursor.isNull(itemNameIndex) ? null : cursor.getString(itemNameIndex);
                            item.parent_uuid = cursor.isNull(parentUuidIndex) ? null : cursor.getString(parentUuidIndex);
                            item.position = cursor.getLong(positionIndex);
                            item.folder_count = cursor.getInt(folderCountIndex);
                            item.path = cursor.isNull(pathIndex) ? null : cursor.getString(pathIndex);
                            item.uri = cursor.isNull(uriIndex) ? null : cursor.getString(uriIndex);
                            item.text = cursor.isNull(textIndex) ? null : cursor.getString(textIndex);
                            item.update_time = cursor.getLong(updateTimeIndex);
                            item.from_type = cursor.getInt(fromTypeIndex);
                            item.from_pkg = cursor.isNull(fromPkgIndex) ? null : cursor.getString(fromPkgIndex);
                            item.from_desc = cursor.isNull(fromDescIndex) ? null : cursor.getString(fromDescIndex);
                            item.hashcode = cursor.isNull(hashcodeIndex) ? null : cursor.getString(hashcodeIndex);
                            item.exist = cursor.getInt(existIndex);
                            item.mark = cursor.isNull(markIndex) ? null : cursor.getString(markIndex);
                            item.is_delete = cursor.getInt(isDeleteIndex);
                            item.status = cursor.getInt(statusIndex);
                            item.device_udid = cursor.isNull(deviceUdidIndex) ? null : cursor.getString(deviceUdidIndex);
                            item.thumbnail = cursor.isNull(thumbnailIndex) ? null : cursor.getString(thumbnailIndex);
                            item.thumbnail2 = cursor.isNull(thumbnail2Index) ? null : cursor.getString(thumbnail2Index);
                            // The dirty, index_time, pinned_top and hide columns go into
                            // differently named m-prefixed fields.
                            item.mDirty = cursor.getInt(dirtyIndex);
                            item.mIndexTime = cursor.getLong(indexTimeIndex);
                            item.mPinnedTop = cursor.getLong(pinnedTopIndex);
                            item.mHide = cursor.getLong(hideIndex);
                            item.note_uuid = cursor.isNull(noteUuidIndex) ? null : cursor.getString(noteUuidIndex);
                            item.ratio = cursor.getFloat(ratioIndex);
                            item.mExtraJson = cursor.isNull(extraJsonIndex) ? null : cursor.getString(extraJsonIndex);
                            item.has_note = cursor.getInt(hasNoteIndex);
                            item.create_time = cursor.getLong(createTimeIndex);
                            item.from_activity = cursor.isNull(fromActivityIndex) ? null : cursor.getString(fromActivityIndex);
                            item.category = cursor.isNull(categoryIndex) ? null : cursor.getString(categoryIndex);
                            item.label = cursor.isNull(labelIndex) ? null : cursor.getString(labelIndex);
                            item.request_collection = cursor.getInt(requestCollectionIndex);
                            item.rawUserData = cursor.isNull(rawUserDataIndex) ? null : cursor.getString(rawUserDataIndex);
                            // The relateUuid column feeds the relatedUuid field.
                            item.relatedUuid = cursor.isNull(relateUuidIndex) ? null : cursor.getString(relateUuidIndex);
                            item.bills = cursor.isNull(billsIndex) ? null : cursor.getString(billsIndex);
                            item.struct_info = cursor.isNull(structInfoIndex) ? null : cursor.getString(structInfoIndex);
                            item.app_uid = cursor.getInt(appUidIndex);
                            childItems.add(item);
                        }
                    } finally {
                        // Runs even when mapping throws, so the cursor is always closed and the
                        // query goes back to Room's pool.
                        cursor.close();
                        query.release();
                    }
                    // Only the first three non-null children get their sources resolved
                    List<WorkSpaceItemEntity> topItems = new ArrayList<>();
                    if (childItems.size() > 0 && childItems.get(0) != null) {
                        topItems.add(childItems.get(0));
                    }
                    if (childItems.size() > 1 && childItems.get(1) != null) {
                        topItems.add(childItems.get(1));
                    }
                    if (childItems.size() > 2 && childItems.get(2) != null) {
                        topItems.add(childItems.get(2));
                    }
                    // Recursive: a child that is itself a folder goes through this same case, so
                    // nested folders are read level by level, at most three children each.
                    updateSources(topItems);
                    // The folder keeps the whole loaded list, the same up to three children passed
                    // on above.
                    data.childItemList = childItems;
                    // Replaced by countChildItems for the folder uuid, a separate query that is
                    // not bound by the LIMIT above, so it can differ from childItemList's size.
                    data.folder_count = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(CollectCenterApplication.baseInstance).workSpaceItemDao()).countChildItems(data.item_uuid);
                    // Set true once any loaded child has a non-empty device_udid; only those up to
                    // three children are checked.
                    boolean hasOtherDevice = false;
                    if (childItems.size() > 0) {
                        for (WorkSpaceItemEntity childItem : childItems) {
                            if (childItem == null) {
                                continue;
                            }
                            if (!TextUtils.isEmpty(childItem.device_udid)) {
                                hasOtherDevice = true;
                                break;
                            }
                        }
                    }
                    data.has_other_device = hasOtherDevice;
                    break;
                }
                case 8:
                    // Uses getThumbnail, unlike types 5 and 10.
                    data.mSources = BitmapUtils2.stringToBitmap(data.getThumbnail());
                    break;
                case 9: {
                    GlobalAnnotation annotation = null;
                    try {
                        // Parses the item's text as JSON; malformed JSON is logged and leaves
                        // annotation null, and that null is still stored.
                        annotation = new Gson().fromJson(data.text, GlobalAnnotation.class);
                    } catch (JsonSyntaxException e) {
                        LogUtils.error("WorkSpaceViewModel", "JsonSyntaxException");
                    }
                    data.mSources = annotation;
                    break;
                }
                case 11:
                    data.mSources = DrawableResourceIds.hidisk_icon_application_grid_local;
                    break;
                // Loads a 200x160 thumbnail for the item's uri and wraps it in a drawable with
                // rounded corners.
                case 14: {
                    String uri = data.uri;
                    Bitmap bitmap = null;
                    if (uri != null && !uri.isEmpty()) {
                        // Drops the incoming binder caller's identity so the content resolver call
                        // runs as this process; the finally block restores it whatever happens.
                        long identity = Binder.clearCallingIdentity();
                        MessageFormats.logInfoLong(identity, "Binder.clearCallingIdentity():", "LogicUtils");
                        try {
                            bitmap = CollectCenterApplication.baseInstance.getContentResolver()
                                    .loadThumbnail(Uri.parse(uri), new Size(200, 160), null);
                        } catch (IOException e) {
                            // On an IOException the bitmap stays null.
                            LogUtils.error("LogicUtils", "queryImage IOException e:" + e.getMessage());
                        } finally {
                            Binder.restoreCallingIdentity(identity);
                        }
                    } else {
                        LogUtils.info("LogicUtils", "queryVideoImage uri is null or empty");
                    }
                    Resources resources = CollectCenterApplication.baseInstance.getResources();
                    // The bitmap may still be null here, after an empty uri or a failed load, and
                    // it is wrapped anyway.
                    RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
                    // Corner radius of 10dp, converted to pixels by SystemUtils.dpToPx.
                    float radius = SystemUtils.dpToPx(CollectCenterApplication.baseInstance, 10.0F);
                    drawable.setCornerRadius(radius);
                    data.mSources = drawable;
                    break;
                }
                default:
                    // Unlisted types fall back on the path: a document path gets an icon resource
                    // id chosen from the document type of item_name.
                    if (MimeTypeUtils.isDocumentFile(data.path)) {
                        data.mSources = MimeTypeUtils.isDocumentFile(data.path)
                                ? UiUtils.getDocumentIconResId(MimeTypeUtils.getDocumentType(data.item_name))
                                : DrawableResourceIds.hidisk_icon_unknown_grid_local;
                        LogUtils.debug("WorkSpaceViewModel", "getResources is new type, need to update.");
                        break;
                    }
                    // Otherwise the unknown-file icon is decoded into a Bitmap, unlike types 4 and
                    // 11, which store the raw resource id.
                    data.mSources = BitmapFactory.decodeResource(CollectCenterApplication.baseInstance.getResources(), DrawableResourceIds.hidisk_icon_unknown_grid_local);
                    LogUtils.info("WorkSpaceViewModel", "getResources is unkown type");
                    break;
            }
        }
    }

    /**
     * Without a source thumbnail, or when from_pkg fails the package check in CollectCenterUtils,
     * a generic icon is drawn into a Bitmap; otherwise the stored thumbnail is used.
     */
    private static void updateWebUrlItemSource(WorkSpaceItemEntity data) {
        if (data.getSourceThumbnail() == null || !CollectCenterUtils.isWechatPackage(data.from_pkg)) {
            // sub_item_type 3 marks the item as offline for the file icon lookup.
            boolean isOffline = (data.sub_item_type == 3);
            Drawable icon = null;
            // from_type 7 or 13 gets an icon chosen from item_name and from_pkg; any other
            // from_type gets the ic_discover drawable.
            if ((data.from_type == 7) || (data.from_type == 13)) {
                icon = MimeTypeUtils.getFileIcon(data.item_name, data.from_pkg, isOffline);
            } else {
                icon = CollectCenterApplication.baseInstance.getApplicationContext().getResources().getDrawable(DrawableResourceIds.ic_discover);
            }
            data.mSources = BitmapUtils2.drawableToBitmap(icon);
        } else {
            // With a thumbnail present and the package check passed, the thumbnail is decoded and
            // cropped to a circle.
            data.mSources = SystemUtils.toCircleBitmap(BitmapUtils2.stringToBitmap(data.getSourceThumbnail()));
        }
    }

    /**
     * Queues a CollectSaveTask with the folder uuid, item list, type set t and sourceType, then
     * returns at once without waiting for the task.
     */
    public final void queryDocsOnly(final String parentFolderUuid, final List<String> data, HashSet<Integer> t, final String sourceType) {
        // An empty folder uuid, null data, or a null or empty t means no work; the debug log then
        // shows t, which may be null.
        if (TextUtils.isEmpty(parentFolderUuid) || data == null || t == null || t.size() <= 0) {
            LogUtils.debug("WorkSpaceViewModel", "doc only return:" + t);
            return;
        }
        LogUtils.debug("WorkSpaceViewModel", "doc only t:" + t);
        // Uses the CollectSaveTask constructor whose parameters start with the folder uuid, while
        // the two methods below pass t first.
        TaskExecutor.getInstance().execute(new CollectSaveTask(repository, parentFolderUuid, data, t, sourceType));
    }

    /**
     * Same guard as queryDocsOnly, without logging, and it passes a null sourceType to the task.
     */
    public final void queryDocs(String parentFolderUuid, List<String> data, HashSet<Integer> t) {
        if (TextUtils.isEmpty(parentFolderUuid) || data == null || t == null || t.size() <= 0) {
            return;
        }
        TaskExecutor.getInstance().execute(new CollectSaveTask(repository, t, parentFolderUuid, data, null));
    }

    /**
     * Same as queryDocs, but it passes the caller's sourceType through to the task.
     */
    public final void queryDocsWithType(String parentFolderUuid, List<String> data, HashSet<Integer> t, String sourceType) {
        if (TextUtils.isEmpty(parentFolderUuid) || data == null || t == null || t.size() <= 0) {
            return;
        }
        TaskExecutor.getInstance().execute(new CollectSaveTask(repository, t, parentFolderUuid, data, sourceType));
    }
}
