/*
 * Shows a preview page for one exported item: a scroll view with a title, tags and a ViewPager2 of
 * tabs, plus a double-tap edit shortcut and a hint dialog shown once. onCreate reads the
 * ExportData argument and the activity-scoped view model. onViewCreated binds the views, builds
 * the tab titles, subscribes to EventBus channels and runs a VideoPreviewTask. Page changes set
 * currentTab, report the tab and resize the pager. Scrolling pins the tab strip at the top and
 * moves the title into the activity bar. setSelectMode locks tab and page input while selection
 * mode is on.
 */
package unnamed;

import android.content.Context;
import com.google.android.material.tabs.TabLayoutMediator;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.view.preview.CustomListenerScrollView;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;

public class VideoAnalysisPreviewFragment extends Fragment implements OnScrollListener {
    /**
     * Key under PREFS_NAME recording that the hint dialog was handled; once it is true,
     * onViewCreated never schedules the dialog again.
     */
    private static final String BOTTOM_DIALOG_SHOWN_KEY = "bottom_dialog_shown";
    private static final String PREFS_NAME = "video_analysis_prefs";
    private static final String TAG = "VideoAnalysisPreviewFragment";

    /**
     * Only a current page that is a SmoothScrollableFragment is scrolled, and other pages are
     * ignored. Integer division applies: with layoutHeight 2400 and titleBarHeight 120 the offset
     * is 1200 - 120 = 1080.
     */
    public static void smoothScrollSummaryToBottom(VideoAnalysisPreviewFragment fragment) {
        HeightAwareFragment current = fragment.pagerAdapter.currentFragment;
        if (current instanceof SmoothScrollableFragment) {
            // Offset of half the screen height minus the title bar height.
            int offset = fragment.layoutHeight / 2 - fragment.titleBarHeight;
            ((SmoothScrollableFragment) current).scrollWithOffset(offset);
        }
    }

    public String aiSummary;
    public HwImageView bottomBarArrow;
    public LinearLayout contentLayout;
    public LinearLayout contentWrapLayout;
    public FixedWidthIndicatorTabLayout tabLayout;
    public CollectCenterApplication app = null;
    public ExportData exportData = null;
    public HwTextView fromBarTitle;
    public HwImageView fromImage;
    public LinearLayout bottomBar;
    public TabLayoutMediator mediator;
    public String previewTitle;
    public CollectionTagController tagListHelper;
    public FlexboxLayout tagGroupLayout;
    public CustomListenerScrollView scrollView;
    public LinearLayout upBar;
    public int tabCount;
    public int layoutWidth;
    public int layoutHeight;

