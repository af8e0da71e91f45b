/*
 * Shows one collection's detail screen. It reads the launch extras and observes the collection's
 * item set row. Depending on the data and the network, it shows a list fragment, an empty or
 * timeout state, or asks a collection-creation service to fill the collection. When the service
 * answers, answerListener stores the result codes in the item set's description, turns the
 * returned item ids into mapping rows, and posts the UI follow-up to the main looper. The answer
 * cancels the 30-second load timeout, refreshContent cancels the 15-second retry timer, and
 * onDestroy removes both along with the event-bus, back and network callbacks. onCreate must
 * finish before the empty-state helpers run, because it looks up their views only after initViews.
 */
package com.hihonor.collectcenter.manage.collection;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toolbar;
import android.window.OnBackInvokedCallback;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.airbnb.lottie.LottieAnimationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AbilityCallback;
import unnamed.ActivityLifecycleListener;
import unnamed.AddMemoryEvent;
import unnamed.AppUtils3;
import unnamed.BackgroundTask6;
import unnamed.CollectCenterUtils;
import unnamed.CollectManager2;
import unnamed.CollectPreferenceLogger;
import unnamed.CollectionDetailCallback;
import unnamed.CollectionDetailClickListener;
import unnamed.CollectionDetailFragment;
import unnamed.CollectionDetailRunnable;
import unnamed.CollectionUtils;
import unnamed.Scheduler;
import unnamed.CreateCollectionManager;
import unnamed.CreateSetAnimHelper;
import unnamed.DebugLog;
import unnamed.DeferredTaskRunner;
import unnamed.DialogHost;
import unnamed.EventBus;
import unnamed.FieldElement;
import unnamed.ItemSetDao;
import unnamed.ItemSetMappingDao;
import unnamed.ItemSetMappingRow;
import unnamed.ItemSetRow;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MessageFormats;
import unnamed.MemoryQaUtil;
import unnamed.MiscUtils;
import unnamed.ReportHelper;
import unnamed.RetryNetworkCallback;
import unnamed.ScreenManager;
import androidx.room.RoomDatabase;
import unnamed.Schedulers;
import unnamed.SharedSQLiteStatement;
import unnamed.ShowListViewModel;
import unnamed.StringResources2;
import androidx.sqlite.db.SupportSQLiteStatement;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable4;
import unnamed.ViewIds;

public class CollectionDetailActivity extends BaseMaterialDisplayActivity {

    /**
     * Serves as the zero count returned when nothing is inserted, as the is_remove value of new
     * mapping rows and as the zero animation delay.
     */
    public static final int DEFAULT_VALUE = 0;
    /**
     * Passed to MemoryQaUtil.setupAskLayout as the source tag of this screen.
     */
    private static final String FROM_VALUE = "MemoryCollection";

    /**
     * These three values are matched against the subCategory of the MemoryDataKey extra in
     * showDetailFragment to pick a fragment title.
     */
    private static final String SHIPPINGCODEREMINDER = "shippingcodereminder";
    private static final String FOODCODEREMINDER = "foodcodereminder";
    private static final String PICKUPCODEREMINDER = "pickupcodereminder";

    /**
     * Loaded in startCreateCollection. updateDescriptionError and insertMappings read its uuid, so
     * they need that load to have happened first.
     */
    public ItemSetEntity itemSet;
    public CreateSetAnimHelper animHelper;
    public String collectionName;
    public String collectionUuid;
    /**
     * The two id lists come from the launch intent in initViews and are not read anywhere else in
     * this class.
     */
    public ArrayList uuidsToAdd;
    public ArrayList manualMemoryUuids;
    public String collectionRule;
    public boolean intelliAssociation;
    public DialogHost dialogHost;
    public Intent intent;

