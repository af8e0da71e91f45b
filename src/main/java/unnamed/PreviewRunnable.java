/*
 * Runs one step of a document preview, chosen by the constructor that built it. The two-argument
 * (fragment, taskId) form works on a WebUrlPreviewFragment: an unmatched taskId reloads the item
 * from the database and posts step 2 to the main looper, and step 2 binds the pager, title,
 * thumbnail subscription, bottom bar and tabs, then schedules step 4 to send an accessibility
 * focus event. The other steps set the source icon, the title, the tag list, or launch the edit
 * screen. The three-argument form works on an OriginalPreviewFragment: kind 0 reposts itself to
 * the main looper as kind 1, which then applies an audio transcription result. All state lives in
 * the fragment's fields, which each step reads and overwrites.
 */
package unnamed;

import android.view.accessibility.AccessibilityEvent;
import com.google.android.material.tabs.TabLayoutMediator;
import com.hihonor.collectcenter.db.entity.ItemSetEntity;
import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

public final class PreviewRunnable implements Runnable {
    public final WebUrlPreviewFragment fragment;
    /**
     * Selects the step in run(); it is -1 when built by the second constructor, where fragment is
     * null.
     */
    public final int taskId;
    /**
     * Set only by the second constructor: the original preview that receives an audio result.
     * Kind 0 reposts the work to the main thread, any other value applies the result.
     */
    public final OriginalPreviewFragment originalFragment;
    public final Object payload;
    public final int kind;

    /**
     * kind stays 0 and originalFragment null, so run() takes the switch on taskId.
     */
    public PreviewRunnable(WebUrlPreviewFragment fragment, int taskId) {
        this.taskId = taskId;
        this.fragment = fragment;
        this.originalFragment = null;
        this.payload = null;
        this.kind = 0;
    }

    public PreviewRunnable(OriginalPreviewFragment originalPreviewFragment, Object obj, int i) {
        this.kind = i;
        this.originalFragment = originalPreviewFragment;
        this.payload = obj;
        this.fragment = null;
        this.taskId = -1;
    }

