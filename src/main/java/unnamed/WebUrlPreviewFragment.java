/*
 * Shows a preview page for one saved item described by the ExportData in the fragment's arguments:
 * a title, a ViewPager2 of sub-tabs under a tab strip, a tag list and, for item type 4, an audio
 * player with a percent-based seek bar. onViewCreated finds the views, builds the tab titles,
 * attaches the bus observers, the scroll and touch listeners and the player, and onDestroyView and
 * onDestroy detach them again. As the content scrolls, the tab strip moves between its place in
 * the content and a pinned top bar, and the toolbar shows the item title once the title view has
 * scrolled away. Page changes update currentTab, which the height callback and the edit action
 * both read. Select mode from the activity-scoped list view model locks the tabs and paging behind
 * a mask.
 */
package unnamed;

import android.content.Intent;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.view.preview.CustomListenerScrollView;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.uikit.hnsnackbar.widget.HnSnackBar;
import com.hihonor.uikit.hwimagebutton.widget.HwImageButton;
import com.hihonor.uikit.hwseekbar.widget.HwSeekBar;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import androidx.lifecycle.ViewModelProvider;

/**
 * The scroll view reports vertical offsets to onScrollChanged because onViewCreated registers this
 * fragment as its scroll listener.
 */
public class WebUrlPreviewFragment extends Fragment implements OnScrollListener {
    public String titleText;
    public String aiSummary;
    /** 当前选中的Tab位置 */
    public int currentTab = 0;
    /**
     * Main-looper handler created in onViewCreated; it runs progressUpdater, and onDestroyView
     * removes callbacks from it without a null check.
     */
    public Handler handler;
    public View audioView;
    /**
     * Pixel offset of the content: heightListener passes it as the tab title height when sizing
     * the pager, and applyScrollOffset subtracts it from half the screen height.
     */
    public int contentOffset;
    /**
     * Tab titles built in onViewCreated: three entries when the first tab's title equals the AI
     * summary title, otherwise four.
     */
    public ArrayList tabTitles;
    public TextView titleView;
    public HwSeekBar seekBar;
    public View tabDivider;
    public TextView totalTimeView;
    public HwImageView fromImage;
    public HwImageView bottomArrow;
    public HwTextView fromTitle;
    public FlexboxLayout tagGroupLayout;
    public TextView currentTimeView;
    public WorkSpaceItemEntity workItem;
    public LinearLayout tabView;
    public FixedWidthIndicatorTabLayout tabLayout;
    public LinearLayout tabTopView;
    /**
     * Overlay that applySelectModeInteraction shows and raises in select mode so that touches on
     * the content are absorbed.
     */
    public View selectMask;
    /**
     * Set from CollectCenterApplication.baseInstance in onViewCreated and used for string lookups
     * from then on.
     */
    public CollectCenterApplication app = null;
    /**
     * Read from the "exportData" argument in onCreate; stays null when the fragment has no
     * arguments.
     */
    public ExportData exportData = null;
    public UrlSubTabAdapter pagerAdapter;
    public MediaPlayer mediaPlayer;
    public HwImageButton playPauseButton;
    public CustomListenerScrollView scrollView;
    public LinearLayout bottomBar;
    public LinearLayout upBar;
    public LinearLayout contentWrapLayout;
    public LinearLayout contentLayout;
    public AudioFocusController audioPlayerHelper;
    public ViewPager2 viewPager;
    public CallbackObserver callbackObserver;
    /** The document as it was when it was last opened for editing. */
    public FileSnapshot lastSnapshot;
    public View topPlaceholder;
    public View topLine;
    /**
     * Created in onViewCreated only when null and dropped in onDestroyView, so each new view gets
     * a controller bound to the current list view model and export data.
     */
    public SelectionToolBarController menuHelper;
    /**
     * Obtained with the activity as owner, so fragments of the same activity share this instance;
     * its inDeleteMode gives the initial select mode.
     */
    public ShowListViewModel listViewModel;
    public CollectionTagController tagListController;
    /**
     * True only when the host is PreviewActivity with isSpecialPreview set and the item type is 5,
     * 6 or 12.
     */
    public boolean isSpecialItem = false;
    /**
     * Gate for showDocumentChangedSnackBar: while false the snack bar is not shown.
     */
    public boolean shouldShowSnackBar = false;
    /**
     * Set by the player's prepared listener; seek bar drags are ignored until it is true.
     */
    public boolean isPrepared;
    /** Set once the user drags the content; the scroll view reports it. */
    public boolean touchMoved;
    /** Whether the edit page reported the summary shown (result 106) or hidden (105). */
    public boolean summaryVisible;

