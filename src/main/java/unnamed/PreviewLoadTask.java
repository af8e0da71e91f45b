/*
 * Builds and refreshes the preview of a stored workspace item for a MemoryPreviewFragment, keeping
 * all state on that fragment. Actions 0 and 5 fill workSpaceItem, aiSummary and urlTitle from the
 * database, then post a follow-up task to the main looper that reads those fields back. Action 1
 * creates the pager adapter once, works out which pages exist, picks the starting page, and sets
 * up the source bar and tabs. Later runs of action 1 only refresh the title and clear the
 * thumbnails.
 */
package unnamed;

import android.view.View;
import com.google.android.material.tabs.TabLayoutMediator;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.utils.BeanJsonUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

/**
 * One Runnable whose work depends on action. 0 and 5 read the database and post 1 or 3 to the main
 * looper, 1 builds the pager, 2 reads the title out for accessibility, 3 and 4 set the title, and any other value loads
 * tag sets.
 */
public final class PreviewLoadTask implements Runnable {
    /**
     * Chooses the branch in run: 0 to 5 each have their own case, and every other value, including
     * negatives, loads tags.
     */
    public final int action;
    public final MemoryPreviewFragment fragment;

    public PreviewLoadTask(MemoryPreviewFragment memoryPreviewFragment, int action) {
        this.action = action;
        this.fragment = memoryPreviewFragment;
    }