    @Override
    public final void run() {
        // Only the second constructor sets originalFragment, and fragment is null in that case, so
        // this branch has to come before any use of fragment.
        if (this.originalFragment != null) {
            runOriginalPreview();
            return;
        }
        WebUrlPreviewFragment fragment = this.fragment;
        boolean hasRelatedMemoryData;
        // Steps are 0 source icon, 1 raw title, 2 full bind, 3 tags, 4 accessibility focus and 5
        // edit screen; any other taskId reloads the entity and then posts step 2.
        switch (this.taskId) {

            case 0:
                if (fragment.exportData == null){
                    Logger4.error("WebUrlPreviewFragment", "setmFromIcon exportData is null");
                }else if(fragment.fromImage == null){
                    Logger4.error("WebUrlPreviewFragment", "setFromIcon mFromIcon is null");
                }else{
                    int SrcResId;
                    // Maps the export sub_type to its icon, e.g. 3 gives ic_excel; any value
                    // outside 1 to 5 gets ic_unknow and an info log.
                    switch (fragment.exportData.sub_type) {
                        case 1:
                            SrcResId = DrawableResourceIds.ic_pdf;
                            break;
                        case 2:
                            SrcResId = DrawableResourceIds.ic_word;
                            break;
                        case 3:
                            SrcResId = DrawableResourceIds.ic_excel;
                            break;
                        case 4:
                            SrcResId = DrawableResourceIds.ic_ppt;
                            break;
                        case 5:
                            SrcResId = DrawableResourceIds.ic_txt;
                            break;
                        default:
                            SrcResId = DrawableResourceIds.ic_unknow;
                            Logger4.i(
                                "WebUrlPreviewFragment", "Unknown sub_type: " + fragment.exportData.sub_type);
                            break;
                    }
                    fragment.fromImage.setVisibility(View.VISIBLE);
                    fragment.fromImage.setImageResource(SrcResId);
                    return;
                }
                return;

            case 2:
                // workItem is filled by the reload step before it posts this step, so without it
                // there is nothing to bind.
                if (fragment.workItem == null) {
                    return;
                }
                // The adapter is built only once, when none exists yet and a pager is present; the
                // same flag decides later whether the tab mediator is attached, so running step 2
                // again leaves tabs and layout listeners as they are.
                boolean isNewAdapter = fragment.pagerAdapter == null && fragment.viewPager != null;
                if (isNewAdapter) {
                    fragment.pagerAdapter = new UrlSubTabAdapter(
                        fragment.getActivity());
                    fragment.pagerAdapter.setData(fragment.workItem);
                    fragment.pagerAdapter.setGetFragmentHeightListener(
                        fragment.heightListener);
                    boolean hasSummary;
                    if (fragment.exportData == null) {
                        hasSummary = false;
                    } else {
                        // Without exportData there is no uuid to check, so the summary page stays
                        // hidden.
                        hasSummary = SuggestionChecker.hasActionableData(
                            fragment.app, fragment.exportData.uuid);
                    }
                    boolean hasEdit = !fragment.isSpecialItem;
                    UrlSubTabAdapter pagerAdapter = fragment.pagerAdapter;
                    boolean hasRichText;
                    if (fragment.exportData == null) {
                        hasRichText = false;
                    } else {
                        // item_type 1 hides the rich-text page; every other type shows it.
                        hasRichText = (fragment.exportData.item_type != 1);
                    }
                    RelatedMemoryManager relatedMemoryManager = RelatedMemoryManager.getInstance();
                    if(relatedMemoryManager.hasRelatedMemoryData(fragment.workItem.item_uuid)){
                        hasRelatedMemoryData = true;
                    }else {
                        hasRelatedMemoryData = false;
                    }
                    // The first page flag is always false here; the other four come from the
                    // checks above.
                    pagerAdapter.setPageVisibility(false, hasRichText, hasEdit, hasSummary, hasRelatedMemoryData);
                    fragment.viewPager.setAdapter(fragment.pagerAdapter);
                    Activity parent = fragment.getActivity();

                    ViewPager2 viewPager = fragment.viewPager;
                    // Reading the static field makes sure JumpUtils is initialized
                    HashSet appPackages = JumpUtils.mapAppPackages;
                    // Throws NullPointerException if the fragment is no longer attached to an
                    // activity.
                    Objects.requireNonNull(parent);
                    // An intent extra key_preview_tab equal to preview_tab_ai_summery opens the
                    // pager on page index 1 instead of the first page.
                    if ("preview_tab_ai_summery".equals(
                            AppUtils3.safeGetStringExtra(parent.getIntent(), "key_preview_tab"))) {
                        viewPager.setCurrentItem(1);
                    }
                    fragment.contentLayout.getViewTreeObserver()
                        .addOnGlobalLayoutListener(new GlobalLayoutListener(fragment));
                }

                // From here on exportData is read without a null check, so it must be set whenever
                // this step runs.
                if (!TextUtils.isEmpty(fragment.titleText)) {
                    TextView titleTextView = fragment.titleView;
                    if (titleTextView != null) {
                        if (fragment.exportData.item_type == 1) {
                            fragment.titleView.setText(fragment.exportData.item_name);
                        } else {
                            // Replaces each "-" with U+2011, a non-breaking hyphen, so the title
                            // does not wrap at its hyphens; item_type 1 shows item_name instead of
                            // titleText.
                            fragment.titleView.setText(
                                fragment.titleText.replace("-", "\u2011"));
                        }
                    }
                }
                // Step 4 dereferences titleView without a check, so it is scheduled only when
                // titleView exists; it runs 200 ms later, and never for item_type 13.
                if (fragment.titleView != null && fragment.exportData.item_type != 13) {
                    Handler localHandler = new Handler(Looper.getMainLooper());
                    localHandler.postDelayed(
                        new PreviewRunnable(fragment, 4), 200L);
                }

                // Disposes the previous thumbnail subscription before starting a new one, so only
                // one load can deliver to the fragment at a time.
                if (fragment.callbackObserver != null && !fragment.callbackObserver.isDisposed()) {
                    DisposableUtils.dispose(fragment.callbackObserver);
                    fragment.callbackObserver = null;
                }
                if (fragment.exportData.item_type != 1) {
                    ExportData expData = fragment.exportData;

                    // Reading the static field makes sure ConfigHolder is initialized

                    LogicUtils logicUtils = LogicUtils.instance;
                    // Loads the bitmap from the source package and item uuid, maps it through a
                    // RecordObserver and delivers it to another; failures go to the shared error
                    // handler.
                    Observable bitmapObservable = logicUtils.loadBitmapAsync(expData.from_pkg, expData.uuid);
                    RecordObserver mapper = new RecordObserver(fragment);
                    Observable objObservable = RxUtils.onAssembly(
                        new MapFunction(bitmapObservable, mapper, 1));
                    RecordObserver resultObserver = new RecordObserver(fragment);
                    ErrorConsumer failHandler = FieldElement.ERROR_HANDLER;
                    Action2 onCompleteAction = FieldElement.EMPTY_ACTION;

                    CallbackObserver callbackObserver =
                        new CallbackObserver(resultObserver, failHandler, onCompleteAction);

                    objObservable.subscribe(callbackObserver);
                    // Kept so the next bind can dispose it.
                    fragment.callbackObserver = callbackObserver;
                }
                int nowType = fragment.exportData.item_type;
                // Bottom bar by type: 1 and 12 make the bar clickable; 6 and 18 hide bar and
                // audio; 4 hides the bar and shows the audio view; 5 depends on the links in
                // from_desc; other types only hide audio. Only the 1 and 12 branch checks
                // bottomBar for null.
                if (nowType == 12 || nowType == 1) {
                    View bottomBar = fragment.bottomBar;
                    if (bottomBar == null) {
                        Logger4.error("WebUrlPreviewFragment", "mFromBar is null.");
                    } else {
                        bottomBar.setOnClickListener(new PreviewClickListener(fragment, 1));
                        fragment.audioView.setVisibility(View.GONE);
                    }
                } else if (nowType == 6) {
                    fragment.bottomBar.setVisibility(View.GONE);
                    fragment.audioView.setVisibility(View.GONE);
                } else if (nowType == 4) {
                    fragment.bottomBar.setVisibility(View.GONE);
                    fragment.audioView.setVisibility(View.VISIBLE);
                } else if (nowType == 18) {
                    fragment.bottomBar.setVisibility(View.GONE);
                    fragment.audioView.setVisibility(View.GONE);
                } else if (nowType == 5) {
                    String FromDesc = fragment.workItem.from_desc;
                    if (!TextUtils.isEmpty(FromDesc)) {
                        String deepLink = UiUtils.getJsonString(FromDesc, "deep_link");
                        String fromLink = UiUtils.getJsonString(FromDesc, "from_link");
                        // With neither deep_link nor from_link the arrow and bar are hidden;
                        // otherwise the arrow is shown and a tap opens the links, one of which may
                        // be empty. An empty from_desc leaves the bar untouched.
                        if (TextUtils.isEmpty(deepLink) && TextUtils.isEmpty(fromLink)) {
                            View arrow = fragment.bottomArrow;
                            if (arrow != null) {
                                arrow.setVisibility(View.GONE);
                            }
                            View bottomBar = fragment.bottomBar;
                            if (bottomBar != null) {
                                bottomBar.setVisibility(View.GONE);
                            }
                        } else {
                            View arrow = fragment.bottomArrow;
                            if (arrow != null) {
                                arrow.setVisibility(View.VISIBLE);
                            }
                            fragment.bottomBar.setOnClickListener(
                                new TypedClickListener(fragment, deepLink, fromLink, 11));
                        }
                    }
                    fragment.audioView.setVisibility(View.GONE);
                } else {
                    fragment.audioView.setVisibility(View.GONE);
                }
                if (fragment.workItem != null) {
                    // Clears both thumbnail references on the work item once binding is done.
                    fragment.workItem.thumbnail = null;
                    fragment.workItem.thumbnail2 = null;
                }
                if (isNewAdapter) {
                    // Tab titles come from the adapter's selected pages, so they match the page
                    // flags set above.
                    ArrayList labels = fragment.pagerAdapter.getSelectedTitles();
                    TaskDispatcher dispatcher = new TaskDispatcher(
                            20, fragment, labels);
                    new TabLayoutMediator(fragment.tabLayout, fragment.viewPager, dispatcher).attach();
                }
                break;

            case 4:
                // Needs titleView, which step 2 checks before scheduling this step.
                fragment.titleView.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
                return;
            case 1:
                TextView titleViews = fragment.titleView;
                String title = fragment.titleText;
                // Sets titleText as is, without the hyphen replacement used in step 2.
                titleViews.setText(title);
                return;
            case 3:
                // Reading the static field makes sure ConfigHolder is initialized
                ArrayList<ItemSetEntity> collectionTagList = CollectManager2.instance.getItemSetsByItemUuid(fragment.exportData.uuid);
                // Tag names are mapped in list order, so they line up with collectionTagList; an
                // empty list only logs a warning and leaves the current tags shown.
                if (!collectionTagList.isEmpty()) {
                    List<String> collectionTagNames = collectionTagList.stream()
                        .map(tag -> tag.name)
                        .collect(Collectors.toList());
                    fragment.tagListController.rebuildTags(collectionTagList, collectionTagNames);
                } else {
                    DebugLog.warn("WebUrlPreviewFragment", " collectionTagList is null ");
                }
                return;
            case 5:
                Intent intent = UiUtils.buildPreviewIntent(fragment.workItem, false, fragment.requireActivity(), false, false);
                // The edit screen's result comes back through editResultLauncher's callback, not
                // through this runnable.
                fragment.editResultLauncher.launch(intent);
                return;
            default:
                // Looks the item up by exportData.uuid; the cast requires the DAO to be a
                // WorkSpaceItemDaoImpl.
                WorkspaceItemUpdater updator = AppDatabase.getInstance(fragment.app).getDao13();
                WorkSpaceItemEntity entity = ((WorkSpaceItemDaoImpl) updator)
                        .findByUuid(fragment.exportData.uuid);
                if (entity == null) {
                    Logger4.i("WebUrlPreviewFragment", "getEntityWithUuid is null.");
                } else {
                    // workItem, aiSummary and titleText are all set before step 2 is posted,
                    // because step 2 reads them.
                    fragment.workItem = entity;
                    fragment.aiSummary = CommonUtils2.getSummary(entity);
                    fragment.titleText = WorkSpaceItemEntity.getTitle(fragment.workItem);
                    new Handler(Looper.getMainLooper()).post(
                         new PreviewRunnable(fragment, 2));
                }
        }
    }

