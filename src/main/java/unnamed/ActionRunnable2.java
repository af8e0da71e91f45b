/*
 * Runs one of many unrelated deferred actions, chosen by an integer kind and fed by two untyped
 * slots fixed at construction. The two constructors fill kind, target and payload, and run()
 * copies them into locals and switches on kind, casting each slot to the type that branch expects.
 * Branches cover view styling, a database scan that rewrites image ratios, building a calendar
 * capsule notification, clipboard filtering, settling a pending save callback, analytics reports
 * and device dispatch. Instances share no state of their own, but several branches read or change
 * singletons, and kind 15 hands its result back through the caller's array.
 */
package unnamed;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.UriMatcher;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.clipboard.CollectClipBoardService;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.task.BuildSaveFileTask;
import com.hihonor.collectcenter.view.common.CollectionPermitActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.devicemanager.notification.DeviceChangeNotification;
import com.hihonor.intellianalytics.unifiedaccess.auth.AbstractAuthService;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;
import com.hihonor.voiceaccess.auth.pki.AuthByPki;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Consumer;
import androidx.room.RoomDatabase;

/**
 * A Runnable that packs one deferred action into an integer kind plus two untyped slots. run()
 * casts target and payload to the types that kind expects, so a caller that passes a mismatched
 * object gets a ClassCastException only when the action runs, not when it is built. Kinds 0 to 28
 * have their own branches (kinds 16 to 19 and 24, library copies, stand in
 * ActionRunnable2LibraryCopies); every other value, including negatives, falls to the default branch.
 */
