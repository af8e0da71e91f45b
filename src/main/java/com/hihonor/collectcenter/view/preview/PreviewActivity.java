/*
 * Shows one collected item full screen, with an original page and, for some item types, a summary
 * page in a pager tied to a two-entry sub tab bar. onCreate builds the toolbar (share and more
 * buttons), the pager and the tabs, then hands the intent's click list to a background task. The
 * pages are filled later by messages with what 1 sent to mHandler. The pager listener and the tab
 * listener keep each other in step through two AtomicBoolean flags, so neither echoes the change
 * the other made. When an image is edited elsewhere, a MediaStore observer reports the saved item,
 * which is either merged into the current entity or stored as a new current item, and the pager is
 * then rebuilt; a separate callback turns related-memory JSON answers into stored mapping rows.
 */
package com.hihonor.collectcenter.view.preview;

import android.app.ActionBar;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseFragmentActivity;
import com.hihonor.collectcenter.db.entity.MemoryRelatedMappingEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.fileprovider.ImageViewObserver;
import com.hihonor.collectcenter.manage.collection.CollectionDetailActivity;
import com.hihonor.uikit.hnbubble.widget.HnBubblePop;
import com.hihonor.uikit.hnbubble.widget.HnBubbleStyle;
import com.hihonor.uikit.hwresources.R;
import com.hihonor.uikit.hwsubtab.widget.HwSubTab;
import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;
import com.hihonor.uikit.hwviewpager.widget.HwViewPager;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import com.hihonor.collectcenter.export.manager.FileShareExportManager;
import com.hihonor.collectcenter.export.view.ShareExportActivity;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.AbilityCallback;
import unnamed.ActionRouter;
import unnamed.ActivityLifecycleListener;
import unnamed.AnimResources;
import unnamed.AppUtils2;
import unnamed.AppUtils3;
import unnamed.ClickDispatcher2;
import unnamed.CollectCenterUtils;
import unnamed.CollectTask;
import unnamed.CommonUtilMethod;
import unnamed.CustomPopupMenu;
import unnamed.DebugLog;
import unnamed.DispatchRunnable2;
import unnamed.DrawableResourceIds;
import unnamed.EventBus;
import unnamed.EventObserver;
import unnamed.ExportData;
import unnamed.FocusRunnable;
import unnamed.ImagePreviewFragment;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MaintenanceTask;
import unnamed.MemoryPreviewFragment;
import unnamed.MemoryQaUtil;
import unnamed.MemoryRelatedMappingRow;
import unnamed.MenuResources;
import unnamed.MessageFormats;
import unnamed.PageSelectionListener;
import unnamed.PreviewActivityTask;
import unnamed.PreviewContext;
import unnamed.PreviewMessageHandler;
import unnamed.PreviewPagerAdapter;
import unnamed.RelatedMemoryManager;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.ShowTipsRunnable;
import unnamed.SmallWindowManager;
import unnamed.StatisticsReporter;
import unnamed.StringFormatter;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.TaskRunnable4;
import unnamed.ViewIds;
import unnamed.WebUrlPreviewFragment;
import unnamed.WorkSpaceItemRepository;

/**
 * Most state sits in public fields, and the static helpers below take the activity as an argument
 * and work on those fields instead of on this.
 */
public class PreviewActivity extends BaseFragmentActivity {
    private static final String TAG = "PreviewActivity";
    /**
     * Pages of the pager, in order. applyEntity sets it to the item followed by its summary entry,
     * and updateCurrent replaces the current item at the same index, so the current entity must
     * stay findable in it by indexOf.
     */
    public ArrayList<WorkSpaceItemEntity> entityList = new ArrayList<>();
    public boolean fromCapsule;
    public boolean fromYoyo;
    public boolean isSpecialPreview;
    public ContentResolver mContentResolver;
    /**
     * Set by the observer callback when a copy of an edited image starts, and cleared once the
     * result is stored; onResume uses it to let the observer finish moving the file.
     */
    public boolean mCopyingFile = false;
    public String mCurrentItemUuid;
    /**
     * Compared in isSupportEdit against a fixed set of titles that turn editing off.
     */
    public String mCurrentTitle;
    /**
     * The open more menu; initPopMenu dismisses it before building a new one, so only one is shown
     * at a time.
     */
    public CustomPopupMenu mPopMenu = null;
    public com.hihonor.uikit.phone.hwsubtab.widget.HwSubTabWidget mSheetSubTab;
    public HwSubTab mSummarySubTab;
    public HwSubTab mOriginalSubTab;
    /**
     * Created once in registerImageObserver on a main-looper handler and reused for later
     * registrations.
     */
    public ImageViewObserver mImageViewObserver;
    public HwImageView mMoreView;
    public HwToolbar mHwToolbar;
    public View mToolBarContentView;
    public WorkSpaceItemEntity mCurrentEntity;
    public PreviewPagerAdapter mPagerAdapter;
    public HwTextView mTitleView;
    public HwViewPager mViewPager;
    /**
     * Runs on the main looper. Messages with what 1 carry the page index in arg1, and onDestroy
     * drops every pending message and callback.
     */
    public final PreviewMessageHandler mHandler = new PreviewMessageHandler(this, Looper.getMainLooper());
    public long mLastPageOutTimeStamp = 0;
    /** When the menu's copy last showed its toast; the copy task throttles on it. */
    public long lastCopyTime = 0L;
    /**
     * Source of the item_type and from_type checks that decide the optional menu entries and the
     * auto-collect tip; while null, only delete is offered and no tip is shown.
     */
    public ExportData mExportData = null;
    /** Which of the numbered preview slots this screen is; set by the slot before onCreate. */
    public int previewIndex;
    public PreviewContext previewContext = null;
    public int mResult = -1;
    public boolean mEditMemory;
    /**
     * Weak handle read in onCreate and isSupportEdit; isSupportEdit answers false once it has been
     * cleared.
     */
    public WeakReference<Activity> activityRef;
    /**
     * Whether the summary tab is the selected one. onCreate reads it to pick the initial tab
     * order, and both listeners update it.
     */
    public boolean mSummaryShown = false;
    public boolean mToolShowTips = false;
    /**
     * Filled once by the static initializer when the class loads.
     */
    public static List<Integer> mAllowShowTypes;

