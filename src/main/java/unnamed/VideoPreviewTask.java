/*
 * Runnable that performs one step of the preview fragment's work, chosen by kind. Kind 0 looks up
 * the workspace item by the export data's uuid, stores it with its summary and title on the
 * fragment, and posts kind 1 to the main looper. Kind 1 fills the screen: it creates the pager
 * adapter once, sets the title, restarts the preview image load, and sets up the bottom bar by
 * item type. Kind 2 resets the title, kind 3 rebuilds collection tags, and kind 4 sends an
 * accessibility focus event. Any other kind launches a preview intent through editLauncher.
 */
package unnamed;

import com.google.android.material.tabs.TabLayoutMediator;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public final class VideoPreviewTask implements Runnable {
    public final int kind;
    public final VideoAnalysisPreviewFragment fragment;

    public VideoPreviewTask(VideoAnalysisPreviewFragment videoAnalysisPreviewFragment, int kind) {
        this.kind = kind;
        this.fragment = videoAnalysisPreviewFragment;
    }

    @Override
    public final void run() {
        VideoAnalysisPreviewFragment videoAnalysisPreviewFragment = this.fragment;
        switch (this.kind) {
            case 0:
                WorkspaceItemUpdater dao13 = AppDatabase.getInstance(videoAnalysisPreviewFragment.app).getDao13();
                String uuid = videoAnalysisPreviewFragment.exportData.uuid;
                // The cast assumes the database's dao13 is a WorkSpaceItemDaoImpl; any other
                // implementation throws ClassCastException.
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao13;
                WorkSpaceItemEntity findByUuid = workSpaceItemDaoImpl.findByUuid(uuid);
                // Without a matching item, nothing is stored and kind 1 is not posted.
                if (findByUuid == null) {
                    Logger4.i("VideoAnalysisPreviewFragment", "getEntityWithUuid is null.");
                    return;
                }
                videoAnalysisPreviewFragment.workSpaceItem = findByUuid;
                videoAnalysisPreviewFragment.aiSummary = CommonUtils2.getSummary(findByUuid);
                videoAnalysisPreviewFragment.previewTitle = WorkSpaceItemEntity.getTitle(videoAnalysisPreviewFragment.workSpaceItem);
                // Kind 1 touches views, so it is posted to the main looper rather than run on this
                // thread.
                new Handler(Looper.getMainLooper()).post(new VideoPreviewTask(videoAnalysisPreviewFragment, 1));
                return;
            case 1:
                // Kind 1 does nothing until kind 0 has stored an item.
                if (videoAnalysisPreviewFragment.workSpaceItem != null) {
                    // True only on the first run that finds a ViewPager and no adapter. It gates
                    // adapter creation here and the tab mediator at the end, so repeated runs set
                    // both up once.
                    boolean isNewAdapter = videoAnalysisPreviewFragment.pagerAdapter == null && videoAnalysisPreviewFragment.viewPager != null;
                    if (isNewAdapter) {
                        videoAnalysisPreviewFragment.pagerAdapter = new UrlSubTabAdapter(videoAnalysisPreviewFragment.getActivity());
                        videoAnalysisPreviewFragment.pagerAdapter.setData(videoAnalysisPreviewFragment.workSpaceItem);
                        videoAnalysisPreviewFragment.pagerAdapter.setGetFragmentHeightListener(videoAnalysisPreviewFragment.scrollListener);
                        ExportData exportData = videoAnalysisPreviewFragment.exportData;
                        // With no export data, the actionable-data flag is false.
                        boolean hasActionableData = exportData == null ? false : SuggestionChecker.hasActionableData(videoAnalysisPreviewFragment.app, exportData.uuid);
                        UrlSubTabAdapter urlSubTabAdapter = videoAnalysisPreviewFragment.pagerAdapter;
                        RelatedMemoryManager relatedMemoryManager = RelatedMemoryManager.getInstance();
                        String itemUuid = videoAnalysisPreviewFragment.workSpaceItem.item_uuid;
                        relatedMemoryManager.getClass();
                        // The first three visibility flags are fixed; the last two come from the
                        // actionable-data and related-memory checks.
                        urlSubTabAdapter.setPageVisibility(true, false, true, hasActionableData, RelatedMemoryManager.hasRelatedMemoryData(itemUuid));
                        videoAnalysisPreviewFragment.viewPager.setAdapter(videoAnalysisPreviewFragment.pagerAdapter);
                        videoAnalysisPreviewFragment.scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new PreviewLayoutListener(videoAnalysisPreviewFragment));
                    }
                    if (!TextUtils.isEmpty(videoAnalysisPreviewFragment.previewTitle) && videoAnalysisPreviewFragment.titleText != null) {
                        TextView textView = videoAnalysisPreviewFragment.titleText;
                        // Item type 1 shows the export data's item_name instead of the stored
                        // title. Either one is shown only when the stored title is non-empty.
                        if (videoAnalysisPreviewFragment.exportData.item_type == 1) {
                            textView.setText(videoAnalysisPreviewFragment.exportData.item_name);
                        } else {
                            textView.setText(videoAnalysisPreviewFragment.previewTitle);
                        }
                    }
                    // For types other than 13, kind 4 announces the title for accessibility 200 ms
                    // later.
                    if (videoAnalysisPreviewFragment.titleText != null && videoAnalysisPreviewFragment.exportData.item_type != 13) {
                        new Handler(Looper.getMainLooper()).postDelayed(new VideoPreviewTask(videoAnalysisPreviewFragment, 4), 200L);
                    }
                    CallbackObserver callbackObserver = videoAnalysisPreviewFragment.mediaHelper;
                    // A still-live earlier image subscription is disposed before a new one starts,
                    // so repeated runs leave at most one load in flight.
                    if (callbackObserver != null && !callbackObserver.isDisposed()) {
                        DisposableHelper.dispose(videoAnalysisPreviewFragment.mediaHelper);
                        videoAnalysisPreviewFragment.mediaHelper = null;
                    }
                    ExportData exportData2 = videoAnalysisPreviewFragment.exportData;
                    // Item type 1 gets no preview image load.
                    if (exportData2.item_type != 1) {
                        Scheduler ioScheduler = Schedulers.IO;
                        Observable loadBitmapAsync = LogicUtils.instance.loadBitmapAsync(exportData2.from_pkg, exportData2.uuid);
                        // The loaded result passes through a mapping stage built with one
                        // PreviewImageHandler, then reaches a second PreviewImageHandler through
                        // the CallbackObserver. Errors go to FieldElement.errorConsumer.
                        Observable mapped = RxUtils.onAssembly(new MapFunction(loadBitmapAsync, new PreviewImageHandler(videoAnalysisPreviewFragment), 1));
                        CallbackObserver callbackObserver2 = new CallbackObserver(new PreviewImageHandler(videoAnalysisPreviewFragment), FieldElement.errorConsumer, FieldElement.EMPTY_ACTION);
                        mapped.subscribe(callbackObserver2);
                        // Kept so the next run of kind 1 can dispose it.
                        videoAnalysisPreviewFragment.mediaHelper = callbackObserver2;
                    }
                    int i = videoAnalysisPreviewFragment.exportData.item_type;
                    // The bottom bar is set up by item type. Types 12 and 1 get a click handler, 6
                    // and 4 hide the bar, 5 and 20 depend on links in from_desc, and other types
                    // leave the bar as it is. For type 6, for example, the bar becomes GONE.
                    if (i != 12 && i != 1) {
                        if (i == 6) {
                            videoAnalysisPreviewFragment.bottomBar.setVisibility(View.GONE);
                        } else if (i == 4) {
                            videoAnalysisPreviewFragment.bottomBar.setVisibility(View.GONE);
                        } else if (i == 5 || i == 20) {
                            String fromDesc = videoAnalysisPreviewFragment.workSpaceItem.from_desc;
                            // An empty from_desc leaves the bar and arrow unchanged.
                            if (!TextUtils.isEmpty(fromDesc)) {
                                String jsonString = UiUtils.getJsonString(fromDesc, "deep_link");
                                String jsonString2 = UiUtils.getJsonString(fromDesc, "from_link");
                                // With neither a deep_link nor a from_link value, the arrow and
                                // bar are hidden. If either is present, the arrow is shown and a
                                // click handler receives both strings.
                                if (TextUtils.isEmpty(jsonString) && TextUtils.isEmpty(jsonString2)) {
                                    View view = videoAnalysisPreviewFragment.bottomBarArrow;
                                    if (view != null) {
                                        view.setVisibility(View.GONE);
                                    }
                                    View view2 = videoAnalysisPreviewFragment.bottomBar;
                                    if (view2 != null) {
                                        view2.setVisibility(View.GONE);
                                    }
                                } else {
                                    View view3 = videoAnalysisPreviewFragment.bottomBarArrow;
                                    if (view3 != null) {
                                        view3.setVisibility(View.VISIBLE);
                                    }
                                    videoAnalysisPreviewFragment.bottomBar.setOnClickListener(new TypedClickListener(videoAnalysisPreviewFragment, jsonString, jsonString2, 10));
                                }
                            }
                        }
                    } else if (videoAnalysisPreviewFragment.bottomBar == null) {
                        // Types 12 and 1 with no bottom bar only log.
                        Logger4.c("VideoAnalysisPreviewFragment", "mFromBar is null.");
                    } else {
                        videoAnalysisPreviewFragment.bottomBar.setOnClickListener(new ViewClickHandler(videoAnalysisPreviewFragment, 10));
                    }
                    NoteRecord noteRecord = videoAnalysisPreviewFragment.workSpaceItem;
                    if (noteRecord != null) {
                        // Both thumbnail references on the loaded item are dropped once the screen
                        // is set up.
                        noteRecord.thumbnail = null;
                        noteRecord.thumbnail2 = null;
                    }
                    if (isNewAdapter) {
                        // The mediator is attached only on the run that created the adapter, after
                        // setAdapter above. TabLayoutMediator.attach needs the ViewPager2 to have
                        // an adapter already.
                        ArrayList selectedTitles = videoAnalysisPreviewFragment.pagerAdapter.getSelectedTitles();
                        new TabLayoutMediator(videoAnalysisPreviewFragment.tabLayout, videoAnalysisPreviewFragment.viewPager, new TaskDispatcher(19, videoAnalysisPreviewFragment, selectedTitles)).attach();
                    }
                }
                return;
            case 2:
                videoAnalysisPreviewFragment.titleText.setText(videoAnalysisPreviewFragment.previewTitle);
                return;
            case 3:
                videoAnalysisPreviewFragment.getClass();
                Scheduler ioScheduler = Schedulers.IO;
                // The collection sets are read synchronously on the calling thread.
                ArrayList itemSetsByItemUuid = CollectManager2.instance.getItemSetsByItemUuid(videoAnalysisPreviewFragment.exportData.uuid);
                if (!itemSetsByItemUuid.isEmpty()) {
                    // Each set is mapped through FieldExtractor(3) into a parallel list, and the
                    // tag helper receives both lists.
                    List list = (List) itemSetsByItemUuid.stream().map(new FieldExtractor(3)).collect(Collectors.toList());
                    CollectionTagController tagListHelper = videoAnalysisPreviewFragment.tagListHelper;
                    tagListHelper.rebuildTags(itemSetsByItemUuid, list);
                } else {
                    // An empty result only logs a warning and leaves the tags as they were.
                    DebugLog.warn("VideoAnalysisPreviewFragment", " collectionTagList is null ");
                }
                return;
            case 4:
                // Reads out the title for accessibility; kind 1 posts this 200 ms after setting it.
                videoAnalysisPreviewFragment.titleText.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            default:
                // requireActivity throws IllegalStateException if the fragment is not attached to
                // an activity.
                Intent buildPreviewIntent = UiUtils.buildPreviewIntent(videoAnalysisPreviewFragment.workSpaceItem, false, videoAnalysisPreviewFragment.requireActivity(), false, false);
                videoAnalysisPreviewFragment.editLauncher.launch(buildPreviewIntent);
                return;
        }
    }
}
