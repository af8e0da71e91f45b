/*
 * Runs one of several deferred jobs chosen by an integer kind, using five untyped slots whose
 * meaning depends on that kind. Each constructor fills the slots in its own order, so a slot such
 * as fifth holds a list in one kind and an activity in another, and run() casts them back to
 * match. The kinds cover sign-list handling, batch database updates through an Observable, saving
 * collected items, analytics reporting, opening an image editor, copying to the clipboard and
 * starting video summary polling.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.ComponentActivity;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.framework.common.Logger;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Consumer;

public final class CopyTextTask implements Runnable {
    /**
     * Selects the branch in run(). Only the first two constructors take it from the caller; the
     * others fix it at 1, 2, 3 or 9.
     */
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;

    /**
     * Arguments land in the slots first, fifth, second, third, fourth, in that order. Cases 0 and
     * 8 read the slots back in that layout, so a caller must pass a kind whose case expects it.
     */
    public CopyTextTask(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i) {
        this.kind = i;
        this.first = obj;
        this.fifth = obj2;
        this.second = obj3;
        this.third = obj4;
        this.fourth = obj5;
    }

    /**
     * Stores the strings in third, fifth and second and the serializable in first. Kind 4 reads
     * this layout as package, code type, user action and platform name, and kind 10 reads it in
     * the same slot order.
     */
    public CopyTextTask(String str, Serializable serializable, String str2, String str3, Object obj, int i) {
        this.kind = i;
        this.third = str;
        this.first = serializable;
        this.fifth = str2;
        this.second = str3;
        this.fourth = obj;
    }

    public CopyTextTask(ComponentActivity componentActivity, String str, String str2, String str3, ArrayList arrayList) {
        this.kind = 1;
        this.first = componentActivity;
        this.third = str;
        this.second = str2;
        this.fourth = str3;
        this.fifth = arrayList;
    }

    public CopyTextTask(ArrayList arrayList, AtomicInteger atomicInteger, AtomicInteger atomicInteger2, AppDatabase appDatabase, Context context) {
        this.kind = 2;
        this.fifth = arrayList;
        this.first = atomicInteger;
        this.second = atomicInteger2;
        this.third = appDatabase;
        this.fourth = context;
    }

    public CopyTextTask(Context context, AppDatabase appDatabase, ArrayList arrayList, ArrayList arrayList2, WorkSpaceItemEntity workSpaceItemEntity) {
        this.kind = 3;
        this.first = context;
        this.third = appDatabase;
        this.fifth = arrayList;
        this.second = arrayList2;
        this.fourth = workSpaceItemEntity;
    }

    public CopyTextTask(Activity activity, ExportData exportData, long[] jArr, Context context, ArrayList arrayList) {
        this.kind = 9;
        this.first = activity;
        this.second = exportData;
        this.third = jArr;
        this.fourth = context;
        this.fifth = arrayList;
    }

    /**
     * Dispatches on kind, and every branch returns. A cast fails with ClassCastException if a slot
     * holds a type other than the one its kind expects.
     */
    @Override // java.lang.Runnable
    public final void run() {
        // Any kind outside 0 to 10 reaches the default branch, which does nothing.
        switch (this.kind) {
            case 0: {
                SignListener listener = (SignListener) this.fourth;
                ArrayList firstList = (ArrayList) this.fifth;
                ArrayList secondList = (ArrayList) this.second;
                AmsSignManager.handleSignLists((AmsSignManager) this.first, firstList, secondList, (String) this.third, listener);
                return;
            }
            case 1:
                return;
            case 2: {
                ArrayList items = (ArrayList) this.fifth;
                Observable stream = RxUtils.onAssembly(new SourceFlowable(items, 1));
                AtomicInteger firstCounter = (AtomicInteger) this.first;
                AtomicInteger secondCounter = (AtomicInteger) this.second;
                TaggedDispatcher mapper = new TaggedDispatcher(0, firstCounter, secondCounter);
                Observable mapped = stream.flatMap(mapper, 5, Observable.BUFFER_SIZE);
                DatabaseConsumer onNext = new DatabaseConsumer((AppDatabase) this.third, 0);
                CollectDispatcher onError = new CollectDispatcher(6);
                // The counters are read only when the stream completes, so the log shows their
                // values after all the mapped work.
                CompletionAction onComplete = () -> Logger4.info("AppDatabase", "updateFromDesc success:" + firstCounter.get() + " failure:" + secondCounter.get());
                mapped.subscribe(new CallbackObserver(onNext, onError, onComplete));
                return;
            }
            case 3: {
                // When smart sets are not supported, only the workspace rows are updated, and no
                // item set or mapping is written.
                boolean enabled = CollectionContract.isSupportSmartSet();
                ArrayList items = (ArrayList) this.fifth;
                if (enabled) {
                    Context context = (Context) this.first;
                    // The item set with uuid "1" holds the collected files
                    ItemSetEntity entity = ((ItemSetDao) AppDatabase.getInstance(context).itemSetDao()).getByUuid("1");
                    // Builds the default set only when the lookup finds none. An existing row
                    // keeps its name, rule and creation time and only gets a new update time
                    // below.
                    if (entity == null) {
                        entity = new ItemSetEntity();
                        entity.uuid = "1";
                        // The localized title serves as both the set name and its rule.
                        String title = entity.name = context.getString(StringResources2.settings_title_file_collect);
                        entity.type = 5;
                        entity.rule = title;
                        entity.rule_type = 4;
                        // One clock reading is used for the position and both times, so they match
                        // on a new row.
                        long now = System.currentTimeMillis();
                        entity.position = now;
                        entity.dirty = 1;
                        entity.create_time = now;
                        entity.update_time = now;
                    }
                    // Refreshed for both new and existing sets before the insert writes the row.
                    entity.update_time = System.currentTimeMillis();
                    // The lookup above goes through the singleton for the context, while the
                    // writes use the database passed in third.
                    AppDatabase database = (AppDatabase) this.third;
                    ((ItemSetDao) database.itemSetDao()).insert(entity);
                    // Workspace items are updated after the set row is written and before the
                    // mapping list from second is inserted.
                    WorkSpaceItemRepository.updateItems(items);
                    ((ItemSetMappingDao) database.itemSetMappingDao()).insertAll((ArrayList) this.second);
                } else {
                    // This path updates the single entity in fourth as well as the list.
                    WorkSpaceItemEntity entity = (WorkSpaceItemEntity) this.fourth;
                    WorkSpaceItemRepository.updateItem(entity);
                    WorkSpaceItemRepository.updateItems(items);
                }
                return;
            }
            case 4: {
                // LinkedHashMap keeps the fields in the order they are put.
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("infoSource", "1");
                map.put("packageName", (String) this.third);
                map.put("platformName", (String) this.first);
                map.put("codeType", (String) this.fifth);
                map.put("userAction", (String) this.second);
                map.put("intervalTime", (String) this.fourth);
                // Version fields are added to the same map after the six fixed ones, just before
                // the event is sent.
                DataReportUtils.addVersionInfo(map);
                HaReportUtil.getInstance();
                HaReportUtil.report("88140030302", map);
                return;
            }
            case 5:
                return;
            case 6:
                return;
            case 7:
                return;
            case 8: {
                WorkSpaceItemEntity entity = (WorkSpaceItemEntity) this.first;
                // Requires a non-null entity whose uri and path are both non-empty. Otherwise only
                // an error is logged and none of the three callbacks run.
                if (entity != null && !TextUtils.isEmpty(entity.uri) && !TextUtils.isEmpty(entity.path)) {
                    Activity activity = (Activity) this.fifth;
                    Runnable onStarted = (Runnable) this.second;
                    Consumer onUri = (Consumer) this.third;
                    try {
                        Intent intent = new Intent();
                        // A device type of "-1" together with a distributed-provider URI makes the
                        // code resolve a media URI from the path. Every other combination parses
                        // entity.uri directly.
                        boolean localDevice = "-1".equals(entity.device_type);
                        Uri uri;
                        if (localDevice && entity.uri.contains("com.hihonor.collectcenter.distributedfileprovider")) {
                            uri = DragDataHelper.queryMediaUri(activity.getBaseContext(), entity.path);
                        } else {
                            uri = Uri.parse(entity.uri);
                        }
                        String mimeType = MimeTypeUtils.getMimeTypeByType(entity.item_type, entity.item_name);
                        String type = TextUtils.isEmpty(mimeType) ? "image/*" : mimeType;
                        intent.setAction("android.intent.action.EDIT");
                        intent.setPackage("com.hihonor.photos");
                        intent.setDataAndType(uri, type);
                        // The editor can read and write the URI.
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                        intent.putExtra("return-uris-for-multipick", true);
                        intent.putExtra("view_from_notepad", true);
                        // Intent.createChooser wraps the edit intent in a chooser titled with the
                        // edit label.
                        CollectCenterUtils.startActivitySafely(activity, Intent.createChooser(intent, activity.getString(StringResources2.ai_edit)), false);
                        // Both callbacks run only if starting the activity did not throw. An
                        // exception from either of them is caught below too and leads to the
                        // fallback runnable in fourth.
                        onStarted.run();
                        onUri.accept(uri);
                    } catch (Exception e) {
                        Logger.w("PreviewMenuActions", "handleAIEdit startActivitySafety failed: " + e.getMessage());
                        ((Runnable) this.fourth).run();
                    }
                } else {
                    Logger.e("PreviewMenuActions", "handleAIEdit currentEntity invalid");
                }
                return;
            }
            case 9: {
                Activity activity = (Activity) this.first;
                // getSystemService can return null; that case is handled by logging and reporting
                // instead of copying.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService("clipboard");
                if (clipboard != null) {
                    ActivityLifecycleListener state = ActivityLifecycleListener.getInstance();
                    ExportData data = (ExportData) this.second;
                    // Records the copied item's uuid as the active name on the shared listener
                    // before the clip is set.
                    state.activeName = data.uuid;
                    // Item type 12 copies the stored uri as text; any other type copies the text
                    // field.
                    clipboard.setPrimaryClip(data.item_type == 12 ? ClipData.newPlainText("text", data.uri)
                            : ClipData.newPlainText("text", data.text));
                    long now = System.currentTimeMillis();
                    // The one-element array is changed in place, so the caller's array keeps the
                    // last toast time across tasks that share it.
                    long[] lastToastTime = (long[]) this.third;
                    // Show the toast at most once every 200 ms
                    if (now - lastToastTime[0] > 200L) {
                        lastToastTime[0] = now;
                        Toast.makeText(activity, ((Context) this.fourth).getResources().getString(StringResources2.copy_succeed), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Logger.w("PreviewMenuActions", "copy: clipboard is null");
                    int pageType = ReportHelper.getWindowType(activity);
                    // Reports the failure with the list from fifth and the window type, passing 30
                    // and 52017 through unchanged.
                    ReportHelper.reportUserElementAction((ArrayList) this.fifth, 30, 52017, pageType);
                }
                return;
            }
            case 10:
                // Passes the four strings to the polling helper in slot order third, first, fifth,
                // second, followed by the callback from fourth.
                VlmRequestHandler.startVideoSummaryPolling((String) this.third, (String) this.first, (String) this.fifth, (String) this.second, (StringResultCallback) this.fourth);
                return;
            // Kind 11 (the flag-filtered item query) is built only by CollectTaskUnreached; the
            // body was moved to CopyTextTaskUnreached.
            default:
                return;
        }
    }
}
