/*
 * Bundles three context objects and an integer tag into one callback that implements many
 * interfaces; each interface method casts owner, value and holder to the types its tag expects and
 * forwards to the matching handler. The same number means different things per method: tag 4
 * selects the device-property branch of run() but the preview branch of accept(), and any unlisted
 * tag falls to a method's default branch. Handlers cover translation and speech authorisation
 * results, transactional key-value map edits in SQLite, image and title binding, audio-result
 * chaining, preview-page setup, remote search and device-property requests. Objects of the wrong
 * type for a tag fail with ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.RemoteException;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.scale.FileViewerImageView;
import com.hihonor.devicemanager.ErrorCode;
import com.hihonor.devicemanager.device.PropertyGetRequest;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intelligent.interfaces.EventListener;
import com.hihonor.intelligent.translate.request.DetectRequest;
import com.hihonor.intelligent.translate.request.PictureTranslateRequest;
import com.hihonor.intelligent.voicekit.PictureTranslationWrapper;
import com.hihonor.intelligent.voicekit.SpeechOfflineRecognizerWrapper;
import com.hihonor.intelligent.voicekit.SpeechRecognizerMultiWrapper;
import com.hihonor.intelligent.voicekit.SpeechSynthesizerWrapper;
import com.hihonor.intelligent.voicekit.TextTranslationWrapper;
import com.hihonor.searchservice.common.util.RunnableEx;
import com.hihonor.searchservice.common.util.SupplierEx;
import com.hihonor.searchservice.kit.SearchServiceClient;
import com.hihonor.searchservice.kit.SearchServiceConnection;
import com.hihonor.smartsearch.dev.querydsl.SearchRequest;
import com.hihonor.smartsearch.dev.util.TimeTracker;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class TaskHolder implements ThrowingConsumer, ArgsFunction, RemoteAction, OnPageLoadListener, IntelliAccessAuthCallback, SupplierEx, TimeTracker.Tracker, DbTask {
    /**
     * Selects the branch in onResult, execute, accept and run; it is fixed at construction.
     */
    public final int tag;
    /**
     * owner, holder and value have no fixed type, and each branch casts them: owner is the SQLite
     * handler in execute but a view holder in accept.
     */
    public final Object owner;
    public final Object holder;
    public final Object value;

    public TaskHolder(Object owner, Object value, Object holder, int tag) {
        this.tag = tag;
        this.owner = owner;
        this.value = value;
        this.holder = holder;
    }

    /**
     * Tag 3 matches the accept branch that binds a bitmap into this holder's image view.
     */
    public TaskHolder(ContentFolderHolder owner, HwImageView holder, UiItem value) {
        this.tag = 3;
        this.owner = owner;
        this.holder = holder;
        this.value = value;
    }

    @Override
    public final void onResult(IntelligentAccessAuthResp intelligentAccessAuthResp) {
        // Tags 7 and 11 to 13 pick specific wrappers. Tags 8, 9, 10 and every other tag go to text
        // detection. In all branches value is the request or input string and holder is the
        // listener.
        switch (this.tag) {
            case 7:
                PictureTranslationWrapper.onPictureTranslateAuth((PictureTranslationWrapper) this.owner, (PictureTranslateRequest) this.value, (EventListener) this.holder, intelligentAccessAuthResp);
                return;
            case 8:
            case 9:
            case 10:
            default:
                TextTranslationWrapper.onDetectAuth((TextTranslationWrapper) this.owner, (DetectRequest) this.value, (EventListener) this.holder, intelligentAccessAuthResp);
                return;
            case 11:
                SpeechOfflineRecognizerWrapper.onRecognizeAuth((SpeechOfflineRecognizerWrapper) this.owner, (String) this.value, (EventListener) this.holder, intelligentAccessAuthResp);
                return;
            case 12:
                SpeechRecognizerMultiWrapper.onRecognizeAuth((SpeechRecognizerMultiWrapper) this.owner, (String) this.value, (EventListener) this.holder, intelligentAccessAuthResp);
                return;
            case 13:
                SpeechSynthesizerWrapper.onSynthesizeAuth((SpeechSynthesizerWrapper) this.owner, (String) this.value, (EventListener) this.holder, intelligentAccessAuthResp);
                return;
        }
    }

    @Override
    public final Object execute() {
        HashMap itemMap;
        switch (this.tag) {
            // Tag 16 merges holder's map into the map stored under value. The new entries are put
            // last and win, so stored {a=1, b=2} plus {b=3, c=4} gives {a=1, b=3, c=4}.
            case 16:
                String mapKey = (String) this.value;
                HashMap hashMap = (HashMap) this.holder;
                KeyValueSqliteHandler keyValueSqliteHandler = (KeyValueSqliteHandler) this.owner;

                long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper = keyValueSqliteHandler.dbHelper;
                SQLiteDatabase openDatabase = sqliteHelper.openDatabase(true);
                // Read, merge and write run in one transaction. If anything throws before
                // setTransactionSuccessful, endTransaction in finally rolls it back, and the
                // database is closed on every path.
                openDatabase.beginTransaction();
                try {
                    itemMap = KeyValueSqliteHandler.getItemMap(openDatabase, mapKey);
                    HashMap hashMap2 = new HashMap();
                    if (!itemMap.isEmpty()) {
                        hashMap2.putAll(itemMap);
                    }
                    hashMap2.putAll(hashMap);
                    // A null key is dropped before the map is turned into JSON.
                    hashMap2.remove(null);
                    JSONObject mapToJson = CommonUtils2.mapToJson(hashMap2, false);
                    Pair putValue2 = KeyValueSqliteHandler.putValue(openDatabase, mapKey, mapToJson.toString());
                    // The transaction is marked successful before the log call, so an exception
                    // while logging no longer undoes the write.
                    openDatabase.setTransactionSuccessful();

                    StatisticsLogger.info("KVSqliteHandler", "addItemMap success =" + FieldElement.formatElapsedSince(elapsedRealtimeNanos) + ",first=" + putValue2.first + ",second=" + putValue2.second + ",key=" + mapKey + ",value=" + mapToJson);
                    // Returns TRUE with the merged map, not the JSON string.
                    return Pair.create(Boolean.TRUE, hashMap2);
                } finally {
                    openDatabase.endTransaction();
                    sqliteHelper.closeDatabase();
                }

            // Tag 17 removes each listed key from the stored map. Keys not present are ignored,
            // and every list element must be a String.
            case 17:
                String removeMapKey = (String) this.value;
                ArrayList arrayList = (ArrayList) this.holder;
                KeyValueSqliteHandler keyValueSqliteHandler2 = (KeyValueSqliteHandler) this.owner;

                long elapsedRealtimeNanos2 = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper2 = keyValueSqliteHandler2.dbHelper;
                SQLiteDatabase openDatabase2 = sqliteHelper2.openDatabase(true);
                openDatabase2.beginTransaction();
                try {
                    HashMap itemMap2 = KeyValueSqliteHandler.getItemMap(openDatabase2, removeMapKey);
                    Iterator it = arrayList.iterator();
                    while (it.hasNext()) {
                        itemMap2.keySet().remove((String) it.next());
                    }

                    // The remaining map is written back whole, even when nothing was removed.
                    JSONObject mapToJson2 = CommonUtils2.mapToJson(itemMap2, false);
                    Pair putValue3 = KeyValueSqliteHandler.putValue(openDatabase2, removeMapKey, mapToJson2.toString());
                    openDatabase2.setTransactionSuccessful();

                    StatisticsLogger.info("KVSqliteHandler", "removeItemMap success = " + FieldElement.formatElapsedSince(elapsedRealtimeNanos2) + ",first=" + putValue3.first + ",second=" + putValue3.second + ",key=" + removeMapKey + ",remove-finish-value=" + mapToJson2);
                    return Pair.create(Boolean.TRUE, itemMap2);
                } finally {
                    openDatabase2.endTransaction();
                    sqliteHelper2.closeDatabase();
                }

            // Any tag other than 16 and 17 stores holder's string under the key in value as it is.
            default:
                String key = (String) this.value;
                String newValue = (String) this.holder;
                KeyValueSqliteHandler keyValueSqliteHandler3 = (KeyValueSqliteHandler) this.owner;

                long elapsedRealtimeNanos3 = SystemClock.elapsedRealtimeNanos();
                SqliteHelper sqliteHelper3 = keyValueSqliteHandler3.dbHelper;
                SQLiteDatabase openDatabase3 = sqliteHelper3.openDatabase(true);
                openDatabase3.beginTransaction();
                try {
                    Pair putValue4 = KeyValueSqliteHandler.putValue(openDatabase3, key, newValue);
                    openDatabase3.setTransactionSuccessful();

                    // A null or non-positive second result is logged at level 5, otherwise at
                    // level 3. Both paths return TRUE, because the transaction is already marked
                    // successful.
                    if (putValue4.second == null || (Long) putValue4.second <= 0L) {
                        StatisticsLogger.log(5, "KVSqliteHandler", "putValueSpendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos3) + ",first=" + putValue4.first + ",second=" + putValue4.second + ",key=" + key + ",value=" + newValue);
                    } else {
                        StatisticsLogger.log(3, "KVSqliteHandler", "putValueSpendTime=" + FieldElement.formatElapsedSince(elapsedRealtimeNanos3) + ",first=" + putValue4.first + ",second=" + putValue4.second + ",key=" + key + ",value=" + newValue);
                    }
                    return Boolean.TRUE;
                } finally {
                    openDatabase3.endTransaction();
                    sqliteHelper3.closeDatabase();
                }
        }
    }

    @Override
    public final void accept(Object obj) {
        LogicUtils logicUtils = LogicUtils.instance;
        Object holder = this.holder;
        Object value = this.value;
        Object owner = this.owner;

        switch (this.tag) {
            // Tag 0 binds a bitmap to an add-collection item. Item types 5, 10 and 12 with a blank
            // bitmap trigger an async reload by package name and uuid; every other case sets the
            // bitmap directly.
            case 0: {
                Bitmap bitmap = (Bitmap) obj;
                AddCollectionHolder h2 = (AddCollectionHolder) owner;
                // This getClass() call and the ones below only force a NullPointerException on a
                // null reference.
                h2.getClass();
                UiItem d = (UiItem) value;
                int itemType = d.type;
                HwImageView imageView = (HwImageView) holder;
                if (itemType != 5 && itemType != 12 && itemType != 10) {
                    UiUtils.setImageViewFromResources(h2.itemView.getContext(), imageView, bitmap, d, false);
                } else if (UiUtils.isBlankBitmap(bitmap)) {
                    Scheduler executors = Schedulers.instance;
                    Observable observableLoadBitmapAsync = logicUtils.loadBitmapAsync(d.getPackageName(), d.uuid);
                    ItemSetMapper function = new ItemSetMapper(h2, 2);
                    observableLoadBitmapAsync.getClass();
                    // The loaded result passes through ItemSetMapper before ViewConsumer receives
                    // it for the image view; CollectDispatcher and cacheC are passed as the other
                    // two callbacks.
                    Observable mappedStream = RxUtils.onAssembly(new MapFunction(observableLoadBitmapAsync, function, 1));
                    Objects.requireNonNull(imageView);
                    ViewConsumer viewConsumer = new ViewConsumer(imageView, 0);
                    CollectDispatcher dispatcher = new CollectDispatcher(0);
                    Action2 onComplete = FieldElement.cacheC;
                    mappedStream.getClass();
                    mappedStream.subscribe(new CallbackObserver(viewConsumer, dispatcher, onComplete));
                    h2.adapter.getClass();
                } else {
                    UiUtils.setImageViewFromResources(h2.itemView.getContext(), imageView, bitmap, d, false);
                }
                break;
            }
            // Tags 1, 4 and any unlisted tag start the preview only when info is non-null and its
            // flags have bit 1 or bit 128 set (129 = 1 + 128). Here owner is the intent, value the
            // list and holder the activity.
            case 1:
            case 4:
            default: {
                final ApplicationInfo info = (ApplicationInfo) obj;
                if (info != null && (info.flags & 129) != 0) {
                    UiUtils.startPreview((Intent) owner, (ArrayList) value, (Activity) holder);
                }
                break;
            }
            // Tag 2 ignores the value.
            case 2:
                break;
            case 3: {
                Bitmap bitmap3 = (Bitmap) obj;
                ContentFolderHolder h3 = (ContentFolderHolder) owner;
                UiUtils.setImageViewFromResources(h3.itemView.getContext(), (HwImageView) holder, bitmap3, (UiItem) value, false);
                break;
            }
            // Tag 5 sets a food-list card title; nothing happens when the card has no title view.
            case 5: {
                String title = (String) obj;
                FoodListCardViewHolder sf = (FoodListCardViewHolder) owner;
                TextView textView = sf.titleText;
                if (textView != null) {
                    String colorValue = ((UiItem) value).color;
                    try {
                        // Values "1" to "10" map to magic_color_1..10 by index colorIndex - 1; out of
                        // range, non-numeric or null (parseInt throws NumberFormatException) all
                        // fall back to magic_color_1.
                        int colorIndex = Integer.parseInt(colorValue);
                        if (colorIndex >= 1 && colorIndex <= 10) {
                            int[] iArr = {R.color.magic_color_1, R.color.magic_color_2, R.color.magic_color_3, R.color.magic_color_4, R.color.magic_color_5, R.color.magic_color_6, R.color.magic_color_7, R.color.magic_color_8, R.color.magic_color_9, R.color.magic_color_10};
                            textView.setTextColor(sf.itemView.getContext().getResources().getColor(iArr[colorIndex - 1]));
                        } else {
                            textView.setTextColor(sf.itemView.getContext().getResources().getColor(R.color.magic_color_1));
                        }
                    } catch (NumberFormatException e) {
                        MessageFormats.logFormatted("Invalid color value: ", colorValue, "FoodListCardViewHolder");
                        textView.setTextColor(sf.itemView.getContext().getResources().getColor(R.color.magic_color_1));
                    }
                    // An empty or null title falls back to holder's string. Only the full-width
                    // colon '：' is removed, so 'Lunch：' becomes 'Lunch', while an ASCII ':' stays.
                    if (TextUtils.isEmpty(title)) {
                        Logger4.info("FoodListCardViewHolder", "handleTitle title is null");
                        textView.setText(((String) holder).replace("：", ""));
                    } else {
                        if (title == null) {
                            return;
                        }
                        textView.setText(title.replace("：", ""));
                    }
                }
                break;
            }
        }
    }

    @Override
    public final Object apply(Object obj) {
        AbstractOperator pu;
        AudioResultBean audioResultBean = (AudioResultBean) obj;
        // Only a result with code 200 while forceMode is on runs MultiTaskCallback as a side task;
        // both paths end in a single built from the same bean.
        if (audioResultBean.code == 200 && CollectionContract.forceMode) {
            MultiTaskCallback resultTask = new MultiTaskCallback((WorkSpaceItemEntity) this.owner, audioResultBean, (Context) this.value, (ArrayList) this.holder, 0);
            // The callable runs resultTask and returns TRUE.
            IgnoreElementsCompletion task = new IgnoreElementsCompletion(RxSource.create(() -> {
                resultTask.run();
                return Boolean.TRUE;
            }));
            // A non-null onCompletionAssembly hook may replace the task. The result is cast back,
            // so the hook must return the same type.
            ArgsFunction hook = RxUtils.onCompletionAssembly;
            if (hook != null) {
                task = (IgnoreElementsCompletion) RxUtils.apply(hook, task);
            }
            AbstractOperator next = AbstractOperator.of(audioResultBean);
            task.getClass();
            Objects.requireNonNull(next, "next is null");
            pu = RxUtils.onAssembly(new AndThenSingle(next, task, 1));
        } else {
            pu = AbstractOperator.of(audioResultBean);
        }
        return pu;
    }

    @Override
    public final void onPageFinished() {
        // Renders the note, then sets up the image pager only for items whose from_pkg is one
        // specific package. For any other source, a non-empty image list leaves the pager
        // untouched.
        OriginalPreviewFragment b = (OriginalPreviewFragment) this.owner;
        boolean equals = TextUtils.equals(b.workSpaceItem.from_pkg, "com.xingin.xhs");
        b.imageAttachHelper.renderNote((NoteEntity) this.value, true, OriginalPreviewFragment.class.getSimpleName(), equals);
        ArrayList d = (ArrayList) this.holder;
        // With no images, the container is hidden and the height is recalculated, whatever the
        // source package.
        if (d == null || d.isEmpty()) {
            View view = b.webImageContainer;
            if (view != null) {
                view.setVisibility(View.GONE);
            }
            b.onHeightChanged();
            return;
        }
        if (equals) {
            // More than one image shows a '1/N' counter and the indicator, e.g. '1/3' for three
            // images; a single image hides both.
            if (d.size() > 1) {
                TextView textView = b.pageCountText;
                if (textView != null) {
                    textView.setText("1/" + d.size());
                }
                View view2 = b.pageCountText;
                if (view2 != null) {
                    view2.setVisibility(View.VISIBLE);
                }
                View view3 = b.pageIndicator;
                if (view3 != null) {
                    view3.setVisibility(View.VISIBLE);
                }
            } else {
                View view4 = b.pageIndicator;
                if (view4 != null) {
                    view4.setVisibility(View.GONE);
                }
                View view5 = b.pageCountText;
                if (view5 != null) {
                    view5.setVisibility(View.GONE);
                }
            }
            View view6 = b.webImageContainer;
            // All four views are needed before the pager is configured. If one is missing, this is
            // logged and setup stops, leaving the container as it was.
            if (view6 == null || b.imagePager == null || b.pageCountText == null || b.pageIndicator == null) {
                Logger4.error("OriginalPreviewFragment", "initImageViewPager mWebView is null");
                return;
            }
            view6.setVisibility(View.VISIBLE);
            b.imagePager.setClipToOutline(true);
            b.imagePager.setOutlineProvider(new PreviewOutlineProvider(b));
            if (d.isEmpty()) {
                b.webImageContainer.setVisibility(View.GONE);
                return;
            }
            // The adapter gets the list and both item listeners before it is attached, and the
            // indicator is bound only after the adapter is set.
            AttachmentImagePagerAdapter l = new AttachmentImagePagerAdapter(b.getContext());
            l.setData(d);
            l.setOnItemClickListener(b.attachListener);
            l.setOnItemLongClickListener(b.pageChangeListener);
            b.imagePager.setAdapter(l);
            b.pageIndicator.setViewPager(b.imagePager);
            b.imagePager.setOnPageChangeListener(new PreviewPageChangeListener(b));
            // If measuring the image ratio throws, the stored minRatio is applied, so the pager
            // still gets a layout.
            try {
                b.updateImageRatio(d);
            } catch (Exception e) {
                b.applyImageLayout(b.minRatio);
                MessageFormats.logErrorMessage(e, new StringBuilder("handlerImageViewPagerLayoutParams Exception "), "OriginalPreviewFragment");
            }
        }
    }

    @Override
    public final Object get() throws RemoteException, ErrnoException {
        // holder is the counter handed to searchRemote along with the request; exceptions from the
        // remote call propagate to the caller.
        AtomicInteger counter = (AtomicInteger) this.holder;
        return ((SearchServiceClient) this.owner).searchRemote((SearchRequest) this.value, counter);
    }

    @Override
    public final void run() throws RemoteException, DeviceServiceException {
        switch (this.tag) {
            // Tag 4 fetches device properties; a missing service throws SERVICE_NOT_CONNECT before
            // any request is sent.
            case 4:
                IDeviceManager iDeviceManager = ((DeviceManagerClient) this.owner).service;
                if (iDeviceManager == null) {
                    throw new DeviceServiceException(ErrorCode.SERVICE_NOT_CONNECT, "service not connect");
                }
                PropertyGetRequest request = (PropertyGetRequest) this.value;
                ((DeviceManagerProxy) iDeviceManager).getProperties(request);

                ErrorCode errorCode = request.errorCode;
                // A null errorCode counts as success; any other non-SUCCESS code is logged and
                // thrown with its message.
                if (errorCode != null && errorCode != ErrorCode.SUCCESS) {
                    DmLog.error("DevMgr", "getDeviceProperty errorMsg:" + errorCode.getErrorMsg());
                    throw new DeviceServiceException(errorCode, errorCode.getErrorMsg());
                }
                HashMap hashMap = request.extras;
                ((AtomicReference) this.holder).set(hashMap);
                return;
            default:
                // Any other tag runs the remote task named by value through the connection in
                // owner.
                String str = (String) this.value;
                SearchServiceConnection.runRemoteTask((SearchServiceConnection) this.owner, str, (RunnableEx) this.holder);
                return;
        }
    }
}