    private void runOriginalPreview() {
        switch (this.kind) {
            case 0:
                OriginalPreviewFragment originalPreviewFragment = this.originalFragment;
                originalPreviewFragment.getClass();
                // Reposts with kind 1 and the same payload, so the result is applied on the main
                // looper.
                new Handler(Looper.getMainLooper()).post(new PreviewRunnable(originalPreviewFragment, this.payload, 1));
                return;
            default:
                OriginalPreviewFragment originalPreviewFragment2 = this.originalFragment;
                originalPreviewFragment2.getClass();
                Object data = this.payload;
                // Only an AudioResultBean for the item now shown is applied; any other payload, or
                // a result for a different item_uuid, is ignored.
                if (data instanceof AudioResultBean) {
                    AudioResultBean audioResultBean = (AudioResultBean) data;
                    if (TextUtils.equals(originalPreviewFragment2.workSpaceItem.item_uuid, audioResultBean.itemUuid)) {
                        // Code 200 stores the transcription and shows speakers; any other code
                        // shows the text container with the no-text message.
                        if (audioResultBean.code == 200) {
                            originalPreviewFragment2.workSpaceItem.text = audioResultBean.text;
                            // Loading hides as the audio container appears.
                            originalPreviewFragment2.loadingLayout.setVisibility(View.GONE);
                            originalPreviewFragment2.audioContainer.setVisibility(View.VISIBLE);
                            originalPreviewFragment2.showSpeakers();
                            return;
                        }
                        originalPreviewFragment2.loadingLayout.setVisibility(View.GONE);
                        originalPreviewFragment2.audioContainer.setVisibility(View.VISIBLE);
                        originalPreviewFragment2.textContainer.setVisibility(View.VISIBLE);
                        originalPreviewFragment2.textBody.setText(originalPreviewFragment2.app.getString(StringResources2.original_audio_no_text));
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
