/*
 * A Runnable whose type selects one step of loading an image preview fragment, working on fields
 * it shares with that fragment. Type 4 reads the item from the database, fills workSpaceItem,
 * mTitle and aiSummary, and posts type 0 to the main looper. Type 0 builds the pager adapter and
 * its tabs once, rebinds tabs, and shows the title. If the title is empty, type 0 loads an app
 * name asynchronously instead. Types 1 and 3 move accessibility focus to the title, type 2
 * rebuilds the collection tags, and any other type sets the title text.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;

import androidx.viewpager2.widget.ViewPager2;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/**
 * usage: 加载图片预览界面
 */
public final class ImagePreviewLoader implements Runnable {

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
                // Does nothing until type 4, or some other path, has set workSpaceItem.
                if (fragment.workSpaceItem != null) {
                    // The adapter is built only once, and only after the pager exists; later runs
                    // skip straight to rebindTabs.
                    if (fragment.mAdapter == null && fragment.mViewPager != null) {
                        fragment.mAdapter = new ImagePreviewPageAdapter(fragment.getActivity());
                        fragment.mAdapter.setData(fragment.workSpaceItem);
                        fragment.mAdapter.setGetFragmentHeightListener(fragment.heightChangeListener);
                        // With no exportData, the recommend tab is hidden without calling
                        // SuggestionChecker.
                        boolean hasFeature = fragment.exportData == null
                                ? false
                                : SuggestionChecker.hasActionableData(fragment.mCollectCenterApplication, fragment.exportData.uuid);
                        ImagePreviewPageAdapter adapter = fragment.mAdapter;
                        boolean hasState = RelatedMemoryManager.hasRelatedMemoryData(fragment.workSpaceItem.item_uuid);
                        adapter.showOriginal = true;
                        adapter.showConclusion = true;
                        adapter.showRecommend = hasFeature;
                        adapter.showMemories = hasState;
                        // each tab takes the state that matches its type
                        for (PreviewTab tab : (ArrayList<PreviewTab>) adapter.tabs) {
                            int tabType = tab.id;
                            if (tabType == 0) {
                                tab.visible = adapter.showOriginal;
                            } else if (tabType == 1) {
                                tab.visible = adapter.showConclusion;
                            } else if (tabType == 2) {
                                tab.visible = adapter.showRecommend;
                            } else if (tabType == 3) {
                                tab.visible = adapter.showMemories;
                            }
                        }
                        adapter.notifyDataSetChanged();
                        fragment.mViewPager.setAdapter(fragment.mAdapter);
                        Activity activity = fragment.requireActivity();
                        Objects.requireNonNull(activity);
                        // The schedule jump to page 2 requires at least three pages, so index 2
                        // exists.
                        if (IntentUtils.getBooleanExtra(activity.getIntent(), "is_multiple_schedules", false)
                                && fragment.mAdapter.getItemCount() >= 3) {
                            fragment.mViewPager.setCurrentItem(2);
                        }
                        Activity currentActivity = fragment.getActivity();
                        ViewPager2 viewPager = fragment.mViewPager;
                        HashSet tabKeys = ApkUpgradeDataManager.itemTypeFilter;
                        Objects.requireNonNull(currentActivity);
                        // Checked after the schedule jump, so a request for the summary tab wins
                        // and leaves the pager on page 1.
                        if ("preview_tab_ai_summery".equals(IntentUtils.getStringExtra(currentActivity.getIntent(), "key_preview_tab"))) {
                            viewPager.setCurrentItem(1);
                        }
                    }
                    fragment.rebindTabs();
                    if (!TextUtils.isEmpty(fragment.mTitle)) {
                        fragment.mTitleView.setText(fragment.mTitle);
                        // The 200 ms delay lets the title text lay out before the type 1 step
                        // sends the focus event.
                        new Handler(Looper.getMainLooper()).postDelayed(new ImagePreviewLoader(fragment, 1), 200L);
                    } else {
                        UiItem loader = new UiItem(fragment.workSpaceItem);
                        CallbackObserver oldObserver = fragment.loadObserver;
                        // Disposes any earlier app-name load that is still pending, so only the
                        // new subscription can update the fragment through loadObserver.
                        if (oldObserver != null && !oldObserver.isDisposed()) {
                            DisposableHelper.dispose(fragment.loadObserver);
                            fragment.loadObserver = null;
                        }
                        Observable<String> result = loader.getFromAppName();
                        CallbackObserver observer = new CallbackObserver(
                                new TaggedDispatcher(19, fragment, loader),
                                FieldElement.errorConsumer,
                                FieldElement.EMPTY_ACTION);
                        result.subscribe(observer);
                        fragment.loadObserver = observer;
                    }
                    fragment.mContentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new AnchorLayoutListener(fragment));
                }
                return;
            case 1:
                fragment.mTitleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            case 2:
                Scheduler ioScheduler = Schedulers.IO;
                // Reads the item sets for exportData's uuid. An empty result only logs and leaves
                // the tags unchanged.
                ArrayList list = CollectManager2.instance.getItemSetsByItemUuid(fragment.exportData.uuid);
                if (!list.isEmpty()) {
                    // Each set is mapped through FieldExtractor(3), and the resulting list is
                    // passed along with the sets themselves.
                    List names = (List) list.stream().map(new FieldExtractor(3)).collect(Collectors.toList());
                    fragment.tagList.rebuildTags(list, names);
                } else {
                    DebugLog.log("ImagePreviewFragment", " collectionTagList is null ");
                }
                return;
            case 3:
                fragment.mTitleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            case 4:
                AppDatabase db = AppDatabase.getInstance(fragment.mCollectCenterApplication);
                // Without a matching entity, nothing on the fragment changes and type 0 is never
                // posted.
                WorkSpaceItemEntity note = ((WorkSpaceItemDaoImpl) db.getDao13()).findByUuid(fragment.exportData.uuid);
                if (note != null) {
                    boolean valid = true;
                    // Items of type 5 also need a matching note row; without one, this logs and
                    // stops, and type 0 never runs.
                    if (note.item_type == 5) {
                        if (((NoteDao) db.getDao8()).getByUuid(fragment.exportData.uuid) != null) {
                            valid = true;
                        } else {
                            valid = false;
                        }
                        if (valid) {
                            fragment.workSpaceItem = note;
                            fragment.mTitle = WorkSpaceItemEntity.getTitle(fragment.workSpaceItem);
                            // aiSummary is set only when a summary was generated; otherwise it
                            // keeps its earlier value.
                            if (WorkSpaceItemEntity.isSummaryGenerated(fragment.workSpaceItem)) {
                                fragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                            }
                            // Posted to the main looper so the adapter and view work of type 0
                            // runs on the UI thread.
                            new Handler(Looper.getMainLooper()).post(new ImagePreviewLoader(fragment, 0));
                            return;
                        }
                        Logger4.info("ImagePreviewFragment", "getNoteData note is null.");
                        return;
                    }
                    fragment.workSpaceItem = note;
                    fragment.mTitle = WorkSpaceItemEntity.getTitle(fragment.workSpaceItem);
                    if (WorkSpaceItemEntity.isSummaryGenerated(fragment.workSpaceItem)) {
                        fragment.aiSummary = WorkSpaceItemEntity.getSummaryDescription();
                    }
                    new Handler(Looper.getMainLooper()).post(new ImagePreviewLoader(fragment, 0));
                    return;
                }
                Logger4.info("ImagePreviewFragment", "getEntityWithUuid is null.");
                return;
            // Any type outside 0 to 4, for example 5, only sets the title text.
            default:
                fragment.mTitleView.setText(fragment.mTitle);
                return;
        }
    }

    public ImagePreviewLoader(ImagePreviewFragment imagePreviewFragment, int i) {
        this.type = i;
        this.fragment = imagePreviewFragment;
    }

    public final int type;
    public final ImagePreviewFragment fragment;
}
