/*
 * Lets one Callable type run several unrelated jobs by pairing up to four untyped arguments with a
 * mode; call switches on mode and casts each argument to the type that branch needs. Mode 0 runs
 * an access method, and mode 1 updates a workspace item and counts the outcome. Mode 2 runs a
 * collection task inside a database transaction, and every other mode runs a bound update
 * statement. The argument slots must be filled in the order each branch reads them, or the casts
 * throw ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.voiceaccess.base.AbstractAccessMethod;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class ActionCallable implements Callable {
    public final int mode;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    /**
     * Generic constructor: mode picks the branch in call, and the types of first to fourth must
     * match what that branch casts them to.
     */
    public ActionCallable(Object first, Object second, Object third, Object fourth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        switch (this.mode) {
            case 0:
                AbstractAccessMethod abstractAccess = (AbstractAccessMethod) this.first;
                return AbstractAccessMethod.execute(abstractAccess, (String) this.second, (Map) this.third, this.fourth);
            case 1:
                WorkSpaceItemEntity readItem = (WorkSpaceItemEntity) this.first;
                Context context = (Context) this.second;
                AtomicInteger updateSuccess = (AtomicInteger) this.third;
                AppDatabase instance = AppDatabase.instance;
                try {
                    // A ratio of exactly 0.0 triggers a ratio update before the extra JSON is
                    // checked.
                    if (readItem.ratio == 0.0f) {
                        LogicUtils.instance.updateImageRatio(context, readItem);
                    }
                    // Extra JSON is rewritten only when it is empty or already contains
                    // has_attach, and only for items with a media attachment. For example, an
                    // empty value becomes {"has_image":true}, while {"x":1} is left as is.
                    if (TextUtils.isEmpty(readItem.mExtraJson) || readItem.mExtraJson.contains("has_attach")) {
                        if (CollectCenterUtils.hasMediaAttachment(readItem)) {
                            try {
                                JSONObject jsonObject = TextUtils.isEmpty(readItem.mExtraJson)
                                        ? new JSONObject() : new JSONObject(readItem.mExtraJson);
                                jsonObject.put("has_image", true);
                                readItem.mExtraJson = jsonObject.toString();
                            } catch (JSONException e) {
                                Logger4.error("Utils", "updateExtraJson failed.");
                            }
                        }
                    }
                    updateSuccess.incrementAndGet();
                } catch (Exception e) {
                    Object failCounter = this.fourth;
                    ((AtomicInteger) failCounter).incrementAndGet();
                }
                return readItem;
            case 2:
                CollectManager2 collectManager2 = (CollectManager2) this.first;
                // Throws NullPointerException here when first is null, before the task is built.
                collectManager2.getClass();
                ArrayList collectionNoteList = (ArrayList) this.third;
                String uuid = (String) this.second;
                collectManager2.database.runInTransaction(new CollectTask(collectManager2, uuid, collectionNoteList, (String) this.fourth, 2));
                return uuid;
            // Reached for any mode other than 0, 1 or 2, including negative modes.
            default:
                WorkSpaceItemDao workspaceItemDao = ((CollectManager2) this.first).database.workSpaceItemDao();
                String collectionUuid = (String) this.third;
                String sourceClassName = (String) this.fourth;
                String noteUuid = (String) this.second;
                WorkSpaceItemDaoImpl workspaceItemDaoImpl = (WorkSpaceItemDaoImpl) workspaceItemDao;
                workspaceItemDaoImpl.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement acquire = workspaceItemDaoImpl.statementsVariant5.acquire();
                // Null strings are bound as SQL NULL. Parameter order is collection uuid, then
                // source class name, then note uuid.
                if (collectionUuid == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, collectionUuid);
                }
                if (sourceClassName == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, sourceClassName);
                }
                if (noteUuid == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, noteUuid);
                }
                // If the update throws, setTransactionSuccessful is skipped, so endTransaction
                // rolls back. The finally block still returns the statement to the pool for reuse.
                workspaceItemDaoImpl.database.beginTransaction();
                try {
                    acquire.executeUpdateDelete();
                    workspaceItemDaoImpl.database.setTransactionSuccessful();
                    return Boolean.TRUE;
                } finally {
                    workspaceItemDaoImpl.database.endTransaction();
                    workspaceItemDaoImpl.statementsVariant5.release(acquire);
                }
        }
    }

    /**
     * Mode 2 constructor: the uuid goes to second and the list to third, matching the reads in
     * call.
     */
    public ActionCallable(CollectManager2 collectManager2, ArrayList collectionNoteList, String uuid, String name) {
        this.mode = 2;
        this.first = collectManager2;
        this.third = collectionNoteList;
        this.second = uuid;
        this.fourth = name;
    }
}