    public UrlSubTabAdapter pagerAdapter;
    public View placeholderView;
    public HwTextView titleText;
    public ArrayList tabTitles;
    public LinearLayout tabContainer;
    public View lineTop;
    public LinearLayout tabTopContainer;
    /**
     * Index of the last selected page. It is set only in onPageSelected when the position has a
     * tab type. scrollListener reads it to ignore heights from other pages, and the double-tap
     * handler reads it to choose the edit type.
     */
    public int currentTab = 0;
    public CallbackObserver mediaHelper;
    /** The document as it was when it was last opened for editing. */
    public FileSnapshot lastSnapshot;
    public WorkSpaceItemEntity workSpaceItem;
    public boolean initialized;
    public View selectMask;
    public ShowListViewModel selectModeViewModel;
    public SelectionToolBarController optionsMenuHelper;
    public PreviewFragmentObserver dialogActivityListener;
    public View webDivider;
    public ViewPager2 viewPager;
    /**
     * Subtracted in smoothScrollSummaryToBottom, and passed with each page height to
     * TabLayoutUtils.maxWidth in scrollListener.
     */
    public int titleBarHeight;
    /**
     * Registered on viewPager in onViewCreated; keeps the tab indicator in step with the pager and
     * does the per-tab reporting when a page is selected.
     */
    public final PageSelectedListener pageChangeListener = new PageSelectedListener() {
        @Override
        public void onPageSelected(int position) {
            // All tab work waits for tabLayout, which is only bound in onViewCreated.
            if (VideoAnalysisPreviewFragment.this.tabLayout == null) {
                return;
            }
            // The selected title is posted on "preview_tab_title", and the indicator snaps fully
            // onto the new tab (fraction 0) before the tab type is looked up.
            List selectedTitles = VideoAnalysisPreviewFragment.this.pagerAdapter.getSelectedTitles();
            String title = (String) selectedTitles.get(position);
            EventBus.channel("preview_tab_title").post(title);
            VideoAnalysisPreviewFragment.this.tabLayout.onPageScrolled(0.0f, position);
            ArrayList list = new ArrayList();
            list.add(VideoAnalysisPreviewFragment.this.workSpaceItem);
            ArrayList tabTypes = VideoAnalysisPreviewFragment.this.pagerAdapter.getSelectedTypes();
            // A position with no tab type stops here, so currentTab keeps its old value and
            // nothing is reported.
            if (position >= tabTypes.size()) {
                return;
            }

            int type = (int) tabTypes.get(position);
            VideoAnalysisPreviewFragment.this.currentTab = position;
            // Types 1, 2 and 3 log and report action code 70, 71 or 72 for the single work-space
            // item. Type 2 also posts -1 on "event_create_summary". Types 0 and 4 and unknown
            // types report nothing here.
            switch (type) {
                case 0:
                    break;
                case 1:
                    Logger4.debug(TAG, "click tab_original");
                    ReportHelper.reportUserElementActionWithFrom(list, 70, 0, 0);
                    break;
                case 2:
                    Logger4.debug(TAG, "click tab_summary");
                    EventBus.channel("event_create_summary").post(-1);
                    ReportHelper.reportUserElementActionWithFrom(list, 71, 0, 0);
                    break;
                case 3:
                    Logger4.debug(TAG, "click tab_recommendItems");
                    ReportHelper.reportUserElementActionWithFrom(list, 72, 0, 0);
                    break;
                default:
                    break;
            }
            // Finds the page fragment in the activity's fragment manager by a tag built from the
            // position and "f". A HeightAwareFragment is then asked to report its height again, so
            // the pager can be resized for the new page.
            String tag = StringUtil.concat(position, "f");
            Logger4.debug(TAG, "getCurrentFragment fragmentTag: " + tag);
            Fragment currentFragment;
            if (VideoAnalysisPreviewFragment.this.getActivity() == null) {
                currentFragment = null;
            } else {
                currentFragment = VideoAnalysisPreviewFragment.this.getActivity().getSupportFragmentManager().findFragmentByTag(tag);
            }
            if (currentFragment != null && (currentFragment instanceof HeightAwareFragment)) {
                HeightAwareFragment towerFragment = (HeightAwareFragment) currentFragment;
                towerFragment.onHeightChanged();
            }
            // Type 4 is reported separately through DataReportUtils, after the height refresh.
            if (type == 4) {
                DataReportUtils.reportItemClickFromActivity(VideoAnalysisPreviewFragment.this.getActivity(), VideoAnalysisPreviewFragment.this.workSpaceItem);
            }
        }

        // Forwards the position and swipe fraction to the tab layout so its indicator follows the
        // drag, as onPageSelected does with fraction 0.
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPx) {
            if (VideoAnalysisPreviewFragment.this.tabLayout == null) {
                return;
            }
            VideoAnalysisPreviewFragment.this.tabLayout.onPageScrolled(positionOffset, position);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    };
    /**
     * Handles page heights reported by the pages. Only a positive height from the current page
     * changes the pager, whose height becomes TabLayoutUtils.maxWidth(titleBarHeight, height). A
     * result of -1, or a missing viewPager, leaves the layout untouched.
     */
    public final HeightChangeCallback scrollListener = new HeightChangeCallback() {
        @Override
        public void onHeightChanged(int position, int height) {
            Logger4.debug(TAG, "position = " + position + " height = " + height);
            if (position == VideoAnalysisPreviewFragment.this.currentTab && height > 0) {
                int currentHeight = VideoAnalysisPreviewFragment.this.titleBarHeight;
                if (VideoAnalysisPreviewFragment.this.viewPager == null) {
                    return;
                }
                int afterHeight = TabLayoutUtils.maxWidth(currentHeight, height);
                if (afterHeight == -1) {
                    return;
                }
                // The height is written back through setLayoutParams because that call requests a
                // new layout; changing the params object alone would not.
                ViewGroup.LayoutParams layoutParams = VideoAnalysisPreviewFragment.this.viewPager.getLayoutParams();
                layoutParams.height = afterHeight;
                VideoAnalysisPreviewFragment.this.viewPager.setLayoutParams(layoutParams);
            }
        }
    };
    /**
     * The PreviewFragmentObserver instances are one class told apart by their integer code. Each
     * is kept in a final field so the same reference can later be passed to removeObserver.
     */
    public final PreviewFragmentObserver addCollectionListener = new PreviewFragmentObserver(this, 1);

