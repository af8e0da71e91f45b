/*
 * Runs one background job chosen by taskType and returns its result from call(). Type 0 runs a
 * shared statement in a Room transaction, type 1 builds ExportData records for a list of item
 * uuids, type 3 builds an Intent opening a note in an external editor, and type 4 loads an
 * application's label. The fields source and argument carry each type's inputs and are cast in the
 * matching branch, so mismatched inputs fail with ClassCastException.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageItemInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.TextUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntityMini;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.Callable;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * 按任务类型分派执行的异步任务
 */
public final class WorkTaskCallable implements Callable {
    /**
     * 定义任务类型
     */
    public final int taskType;
    /**
     * Input whose meaning depends on taskType: the entity for types 0 and 3, the uuid list for
     * type 1, the package name for type 4.
     */
    public final Object argument;
    /**
     * Context of the job: a CollectManager2 for types 0 and 1, the attachment list for type 3, a
     * Context for type 4.
     */
    public final Object source;

    /**
     * General form; note the parameters come as source then argument.
     */
    public WorkTaskCallable(int taskType, Object source, Object argument) {
        this.taskType = taskType;
        this.source = source;
        this.argument = argument;
    }

    /**
     * Fixes type 3 with the note entity as argument and its attachments as source.
     */
    public WorkTaskCallable(WorkSpaceItemEntity workSpaceItemEntity, List<EntityAttach> list) {
        this.taskType = 3;
        this.argument = workSpaceItemEntity;
        this.source = list;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() throws RemoteException {
        Object arg = this.argument;
        Object src = this.source;
        String result = "";
        switch (taskType) {
            case 0:
                WorkspaceItemUpdater itemDao = ((CollectManager2) src).database.getWorkSpaceItemDao();
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) arg;
                String itemUuid = workSpaceItemEntity.item_uuid;
                int itemType = workSpaceItemEntity.item_type;
                int subItemType = workSpaceItemEntity.sub_item_type;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) itemDao;
                final RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                // Room's check that this blocking call is not made inside a suspending
                // transaction.
                roomDatabase.assertNotSuspendingTransaction();
                final SharedSQLiteStatement sharedSQLiteStatement = workSpaceItemDaoImpl.statementsVariant4;
                // The precompiled statement is shared, so it is acquired here and released in the
                // finally block; type, sub type and uuid bind to parameters 1 to 3, a null uuid as
                // SQL NULL.
                final SupportSQLiteStatement statement = sharedSQLiteStatement.acquire();
                statement.bindLong(1, itemType);
                statement.bindLong(2, subItemType);
                if (itemUuid == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, itemUuid);
                }
                // The finally block ends the transaction, rolling back unless
                // setTransactionSuccessful was reached, and returns the statement even when the
                // update throws.
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    roomDatabase.setTransactionSuccessful();
                } finally {
                    roomDatabase.endTransaction();
                    sharedSQLiteStatement.release(statement);
                }
                // true is returned whatever number of rows changed.
                return true;
            case 1:
                CollectManager2 collectManager2 = (CollectManager2) src;
                // getClass() here only makes a null manager fail with NullPointerException before
                // any query runs.
                collectManager2.getClass();
                ArrayList exportList = new ArrayList();
                Iterator it = ((WorkSpaceItemDaoImpl) collectManager2.database.getWorkSpaceItemDao()).findItemsByUuids((List) arg).iterator();
                while (it.hasNext()) {
                    WorkSpaceItemEntity item = (WorkSpaceItemEntity) it.next();
                    ExportData exportData = new ExportData(item.item_type, item.sub_item_type, item.item_uuid, item.text, item.uri, item.path, item.item_name, item.device_udid, item.parent_uuid, item.note_uuid);
                    exportData.from_pkg = item.from_pkg;
                    exportData.from_type = item.from_type;
                    exportData.has_note = item.has_note;
                    exportList.add(exportData);
                    // Items of type 7 are followed directly by their children, looked up by parent
                    // uuid through the application-wide database rather than the manager's;
                    // children are not expanded further, so the list runs parent, its children,
                    // next parent.
                    if (item.item_type == 7) {
                        // 同时导出该条目下的子条目
                        WorkspaceItemUpdater childDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getWorkSpaceItemDao();
                        for (WorkSpaceItemEntityMini mini : (ArrayList<WorkSpaceItemEntityMini>) ((WorkSpaceItemDaoImpl) childDao).getChildItemMinis(item.item_uuid)) {
                            ExportData childData = new ExportData(mini.item_type, mini.sub_item_type, mini.item_uuid, mini.text, mini.uri, mini.path, mini.item_name, mini.device_udid, mini.parent_uuid, mini.note_uuid);
                            childData.from_pkg = mini.from_pkg;
                            childData.from_type = mini.from_type;
                            childData.has_note = mini.has_note;
                            exportList.add(childData);
                        }
                    }
                }
                return exportList;
            case 3:
                Context context = CollectCenterApplication.baseInstance;
                ArrayList uriList = new ArrayList();
                WorkSpaceItemEntity noteItem = (WorkSpaceItemEntity) arg;
                String html = noteItem.text;
                // Empty text is only logged and passed on unchanged; text not starting with '<' is
                // treated as plain and wrapped as summary HTML before attachment links are
                // rewritten.
                if (TextUtils.isEmpty(html)) {
                    Logger4.error("NotesUtils", "htmlContent is empty");
                } else if ('<' != html.charAt(0)) {
                    html = SummaryHtmlBuilder.buildSummaryHtml(html).toString();
                }
                // For JPEG or MP4 attachments with a content URI, each "cid:" plus uuid reference
                // in the HTML is replaced by that URI; null text skips the rewrite.
                for (EntityAttach entityAttach : (List<EntityAttach>) src) {
                    if (html != null && entityAttach.contentUri != null && ("image/jpeg".equals(entityAttach.mimetype) || "video/mp4".equals(entityAttach.mimetype))) {
                        StringBuilder cidBuilder = new StringBuilder();
                        cidBuilder.append("cid:");
                        cidBuilder.append(entityAttach.uuid);
                        html = html.replace(cidBuilder.toString(), entityAttach.contentUri);
                    }
                    // Every attachment with a non-empty URI, whatever its type, gets read
                    // permission (flag 1) granted to the editor package when installed, plus an
                    // entry of uuid, parent uuid and URI in the list sent to the editor.
                    if (!TextUtils.isEmpty(entityAttach.contentUri)) {
                        Uri uri = Uri.parse(entityAttach.contentUri);
                        if (ExportUtils.isPackageExist(context, "com.hihonor.collect")) {
                            context.grantUriPermission("com.hihonor.collect", uri, 1);
                        }
                        HashMap map = new HashMap();
                        map.put("uuid", entityAttach.uuid);
                        map.put("parentUuid", entityAttach.parentUuid);
                        map.put("uri", String.valueOf(uri));
                        uriList.add(map);
                    }
                }
                // Explicit component intent; the extras request preview mode and carry the note's
                // uuid, id, rewritten HTML, name, origin 1 and the URI list as a serializable
                // ArrayList.
                Intent intent = new Intent();
                intent.setComponent(new ComponentName("com.hihonor.collect", "com.hihonor.collect.videonote.notes.note.NoteEditorActivity"));
                Bundle bundle2 = new Bundle();
                bundle2.putBoolean("note_data_preview", true);
                bundle2.putString("note_data_uuid", noteItem.item_uuid);
                bundle2.putLong("note_data_id", noteItem.id);
                bundle2.putString("note_data_text", html);
                bundle2.putString("note_data_name", noteItem.item_name);
                bundle2.putInt("origin", 1);
                bundle2.putSerializable("image_uri_list", uriList);
                intent.putExtras(bundle2);
                return intent;
            case 4:
                Context context2 = (Context) src;
                String packageName = (String) arg;
                PackageItemInfo applicationInfo;
                try {
                    // A missing package is logged and yields the empty string rather than null.
                    applicationInfo = context2.getPackageManager().getApplicationInfo(packageName, 0);
                } catch (PackageManager.NameNotFoundException e) {
                    MessageFormats.logFormatted("getPackageLabel failed for ", packageName, "LogicUtils");
                    return result;
                }
                return applicationInfo.loadLabel(context2.getPackageManager()).toString();
            // Types 0 to 4 only; 2, 5 and the service-connection default are built by nothing
            // (WorkTaskCallableUnreached).
            default:
                // Any type without a branch yields null instead of throwing.
                return null;
        }
    }
}