public final class ActionRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); any int is accepted, and values with no case label reach the
     * default branch.
     */
    public final int kind;
    /**
     * Its runtime type must match what the branch for kind casts it to; only kind 23 tests this
     * slot for null before using it.
     */
    public final Object target;
    /**
     * Cast per kind like target; only kind 9 checks this slot for null, and there a null payload
     * ends the action at once.
     */
    public final Object payload;

    /**
     * Stores the three values unchecked, so a type mismatch surfaces as a ClassCastException only
     * when run() reaches the cast.
     */
    public ActionRunnable2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Fixes kind to 22 and crosses the slots: the activity name goes into payload and the duration
     * into target, which is how case 22 reads them back. For example, ("Main", "1500") later
     * reports activityName=Main and duration=1500.
     */
    public ActionRunnable2(String activityName, String duration) {
        this.kind = 22;
        this.payload = activityName;
        this.target = duration;
    }

    /**
     * Helper for kind 28 that passes target as the files manager and payload as the database to
     * the static refresh.
     */
    private final void refreshFiles() {
        DistributedFilesManager.refreshDistributedFiles((DistributedFilesManager) target, (AppDatabase) payload);
    }

    // Runs the deferred action selected by kind.
    @Override // java.lang.Runnable
    public final void run() {
        // Copies the final fields into locals once, so each branch reads these rather than the
        // fields.
        int kind = this.kind;
        Object target = this.target;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                // Kind 0 forwards the payload string to the static auth handler along with its
                // service.
                AbstractAuthService.handleAuthRequest((AbstractAuthService) target, (String) payload);
                return;
            case 1:
                AddCollectionHolder addCollectionHolder = (AddCollectionHolder) target;
                // Calling getClass() on a null target throws NullPointerException here, before any
                // view work starts.
                addCollectionHolder.getClass();
                FrameLayout frameLayout = (FrameLayout) payload;
                // Converts 12 dp to pixels, rounding to nearest by adding 0.5 and truncating to
                // int: at density 2.75 this gives 33.5, then 33; at 3.0 it gives 36.5, then 36.
                float cornerRadius = (int) ((12.0f * frameLayout.getContext().getResources().getDisplayMetrics().density) + 0.5f);
                boolean hasThumbnails = addCollectionHolder.hasThumbnails;
                // Clipping to the outline makes the frame's children follow the rounded rectangle,
                // and the foreground below uses the same radius so the stroke lines up with the
                // clip.
                frameLayout.setClipToOutline(true);
                frameLayout.setOutlineProvider(new RoundRectOutlineProvider(cornerRadius, 1));
                // The first color is used only when the activity is in night mode and the holder
                // has no thumbnails; every other combination gets the second color.
                int strokeColor = (CollectCenterUtils.isNightMode(addCollectionHolder.adapter.activity) && !hasThumbnails) ? -11645360 : -328707;
                // Stroke width is 3 dp rounded the same way, e.g. density 2.0 gives 6.5, then 6
                // pixels.
                int strokeWidth = (int) ((3.0f * frameLayout.getContext().getResources().getDisplayMetrics().density) + 0.5f);
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is GradientDrawable.RECTANGLE, which the corner radius turns into a
                // rounded rectangle.
                gradientDrawable.setShape(0);
                gradientDrawable.setCornerRadius(cornerRadius);
                gradientDrawable.setStroke(strokeWidth, strokeColor);
                // A transparent fill leaves only the stroke drawn over the frame's content.
                gradientDrawable.setColor(Color.TRANSPARENT);
                frameLayout.setForeground(gradientDrawable);
                return;
            case 2:
                // Kind 2 loads the matching workspace rows, refreshes each entity's image ratio,
                // writes them all back and then records a preference flag.
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) ((AppDatabase) target).getDao13();
                Context context = (Context) payload;
                workSpaceItemDaoImpl.getClass();
                RoomSQLiteQuery query = RoomSQLiteQuery.f(0, "SELECT * FROM workspace_item WHERE item_type = 2  AND device_udid IS NULL AND hide = 0 ");
                RoomDatabase roomDatabase = workSpaceItemDaoImpl.database;
                // Room throws here when called inside a suspending transaction, since the query
                // below runs blocking on the calling thread.
                roomDatabase.assertNotSuspendingTransaction();
                Cursor queryCursor = AppUtils.queryCursor(roomDatabase, query);
                ArrayList arrayList;
                try {
                    // Each column index is looked up by name once, before the loop, so every row
                    // is read by index.
                    int indexId = CursorUtil.o(queryCursor, "_id");
                    int indexUuid = CursorUtil.o(queryCursor, "uuid");
                    int indexPwsUuid = CursorUtil.o(queryCursor, "pws_uuid");
                    int indexItemType = CursorUtil.o(queryCursor, "item_type");
                    int indexSubItemType = CursorUtil.o(queryCursor, "sub_item_type");
                    int indexItemName = CursorUtil.o(queryCursor, "item_name");
                    int indexParentUuid = CursorUtil.o(queryCursor, "parent_uuid");
                    int indexPosition = CursorUtil.o(queryCursor, "position");
                    int indexFolderCount = CursorUtil.o(queryCursor, "folder_count");
                    int indexPath = CursorUtil.o(queryCursor, "path");
                    int indexUri = CursorUtil.o(queryCursor, "uri");
                    int indexText = CursorUtil.o(queryCursor, "text");
                    int indexUpdateTime = CursorUtil.o(queryCursor, "update_time");
                    int indexFromType = CursorUtil.o(queryCursor, "from_type");
                    int indexFromPkg = CursorUtil.o(queryCursor, "from_pkg");
                    int indexFromDesc = CursorUtil.o(queryCursor, "from_desc");
                    int indexHashcode = CursorUtil.o(queryCursor, "hashcode");
                    int indexExist = CursorUtil.o(queryCursor, "exist");
                    int indexMark = CursorUtil.o(queryCursor, "mark");
                    int indexIsDelete = CursorUtil.o(queryCursor, "is_delete");
                    int indexStatus = CursorUtil.o(queryCursor, "status");
                    int indexDeviceUdid = CursorUtil.o(queryCursor, "device_udid");
                    int indexThumbnail = CursorUtil.o(queryCursor, "thumbnail");
                    int indexThumbnail2 = CursorUtil.o(queryCursor, "thumbnail2");
                    int indexDirty = CursorUtil.o(queryCursor, "dirty");
                    int indexIndexTime = CursorUtil.o(queryCursor, "index_time");
                    int indexPinnedTop = CursorUtil.o(queryCursor, "pinned_top");
                    int indexHide = CursorUtil.o(queryCursor, "hide");
                    int indexNoteUuid = CursorUtil.o(queryCursor, "note_uuid");
                    int indexRatio = CursorUtil.o(queryCursor, "ratio");
                    int indexExtraJson = CursorUtil.o(queryCursor, "extra_json");
                    int indexHasNote = CursorUtil.o(queryCursor, "has_note");
                    int indexCreateTime = CursorUtil.o(queryCursor, "create_time");
                    int indexFromActivity = CursorUtil.o(queryCursor, "from_activity");
                    int indexCategory = CursorUtil.o(queryCursor, "category");
                    int indexLabel = CursorUtil.o(queryCursor, "label");
                    int indexRequestCollection = CursorUtil.o(queryCursor, "request_collection");
                    int indexRawUserData = CursorUtil.o(queryCursor, "rawUserData");
                    int indexRelateUuid = CursorUtil.o(queryCursor, "relateUuid");
                    int indexBills = CursorUtil.o(queryCursor, "bills");
                    int indexStructInfo = CursorUtil.o(queryCursor, "struct_info");
                    int indexAppUid = CursorUtil.o(queryCursor, "app_uid");
                    // Presizes the list to the cursor's row count, so an empty result leaves an
                    // empty list and the later loop does nothing.
                    arrayList = new ArrayList(queryCursor.getCount());
                    while (queryCursor.moveToNext()) {
                        WorkSpaceItemEntity workSpaceItemEntity = new WorkSpaceItemEntity();
                        workSpaceItemEntity.id = queryCursor.getLong(indexId);
                        // Text columns go through isNull so SQL NULL becomes Java null; numeric
                        // columns such as item_type are read directly with no null check.
                        if (queryCursor.isNull(indexUuid)) {
                            workSpaceItemEntity.item_uuid = null;
                        } else {
                            workSpaceItemEntity.item_uuid = queryCursor.getString(indexUuid);
                        }
                        if (queryCursor.isNull(indexPwsUuid)) {
                            workSpaceItemEntity.pws_uuid = null;
                        } else {
                            workSpaceItemEntity.pws_uuid = queryCursor.getString(indexPwsUuid);
                        }
                        workSpaceItemEntity.item_type = queryCursor.getInt(indexItemType);
                        workSpaceItemEntity.sub_item_type = queryCursor.getInt(indexSubItemType);
                        if (queryCursor.isNull(indexItemName)) {
                            workSpaceItemEntity.item_name = null;
                        } else {
                            workSpaceItemEntity.item_name = queryCursor.getString(indexItemName);
                        }
                        if (queryCursor.isNull(indexParentUuid)) {
                            workSpaceItemEntity.parent_uuid = null;
                        } else {
                            workSpaceItemEntity.parent_uuid = queryCursor.getString(indexParentUuid);
                        }
                        workSpaceItemEntity.position = queryCursor.getLong(indexPosition);
                        workSpaceItemEntity.folder_count = queryCursor.getInt(indexFolderCount);
                        if (queryCursor.isNull(indexPath)) {
                            workSpaceItemEntity.path = null;
                        } else {
                            workSpaceItemEntity.path = queryCursor.getString(indexPath);
                        }
                        if (queryCursor.isNull(indexUri)) {
                            workSpaceItemEntity.uri = null;
                        } else {
                            workSpaceItemEntity.uri = queryCursor.getString(indexUri);
                        }
                        if (queryCursor.isNull(indexText)) {
                            workSpaceItemEntity.text = null;
                        } else {
                            workSpaceItemEntity.text = queryCursor.getString(indexText);
                        }
                        workSpaceItemEntity.update_time = queryCursor.getLong(indexUpdateTime);
                        workSpaceItemEntity.from_type = queryCursor.getInt(indexFromType);
                        if (queryCursor.isNull(indexFromPkg)) {
                            workSpaceItemEntity.from_pkg = null;
                        } else {
                            workSpaceItemEntity.from_pkg = queryCursor.getString(indexFromPkg);
                        }
                        if (queryCursor.isNull(indexFromDesc)) {
                            workSpaceItemEntity.from_desc = null;
                        } else {
                            workSpaceItemEntity.from_desc = queryCursor.getString(indexFromDesc);
                        }
                        if (queryCursor.isNull(indexHashcode)) {
                            workSpaceItemEntity.hashcode = null;
                        } else {
                            workSpaceItemEntity.hashcode = queryCursor.getString(indexHashcode);
                        }
                        workSpaceItemEntity.exist = queryCursor.getInt(indexExist);
                        if (queryCursor.isNull(indexMark)) {
                            workSpaceItemEntity.mark = null;
                        } else {
                            workSpaceItemEntity.mark = queryCursor.getString(indexMark);
                        }
                        workSpaceItemEntity.is_delete = queryCursor.getInt(indexIsDelete);
                        workSpaceItemEntity.status = queryCursor.getInt(indexStatus);
                        if (queryCursor.isNull(indexDeviceUdid)) {
                            workSpaceItemEntity.device_udid = null;
                        } else {
                            workSpaceItemEntity.device_udid = queryCursor.getString(indexDeviceUdid);
                        }
                        if (queryCursor.isNull(indexThumbnail)) {
                            workSpaceItemEntity.thumbnail = null;
                        } else {
                            workSpaceItemEntity.thumbnail = queryCursor.getString(indexThumbnail);
                        }
                        if (queryCursor.isNull(indexThumbnail2)) {
                            workSpaceItemEntity.thumbnail2 = null;
                        } else {
                            workSpaceItemEntity.thumbnail2 = queryCursor.getString(indexThumbnail2);
                        }
                        // The dirty, index_time, pinned_top and hide columns land in the
                        // m-prefixed fields, with hide read as a long.
                        workSpaceItemEntity.mDirty = queryCursor.getInt(indexDirty);
                        workSpaceItemEntity.mIndexTime = queryCursor.getLong(indexIndexTime);
                        workSpaceItemEntity.mPinnedTop = queryCursor.getLong(indexPinnedTop);
                        workSpaceItemEntity.mHide = queryCursor.getLong(indexHide);
                        if (queryCursor.isNull(indexNoteUuid)) {
                            workSpaceItemEntity.note_uuid = null;
                        } else {
                            workSpaceItemEntity.note_uuid = queryCursor.getString(indexNoteUuid);
                        }
                        // The stored ratio is read into the entity here; the per-item update after
                        // the loop works on these entities.
                        workSpaceItemEntity.ratio = queryCursor.getFloat(indexRatio);
                        if (queryCursor.isNull(indexExtraJson)) {
                            workSpaceItemEntity.mExtraJson = null;
                        } else {
                            workSpaceItemEntity.mExtraJson = queryCursor.getString(indexExtraJson);
                        }
                        workSpaceItemEntity.has_note = queryCursor.getInt(indexHasNote);
                        workSpaceItemEntity.create_time = queryCursor.getLong(indexCreateTime);
                        if (queryCursor.isNull(indexFromActivity)) {
                            workSpaceItemEntity.from_activity = null;
                        } else {
                            workSpaceItemEntity.from_activity = queryCursor.getString(indexFromActivity);
                        }
                        if (queryCursor.isNull(indexCategory)) {
                            workSpaceItemEntity.category = null;
                        } else {
                            workSpaceItemEntity.category = queryCursor.getString(indexCategory);
                        }
                        if (queryCursor.isNull(indexLabel)) {
                            workSpaceItemEntity.label = null;
                        } else {
                            workSpaceItemEntity.label = queryCursor.getString(indexLabel);
                        }
                        workSpaceItemEntity.request_collection = queryCursor.getInt(indexRequestCollection);
                        if (queryCursor.isNull(indexRawUserData)) {
                            workSpaceItemEntity.rawUserData = null;
                        } else {
                            workSpaceItemEntity.rawUserData = queryCursor.getString(indexRawUserData);
                        }
                        if (queryCursor.isNull(indexRelateUuid)) {
                            workSpaceItemEntity.relatedUuid = null;
                        } else {
                            workSpaceItemEntity.relatedUuid = queryCursor.getString(indexRelateUuid);
                        }
                        if (queryCursor.isNull(indexBills)) {
                            workSpaceItemEntity.bills = null;
                        } else {
                            workSpaceItemEntity.bills = queryCursor.getString(indexBills);
                        }
                        if (queryCursor.isNull(indexStructInfo)) {
                            workSpaceItemEntity.struct_info = null;
                        } else {
                            workSpaceItemEntity.struct_info = queryCursor.getString(indexStructInfo);
                        }
                        workSpaceItemEntity.app_uid = queryCursor.getInt(indexAppUid);
                        arrayList.add(workSpaceItemEntity);
                    }
                } catch (Throwable th) {
                    queryCursor.close();
                    query.h();
                    throw th;
                }
                // On the normal path the cursor is closed before any ratio update runs, so it is
                // not held open during that work.
                queryCursor.close();
                query.h();
                // Every ratio update runs before the insert, so the list written back carries
                // whatever those calls set on the entities.
                for (WorkSpaceItemEntity updatedItem : (ArrayList<WorkSpaceItemEntity>) arrayList) {
                    LogicUtils.instance.updateImageRatio(context, updatedItem);
                }
                WorkSpaceItemRepository.INSTANCE.getClass();
                WorkSpaceItemRepository.insertItems(arrayList);
                // Stores 1 under update_image_ratio in the collectcenter preferences only after
                // the insert returns; it is also written when the query found no rows.
                AppUtils2.putPrefInt(CollectCenterApplication.baseInstance, "collectcenter", "update_image_ratio", 1);
                return;
            case 3:
                // Kind 3 passes the payload string to the static PKI auth handler.
                AuthByPki.handlePkiAuth((AuthByPki) target, (String) payload);
                return;
            case 4:
                // Kind 4 hands the result bundle to the save task's static success notifier.
                BuildSaveFileTask.notifySaveSuccess((BuildSaveFileTask) target, (Bundle) payload);
                return;
            // Kind 5 shows the success capsule with the given PendingIntent as the payload.
            case 5:
                ((CapsuleNotificationManager) target).showSuccessCapsule((PendingIntent) payload);
                return;
            case 6:
                int capsuleFlag = CapsuleOperationActivity.DEFAULT_FLAG;
                // Kind 6 builds and shows a calendar capsule from the activity's schedule item,
                // with the payload Uri as the calendar link.
                CapsuleOperationActivity capsuleOperationActivity = (CapsuleOperationActivity) target;
                capsuleOperationActivity.getClass();
                CapsuleNotificationManager capsuleNotificationManager = CapsuleNotificationManager.getInstance();
                String eventTitle = capsuleOperationActivity.scheduleItem.getEventTitle();
                String formattedTime = capsuleOperationActivity.scheduleItem.getFormattedTime();
                String itemUuid = capsuleOperationActivity.itemUuid;
                capsuleOperationActivity.scheduleItem.getCategory();
                String subcategory = capsuleOperationActivity.scheduleItem.getSubcategory();
                int notificationId = capsuleOperationActivity.notificationId;
                CollectCenterApplication collectCenterApplication = CollectCenterApplication.baseInstance;
                // The click intent reopens the capsule activity with the schedule action and
                // carries the calendar Uri as a string extra.
                Intent intent = new Intent(collectCenterApplication, CapsuleOperationActivity.class);
                intent.setAction("action.click.schedule");
                intent.putExtra("calendar_uri", ((Uri) payload).toString());
                // Using the notification id as request code keeps one PendingIntent per
                // notification, and FLAG_UPDATE_CURRENT replaces the extras of a matching existing
                // one. The intent is built even when the checks below then reject the capsule.
                PendingIntent clickIntent = PendingIntent.getActivity(CollectCenterApplication.baseInstance, notificationId, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
                capsuleNotificationManager.getClass();
                Logger4.info("CapsuleNotificationManager", "showCalendarCapsule");
                // Both title and formatted time must be non-empty; otherwise a warning is logged
                // and nothing is shown.
                if (!TextUtils.isEmpty(eventTitle) && !TextUtils.isEmpty(formattedTime)) {
                    // Caps calendar capsules at three: counts 0, 1 and 2 pass and are incremented,
                    // while a count of 3 or more logs and skips. Nothing in these branches lowers
                    // the count.
                    int shownCount = capsuleNotificationManager.calendarCapsuleCount;
                    if (shownCount >= 3) {
                        Logger4.warn("CapsuleNotificationManager", "showCalendarCapsule notification num is over");
                    } else {
                        capsuleNotificationManager.calendarCapsuleCount = shownCount + 1;
                        Context applicationContext = CollectCenterApplication.baseInstance.getApplicationContext();
                        // Asks the manager for an id for capsule type 5, the same type later
                        // passed to showCapsule.
                        int builderNotificationId = CapsuleNotificationManager.getInstance().nextNotificationId(5);
                        String statusText = applicationContext.getString(StringResources2.capsule_status_shcedule_success);
                        int successIcon = DrawableResourceIds.ic_calendar_insert_success;
                        CapsuleBuilder capsuleBuilder = new CapsuleBuilder("ic_calendar_simple", successIcon, statusText, eventTitle, formattedTime);
                        capsuleBuilder.title = applicationContext.getString(StringResources2.capsule_type_schedule);
                        capsuleBuilder.smallIconRes = DrawableResourceIds.ic_capsule_yoyo_memory_colorful;
                        capsuleBuilder.icon = applicationContext.getString(StringResources2.app_name);
                        capsuleBuilder.visible = true;
                        capsuleBuilder.contentIntent = clickIntent;
                        capsuleBuilder.channel = applicationContext.getString(StringResources2.card_operation_success);
                        capsuleBuilder.colorIndex = DrawableResourceIds.bg_capsule_extend_schedule;
                        capsuleBuilder.notificationId = builderNotificationId;
                        // The built data then receives its own capsule id, the item uuid and the
                        // subcategory before it is shown; that capsule id is the one tracked
                        // afterwards.
                        CapsuleNotificationData capsuleInfo = capsuleBuilder.build();
                        int capsuleId = capsuleInfo.capsuleId = CapsuleNotificationManager.getInstance().nextNotificationId(5);
                        capsuleInfo.itemUuid = itemUuid;
                        capsuleInfo.subcategory = subcategory;
                        capsuleNotificationManager.showCapsule(5, capsuleInfo);
                        capsuleNotificationManager.trackNotification(capsuleId);
                    }
                } else {
                    Logger4.warn("CapsuleNotificationManager", "showCalendarCapsule params is invalid");
                }
                return;
            case 7:
                int clipFlag = CollectClipBoardService.DEFAULT_RESULT;
                // Kind 7 filters a cached clipboard snapshot and hands accepted text to a
                // background task.
                CollectClipBoardService collectClipBoardService = (CollectClipBoardService) target;
                collectClipBoardService.getClass();
                Bundle bundle = (Bundle) payload;
                // Reads the clip and its source package from the bundle under the clipDataCache
                // and clipSourceCache keys.
                ClipData clipData = (ClipData) bundle.getParcelable("clipDataCache");
                String clipSource = bundle.getString("clipSourceCache");
                // The maintenance task is created before validation but is only used if the clip
                // passes every check.
                DatabaseMaintenanceTask databaseMaintenanceTask = new DatabaseMaintenanceTask(18);
                // Each rejection below logs and returns without scheduling work: a null clip, no
                // items, blank first-item text, an empty source, or the handoff source.
                if (clipData == null) {
                    Logger4.error("ClipBoardDataProcess", "processClipData error clipData is null");
                    return;
                }
                if (clipData.getItemCount() <= 0) {
                    Logger4.error("ClipBoardDataProcess", "clipData is null or size is zero");
                    return;
                }
                // Only the first item's text is checked, and text made only of whitespace counts
                // as empty.
                CharSequence text = clipData.getItemAt(0).getText();
                if (text == null || TextUtils.isEmpty(text.toString().trim())) {
                    Logger4.error("ClipBoardDataProcess", "clipData getText content is empty");
                    return;
                } else if (TextUtils.isEmpty(clipSource)) {
                    Logger4.error("ClipBoardDataProcess", "clipData source is empty");
                    return;
                } else if ("com.hihonor.handoff".equals(clipSource)) {
                    Logger4.error("ClipBoardDataProcess", "clipData source from super-clipboard, skip");
                    return;
                } else {
                    // The work moves to the shared executor, so this runnable returns without
                    // waiting for it.
                    TaskExecutor.getInstance().execute(new ClipBoardFolderTask(collectClipBoardService, clipData, clipSource, databaseMaintenanceTask, 0));
                    return;
                }
            case 8:
                // Kind 8 passes the entity to the manager's static insert of a fixed collection
                // mapping.
                CollectManager2.insertFixedCollectionMapping((CollectManager2) target, (WorkSpaceItemEntity) payload);
                return;
            case 9:
                // Kind 9 grows the tab layout's height to at least the text view's measured
                // height; the text view is not null-checked.
                HwTextView hwTextView = (HwTextView) target;
                FixedWidthIndicatorTabLayout fixedWidthIndicatorTabLayout = (FixedWidthIndicatorTabLayout) payload;
                if (fixedWidthIndicatorTabLayout == null) {
                    return;
                }
                ViewGroup.LayoutParams layoutParams = fixedWidthIndicatorTabLayout.getLayoutParams();
                // Logs the text's measured height, then the layout height appended by the helper.
                StringBuilder sb = new StringBuilder("text.post = ").append(hwTextView.getMeasuredHeight()).append(" - ");
                MessageFormats.logInfoAppended("ViewUtils", layoutParams.height, sb);
                // Only grows the layout: height 40 against text 52 becomes 52 and posts a
                // follow-up, while 60 against 52 is left as is.
                if (layoutParams.height < hwTextView.getMeasuredHeight()) {
                    layoutParams.height = hwTextView.getMeasuredHeight();
                    fixedWidthIndicatorTabLayout.setLayoutParams(layoutParams);
                    // The follow-up is posted to the tab layout's queue, so it runs after the new
                    // layout params have been applied.
                    fixedWidthIndicatorTabLayout.post(new DispatchRunnable7(fixedWidthIndicatorTabLayout, 24));
                    return;
                }
                return;
            case 10:
                // Kind 10 gives the fragment's static handler the updated database.
                CollectionDetailFragment.onDatabaseUpdated((CollectionDetailFragment) target, (AppDatabase) payload);
                return;
            case 11:
                Intent receivedIntent = (Intent) payload;
                // Kind 11 passes the received intent to the dialog host's static handler.
                DialogHost.handleIntent((DialogHost) target, receivedIntent);
                return;
            case 12:
                // Kind 12 runs the collection deletion for this id inside a database transaction,
                // as the error log text names it.
                String collectionId = (String) payload;
                ToolBarControl toolBarControl = (ToolBarControl) target;
                toolBarControl.getClass();
                try {
                    // The toolbar's host must be a DialogHost; a ClassCastException here is caught
                    // below with every other Exception.
                    RoomDatabase collectionDatabase = AppDatabase.getInstance(((DialogHost) toolBarControl.host).context);
                    // Room commits when the runnable returns and rolls back if it throws; that
                    // exception then reaches the catch, which logs it instead of rethrowing.
                    collectionDatabase.runInTransaction(new DispatchRunnable2(toolBarControl, collectionDatabase, collectionId, 0));
                    return;
                } catch (Exception e) {
                    MessageFormats.logErrorMessage(e, new StringBuilder("delete collection error"), "CollectionDetailToolBarControl");
                    return;
                }
            case 13:
                int permitFlag = CollectionPermitActivity.START_INDEX;
                // Kind 13 either sends a screenshot-style event or settles a pending save
                // callback, depending on whether one is stored.
                CollectionPermitActivity collectionPermitActivity = (CollectionPermitActivity) target;
                collectionPermitActivity.getClass();
                // With no stored callback, an event bundle marked as coming from file collection
                // is sent to the dispatcher.
                if (PendingIntentHolder.getInstance().saveDataCallback == null) {
                    Bundle permitBundle = new Bundle();
                    permitBundle.putString("reason", "reason_from_file_collect");
                    permitBundle.putBoolean("is_from_permission", false);
                    ArrayList selectedItems = (ArrayList) payload;
                    // The insert uuid is added only when exactly one entity is selected and its
                    // item type is a preview type; the payload list must hold WorkSpaceItemEntity
                    // objects.
                    if (selectedItems.size() == 1 && ConfigStore.isPreviewType(((WorkSpaceItemEntity) selectedItems.get(0)).item_type)) {
                        permitBundle.putString("insert_item_uuid", ((WorkSpaceItemEntity) selectedItems.get(0)).item_uuid);
                    }
                    ScreenShotEventDispatcher.getInstance().dispatch(permitBundle);
                    return;
                }
                // The callback is read and then cleared before it is invoked, so a later run finds
                // none and takes the dispatch path.
                StringCallback stringCallback = PendingIntentHolder.getInstance().saveDataCallback;
                PendingIntentHolder.getInstance().setSaveDataCallback(null);
                // Success calls onSuccess(null); failure calls onFailure and then shows the stored
                // message in a short toast.
                if (PendingIntentHolder.getInstance().success) {
                    stringCallback.onSuccess(null);
                    return;
                }
                stringCallback.onFailure();
                Toast.makeText(collectionPermitActivity, PendingIntentHolder.getInstance().message, Toast.LENGTH_SHORT).show();
                return;
            case 14:
                // Kind 14 does nothing.
                return;
            case 15:
                WorkSpaceItemRepository.INSTANCE.getClass();
                // Kind 15 inserts the entity and returns the new id through index 0 of the
                // caller's long array, which must have at least one element.
                long insertedId = WorkSpaceItemRepository.insertItem((WorkSpaceItemEntity) payload);
                ((long[]) target)[0] = insertedId;
                return;
            case 20:
                // Kind 20 does nothing.
                return;
            case 21:
                OfflineWebCardHolder offlineWebCardHolder = (OfflineWebCardHolder) target;
                // Kind 21 previews the holder's entity as a note, using its item view's context
                // and the payload list.
                WebCollectPreviewUtils.previewNote(offlineWebCardHolder.itemView.getContext(), offlineWebCardHolder.mEntity, (ArrayList) payload);
                return;
            case 22:
                // Kind 22 reports the activity name and duration, and the LinkedHashMap keeps
                // those keys in insertion order ahead of the version info.
                LinkedHashMap durationParams = new LinkedHashMap();
                durationParams.put("activityName", (String) payload);
                durationParams.put("duration", (String) target);
                DataReportUtils.addVersionInfo(durationParams);
                HaReportUtil.getInstance().getClass();
                HaReportUtil.report("88140010122", durationParams);
                return;
            case 23:
                // Kind 23 reports one collected item together with the source read from the
                // payload intent.
                WorkSpaceItemEntity reportItem = (WorkSpaceItemEntity) target;
                // A null item or an empty item uuid ends the action with no report.
                if (reportItem == null || TextUtils.isEmpty(reportItem.item_uuid)) {
                    return;
                }
                int whichApk = DataReportUtils.getFromSource((Intent) payload);
                // Fills category, time, origin, title and source, then version info and the set
                // names as JSON, in that order.
                LinkedHashMap reportParams = new LinkedHashMap();
                DataReportUtils.putCategory(reportItem.item_uuid, reportParams);
                reportParams.put("createTime", String.valueOf(reportItem.create_time));
                reportParams.put("fromActivity", reportItem.from_activity);
                reportParams.put("fromPkg", reportItem.from_pkg);
                reportParams.put("fromType", String.valueOf(reportItem.from_type));
                reportParams.put("title", reportItem.item_name);
                reportParams.put("from", String.valueOf(whichApk));
                DataReportUtils.addVersionInfo(reportParams);
                reportParams.put("set", DataReportUtils.getSetNamesJson(reportItem.item_uuid));
                MemoryAttachDao informationDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao6();
                String reportItemUuid = reportItem.getItemUuid();
                InformationRecord informationRecord = ((MemoryAttachDaoImpl) informationDao).getByDataId(reportItemUuid);
                // extractTypes is chosen in order: parking space when the info record carries both
                // fixed category strings, else bill when bills is non-empty, else schedule remind
                // when a type 105 attachment has non-empty data1. Otherwise the key is left out;
                // for example, an item with no info record, empty bills and no such attachment
                // reports without extractTypes.
                if (informationRecord != null && !TextUtils.isEmpty(informationRecord.category) && !TextUtils.isEmpty(informationRecord.subCategory) && "位置地点".equals(informationRecord.category) && "车辆停放".equals(informationRecord.subCategory)) {
                    reportParams.put("extractTypes", String.valueOf(ItemType.PARKING_SPACE.type));
                } else {
                    String bills = reportItem.bills;
                    if (bills == null || TextUtils.isEmpty(bills)) {
                        AttachDao noteAttachDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao1();
                        // Looks up the attachment of type 105 under this item's uuid; a null
                        // result or empty data1 adds nothing.
                        NoteAttachBase attachment = ((AttachmentDaoImpl) noteAttachDao).findByParentAndType(105, reportItem.item_uuid);
                        if (attachment != null && !TextUtils.isEmpty(attachment.data1)) {
                            reportParams.put("extractTypes", String.valueOf(ItemType.SCHEDULE_REMIND.type));
                        }
                    } else {
                        reportParams.put("extractTypes", String.valueOf(ItemType.BILL.type));
                    }
                }
                HaReportUtil.getInstance().getClass();
                // Sends the assembled map under this event id whether or not extractTypes was
                // added.
                HaReportUtil.report("88140010110", reportParams);
                return;
            // Kind 25 sets the selection toolbar's title to the payload string.
            case 25:
                ((SelectionToolBarController) target).titleView.setText((String) payload);
                return;
            // Kind 26 passes the device state listener in the payload to the target consumer.
            case 26:
                ((Consumer) target).accept((DeviceStateListener) payload);
                return;
            // Kind 27 forwards the device change notification to the watcher stub.
            case 27:
                ((DeviceWatcherStub) target).dispatch((DeviceChangeNotification) payload);
                return;
            // Kind 28 refreshes the distributed files through the helper above.
            case 28:
                refreshFiles();
                return;
            // Every kind without a label, including 16 to 19, 24 and values outside 0 to 28, lands
            // here, so target must be an AppDatabase and payload a String or the casts throw.
            default:
                DistributedFilesManager.callShowOnlineItems((AppDatabase) target, (String) payload);
                return;
        }
    }
}
