/*
 * Shows one saved memory item: a title, a tab strip above a ViewPager2 of content pages, a tag row
 * and toolbar menu actions. onCreate reads the ExportData argument and the activity-scoped
 * ShowListViewModel. onViewCreated binds the views, builds the tab titles, attaches the observers
 * to EventBus keys and starts PreviewLoadTask on TaskExecutor. As the scroll view moves,
 * onScrollChanged pins the tab strip to a top container and changes the activity title. Page
 * selection sets selectedTabIndex, and heightChangeListener uses that index to decide whether to
 * resize the pager.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.CustomListenerScrollView;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelProvider;

/**
 * Preview of a memory item with switchable content tabs.
 */
public class MemoryPreviewFragment extends Fragment implements OnScrollListener {
    private static final String TAG = "MemoryPreviewFragment";
    /**
     * Index of the selected pager page, kept in the range 0 to 3. Any position from 3 upward is
     * stored as 3.
     */
    public int selectedTabIndex = 0;

    public CustomListenerScrollView scrollView;
    public int screenWidth;
    public View topLine;

    public FixedWidthIndicatorTabLayout tabLayout;
    /**
     * Blank view with the tab container's height. It fills the tab container while the tabs are
     * pinned to the top, so the content below does not jump up.
     */
    public View tabPlaceholder;
    public ArrayList tabTitles;
    public View tabDivider;
    public LinearLayout tabTopContainer;
    public LinearLayout tabContainer;
    public ViewPager2 viewPager;
    public HwTextView titleView;
    public LinearLayout contentLayout;
    public LinearLayout contentWrapLayout;
    public LinearLayout bottomBar;
    public HwImageView fromBarImage;
    public HwTextView fromBarTitle;
    public LinearLayout upBar;
    public int screenHeight;
    public MemoryPreviewPagerAdapter pagerAdapter;
    /** Subscription that loads the from bar's source icon; PreviewLoadTask disposes it. */
    public CallbackObserver previewAdapter;
    /**
     * Title shown in the activity's title bar once the scroll passes the title view's height.
     */
    public String urlTitle;
    public String aiSummary;
    public int horizontalPadding;
    public WorkSpaceItemEntity workSpaceItem;
    public MemoryPreviewData previewData;

    public CollectCenterApplication application = null;

    public ShowListViewModel memoryViewModel;
    public ExportData exportData = null;
    public SelectionToolBarController optionsMenuController;
    public FlexboxLayout tagGroupLayout;

    public CollectionTagController tagListController;

    /**
     * Set in onViewCreated only when the host is a PreviewActivity that supports editing and the
     * item type is 5, 6 or 12.
     */
    public boolean isEditable = false;

    public boolean pendingRefresh = false;

