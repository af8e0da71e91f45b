/*
 * Carries a kind tag plus two untyped slots, primary and secondary, whose types depend on the
 * caller. The kind constructor pre-fills the slots, and kind 8 makes the object a string pair with
 * value equality, hashing and text. Every callback method casts the slots to the types it needs:
 * the schedule callback wants an application object and a package string, the binder callback a
 * log printer and a client, and onSuccess and onError a toolbar control. An instance must
 * therefore be built with slots that match the callback it will receive.
 */
package unnamed;

import android.database.Cursor;
import android.graphics.Rect;
import android.os.IBinder;
import android.os.IInterface;
import android.text.TextUtils;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.AppDatabase_Impl;
import com.hihonor.collectcenter.db.entity.ScheduleRemindEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.framework.common.Logger;

import java.io.IOException;
import java.lang.ref.ReferenceQueue;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.ConcurrentHashMap;

import org.bouncycastle.crypto.CipherParameters;
public final class TaggedHolder implements ScheduleResultCallback, Listener, CityCodeCallback {
    /**
     * Shared instance slot; volatile so a write from one thread is seen by others.
     */
    public static volatile TaggedHolder INSTANCE;
    public final int kind;
    public Object primary;
    public Object secondary;

    /**
     * Note the argument order: secondary comes before primary.
     */
    public TaggedHolder(int kind, Object secondary, Object primary) {
        this.kind = kind;
        this.secondary = secondary;
        this.primary = primary;
    }

    public TaggedHolder(Object primary, Object secondary, boolean flag, int kind) {
        this.kind = kind;
        this.primary = primary;
        this.secondary = secondary;
    }

    public TaggedHolder(int kind, boolean flag) {
        this.kind = kind;
    }

    /**
     * Kind 11 gets a concurrent map and a reference queue, kind 3 two int arrays of length 10, and
     * any other kind two empty Rects.
     */
    public TaggedHolder(int kind) {
        this.kind = kind;
        switch (kind) {
            case 11:
                this.primary = new ConcurrentHashMap();
                this.secondary = new ReferenceQueue();
                return;
            case 3:
                int defaultLength = 10;
                this.primary = new int[10];
                this.secondary = new int[defaultLength];
                return;
            default:
                this.primary = new Rect();
                this.secondary = new Rect();
                return;
        }
    }

    @Override
    public void onGenerateError(String errorMsg) {
        // Only logs the error; no state changes.
        Logger4.error("CollectHttpUtil", "generateScheduleByRegular errorMsg=" + errorMsg);
    }

