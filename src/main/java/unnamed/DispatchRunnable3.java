/*
 * Bundles an integer task id with two untyped objects and, when run, casts them to the types the
 * chosen branch expects and does that branch's work. Most branches pass the objects to a static
 * helper on another class. A few do the work inline: a batched hostname lookup with a provider and
 * cache fallback (3), a Room insert inside a transaction (7), an attachment query that maps one
 * row to an entity (24), a Glide bitmap load into a new view (25), and a blocking HTTP call (27).
 * Branch 24 runs on whichever thread executes the runnable. When it finds a content URI it posts a
 * new instance with id 25 to the activity's UI thread, so the query and the view creation run on
 * different threads. A wrong object type for an id fails with ClassCastException at the branch's
 * cast.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.ComponentActivity;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.IHandleSyncedDataHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.MemoryAttachEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DeviceInfo;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.fileprovider.FileProviderManager;
import com.hihonor.collectcenter.gesturecollect.animation.LightAnimationManager;
import com.hihonor.collectcenter.gesturecollect.collector.CollectCallback;
import com.hihonor.collectcenter.gesturecollect.collector.ExpressCollector;
import com.hihonor.collectcenter.view.capsulewindow.view.OverlayPermitActivity;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.ddmp.file.entity.ErrorCode;
import com.hihonor.framework.common.Logger;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.io.File;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import androidx.room.RoomDatabase;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import com.bumptech.glide.RequestBuilder;
// Runs one of several deferred tasks, selected by taskId, on the given target and payload.
public final class DispatchRunnable3 implements Runnable {
    /**
     * Second argument of the selected task; its type depends on taskId, for example a String array
     * of hostnames for 3, a Boolean for 12 and a Uri for 25.
     */
    public final Object payload;
    /**
     * First argument, usually the object the task acts on; only the default branch checks it for
     * null before use.
     */
    public final Object target;
    /**
     * Selects the switch branch in run(); ids with no case label fall to the default branch.
     */
    public final int taskId;

    /**
     * Stores the three values unchecked; a mismatched type surfaces only when run() casts it.
     */
    public DispatchRunnable3(int i, Object obj, Object obj2) {
        this.taskId = i;
        this.target = obj;
        this.payload = obj2;
    }

    @Override
    public final void run() {
        // Every branch returns; there is no fall-through between cases, and any taskId outside 0
        // to 28 takes the default branch.
        // Nothing constructs task ids 5, 6, 9, 11, 15, 16, 20, 21 or 23.
        switch (this.taskId) {
            case 0:
                DistributedFilesManager.showOnlineItems2((DistributedFilesManager) this.target, (String) this.payload);
                return;
            case 1:
                DistributedFilesManager.runUpdateFolderCount((HashMap) this.target, (AppDatabase) this.payload);
                return;
            case 2:
                DistributedFilesManager.handleSyncAttach2((File) this.target, (File) this.payload);
                return;
            case 3:
                // Validates every hostname first, then gets records from providers or the cache
                // depending on enabled, using the other source as fallback when the first yields
                // nothing.
                DnsResolver dnsResolver = (DnsResolver) this.target;
                String[] hostnames = (String[]) this.payload;
                boolean enabled = dnsResolver.enabled;
                List hostList = Arrays.asList(hostnames);
                ArrayList excludedHosts = dnsResolver.excludedHosts;
                List whitelist = dnsResolver.whitelist;
                Iterator iterator = hostList.iterator();
                List results;
                // The loop body only validates names; the lookup itself runs inside the loop once
                // the iterator is exhausted, and every exit is a break that sets results.
                while (true) {
                    if (!iterator.hasNext()) {
                        ArrayList records;
                        // When enabled, providers are asked first and the cache is the fallback
                        // for a null or empty answer; when disabled, the cache is read first and
                        // providers are asked only if it is empty. Example: enabled with providers
                        // returning an empty list gives the cached records.
                        if (enabled) {
                            records = dnsResolver.lookupFromProviders(excludedHosts, whitelist, hostList);
                            if (records == null || records.size() == 0) {
                                results = dnsResolver.getCachedResults(hostList);
                                break;
                            }
                        } else {
                            records = dnsResolver.getCachedResults(hostList);
                            if (records.size() == 0) {
                                results = dnsResolver.lookupFromProviders(excludedHosts, whitelist, hostList);
                                break;
                            }
                        }
                        results = records;
                        break;
                    }
                    String hostname = (String) iterator.next();
                    // One invalid name rejects the whole batch: if the second of two names fails
                    // isValidHostname, results is an empty list, no lookup runs and nothing is
                    // cached or reported.
                    if (!DnsResolver.isValidHostname(hostname)) {
                        HttpDnsLog.debug("DnsManager", "multiLookupByPriority Invalid hostname detected: ".concat(hostname));
                        results = Collections.emptyList();
                        break;
                    }
                }
                // A null or empty result stores nothing and notifies no listener; otherwise all
                // records are registered with the cache store in one call, then each record is
                // passed to notifyListeners with the constant 3.
                if (results != null && results.size() > 0) {
                    dnsResolver.cacheStore.registerClasses(results);
                    for (TimedRecord timedRecord : (List<TimedRecord>) results) {
                        dnsResolver.notifyListeners(3, timedRecord);
                    }
                }
                return;
            case 4:
                CommonUtilMethod.processIntent((ComponentActivity) this.target, (Intent) this.payload);
                return;
            case 7:
                // Inserts one memory attachment row through the DAO's insert adapter inside an
                // explicit transaction; the row id it returns is discarded.
                MemoryAttachEntity memoryAttachEntity = (MemoryAttachEntity) this.payload;
                Logger4.info("ExpressUtil", "insertIntoMemoryAttachDatabase insert ");
                MemoryAttachDaoImpl memoryAttachDao = (MemoryAttachDaoImpl) AppDatabase.getInstance((CollectCenterApplication) this.target).getDao6();
                RoomDatabase roomDatabase = memoryAttachDao.db;
                // Room throws here if this blocking call runs inside a suspending (coroutine)
                // transaction.
                roomDatabase.assertNotSuspendingTransaction();
                roomDatabase.beginTransaction();
                try {
                    memoryAttachDao.insertAdapter.insertAndReturnId(memoryAttachEntity);
                    // Marking success before endTransaction commits the insert; if
                    // insertAndReturnId throws, the finally block ends the transaction without the
                    // mark and the insert is rolled back.
                    roomDatabase.setTransactionSuccessful();
                    return;
                } finally {
                    roomDatabase.endTransaction();
                }
            case 8:
                FakeMainViewActivity.runFloatWindowHide((FakeMainViewActivity) this.target, (Intent) this.payload);
                return;
            case 10:
                FileOceanClientWatcherStub.dispatchErrorCode((FileOceanClientWatcherStub) this.target, (ErrorCode) this.payload);
                return;
            case 12:
                // Target is the Intent here, not an object to act on; it is passed to
                // showFloatWindow together with the constant 103.
                SnackBarFloatWindow.getInstance().showFloatWindow(103, (Intent) this.target);
                // Payload must be a non-null Boolean, since unboxing null throws; true also calls
                // showSystemFloatBall(false), false does nothing more.
                if (((Boolean) this.payload).booleanValue()) {
                    FloatBallUtils.showSystemFloatBall(false);
                    return;
                }
                return;
            case 13:
                WeakReference currentActivityRef = FullScreenWindowActivity.sCurrentActivityRef;
                FullScreenWindowActivity fullScreenWindowActivity = (FullScreenWindowActivity) this.target;
                // Throws NullPointerException at once if target is null, before any work.
                fullScreenWindowActivity.getClass();
                Activity activity = (Activity) this.payload;
                // A null activity is only logged. Otherwise the login check runs on the current
                // thread, and its result goes to the UI thread in a DispatchRunnable built with
                // the activity, the flag and id 1.
                if (activity == null) {
                    Logger4.info("FullScreenWindowActivity_TAG", "activity is null");
                    return;
                } else {
                    boolean isLogin = CommonUtils4.checkLogin(activity);
                    Logger4.info("FullScreenWindowActivity_TAG", "isLogin" + isLogin);
                    activity.runOnUiThread(new DispatchRunnable(fullScreenWindowActivity, isLogin, 1));
                    return;
                }
            // Posts the FullScreenTask payload to the UI thread of the FullScreenWindowActivity
            // held in the TaskRunnable3's extra field.
            case 14:
                ((FullScreenWindowActivity) ((TaskRunnable3) this.target).extra).runOnUiThread((FullScreenTask) this.payload);
                return;
            case 17:
                // Sets the fragment's AI summary. A String payload is used as is. Any other
                // payload, null included, falls back to the stored summary description only when
                // isSummaryGenerated accepts the fragment's work-space item. Otherwise aiSummary
                // keeps its previous value.
                ImagePreviewFragment imagePreviewFragment = (ImagePreviewFragment) this.target;
                imagePreviewFragment.getClass();
                Object summaryResult = this.payload;
                if (summaryResult instanceof String) {
                    imagePreviewFragment.aiSummary = (String) summaryResult;
                    return;
                } else if (WorkSpaceItemEntity.isSummaryGenerated(imagePreviewFragment.workSpaceItem)) {
                    imagePreviewFragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                    return;
                } else {
                    return;
                }
            case 18:
                ImagePreviewPageAdapter.dispatchEntityUpdate((ImagePreviewPageAdapter) this.target, (WorkSpaceItemEntity) this.payload);
                return;
            case 19:
                Intent intent = (Intent) this.payload;
                ItemBaseContentHolder.runPreView((ItemBaseContentHolder) this.target, intent);
                return;
            case 22:
                // Same summary selection as task 17, applied to a MemoryPreviewFragment and its
                // work-space item.
                MemoryPreviewFragment memoryPreviewFragment = (MemoryPreviewFragment) this.target;
                memoryPreviewFragment.getClass();
                Object memorySummaryResult = this.payload;
                if (memorySummaryResult instanceof String) {
                    memoryPreviewFragment.aiSummary = (String) memorySummaryResult;
                    return;
                } else if (WorkSpaceItemEntity.isSummaryGenerated(memoryPreviewFragment.workSpaceItem)) {
                    memoryPreviewFragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                    return;
                } else {
                    return;
                }
            case 24:
                // Finds the attachment whose note_attach_uuid equals the payload and, if that row
                // has a non-empty content_uri, posts task 25 with the parsed Uri to the fragment's
                // activity UI thread.
                OriginalPreviewFragment previewFragment = (OriginalPreviewFragment) this.target;
                CollectCenterApplication collectCenterApplication = previewFragment.app;
                String noteAttachUuid = (String) this.payload;
                Uri originalImageUri = null;
                // A null or empty uuid, or a fragment with no application, skips the query, so
                // originalImageUri stays null and nothing is posted.
                if (!TextUtils.isEmpty(noteAttachUuid) && collectCenterApplication != null) {
                    AttachmentDaoImpl attachmentDao = (AttachmentDaoImpl) AppDatabase.getInstance(collectCenterApplication).getDao1();
                    attachmentDao.getClass();
                    RoomSQLiteQuery query = RoomSQLiteQuery.f(1, "SELECT * FROM attachment where note_attach_uuid = ?");
                    // After the isEmpty check above, noteAttachUuid is non-null here, so only the
                    // else branch runs.
                    if (noteAttachUuid == null) {
                        query.W(1);
                    } else {
                        query.d(1, noteAttachUuid);
                    }
                    RoomDatabase attachmentDatabase = attachmentDao.database;
                    attachmentDatabase.assertNotSuspendingTransaction();
                    Cursor cursor = AppUtils.queryCursor(attachmentDatabase, query);
                    EntityAttach entityAttach;
                    try {
                        int filePathIndex = CursorUtil.o(cursor, "file_path");
                        int attachTypeIndex = CursorUtil.o(cursor, "attachment_type");
                        int hashIndex = CursorUtil.o(cursor, "hash");
                        int attachDetailsIndex = CursorUtil.o(cursor, "attachment_details");
                        int attachGroupIndex = CursorUtil.o(cursor, "attachment_group");
                        int noteAttachUuidIndex = CursorUtil.o(cursor, "note_attach_uuid");
                        int uuidIndex = CursorUtil.o(cursor, "uuid");
                        int fileNameIndex = CursorUtil.o(cursor, "filename");
                        int mimetypeIndex = CursorUtil.o(cursor, "mimetype");
                        int contentUriIndex = CursorUtil.o(cursor, "content_uri");
                        int parentUuidIndex = CursorUtil.o(cursor, "parent_uuid");
                        int sizeIndex = CursorUtil.o(cursor, "size");
                        int downloadedSizeIndex = CursorUtil.o(cursor, "downloaded_size");
                        int displayNameIndex = CursorUtil.o(cursor, "display_name");
                        int createTimeIndex = CursorUtil.o(cursor, "create_time");
                        int dirtyIndex = CursorUtil.o(cursor, "dirty");
                        int data1Index = CursorUtil.o(cursor, "data1");
                        int data2Index = CursorUtil.o(cursor, "data2");
                        int data3Index = CursorUtil.o(cursor, "data3");
                        int data4Index = CursorUtil.o(cursor, "data4");
                        int data5Index = CursorUtil.o(cursor, "data5");
                        int data6Index = CursorUtil.o(cursor, "data6");
                        int data7Index = CursorUtil.o(cursor, "data7");
                        int data8Index = CursorUtil.o(cursor, "data8");
                        int data9Index = CursorUtil.o(cursor, "data9");
                        int data10Index = CursorUtil.o(cursor, "data10");
                        int categoryIndex = CursorUtil.o(cursor, "category");
                        int subCategoryIndex = CursorUtil.o(cursor, "sub_category");
                        int rmsPointsIndex = CursorUtil.o(cursor, "rms_points");
                        // Only the first matching row is mapped; further rows with the same
                        // note_attach_uuid are ignored, and an empty result leaves entityAttach
                        // null.
                        if (cursor.moveToFirst()) {
                            entityAttach = new EntityAttach();
                            // Text columns become null when the stored value is SQL NULL;
                            // attachment_type, size, downloaded_size, create_time and dirty are
                            // read directly with no null check.
                            if (cursor.isNull(filePathIndex)) {
                                entityAttach.filePath = null;
                            } else {
                                entityAttach.filePath = cursor.getString(filePathIndex);
                            }
                            entityAttach.attachType = cursor.getInt(attachTypeIndex);
                            if (cursor.isNull(hashIndex)) {
                                entityAttach.hash = null;
                            } else {
                                entityAttach.hash = cursor.getString(hashIndex);
                            }
                            if (cursor.isNull(attachDetailsIndex)) {
                                entityAttach.attachDetails = null;
                            } else {
                                entityAttach.attachDetails = cursor.getString(attachDetailsIndex);
                            }
                            if (cursor.isNull(attachGroupIndex)) {
                                entityAttach.attachGroup = null;
                            } else {
                                entityAttach.attachGroup = cursor.getString(attachGroupIndex);
                            }
                            if (cursor.isNull(noteAttachUuidIndex)) {
                                entityAttach.note_attach_uuid = null;
                            } else {
                                entityAttach.note_attach_uuid = cursor.getString(noteAttachUuidIndex);
                            }
                            if (cursor.isNull(uuidIndex)) {
                                entityAttach.uuid = null;
                            } else {
                                entityAttach.uuid = cursor.getString(uuidIndex);
                            }
                            if (cursor.isNull(fileNameIndex)) {
                                entityAttach.fileName = null;
                            } else {
                                entityAttach.fileName = cursor.getString(fileNameIndex);
                            }
                            if (cursor.isNull(mimetypeIndex)) {
                                entityAttach.mimetype = null;
                            } else {
                                entityAttach.mimetype = cursor.getString(mimetypeIndex);
                            }
                            if (cursor.isNull(contentUriIndex)) {
                                entityAttach.contentUri = null;
                            } else {
                                entityAttach.contentUri = cursor.getString(contentUriIndex);
                            }
                            if (cursor.isNull(parentUuidIndex)) {
                                entityAttach.parentUuid = null;
                            } else {
                                entityAttach.parentUuid = cursor.getString(parentUuidIndex);
                            }
                            entityAttach.size = cursor.getInt(sizeIndex);
                            entityAttach.downloadedSize = cursor.getInt(downloadedSizeIndex);
                            if (cursor.isNull(displayNameIndex)) {
                                entityAttach.displayName = null;
                            } else {
                                entityAttach.displayName = cursor.getString(displayNameIndex);
                            }
                            entityAttach.createTime = cursor.getLong(createTimeIndex);
                            entityAttach.dirty = cursor.getInt(dirtyIndex);
                            if (cursor.isNull(data1Index)) {
                                entityAttach.data1 = null;
                            } else {
                                entityAttach.data1 = cursor.getString(data1Index);
                            }
                            if (cursor.isNull(data2Index)) {
                                entityAttach.data2 = null;
                            } else {
                                entityAttach.data2 = cursor.getString(data2Index);
                            }
                            if (cursor.isNull(data3Index)) {
                                entityAttach.data3 = null;
                            } else {
                                entityAttach.data3 = cursor.getString(data3Index);
                            }
                            if (cursor.isNull(data4Index)) {
                                entityAttach.data4 = null;
                            } else {
                                entityAttach.data4 = cursor.getString(data4Index);
                            }
                            if (cursor.isNull(data5Index)) {
                                entityAttach.data5 = null;
                            } else {
                                entityAttach.data5 = cursor.getString(data5Index);
                            }
                            if (cursor.isNull(data6Index)) {
                                entityAttach.data6 = null;
                            } else {
                                entityAttach.data6 = cursor.getString(data6Index);
                            }
                            if (cursor.isNull(data7Index)) {
                                entityAttach.data7 = null;
                            } else {
                                entityAttach.data7 = cursor.getString(data7Index);
                            }
                            if (cursor.isNull(data8Index)) {
                                entityAttach.data8 = null;
                            } else {
                                entityAttach.data8 = cursor.getString(data8Index);
                            }
                            if (cursor.isNull(data9Index)) {
                                entityAttach.data9 = null;
                            } else {
                                entityAttach.data9 = cursor.getString(data9Index);
                            }
                            if (cursor.isNull(data10Index)) {
                                entityAttach.data10 = null;
                            } else {
                                entityAttach.data10 = cursor.getString(data10Index);
                            }
                            if (cursor.isNull(categoryIndex)) {
                                entityAttach.category = null;
                            } else {
                                entityAttach.category = cursor.getString(categoryIndex);
                            }
                            if (cursor.isNull(subCategoryIndex)) {
                                entityAttach.sub_category = null;
                            } else {
                                entityAttach.sub_category = cursor.getString(subCategoryIndex);
                            }
                            if (cursor.isNull(rmsPointsIndex)) {
                                entityAttach.rmsPoints = null;
                            } else {
                                entityAttach.rmsPoints = cursor.getString(rmsPointsIndex);
                            }
                        } else {
                            entityAttach = null;
                        }
                    } finally {
                        // Runs on both the normal and the exceptional path, so the cursor is
                        // closed even when reading a column throws.
                        cursor.close();
                        query.h();
                    }
                    // A missing row or an empty content_uri ends the task with no UI work.
                    if (entityAttach != null && !TextUtils.isEmpty(entityAttach.contentUri)) {
                        originalImageUri = Uri.parse(entityAttach.contentUri);
                    }
                }
                if (originalImageUri != null) {
                    // Requires the fragment to be attached, since requireActivity() throws
                    // otherwise; the new instance with id 25 runs on the UI thread.
                    previewFragment.requireActivity().runOnUiThread(new DispatchRunnable3(25, previewFragment, originalImageUri));
                    return;
                }
                return;
            case 25:
                // Builds a wrap-content HwImageView and loads the Uri into it as a bitmap with
                // Glide; the loaded bitmap goes to an OriginalPreviewTarget built from the
                // fragment, the view and the Uri.
                OriginalPreviewFragment originalPreviewFragment = (OriginalPreviewFragment) this.target;
                originalPreviewFragment.getClass();
                // The view is created here and is not added to any layout in this branch.
                final HwImageView hwImageView = new HwImageView(originalPreviewFragment.requireActivity());
                hwImageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                final RequestBuilder requestBuilder = Glide.with(originalPreviewFragment.requireActivity()).asBitmap();
                final Uri uri = (Uri) this.payload;
                RequestBuilder loadRequest = requestBuilder.load(uri);
                // For android.resource URIs the request also takes the activity theme and an
                // AndroidResourceSignature, so the cache key reflects the activity's resources and
                // not only the URI.
                if ("android.resource".equals(uri.getScheme())) {
                    loadRequest = (RequestBuilder) loadRequest.theme(originalPreviewFragment.requireActivity().getTheme()).signature(com.bumptech.glide.signature.AndroidResourceSignature.obtain(originalPreviewFragment.requireActivity()));
                }
                loadRequest.into(new OriginalPreviewTarget(originalPreviewFragment, hwImageView, uri));
                // The drag listener is set after the load has been started, and only on this newly
                // created view.
                hwImageView.setOnDragListener(new RemoveOnDragEndListener());
                return;
            case 26:
                OverlayPermitActivity.dispatchActivityResult((OverlayPermitActivity) this.target, (Context) this.payload);
                return;
            case 27:
                // Executes the request synchronously and closes the response at once without
                // reading its body. It blocks the calling thread until the server answers or the
                // call fails.
                OkHttpClient preConnectClient = (OkHttpClient) this.target;
                Request inputValue = (Request) this.payload;
                try {
                    preConnectClient.newCall(inputValue).execute().close();
                    return;
                } catch (IOException e) {
                    NetworkLog.logError("PreConnectManager", "pre connect error:" + e.getMessage());
                    return;
                }
            case 28:
                PresetManager.runPresetCheck((PresetManager) this.target, (Context) this.payload);
                return;
            // Handles every id without a case label, for example 5 or 29: target is taken as a
            // WorkSpaceItemEntity and payload as an Activity.
            default:
                WorkSpaceItemEntity workSpaceItemEntity = (WorkSpaceItemEntity) this.target;
                // A null entity is logged and ignored; a non-null one is opened in preview with
                // the payload activity.
                if (workSpaceItemEntity == null) {
                    Logger.e("PreviewMenuActions", "handleEdit currentEntity is null");
                    return;
                } else {
                    SummaryPreviewFragment.openEntityPreview(workSpaceItemEntity, (Activity) this.payload);
                    return;
                }
        }
    }
}
