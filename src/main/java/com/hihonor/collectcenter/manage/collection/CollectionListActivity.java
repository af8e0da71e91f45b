package com.hihonor.collectcenter.manage.collection;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.PathInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.hihonor.android.widget.HwToolbar;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.view.fullscreen.SearchActivity;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.hniconpublictoolbar.R;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwfloatingactionbutton.widget.HwFloatingActionButton;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

import unnamed.ScrollEdgeUpdateTask;
import unnamed.LayoutIds;
import unnamed.CollectionAdapter;
import unnamed.ScrollEdgeLayoutListener;
import unnamed.AppUtils2;
import unnamed.SearchClickListener;
import unnamed.CollectCenterUtils;
import unnamed.CollectionItemClickListener;
import unnamed.DrawableResourceIds;
import unnamed.CollectionScrollListener;
import unnamed.CreateCollectionClickListener;
import unnamed.CollectionListHelper;
import unnamed.ViewIds;
import unnamed.CollectionListAdapter;
import unnamed.ReportHelper;
import unnamed.UiUtils;
import unnamed.Logger4;
import unnamed.StringIds;
import unnamed.EventObserver;
import unnamed.ListChangeCallback;
import unnamed.FabAnimatorItem;
import unnamed.CollectionViewModel;
import unnamed.GridSpacingDecoration;
import unnamed.Schedulers;
import unnamed.ScreenUtils;
import unnamed.EventBus;
import unnamed.FabAnimatedDrawable;
import unnamed.CallbackDispatcher;
import unnamed.CollectManager2;
import unnamed.Scheduler;
import unnamed.LayoutMode;
import unnamed.MaintenanceTask;
import unnamed.DimenIds;
import androidx.lifecycle.ViewModelProvider;

public class CollectionListActivity extends BaseMaterialDisplayActivity {
    public static final int initialFlag = 0;

    /**
     * Set by onItemsChanged: true when the latest recommendation list has at least one entry.
     */
    public boolean hasRecommend = false;

    /**
     * Written only by updateScrollEdgeState. It is true when the list is empty, or when the last
     * item is laid out and its bottom fits above the list's bottom padding.
     */
    public boolean isAtBottom = false;

    public int scrollState = 0;

    /**
     * Created in onCreate and cleared in onStop. onCreate reads it straight away as the Context
     * for inflating the toolbar content.
     */
    public WeakReference<Activity> activityRef;

    public View toolbarContainer;

    public HwToolbar toolbar;

    public View toolBarContentView;

    public HwImageView moreView;

    public FrameLayout emptyTipLayout;

    public ShowListRecycleView recyclerView;

    public CollectionListAdapter adapter;

    /**
     * Assigned to this at the start of onCreate.
     */
    public CollectionListActivity hostActivity;

    public CollectionViewModel viewModel;

    public ShowListRecycleView topRecyclerView;

    public CollectionAdapter topAdapter;

    /**
     * Shared between onCreate and updateLayoutManager, which either replaces it or resets its span
     * count to 2 before setting it back on the list.
     */
    public GridLayoutManager gridLayoutManager;