    /**
     * 生成定时提醒回调
     */
    @Override
    public void onScheduleGenerated(String result) {
        LogHelper.logInfoPair("onScheduleGenerated result =", result, "CollectHttpUtil");
        // primary must hold the application object, which is used below to open the database.
        if (result == null || ((CollectCenterApplication) this.primary) == null) {
            LogUtils.error("CollectHttpUtil", "deleteSameMemorySchedule param is invalid");
        } else {
            // Parsing failures give an empty Optional instead of an exception, which lands in the
            // final else branch.
            final Optional<ScheduleBean> scheduleBeanOpt = CommonUtils3.parseJsonBeanIgnoreThrow(ScheduleBean.class, result);
            if (scheduleBeanOpt.isPresent()) {
                final List<ScheduleBean.DataBean> genBeanList = ((ScheduleBean) scheduleBeanOpt.get()).getData();
                if (CollectionUtils.isCollectionEmpty(genBeanList)) {
                    LogUtils.info("CollectHttpUtil", "deleteSameMemorySchedule genBeanList is empty");
                    return;
                }
                final List<ScheduleRemindEntity> genScheduleList = new ArrayList<>();
                for (ScheduleBean.DataBean genBean : genBeanList) {
                    // Each generated item becomes a reminder entity built from its title and
                    // timestamp, so the contains check below compares stored reminders by the
                    // entity's equals.
                    genScheduleList.add(new ScheduleRemindEntity(genBean.getEventTitle(), genBean.getTimestampMillis()));
                }
                LogUtils.debug("CollectHttpUtil", "deleteSameMemorySchedule genScheduleList:" + GsonHolder.gson.toJson(genScheduleList));
                final AppDatabase appDatabase = AppDatabase.getInstance((CollectCenterApplication) this.primary);
                List<ScheduleRemindEntity> scheduleList = appDatabase.scheduleRemindDao().queryAll();
                if (CollectionUtils.isCollectionEmpty(scheduleList)) {
                    LogUtils.info("CollectHttpUtil", "deleteSameMemorySchedule scheduleList is empty");
                    return;
                }
                // The first stored reminder that matches and passes both checks triggers deletion
                // and then returns; later reminders are not examined.
                for (ScheduleRemindEntity scheduleRemindEntity : scheduleList) {
                    final ScheduleRemindEntityBase finalScheduleRemindEntity = scheduleRemindEntity;
                    if (genScheduleList.contains(finalScheduleRemindEntity)) {
                        final StringBuilder containLog =
                                new StringBuilder("deleteSameMemorySchedule genScheduleList contain scheduleId:");
                        MiscUtils2.appendAndLog(finalScheduleRemindEntity.scheduleId, "CollectHttpUtil", containLog);
                        // from_pkg不为空，判断和感知的pkg是否一致
                        final String memoryId = finalScheduleRemindEntity.memoryId;
                        final NoteRecord workSpaceItemEntity = ((WorkSpaceItemDaoImpl) appDatabase.workSpaceItemDao()).findByUuid(memoryId);
                        // A stored item recorded from a different package than secondary is
                        // skipped; a null from_pkg or a missing item lets the check pass.
                        if (workSpaceItemEntity != null && workSpaceItemEntity.from_pkg != null && !workSpaceItemEntity.from_pkg.equals(
                                (String) this.secondary)) {
                            final StringBuilder builder = new StringBuilder("deleteSameMemorySchedule from diff package:");
                            MiscUtils2.appendAndLog(workSpaceItemEntity.from_pkg, "CollectHttpUtil", builder);
                            continue;
                        }
                        // Reads the attachment of type 105 under the same memory id; its data1
                        // holds the JSON of the schedule list last generated for that memory.
                        final NoteAttachBase scheduleEntityBase = ((AttachmentDaoImpl) appDatabase.attachmentDao()).findByParentAndType(105, memoryId);
                        final List<ScheduleBean.DataBean> existEventTitleList = new ArrayList<>();
                        final String attachData = scheduleEntityBase == null ? null : scheduleEntityBase.data1;
                        if (TextUtils.isEmpty(attachData)) {
                            LogUtils.info("CalendarUtils", "getScheduleBeanListByAttach result is empty");
                        } else {
                            final ScheduleBean existBean = (ScheduleBean) BeanJsonUtils.jsonToObject(attachData, ScheduleBean.class);
                            if (existBean == null) {
                                LogUtils.info("CalendarUtils", "getScheduleBeanListByAttach response is invalid");
                            } else {
                                final List<ScheduleBean.DataBean> existDataList = existBean.getData();
                                if (CollectionUtils.isCollectionEmpty(existDataList)) {
                                    LogUtils.info("CalendarUtils", "getScheduleBeanListByAttach dataList is empty");
                                } else {
                                    existEventTitleList.addAll(existDataList);
                                }
                            }
                        }
                        // The two lists must match as sets, each containing all of the other:
                        // existing {A,B} and generated {B,A,A} match, while existing {A} and
                        // generated {A,B} do not. An empty existing list never matches.
                        if (!CollectionUtils.isCollectionEmpty(existEventTitleList) && new HashSet<>(existEventTitleList).containsAll(
                                genBeanList) && new HashSet<>(genBeanList).containsAll(existEventTitleList)) {
                            final ScheduleRemindDao scheduleDao = appDatabase.scheduleRemindDao();
                            scheduleDao.getClass();
                            final RoomSQLiteQuery query = RoomSQLiteQuery.acquire(1, "SELECT scheduleId FROM schedule_remind WHERE memoryId = ?");
                            // A null id is bound as SQL NULL; under SQL rules "memoryId = NULL"
                            // matches no row, so the id list comes back empty.
                            if (memoryId == null) {
                                query.bindNull(1);
                            } else {
                                query.bindString(1, memoryId);
                            }
                            final androidx.room.RoomDatabase roomDatabase = (AppDatabase_Impl) scheduleDao.database;
                            // Room rejects this blocking query when called inside a suspending
                            // transaction.
                            roomDatabase.assertNotSuspendingTransaction();
                            final Cursor cursor = AppUtils.queryCursor(roomDatabase, query);
                            ArrayList<String> idList;
                            try {
                                // The count only sizes the list; rows are read one by one, keeping
                                // null scheduleId values as null.
                                idList = new ArrayList<>(cursor.getCount());
                                while (cursor.moveToNext()) {
                                    idList.add(cursor.isNull(0) ? null : cursor.getString(0));
                                }
                            } finally {
                                // The cursor is closed and the query released even if reading a
                                // row throws.
                                cursor.close();
                                query.release();
                            }
                            LogUtils.verbose("CollectHttpUtil", "deleteSameMemorySchedule idList:" + GsonHolder.gson.toJson(idList));
                            // Removes all reminders found for this memory id in one call, then
                            // stops.
                            CalendarUtils.deleteCalendarAndUpdateMemorySchedule(idList);
                            return;
                        }
                    }
                }
            } else {
                // Reached when the result text could not be parsed into a schedule bean.
                LogUtils.info("CollectHttpUtil", "deleteSameMemorySchedule scheduleBeanOpt is empty");
            }
        }
    }