    @Override
    public final void run() {
        boolean hasActionableData;
        int action = this.action;
        MemoryPreviewFragment memoryPreviewFragment = this.fragment;
        switch (action) {
            case 0:
                // Looks the item up by the export data's uuid, so exportData must be non-null
                // here.
                WorkSpaceItemDao dao13 = AppDatabase.getInstance(memoryPreviewFragment.application).getDao13();
                String str = memoryPreviewFragment.exportData.uuid;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl = (WorkSpaceItemDaoImpl) dao13;
                WorkSpaceItemEntity workSpaceItemEntity = workSpaceItemDaoImpl.findByUuid(str);
                // With no stored item, this run posts nothing, so action 1 is never reached from
                // here.
                if (workSpaceItemEntity == null) {
                    Logger4.warn("MemoryPreviewFragment", "getEntityWithUuid is null.");
                    return;
                }
                memoryPreviewFragment.workSpaceItem = workSpaceItemEntity;
                memoryPreviewFragment.aiSummary = CommonUtils2.getSummary(workSpaceItemEntity);
                memoryPreviewFragment.urlTitle = WorkSpaceItemEntity.getTitle(memoryPreviewFragment.workSpaceItem);
                // Android views may only be touched on the main thread, so the build is posted to
                // the main looper instead of running here.
                new Handler(Looper.getMainLooper()).post(new PreviewLoadTask(memoryPreviewFragment, 1));
                return;
            case 1:
                // A null item means the fragment has not been filled yet, so the whole action does
                // nothing.
                if (memoryPreviewFragment.workSpaceItem != null) {
                    // The adapter is built only the first time a pager exists. Later runs skip
                    // straight to the title and thumbnail steps. This flag also decides, at the
                    // end, whether the tabs are set up.
                    boolean isNewAdapter = memoryPreviewFragment.pagerAdapter == null && memoryPreviewFragment.viewPager != null;
                    if (isNewAdapter) {
                        Activity activity = memoryPreviewFragment.getActivity();
                        // Without an activity there is no intent to read, so the run stops before
                        // the title is even set.
                        if (activity == null) {
                            Logger4.warn("MemoryPreviewFragment", "activity is null");
                            return;
                        }
                        Intent intent = activity.getIntent();
                        // Read before the adapter exists; it later chooses the starting page.
                        boolean safeGetBooleanExtra = AppUtils3.safeGetBooleanExtra(intent, "preview_from_yoyo", false);
                        Logger4.info("MemoryPreviewFragment", "initContent extra is " + safeGetBooleanExtra);
                        memoryPreviewFragment.pagerAdapter = new MemoryPreviewPagerAdapter(memoryPreviewFragment.getActivity());
                        memoryPreviewFragment.pagerAdapter.setData(memoryPreviewFragment.workSpaceItem);
                        ActiveServiceManager.getInstance().getClass();
                        // For items with structured data, export data that passes isTicketRecord,
                        // or an express type, the first page of type 0 gets the image label. The
                        // loop stops at that first match.
                        if (ActiveServiceManager.hasStructuredData(memoryPreviewFragment.workSpaceItem.item_uuid) || MemoryCollectUtils.isTicketRecord(memoryPreviewFragment.exportData.from_type, memoryPreviewFragment.exportData.category) || ExpressUtil.isExpressType(memoryPreviewFragment.workSpaceItem.from_type, memoryPreviewFragment.workSpaceItem.category)) {
                            MemoryPreviewPagerAdapter previewPagerAdapter = memoryPreviewFragment.pagerAdapter;
                            String string = memoryPreviewFragment.getString(StringResources2.type_image);
                            ArrayList arrayList = previewPagerAdapter.items;
                            if (arrayList != null) {
                                Iterator it2 = arrayList.iterator();
                                while (true) {
                                    if (!it2.hasNext()) {
                                        break;
                                    }
                                    PreviewItem previewItem = (PreviewItem) it2.next();
                                    if (previewItem.type == 0) {
                                        previewItem.text = string;
                                        break;
                                    }
                                }
                            }
                        }
                        // Lets the adapter report page heights back to the fragment.
                        memoryPreviewFragment.pagerAdapter.setGetFragmentHeightListener(memoryPreviewFragment.heightChangeListener);
                        ExportData exportData = memoryPreviewFragment.exportData;
                        // A null export skips the actionable-data check and leaves the flag false.
                        if (exportData == null) {
                            hasActionableData = false;
                        } else {
                            hasActionableData = SuggestionChecker.hasActionableData(memoryPreviewFragment.application, exportData.uuid);
                        }
                        ExportData exportData2 = memoryPreviewFragment.exportData;
                        boolean hasExtractedData = false;
                        if (exportData2 == null) {
                            hasExtractedData = false;
                        } else {
                            try {
                                // Data counts as extracted when the JSON loaded for the uuid
                                // parses to a non-empty string list. If parsing throws
                                // IllegalStateException, the flag stays false.
                                hasExtractedData = true ^ BeanJsonUtils.jsonToList(String.class, NotesHtmlUtils.loadJson(exportData2.uuid)).isEmpty();
                                DebugLog.log("MemoryPreviewFragment", "hasData:" + hasExtractedData);
                            } catch (IllegalStateException unused) {
                                Logger4.error("MemoryPreviewFragment", "illegalStateException exception occur");
                            }
                        }
                        // Fallbacks when no JSON list was found. A record that passes
                        // isTicketRecord counts as having data. Otherwise, structured data plus a
                        // non-empty export path counts, and failing that, an express-type record
                        // counts. Example: not a ticket record, structured data, empty path,
                        // express type gives true from the last check.
                        if (!hasExtractedData) {
                            NoteRecord noteRecord = memoryPreviewFragment.workSpaceItem;
                            if (!MemoryCollectUtils.isTicketRecord(noteRecord.from_type, noteRecord.category)) {
                                ActiveServiceManager.getInstance().getClass();
                                if (ActiveServiceManager.hasStructuredData(memoryPreviewFragment.workSpaceItem.item_uuid)) {
                                    ExportData exportData3 = memoryPreviewFragment.exportData;
                                    // hasImage ends up true only for a non-null export with a
                                    // non-empty path.
                                    boolean hasImage = exportData3 != null;
                                    if (!hasImage) {
                                        hasImage = false;
                                    } else {
                                        boolean imagePathPresent = !TextUtils.isEmpty(exportData3.path);
                                        DebugLog.log("MemoryPreviewFragment", "hasImage:" + imagePathPresent);
                                        if (imagePathPresent) {
                                            hasImage = true;
                                        } else {
                                            hasImage = false;
                                        }
                                    }
                                    if (hasImage) {
                                        hasExtractedData = true;
                                    }
                                }
                                if (!hasExtractedData) {
                                    NoteRecord noteRecord2 = memoryPreviewFragment.workSpaceItem;
                                    if (ExpressUtil.isExpressType(noteRecord2.from_type, noteRecord2.category)) {
                                        hasExtractedData = true;
                                    } else {
                                        hasExtractedData = false;
                                    }
                                }
                            } else {
                                hasExtractedData = true;
                            }
                        }
                        // For the category matched here, the flag stays true only if the item also
                        // has a non-empty path. For example, extracted data with an empty path
                        // gives false.
                        if (ExpressUtil.isExpressCategory("票据", memoryPreviewFragment.workSpaceItem.category)) {
                            if (hasExtractedData && !TextUtils.isEmpty(memoryPreviewFragment.workSpaceItem.path)) {
                                hasExtractedData = true;
                            } else {
                                hasExtractedData = false;
                            }
                        }
                        MemoryPreviewPagerAdapter previewPagerAdapter2 = memoryPreviewFragment.pagerAdapter;
                        RelatedMemoryManager.getInstance().getClass();
                        boolean hasRelatedMemoryData = RelatedMemoryManager.hasRelatedMemoryData(memoryPreviewFragment.workSpaceItem.item_uuid);
                        // All four flags are set before refreshPages so the page list is rebuilt
                        // from them. notifyDataSetChanged then tells the pager about the new
                        // pages.
                        previewPagerAdapter2.hasExtractedData = hasExtractedData;
                        previewPagerAdapter2.previewMode = true;
                        previewPagerAdapter2.hasActionableData = hasActionableData;
                        previewPagerAdapter2.hasRelatedMemory = hasRelatedMemoryData;
                        previewPagerAdapter2.refreshPages();
                        previewPagerAdapter2.notifyDataSetChanged();
                        // The adapter is attached only after it is fully configured.
                        memoryPreviewFragment.viewPager.setAdapter(memoryPreviewFragment.pagerAdapter);
                        String safeGetStringExtra = AppUtils3.safeGetStringExtra(intent, "key_preview_tab");
                        boolean safeGetBooleanExtra2 = AppUtils3.safeGetBooleanExtra(intent, "is_multiple_schedules", false);
                        // Starting page: page 1 when the boolean extra read earlier is true or the
                        // tab extra names the summary tab. For multiple schedules, page 2 only if
                        // there are more than two pages, and otherwise no page is selected here.
                        // In all other cases, page 0.
                        if (safeGetBooleanExtra || "preview_tab_ai_summery".equals(safeGetStringExtra)) {
                            memoryPreviewFragment.viewPager.setCurrentItem(1);
                        } else if (safeGetBooleanExtra2) {
                            if (memoryPreviewFragment.pagerAdapter.getItemCount() > 2) {
                                memoryPreviewFragment.viewPager.setCurrentItem(2);
                            }
                        } else {
                            memoryPreviewFragment.viewPager.setCurrentItem(0);
                        }
                        // Only item type 17 shows the source bar; every other type hides it.
                        // exportData is read here without a null check.
                        if (memoryPreviewFragment.exportData.item_type == 17) {
                            // If the bar view is missing, the run only logs, skipping the click
                            // handler, the title and the image load.
                            if (memoryPreviewFragment.bottomBar == null) {
                                Logger4.error("MemoryPreviewFragment", "mFromBar is null.");
                            } else {
                                String fromDesc = memoryPreviewFragment.workSpaceItem.from_desc;
                                // The bar is hidden when from_desc is empty or has neither a
                                // deep_link nor a from_link value. Either way, it still gets its
                                // click handler and title below.
                                if (!TextUtils.isEmpty(fromDesc)) {
                                    String jsonString = UiUtils.getJsonString(fromDesc, "deep_link");
                                    String jsonString2 = UiUtils.getJsonString(fromDesc, "from_link");
                                    if (TextUtils.isEmpty(jsonString) && TextUtils.isEmpty(jsonString2)) {
                                        Logger4.info("MemoryPreviewFragment", "deepLink and fromLink is empty, mFromBar gone.");
                                        memoryPreviewFragment.bottomBar.setVisibility(View.GONE);
                                    }
                                } else {
                                    Logger4.info("MemoryPreviewFragment", "mFromBar is empty, mFromBar gone.");
                                    memoryPreviewFragment.bottomBar.setVisibility(View.GONE);
                                }
                                memoryPreviewFragment.bottomBar.setOnClickListener(new OnClickDispatcher(memoryPreviewFragment, 17));
                                memoryPreviewFragment.fromBarTitle.setText(memoryPreviewFragment.exportData.item_name);
                                // A previous image subscription that is still live is disposed
                                // first, so its callbacks stop before the new load starts.
                                CallbackObserver callbackObserver2 = memoryPreviewFragment.previewAdapter;
                                if (callbackObserver2 != null && !callbackObserver2.isDisposed()) {
                                    CallbackObserver callbackObserver3 = memoryPreviewFragment.previewAdapter;
                                    callbackObserver3.getClass();
                                    DisposableHelper.dispose(callbackObserver3);
                                    memoryPreviewFragment.previewAdapter = null;
                                }
                                // Loads the bitmap for the source package and uuid and maps it
                                // through one PreviewLoadCallback. It then subscribes with a
                                // second PreviewLoadCallback plus the shared ErrorConsumer and
                                // Action2. The observer is stored so a later run can dispose it.
                                Observable bitmapSource = LogicUtils.instance.loadBitmapAsync(memoryPreviewFragment.exportData.from_pkg, memoryPreviewFragment.exportData.uuid);
                                PreviewLoadCallback mapCallback = new PreviewLoadCallback(memoryPreviewFragment);
                                Observable bitmapObservable = RxUtils.onAssembly(new MapFunction(bitmapSource, mapCallback, 1));
                                PreviewLoadCallback previewLoadCallback = new PreviewLoadCallback(memoryPreviewFragment);
                                ErrorConsumer errorConsumer = FieldElement.sharedFactory;
                                Action2 action2 = FieldElement.cacheC;
                                bitmapObservable.getClass();
                                CallbackObserver callbackObserver = new CallbackObserver(previewLoadCallback, errorConsumer, action2);
                                bitmapObservable.subscribe(callbackObserver);
                                memoryPreviewFragment.previewAdapter = callbackObserver;
                            }
                        } else {
                            memoryPreviewFragment.bottomBar.setVisibility(View.GONE);
                        }
                        memoryPreviewFragment.contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutListener(memoryPreviewFragment));
                        // Editable fragments take the adapter out of preview mode right after
                        // building it, so the pages are rebuilt a second time.
                        if (memoryPreviewFragment.isEditable) {
                            previewPagerAdapter2.previewMode = false;
                            previewPagerAdapter2.refreshPages();
                            previewPagerAdapter2.notifyDataSetChanged();
                            memoryPreviewFragment.pagerAdapter.notifyDataSetChanged();
                        }
                    }
                    // Runs on every call that has an item, new adapter or not, so a title loaded
                    // later is applied here too.
                    if (!TextUtils.isEmpty(memoryPreviewFragment.urlTitle)) {
                        TextView textView = memoryPreviewFragment.titleView;
                        if (textView != null) {
                            textView.setText(memoryPreviewFragment.urlTitle);
                        }
                    }
                    // Except for item type 13, the accessibility read-out runs 200 ms later on the main looper,
                    // after the text above is set.
                    if (memoryPreviewFragment.titleView != null && memoryPreviewFragment.exportData.item_type != 13) {
                        new Handler(Looper.getMainLooper()).postDelayed(new PreviewLoadTask(memoryPreviewFragment, 2), 200L);
                    }
                    // Clears both thumbnail fields on the in-memory item once the preview is
                    // bound.
                    NoteRecord noteRecord3 = memoryPreviewFragment.workSpaceItem;
                    if (noteRecord3 != null) {
                        noteRecord3.thumbnail = null;
                        noteRecord3.thumbnail2 = null;
                    }
                    // A single page hides the tab container. With more pages, the tabs are bound
                    // to the pager, once, when it is built.
                    if (!isNewAdapter) {
                        return;
                    }
                    if (memoryPreviewFragment.pagerAdapter.getItemCount() == 1) {
                        memoryPreviewFragment.tabContainer.setVisibility(View.GONE);
                        return;
                    } else {
                        new TabLayoutMediator(memoryPreviewFragment.tabLayout, memoryPreviewFragment.viewPager, new PreviewLoadCallback(memoryPreviewFragment)).attach();
                        return;
                    }
                }
                return;
            case 2:
                // Reads out the title for accessibility; action 1 posts this 200 ms after setting it.
                memoryPreviewFragment.titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            case 3:
                // Action 5 posts this after reloading urlTitle. titleView must be non-null here,
                // because there is no check.
                memoryPreviewFragment.titleView.setText(memoryPreviewFragment.urlTitle);
                return;
            case 4:
                memoryPreviewFragment.titleView.setText(memoryPreviewFragment.urlTitle);
                return;
            // Title-only refresh: uses the application's base instance instead of the fragment's
            // application, and posts action 3 only when the item is found.
            case 5:
                memoryPreviewFragment.getClass();
                WorkSpaceItemDao titleDao = AppDatabase.getInstance(CollectCenterApplication.baseInstance).getDao13();
                String uuid = memoryPreviewFragment.exportData.uuid;
                WorkSpaceItemDaoImpl workSpaceItemDaoImpl2 = (WorkSpaceItemDaoImpl) titleDao;
                WorkSpaceItemEntity workSpaceItemEntity2 = workSpaceItemDaoImpl2.findByUuid(uuid);
                if (workSpaceItemEntity2 != null) {
                    memoryPreviewFragment.urlTitle = WorkSpaceItemEntity.getTitle(workSpaceItemEntity2);
                    new Handler(Looper.getMainLooper()).post(new PreviewLoadTask(memoryPreviewFragment, 3));
                    return;
                }
                return;
            default:
                memoryPreviewFragment.getClass();
                // Fetches the item sets for the export uuid and maps each one with
                // FieldExtractor2(6) into a parallel list. Both lists go to the tag controller. An
                // empty result only logs and leaves the tags unchanged.
                ArrayList itemSetsByItemUuid = CollectManager2.instance.getItemSetsByItemUuid(memoryPreviewFragment.exportData.uuid);
                if (!itemSetsByItemUuid.isEmpty()) {
                    List tagList = (List) itemSetsByItemUuid.stream().map(new FieldExtractor2(6)).collect(Collectors.toList());
                    CollectionTagController tagListController = memoryPreviewFragment.tagListController;
                    tagListController.rebuildTags(itemSetsByItemUuid, tagList);
                    return;
                }
                DebugLog.log("MemoryPreviewFragment", " collectionTagList is null ");
                return;
        }
    }
}