    public LinearLayout emptyLayout;
    public FrameLayout emptyTipLayout;
    public HwProgressBar emptyProgress;
    public HwImageView emptyIcon;
    public HwTextView tryAgainView;
    public HwTextView nameView;
    public HwTextView numView;
    public HwTextView tipView;
    public HwToolbar toolbar;
    /**
     * Set once by the first observe call; the null check in each observe path relies on it so that
     * the same LiveData never gains a second observer.
     */
    public LiveData liveData;
    /**
     * Holds the method-reference wrapper made by observeItemSetWithListObserver, which is a
     * different object from dataCallback, so onDestroy must remove it separately.
     */
    public Observer dataObserver;
    /**
     * The pending 30-second timeout of a create request; it is non-null only while a request is
     * waiting for an answer.
     */
    public CollectionDetailRunnable loadTimeoutRunnable;
    /**
     * When set, answers are dropped; startLoadTimeout clears it for each new request.
     */
    public boolean isAnswerIgnored;
    /**
     * The three callbacks are bound, in order, to the item set LiveData, the add-memory event and
     * the close-detail event; onDestroy unregisters each one.
     */
    public final CollectionDetailCallback dataCallback = new CollectionDetailCallback(this, 0);
    public final CollectionDetailCallback addMemoryCallback = new CollectionDetailCallback(this, 1);
    public final CollectionDetailCallback closeCallback = new CollectionDetailCallback(this, 2);
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Volatile because the answer callback writes it, and that callback may run on a thread other
     * than the one that set it in startCreateCollection.
     */
    public volatile boolean isLoading = false;
    /**
     * Set when the screen opens without a collection uuid. handleItemSetChanged uses it to choose
     * state 1004 when intelliAssociation is on and the network is down.
     */
    public boolean isUuidEmpty = false;
    /**
     * isRetryRegistered and this callback are reset together by unregisterRetryNetworkCallback.
     */
    public RetryNetworkCallback retryNetworkCallback;
    public boolean isRetryRegistered = false;
    public CollectionDetailRunnable retryRunnable;
    /**
     * Kept apart from mainHandler so that removing the retry runnable cannot touch the load
     * timeout, and the reverse.
     */
    public final Handler retryHandler = new Handler(Looper.getMainLooper());
    public volatile boolean isRetrying = false;
    /**
     * Registered in onCreate with priority 1000000 and unregistered in onDestroy.
     */
    public final OnBackInvokedCallback backCallback = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            Logger4.debug("CollectionDetailActivity", "onBackInvoked");
            CollectionDetailActivity collectionDetailActivity = CollectionDetailActivity.this;
            DialogHost dialogHost = collectionDetailActivity.dialogHost;
            if (dialogHost != null) {
                ShowListViewModel showListViewModel = dialogHost.listViewModel;
                // While the list is in delete mode or inside a folder, back is handed to the
                // DialogHost instead of closing the screen. Without a DialogHost the screen always
                // closes.
                if (showListViewModel.inDeleteMode || showListViewModel.hasFolderId()) {
                    collectionDetailActivity.dialogHost.handleBackPress();
                    return;
                }
            }
            // Flags the pop menu panel as displayed on the shared lifecycle listener before the
            // screen finishes.
            ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
            CollectCenterUtils.finishSafely(collectionDetailActivity, "CollectionDetailActivity");
        }
    };
    public CollectionDetailActivity hostActivity;
    /**
     * Receives the creation service's reply to the request made in startCreateCollection.
     */
    public final AbilityCallback answerListener = new AbilityCallback() {
        @Override
        public final void onResult(Bundle bundle, String s) {
            MessageFormats.logInfoPair("onAnswer: s = ", s, "CollectionDetailActivity");
            // Set by the caller when answers should no longer be processed; startLoadTimeout
            // clears it before each request.
            if (isAnswerIgnored) {
                return;
            }
            // Only strings are parsed; any other responseBody type falls through to the final log
            // line.
            CollectionDetailActivity.logBundle(bundle);
            // The body is a JSON object with resultCode and subCode, plus dataSource when
            // resultCode is 0.
            final Object response = AppUtils3.safeGetBundleObject(bundle, "responseBody");
            if (response instanceof String) {
                final JsonObject jsonObject = JsonParser.parseString((String) response).getAsJsonObject();
                final int resultCode = jsonObject.get("resultCode").getAsInt();
                String subCode = jsonObject.get("subCode").getAsString();
                Logger4.debug("CollectionDetailActivity",
                        CollectPreferenceLogger.formatResultCode(
                                resultCode, "resultCode: ", "subCode: ")
                                .append(jsonObject.get("subCode")).append("subCodeMsg: ")
                                .append(jsonObject.get("subCodeMsg")).toString());
                DebugLog.log("CollectionDetailActivity",
                        "firstFlag: " + jsonObject.get("firstFlag"));
                DebugLog.log("CollectionDetailActivity",
                        "doneFlag: " + jsonObject.get("doneFlag"));
                // The result codes are written to the item set's description before the success
                // check, so failures are recorded as well.
                CollectionDetailActivity.this.updateDescriptionError(resultCode, subCode);

                // The load timeout is cancelled as soon as a reply arrives, whatever its code, so
                // the timeout never fires after an answer.
                CollectionDetailActivity.cancelLoadTimeout(CollectionDetailActivity.this);
                isLoading = false;
                // resultCode 0 means success: the returned item ids are stored as mappings, and
                // the count is handed to AddMemoryEvent.
                if (resultCode == 0) {
                    DebugLog.log("CollectionDetailActivity", "answer: "
                            + jsonObject.get("answer"));
                    DebugLog.log("CollectionDetailActivity", "sessionId: "
                            + jsonObject.get("sessionId"));
                    // A missing or JSON-null dataSource becomes null, which handleCreateResult
                    // turns into a count of 0.
                    JsonElement dataSourceElement = jsonObject.get("dataSource");
                    String dataSource = dataSourceElement == null || dataSourceElement.isJsonNull()
                            ? null : dataSourceElement.getAsString();
                    // The database writes run on the callback's own thread, and only the UI
                    // follow-up is posted to the main looper.
                    final int insertedCount = CollectionDetailActivity.this.handleCreateResult(dataSource);

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    mainHandler.post(new AddMemoryEvent(CollectionDetailActivity.this, resultCode, insertedCount, 0));
                    // The report gets "0" on success and the server's subCode on failure.
                    ReportHelper.postBackgroundTask(2, CollectionDetailActivity.this.collectionUuid, "0", "");
                } else {
                    ReportHelper.postBackgroundTask(2, CollectionDetailActivity.this.collectionUuid, subCode, "");

                    Handler mainHandler = new Handler(Looper.getMainLooper());
                    // On failure, the result code goes to TaskRunnable4 with kind 4 on the main
                    // thread.
                    mainHandler.post(new TaskRunnable4(resultCode, 4, CollectionDetailActivity.this));
                }
                return;
            }
            Logger4.debug("CollectionDetailActivity", "onAnswer: responseBody is not String");
        }

        @Override
        public final IBinder asBinder() {
            Logger4.debug("CollectionDetailActivity", "asBinder");
            return null;
        }
    };

    /**
     * Works like observeItemSet, but registers a method-reference wrapper around dataCallback and
     * keeps it in dataObserver so that onDestroy can remove it.
     */
    public static void observeItemSetWithListObserver(CollectionDetailActivity activity) {
        if (activity.liveData == null) {
            Scheduler liteSchedulers = Schedulers.liteSchedulers;
            LiveData source = activity.liveData =
                    CollectManager2.instance.getItemSetByUuid(activity.collectionUuid);
            CollectionDetailCallback callback = activity.dataCallback;
            Observer observer = callback::accept;
            source.observeForever(observer);
            activity.dataObserver = observer;
        }
    }

    /**
     * Swaps the empty area to its loading look: progress shown, icon and retry hidden. The views
     * come from onCreate, so it must not run earlier.
     */
    public static void showLoadingTip(CollectionDetailActivity activity) {
        activity.emptyProgress.setVisibility(View.VISIBLE);
        activity.emptyIcon.setVisibility(View.GONE);
        activity.tryAgainView.setVisibility(View.GONE);
        activity.tipView.setText(StringResources2.loading_text);
    }

    /**
     * Safe to call when no timeout is pending; it also nulls the field so that a later
     * startLoadTimeout starts clean.
     */
    public static void cancelLoadTimeout(CollectionDetailActivity activity) {
        CollectionDetailRunnable timeoutRunnable = activity.loadTimeoutRunnable;
        if (timeoutRunnable != null) {
            activity.mainHandler.removeCallbacks(timeoutRunnable);
            activity.loadTimeoutRunnable = null;
        }
    }

    /**
     * Clears isRetrying even when no runnable is pending.
     */
    public static void cancelRetryTimer(CollectionDetailActivity activity) {
        CollectionDetailRunnable runnable = activity.retryRunnable;
        if (runnable != null) {
            activity.retryHandler.removeCallbacks(runnable);
            activity.retryRunnable = null;
        }
        activity.isRetrying = false;
    }

    /**
     * The reverse of showLoadingTip: hides progress, shows the icon and retry link, and sets the
     * no-content text.
     */
    public static void showNoContentTip(CollectionDetailActivity activity) {
        activity.emptyProgress.setVisibility(View.GONE);
        activity.emptyIcon.setVisibility(View.VISIBLE);
        activity.tryAgainView.setVisibility(View.VISIBLE);
        activity.tipView.setText(StringResources2.no_content);
    }

    /**
     * Registers dataCallback on the item set LiveData for collectionUuid, unless a LiveData is
     * already held.
     */
    public static void observeItemSet(CollectionDetailActivity activity) {
        if (activity.liveData == null) {
            Scheduler liteSchedulers = Schedulers.liteSchedulers;
            (activity.liveData =
                    CollectManager2.instance.getItemSetByUuid(activity.collectionUuid)).observeForever(activity.dataCallback);
        }
    }

    /**
     * Static bridge so that callers holding only the activity can reach the private handler.
     */
    public static void dispatchItemSetChanged(CollectionDetailActivity activity, ItemSetEntity entity) {
        activity.handleItemSetChanged(entity);
    }

    /**
     * Runs its database reads on the calling thread and posts any UI follow-up to the main looper.
     */
    private void handleItemSetChanged(ItemSetEntity entity) {
        AppDatabase database = AppDatabase.getInstance(this);
        ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) database.getDao5();
        String uuid = collectionUuid;
        ArrayList mappings = itemSetMappingDao.getBySetUuid(uuid);
        // A null entity means no row is currently observed for this uuid. The code re-reads the
        // row and stays silent if it exists with recommended memories or mappings.
        if (entity == null) {
            ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
            String setUuid = collectionUuid;
            ItemSetRow itemSetRow = itemSetDao.getByUuid(setUuid);
            if (itemSetRow != null && (itemSetRow.recommendMemory != 0 || !mappings.isEmpty())) {
                return;
            }
            // Trace: for a built-in collection id the code is 1005, otherwise 1003. It is 1004
            // instead only when the screen opened without a uuid, intelliAssociation is on and
            // there is no network.
            int state = CollectionUtils.isBuiltInCollectionId(collectionUuid) ? 1005 : 1003;
            showState(isUuidEmpty && intelliAssociation && !CollectCenterUtils.isNetworkConnected() ? 1004 : state);
            return;
        }
        // With a row present, the entity and its mappings go to BackgroundTask6 kind 14 on the
        // main looper.
        new Handler(Looper.getMainLooper()).post(new BackgroundTask6(this, entity, mappings, 14));
    }

    /**
     * Saves the answer's codes as a JSON description on the item set itemSet points to; it writes
     * synchronously on the caller's thread.
     */
    private void updateDescriptionError(int resultCodeValue, String subCode) {
        // Example: resultCode 0 with subCode "0" gives {"resultCodeValue":0,"subCode":"0"}. A put
        // failure is only logged, and the partial JSON is still stored.
        JSONObject descriptionJson = new JSONObject();
        try {
            descriptionJson.put("resultCodeValue", resultCodeValue);
            descriptionJson.put("subCode", subCode);
        } catch (JSONException e) {
            MessageFormats.logJsonError(e, new StringBuilder("updateDescriptionError: JSONException "),
                    "CollectionDetailActivity");
        }
        String description = descriptionJson.toString();
        ItemSetDao itemSetDao = (ItemSetDao) AppDatabase.getInstance(CollectCenterApplication.instance).getDao4();
        String uuid = itemSet.uuid;
        ItemSetDao itemSetDaoImpl = itemSetDao;
        // Stores the result as the item set's description through the DAO's update statement
        RoomDatabase db = itemSetDaoImpl.database;
        // Room requires that this statement is not run inside a suspending transaction, and this
        // call checks it.
        db.assertNotSuspendingTransaction();
        SharedSQLiteStatement updateStatement = itemSetDaoImpl.updateDescriptionStatement;
        // The shared statement is borrowed from the DAO and must be released in the finally block
        // below, or later updates would not get it back.
        SupportSQLiteStatement statement = updateStatement.acquire();
        // Argument 1 is the description and argument 2 is the item set uuid. Null values are bound
        // as SQL NULL, because bindString does not accept null.
        if (description == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, description);
        }
        if (uuid == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, uuid);
        }
        // The update runs in its own transaction; a failed update rolls back because
        // setTransactionSuccessful is then never reached.
        db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
            updateStatement.release(statement);
        }
    }

    /**
     * Returns how many ids insertMappings reports, or 0 when dataSource is null or empty.
     */
    private int handleCreateResult(String dataSource) {
        int insertedCount = DEFAULT_VALUE;
        if (TextUtils.isEmpty(dataSource)) {
            Logger4.warn("CollectionDetailActivity", "handleCreateResult dataSource is empry");
        } else {
            insertedCount = CollectionDetailActivity.this.insertMappings(getUuidFromData(dataSource));
        }
        return insertedCount;
    }

    /**
     * Expects an array of groups, each with an items array of objects that carry an id. Example:
     * [{"items":[{"id":"a"},{"id":""}]},{"items":[{"id":"b"}]}] gives ["a","b"]. Duplicates are
     * kept.
     */
    private ArrayList<String> getUuidFromData(String dataSource) {
        ArrayList<String> uuidWillBeAdded = new ArrayList<>();
        // Gson throws when the text is not a JSON array or when a group has no items array;
        // nothing here catches that.
        JsonArray dataSourceArray = JsonParser.parseString(dataSource).getAsJsonArray();
        for (int i = 0; i < dataSourceArray.size(); i++) {
            JsonElement groupElement = dataSourceArray.get(i);
            JsonObject groupObject = groupElement.getAsJsonObject();
            JsonArray itemsArray = groupObject.getAsJsonArray("items");
            for (int j = 0; j < itemsArray.size(); j++) {
                JsonElement itemElement = itemsArray.get(j);
                JsonObject itemObject = itemElement.getAsJsonObject();
                String uuid = itemObject.get("id").getAsString();
                if (!TextUtils.isEmpty(uuid)) {
                    uuidWillBeAdded.add(uuid);
                }
            }
        }
        return uuidWillBeAdded;
    }

    /**
     * Writes every bundle entry to the debug log as "key: value (type)", for example
     * "responseBody: {...} (java.lang.String)". A null value is logged with the type "null".
     */
    public static void logBundle(Bundle bundle) {
        if (bundle == null) {
            DebugLog.log("CollectionDetailActivity", "Bundle is null");
            return;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            StringBuilder description = new StringBuilder().append(key).append(": ")
                    .append(value).append(" (");
            DebugLog.log("CollectionDetailActivity", MessageFormats
                    .appendPair(value != null ? value.getClass().getName() : "null", ")", description));
        }
    }

    /**
     * Adds one mapping row to the current item set for each non-empty id, then updates the set's
     * rule timestamp; it writes synchronously on the caller's thread.
     */
    public final int insertMappings(ArrayList uuidsToAdd) {
        // An empty list returns 0 before any database access, so the rule timestamp is not
        // touched.
        if (uuidsToAdd.isEmpty()) {
            return DEFAULT_VALUE;
        }
        ArrayList<ItemSetMappingRow> mappingEntityList = new ArrayList<ItemSetMappingRow>();
        for (int i = 0; i < uuidsToAdd.size(); i++) {
            String id = (String) uuidsToAdd.get(i);
            Logger4.debug(
                    "CollectionDetailActivity",
                    "i = " + i + ", id = " + id);
            // Empty ids are skipped but still counted in the return value. Example: ["a","","b"]
            // inserts 2 rows and returns 3.
            if (!TextUtils.isEmpty(id)) {
                ItemSetMappingRow mappingEntity = new ItemSetMappingEntity();
                mappingEntity.item_uuid = (String) uuidsToAdd.get(i);
                // The rows link to itemSet.uuid, while the timestamp update below uses
                // collectionUuid.
                mappingEntity.set_uuid = itemSet.uuid;
                mappingEntity.match_confidence = 1.0f;
                mappingEntity.is_remove = DEFAULT_VALUE;
                // A new row's last verified time equals its creation time.
                mappingEntity.create_time = System.currentTimeMillis();
                mappingEntity.last_verified_time = mappingEntity.create_time;
                Logger4.warn(
                        "CollectionDetailActivity",
                        "mappingEntity.item_uuid = " + mappingEntity.item_uuid);
                mappingEntityList.add(mappingEntity);
            }
        }
        AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance);
        ((ItemSetMappingDao) database.itemSetMappingDao()).insertAll(mappingEntityList);

        // After the insert, updateRule records the current time for collectionUuid on the item
        // set.
        ItemSetDao itemSetDao = (ItemSetDao) database.getDao4();
        String uuid = collectionUuid;
        long currentTime = System.currentTimeMillis();
        itemSetDao.updateRule(currentTime, uuid);
        return uuidsToAdd.size();
    }

    /**
     * Loads the item set, refreshes the title, arms the timeout, and then sends the create request
     * whose reply arrives in answerListener.
     */
    public final void startCreateCollection() {
        String uuid = collectionUuid;

        String type = CreateCollectionManager.SEARCH_TYPE;
        // The item set is read synchronously here, and the answer path later relies on itemSet
        // being set.
        ItemSetEntity entity = ((ItemSetDao) AppDatabase.getInstance(CollectCenterApplication.instance
                .getApplicationContext()).getDao4()).getByUuid(uuid);
        itemSet = entity;
        DialogHost host = dialogHost;
        // The title is refreshed only when the DialogHost exists and the row was found; otherwise
        // itemSet is null and the request still goes out.
        if (host != null && entity != null) {
            host.setTitleInfo(entity.uuid, entity.name, entity.rule);
        }
        isLoading = true;
        // The timeout is armed before the request, so that an immediate answer finds it and
        // cancels it.
        startLoadTimeout();
        Context context = CollectCenterApplication.instance.getApplicationContext();
        CreateCollectionManager createCollectionManager = CreateCollectionManager.getInstance();
        createCollectionManager.createCollection(context, itemSet, answerListener);
    }

    public final boolean isFinishingOrDestroyed() {
        return isFinishing() || isDestroyed();
    }

    /**
     * Runs from onCreate and again from onNewIntent. It wires the creating animation, reads the
     * intent extras, records the opened collection, and either starts creation or observes the
     * item set.
     */
    public final void initViews() {
        LinearLayout fragmentLayout = (LinearLayout) findViewById(
                ViewIds.collection_detail_root_activity_body);
        if (fragmentLayout != null) {
            // Only the top padding changes, set to the status bar height of hostActivity, so
            // hostActivity must already be set.
            fragmentLayout.setPadding(fragmentLayout.getPaddingLeft(),
                    CollectCenterUtils.getStatusBarHeight(hostActivity),
                    fragmentLayout.getPaddingRight(),
                    fragmentLayout.getPaddingBottom());
        }
        // A fresh helper is built on each call and bound to this layout's animation and tip views.
        CreateSetAnimHelper helper = new CreateSetAnimHelper();
        animHelper = helper;
        helper.creatingTips = (LinearLayout) findViewById(ViewIds.creating_tips);
        helper.contentView = (FrameLayout) findViewById(ViewIds.root_frame);
        helper.iconLoading = (LottieAnimationView) findViewById(ViewIds.icon_loading_animation_view);
        helper.backgroundLoading = (LottieAnimationView) findViewById(ViewIds.background_loading_animation_view);
        helper.background = (HwImageView) findViewById(ViewIds.collection_detail_background);
        helper.creatingTipsText = (FlowingTextView) findViewById(ViewIds.creating_tips_text);
        helper.successTipsText = (HwTextView) findViewById(ViewIds.create_success_text);
        // DeferredTaskRunner kind 6 is run on the shared executor with the new helper.
        TaskExecutor.getExecutor().execute(new DeferredTaskRunner(helper, 6));
        // Called with a zero delay so the creating animation starts out hidden.
        animHelper.playDisappearAnim(-1, DEFAULT_VALUE);
        // Missing extras come back through the AppUtils3 safe getters; intelliAssociation defaults
        // to false.
        collectionName = AppUtils3.safeGetStringExtra(intent, "collection_name");
        collectionUuid = AppUtils3.safeGetStringExtra(intent, "collection_uuid");
        uuidsToAdd =
                AppUtils3.safeGetStringArrayListExtra(intent, "uuid_will_added_to_set");
        manualMemoryUuids = AppUtils3.safeGetStringArrayListExtra(intent, "manual_memory_uuids");
        collectionRule = AppUtils3.safeGetStringExtra(intent, "collection_rule");
        intelliAssociation = AppUtils3.safeGetBooleanExtra(intent, "intelli_association", false);
        // This one fixed collection is neither remembered nor triggers the delayed data update.
        if (!TextUtils.equals(collectionUuid, "fixed_coll_f36062c3-a6d5-42dc-bd21-187d358dc489")) {
            // Remember the collection that was opened last
            Context context = hostActivity;
            String uuid = collectionUuid;
            if (context == null) {
                Logger4.info("SharedPreferencesUtils", "context is null.");
            } else if (!ScreenManager.isDeviceLocked(context)) {
                try {
                    SharedPreferences sharedPreferences = context.getSharedPreferences("collectcenter", Context.MODE_PRIVATE);
                    // The value is written only when it differs from the stored one; commit writes
                    // synchronously.
                    if (!TextUtils.equals(sharedPreferences.getString("just_watched_collection", null), uuid)) {
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        editor.putString("just_watched_collection", uuid);
                        editor.commit();
                    }
                } catch (IllegalStateException e) {
                    Logger4.warn("SharedPreferencesUtils", "putIfChanged String IllegalStateException");
                } catch (Exception e) {
                    Logger4.warn("SharedPreferencesUtils", "putIfChanged String Exception");
                }
            }
            // Sends update_collection_data after a 1000 ms delay.
            EventBus.forEvent("update_collection_data").sendDelayed(1000L);
        }
        setupToolbarTitle(collectionUuid, collectionName, collectionRule);
        // The empty-state tip starts hidden; showRequestTimeout and loadContent change it later.
        emptyLayout = (LinearLayout) findViewById(ViewIds.lin_empty);
        nameView = (HwTextView) findViewById(ViewIds.empty_name);
        numView = (HwTextView) findViewById(ViewIds.empty_num);
        emptyTipLayout = (FrameLayout) findViewById(ViewIds.content_empty_tip_layout);
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(View.GONE);
        }
        MemoryQaUtil.setupAskLayout(this, FROM_VALUE, intent);
        // Without a uuid, the creating animation starts and CollectionDetailRunnable kind 5 runs
        // on the executor.
        if (TextUtils.isEmpty(collectionUuid)) {
            isUuidEmpty = true;
            animHelper.startAnim();
            TaskExecutor.getExecutor().execute(new CollectionDetailRunnable(this, 5));
        } else if (liveData == null) {
            Scheduler liteSchedulers = Schedulers.liteSchedulers;
            (liveData =
                    CollectManager2.instance.getItemSetByUuid(collectionUuid)).observeForever(dataCallback);
        }
    }

    /**
     * Sets the HwToolbar as the action bar. The DialogHost is created and the up button wired only
     * when an action bar comes back.
     */
    public void setupToolbarTitle(String collectionUuid, String collectionName, String collectionRule) {
        setActionBar(toolbar = (HwToolbar) findViewById(ViewIds.hw_tool_bar));
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
            // The DialogHost is created once and then reused by later calls, which only update its
            // title info.
            if (dialogHost == null) {
                dialogHost = new DialogHost(this);
            }
            dialogHost.setTitleInfo(collectionUuid, collectionName, collectionRule);
            ((Toolbar) toolbar).setNavigationOnClickListener(new CollectionDetailClickListener(this, 0));
        }
    }

    /**
     * Attaches the list fragment under a fixed tag, or updates the one already attached; it does
     * nothing while the activity is finishing or destroyed.
     */
    public final void showDetailFragment(String collectionUuid, String collectionName) {
        CollectionDetailFragment showListFragment;
        String title;
        if (isFinishingOrDestroyed()) {
            Logger4.warn("CollectionDetailActivity", "initList error, fragment is destroyed");
            return;
        }
        // A tag lookup means a second call updates the existing fragment instead of stacking a new
        // one.
        Fragment detailFragment = this.getSupportFragmentManager().findFragmentByTag("FRAGMENT_COLLECTION_DETAIL_TAG");
        // When the container is missing, the new fragment is configured below but never added.
        if (detailFragment == null) {
            showListFragment = new CollectionDetailFragment();
            View container = findViewById(ViewIds.fragment_container_show_list);
            if (container != null) {
                FragmentManager fragmentManager = this.getSupportFragmentManager();
                // commit is asynchronous, so the fields set just after it are in place before the
                // fragment is created.
                FragmentTransaction transaction = MiscUtils.createTransaction(fragmentManager, fragmentManager);
                transaction.replace(ViewIds.fragment_container_show_list, showListFragment, "FRAGMENT_COLLECTION_DETAIL_TAG");
                transaction.commit();
            } else {
                Logger4.warn("CollectionDetailActivity", "container is null");
            }
            showListFragment.setUuid = collectionUuid;
            showListFragment.collectionName = collectionName;
            // A MemoryDataKey extra overrides the title with one picked from its JSON subCategory.
            // Unparsable JSON keeps collectionName and only logs.
            if (intent.getExtras() != null &&
                    intent.getExtras().containsKey("MemoryDataKey")) {
                String memoryDataKey = intent.getExtras().getString("MemoryDataKey");
                String subCategory;
                try {
                    JSONObject jsonObject = new JSONObject(memoryDataKey);
                    subCategory = jsonObject.optString("subCategory");

                    switch (subCategory) {
                        case PICKUPCODEREMINDER:
                            title = "\u53d6\u4ef6\u7801";
                            break;
                        case FOODCODEREMINDER:
                            title = "\u53d6\u9910\u7801";
                            break;
                        case SHIPPINGCODEREMINDER:
                            title = "\u5bc4\u4ef6\u7801";
                            break;
                        // An absent subCategory yields "" from optString, so it falls to the
                        // type_all string.
                        default:
                            title = getString(StringResources2.type_all);
                            break;
                    }
                    showListFragment.collectionName = title;
                    Logger4.debug(
                            "CollectionDetailActivity",
                            "memoryDataKey：" + memoryDataKey + ", "
                                    + "subCategory：" + subCategory);
                } catch (JSONException e) {
                    MessageFormats.logJsonError(e, new StringBuilder("JSONException e="),
                            "CollectionDetailActivity");
                }
            }
        } else {
            // A fragment found under the tag with another type is left alone.
            if (detailFragment instanceof CollectionDetailFragment) {
                CollectionDetailFragment listFragment = (CollectionDetailFragment) detailFragment;
                listFragment.setUuid = collectionUuid;
                listFragment.collectionName = collectionName;
                // An existing fragment is refreshed through BackgroundTask6 kind 16 on the main
                // looper, after its fields are updated.
                new Handler(Looper.getMainLooper()).post(
                        new BackgroundTask6(listFragment, collectionUuid, collectionName, 16));
            }
        }
        Logger4.debug("CollectionDetailActivity", "updateFragment");
    }

    /**
     * Hands the state code to TaskRunnable4 kind 3, on the UI thread.
     */
    public final void showState(int uiModel) {
        runOnUiThread(new TaskRunnable4(uiModel, 3, this));
    }

    /**
     * Shows the timeout tip with its retry link and hides the fixed-collection empty tip. Missing
     * views are skipped.
     */
    public final void showRequestTimeout() {
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(View.VISIBLE);
        }
        TextView textView = (HwTextView) findViewById(ViewIds.content_empty_tip);
        View againView = (HwTextView) findViewById(ViewIds.try_again);
        // This local shadows the emptyTipLayout field; it is a different view, found by
        // fix_collection_empty_tip_layout.
        View emptyTipLayout = findViewById(ViewIds.fix_collection_empty_tip_layout);
        if (textView != null) {
            textView.setText(StringResources2.request_timeout_text);
        }
        if (againView != null) {
            againView.setVisibility(View.VISIBLE);
        }
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides the empty tips and clears the title, then chooses between a local-only display when
     * offline and a background load when online.
     */
    public final void loadContent(int animationState, String collectionUuid, String collectionName, int delayMs) {
        if (isFinishingOrDestroyed()) {
            return;
        }
        if (!isFinishingOrDestroyed()) {
            // Runs CollectionDetailRunnable kind 3 on the UI thread before the views are reset.
            runOnUiThread(new CollectionDetailRunnable(this, 3));
        }
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(View.GONE);
        }
        if (emptyLayout != null) {
            emptyLayout.setVisibility(View.GONE);
        }
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setTitle("");
        }
        // Offline, the stored mappings decide: with none, state 1004 is shown; with some, the
        // fragment is shown. The mapping query runs on the calling thread.
        if (!CollectCenterUtils.isNetworkConnected()) {
            AppDatabase database = AppDatabase.getInstance(CollectCenterApplication.instance);
            ItemSetMappingDao itemSetMappingDao = (ItemSetMappingDao) database.getDao5();
            if (itemSetMappingDao.getBySetUuid(collectionUuid).isEmpty()) {
                showState(1004);
            } else {
                // The content that the creating animation hid shows at once, without animation.
                animHelper.playDisappearAnim(-1, 0);
                showDetailFragment(collectionUuid, collectionName);
            }
            return;
        }
        // Online, the given animation state and delay are used, and BackgroundTask6 kind 15 loads
        // the content on the executor.
        animHelper.playDisappearAnim(animationState, delayMs);
        TaskExecutor.getExecutor().execute(new BackgroundTask6(this, collectionUuid, collectionName, 15));
    }

    /**
     * Reloads the page once a retry finds the network (CollectionDetailRunnable kind 4): without a
     * collection uuid the collection is created first (kind 5). With one, also the uuid that kind 5
     * stored, the retry timer is cancelled as an answer cancels it, and the content loads again,
     * on the UI thread; the retry's network callback (RetryNetworkCallback) loads a collection
     * with a uuid through here too.
     */
    public final void refreshContent() {
        if (TextUtils.isEmpty(collectionUuid)) {
            new CollectionDetailRunnable(this, 5).run();
            return;
        }
        cancelRetryTimer(this);
        runOnUiThread(() -> loadContent(-1, collectionUuid, collectionName, 0));
    }

    /**
     * Arms a 30-second CollectionDetailRunnable kind 6 for the current request.
     */
    public final void startLoadTimeout() {
        // Remove previous timeout callback if exists
        if (loadTimeoutRunnable != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
        // Each new request accepts answers again, even if an earlier one was being ignored.
        isAnswerIgnored = false;
        loadTimeoutRunnable = new CollectionDetailRunnable(this, 6);
        mainHandler.postDelayed(loadTimeoutRunnable, 30000L);
    }

    /**
     * Arms a single 15-second CollectionDetailRunnable kind 0 on retryHandler, replacing any
     * pending one.
     */
    public final void startRetryTimer() {
        if (retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
        isRetrying = false;
        isRetrying = true;
        retryRunnable = new CollectionDetailRunnable(this, 0);
        retryHandler.postDelayed(retryRunnable, 15000L);
    }

    /**
     * Called from onDestroy; it always resets both retry fields, even when nothing was registered.
     */
    public final void unregisterRetryNetworkCallback() {
        ConnectivityManager connectivityManager =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager != null && retryNetworkCallback != null) {
            try {
                // The platform throws when the callback is not registered. That case is logged and
                // ignored.
                connectivityManager.unregisterNetworkCallback(retryNetworkCallback);
                Logger4.debug("CollectionDetailActivity", "Retry network callback unregistered");
            } catch (Exception e) {
                MessageFormats.logErrorMessage(e,
                        new StringBuilder("unregisterRetryNetworkCallback error: "),
                        "CollectionDetailActivity");
            }
        }
        retryNetworkCallback = null;
        isRetryRegistered = false;
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.debug("CollectionDetailActivity", "onCreate");
        super.onCreate(bundle);
        // hostActivity and intent must be set before initViews, which reads both.
        hostActivity = this;
        setContentView(LayoutIds.activity_collection_detail);
        intent = this.getIntent();
        initViews();
        setupWindowInsets(null);
        // The back callback is registered with priority 1000000.
        FieldElement.registerActivityBackCallback(this, backCallback, 1000000);
        // The handlers are registered after initViews, so events only reach a screen whose views
        // are set up.
        EventBus.forEvent("event_add_memory_to_collection").register(addMemoryCallback);
        EventBus.forEvent("close_collection_detail_activity").register(closeCallback);
        // These views are looked up after initViews, so the empty-state helpers only work once
        // onCreate has returned.
        emptyProgress = (HwProgressBar) findViewById(ViewIds.content_empty_progress);
        emptyIcon = (HwImageView) findViewById(ViewIds.content_empty_icon);
        tryAgainView = (HwTextView) findViewById(ViewIds.try_again);
        tipView = (HwTextView) findViewById(ViewIds.content_empty_tip);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupWindowInsets(null);
        // Insets are re-applied before CollectCenterUtils.tryFinishActivity is called.
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        Logger4.debug("CollectionDetailActivity", "onNewIntent");
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, which initViews then reads.
        setIntent(intent);
        this.intent = getIntent();
        // Re-running initViews builds a new animation helper and re-reads the extras. An item set
        // already observed keeps its original LiveData.
        initViews();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        FieldElement.unregisterActivityBackCallback(this, backCallback);
        if (loadTimeoutRunnable != null) {
            mainHandler.removeCallbacks(loadTimeoutRunnable);
            loadTimeoutRunnable = null;
        }
        if (retryRunnable != null) {
            retryHandler.removeCallbacks(retryRunnable);
            retryRunnable = null;
        }
        isRetrying = false;
        unregisterRetryNetworkCallback();
        EventBus.forEvent("event_add_memory_to_collection").unregister(addMemoryCallback);
        EventBus.forEvent("close_collection_detail_activity").unregister(closeCallback);
        // Both observer forms are removed: dataCallback registered directly, and the wrapper in
        // dataObserver.
        LiveData source = liveData;
        if (source != null) {
            source.removeObserver(dataCallback);
            if (dataObserver != null) {
                liveData.removeObserver(dataObserver);
            }
        }
    }

    /**
     * Without a DialogHost, no options menu is shown.
     */
    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        if (dialogHost == null) {
            return false;
        }
        dialogHost.inflateMenu(menu);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (dialogHost == null) {
            return false;
        }
        // The home button goes through onBackPressed. Every other item is passed to the DialogHost
        // and reported as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            dialogHost.handleMenuItem(item);
            return true;
        }
    }
}