    public void onBinderConnected(IBinder binder) {
        // A null binder is logged and ignored, and the client is not marked initialized.
        if (binder == null) {
            Logger4.error("FileOcean", "binder is null in onEstablished");
            return;
        }

        ((FileOceanClient) secondary).initialized.set(true);
        // The flag is set before the lock is taken; config, service and registry start happen
        // together under the client's lock.
        synchronized (((FileOceanClient) secondary).lock) {
            ((FileOceanClient) secondary).lastError = NodeParamUtils.buildConfigJson(
                    (LogPrinter) primary);
            Logger4.info("FileOcean",
                    "configStr " + ((FileOceanClient) secondary).lastError);
            final FileOceanClient client = (FileOceanClient) secondary;
            final int stubValue = FileServiceConstants.value;
            final IInterface localInterface = binder.queryLocalInterface("com.hihonor.ddmp.file.IFileService");
            FileService service;
            // 本地接口不可用时通过代理访问远端服务
            if (localInterface != null && localInterface instanceof FileService) {
                service = (FileService) localInterface;
            } else {
                final FileServiceProxy proxy = new FileServiceProxy();
                service = proxy;
                proxy.remote = binder;
            }
            client.service = service;
            ((FileOceanClient) secondary).registry.start(((FileOceanClient) secondary).service);
        }
    }

    @Override
    public boolean equals(Object object) {
        // Kind 8 is a string pair. It equals only a ValuePair whose first and second match primary and
        // secondary, with null matching null. Other kinds use identity.
        switch (this.kind) {
            case 8:
                if (!(object instanceof ValuePair)) {
                    return false;
                }
                final ValuePair pair = (ValuePair) object;
                final String first = (String) this.primary;
                if (pair.first == first || pair.first != null && pair.first.equals(
                        first)) {
                    final String second = (String) this.secondary;
                    return pair.second == second || pair.second != null && pair.second.equals(
                            second);
                }
                return false;
            default:
                return super.equals(object);
        }
    }

    /**
     * secondary must hold the toolbar control; its dialog is closed.
     */
    @Override
    public void onSuccess() {
        ((CollectToolBarControl) this.secondary).dialog.dismiss();
    }

    @Override
    public void onError(String errorMsg) {
        // A null or empty message skips the query, but the dialog is still dismissed below.
        if (!TextUtils.isEmpty(errorMsg)) {
            final SynchronizedLazyImpl scheduler = SchedulerHolder.scheduler;
            final Observable observable =
                    CollectManager2.instance
                            .queryItemSetItemsAsync(((WorkSpaceItemEntity) this.primary).item_uuid,
                                    errorMsg);
            // Results of the query go to an action router built with this holder and code 25;
            // errors and completion use shared handlers.
            final ActionRouter action = new ActionRouter(this, 25);
            final ErrorConsumer error = FieldElement.sharedFactory;
            Action2 subject = FieldElement.emptyAction;
            observable.getClass();
            CallbackObserver disposableObserver = new CallbackObserver(action, error, subject);
            // The live subscription is kept on the toolbar control as pendingSelection.
            observable.subscribe(disposableObserver);
            ((CollectToolBarControl) this.secondary).pendingSelection = disposableObserver;
        }
        ((CollectToolBarControl) this.secondary).dialog.dismiss();
    }

    public void logMessage(String message) {
        final IWeatherInfoCallback sink = ((WeatherResultHandler) this.secondary).delegate;
        String msg = MiscUtils2.concat("message: ", message);
        ((DelegateWrapper) sink).getClass();
        Logger.e("WelcomeUtil", msg);
    }

    @Override
    public int hashCode() {
        // Kind 8 hashes both strings so that holders equal to the same ValuePair hash alike; other
        // kinds use identity.
        switch (this.kind) {
            case 8:
                int h = 0;
                int h1 = 0;
                if (this.primary != null) {
                    h1 = ((String) this.primary).hashCode();
                } else {
                    h1 = 0;
                }
                if (this.secondary != null) {
                    h = ((String) this.secondary).hashCode();
                }
                // A null string counts as 0, and XOR ignores order: ("a","b") and ("b","a") both
                // give 97 ^ 98 = 3.
                return h1 ^ h;
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 8:
                // Kind 8 prints as "Pair{first second}", for example "Pair{a null}" when secondary
                // is null.
                return "Pair{" + (String) this.primary + " " + (String) this.secondary + "}";
            default:
                return super.toString();
        }
    }
}
