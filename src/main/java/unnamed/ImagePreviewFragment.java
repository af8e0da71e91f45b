/*
 * Shows a preview of one collected item as a scrollable page with a title, a tag group and a tab
 * strip bound to a ViewPager2. onCreate reads ExportData from the arguments and the
 * activity-scoped ShowListViewModel. onViewCreated then finds the views, builds a tab title list,
 * wires scroll, touch and event-bus receivers and creates the menu controller, so the fields it
 * fills stay null until it runs. Page selection sets mCurrentTab, which decides what handleEdit
 * opens and which height reports count. Scrolling pins the tab strip to a top bar and shows the
 * title in PreviewActivity once the content moves past them.
 */
package unnamed;

import com.google.android.material.tabs.TabLayoutMediator;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.tabs.TabLayout;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.CustomListenerScrollView;
import com.hihonor.collectcenter.view.preview.EditActivity;
import com.hihonor.collectcenter.view.preview.OriginalPreviewFragment;
import com.hihonor.collectcenter.view.preview.FixedWidthIndicatorTabLayout;
import com.hihonor.collectcenter.view.preview.PreviewActivity;
import com.hihonor.collectcenter.view.preview.PreviewOriginImageActivity;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import androidx.lifecycle.ViewModelProvider;

/**
 * Implements OnScrollListener so the custom scroll view wired in onViewCreated delivers its
 * scrollY to onScrollChanged.
 */
public class ImagePreviewFragment extends Fragment implements OnScrollListener {
    private static final String TAG = "ImagePreviewFragment";
    /**
     * Index of the original-picture page; handleEdit compares mCurrentTab against 0 to choose the
     * original-image viewer over the text editor.
     */
    private static final int TAB_POSITION_ORIGINAL = 0;
    public String mTitle;
    public LinearLayout mContentLayout;
    public HwTextView mTitleView;

    public ViewPager2 mViewPager;
    public FixedWidthIndicatorTabLayout mTabLayout;
    public CollectCenterApplication mCollectCenterApplication = null;

    public int mCurrentTab = TAB_POSITION_ORIGINAL;
    public ImagePreviewPageAdapter mAdapter;
    public boolean initialized = false;
    public View mWebDivider;

    public ArrayList<String> tabTitles;
    public ExportData exportData = null;
    public CustomListenerScrollView scrollView;

    public LinearLayout bottomBlueBar;
    /**
     * Tied to the thread that constructs the fragment; onDestroy drops every callback and message
     * still queued on it.
     */
    public final Handler handler = new Handler(); // 主线程 Handler
    public View mPlaceholderView;
    public LinearLayout mTabViewLayout;
    public LinearLayout mTabTopLayout;
    public View mLineTopView;