    /**
     * Arrays.asList gives a fixed-size list, so adding to or removing from mAllowShowTypes throws
     * UnsupportedOperationException.
     */
    public static void initAllowShowTypes() {
        String str = "setAllowShowTypeValue isSupportAiSummary";
        Logger4.info(TAG, str);
        mAllowShowTypes = Arrays.asList(6, 13, 2, 5, 12, 9, 17, 101, 1, 4, 19, 18, 20);
    }

    /**
     * Picks the label of the original tab from mCurrentEntity.item_type. For types 1, 2, 4, 5, 6,
     * 9, 12, 17, 18 and 20 it also hides the tab bar and cuts the pager down to the current item
     * alone.
     */
    public final String getSubTabOriginalName() {
        Context context = CollectCenterApplication.baseInstance.getApplicationContext();
        // Without an application context the label is empty and the tabs are left alone.
        if (context == null) {
            Logger4.error(TAG, "getSubTabOriginalName context is null");
            return "";
        }
        String subTabOriginalName = context.getString(StringResources2.original_text);
        // With no current item the default label is returned and the tabs and pager are left
        // unchanged.
        if (this.mCurrentEntity == null) {
            Logger4.error(TAG, "getSubTabOriginalName mCurrentEntity is null");
            return subTabOriginalName;
        }
        int itemType = this.mCurrentEntity.item_type;
        // Traced: type 13 returns original_text at once, and an unlisted type such as 3 returns
        // preview_original_drawing. Type 17 passes the outer test but fails the inner one, so it
        // falls through to hiding the tabs, just as type 5 does.
        if (itemType != 1 && itemType != 2 && itemType != 4 && itemType != 5 && itemType != 6 && itemType != 9
                && itemType != 20 && itemType != 12) {
            if (itemType == 13) {
                return context.getString(StringResources2.original_text);
            }
            if (itemType != 17 && itemType != 18) {
                return context.getString(StringResources2.preview_original_drawing);
            }
        }
        // These item types have no summary tab: hide the tabs and keep only the original page
        com.hihonor.uikit.phone.hwsubtab.widget.HwSubTabWidget hwSubTabWidget = this.mSheetSubTab;
        if (hwSubTabWidget != null) {
            hwSubTabWidget.setVisibility(View.GONE);
            HwViewPager viewPager = this.mViewPager;
            // The rebuild only happens while the pager still has more than one page, so later
            // calls that land on a one-page pager only hide the bar again.
            if (viewPager != null && viewPager.getAdapter() != null && this.mViewPager.getAdapter().getCount() > 1) {
                ArrayList<WorkSpaceItemEntity> newList = new ArrayList<>();
                newList.add(this.mCurrentEntity);
                // A fresh adapter holding just the current entity replaces the two-page one, and
                // the pager jumps to its only page.
                PreviewPagerAdapter adapter = new PreviewPagerAdapter(getSupportFragmentManager());
                adapter.items = newList;
                // The shared listener is swapped for a PageSelectionListener, so swipes on the
                // single page no longer drive the sub tabs.
                this.mViewPager.removeOnPageChangeListener(this.pageChangeListener);
                this.mViewPager.setAdapter(adapter);
                this.mViewPager.setCurrentItem(0);
                this.mViewPager.addOnPageChangeListener(new PageSelectionListener(this));
            }
        }
        return subTabOriginalName;
    }