    public MemoryPreviewData previewDataHolder;

    /**
     * Status bar height in pixels, read once in onViewCreated.
     */
    public int statusBarHeight;

    /**
     * Screen height in pixels, read once in onViewCreated; applyScrollOffset uses half of it.
     */
    public int screenHeight;
    /**
     * Rebuilt on every onViewCreated; the previous instance is detached from its bus key first so
     * only one stays attached.
     */
    public WebUrlPreviewObserver eventReceiverDialog;

    /**
     * Refreshes the time labels and the percent seek bar from the player, then posts itself again,
     * but only while the player is playing.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                int current = mediaPlayer.getCurrentPosition();
                int total = mediaPlayer.getDuration();
                currentTimeView.setText(formatTime(current));
                totalTimeView.setText(formatTime(total));
                // A zero or negative duration (not yet known) would make the division below fail,
                // so the bar is held at 0.
                if (total <= 0) {
                    seekBar.setProgress(0);
                } else {
                    // Multiplying as a long keeps large positions from overflowing; e.g. current
                    // 30000 ms of total 120000 ms gives 3000000 / 120000 = 25.
                    int progress = (int) (current * 100L / total);
                    seekBar.setProgress(progress);
                }
                // The repost every 200 ms keeps the loop going; once playback stops the next run
                // skips the repost, so the loop ends on its own.
                handler.postDelayed(this, 200);
            }
        }
    };

    /**
     * Keeps the tab strip in step with the pager and reports each selected tab by its content
     * type.
     */
    public final ViewPager2.OnPageChangeCallback pageChangeCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (tabLayout == null) {
                return;
            }
            // Passes the fractional swipe offset so the indicator follows the finger between two
            // tabs.
            tabLayout.onPageScrolled(positionOffset, position);
        }

        @Override
        public void onPageSelected(int position) {
            if (tabLayout == null) {
                return;
            }
            // The selected tab's title is published on "preview_tab_title" before anything else,
            // including for positions past the end of the type list.
            String title = pagerAdapter.getSelectedTitles().get(position);
            EventBus.get("preview_tab_title").notifyValue(title);
            // An offset of 0 snaps the indicator onto the selected tab once the swipe settles.
            tabLayout.onPageScrolled(0, position);
            /* 位置转换为WorkSpaceItemEntity集合 */
            ArrayList<WorkSpaceItemEntity> entityList = new ArrayList<>();
            entityList.add(workItem);
            ArrayList selectedTypes = pagerAdapter.getSelectedTypes();
            // Positions without a matching type return here, leaving currentTab unchanged and
            // skipping reporting and the height refresh.
            if (position >= selectedTypes.size()) {
                return;
            }
            // Type 1 is reported as the original tab (code 70), type 2 as the summary tab (code
            // 71, and it also posts -1 on "event_create_summary"), type 3 as the recommended tab
            // (code 72); type 4 is reported further down.
            int type = (int) selectedTypes.get(position);
            currentTab = position;
            switch (type) {
                case 1:
                    Logger4.info("WebUrlPreviewFragment", "click tab_original");
                    ReportHelper.reportUserElementActionWithFrom(entityList, 70, 0, 0);
                    break;
                case 2:
                    Logger4.info("WebUrlPreviewFragment", "click tab_summary");
                    EventBus.get("event_create_summary").notifyValue(-1);
                    ReportHelper.reportUserElementActionWithFrom(entityList, 71, 0, 0);
                    break;
                case 3:
                    Logger4.info("WebUrlPreviewFragment", "click tab_recommendItems");
                    ReportHelper.reportUserElementActionWithFrom(entityList, 72, 0, 0);
                    break;
                default:
                    break;
            }
            // Page fragments are looked up in the activity's fragment manager by a tag built from
            // the position and "f"; a missing activity or tag leaves fragment null and skips the
            // refresh.
            String fragmentTag = StringUtil.concat(position, "f");
            Logger4.info("WebUrlPreviewFragment", "getCurrentFragment fragmentTag: " + fragmentTag);
            Fragment fragment;
            if (getActivity() == null) {
                fragment = null;
            } else {
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
            }
            // Lets the newly shown page report its height again, so the pager can be resized to
            // the new page.
            if (fragment instanceof HeightAwareFragment) {
                ((HeightAwareFragment) fragment).onHeightChanged();
            }
            if (type == 4) {
                DataReportUtils.reportItemClickFromActivity(getActivity(), workItem);
            }
        }
    };

    /**
     * Height reports from pages other than currentTab are dropped, as are zero or negative
     * heights, so only the visible page can resize the pager.
     */
    public final HeightChangeCallback heightListener = (position, height) -> {
        Logger4.info("WebUrlPreviewFragment", "position = " + position + " height = " + height);
        if (position != currentTab) { // 仅响应当前页的回调
            return;
        }
        if (height > 0) {
            int tabTitleHeight = this.contentOffset;
            setDynamicHeight(height, tabTitleHeight);
        }
    };

    /**
     * Bus observers share one class and differ only by index; onViewCreated attaches them with
     * postCancel and onDestroy or onDestroyView detaches them with cancel.
     */
    public final WebUrlPreviewObserver addCollectionObserver = new WebUrlPreviewObserver(this, 0);
    public final WebUrlPreviewObserver smoothToBottomObserver = new WebUrlPreviewObserver(this, 1);
    public final WebUrlPreviewObserver summaryObserver = new WebUrlPreviewObserver(this, 2);
    public final WebUrlPreviewObserver urlTitleObserver = new WebUrlPreviewObserver(this, 3);
    public final WebUrlPreviewObserver speakerOffsetObserver = new WebUrlPreviewObserver(this, 4);

    /**
     * A double tap on the title opens the editor through handleEdit; WebTitleTouchForwarder is set
     * as the title's touch listener in onViewCreated.
     */
    public final GestureDetector titleGestureDetector = new GestureDetector(getContext(),
            new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDoubleTap(MotionEvent e) {
                    Logger4.info("WebUrlPreviewFragment", "titleGestureDetector call");
                    handleEdit();
                    return true;
                }
            });

    /**
     * Registered in a field initializer, which meets the AndroidX rule that result launchers be
     * registered before the fragment is created; results go to WebPreviewCallbacks.
     */
    public final ActivityResultLauncher<Intent> editResultLauncher = registerForActivityResult(
            new IntentInputContract(),
            new WebPreviewCallbacks(this));
    public final WebUrlPreviewObserver exitSelectModeObserver = new WebUrlPreviewObserver(this, 5);

    // 让当前页滚动到屏幕中部减去内容偏移的位置
    public static void applyScrollOffset(WebUrlPreviewFragment fragment) {
        // Only a current page that implements SmoothScrollableFragment is scrolled; any other
        // page, or none, is left alone.
        HeightAwareFragment currentFragment = fragment.pagerAdapter.currentFragment;
        if (currentFragment instanceof SmoothScrollableFragment) {
            // For example, a 2400 px screen with a 300 px content offset scrolls by 2400 / 2 - 300
            // = 900.
            int offset = fragment.screenHeight / 2 - fragment.contentOffset;
            ((SmoothScrollableFragment) currentFragment).scrollWithOffset(offset);
        }
    }

    /**
     * Shows a top-anchored snack bar saying the document changed, with a regenerate action, but
     * only when shouldShowSnackBar is set and the fragment still has a view.
     */
    public static void showDocumentChangedSnackBar(WebUrlPreviewFragment fragment) {
        if (!fragment.shouldShowSnackBar) {
            DebugLog.debug("WebUrlPreviewFragment", "generateAISummary mShouldShowSnackBar is true");
            return;
        }
        View rootView = fragment.getView();
        if (rootView == null) {
            Logger4.error("WebUrlPreviewFragment", "generateAISummary rootView is null");
            return;
        }
        HnSnackBar snackBar = HnSnackBar.make(rootView,
                fragment.app.getString(StringResources2.document_has_changed), Integer.MAX_VALUE);
        View snackBarView = snackBar.getView();
        // The cast assumes the snack bar view sits in a FrameLayout-style parent; it is moved to
        // the top centre with a fixed top margin.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) snackBarView.getLayoutParams();
        layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        layoutParams.topMargin = 1000;
        snackBarView.setLayoutParams(layoutParams);
        // The regenerate action is handled by PreviewClickListener with index 2.
        snackBar.setFirstAction(fragment.app.getString(StringResources2.regenerate),
                new PreviewClickListener(fragment, 2));
        snackBar.show();
    }

    public static void startPlayback(WebUrlPreviewFragment fragment) {
        MediaPlayer player = fragment.mediaPlayer;
        // Starting only when not already playing keeps progressUpdater from being posted twice and
        // running two loops.
        if (player != null && !player.isPlaying()) {
            fragment.mediaPlayer.start();
            fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_pause);
            fragment.handler.post(fragment.progressUpdater);
        }
    }

    public static void pausePlayback(WebUrlPreviewFragment fragment) {
        MediaPlayer player = fragment.mediaPlayer;
        // Pausing also removes the pending progress update and gives up audio focus through the
        // helper.
        if (player != null && player.isPlaying()) {
            fragment.mediaPlayer.pause();
            fragment.playPauseButton.setImageResource(DrawableResourceIds.ic_play);
            fragment.handler.removeCallbacks(fragment.progressUpdater);
            fragment.audioPlayerHelper.abandonAudioFocus();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.info("WebUrlPreviewFragment", "onConfigurationChanged call");
        // The column layout is re-applied to the content and top tab containers so their width
        // follows the new configuration.
        SystemUtils.adaptColumnLayout(getContext(), contentWrapLayout);
        SystemUtils.adaptColumnLayout(getContext(), tabTopView);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("WebUrlPreviewFragment", "onCreate");
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            exportData = getArguments().getSerializable("exportData", ExportData.class);
        }

        // The view model is created here, before onViewCreated reads inDeleteMode from it.
        listViewModel = new ViewModelProvider(requireActivity()).get(ShowListViewModel.class);
    }

    @Override
    public final void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu is cleared first so only the entries added by the selection toolbar controller
        // are shown.
        menu.clear();
        if (menuHelper != null) {
            menuHelper.onCreateMenu(menu);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated unattached; the container attaches it.
        return inflater.inflate(LayoutIds.preview_web_url_fragment_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Logger4.info("WebUrlPreviewFragment", "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        app = CollectCenterApplication.baseInstance;
        statusBarHeight = ScreenUtils.getStatusBarHeight(app);
        screenHeight = FileUtils3.getScreenHeight(app);
        viewPager = view.findViewById(ViewIds.pre_viewpager_2);
        tabView = view.findViewById(ViewIds.ll_tabView);
        tabTopView = view.findViewById(ViewIds.ll_tabTopView);
        topLine = view.findViewById(ViewIds.ll_line_top);
        tabLayout = view.findViewById(ViewIds.preview_web_url_tab_layout);
        tabDivider = view.findViewById(ViewIds.preview_web_divider);
        contentLayout = view.findViewById(ViewIds.preview_content_layout);
        contentWrapLayout = view.findViewById(ViewIds.preview_content_wrap_layout);
        upBar = view.findViewById(ViewIds.preview_up_bar);
        titleView = view.findViewById(ViewIds.url_preview_content_title);
        bottomBar = view.findViewById(ViewIds.preview_bottom_bar);
        bottomArrow = view.findViewById(ViewIds.preview_bottom_bar_arrow_up);
        fromTitle = view.findViewById(ViewIds.preview_from_bar_title);
        fromImage = view.findViewById(ViewIds.preview_from_bar_image);
        selectMask = view.findViewById(ViewIds.preview_select_mask);

        // PreviewRunnable with index 0 is queued on the UI thread; the call comes right after the
        // view lookups above.
        requireActivity().runOnUiThread(new PreviewRunnable(this, 0));
        // 特定类型在预览页满足条件时做标记
        if (getActivity() instanceof PreviewActivity) {
            // This check reads exportData.item_type without a null check, so it needs the
            // arguments to have carried export data.
            if ((6 == exportData.item_type || 12 == exportData.item_type
                    || 5 == exportData.item_type)
                    && ((PreviewActivity) getActivity()).isSpecialPreview) {
                isSpecialItem = true;
            }
        }
        // Tabs are only set up when both the pager and the tab strip exist in the layout.
        if (viewPager != null && tabLayout != null) {
            viewPager.registerOnPageChangeCallback(pageChangeCallback);
            String originalText = app.getString(StringResources2.original_text);
            String aiSummaryTitle = app.getString(StringResources2.ai_conclusion);

            // Type 6, and type 5 when the gesture worker's check on from_activity is false, keep
            // the original-text title; type 1 uses the AI summary title; type 4 uses a fixed audio
            // label.
            if (exportData.item_type == 6 ||
                    (exportData.item_type == 5 &&
                            !GestureRequestWorker.getsInstance()
                                    .checkIsWechatMmuiActivityAndLimited(exportData.from_activity))) {
                originalText = app.getString(StringResources2.original_text);
            } else if (exportData.item_type == 1) {
                originalText = app.getString(StringResources2.ai_conclusion);
            } else if (exportData.item_type == 4) {
                // 音频类型
                originalText = "音频原文";
            }

            String title2 = app.getString(StringResources2.recommend_matter);

            tabTitles = new ArrayList<>();
            tabTitles.add(originalText);
            // For type 1 the first title already equals the summary title, so the titles are AI
            // summary, recommended and related memories, three in all; other types get four.
            if (!originalText.equals(aiSummaryTitle)) { // 原文与摘要标题不同时添加摘要Tab
                tabTitles.add(aiSummaryTitle);
            }
            tabTitles.add(title2);
            String title4 = app.getString(StringResources2.related_memories);
            tabTitles.add(title4);

            // 设置tab选中监听器
            tabLayout.addOnTabSelectedListener(new MemoryTabListener(this));

            // 初始化字体样式
            TabLayout.Tab initialTab = tabLayout
                    .getTabAt(tabLayout.getSelectedTabPosition());
            // The initially selected tab gets the selected text style at once instead of waiting
            // for the first selection event.
            if (initialTab != null) {
                TabLayoutUtils.updateTabTextSelection(getContext(), initialTab, true);
            }
        }
        // 根据文件类型进行界面适配
        if (exportData == null) {
            Logger4.error("WebUrlPreviewFragment", "handleShowContent exportData is null");
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("handleShowContent item Type is ").append(exportData.item_type);
            Logger4.info("WebUrlPreviewFragment", sb.toString());
            // Types 5 and 12 fill both the content title and the source bar, type 6 only the
            // content title, type 1 only the source bar; other types, including 4, log an unknown
            // type.
            switch (exportData.item_type) {
                case 12:
                case 5:
                    titleView.setText(exportData.item_name);
                    fromTitle.setText(exportData.item_name);
                    break;
                case 6:
                    titleView.setText(exportData.item_name);
                    break;
                case 1:
                    fromTitle.setText(exportData.item_name);
                    break;
                default:
                    Logger4.error("WebUrlPreviewFragment", "handleShowContent item Type is UNKNOWN");
                    break;
            }
        }
        if (titleView != null) {
            // Title touches go to WebTitleTouchForwarder; the speaker offset observer is attached
            // only when the title view exists.
            titleView.setOnTouchListener(new WebTitleTouchForwarder(this));
            EventBus.get("click_speaker_OFFSET").postCancel(speakerOffsetObserver);
        }

        // One observer serves both the URL title and origin text keys, and one serves both summary
        // keys.
        EventBus.get("update_url_title").postCancel(urlTitleObserver);
        EventBus.get("update_origin_text").postCancel(urlTitleObserver);
        EventBus.get("summary_generate_success").postCancel(summaryObserver);
        EventBus.get("update_ai_summary").postCancel(summaryObserver);
        EventBus.get("add_collection").postCancel(addCollectionObserver);
        EventBus.get("summary_smooth_to_bottom").postCancel(smoothToBottomObserver);

        scrollView = view.findViewById(ViewIds.web_custom_scrollview);
        // Scroll offsets come back through onScrollChanged; TouchMoveListener handles the scroll
        // view's touches.
        scrollView.setOnScrollListener(this);
        scrollView.setOnTouchListener(new TouchMoveListener(this));

        SystemUtils.adaptColumnLayout(getContext(), contentWrapLayout);
        SystemUtils.adaptColumnLayout(getContext(), tabTopView);
        tagGroupLayout = view.findViewById(ViewIds.preview_tag_group_layout);
        // Needed so onCreateOptionsMenu and onOptionsItemSelected are called for this fragment.
        setHasOptionsMenu(true);

        if (menuHelper == null) {
            menuHelper = new SelectionToolBarController(requireActivity());
            menuHelper.updateViewModel(listViewModel);
            menuHelper.setExportData(exportData);
        }

        // PreviewRunnable with index 6 is handed to TaskExecutor instead of running on the UI
        // thread.
        TaskExecutor.getInstance().execute(new PreviewRunnable(this, 6));

        playPauseButton = view.findViewById(ViewIds.btnPlayPause);
        seekBar = view.findViewById(ViewIds.seekBar);
        currentTimeView = view.findViewById(ViewIds.tvCurrentTime);
        totalTimeView = view.findViewById(ViewIds.tvTotalTime);
        audioView = view.findViewById(ViewIds.includeAudio);
        // Created for every item type, which lets onDestroyView always remove progressUpdater from
        // it.
        handler = new Handler(Looper.getMainLooper());
        // Only type 4 items get the audio focus helper, the player and the seek bar listener; for
        // other types mediaPlayer stays null and the playback methods do nothing.
        if (exportData.item_type == 4) {
            audioPlayerHelper = new AudioFocusController(app);
            audioPlayerHelper.setEventsListener(new AudioEventsListener(this));
            mediaPlayer = new MediaPlayer();
            // Once ready, the total length is shown and the bar starts at 0 of 100.
            mediaPlayer.setOnPreparedListener(player -> {
                isPrepared = true;
                seekBar.setMax(100);
                seekBar.setProgress(0);
                currentTimeView.setText(formatTime(0));
                totalTimeView.setText(formatTime(player.getDuration()));
            });
            // At the end the player rewinds to the start and gives up the audio focus.
            mediaPlayer.setOnCompletionListener(player -> {
                handler.removeCallbacks(progressUpdater);
                playPauseButton.setImageResource(DrawableResourceIds.ic_play);
                seekBar.setProgress(0);
                currentTimeView.setText(formatTime(0));
                audioPlayerHelper.abandonAudioFocus();
            });
            try {
                // With an empty path no data source is set; if setDataSource or prepareAsync
                // throws, the error is logged and isPrepared stays false.
                if (!TextUtils.isEmpty(exportData.path)) {
                    mediaPlayer.setDataSource(exportData.path);
                }
                mediaPlayer.prepareAsync();
            } catch (IOException | IllegalStateException e) {
                StringBuilder sb = new StringBuilder("mediaPlayer err:");
                sb.append(e);
                Logger4.error("WebUrlPreviewFragment", sb.toString());
            }
            // Play and pause clicks go to PreviewClickListener with index 0.
            playPauseButton.setOnClickListener(new PreviewClickListener(this, 0));
            seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                // The bar is in percent of the length: a drag seeks to that share of it.
                @Override
                public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                    if (!fromUser || mediaPlayer == null || !isPrepared) {
                        return;
                    }
                    // Progress is a percent of the duration; e.g. 40 on a 200000 ms track seeks to
                    // 200000 * 40 / 100 = 80000 ms, shown as 01:20.
                    int position = (int) (mediaPlayer.getDuration() * (long) progress / 100L);
                    mediaPlayer.seekTo(position);
                    currentTimeView.setText(formatTime(position));
                }

                @Override
                public void onStartTrackingTouch(SeekBar bar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar bar) {
                }
            });
        }

        // A tag list controller is built only when the export data and its uuid are present; any
        // exception while building it is logged and the page carries on.
        try {
            if (exportData != null) {
                if (exportData.uuid != null) {
                    tagListController = new CollectionTagController(this, tagGroupLayout, exportData.uuid);
                } else {
                    Logger4.warn("WebUrlPreviewFragment", "initTagList exportData.uuid is null.");
                }
            } else {
                Logger4.warn("WebUrlPreviewFragment", "initTagList exportData.uuid is null.");
            }
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder("initTagList exception:");
            sb.append(e.getMessage());
            Logger4.error("WebUrlPreviewFragment", sb.toString());
        }

        // Detaching the previous dialog observer before making a new one keeps a recreated view
        // from leaving two observers on the key.
        if (eventReceiverDialog != null) {
            EventBus.get("event_key_dialog_activity_utils").cancel(eventReceiverDialog);
        }
        eventReceiverDialog = new WebUrlPreviewObserver(this, 6);
        EventBus.get("event_key_dialog_activity_utils").postCancel(eventReceiverDialog);
        EventBus.get("exit_select_mode").postCancel(exitSelectModeObserver);

        // A missing view model counts as not in select mode.
        boolean currentSelectMode = (listViewModel != null && listViewModel.inDeleteMode);
        applySelectModeInteraction(currentSelectMode);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The title, summary, dialog and exit-select observers are detached here; the collection,
        // smooth-scroll and speaker observers are detached in onDestroyView.
        EventBus.get("update_url_title").cancel(urlTitleObserver);
        EventBus.get("update_origin_text").cancel(urlTitleObserver);
        EventBus.get("summary_generate_success").cancel(summaryObserver);
        EventBus.get("update_ai_summary").cancel(summaryObserver);
        if (eventReceiverDialog != null) {
            EventBus.get("event_key_dialog_activity_utils").cancel(eventReceiverDialog);
        }
        EventBus.get("exit_select_mode").cancel(exitSelectModeObserver);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // The progress loop is stopped before the player is released, so a queued update never
        // runs against a released player.
        handler.removeCallbacks(progressUpdater);
        if (audioPlayerHelper != null) {
            audioPlayerHelper.abandonAudioFocus();
        }
        if (mediaPlayer != null) {
            try {
                // The player is reset, then released; any exception is ignored, and the field is
                // nulled so onPause and the playback helpers skip it afterwards.
                mediaPlayer.reset();
                mediaPlayer.release();
            } catch (Exception e) {
                // 释放过程中的异常忽略
            }
            mediaPlayer = null;
        }
        EventBus.get("add_collection").cancel(addCollectionObserver);

        EventBus.get("summary_smooth_to_bottom").cancel(smoothToBottomObserver);

        EventBus.get("click_speaker_OFFSET").cancel(speakerOffsetObserver);
        if (menuHelper != null) {
            // Dropping the controller makes the next onViewCreated build a fresh one; until then
            // menu callbacks fall back to the default handling.
            menuHelper = null;
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // While the controller exists, every menu item goes to it and is reported as handled.
        if (menuHelper != null) {
            menuHelper.onMenuItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Playback is paused in the background, the icon goes back to play and the progress loop
        // stops.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            playPauseButton.setImageResource(DrawableResourceIds.ic_play);
            handler.removeCallbacks(progressUpdater);
        }
    }

    /**
     * Opens EditActivity for the item on the current page, except when the current tab's title
     * equals the original-text string, where a double tap does nothing.
     */
    public final void handleEdit() {
        if (getContext() == null || exportData == null) {
            Logger4.warn("WebUrlPreviewFragment", "handleEdit data is null");
            return;
        }
        List<String> selectedTitles = pagerAdapter != null ? pagerAdapter.getSelectedTitles() : null;
        String currentTabTitle = "";
        if (selectedTitles != null && viewPager != null) {
            int currentPos = viewPager.getCurrentItem();
            // An out-of-range page leaves the title empty, which never equals the original-text
            // string, so the editor still opens.
            if (currentPos >= 0 && currentPos < selectedTitles.size()) {
                currentTabTitle = selectedTitles.get(currentPos);
            }
        }
        StringBuilder sb = new StringBuilder("handleEdit double tap:");
        sb.append(currentTabTitle);
        Logger4.info("WebUrlPreviewFragment", sb.toString());
        if (Objects.equals(currentTabTitle, app.getString(StringResources2.original_text))) {
            return;
        }
        Logger4.info("WebUrlPreviewFragment", "handleEdit call");
        Intent intent = new Intent();
        intent.setClass(getContext(), EditActivity.class);
        intent.putExtra("key_edit_uuid", exportData.uuid);
        intent.putExtra("key_item_type", exportData.item_type);
        // Type 6, and type 5 when the gesture worker's check on from_activity is false, edit
        // either the summary or the original text; other types always edit the summary.
        boolean isDragArticle = workItem.item_type == 6
                || (workItem.item_type == 5
                        && !GestureRequestWorker.getsInstance()
                                .checkIsWechatMmuiActivityAndLimited(workItem.from_activity));
        // currentTab 1 is the summary tab for these types and sends the summary text; any other
        // tab sends edit type 2 for the original text.
        if (isDragArticle) {
            if (currentTab == 1) { // AI总结
                intent.putExtra("key_edit_type", 1);
                intent.putExtra("key_ai_summary", aiSummary);
            } else { // 原文
                intent.putExtra("key_edit_type", 2);
            }
        } else {
            intent.putExtra("key_edit_type", 1);
            intent.putExtra("key_ai_summary", aiSummary);
        }
        // The editor is started through the window-mode helper, not through editResultLauncher.
        CollectCenterUtils.startActivityInWindowMode(getContext(), intent);
    }

    /**
     * Sets the pager's height from a page height and the tab title height; a -1 result from
     * TabLayoutUtils.maxWidth leaves the height unchanged.
     */
    private void setDynamicHeight(int height, int tabTitleHeight) {
        if (viewPager != null) { // 动态设置viewpager高度
            int result = TabLayoutUtils.maxWidth(tabTitleHeight, height);
            if (result == -1) {
                return;
            }
            ViewGroup.LayoutParams params = viewPager.getLayoutParams();
            params.height = result;
            viewPager.setLayoutParams(params);
        }
    }

    /**
     * Formats milliseconds as minutes and seconds with no hour part; e.g. 125000 gives 125 s,
     * "02:05", and 3725000 gives "62:05".
     */
    public static String formatTime(int milliseconds) {
        int seconds = milliseconds / 1000;
        return String.format(Locale.getDefault(), "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Pins the tab strip to the top bar once the content scrolls past it, and puts it back when
     * scrolling returns above it.
     */
    @Override
    public final void onScrollChanged(int scrollY) {
        if (tabLayout == null || tabTopView == null || topLine == null || tabView == null || tabDivider == null) {
            return;
        }

        // 上滑导致"原文""AI总结"已离开屏幕上的展示区域
        int tabTopViewTop = tabView.getTop(); // 当前界面tab离内容View顶部距离
        // The placeholder is created once, with the tab view's height at that moment, and takes
        // the strip's place so the content below does not jump.
        if (topPlaceholder == null) {
            topPlaceholder = new View(getContext());
            int tabViewHeight = tabView.getHeight(); // tab高度
            topPlaceholder.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, tabViewHeight));
        }
        // For example, with the tab view's top at 600 px, a scroll of 650 pins the strip and a
        // scroll of 599 or 0 unpins it.
        boolean isScrolledPastTab = (scrollY > 0) && (scrollY >= tabTopViewTop);
        if (isScrolledPastTab) {
            // The parent check makes each move happen once per crossing; adding a view that still
            // has a parent would throw.
            if (tabLayout.getParent() != tabTopView) {
                tabView.removeView(tabLayout);
                tabView.removeView(tabDivider);
                tabView.addView(topPlaceholder); // 保持高度空间

                tabTopView.addView(tabLayout);
                tabTopView.addView(tabDivider);
                topLine.setVisibility(View.GONE);
                tabTopView.setVisibility(View.VISIBLE);
            }
        } else {
            if (tabLayout.getParent() != tabView) {
                tabTopView.removeView(tabLayout);
                tabTopView.removeView(tabDivider);
                tabView.removeView(topPlaceholder);

                tabView.addView(tabLayout);
                tabView.addView(tabDivider);
                topLine.setVisibility(View.VISIBLE);
                tabTopView.setVisibility(View.GONE);
            }
        }

        // 显示/隐藏工具栏标题
        int titleHeight = (titleView != null) ? titleView.getHeight() : -1;

        // A null title view gives -1, so any positive scroll counts as past the title; the cast
        // needs the host to be PreviewActivity.
        if (getActivity() != null) {
            boolean isScrolledPastTitle = (scrollY > 0) && (scrollY >= titleHeight);
            if (isScrolledPastTitle) {
                ((PreviewActivity) getActivity()).setTitleText(titleText);
                // Type 18 items put titleText in the selection toolbar; other types use the item
                // name, or an empty string without export data.
                if (exportData != null && exportData.item_type == 18) {
                    menuHelper.runOnUi(titleText);
                } else {
                    menuHelper.runOnUi(exportData != null ? exportData.item_name : "");
                }
            } else {
                ((PreviewActivity) getActivity()).setTitleText("");
                menuHelper.runOnUi("");
            }
        }
    }

    /**
     * Turns select mode on or off for the page: tab clicks and swipes, pager paging and the
     * content mask all follow the flag.
     */
    public final void applySelectModeInteraction(boolean isSelectMode) {
        StringBuilder msg = new StringBuilder("applySelectModeInteraction called. New mode: ")
                .append(isSelectMode)
                .append(", Current VM mode: ")
                .append(listViewModel != null ? listViewModel.inDeleteMode : "null");
        DebugLog.debug("WebUrlPreviewFragment", msg.toString());
        // 禁用或启用tab切换
        if (tabLayout != null) {
            tabLayout.setEnabled(!isSelectMode);
            if (isSelectMode) {
                // A touch listener that always returns true consumes every touch on the strip, so
                // tabs cannot be switched even by direct taps.
                tabLayout.setOnTouchListener((v, event) -> true);
            } else {
                tabLayout.setOnTouchListener(null);
            }
        }
        // 禁用或启用ViewPager切换
        if (viewPager != null) {
            // Turning off user input stops swipe paging, while setCurrentItem calls still work.
            viewPager.setUserInputEnabled(!isSelectMode);
        }

        // 控制遮罩View的显示与层级
        if (selectMask != null) {
            if (isSelectMode) {
                selectMask.setVisibility(View.VISIBLE);
                // The raised Z value and bringToFront put the mask above its siblings so it takes
                // the touches.
                selectMask.setTranslationZ(100); // 使用一个足够高的值来确保它在最上层
                selectMask.bringToFront(); // 强制置于顶层
                selectMask.setClickable(true); // 进入时拦截点击
            } else {
                // The mask stops consuming clicks before it is hidden and its Z is reset.
                selectMask.setClickable(false); // 退出时不再拦截点击
                selectMask.setVisibility(View.GONE);
                selectMask.setTranslationZ(0);
            }
        }
    }
}