    public final PageSelectedListener pageChangeListener = new PageSelectedListener() {

        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabLayout == null) {
                return;
            }
            // Passes the fractional offset so the tab indicator follows the swipe as it happens.
            tabLayout.onPageScrolled(positionOffset, position);
        }

        @Override
        public void onPageSelected(int position) {
            DebugLog.debug(TAG, "onPageSelected:" + position);
            if (tabLayout == null) {
                return;
            }
            // Uses the adapter's own title list, so position must be a valid index into it.
            EventBus.get("preview_tab_title").notifyValue((String) pagerAdapter.getTabTitles().get(position));
            // Offset 0 snaps the indicator exactly onto the selected tab.
            tabLayout.onPageScrolled(0f, position);

            // The report helpers take a list, so the single current item is wrapped in a
            // one-element list.
            ArrayList<WorkSpaceItemEntity> listWorkSpaceItemEntity = new ArrayList<>();
            listWorkSpaceItemEntity.add(workSpaceItem);
            if (position == 0) {
                selectedTabIndex = 0;
                Logger.info(TAG, "click tab_original");
                //原文Tab点击上报
                ReportHelper.reportUserElementActionWithFrom(listWorkSpaceItemEntity, 70, 0, 0);
            } else if (position == 1) {
                selectedTabIndex = 1;
                Logger.info(TAG, "click tab_summary");
                //AI摘要Tab点击埋点
                EventBus.get("event_create_summary").notifyValue(-1);
                ReportHelper.reportUserElementActionWithFrom(listWorkSpaceItemEntity, 71, 0, 0);
            } else if (position == 2) {
                selectedTabIndex = 2;
                Logger.info(TAG, "click tab_recommendItems");
                //碎片推荐Tab点击上报
                ReportHelper.reportUserElementActionWithFrom(listWorkSpaceItemEntity, 72, 0, 0);
            } else {
                selectedTabIndex = 3;
                Logger.info(TAG, "click tab_recommendItems");
            }
            // ViewPager2 tags its page fragments as "f" + position
            String fragmentTag = "f" + position;
            Logger.info(TAG, "getCurrentFragment fragmentTag: " + fragmentTag);
            Fragment currentFragment;
            if (getActivity() == null) {
                currentFragment = null;
            } else {
                // Looks the page up in the activity's fragment manager by its ViewPager2 tag. If
                // nothing is found, or the page is not a HeightAwareFragment, no height refresh
                // happens.
                currentFragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
            }
            if (currentFragment instanceof HeightAwareFragment) {
                ((HeightAwareFragment) currentFragment).onHeightChanged();
            }
            // The related-memories report runs after the height refresh and only for index 3.
            if (selectedTabIndex == 3) {
                DataReportUtils.reportItemClickFromActivity(getActivity(), workSpaceItem);
            }
        }
    };
    /**
     * Receives content heights reported by the pages and resizes the pager to fit the visible page
     * only.
     */
    public final HeightChangeCallback heightChangeListener = new HeightChangeCallback() {
        @Override
        public void onHeightChanged(int position, int height) {
            MessageFormats.logInfoFormatted(position, "position = ", height, " height = ", TAG);
            // Only the currently selected tab triggers height adjustment.
            if (position == selectedTabIndex
                && height > 0) {
                // Heights from pages that are off screen, and zero or negative heights, are
                // ignored, so a hidden page cannot shrink or grow the pager.
                int padding = horizontalPadding;
                if (viewPager != null) {
                    int realHeight = TabLayoutUtils.maxWidth(padding, height);
                    // A result of -1 from TabLayoutUtils.maxWidth leaves the current layout height
                    // unchanged.
                    if (realHeight != -1) {
                        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
                        layoutParams.height = realHeight;
                        viewPager.setLayoutParams(layoutParams);
                    }
                }
            }
        }
    };
    /**
     * The PreviewObserver fields share one class and are told apart by the integer passed with the
     * fragment, from 0 to 5.
     */
    public final PreviewObserver leftListener = new PreviewObserver(this, 0);
    public final PreviewObserver memoryTextObserver = new PreviewObserver(this, 1);
    public final PreviewObserver memoryTextUpdateObserver = new PreviewObserver(this, 2);
    public final PreviewObserver summaryObserver = new PreviewObserver(this, 3);
    public final PreviewObserver titleObserver = new PreviewObserver(this, 4);

    public final GestureDetector titleGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger.info(TAG, "titleGestureDetector call");
            // A double tap on the title opens the editor, the same path as openEditor called
            // elsewhere.
            openEditor();
            return true;
        }
    });
    public final PreviewObserver exitSelectModeObserver = new PreviewObserver(this, 5);

    /**
     * Scrolls the current page by half the screen height minus the padding.
     *
     * @param fragment the preview fragment
     */
    public static void scrollCurrentPage(MemoryPreviewFragment fragment) {
        // Acts only when the adapter's current page can scroll. For example, a screenHeight of
        // 2400 and a horizontalPadding of 48 give an offset of 1152.
        HeightAwareFragment page = fragment.pagerAdapter.currentPage;
        if (page instanceof ScrollablePageFragment) {
            int offset = fragment.screenHeight / 2 - fragment.horizontalPadding;
            ((ScrollablePageFragment) page).scrollToOffset(offset);
        }
    }

    @Override
    public final void onScrollChanged(int scrollY) {
        // Does nothing until all five tab views are bound, so scroll events that arrive before
        // onViewCreated finishes are ignored.
        if (tabLayout == null || tabTopContainer == null || topLine == null || tabContainer == null || tabDivider == null) {
            return;
        }
        // The tab container's top inside the scroll content. This is the scroll distance at which
        // the tabs reach the top edge.
        int offsetHeight = tabContainer.getTop();
        if (tabPlaceholder == null) {
            // Created lazily on the first scroll, using the tab container's height at that moment.
            tabPlaceholder = new View(getContext());
            tabPlaceholder.setLayoutParams(
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabContainer.getHeight()));
        }
        // Example: if offsetHeight is 600, a scrollY of 650 moves the tabs into the top container
        // and 300 moves them back. The parent check makes repeated events within the same range do
        // nothing.
        if (scrollY > 0 && scrollY >= offsetHeight) {
            if (tabLayout.getParent() != tabTopContainer) {
                // A view can have only one parent, so the tab layout and divider must be removed
                // before being added to the other container.
                tabContainer.removeView(tabLayout);
                tabContainer.removeView(tabDivider);

                tabContainer.addView(tabPlaceholder);

                tabTopContainer.addView(tabLayout);
                tabTopContainer.addView(tabDivider);
                topLine.setVisibility(View.GONE);
                tabTopContainer.setVisibility(View.VISIBLE);
            }

        } else {
            if (tabLayout.getParent() != tabContainer) {
                tabTopContainer.removeView(tabLayout);
                tabTopContainer.removeView(tabDivider);

                tabContainer.removeView(tabPlaceholder);

                tabContainer.addView(tabLayout);
                tabContainer.addView(tabDivider);
                topLine.setVisibility(View.VISIBLE);
                tabTopContainer.setVisibility(View.GONE);
            }
        }

        // Starting at -1 means that with no titleView, any positive scroll shows the title.
        int offsetTitleHeight = -1;
        if (titleView != null) {
            offsetTitleHeight = titleView.getHeight();
        }
        if (getActivity() != null) {
            // The title bar stays empty until the in-page title has scrolled out of view. Because
            // of the cast, the host activity must be a PreviewActivity.
            if (scrollY <= 0 || scrollY < offsetTitleHeight) {
                ((PreviewActivity) getActivity()).setTitleText("");
                optionsMenuController.runOnUi("");
            } else {
                ((PreviewActivity) getActivity()).setTitleText(urlTitle);
                // The controller gets the item name, or an empty string when no ExportData was
                // passed.
                optionsMenuController.runOnUi(exportData != null ? exportData.item_name : "");
            }
        }
    }

    /**
     * Disables or enables tab and pager interaction.
     *
     * @param locked true to lock interaction, false to re-enable
     */
    public final void setInputLocked(boolean locked) {
        if (tabLayout != null) {
            tabLayout.setEnabled(!locked);
            // While locked, a TouchConsumer swallows touches on the tabs. Passing null on unlock
            // removes it.
            tabLayout.setOnTouchListener(locked ? new TouchConsumer(1) : null);
        }
        if (viewPager != null) {
            // Also stops swipes from changing pages, so the tab and the page stay in step while
            // locked.
            viewPager.setUserInputEnabled(!locked);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger.info(TAG, "onConfigurationChanged call");
        // Re-applies the same column layout used in onViewCreated so widths follow the new
        // configuration.
        SystemUtils.adaptColumnLayout(getContext(), contentWrapLayout);
        SystemUtils.adaptColumnLayout(getContext(), tabTopContainer);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // The two-argument getSerializable with a class is part of the Android API from level
            // 33 onward.
            exportData = (ExportData) getArguments().getSerializable("exportData", ExportData.class);
        }
        // Scoped to the activity, so the view model is shared with any other fragment of the same
        // activity that asks for ShowListViewModel.
        memoryViewModel = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        super.onCreateOptionsMenu(menu, menuInflater);
        // Clears the menu first so the controller builds it from scratch instead of adding to
        // existing items.
        menu.clear();
        if (optionsMenuController != null) {
            optionsMenuController.onCreateMenu(menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.preview_memory_fragment_layout, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels each observer on every key it was attached to in onViewCreated, eight keys in
        // all.
        EventBus.get("update_url_title").cancel(titleObserver);
        EventBus.get("update_origin_text").cancel(titleObserver);
        EventBus.get("summary_generate_success").cancel(summaryObserver);
        EventBus.get("update_ai_summary").cancel(summaryObserver);
        EventBus.get("update_memory_text").cancel(memoryTextUpdateObserver);
        EventBus.get("add_collection").cancel(leftListener);
        EventBus.get("exit_select_mode").cancel(exitSelectModeObserver);
        EventBus.get("summary_smooth_to_bottom").cancel(memoryTextObserver);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Whenever a controller exists, every item is consumed here and the super call is skipped.
        if (optionsMenuController != null) {
            optionsMenuController.onMenuItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger.info(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        application = CollectCenterApplication.baseInstance;
        // The status-bar height from ScreenUtils is stored in screenWidth.
        screenWidth = ScreenUtils.getStatusBarHeight(application);
        screenHeight = FileUtils3.getScreenHeight(application);
        viewPager = view.findViewById(ViewIds.preview_memory_viewpager_2);
        tabContainer = view.findViewById(ViewIds.ll_tabView);
        tabTopContainer = view.findViewById(ViewIds.ll_tabTopView);
        topLine = view.findViewById(ViewIds.ll_line_top);
        tabLayout = view.findViewById(ViewIds.preview_web_url_tab_layout);
        tabDivider = view.findViewById(ViewIds.preview_web_divider);
        contentLayout = view.findViewById(ViewIds.preview_content_layout);
        contentWrapLayout = view.findViewById(ViewIds.preview_content_wrap_layout);
        bottomBar = view.findViewById(ViewIds.preview_bottom_bar);
        fromBarImage = view.findViewById(ViewIds.preview_from_bar_image);
        fromBarTitle = view.findViewById(ViewIds.preview_from_bar_title);
        upBar = view.findViewById(ViewIds.preview_up_bar);
        titleView = view.findViewById(ViewIds.url_preview_content_title);

        // isEditable stays false when there is no ExportData or the host is another activity.
        if (getActivity() instanceof PreviewActivity && exportData != null) {
            if ((6 == exportData.item_type
                || 12 == exportData.item_type
                || 5 == exportData.item_type)
                && ((PreviewActivity) getActivity()).isSupportEdit()) {
                isEditable = true;
            }
        }
        if (viewPager != null && tabLayout != null) {
            viewPager.registerOnPageChangeCallback(pageChangeListener);
            String recommendMatter = application.getString(StringIds.recommend_matter);
            // Four titles whose order matches the positions 0 to 3 handled in onPageSelected.
            tabTitles = new ArrayList<>();
            tabTitles.add(application.getString(StringIds.yoyo_dialogue));
            tabTitles.add(application.getString(StringIds.ai_conclusion));
            tabTitles.add(recommendMatter);
            tabTitles.add(application.getString(StringIds.related_memories));
            tabLayout.addOnTabSelectedListener(new MemoryPreviewTabListener(this));
            // Get current selected tab and update its selection state.
            TabLayout.Tab tab = tabLayout.getTabAt(tabLayout.getSelectedTabPosition());
            if (tab != null) {
                TabLayoutUtils.updateTabTextSelection(getContext(), tab, true);
            }
        }

        if (exportData == null) {
            Logger.error(TAG, "handleShowContent exportData is null");
        } else {
            StringBuilder sb = new StringBuilder("handleShowContent item Type is ");
            MessageFormats.logInfoAppended(TAG, exportData.item_type, sb);
            // Types 5, 6 and 12 take their title from item_name. Type 1 leaves the title view as
            // it is, and any other type only logs an error.
            switch (exportData.item_type) {
                case 12:
                case 5:
                    titleView.setText(exportData.item_name);
                    break;
                case 6:
                    titleView.setText(exportData.item_name);
                    break;
                case 1:
                    break;
                default:
                    Logger.error(TAG, "handleShowContent item Type is UNKNOWN");
                    break;
            }
        }
        if (titleView != null) {
            titleView.setOnTouchListener(new TitleTouchListener(this));
        }
        // Each observer passed to postCancel here has a matching cancel in onDestroy for the same
        // key.
        EventBus.get("update_url_title").postCancel(titleObserver);
        EventBus.get("update_origin_text").postCancel(titleObserver);
        EventBus.get("summary_generate_success").postCancel(summaryObserver);
        EventBus.get("update_ai_summary").postCancel(summaryObserver);
        EventBus.get("update_memory_text").postCancel(memoryTextUpdateObserver);
        EventBus.get("add_collection").postCancel(leftListener);
        EventBus.get("summary_smooth_to_bottom").postCancel(memoryTextObserver);
        scrollView = view.findViewById(ViewIds.web_custom_scrollview);
        // The fragment itself is the scroll listener, so onScrollChanged runs for every scroll of
        // this view.
        scrollView.setOnScrollListener(this);
        scrollView.setOnTouchListener(new ScrollTouchListener(this));
        SystemUtils.adaptColumnLayout(getContext(), contentWrapLayout);
        SystemUtils.adaptColumnLayout(getContext(), tabTopContainer);
        tagGroupLayout = view.findViewById(ViewIds.preview_tag_group_layout);

        setHasOptionsMenu(true);
        // The controller is built only once, so a recreated view keeps the existing one and its
        // view model and ExportData.
        if (optionsMenuController == null) {
            optionsMenuController = new SelectionToolBarController(requireActivity());
            optionsMenuController.updateViewModel(memoryViewModel);
            optionsMenuController.setExportData(exportData);
        }
        // Starts the background loading of the preview content off the UI thread.
        TaskExecutor.getInstance().execute(new PreviewLoadTask(this, 0));

        // init tag list
        try {
            if (exportData != null && exportData.uuid != null) {
                // Without a uuid no tag controller is made. Any exception from the constructor is
                // logged here so the rest of view setup still runs.
                tagListController = new CollectionTagController(this, tagGroupLayout, exportData.uuid);
            } else {
                Logger.warn(TAG, "initTagList exportData.uuid is null.");
            }
        } catch (Exception e) {
            MessageFormats.logErrorMessage(e, new StringBuilder("initTagList exception:"), TAG);
        }

        EventBus.get("exit_select_mode").postCancel(exitSelectModeObserver);

        // Sync initial input lock state with the view model
        boolean isUndoingInit = memoryViewModel != null && memoryViewModel.inDeleteMode;
        setInputLocked(isUndoingInit);
    }

    /**
     * Opens the editor for the current item.
     */
    public final void openEditor() {
        // Needs both a context and ExportData, because the intent carries the uuid and item type
        // from ExportData.
        if (getContext() == null || exportData == null) {
            Logger.warn(TAG, "handleEdit data is null");
            return;
        }
        Logger.info(TAG, "handleEdit call");
        Intent intent = new Intent();
        intent.setClass(getContext(), EditActivity.class);
        intent.putExtra("key_edit_uuid", exportData.uuid);
        intent.putExtra("key_item_type", exportData.item_type);
        intent.putExtra("key_edit_type", 2);
        // aiSummary is sent as it is, which may be null if no summary was ever stored.
        intent.putExtra("key_ai_summary", aiSummary);
        // Starts EditActivity through the windowed-mode helper instead of a plain startActivity
        // call.
        CollectCenterUtils.startActivityInWindowMode(getContext(), intent);
    }
}