    public final PreviewFragmentObserver smoothScrollListener = new PreviewFragmentObserver(this, 2);
    public final PreviewFragmentObserver aiSummaryListener = new PreviewFragmentObserver(this, 3);
    public final PreviewFragmentObserver updateUrlTitleListener = new PreviewFragmentObserver(this, 4);
    /**
     * On a double tap, opens EditActivity unless the current tab's title equals the original-text
     * string. It needs a context and exportData, otherwise it only logs, and it always consumes
     * the tap.
     */
    public final GestureDetector titleGestureDetector = new GestureDetector(this.getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(MotionEvent e) {
            Logger4.debug(TAG, "titleGestureDetector call");
            if (VideoAnalysisPreviewFragment.this.getContext() != null && VideoAnalysisPreviewFragment.this.exportData != null) {
                List tabTitles;
                if (VideoAnalysisPreviewFragment.this.pagerAdapter != null) {
                    tabTitles = VideoAnalysisPreviewFragment.this.pagerAdapter.getSelectedTitles();
                } else {
                    tabTitles = null;
                }

                ViewPager2 vp = VideoAnalysisPreviewFragment.this.viewPager;
                String tabTitle = "";
                // The tab title is looked up by the pager's current item, with bounds checks. With
                // no adapter, no pager or an out-of-range item the title stays empty, which does
                // not match the original-text string, so the editor still opens.
                if (tabTitles != null && vp != null) {
                    int currentPos = vp.getCurrentItem();
                    if (currentPos >= 0 && currentPos < tabTitles.size()) {
                        tabTitle = (String) tabTitles.get(currentPos);
                    }
                }

                DebugLog.error(TAG, "handleEdit double tap:" + tabTitle);
                String originalTxt = VideoAnalysisPreviewFragment.this.app.getString(StringResources2.original_text);
                if (!Objects.equals(tabTitle, originalTxt)) {
                    Logger4.debug(TAG, "handleEdit call");
                    Intent intent = new Intent();
                    intent.setClass(VideoAnalysisPreviewFragment.this.getContext(), EditActivity.class);
                    intent.putExtra("key_edit_uuid", VideoAnalysisPreviewFragment.this.exportData.uuid);
                    intent.putExtra("key_item_type", VideoAnalysisPreviewFragment.this.exportData.item_type);
                    // By operator precedence this is item_type 6, or item_type 5 when the
                    // GestureRequestWorker check on from_activity returns false. For those items
                    // tab 1 edits type 1 with the AI summary and any other tab edits type 2. Every
                    // other item, including type 5 with the check true, edits type 1 with the
                    // summary.
                    if (VideoAnalysisPreviewFragment.this.workSpaceItem.item_type == 6 || VideoAnalysisPreviewFragment.this.workSpaceItem.item_type == 5 && !GestureRequestWorker.getsInstance().checkIsWechatMmuiActivityAndLimited(VideoAnalysisPreviewFragment.this.workSpaceItem.from_activity)) {
                        if (VideoAnalysisPreviewFragment.this.currentTab == 1) {
                            intent.putExtra("key_edit_type", 1);
                            intent.putExtra("key_ai_summary", VideoAnalysisPreviewFragment.this.aiSummary);
                        } else {
                            intent.putExtra("key_edit_type", 2);
                        }
                    } else {
                        intent.putExtra("key_edit_type", 1);
                        intent.putExtra("key_ai_summary", VideoAnalysisPreviewFragment.this.aiSummary);
                    }

                    CollectCenterUtils.startActivityInWindowMode(VideoAnalysisPreviewFragment.this.getContext(), intent);
                }
            } else {
                Logger4.info(TAG, "handleEdit data is null");
            }

            return true;
        }
    });
    /**
     * registerForActivityResult has to run before the fragment is created, which field
     * initialisation satisfies; results go to PreviewFragmentCallbacks.
     */
    public final ActivityResultLauncher editLauncher = this.registerForActivityResult(new IntentInputContract(), new PreviewFragmentCallbacks(this));
    public final PreviewFragmentObserver exitSelectModeListener = new PreviewFragmentObserver(this, 5);

    /**
     * Runs from a post delayed by 500 ms, so it first checks that the fragment is still added and
     * has a view. If not, it returns without setting the flag, and the next onViewCreated
     * schedules the dialog again.
     */
    private void showBottomDialogOnce(SharedPreferences prefs) {
        if (!this.isAdded()) {
            return;
        }
        View decor = this.getView();
        if (decor == null) {
            return;
        }
        if (this.getContext() != null && this.getView() != null) {
            // Builds the dialog from bottom_dialog_layout with hard-coded title, message and
            // button text. The button dismisses it, and setCancelable(true) lets back dismiss it
            // too.
            View dialogView = LayoutInflater.from(this.getContext()).inflate(LayoutIds.bottom_dialog_layout, null);
            HwTextView titleText = dialogView.findViewById(ViewIds.dialog_title);
            titleText.setText("视频连续记");
            HwTextView messageText = dialogView.findViewById(ViewIds.dialog_message);
            messageText.setText("在已解析过的视频中连续使用AI键或三指下滑记录画面，可以将所有画面都将保存在同一个视频记忆里，你可以在记忆详情页查看记录下的每一个视频画面。");
            HwButton dialogButton = dialogView.findViewById(ViewIds.dialog_button);
            dialogButton.setText("知道了");
            AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext(), 33948078);
            builder.setView(dialogView);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.create();
            dialogButton.setOnClickListener(v -> alertDialog.dismiss());
            alertDialog.show();
            // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. It is set after show(), once the
            // dialog window exists.
            alertDialog.getWindow().setFlags(1024, 1024);
        }

        // This point is reached even when the context or view check above fails, so the dialog is
        // then never scheduled again. apply() writes the flag asynchronously.
        SharedPreferences.Editor editor = prefs.edit();
        editor.putBoolean(BOTTOM_DIALOG_SHOWN_KEY, true);
        editor.apply();
    }

    /**
     * Called by scrollView with its scroll offset, and pins the tab strip. Once the offset reaches
     * the top of tabContainer, tabLayout and webDivider move into tabTopContainer and a
     * placeholder of the same height takes their place. Scrolling back above restores them. For
     * example, with tabContainer's top at 600, scroll 650 pins and scroll 300 unpins.
     */
    @Override
    public void onScrollChanged(int scroll) {
        if (this.tabLayout == null || this.tabTopContainer == null || this.lineTop == null) {
            return;
        }
        if (this.tabContainer == null || this.webDivider == null) {
            return;
        }
        int topHeight = this.tabContainer.getTop();
        // The placeholder is created once, on the first scroll event, with MATCH_PARENT width (-1)
        // and the tab container's height at that moment.
        if (this.placeholderView == null) {
            this.placeholderView = new View(this.getContext());
            int tabTotalHeight = this.tabContainer.getHeight();
            this.placeholderView.setLayoutParams(new ViewGroup.LayoutParams(-1, tabTotalHeight));
        }

        if (scroll > 0 && scroll >= topHeight) {
            // The parent checks make each move happen once per crossing, so repeated events on the
            // same side do nothing. Scroll 0 always unpins, even when tabContainer's top is 0.
            if (this.tabLayout.getParent() != this.tabTopContainer) {
                this.tabContainer.removeView(this.tabLayout);
                this.tabContainer.removeView(this.webDivider);
                this.tabContainer.addView(this.placeholderView);
                this.tabTopContainer.addView(this.tabLayout);
                this.tabTopContainer.addView(this.webDivider);
                this.lineTop.setVisibility(View.GONE);
                this.tabTopContainer.setVisibility(View.VISIBLE);
            }
        } else if (this.tabLayout.getParent() != this.tabContainer) {
            // Removing the placeholder before re-adding the tabs keeps tabContainer's child count
            // and height the same as before pinning.
            this.tabTopContainer.removeView(this.tabLayout);
            this.tabTopContainer.removeView(this.webDivider);
            this.tabContainer.removeView(this.placeholderView);
            this.tabContainer.addView(this.tabLayout);
            this.tabContainer.addView(this.webDivider);
            this.lineTop.setVisibility(View.VISIBLE);
            this.tabTopContainer.setVisibility(View.GONE);
        }
        // -1 means there is no title view. Because scroll > 0 is also required, the title then
        // moves to the bar on any scroll at all.
        int titleHeightx = -1;
        if (this.titleText != null) {
            titleHeightx = this.titleText.getHeight();
        }
        if (this.getActivity() == null) {
            return;
        }
        // Once the in-page title has scrolled out of view, previewTitle goes to the host
        // activity's title and item_name goes to the toolbar controller. The host must be a
        // PreviewActivity or the cast throws.
        if (scroll > 0 && scroll >= titleHeightx) {
            ((PreviewActivity) this.getActivity()).setTitleText(previewTitle);
            optionsMenuHelper.runOnUi(exportData != null ? exportData.item_name : "");
        } else {
            ((PreviewActivity) this.getActivity()).setTitleText("");
            optionsMenuHelper.runOnUi("");
        }
    }

    /**
     * Re-applies the column layout to the same two containers as onViewCreated, so their widths
     * follow the new configuration.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.debug(TAG,"onConfigurationChanged call");
        SystemUtils.adaptColumnLayout(this.getContext(), this.contentWrapLayout);
        SystemUtils.adaptColumnLayout(this.getContext(), this.tabTopContainer);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        Logger4.debug(TAG,"onCreate");
        super.onCreate(savedInstanceState);
        if (this.getArguments() != null) {
            // getSerializable with a class argument is the API 33 form. Without arguments
            // exportData stays null, and later code then only logs.
            this.exportData = this.getArguments().getSerializable("exportData", ExportData.class);
        }
        // The view model is scoped to the activity, so other fragments of the same activity share
        // its selection state.
        ViewModelProvider provider = new ViewModelProvider(this.requireActivity());
        this.selectModeViewModel = provider.get(ShowListViewModel.class);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clears every existing item, including ones added by the activity, so the menu holds only
        // what optionsMenuHelper adds.
        menu.clear();
        if (optionsMenuHelper != null) {
            optionsMenuHelper.onCreateMenu(menu);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.preview_video_analysis_fragment_layout, container, false);
    }

    /**
     * Removes the observers from onViewCreated that onDestroyView leaves in place.
     * updateUrlTitleListener is shared by two channels and is removed from both.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.channel("update_url_title").removeObserver(this.updateUrlTitleListener);
        EventBus.channel("update_origin_text").removeObserver(this.updateUrlTitleListener);
        EventBus.channel("summary_generate_success").removeObserver(this.aiSummaryListener);
        EventBus.channel("update_ai_summary").removeObserver(this.aiSummaryListener);
        if (dialogActivityListener != null) {
            EventBus.channel("event_key_dialog_activity_utils").removeObserver(this.dialogActivityListener);
        }

        EventBus.channel("exit_select_mode").removeObserver(this.exitSelectModeListener);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.channel("add_collection").removeObserver(this.addCollectionListener);
        EventBus.channel("summary_smooth_to_bottom").removeObserver(this.smoothScrollListener);
        // Nulling the helper makes onViewCreated build a new one if the view is created again.
        if (this.optionsMenuHelper != null) {
            this.optionsMenuHelper = null;
        }
    }

    /**
     * While the helper exists, every menu item is handed to it and reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (optionsMenuHelper != null) {
            optionsMenuHelper.onMenuItemSelected(item);
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Views are bound first, because the page callback, EventBus observers, scroll listener and
     * VideoPreviewTask below all use them.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Logger4.debug(TAG,"onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        this.app = CollectCenterApplication.baseInstance;
        // layoutWidth takes the status bar height and layoutHeight the screen height, both read
        // from the application.
        this.layoutWidth = ScreenUtils.getStatusBarHeight(this.app);
        this.layoutHeight = FileUtils3.getScreenHeight(this.app);
        this.viewPager = view.findViewById(ViewIds.pre_viewpager_2);
        this.tabContainer = view.findViewById(ViewIds.ll_tabView);
        this.tabTopContainer = view.findViewById(ViewIds.ll_tabTopView);
        this.lineTop = view.findViewById(ViewIds.ll_line_top);
        this.tabLayout = view.findViewById(ViewIds.preview_web_url_tab_layout);
        this.webDivider = view.findViewById(ViewIds.preview_web_divider);
        this.contentLayout = view.findViewById(ViewIds.preview_content_layout);
        this.contentWrapLayout = view.findViewById(ViewIds.preview_content_wrap_layout);
        this.upBar = view.findViewById(ViewIds.preview_up_bar);
        this.titleText = view.findViewById(ViewIds.url_preview_content_title);
        this.bottomBar = view.findViewById(ViewIds.preview_bottom_bar);
        this.bottomBarArrow = view.findViewById(ViewIds.preview_bottom_bar_arrow_up);
        this.fromBarTitle = view.findViewById(ViewIds.preview_from_bar_title);
        this.fromImage = view.findViewById(ViewIds.preview_from_bar_image);
        this.selectMask = view.findViewById(ViewIds.preview_select_mask);

        if (this.viewPager != null && this.tabLayout != null) {
            this.viewPager.registerOnPageChangeCallback(this.pageChangeListener);
            String aiSummaryTxt = this.app.getString(StringResources2.ai_conclusion);
            String aiRecItemsTxt = this.app.getString(StringResources2.recommend_matter);
            this.tabTitles = new ArrayList<>();
            this.tabTitles.add("视频截图");
            // The fixed first title is always present, and the AI summary title is added only when
            // it differs from it. The list ends with recommended items and related memories, so it
            // holds 3 or 4 titles.
            if (!"视频截图".equals(aiSummaryTxt)) {
                this.tabTitles.add(aiSummaryTxt);
            }
            this.tabTitles.add(aiRecItemsTxt);
            this.tabTitles.add(this.app.getString(StringResources2.related_memories));
            // The selected tab's title is shown in the selected text style, the others in the normal one.
            this.tabLayout.addOnTabSelectedListener(new com.google.android.material.tabs.TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(com.google.android.material.tabs.TabLayout.Tab tab) {
                    TabLayoutUtils.updateTabTextSelection(getContext(), tab, true);
                }

                @Override
                public void onTabUnselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                    TabLayoutUtils.updateTabTextSelection(getContext(), tab, false);
                }

                @Override
                public void onTabReselected(com.google.android.material.tabs.TabLayout.Tab tab) {
                }
            });
            // Adding the listener does not fire it for the tab already selected, so that tab's
            // text is styled directly.
            com.google.android.material.tabs.TabLayout.Tab selectedTab = this.tabLayout.getTabAt(this.tabLayout.getSelectedTabPosition());
            if (selectedTab != null) {
                TabLayoutUtils.updateTabTextSelection(this.getContext(), selectedTab, true);
            }
        }
        if (this.exportData == null) {
            Logger4.warn(TAG, "handleShowContent exportData is null");
        } else {
            DebugLog.warn(TAG, "handleShowContent item Type is " + this.exportData.item_type);
            // Item types 5, 12 and 20 set both the in-page title and the source bar. Type 1 sets
            // only the source bar, type 6 only the in-page title, and other types are logged.
            switch (this.exportData.item_type) {
                case 1:
                    this.fromBarTitle.setText(this.exportData.item_name);
                    break;
                case 5:
                case 12:
                case 20:
                    this.titleText.setText(this.exportData.item_name);
                    this.fromBarTitle.setText(this.exportData.item_name);
                    break;
                case 6:
                    this.titleText.setText(this.exportData.item_name);
                    break;
                default:
                    Logger4.warn(TAG, "handleShowContent item Type is UNKNOWN");
            }
        }

        if (this.titleText != null) {
            this.titleText.setOnTouchListener(new TouchForwarder(this));
        }

        // add_collection and summary_smooth_to_bottom are removed in onDestroyView, so they follow
        // the view's lifetime. The other four channels are removed only in onDestroy.
        EventBus.channel("update_url_title").observe(this.updateUrlTitleListener);
        EventBus.channel("update_origin_text").observe(this.updateUrlTitleListener);
        EventBus.channel("summary_generate_success").observe(this.aiSummaryListener);
        EventBus.channel("update_ai_summary").observe(this.aiSummaryListener);
        EventBus.channel("add_collection").observe(this.addCollectionListener);
        EventBus.channel("summary_smooth_to_bottom").observe(this.smoothScrollListener);
        // scrollView must exist in the layout; it drives onScrollChanged through this fragment and
        // gets a separate touch listener.
        this.scrollView = view.findViewById(ViewIds.web_custom_scrollview);
        this.scrollView.setOnScrollListener(this);
        this.scrollView.setOnTouchListener(new ScrollTouchListener(this));
        SystemUtils.adaptColumnLayout(this.getContext(), this.contentWrapLayout);
        SystemUtils.adaptColumnLayout(this.getContext(), this.tabTopContainer);
        this.tagGroupLayout = view.findViewById(ViewIds.preview_tag_group_layout);
        this.setHasOptionsMenu(true);
        // The helper lives only as long as the view (see onDestroyView). It receives the shared
        // view model and exportData once, when it is created.
        if (optionsMenuHelper == null) {
            optionsMenuHelper = new SelectionToolBarController(this.requireActivity());
            optionsMenuHelper.updateViewModel(this.selectModeViewModel);
            optionsMenuHelper.setExportData(this.exportData);
        }

        TaskExecutor.getInstance().execute(new VideoPreviewTask(this, 0));

        // The tag list is built only when there is a uuid. Any exception from
        // CollectionTagController is logged, so the rest of the view setup still runs.
        try {
            if (this.exportData != null && this.exportData.uuid != null) {
                this.tagListHelper = new CollectionTagController(this, this.tagGroupLayout, this.exportData.uuid);
            } else {
                Logger4.info(TAG, "initTagList exportData.uuid is null.");
            }
        } catch (Exception e) {
            Logger4.error(TAG, "initTagList exception:" + e);
        }

        // On a recreated view the previous dialog observer would stay registered, so it is removed
        // before a fresh observer with code 0 is added.
        if (this.dialogActivityListener != null) {
            EventBus.channel("event_key_dialog_activity_utils").removeObserver(this.dialogActivityListener);
        }
        this.dialogActivityListener = new PreviewFragmentObserver(this, 0);
        EventBus.channel("event_key_dialog_activity_utils").observe(this.dialogActivityListener);
        EventBus.channel("exit_select_mode").observe(this.exitSelectModeListener);
        // Applies the current selection mode right away, so a recreated view matches the view
        // model.
        this.setSelectMode(this.selectModeViewModel != null && this.selectModeViewModel.inDeleteMode);

        // Until the preference flag is set, each onViewCreated posts the dialog to the main looper
        // 500 ms later.
        if (this.getContext() != null) {
            android.content.SharedPreferences prefs = this.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            boolean dialogShown = prefs.getBoolean(BOTTOM_DIALOG_SHOWN_KEY, false);
            if (!dialogShown) {
                (new Handler(Looper.getMainLooper())).postDelayed(() -> showBottomDialogOnce(prefs), 500L);
            }
        }
    }

    /**
     * Locks interaction for selection mode, and false reverses each step. Tabs are disabled and a
     * TouchConsumer swallows their touches, pager swiping is turned off, and selectMask is raised
     * above the content to catch clicks.
     */
    public void setSelectMode(boolean value) {
        DebugLog.debug(TAG, "applySelectModeInteraction called. New mode: " + value + ", Current VM mode: " + (this.selectModeViewModel != null ? this.selectModeViewModel.inDeleteMode : "null"));
        if (tabLayout != null) {
            tabLayout.setEnabled(!value);
            tabLayout.setOnTouchListener(value ? new TouchConsumer(1) : null);
        }

        if (viewPager != null) {
            viewPager.setUserInputEnabled(!value);
        }

        if (selectMask != null) {
            if (value) {
                selectMask.setVisibility(View.VISIBLE);
                // translationZ of 100 together with bringToFront keep the mask above its siblings
                // in both elevation and child order, so taps land on the clickable mask.
                selectMask.setTranslationZ(100.0F);

                selectMask.bringToFront();
                selectMask.setClickable(true);
            } else {
                selectMask.setClickable(false);
                selectMask.setVisibility(View.GONE);
                selectMask.setTranslationZ(0.0F);
            }
        }
    }
}