    /**
     * Keeps the sub tabs in step with swipes. It sets pageSelecting so the tab listener does not
     * move the pager back. When the page change came from a tab click (subTabClicking set), it
     * leaves the tabs alone and only clears that flag.
     */
    public final HwViewPager.OnPageChangeListener pageChangeListener = new HwViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int i) {
            MessageFormats.logInfoInt(i, "onPageScrollStateChanged: ", TAG);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int i) {
            MessageFormats.logInfoInt(i, "onPageSelected: ", TAG);
            // If any tab view is missing, nothing is updated and neither flag changes.
            if (mSheetSubTab == null || mOriginalSubTab == null || mSummarySubTab == null) {
                Logger4.warn(TAG, "onPageSelected mSheetSubTab or mOriginalSubTab or mSummarySubTab is null");
                return;
            }
            if (!subTabClicking.get()) {
                pageSelecting.set(true);
                Logger4.info(TAG, "onPageSelected check: " + i);
                if (mSheetSubTab.getSubTabCount() < i) {
                    Logger4.warn(TAG, "onPageSelected mSheetSubTab.getSubTabCount() < position");
                    return;
                }
                // One-element list holding the current entity, used only for the report below.
                ArrayList<WorkSpaceItemEntity> mClickList = new ArrayList<>();
                mClickList.add(mCurrentEntity);
                if (i == 0) {
                    Logger4.info(TAG, "slide to tab_original");
                    // The tabs are rebuilt rather than reselected, and the boolean picks the
                    // selected one. Page 0 selects the original tab; page 1 selects the summary
                    // tab and posts -1 on event_create_summary. Swipes report 73 and 74, while tab
                    // clicks report 70 and 71.
                    mSheetSubTab.removeAllSubTabs();
                    mSheetSubTab.addSubTab(mOriginalSubTab, true);
                    mSheetSubTab.addSubTab(mSummarySubTab, false);
                    mSummaryShown = false;
                    ReportHelper.reportUserElementActionWithFrom(mClickList, 73, 0, 0);
                } else if (i == 1) {
                    Logger4.info(TAG, "slide to tab_summary");
                    mSheetSubTab.removeAllSubTabs();
                    mSheetSubTab.addSubTab(mOriginalSubTab, false);
                    mSheetSubTab.addSubTab(mSummarySubTab, true);
                    mSummaryShown = true;
                    EventBus.get("event_create_summary").post(-1);
                    ReportHelper.reportUserElementActionWithFrom(mClickList, 74, 0, 0);
                }
            }
            // Cleared on every page change, so a click suppresses only the one page change it
            // caused.
            subTabClicking.set(false);
        }
    };

    /**
     * Receives results from ImageViewObserver. Either path unregisters the observer, so a single
     * save is handled once per registration.
     */
    public final ImageViewObserver.IPathObserverCallback mPathObserverCallback = new ImageViewObserver.IPathObserverCallback() {
        @Override
        public void insertOrOverWriteItem(WorkSpaceItemEntity entity, boolean isOverWriteOrSave, boolean isOnlineEdit) {
            StringFormatter.logBooleanValue("IPathObserverCallback isOverWriteOrSave:", TAG, isOverWriteOrSave);
            // True merges the saved fields into the current entity through updateCurrent. False
            // stores the item as a new current entity through applyEntity, passing isOnlineEdit on
            // for reporting.
            if (isOverWriteOrSave) {
                PreviewActivity.updateCurrentEntity(PreviewActivity.this, entity);
            } else {
                PreviewActivity.applyEntity(PreviewActivity.this, entity, isOnlineEdit);
            }
            mCopyingFile = false;
            PreviewActivity.unregisterImageObserver(PreviewActivity.this);
        }

        @Override
        public void startCopyFile() {
            // Records that a copy is in progress and stops observing, so further MediaStore
            // changes during the copy do not call back again.
            mCopyingFile = true;
            PreviewActivity.unregisterImageObserver(PreviewActivity.this);
        }
    };

    /**
     * Mirror of pageChangeListener for taps. It sets subTabClicking so the resulting page change
     * does not rebuild the tabs, and it skips moving the pager when the selection came from a
     * swipe (pageSelecting set).
     */
    public final HwSubTabWidget.OnSubTabChangeListener subTabChangeListener = new HwSubTabWidget.OnSubTabChangeListener() {
        @Override
        public void onSubTabSelected(HwSubTab hwSubTab) {
            Logger4.info(TAG, "setOnCheckedChangeListener click");
            if (!pageSelecting.get()) {
                subTabClicking.set(true);
                // Position 0 means the original page. Any other position is treated as the summary
                // page and moves the pager to page 1.
                int i = mSheetSubTab.getSelectedSubTabPostion();
                ArrayList<WorkSpaceItemEntity> newList = new ArrayList<>();
                newList.add(mCurrentEntity);
                if (i == 0) {
                    Logger4.info(TAG, "click tab_original");
                    mViewPager.setCurrentItem(0);
                    mSummaryShown = false;
                    ReportHelper.reportUserElementActionWithFrom(newList, 70, 0, 0);
                } else {
                    Logger4.info(TAG, "click tab_summary");
                    mViewPager.setCurrentItem(1);
                    mSummaryShown = true;
                    EventBus.get("event_create_summary").post(-1);
                    ReportHelper.reportUserElementActionWithFrom(newList, 71, 0, 0);
                }
            }
            // Cleared on every selection, so a swipe suppresses only the one tab change it caused.
            pageSelecting.set(false);
        }

        @Override
        public void onSubTabReselected(HwSubTab hwSubTab) {
        }

        @Override
        public void onSubTabUnselected(HwSubTab hwSubTab) {
        }
    };

    // Set while a sub tab click moves the pager, so the page listener does not rebuild the tabs
    public final AtomicBoolean subTabClicking = new AtomicBoolean(false);

    // Set while a page swipe rebuilds the tabs, so the tab listener does not move the pager
    public final AtomicBoolean pageSelecting = new AtomicBoolean(false);

    /**
     * Turns a related-memory answer into mapping rows tied to RelatedMemoryManager's itemEntity
     * and inserts them in one batch. For example, {"dataSource":"[{\"items\":[{\"id\":\"a\"}]}]"}
     * yields one row with memory_uuid set to that item's uuid, related_item_uuid "a", empty
     * strings for the other text fields and 0 for the numbers.
     */
    public final AbilityCallback answerCallback = new AbilityCallback() {
        @Override
        public void onResult(Bundle bundle, String str) {
            Logger4.info(TAG, "onAnswer: s = " + str);
            CollectionDetailActivity.logBundle(bundle);
            // Only a String responseBody is handled; any other type, or a missing one, ends here
            // without storing anything.
            Object safeObj = AppUtils3.safeGetBundleObject(bundle, "responseBody");
            if (!(safeObj instanceof String)) {
                Logger4.info(TAG, "onAnswer: responseBody is not String");
                return;
            }
            String res = (String) safeObj;
            RelatedMemoryManager instance = RelatedMemoryManager.getInstance();

            if (TextUtils.isEmpty(res)) {
                Logger4.error("RelatedMemoryManager", "setRelatedItemEntity dataSource is empty");
                return;
            }
            // Every row takes its memory_uuid from this item, so without an item or its uuid
            // nothing is parsed.
            if (instance.itemEntity == null || TextUtils.isEmpty(instance.itemEntity.item_uuid)) {
                Logger4.error("RelatedMemoryManager", "setRelatedItemEntity mItemEntity or item_uuid is null");
                return;
            } else {
                try {
                    JsonElement parse = JsonParser.parseString(res);
                    JsonArray asJsonArray;
                    // Two shapes are accepted: an object whose dataSource field is itself a JSON
                    // array encoded as a string and parsed a second time, or a bare array.
                    if (parse.isJsonObject()) {
                        JsonObject obj = parse.getAsJsonObject();
                        if (!obj.has("dataSource")) {
                            Logger4.error("RelatedMemoryManager", "setRelatedItemEntity: JSON object not contain dataSource");
                            return;
                        }
                        String dataSource = obj.get("dataSource").getAsString();
                        if (TextUtils.isEmpty(dataSource)) {
                            Logger4.error("RelatedMemoryManager", "setRelatedItemEntity: dataSource field is empty string");
                            return;
                        }
                        asJsonArray = JsonParser.parseString(dataSource).getAsJsonArray();
                    } else {
                        if (!parse.isJsonArray()) {
                            Logger4.error("RelatedMemoryManager", "setRelatedItemEntity: Invalid JSON format, expected object or array");
                            return;
                        }
                        asJsonArray = parse.getAsJsonArray();
                    }
                    ArrayList<MemoryRelatedMappingRow> relatedList = new ArrayList<>();
                    for (int i = 0; i < asJsonArray.size(); i++) {
                        // Each array element must be an object, or getAsJsonObject throws. The
                        // catch below then discards every row gathered so far, because the insert
                        // only runs after the loop.
                        JsonObject memoryObj = asJsonArray.get(i).getAsJsonObject();
                        // A memory entry with no items, or with null items, is skipped with a
                        // warning, and the other entries are still read.
                        if (!memoryObj.has("items") || memoryObj.get("items").isJsonNull()) {
                            Logger4.warn("RelatedMemoryManager", "setRelatedItemEntity: items field is null at index " + i);
                        } else {
                            JsonArray itemsArray = memoryObj.getAsJsonArray("items");
                            for (int j = 0; j < itemsArray.size(); j++) {
                                JsonObject itemObj = itemsArray.get(j).getAsJsonObject();
                                String itemId = itemObj.has("id") ? itemObj.get("id").getAsString() : "";
                                // Items without an id, or with an empty id, are dropped.
                                if (!TextUtils.isEmpty(itemId)) {
                                    MemoryRelatedMappingRow entity = new MemoryRelatedMappingEntity();
                                    entity.memory_uuid = instance.itemEntity.item_uuid;
                                    entity.related_item_uuid = itemId;
                                    entity.source = itemObj.has("source") ? itemObj.get("source").getAsString() : "";
                                    entity.url = itemObj.has("url") ? itemObj.get("url").getAsString() : "";
                                    entity.type = itemObj.has("type") ? itemObj.get("type").getAsString() : "";
                                    entity.title = itemObj.has("title") ? itemObj.get("title").getAsString() : "";
                                    entity.origin_source = itemObj.has("originSource") ? itemObj.get("originSource").getAsString() : "";
                                    // Missing number fields become 0 and missing text fields
                                    // become empty strings, so no column is left null.
                                    entity.update_time = itemObj.has("updateTime") ? itemObj.get("updateTime").getAsLong() : 0L;
                                    entity.date_create_display = itemObj.has("dateCreateDisplay") ? itemObj.get("dateCreateDisplay").getAsLong() : 0L;
                                    entity.path = itemObj.has("path") ? itemObj.get("path").getAsString() : "";
                                    entity.structure_info = itemObj.has("structureInfo") ? itemObj.get("structureInfo").getAsString() : "";
                                    entity.internal_poi_info = itemObj.has("internalPoiInfo") ? itemObj.get("internalPoiInfo").getAsString() : "";
                                    entity.score = itemObj.has("score") ? itemObj.get("score").getAsFloat() : 0.0F;
                                    // Each row gets the current time as create_time, is_remove 0,
                                    // data1 "NEW" and empty data2 and data3.
                                    entity.create_time = System.currentTimeMillis();
                                    entity.is_remove = 0;
                                    entity.data1 = "NEW";
                                    entity.data2 = "";
                                    entity.data3 = "";
                                    relatedList.add(entity);
                                }
                            }
                        }
                    }
                    // The batch insert only runs when at least one item had an id.
                    if (!relatedList.isEmpty()) {
                        RelatedMemoryManager.insertMappingEntities(relatedList);
                        relatedList.size();
                    } else {
                        Logger4.warn("RelatedMemoryManager", "No related memories found in dataSource");
                    }
                } catch (Exception e) {
                    Throwable th = e;
                    Logger4.exception("RelatedMemoryManager", "setRelatedItemEntity error: " + th.getMessage(), th);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            Logger4.info(TAG, "asBinder");
            return null;
        }
    };

    /**
     * Observer for the preview_tab_title event, built with this activity. onCreate starts
     * observing and onDestroy removes it.
     */
    public final EventObserver previewTabObserver = new EventObserver(this, 14);

    /**
     * Shows the auto-collect tip only for capsule launches whose export data has from_type 13,
     * counting shows in the collectcenter preferences. A stored count of 0 shows the tip and
     * becomes 1, and a count of 1 shows it again and becomes 2. From 2 on the tip is skipped.
     */
    public static void showAutoCollectTipsIfNeeded(PreviewActivity activity) {
        if (activity.fromCapsule) {
            ExportData exportData = activity.mExportData;
            if (exportData != null && exportData.from_type == 13) {
                int popTipCount = AppUtils2.getPrefInt(activity, "collectcenter", "pop_auto_collected_tips_counts");
                MessageFormats.logInfoInt(popTipCount, "popTipCount is ", TAG);
                if (popTipCount <= 1) {
                    AppUtils2.putPrefInt(activity, "collectcenter", "pop_auto_collected_tips_counts", popTipCount + 1);
                    View moreView = activity.mMoreView;
                    if (moreView == null) {
                        Logger4.error(TAG, "mMoreView is null");
                    } else {
                        // Posting to the more button runs the tip on the UI thread once the button
                        // is attached, so the bubble has an anchor.
                        moreView.post(new ShowTipsRunnable(activity));
                    }
                }
            }
        }
    }

    /**
     * Refreshing the label goes through getSubTabOriginalName, so it may also hide the tabs and
     * cut the pager down to one page.
     */
    public static void updateOriginalSubTabText(PreviewActivity activity) {
        HwSubTab originalSubTab = activity.mOriginalSubTab;
        if (originalSubTab != null) {
            originalSubTab.setText(activity.getSubTabOriginalName());
        }
    }

    /**
     * A non-null mContentResolver marks the observer as registered. Clearing it lets
     * registerImageObserver register again later.
     */
    public static void unregisterImageObserver(PreviewActivity activity) {
        ContentResolver contentResolver = activity.mContentResolver;
        if (contentResolver != null) {
            contentResolver.unregisterContentObserver(activity.mImageViewObserver);
            activity.mContentResolver = null;
        }
    }

    /**
     * Bubble anchored to the more button with one button, set_support_app, whose click is handed
     * to ClickDispatcher2 together with the bubble.
     */
    public static void showAutoCollectTips(PreviewActivity activity) {
        Logger4.info(TAG, "showAutoCollectTips");
        if (activity.mMoreView != null) {
            HnBubblePop bubblePop = new HnBubblePop(activity, 258);
            bubblePop.setAnchorView(activity.mMoreView)
                    .setMessage(activity.getResources().getString(StringResources2.auto_collect_tips))
                    .setArrowDirection(HnBubbleStyle.ArrowDirection.AUTO).setIsRtlLayout(true)
                    .setFirstButton(activity.getResources().getString(StringResources2.set_support_app),
                            new ClickDispatcher2(3, activity, bubblePop));
            bubblePop.setOutsideTouchable(true);
            bubblePop.setFocusable(true);
            bubblePop.setBubbleFocusable(true);
            bubblePop.setArrowPointSpace(-2);
            // Width capped at 65% of the current window, so a 1080 px wide window gives at most
            // 702 px.
            bubblePop.setMaxWidth(
                    (int) (SmallWindowManager.getWindowManager().getCurrentWindowMetrics().getBounds().width() * 0.65));
            bubblePop.show();
        }
    }

    public static void refreshMemoryQaEntity(PreviewActivity activity, WorkSpaceItemEntity entity) {
        activity.updateMemoryQaEntity(entity);
    }

    /**
     * Stores a new item, makes it current, and sets the pages to that item followed by a
     * SummaryItemEntity built from it. It then sends message what 1 with arg1 0 so page 0 is
     * shown. z picks report code 28 over 27.
     */
    public static void applyEntity(PreviewActivity previewActivity, WorkSpaceItemEntity workSpaceItemEntity, boolean z) {
        if (workSpaceItemEntity == null) {
            Logger4.error(TAG, "workSpaceItemEntity == null");
        } else try {
            // Stored before anything else changes, so if the insert throws, the outer catch leaves
            // the current entity and the pages as they were.
            WorkSpaceItemRepository.insertItem(workSpaceItemEntity);
            ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
            list.add(workSpaceItemEntity);
            previewActivity.mCurrentEntity = workSpaceItemEntity;
            previewActivity.mCurrentItemUuid = workSpaceItemEntity.item_uuid;
            try {
                Message hdlMessage = previewActivity.mHandler.obtainMessage();
                // A lone item always gets its summary entry appended here, and arg2 is set to 0
                // for the handler.
                if (list.size() == 1) {
                    WorkSpaceItemEntity first = list.get(0);
                    list.add(new SummaryItemEntity(first));
                    hdlMessage.arg2 = 0;
                }
                previewActivity.entityList = list;
                if (list.isEmpty()) {
                    Logger4.error(TAG, "dealList return list size 0");
                    return;
                }
                hdlMessage.what = 1;
                hdlMessage.arg1 = 0;
                previewActivity.mHandler.sendMessage(hdlMessage);
                ReportHelper.reportUserElementActionWithFrom(new ArrayList<>(), z ? 28 : 27, 100, ReportHelper.getWindowType(previewActivity));
                previewActivity.updateMemoryQaEntity(previewActivity.mCurrentEntity);
            } catch (Exception e) {
                Logger4.info(TAG, "updateCurrent Exception " + e.getMessage());
            }
        } catch (Exception e) {
            Logger4.info(TAG, "updateCurrent Exception " + e.getMessage());
        }
    }

    /**
     * Shows or hides the spinner over the pager while the current item is reloaded; callers may
     * be on any thread, the view is changed on the UI thread.
     */
    public final void showLoading(boolean show) {
        runOnUiThread(() -> {
            View loading = findViewById(ViewIds.loading);
            if (loading != null) {
                loading.setVisibility(show ? View.VISIBLE : View.GONE);
            }
        });
    }

    /**
     * Reloads the pages of the current item (message 1 at its position, as applyEntity sends) and
     * hides the spinner once the handler has done so.
     */
    public static void loadPreview(PreviewActivity activity) {
        // indexOf gives -1 when the current entity is not among the pages, and the clamp turns
        // that into page 0; an entity at index 1 reloads page 1.
        int index = Math.max(activity.entityList.indexOf(activity.mCurrentEntity), 0);
        Message message = activity.mHandler.obtainMessage();
        message.what = 1;
        message.arg1 = index;
        message.arg2 = 0;
        activity.mHandler.sendMessage(message);
        // Posted on the same handler right after the message, so the spinner is hidden only after
        // message 1 has been handled.
        activity.mHandler.post(() -> activity.showLoading(false));
    }

    public static void updateCurrentEntity(PreviewActivity previewActivity, WorkSpaceItemEntity workSpaceItemEntity) {
        previewActivity.updateCurrent(workSpaceItemEntity);
    }

    /**
     * Merges the saved fields into the current entity, which stays the same object, then stores
     * it, writes it back at its old index and rebuilds the pager on that page.
     */
    private void updateCurrent(WorkSpaceItemEntity workSpaceItemEntity) {
        try {
            WorkSpaceItemEntity changeEntryForCurrent = changeEntryForCurrent(workSpaceItemEntity);
            WorkSpaceItemRepository.insertItem(changeEntryForCurrent);
            // If the current entity is not among the pages, indexOf is -1 and set throws. The
            // catch logs it, and by then the store has already happened.
            int indexOf = this.entityList.indexOf(this.mCurrentEntity);
            Logger4.info(TAG, "updateCurrent old index: " + indexOf);
            this.entityList.set(indexOf, changeEntryForCurrent);
            this.mCurrentEntity = changeEntryForCurrent;
            updateCurrentFragment(indexOf);
            ReportHelper.reportStartCollectCenter(26, 100);
            updateMemoryQaEntity(this.mCurrentEntity);
        } catch (Exception unused) {
            Logger4.error(TAG, "updateCurrent Exception ");
        }
    }

    private void updateMemoryQaEntity(WorkSpaceItemEntity currentEntity) {
        MemoryQaUtil.updateCurEntity(currentEntity);
    }

    @Override
    public final void finish() {
        super.finish();
        // The close animation must be set right after finish() to apply to this transition.
        overridePendingTransition(AnimResources.activity_close_enter, AnimResources.activity_close_exit);
    }

    /**
     * Builds a fresh menu on every tap. Delete (id 0) is always present. Copy (4) is added for
     * item types 6 and 13, set_support_app (5) for from_type 13, and edit (6) when isSupportEdit
     * allows it. For item_type 6 with from_type 13 and editing allowed, the order is delete, copy,
     * edit, set_support_app.
     */
    public void initPopMenu(View view) {
        PopupWindow popupWindow = this.mPopMenu;
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
        StatisticsReporter.report(12);
        CustomPopupMenu create = CustomPopupMenu.create(view.getContext(), view, true);
        this.mPopMenu = create;
        create.addItem(0, 0, view.getContext().getString(StringResources2.menu_delete));
        ExportData exportData = this.mExportData;
        if (exportData != null) {
            int itemType = exportData.item_type;
            // The three edit checks cover disjoint item types, so at most one edit entry is ever
            // added.
            if ((itemType == 2 || itemType == 9) && isSupportEdit()) {
                this.mPopMenu.addItem(6, 6, view.getContext().getString(StringResources2.edit));
            }
        }
        ExportData exportData2 = this.mExportData;
        if (exportData2 != null) {
            int itemType = exportData2.item_type;
            if (itemType == 6 || itemType == 13) {
                this.mPopMenu.addItem(4, 4, view.getContext().getString(StringResources2.copy));
                if (this.mExportData.item_type == 6 && isSupportEdit()) {
                    this.mPopMenu.addItem(6, 6, view.getContext().getString(StringResources2.edit));
                }
            }
        }
        ExportData exportData3 = this.mExportData;
        if (exportData3 != null && exportData3.from_type == 13) {
            this.mPopMenu.addItem(5, 5, view.getContext().getString(StringResources2.set_support_app));
        }
        ExportData exportData4 = this.mExportData;
        if (exportData4 != null) {
            int itemType = exportData4.item_type;
            if ((itemType == 5 || itemType == 12 || itemType == 17 || itemType == 1) && isSupportEdit()) {
                this.mPopMenu.addItem(6, 6, view.getContext().getString(StringResources2.edit));
            }
        }
        // Every menu click goes to ActionRouter built with this activity.
        this.mPopMenu.setOnClickListener(new ActionRouter(this, 15));
        // The anchor mode passed to showAt depends on whether the app language is right-to-left.
        if (CollectCenterUtils.isRtlLanguage(CollectCenterApplication.baseInstance)) {
            this.mPopMenu.showAt(2, view);
        } else {
            this.mPopMenu.showAt(0, view);
        }
    }

    /**
     * Copies the listed fields onto the existing current entity instead of replacing it, so its
     * identity, and with it entityList.indexOf, stays valid. Fields not listed, such as item_uuid,
     * keep their old values. If either entity is null, the current one is returned unchanged, and
     * it may itself be null.
     */
    public final WorkSpaceItemEntity changeEntryForCurrent(WorkSpaceItemEntity workSpaceItemEntity) {
        WorkSpaceItemEntity workSpaceItemEntity2 = this.mCurrentEntity;
        if (workSpaceItemEntity2 == null || workSpaceItemEntity == null) {
            Logger4.error(TAG, "changeEntryForCurrent entry is null");
            return this.mCurrentEntity;
        }
        workSpaceItemEntity2.item_name = workSpaceItemEntity.item_name;
        workSpaceItemEntity2.item_type = workSpaceItemEntity.item_type;
        workSpaceItemEntity2.uri = workSpaceItemEntity.uri;
        workSpaceItemEntity2.path = workSpaceItemEntity.path;
        workSpaceItemEntity2.from_type = workSpaceItemEntity.from_type;
        workSpaceItemEntity2.from_pkg = workSpaceItemEntity.from_pkg;
        workSpaceItemEntity2.pws_uuid = workSpaceItemEntity.pws_uuid;
        workSpaceItemEntity2.mDirty = workSpaceItemEntity.mDirty;
        return workSpaceItemEntity2;
    }

    /**
     * Registers at most once while mContentResolver is set. It reads mCurrentEntity.item_name, so
     * a current entity must exist before this is called. The observer watches external images
     * including their descendant URIs.
     */
    public final void registerImageObserver(Activity activity) {
        if (this.mContentResolver == null) {
            this.mContentResolver = activity.getContentResolver();
            if (this.mImageViewObserver == null) {
                this.mImageViewObserver = new ImageViewObserver(this, new Handler(Looper.getMainLooper()));
            }
            this.mImageViewObserver.setItemName(this.mCurrentEntity.item_name);
            this.mImageViewObserver.setCallback(this.mPathObserverCallback);
            this.mContentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, this.mImageViewObserver);
        }
    }

    /**
     * z true reports the item with 0, false with 130, along with the window type.
     */
    public final void reportEntity(boolean z) {
        List<ExportData> dataList = new ArrayList<>();
        dataList.add(this.mExportData);
        ReportHelper.reportUserElementAction(dataList, 38, z ? 0 : 130, ReportHelper.getWindowType(this));
    }

    public final void setTitleText(String str) {
        TextView titleView = this.mTitleView;
        if (titleView != null) {
            titleView.setText(str);
        }
    }

    /**
     * Makes the status bar transparent and lets content run into the display cutout and under the
     * status bar. Dark status icons are used in day mode and cleared in night mode.
     */
    public final void setupWindowFlags() {
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(layoutParams);
            boolean isNightMode = CollectCenterUtils.isNightMode(this);
            int flag = getWindow().getDecorView().getSystemUiVisibility();
            if (isNightMode) {
                flag &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                flag |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            getWindow().getDecorView().setSystemUiVisibility(flag | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);

        // In a floating window on a small screen the screen drops itself from recents and closes.
        // The code below still runs after finish().
        if (CollectCenterUtils.isFreeformMode(this) && !ScreenUtils.isLargeScreen(this)) {
            CollectCenterUtils.setExcludeFromRecents(this, PreviewActivity.class.getName(), true);
            finish();
        }
        // 4 is SCREEN_ORIENTATION_SENSOR and 1 is SCREEN_ORIENTATION_PORTRAIT, so only large and
        // foldable screens may rotate; window flags and navigation insets are then applied again.
        if (CommonUtilMethod.isLargeScreen(this)) {
            setRequestedOrientation(4);
        } else if (CommonUtilMethod.isFoldDisplay(this)) {
            setRequestedOrientation(4);
        } else {
            setRequestedOrientation(1);
        }
        setupWindowFlags();
        applyNavigationBarInsets(null);
    }

    @Override
    public void onCreate(Bundle bundle) {
        Logger4.info(TAG, "onCreate");
        super.onCreate(bundle);
        CollectCenterApplication.baseInstance.startAppType(3);
        if (CommonUtilMethod.isLargeScreen(this)) {
            setRequestedOrientation(4);
        } else if (CommonUtilMethod.isFoldDisplay(this)) {
            setRequestedOrientation(4);
        } else {
            setRequestedOrientation(1);
        }
        // The weak handle is made before any view setup because the toolbar and tab code below
        // read it.
        activityRef = new WeakReference<>(this);
        setupWindowFlags();
        // The layout must be set before the findViewById calls that follow.
        setContentView(LayoutIds.preview_activity_layout);
        Activity activity = activityRef.get();
        if (activity != null) {
            mHwToolbar = findViewById(ViewIds.hw_tool_bar);
            if (mHwToolbar == null) {
                Logger4.error(TAG, "mHwToolbar is null");
            } else {
                // The toolbar becomes the action bar with an empty title, because the title is
                // shown by mTitleView in the custom content view.
                setActionBar(mHwToolbar);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle("");
                    actionBar.setHomeAsUpIndicator(DrawableResourceIds.hwappbarpattern_back20);
                    Toolbar toolbar = mHwToolbar;
                    toolbar.setContentInsetStartWithNavigation(8);
                    // Inflated without a parent and added to the toolbar end-aligned, padded at
                    // the end by the middle horizontal spacing dimension.
                    View customView = LayoutInflater.from(activity).inflate(LayoutIds.preview_activity_actionbar_content, null, false);
                    ActionBar.LayoutParams layoutParams = new ActionBar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    customView.setPadding(0, 0, activity.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle), 0);
                    layoutParams.gravity = Gravity.END;
                    mHwToolbar.addView(customView, layoutParams);
                    mToolBarContentView = customView.findViewById(ViewIds.toolbar_view_content);
                    mTitleView = (HwTextView) customView.findViewById(ViewIds.preview_toolbar_title);
                    View view = mToolBarContentView;
                    if (view == null) {
                        Logger4.error(TAG, "mToolBarContentView is null");
                    } else {
                        HwImageView share = view.findViewById(ViewIds.share_item);
                        if (share == null) {
                            Logger4.error(TAG, "shareMenuItem is null");
                        } else {
                            // Share hands the shown item to the share/export screen, as a
                            // collection's share does with its selection.
                            share.setOnClickListener(v -> {
                                ArrayList<WorkSpaceItemEntity> shared = new ArrayList<>();
                                shared.add(mCurrentEntity);
                                FileShareExportManager.getInstance().initShareExportInfo(shared);
                                FakeMainViewActivity.startFakeMainView(this, new Intent(this, ShareExportActivity.class));
                            });
                            mMoreView = mToolBarContentView.findViewById(ViewIds.more);
                            if (mMoreView == null) {
                                Logger4.error(TAG, "moreView is null");
                            } else {
                                mMoreView.setOnClickListener(this::initPopMenu);
                            }
                        }
                    }
                }
            }
        }
        mViewPager = findViewById(ViewIds.pre_viewpager);
        mSheetSubTab = findViewById(ViewIds.preview_top_subtab_layout);
        // The pager gets an adapter here only when a current entity already exists; otherwise it
        // is left without one at this point.
        if (this.mCurrentEntity != null) {
            mPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
            mViewPager.setAdapter(mPagerAdapter);
            mViewPager.setOffscreenPageLimit(1);
            mViewPager.addOnPageChangeListener(this.pageChangeListener);
        }
        MemoryQaUtil.setupAskLayout(this, "MemorySingle", getIntent());

        Context context = activityRef.get();
        if (context != null) {
            if (mSheetSubTab == null) {
                Logger4.error(TAG, "mSheetSubTab is null");
            } else {
                // Getting the label can hide the tab bar and cut the pager down to one page for
                // item types with no summary.
                String subTabOriginalName = getSubTabOriginalName();
                String subTabSummaryName = context.getString(StringResources2.preview_ai_interpretation);
                mSheetSubTab.removeAllSubTabs();
                mOriginalSubTab = new HwSubTab(mSheetSubTab, subTabOriginalName);
                mSummarySubTab = new HwSubTab(mSheetSubTab, subTabSummaryName);
                // The tab order is fixed, original then summary, and mSummaryShown only decides
                // which one starts selected.
                if (mSummaryShown) {
                    mSheetSubTab.addSubTab(mOriginalSubTab, false);
                    mSheetSubTab.addSubTab(mSummarySubTab, true);
                } else {
                    mSheetSubTab.addSubTab(mOriginalSubTab, true);
                    mSheetSubTab.addSubTab(mSummarySubTab, false);
                }
            }
        }
        mSheetSubTab.setOnSubTabChangeListener(subTabChangeListener);
        EventBus.get("preview_tab_title").observe(previewTabObserver);
        applyNavigationBarInsets(null);
        Intent intent = getIntent();
        // The click list, the launch flags and the intent itself go to a background task started
        // below, so loading the item stays off the UI thread.
        final ArrayList<ExportData> clickList = AppUtils3.safeGetParcelableArrayListExtra(intent, "click_list_data");
        fromYoyo = AppUtils3.safeGetBooleanExtra(intent, "preview_from_yoyo", false);
        mEditMemory = AppUtils3.safeGetBooleanExtra(intent, "preview_edit_memory", false);
        fromCapsule = AppUtils3.safeGetBooleanExtra(intent, "is_from_capsule_operation", false);
        AppUtils3.safeGetBooleanExtra(intent, "is_multiple_schedules", false);
        AppUtils3.safeGetBooleanExtra(intent, "preview_from_clip", false);
        // Small-window launches hide its root view here, and onDestroy shows the side bar again.
        if (fromYoyo) {
            SmallWindowManager.INSTANCE.hideRootViewIfShowing();
        }
        TaskExecutor.getInstance().execute(new DispatchRunnable2(this, clickList, intent, 11));
        Logger4.info(TAG, "setWindowBackground call");
        Window window = getWindow();
        if (window == null) {
            Logger4.error(TAG, "window is null");
        } else {
            window.setBackgroundDrawableResource(R.color.magic_color_bg_cardview);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuResources.collect_fragment_menu, menu);
        // Looks up the framework's split action bar id by name; when that view exists, a
        // FocusRunnable is posted to it.
        int splitActionBarResId = getResources().getIdentifier("android:id/split_action_bar", "id", "android");
        View decorView = getWindow().getDecorView();
        if (decorView != null) {
            ViewGroup viewGroup = decorView.findViewById(splitActionBarResId);
            if (viewGroup != null) {
                viewGroup.post(new FocusRunnable(viewGroup, 27));
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (fromYoyo) {
            SmallWindowManager.INSTANCE.showSideBarOnHomeKey();
        }
        PreviewMessageHandler previewMessageHandler = this.mHandler;
        if (previewMessageHandler != null) {
            // Drops pending page messages and posts so none of them run against a destroyed
            // activity.
            previewMessageHandler.removeCallbacksAndMessages(null);
        }
        // Unregisters the image observer if it is still registered, as unregisterImageObserver
        // does.
        if (this.mContentResolver != null) {
            this.mContentResolver.unregisterContentObserver(this.mImageViewObserver);
            this.mContentResolver = null;
        }
        EventBus.get("preview_tab_title").removeObserver(this.previewTabObserver);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() returning the newest launch intent.
        setIntent(intent);
    }

    /**
     * Treats the fragment manager's fragment list as matching the pager order. When the fragment
     * at the current position is a memory, image or web-url preview, false is returned at once, so
     * none of the handling below runs.
     */
    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        if (mViewPager != null) {
            List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
            int mCurrentIndex = mViewPager.getCurrentItem();
            if (activeFragments.size() > mCurrentIndex && mCurrentIndex >= 0) {
                Fragment currentFragment = activeFragments.get(mCurrentIndex);
                Logger4.info(TAG, "handleTextEdit fragment=" + currentFragment);
                if ((currentFragment instanceof MemoryPreviewFragment) || (currentFragment instanceof ImagePreviewFragment) || (currentFragment instanceof WebUrlPreviewFragment)) {
                    return false;
                }
            }
        }
        if (menuItem.getItemId() == android.R.id.home) {
            // From a capsule, home opens the full-screen main view, and after 500 ms a
            // PreviewActivityTask runs with this activity.
            if (fromCapsule) {
                CommonUtilMethod.startFullScreenActivityDefault(this);
                new Handler(Looper.getMainLooper()).postDelayed(new PreviewActivityTask(
                        this, 5), 500L);
            } else {
                onBackPressed();
            }
        } else {
            // Any other item id is wrapped in TaskRunnable4 and run by CollectTask on the
            // executor, holding the activity only through a weak reference.
            TaskRunnable4 runnable = new TaskRunnable4(menuItem.getItemId(), 9, this);
            MaintenanceTask callback = new MaintenanceTask(5);
            WeakReference<Object> activityRef = new WeakReference<>(this);
            TaskExecutor.getInstance().execute(new CollectTask(this, activityRef, runnable, callback, 11));
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void onResume() {
        super.onResume();
        SmallWindowManager.INSTANCE.setForbidHideFloat(false);
        ActivityLifecycleListener.getInstance().switchState = 1;
        // A copy that started while the screen was away is finished now that the screen is back.
        if (mImageViewObserver != null && mCopyingFile) {
            mImageViewObserver.moveFileToMyDocWhenActivityStart();
        }
        if (mPagerAdapter != null) {
            mPagerAdapter.notifyDataSetChanged();
        }
        // Observation stops whenever the screen comes back, so registerImageObserver must run
        // again for a later edit to be seen.
        if (this.mContentResolver != null) {
            this.mContentResolver.unregisterContentObserver(this.mImageViewObserver);
            this.mContentResolver = null;
        }
    }

    /**
     * Rebuilds the pager on entityList and jumps to page i without animation. The old adapter is
     * detached first, so the new one starts from a clean pager; with pages [item, summary], i = 1
     * lands on the summary.
     */
    public final void updateCurrentFragment(int i) {
        if (mViewPager == null) {
            Logger4.error(TAG, "updateCurrentFragment mViewpager is null");
            return;
        }
        mViewPager.setAdapter(null);
        mPagerAdapter = new PreviewPagerAdapter(getSupportFragmentManager());
        mPagerAdapter.items = entityList;
        mViewPager.setAdapter(mPagerAdapter);
        mViewPager.setCurrentItem(i, false);
    }

    /**
     * Returns false when the title equals any of six fixed titles (five string resources and one
     * literal) or when the pager position has no fragment. Otherwise it looks at the fragment at
     * the pager position: a visible OriginalPreviewFragment allows editing only for item types 5,
     * 6, 10 and 17 with its context and item present. Any other fragment allows editing.
     */
    public final boolean isSupportEdit() {
        Activity activity = activityRef.get();
        boolean z = false;
        if (activity == null) {
            DebugLog.warn(TAG, "notSupportedEdit activity is null");
            return false;
        }
        if (!activity.getString(StringResources2.recommend_matter).equals(this.mCurrentTitle) && !activity.getString(StringResources2.type_image).equals(this.mCurrentTitle)
                && !"截图".equals(this.mCurrentTitle) && !activity.getString(StringResources2.yoyo_dialogue).equals(this.mCurrentTitle)
                && !activity.getString(StringResources2.original_text).equals(this.mCurrentTitle) && !activity.getString(StringResources2.related_memories).equals(this.mCurrentTitle)) {
            if (mViewPager == null) {
                DebugLog.warn(TAG, "notSupportedEdit viewpager is null");
                return false;
            }
            List<Fragment> activeFragments = getSupportFragmentManager().getFragments();
            int mCurrentIndex = mViewPager.getCurrentItem();
            if (activeFragments != null && activeFragments.size() > mCurrentIndex && mCurrentIndex >= 0) {
                Fragment fragment = activeFragments.get(mCurrentIndex);
                if (fragment instanceof OriginalPreviewFragment && fragment.isVisible()) {
                    OriginalPreviewFragment originalPreviewFragment = (OriginalPreviewFragment) fragment;
                    boolean hasData = true;
                    if (originalPreviewFragment.getContext() == null || originalPreviewFragment.workSpaceItem == null) {
                        Logger4.warn("OriginalPreviewFragment", "isSupportEdit data is null");
                        hasData = false;
                    }
                    // A missing item counts as type 0, which is outside the editable set, so the
                    // answer is false.
                    int itemType = originalPreviewFragment.workSpaceItem != null ? originalPreviewFragment.workSpaceItem.item_type : 0;
                    if (itemType != 5 && itemType != 10 && itemType != 6 && itemType != 17) {
                        Logger4.info("OriginalPreviewFragment", "isSupportEdit no need process");
                    } else {
                        z = hasData;
                    }
                    StringBuilder sb = new StringBuilder("isSupportEdit ").append(z).append("item_type ");
                    MessageFormats.logInfoAppended("OriginalPreviewFragment", itemType, sb);
                    return z;
                }
                return true;
            }
            Logger4.info(TAG, "notSupportedEdit fragment not valid");
        }
        return false;
    }

    static {
        // Runs once, when the class is loaded, before any use of mAllowShowTypes.
        initAllowShowTypes();
    }
}