    public int screenWidth;
    public int screenHeight;
    /**
     * Registered on mViewPager in onViewCreated only when both the pager and the tab layout were
     * found; both callbacks do nothing while mTabLayout is null.
     */
    public final PageSelectedListener mPageChangeListener = new PageSelectedListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            if (mTabLayout == null) return;
            // Passes the swipe fraction and page so the custom indicator follows the finger
            // between tabs.
            mTabLayout.onPageScrolled(positionOffset, position);
        }

        @Override
        public void onPageSelected(final int position) {
            if (mTabLayout == null) return;

            mCurrentTab = position;
            // Publishes the title at the new position from the adapter's list, so mAdapter must be
            // set and its list must hold at least position + 1 entries.
            EventBus.channel("preview_tab_title").notifyValue(mAdapter.getSelectedTabTitles().get(mCurrentTab));

            // A zero offset snaps the indicator onto the selected tab once the swipe ends.
            mTabLayout.onPageScrolled(0f, position);
            ArrayList<WorkSpaceItemEntity> workSpaceItems = new ArrayList<>();
            workSpaceItems.add(workSpaceItem);
            // The page fragment is found by this tag in the activity's fragment manager; when
            // nothing matches, fragment is null, no instanceof branch runs and nothing is
            // reported.
            String fragmentTag = MiscUtils2.concat(position, "f");
            Logger4.debug(TAG, "getCurrentFragment fragmentTag: " + fragmentTag);
            Fragment fragment;
            if (getActivity() == null) {
                fragment = null;
            } else {
                fragment = getActivity().getSupportFragmentManager().findFragmentByTag(fragmentTag);
            }
            if (fragment instanceof OriginalPreviewFragment) {
                Logger4.debug(TAG, "click tab_original_picture");
            } else if (fragment instanceof SummaryPreviewFragment) {
                Logger4.debug(TAG, "click tab_summary");
                // The summary and recommend pages both notify event_create_summary with -1, and
                // differ only in the action code they report, 71 versus 72, for the one-item list
                // built above.
                EventBus.channel("event_create_summary").notifyValue(-1);
                ReportHelper.reportUserElementActionWithFrom(workSpaceItems, 71, 0, 0);
            } else if (fragment instanceof RecommendFragment) {
                Logger4.debug(TAG, "click tab_recommend");
                EventBus.channel("event_create_summary").notifyValue(-1);
                ReportHelper.reportUserElementActionWithFrom(workSpaceItems, 72, 0, 0);
            } else if (fragment instanceof RelevantMemoryFragment) {
                Logger4.debug(TAG, "click tab_relevant_memory");
                DataReportUtils.reportItemClickFromActivity(getActivity(), workSpaceItem);
            }
            // Runs after the type-specific branch, so any page implementing HeightAwareFragment,
            // whatever its other type, is asked to report its height again.
            if (fragment instanceof HeightAwareFragment) {
                ((HeightAwareFragment) fragment).onHeightChanged();
            }
        }
    };

    /**
     * Acts only on reports from the page that is currently selected with a positive height; for
     * example a report for position 1 while mCurrentTab is 0 is ignored. TabLayoutUtils.maxWidth
     * combines topOffset with the height, a result of -1 stops here, and any other value is handed
     * to DeferredTask2 posted on the pager 10 ms later.
     */
    public final HeightChangeCallback heightChangeListener = new HeightChangeCallback() {
        @Override
        public void onHeightChanged(int position, int height) {
            Logger4.info(TAG, "position = " + position + " height = " + height);
            if (position != mCurrentTab || height <= 0) return;

            int offset = topOffset;
            if (mViewPager == null) return;

            int adjustedHeight = TabLayoutUtils.maxWidth(offset, height);
            if (adjustedHeight == -1) return;

            mViewPager.postDelayed(new DeferredTask2(adjustedHeight, 4, ImagePreviewFragment.this), 10L);
        }
    };

    public TabLayoutMediator tabPagerBinder;
    public ShowListViewModel previewViewModel;
    public CollectionTagController tagList;
    public FlexboxLayout tagGroupLayout;
    public View.OnTouchListener touchTracker;
    /**
     * The ImagePreviewObserver fields differ only by their index, 0 to 6. The same instance must
     * be handed to cancel on the same channel that received it, or it stays subscribed.
     */
    public final ImagePreviewObserver addCollectionReceiver = new ImagePreviewObserver(this, 0);
    public final ImagePreviewObserver summaryGenerateReceiver = new ImagePreviewObserver(this, 1);
    public final ImagePreviewObserver itemTypeChangeReceiver = new ImagePreviewObserver(this, 2);
    public final ImagePreviewObserver updateTitleReceiver = new ImagePreviewObserver(this, 3);
    public final GestureDetector titleGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDoubleTap(@NonNull MotionEvent event) {
            Logger4.debug(TAG, "titleGestureDetector call");
            handleEdit();
            return true; // 返回 true 表示事件已处理
        }
    });

    public SelectionToolBarController optionsMenuHelper;
    public String aiSummary;
    public int topOffset;
    public final ImagePreviewObserver tabUpdateReceiver = new ImagePreviewObserver(this, 4);
    public final ImagePreviewObserver exitSelectModeReceiver = new ImagePreviewObserver(this, 5);
    public final ImagePreviewObserver smoothToBottomReceiver = new ImagePreviewObserver(this, 6);
    public WorkSpaceItemEntity workSpaceItem;
    public CallbackObserver loadObserver;

    public ImagePreviewFragment() {
    }

    /**
     * 让推荐页按屏幕高度的一半减去顶部偏移进行滚动。
     */
    public static void scrollRecommendFragment(ImagePreviewFragment fragment) {
        ImagePreviewPageAdapter adapter = fragment.mAdapter;
        HeightAwareFragment currentFragment;
        if (adapter != null) {
            currentFragment = adapter.currentFragment;
        } else {
            currentFragment = null;
        }
        int offset = fragment.screenHeight / 2 - fragment.topOffset;
        if (currentFragment instanceof RecommendFragment) {
            ((RecommendFragment) currentFragment).scrollByOffset(offset);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        Logger4.debug(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Without arguments exportData stays null; handleEdit, the tag setup and the tab title
            // logic each check for that case.
            exportData = arguments.getSerializable("exportData", ExportData.class);
        }
        // Scoping to the activity means every fragment that asks the same activity's provider
        // receives this same ShowListViewModel instance.
        ViewModelProvider provider = new ViewModelProvider(requireActivity());
        previewViewModel = provider.get(ShowListViewModel.class);
        // This receiver follows the fragment lifecycle rather than the view lifecycle: it is
        // passed to postCancel here and to cancel in onDestroy.
        EventBus.channel("summary_smooth_to_bottom").postCancel(smoothToBottomReceiver);
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // Clearing first leaves the menu holding only what the helper adds; before onViewCreated
        // creates the helper the menu stays empty.
        menu.clear();
        MenuActions menuHelper = this.optionsMenuHelper;
        if (menuHelper != null) menuHelper.onCreateMenu(menu);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger4.debug(TAG, "onCreateView");

        // Inflated without attaching to the container; view lookups happen in onViewCreated.
        View view = inflater.inflate(LayoutIds.preview_image_fragment, container, false);
        return view;
    }

    @Override
    public void onDestroy() {
        Logger4.debug(TAG, "onDestroy");
        super.onDestroy();
        // Only this field's handler is cleared here; the Handler created in onConfigurationChanged
        // is a separate object and its posts are not removed.
        handler.removeCallbacksAndMessages(null); // 清理消息
        // Each cancel pairs with a postCancel on the same channel; summaryGenerateReceiver is
        // cancelled on both channels it was given.
        EventBus.channel("update_image_title").cancel(updateTitleReceiver);
        EventBus.channel("summary_generate_success").cancel(summaryGenerateReceiver);
        EventBus.channel("item_type_change_success").cancel(itemTypeChangeReceiver);
        EventBus.channel("update_ai_summary").cancel(summaryGenerateReceiver);
        EventBus.channel("preview_image_tab_update").cancel(tabUpdateReceiver);
        EventBus.channel("exit_select_mode").cancel(exitSelectModeReceiver);
        EventBus.channel("summary_smooth_to_bottom").cancel(smoothToBottomReceiver);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // add_collection follows the view lifecycle: registered in onViewCreated and cancelled
        // here, so every re-created view registers it again.
        EventBus.channel("add_collection").cancel(addCollectionReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // Once the helper exists every item is reported as handled and the superclass never sees
        // it.
        SelectionToolBarController menuHelper = this.optionsMenuHelper;
        if (menuHelper != null) {
            menuHelper.onMenuItemSelected(item);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Logger4.debug(TAG, "onViewCreated");
        super.onViewCreated(view, savedInstanceState);
        mCollectCenterApplication = CollectCenterApplication.instance;
        screenWidth = ScreenUtils.getStatusBarHeight(mCollectCenterApplication);
        // Used by scrollRecommendFragment as the base for its half-screen offset.
        screenHeight = FileUtils3.getScreenHeight(mCollectCenterApplication);
        mViewPager = view.findViewById(ViewIds.pre_viewpager_2);
        mTabLayout = view.findViewById(ViewIds.preview_web_url_tab_layout);
        mWebDivider = view.findViewById(ViewIds.preview_web_divider);
        mTabViewLayout = view.findViewById(ViewIds.ll_tabView);
        mTabTopLayout = view.findViewById(ViewIds.ll_tabTopView);
        mLineTopView = view.findViewById(ViewIds.ll_line_top);
        bottomBlueBar = view.findViewById(ViewIds.preview_bottom_blue_bar);

        mTitleView = view.findViewById(ViewIds.preview_content_title);
        mContentLayout = view.findViewById(ViewIds.preview_content_layout);
        LinearLayout previewBottomBar = view.findViewById(ViewIds.preview_bottom_bar);
        // Without both views no page listener or tab listener is attached and tabTitles stays
        // null.
        if (mViewPager != null && mTabLayout != null) {
            mViewPager.registerOnPageChangeCallback(mPageChangeListener);
            // 初始化数据
            String recommend = mCollectCenterApplication.getString(StringResources2.recommend_matter);
            tabTitles = new ArrayList<>();
            tabTitles.add(mCollectCenterApplication.getString(StringResources2.preview_original_drawing));
            tabTitles.add(mCollectCenterApplication.getString(StringResources2.ai_conclusion));
            // The recommend title is added only when exportData exists and SuggestionChecker finds
            // actionable data for its uuid; a null exportData leaves two titles.
            boolean relevantOfDataExist = exportData == null ? false : SuggestionChecker.hasActionableData(mCollectCenterApplication, exportData.uuid);
            if (relevantOfDataExist) {
                tabTitles.add(recommend);
            }
            TabLayout mTabLayoutTemp = mTabLayout;
            mTabLayoutTemp.addOnTabSelectedListener(new MemoriesTabListener(this));
            // 初始化选中 tab 的样式
            TabLayout.Tab tab = mTabLayoutTemp.getTabAt(mTabLayoutTemp.getSelectedTabPosition());
            if (tab != null) {
                TabLayoutUtils.updateTabTextSelection(getContext(), tab, true);
            }
        }
        if (bottomBlueBar != null) {
            // Picks the dark or light gradient for the bottom bar from the current night mode.
            boolean isDarkMode = DimenUtils.isNightMode(mCollectCenterApplication);
            if (isDarkMode) {
                bottomBlueBar.setBackground(mCollectCenterApplication.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient_dark));
            } else {
                bottomBlueBar.setBackground(mCollectCenterApplication.getResources().getDrawable(DrawableResourceIds.bg_image_preview_top_bar_gradient));
            }
        }
        // The same adaptation is repeated in onConfigurationChanged, so the column layout follows
        // later size changes.
        SystemUtils.adaptColumnLayout(getContext(), mContentLayout);
        SystemUtils.adaptColumnLayout(getContext(), mTabTopLayout);
        // 设置标题触摸监听器
        if (mTitleView != null) {
            mTitleView.setOnTouchListener(new TouchDispatcher(this, 2));
        }

        // View-scoped receivers; apart from add_collection, each is cancelled in onDestroy rather
        // than onDestroyView.
        EventBus.channel("update_image_title").postCancel(updateTitleReceiver);
        EventBus.channel("summary_generate_success").postCancel(summaryGenerateReceiver);
        EventBus.channel("item_type_change_success").postCancel(itemTypeChangeReceiver);
        EventBus.channel("update_ai_summary").postCancel(summaryGenerateReceiver);
        EventBus.channel("preview_image_tab_update").postCancel(tabUpdateReceiver);
        EventBus.channel("add_collection").postCancel(addCollectionReceiver);

        scrollView = view.findViewById(ViewIds.web_custom_scrollview);
        // Makes this fragment receive onScrollChanged; MoveTouchListener handles raw touches on
        // the same scroll view.
        scrollView.setOnScrollListener(this);
        scrollView.setOnTouchListener(new MoveTouchListener(this));
        tagGroupLayout = view.findViewById(ViewIds.preview_tag_group_layout);
        // ImagePreviewLoader with index 4 is queued on the TaskExecutor rather than run inline.
        TaskExecutor.get().execute(new ImagePreviewLoader(this, 4));
        // The tag controller is built only when exportData and its uuid are present; an exception
        // during construction is logged and leaves tagList null, so view setup continues.
        try {
            if (exportData != null) {
                String id = exportData.uuid;
                if (id == null) {
                    Logger4.info(TAG, "initTagList exportData.uuid is null.");
                } else {
                    tagList = new CollectionTagController(this, tagGroupLayout, id);
                }
            } else {
                Logger4.info(TAG, "initTagList exportData.uuid is null.");
            }
        } catch (Exception e) {
            Logger4.error(TAG, "initTagList exception:" + e.getMessage());
        }
        EventBus.channel("exit_select_mode").postCancel(exitSelectModeReceiver);
        // 启用 Fragment 内部的 onCreateOptionsMenu
        setHasOptionsMenu(true);
        // Created once per fragment instance; a re-created view reuses the existing helper with
        // the ExportData it received the first time.
        if (optionsMenuHelper == null) {
            optionsMenuHelper = new SelectionToolBarController(requireActivity());
            optionsMenuHelper.updateViewModel(previewViewModel);
            optionsMenuHelper.setExportData(exportData);
        }
        // If the shared view model is already in delete mode when the view is built, the controls
        // start out locked.
        boolean isSelectMode = previewViewModel != null && previewViewModel.inDeleteMode;
        setControlsLocked(isSelectMode);
    }

    /**
     * 锁定或解锁该fragment的控件，锁定时用户将无法进行操作。
     *
     * @param isOriginalImage 是否锁定控件。
     */
    public final void setControlsLocked(boolean isOriginalImage) {
        if (this.mTabLayout != null) {
            this.mTabLayout.setEnabled(!isOriginalImage);
            this.mTabLayout.setOnTouchListener(isOriginalImage ? new TouchConsumer(1) : null);
        }
        if (this.mViewPager != null) {
            this.mViewPager.setUserInputEnabled(!isOriginalImage);
        }
        if (this.mTitleView != null) {
            this.mTitleView.setAlpha(isOriginalImage ? 0.3f : 1.0f);
            this.mTitleView.setClickable(!isOriginalImage);
        }
    }

    /**
     * 配置变化时重新适配内容区域和顶部 tab 区域的布局。
     *
     * @param newConfig The new device configuration.
     */
    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.debug(TAG, "onConfigurationChanged call");
        SystemUtils.adaptColumnLayout(getContext(), mContentLayout);
        SystemUtils.adaptColumnLayout(getContext(), mTabTopLayout);
        // Posting to the main looper runs ImagePreviewLoader with index 0 after the current
        // configuration callback returns.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new ImagePreviewLoader(this, 0));
    }

    /**
     * Needs a context and exportData. On tab 0 it opens PreviewOriginImageActivity with a
     * non-empty uuid, the item type and a device-share flag that is true when device_udid is
     * non-empty. On any other tab it opens EditActivity with edit type 1 and the current
     * aiSummary. Both launches go through startActivityInWindowMode.
     */
    public final void handleEdit() {
        if (getContext() == null || exportData == null) {
            Logger4.info(TAG, "handleEdit data is null");
            return;
        }
        Logger4.debug(TAG, "handleEdit call");
        Intent intent = new Intent();
        if (mCurrentTab == 0) {
            Logger4.debug(TAG, "imgEdit call");
            String uuid = exportData.uuid;
            if (TextUtils.isEmpty(uuid)) {
                Logger4.debug(TAG, "imgEdit uuid is empty");
                return;
            }
            boolean isDevicesShare = !TextUtils.isEmpty(exportData.device_udid);
            intent.setClass(getContext(), PreviewOriginImageActivity.class);
            intent.putExtra("uuid", uuid);
            intent.putExtra("item_type", exportData.item_type);
            intent.putExtra("is_preview_attachment_image", false);
            intent.putExtra("is_devices_share", isDevicesShare);
        } else {
            intent.setClass(getContext(), EditActivity.class);
            intent.putExtra("key_edit_uuid", exportData.uuid);
            intent.putExtra("key_item_type", exportData.item_type);
            intent.putExtra("key_edit_type", 1);
            intent.putExtra("key_ai_summary", aiSummary);
        }
        DimenUtils.startActivityInWindowMode(getContext(), intent);
    }

    /**
     * 解除旧的绑定后，重新绑定 tab 与 ViewPager。
     */
    public final void rebindTabs() {
        TabLayoutMediator binder = tabPagerBinder;
        if (binder != null && binder.isAttached()) {
            binder.detach();
            tabPagerBinder = null;
        }
        ArrayList<String> titles = mAdapter.getSelectedTabTitles();
        tabPagerBinder = new TabLayoutMediator(
                mTabLayout, mViewPager, new TaggedDispatcher(20, this, titles)
        );
        tabPagerBinder.attach();
    }


    @Override
    public void onScrollChanged(int scrollY) {
        if (mTabLayout == null || mTabTopLayout == null || mLineTopView == null || mTabViewLayout == null || mWebDivider == null) {
            return;
        }
        // 获取 tab 区域的顶部位置（相对于父布局）
        int tabLayoutTop = mTabViewLayout.getTop();
        // Built once, with the tab area's height at that first scroll event, and kept at that
        // height afterwards.
        if (mPlaceholderView == null) {
            // 创建一个占位视图，它的高度与 tab 区域一致
            mPlaceholderView = new View(getContext());
            int tabLayoutHeight = mTabViewLayout.getHeight();
            mPlaceholderView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, tabLayoutHeight)); // 设置占位视图的高度
        }

        // 滚动超过 tab 区域顶部时，将 tabLayout 固定到顶部
        if (scrollY > 0 && scrollY >= tabLayoutTop) {
            if (mTabLayout.getParent() != mTabTopLayout) {
                //1、移除tab、web_divider
                mTabViewLayout.removeView(mTabLayout);
                mTabViewLayout.removeView(mWebDivider);
                //2、添加占位view
                mTabViewLayout.addView(mPlaceholderView);
                //3、在mTabTopLayout添加tab、web_divider
                mTabTopLayout.addView(mTabLayout);
                mTabTopLayout.addView(mWebDivider);
                //4、隐藏线
                mLineTopView.setVisibility(View.GONE);
                mTabTopLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // 否则将 tabLayout 恢复到原来的位置
            if (mTabLayout.getParent() != mTabViewLayout) {
                // The reverse move appends the tab and divider to the end of mTabViewLayout after
                // the placeholder is removed.
                mTabTopLayout.removeView(mTabLayout);
                mTabTopLayout.removeView(mWebDivider);
                mTabViewLayout.removeView(mPlaceholderView);
                mTabViewLayout.addView(mTabLayout);
                mTabViewLayout.addView(mWebDivider);
                mLineTopView.setVisibility(View.VISIBLE);
                mTabTopLayout.setVisibility(View.GONE);
            }
        }
        // Ends as the title view's measured height, or -1 when there is no title view, in which
        // case any positive scroll shows the title.
        int titleViewHeight = -1;
        if (mTitleView != null) {
            titleViewHeight = DimenUtils.dpToPixels(24);
            titleViewHeight = mTitleView.getHeight();

        }
        // For example, with a title height of 72 and scrollY 80, the toolbar shows mTitle; at
        // scrollY 40 it shows an empty string.
        if (getActivity() instanceof PreviewActivity) {
            // 滚动超过标题高度时，在顶部显示标题
            if (scrollY > 0 && scrollY >= titleViewHeight) {
                ((PreviewActivity) getActivity()).setTitleText(mTitle);
                // optionsMenuHelper is created in onViewCreated, so it is set by the time scroll
                // events arrive.
                optionsMenuHelper.runOnUi(mTitle);
            } else {
                ((PreviewActivity) getActivity()).setTitleText("");
                optionsMenuHelper.runOnUi("");
            }
        }

    }
}