    /**
     * Only gets callbacks between onStart and onStop, because it is added to and removed from
     * viewModel.lock in those two methods.
     */
    public final ListChangeCallback listObserver = new ListChangeCallback() {

        @Override
        public final void onItemsReset(List list) {
            Logger4.info("CollectionDetailActivity", "setEntities size = " + list.size());

            // The list is handed to the adapter before the view checks, so the adapter stays
            // current even when the tip layout or list view is not yet found.
            adapter.submitList(list);

            if ((emptyTipLayout != null) && (recyclerView != null)) {
                // An empty list shows the empty tip, pins the app bar expanded and hides the list.
                if (list.isEmpty()) {
                    // setEmptyTipVisible takes "is not empty", so passing false here makes the tip
                    // VISIBLE.
                    setEmptyTipVisible(false);
                    setAppBarScrollable(false);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    setEmptyTipVisible(true);
                    setAppBarScrollable(true);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }

            // 注册监听
            Scheduler config = Schedulers.config;
            // Each reset registers a new dispatcher for insert-set notifications and replaces the
            // previous one. onStop clears it by setting the field to null.
            CollectManager2.instance.setNotifyInsertSetListener(new CallbackDispatcher(CollectionListActivity.this, 13));
        }

        @Override
        public final void notifyChanged() {
            if (CollectionListActivity.this.adapter != null) {
                // Storing 0 means later reads of the preference treat it as the list option.
                // onConfigurationChanged and onCreate then pass true to updateLayoutManager.
                AppUtils2.putPrefInt(
                    CollectionListActivity.this,
                    "collectcenter",
                    "show_list_view_option",
                    0);
                // forceCreate is false, so the existing grid manager is kept and only its span
                // count is reset to 2 before the full rebind below.
                CollectionListActivity.this.updateLayoutManager(true, false);
                CollectionListActivity.this.adapter.notifyDataSetChanged();
                ReportHelper.reportWindowChange(
                    21,
                    ReportHelper.getWindowType(CollectionListActivity.this),
                    0);
            }
        }

        @Override
        public final void onItemsChanged(List list) {
            Logger4.info("CollectionDetailActivity", "onReCommendList size = " + list.size());
            // Example: an empty recommendation list sets this to false, and a list of three
            // entries sets it to true.
            hasRecommend = (!list.isEmpty());
        }

        @Override
        public final void onItemsRemoved(List list) {
            CollectionAdapter topListAdapter = CollectionListActivity.this.topAdapter;
            topListAdapter.mDiffer.submitList(list, new MaintenanceTask(4));
            // After the differ gets the new list, every bound row of the top list is rebound as
            // well.
            topListAdapter.notifyDataSetChanged();
            Logger4.info("CollectionDetailActivity", list.size() + list.toString());
        }
    };

    public final EventObserver updateListener = new EventObserver(this, 5);

    /**
     * Static so a click listener can call it with the activity. It opens SearchActivity with an
     * empty folder uuid, which means no particular folder.
     */
    public static void handleSearchItemClick(CollectionListActivity activity) {
        Logger4.info("CollectionDetailActivity", "handleSearchItemClick: ");
        Intent intent = new Intent();
        intent.putExtra("folder_uuid", "");
        intent.setClassName(activity, SearchActivity.class.getName());
        CollectCenterUtils.startActivitySafely(activity, intent, false);
        activity.overridePendingTransition(34209800, 34209808);
    }

    /**
     * Hooks three triggers to updateScrollEdgeState: one posted run after the next layout, every
     * global layout pass, and every change of scroll state. A null list view installs nothing.
     */
    private void setupOverScrollToggleByContent(final ShowListRecycleView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        // Posting defers the first check until the list has been measured and laid out, so
        // findLastVisibleItemPosition has real positions to report.
        recyclerView.post(new ScrollEdgeUpdateTask(this, 0));
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollEdgeLayoutListener(this));

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(RecyclerView recyclerView,
                                                   int newState
            ) {
                super.onScrollStateChanged(recyclerView, newState);
                CollectionListActivity.this.updateScrollEdgeState();
            }
        });
    }

    /**
     * Picks the adapter's layout type and puts the grid manager on the list. If the option is set
     * and the screen is not large, items use LIST; otherwise STAGGERED. Example: preference 0 on a
     * phone gives LIST, while the same value on a large screen gives STAGGERED. In every case the
     * manager keeps 2 spans. It needs adapter to be non-null whenever recyclerView is non-null.
     */
    public final void updateLayoutManager(boolean isGridLayoutOption, boolean forceCreateGridLayoutManager) {
        if (recyclerView == null) {
            return;
        }

        int currentRecyclerViewStartMargin = getResources().getDimensionPixelSize(DimenIds.custom_dp_8);
        if (isGridLayoutOption && !ScreenUtils.isLargeScreen(this)) {
            adapter.setLayoutType(LayoutMode.LIST);

            currentRecyclerViewStartMargin = getResources().getDimensionPixelSize(DimenIds.custom_dp_8);
        } else {
            int currentOrientation = getResources().getConfiguration().orientation;
            boolean isLandscape = currentOrientation == Configuration.ORIENTATION_LANDSCAPE;
            UiUtils.getUpdateSpanCount(this, isLandscape);
            adapter.setLayoutType(LayoutMode.STAGGERED);
            currentRecyclerViewStartMargin = getResources().getDimensionPixelSize(DimenIds.custom_dp_20);
        }

        // onCreate forces a fresh manager. Later calls reuse the current one, or leave the field
        // null if it was never created.
        if (forceCreateGridLayoutManager) {
            gridLayoutManager = new GridLayoutManager(this, 2);
        } else if (gridLayoutManager != null) {
            gridLayoutManager.setSpanCount(2);
        }

        recyclerView.setLayoutManager(gridLayoutManager);
        // Clearing the pool stops view holders built for the old layout type from being reused
        // under the new one.
        recyclerView.getRecycledViewPool().clear();
        // Rebinds every current position so items already on screen redraw in the new layout type
        // without being replaced.
        adapter.notifyItemRangeChanged(0, adapter.getItemCount());
    }

    /**
     * The view is looked up again on every call. true hides the tip and false shows it. A missing
     * layout is ignored.
     */
    public final void setEmptyTipVisible(boolean isNotEmpty) {
        emptyTipLayout = findViewById(ViewIds.content_empty_tip_layout);
        if (emptyTipLayout != null) {
            emptyTipLayout.setVisibility(isNotEmpty ? View.GONE : View.VISIBLE);
        }
    }

    public final void setAppBarScrollable(boolean scrollable) {
        AppBarLayout appbar = findViewById(ViewIds.appbar);
        // Expects the app bar's first child to be a LinearLayout. Its AppBarLayout params carry
        // the scroll flags.
        LinearLayout demoToolBar = (LinearLayout) appbar.getChildAt(0);
        AppBarLayout.LayoutParams demoToolBarLp = (AppBarLayout.LayoutParams) demoToolBar.getLayoutParams();
        if (scrollable) {
            // 1 is AppBarLayout's SCROLL_FLAG_SCROLL, so the toolbar collapses as the list
            // scrolls.
            demoToolBarLp.setScrollFlags(1);
        } else {
            demoToolBarLp.setScrollFlags(0);
            // With scrolling off, the bar is expanded at once without animation, so it can't stay
            // collapsed over the empty tip.
            appbar.setExpanded(true, false);
        }

        // The changed params are set again so the app bar picks up the new flags.
        demoToolBar.setLayoutParams(demoToolBarLp);
    }

    /**
     * Recomputes isAtBottom from the layout manager's last visible item. It is called after
     * layout, on scroll-state changes and on app-bar offset changes. Returns early when the list
     * view is missing.
     */
    public final void updateScrollEdgeState() {
        if (recyclerView == null) {
            return;
        }

        boolean atBottom = false;
        if ((recyclerView != null) && (adapter != null)) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int count = adapter.getItemCount();
            // An empty list counts as being at the bottom
            atBottom = true;
            // When there are items, they must be checked; an empty adapter keeps the true value
            // set just above.
            if (count != 0) {
                int lastVisiblePos = -1;
                View lastVisibleView = null;
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager grid = (GridLayoutManager) manager;
                    lastVisiblePos = grid.findLastVisibleItemPosition();
                    if (lastVisiblePos != -1) {
                        lastVisibleView = grid.findViewByPosition(lastVisiblePos);
                    }
                } else if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linear = (LinearLayoutManager) manager;
                    lastVisiblePos = linear.findLastVisibleItemPosition();
                    if (lastVisiblePos != -1) {
                        lastVisibleView = linear.findViewByPosition(lastVisiblePos);
                    }
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
                    // A staggered grid reports one last position per span, so the largest one is
                    // the true last visible item. Example: spans report {7, 9}, giving 9.
                    int spanCount = staggered.getSpanCount();
                    int[] lastPositions = new int[spanCount];
                    staggered.findLastVisibleItemPositions(lastPositions);
                    int maxPos = -1;
                    for (int position : lastPositions) {
                        if (position > maxPos) maxPos = position;
                    }
                    lastVisiblePos = maxPos;
                    if (lastVisiblePos != -1) {
                        lastVisibleView = staggered.findViewByPosition(lastVisiblePos);
                    }
                }

                // Not at the bottom if nothing is visible, if the view for the position isn't laid
                // out, or if the last visible item isn't the final adapter item. Example: 10 items
                // with position 8 last visible gives false.
                if (lastVisiblePos == -1 || lastVisibleView == null || lastVisiblePos != count - 1) {
                    atBottom = false;
                } else {
                    // Example: height 820 and bottom padding 20 give 800. A last item whose bottom
                    // is at 800 counts as at the bottom, while one at 801 does not.
                    int containerAvailableBottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
                    atBottom = lastVisibleView.getBottom() <= containerAvailableBottom;
                }
            }
        }
        isAtBottom = atBottom;

        int firstVisiblePos = -1;
        View firstVisibleView = null;
        if ((recyclerView != null) && (adapter != null)) {
            RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
            int count = adapter.getItemCount();
            if (count != 0) {
                if (manager instanceof GridLayoutManager) {
                    GridLayoutManager grid = (GridLayoutManager) manager;
                    firstVisiblePos = grid.findFirstVisibleItemPosition();
                    firstVisibleView = (firstVisiblePos != -1) ? grid.findViewByPosition(firstVisiblePos) : null;
                } else if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager linear = (LinearLayoutManager) manager;
                    firstVisiblePos = linear.findFirstVisibleItemPosition();
                    firstVisibleView = (firstVisiblePos != -1) ? linear.findViewByPosition(firstVisiblePos) : null;
                } else if (manager instanceof StaggeredGridLayoutManager) {
                    StaggeredGridLayoutManager staggered = (StaggeredGridLayoutManager) manager;
                    int spanCount = staggered.getSpanCount();
                    int[] firstPositions = new int[spanCount];
                    staggered.findFirstVisibleItemPositions(firstPositions);
                    int minPos = -1;
                    for (int position : firstPositions) {
                        if (position > minPos) minPos = position;
                    }
                    firstVisiblePos = minPos;
                    firstVisibleView = (firstVisiblePos != -1) ? staggered.findViewByPosition(firstVisiblePos) : null;
                }

                if (firstVisiblePos == -1 || firstVisibleView == null || firstVisiblePos != 0) {
                } else {
                    int paddingTop = recyclerView.getPaddingTop();
                    int viewTop = firstVisibleView.getTop();
                }
            }
        }

        int currentScrollState = scrollState;

        // Whenever the list view exists, over-scroll ends up switched off, whatever isAtBottom is.
        HwRecyclerView hwRecyclerView = recyclerView;
        if (hwRecyclerView != null) {
            hwRecyclerView.enableOverScroll(false);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Preference value 0 is the list option. It is re-applied here because a configuration
        // change can move the screen across the large-screen check in updateLayoutManager.
        boolean isListOption = AppUtils2.getPrefInt(this, "collectcenter", "show_list_view_option") == 0;
        this.updateLayoutManager(isListOption, false);
        CollectCenterUtils.tryFinishActivity(this);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hostActivity = this;
        setContentView(LayoutIds.activity_collection_list);

        // The view model is scoped to this activity, so get returns the same CollectionViewModel
        // instance for this activity's ViewModelStore.
        ViewModelProvider viewModelProviderWrapper = new ViewModelProvider(this);
        viewModel = viewModelProviderWrapper.get(CollectionViewModel.class);
        toolbarContainer = findViewById(ViewIds.toolbar_container_layout);
        setupWindowInsets(toolbarContainer);
        activityRef = new WeakReference<>(this);
        Context context = activityRef.get();
        if (context != null) {
            toolbar = findViewById(ViewIds.hwtoolbar);
            if (toolbar == null) {
                Logger4.error("CollectionDetailActivity", "mHwToolbar is null");
            } else {
                // The toolbar must be installed as the action bar before getActionBar returns
                // something to set the title and up indicator on.
                setActionBar(toolbar);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.setDisplayShowHomeEnabled(true);
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setTitle(getString(StringIds.collections));
                    actionBar.setHomeAsUpIndicator(DrawableResourceIds.hwappbarpattern_back20);

                    if (toolbar != null) {
                        toolbar.setContentInsetStartWithNavigation(8);
                    }

                    // The content view is inflated with no parent and then added with explicit
                    // MATCH_PARENT by WRAP_CONTENT params and END gravity, so it sits at the
                    // trailing edge of the toolbar.
                    View actionBarView = LayoutInflater.from(context)
                        .inflate(LayoutIds.preview_activity_actionbar_content, null, false);
                    ActionBar.LayoutParams actionBarLpParams =
                        new ActionBar.LayoutParams(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
                    // Only end padding is set, using the toolbar dimension for middle horizontal
                    // spacing.
                    actionBarView.setPadding(
                        0, 0,
                        context.getResources().getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_middle),
                        0);
                    actionBarLpParams.gravity = Gravity.END;
                    ((ViewGroup) toolbar).addView(actionBarView, actionBarLpParams);

                    toolBarContentView = actionBarView.findViewById(ViewIds.toolbar_view_content);
                    HwTextView toolbarTitle = actionBarView.findViewById(ViewIds.preview_toolbar_title);
                    toolbarTitle.setText(getString(StringIds.collections));
                    if (toolBarContentView == null) {
                        Logger4.error("CollectionDetailActivity", "mToolBarContentView is null");
                    } else {
                        // The view with the share_item id is reused as the search button: it gets
                        // the search icon and a listener bound to this activity.
                        HwImageView searchBtn = toolBarContentView.findViewById(ViewIds.share_item);
                        searchBtn.setImageResource(DrawableResourceIds.searchview_ic_public_input_search);
                        searchBtn.setOnClickListener(new SearchClickListener(this));

                        moreView = toolBarContentView.findViewById(ViewIds.more);
                        moreView.setVisibility(View.GONE);
                        if (moreView == null) {
                            Logger4.error("CollectionDetailActivity", "moreView is null");
                        }
                    }
                }
            }
        }

        AppBarLayout appbar = findViewById(ViewIds.appbar);
        // The app bar starts fully expanded, without animation.
        appbar.setExpanded(true, false);
        // A moved app bar changes which rows are visible, so the bottom edge is checked again.
        appbar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (bar, offset) -> updateScrollEdgeState());

        recyclerView = (ShowListRecycleView) findViewById(ViewIds.rcyView);
        // A 2-span grid manager is set before the adapter is attached. updateLayoutManager below
        // then replaces it because it is called with forceCreate set to true.
        gridLayoutManager = new GridLayoutManager(this, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        adapter = new CollectionListAdapter(this, new CollectionItemClickListener(this), 1);
        recyclerView.setAdapter(adapter);
        // Bottom padding is applied through the application context, depending on whether UiUtils
        // says this activity needs it.
        UiUtils.setRecyclerViewBottomPadding(CollectCenterApplication.baseInstance.getApplicationContext(), UiUtils.shouldSetBottomPadding(this), this.recyclerView);

        setupOverScrollToggleByContent(this.recyclerView);

        int prefOption = AppUtils2.getPrefInt(this, "collectcenter", "show_list_view_option");
        boolean isListOption = prefOption == 0;
        // Must come after the adapter is created, because updateLayoutManager calls
        // adapter.setLayoutType. true forces a new grid manager.
        this.updateLayoutManager(isListOption, true);

        recyclerView.addOnScrollListener(new CollectionScrollListener(this));

        HwFloatingActionButton mActionButton = findViewById(ViewIds.create_collection);
        mActionButton.setOnClickListener(new CreateCollectionClickListener(this));
        FabAnimatorItem fabAnimatorItem = new FabAnimatorItem();

        // Holds the two press-animation drawables under the keys the animator item is told to use
        // below.
        HashMap drawableMap = new HashMap(2);

        FabAnimatedDrawable drawable = new FabAnimatedDrawable(this, getDrawable(DrawableResourceIds.hwfab_add_item));
        Drawable downDrawable = getDrawable(DrawableResourceIds.hwfab_add_down_animation);
        drawableMap.put("downAnimation", downDrawable);
        Drawable upDrawable = getDrawable(DrawableResourceIds.hwfab_add_up_animation);
        drawableMap.put("upAnimation", upDrawable);
        // Cubic-bezier control points (0.4, 0) and (0.2, 1) shape the button's press animation.
        fabAnimatorItem.setPathInterpolator(new PathInterpolator(0.4F, 0.0F, 0.2F, 1.0F));
        // These key strings must match the map keys above, since the item is given the map and the
        // keys separately.
        fabAnimatorItem.upAnimationKey = "upAnimation";
        fabAnimatorItem.downAnimationKey = "downAnimation";
        fabAnimatorItem.duration = 150;
        fabAnimatorItem.pressedScale = 0.95F;
        fabAnimatorItem.normalScale = 1.0F;
        fabAnimatorItem.animationDrawables = drawableMap;

        drawable.setFloatingActionButtonAnimatorItem(fabAnimatorItem);
        mActionButton.setImageDrawable(drawable);

        if (viewModel != null) {
            viewModel.observeCollectionSource(this);
        }

        // A second posted check runs after the initial layout, once the adapter and final layout
        // manager are in place.
        recyclerView.post(new ScrollEdgeUpdateTask(this, 0));

        emptyTipLayout = findViewById(ViewIds.content_empty_tip_layout);
        if (emptyTipLayout != null) {
            ViewGroup.LayoutParams layoutParams = emptyTipLayout.getLayoutParams();
            if (layoutParams instanceof CoordinatorLayout.LayoutParams) {
                CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) layoutParams;
                AppBarLayout.ScrollingViewBehavior behavior = new AppBarLayout.ScrollingViewBehavior();
                // ScrollingViewBehavior lays the tip out below the app bar inside the
                // CoordinatorLayout and moves it as the bar collapses or expands.
                lp.setBehavior(behavior);
                emptyTipLayout.setLayoutParams(lp);
            }
        }


        HwTextView txtTile = findViewById(ViewIds.txtTile);
        topRecyclerView = (ShowListRecycleView) findViewById(ViewIds.rcyTopView);
        GridLayoutManager topManager = new GridLayoutManager(this, 2);
        topRecyclerView.setLayoutManager(topManager);
        topRecyclerView.enableOverScroll(false);
        // 12 dp is converted to pixels for the gap between cells in the 2-column top grid.
        topRecyclerView.addItemDecoration(new GridSpacingDecoration(CollectCenterUtils.dpToPixels(12)));
        topAdapter = new CollectionAdapter(this, new CollectionListHelper(this));
        topRecyclerView.setAdapter(topAdapter);
        // true hides the empty tip until the first reset shows whether the list is empty.
        setEmptyTipVisible(true);
        // This registration isn't tied to the activity's lifecycle, so onDestroy must remove
        // updateListener. Without that, the bus would keep a reference to this activity.
        EventBus.get("update_collection_data").observeForever(updateListener);
        if (viewModel != null) {
            viewModel.observeCollections(this, this);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        EventBus eventBus = EventBus.get("update_collection_data");
        eventBus.removeObserver(updateListener);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar's up arrow acts like the back key.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        String tag = getClass().getSimpleName();
        Logger4.info("CollectionDetailActivity", "onStart " + (!TextUtils.isEmpty(tag) ? tag : " no tag!"));
        // Paired with removeListener in onStop, so list updates reach the adapters only while the
        // activity is started.
        viewModel.lock.addListener(listObserver);
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Clears the weak reference to this activity; onStart doesn't set it again.
        activityRef.clear();
        viewModel.lock.removeListener(listObserver);

        // 解除注册监听
        Scheduler config = Schedulers.config;
        // Drops the insert-set listener that onItemsReset registered, so no callback reaches this
        // activity while it is stopped.
        CollectManager2.instance.notifyInsertSetListener = null;
    }
}
