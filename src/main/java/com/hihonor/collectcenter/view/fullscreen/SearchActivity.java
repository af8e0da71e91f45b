/*
 * Runs a full-screen search page. Typed and submitted text is turned into an ordered map of search
 * conditions, and performSearch folds that map into keyword, tag, range and type filters for the
 * shared ShowListViewModel. Empty text shows the condition and history fragment; non-empty text
 * swaps in the result list fragment. Every text change or submit is also pushed into the auth
 * helper's input subject, whose pipeline is built in onCreate and delivers on the main thread.
 * onCreate puts the view model into search mode and onDestroy takes it out again, disposing the
 * pipeline subscription.
 */
package com.hihonor.collectcenter.view.fullscreen;

import android.app.ActionBar;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.window.OnBackInvokedCallback;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.hihonor.aiso.ui.manager.UICardImpl;
import com.hihonor.collectcenter.xframe.ui.activity.BaseMaterialDisplayActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwsearchview.R;
import com.hihonor.uikit.phone.hwsearchview.widget.HwSearchView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

import unnamed.DocTypes;
import unnamed.LayoutIds;
import unnamed.SearchAuthHelper;
import unnamed.BackStackChangeListener;
import unnamed.SearchQuery;
import unnamed.EventNotifier;
import unnamed.CollectCenterUtils;
import unnamed.EventHandler;
import unnamed.DebugLog;
import unnamed.ShowListFragment;
import unnamed.ShowListViewModel;
import unnamed.MapFunction;
import unnamed.SearchResultView;
import unnamed.SearchHistoryHelper;
import unnamed.BrainClient;
import unnamed.CallbackObserver;
import unnamed.BrainClientManager;
import unnamed.MainScheduler;
import unnamed.ViewIds;
import unnamed.ListCallback;
import unnamed.EdPoint;
import unnamed.SearchActivityCallback;
import unnamed.CollectionContract;
import unnamed.MessageFormats;
import unnamed.Observable;
import unnamed.ReportHelper;
import unnamed.ErrorConsumer;
import unnamed.SearchCondition;
import unnamed.Logger4;
import unnamed.ViewClickHandler;
import unnamed.StringResources2;
import unnamed.Action2;
import unnamed.CollectToolBarControl;
import unnamed.DispatchRunnable6;
import unnamed.SmallWindowManager;
import unnamed.FieldElement;
import unnamed.ColorRes;
import unnamed.ErrorHandler2;
import unnamed.RxUtils;
import unnamed.LayoutMode;
import unnamed.ActivityLifecycleListener;
import unnamed.RxSearchFilter;
import unnamed.StaggeredScrollRunnable;
import unnamed.PagePresenter;
import unnamed.CommonUtilMethod;
import androidx.lifecycle.ViewModelProvider;

public class SearchActivity extends BaseMaterialDisplayActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Found by tag in onCreate, or created there as a ShowListFragment; it is swapped into the
     * list container whenever the query text is non-empty.
     */
    public Fragment showListFragment;
    /**
     * Built with the same searchView and searchConditions map as this activity, so both sides read
     * and change the same conditions.
     */
    public PagePresenter conditionFragment;
    public HwSearchView searchView;
    public HwImageView backButton;
    public ActionBar actionBar;
    public View showListContainer;
    public View conditionContainer;
    /**
     * Within this file, key 0 holds the primary condition and key 1 holds a tag split out of the
     * query text. Iteration follows insertion order, which performSearch relies on when later
     * conditions override earlier ones.
     */
    public final LinkedHashMap searchConditions = new LinkedHashMap();
    public String currentQuery = "";
    public ShowListViewModel viewModel;
    public SearchAuthHelper authHelper;
    /**
     * Created in onCreate on the main looper; onQueryTextSubmit sends it what=101 messages
     * carrying the query in a Bundle, so a submit must not arrive before onCreate finishes.
     */
    public EventHandler handler = null;

    /**
     * Registered with viewModel.listenerManager in onCreate and removed in onDestroy, so it only
     * reacts while this activity exists.
     */
    public final ListCallback searchModeListener = new ListCallback() {
        @Override
        public final void onEnterSearchMode() {
            Logger4.debug("SearchActivity", "onEnterSearchMode: ");
            SearchActivity.this.searchView.requestFocusFromTouch();
            // Posting defers the work until the focus request has returned and the view's message
            // queue reaches it.
            SearchActivity.this.searchView.post(new DispatchRunnable6(SearchActivity.this, 8));
        }

        @Override
        public final void onExitSearchMode() {
            Logger4.debug("SearchActivity", "onExitSearchMode: ");
            // Clears the text with submit=false, so onQueryTextSubmit is not invoked by the reset.
            SearchActivity.this.searchView.setQuery("", false);
            HashMap map = new HashMap();
            // Status 0 is the same value posted when a submit interrupts a pending request and
            // when a non-keyword condition is present.
            map.put("status", 0);
            SearchActivity.this.viewModel.resultHolder.setValue(map);
            // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
            InputMethodManager inputMethodManager = (InputMethodManager) SearchActivity.this.searchView.getContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(SearchActivity.this.searchView.getWindowToken(), 0);
            }
        }

        @Override
        public final void onSearchFocusChanged(boolean hasFocus) {
            // Focus changes need no handling here.
        }

        @Override
        public final void onSearchOpened() {
            // The action bar and search view swap visibility: opening shows the search view in
            // place of the bar, and both close paths reverse it.
            if (SearchActivity.this.actionBar != null) {
                SearchActivity.this.actionBar.hide();
            }
            if (SearchActivity.this.searchView != null) {
                // The close paths use INVISIBLE, which keeps the view's layout
                // space.
                SearchActivity.this.searchView.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public final void onSearchClosed() {
            if (SearchActivity.this.actionBar != null) {
                SearchActivity.this.actionBar.show();
            }
            if (SearchActivity.this.searchView != null) {
                // Padding is adjusted while the action bar is being shown again, before the search
                // view is hidden.
                SearchActivity.this.mToolBarControl.adjustSplitActionBarPadding();
                SearchActivity.this.searchView.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public final void onSearchDismissed(String query) {
            if (SearchActivity.this.actionBar != null) {
                SearchActivity.this.actionBar.show();
            }
            if (SearchActivity.this.searchView != null) {
                SearchActivity.this.searchView.setVisibility(View.INVISIBLE);
            }
        }
    };

    public final SearchView.OnQueryTextListener searchQueryListener = new SearchView.OnQueryTextListener() {
        @Override
        public final boolean onQueryTextSubmit(String query) {
            SearchActivity.this.currentQuery = query;
            SearchActivity searchActivity = SearchActivity.this;
            // The condition map is updated first, so history recording and performSearch below
            // both see the new text.
            SearchActivity.updateSearchConditionMap(searchActivity, query);
            // Record the keyword conditions in the search history
            LinkedHashMap conditions = searchActivity.searchConditions;
            // Each keyword-type (type 0) condition is stored in the "main_search_history"
            // preferences with its trimmed keyword as key and condition.toString() as value.
            if (conditions.isEmpty()) {
                DebugLog.warn("SearchHistoryUtil", "recordSearchHistory stop! Invalid context or search string.");
            } else {
                for (Map.Entry entry : (Set<Map.Entry>) conditions.entrySet()) {
                    if (entry.getValue() != null && ((SearchCondition) entry.getValue()).type == 0) {
                        SearchCondition searchCondition = (SearchCondition) entry.getValue();
                        if (searchCondition == null) {
                            DebugLog.warn("SearchHistoryUtil", "recordSearchHistory stop! Invalid context or search string.");
                            continue;
                        }
                        String keyword = searchCondition.keyword.trim();
                        if (TextUtils.isEmpty(keyword)) {
                            DebugLog.warn("SearchHistoryUtil", "recordSearchHistory stop! keyWord is empty.");
                            continue;
                        }
                        SharedPreferences sharedPreferences = searchActivity.getSharedPreferences("main_search_history", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // A keyword already present is written again with the current condition
                        // text, and the size cap below is not applied.
                        if (sharedPreferences.contains(keyword)) {
                            editor.remove(keyword);
                            editor.putString(keyword, searchCondition.toString()).apply();
                            continue;
                        }
                        // With 10 or more stored entries, every entry that loadHistory lists at
                        // position 9 or later is removed before the new one is added. For example,
                        // 12 stored entries lose positions 9–11, leaving 9, and the new keyword
                        // brings the total back to 10.
                        if (sharedPreferences.getAll().size() >= 10) {
                            ArrayList history = SearchHistoryHelper.loadHistory(searchActivity);
                            int size = history.size();
                            for (int index = 9; index < size; index++) {
                                editor.remove(((SearchCondition) history.get(index)).keyword);
                            }
                        }
                        editor.putString(keyword, searchCondition.toString()).apply();
                    }
                }
            }
            // The search runs whether or not anything was recorded in the history.
            SearchActivity.performSearch(searchActivity);
            Logger4.debug("SearchActivity", "onQueryTextSubmit: query.length() is " + query.length() + "isSearching: " + BrainClientManager.getInstance().requestFinish);
            // This extra path runs only for non-empty text while CollectionContract.testMode is
            // set and slot 0 is not a tag, range or type condition.
            if (!TextUtils.isEmpty(query) && CollectionContract.testMode && !SearchActivity.hasSearchCondition(searchActivity)) {
                searchActivity.viewModel.pendingRefresh = true;
                BrainClientManager brainClientManager = BrainClientManager.getInstance();
                // If requestFinish is set, the running request is interrupted, the result holder
                // is reset to status 0, and the query is re-sent to the handler after 50 ms.
                // Otherwise nothing is re-sent.
                if (brainClientManager.requestFinish) {
                    BrainClientManager.getInstance().executeInterrupt();
                    HashMap map = new HashMap();
                    map.put("status", 0);
                    searchActivity.viewModel.resultHolder.setValue(map);
                    Message message = searchActivity.handler.obtainMessage();
                    message.what = 101;
                    Bundle bundle = new Bundle();
                    bundle.putString("query", query);
                    message.setData(bundle);
                    searchActivity.handler.sendMessageDelayed(message, 50L);
                } else {
                    Logger4.debug("SearchActivity", "do nothing");
                }
                SearchAuthHelper searchAuthHelper = searchActivity.authHelper;
                Logger4.debug("RxSearchHelper", "onQueryTextSubmit: ".concat(query));
                // Submits enter the pipeline with source code 2; text changes use 1 (see
                // onQueryTextChange).
                searchAuthHelper.inputSubject.onNext(new SearchQuery(query, 2));
            }
            // Returning false leaves the SearchView's default submit handling in place.
            return false;
        }

        @Override
        public final boolean onQueryTextChange(String query) {
            SearchActivity searchActivity = SearchActivity.this;
            searchActivity.currentQuery = query;
            SearchActivity.updateSearchConditionMap(searchActivity, query);
            // When slot 0 is a tag, range or type condition, the result holder is reset and
            // pendingRefresh is cleared. For non-empty text, the else branch below sets
            // pendingRefresh back to true.
            if (SearchActivity.hasSearchCondition(searchActivity)) {
                HashMap map = new HashMap();
                map.put("status", 0);
                searchActivity.viewModel.resultHolder.setValue(map);
                searchActivity.viewModel.pendingRefresh = false;
            }
            // Empty text brings back the condition view: the list container is hidden, the
            // condition fragment is re-attached and its history reloaded, and DispatchRunnable6
            // work 9 is scheduled 500 ms later.
            if (TextUtils.isEmpty(query)) {
                searchActivity.showListContainer.setVisibility(View.GONE);
                searchActivity.conditionContainer.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = searchActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.replace(ViewIds.fragment_search_condition, searchActivity.conditionFragment, "FRAGMENT_SEARCH_CONDITION_TAG");
                transaction.commit();
                searchActivity.conditionFragment.setupHistory();
                searchActivity.searchView.postDelayed(new DispatchRunnable6(searchActivity, 9), 500L);
            } else {
                searchActivity.viewModel.pendingRefresh = true;
                searchActivity.showListContainer.setVisibility(View.VISIBLE);
                FragmentManager fragmentManager = searchActivity.getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                // If the container is missing, the fragment replace is skipped but the search
                // below still runs.
                if (searchActivity.findViewById(ViewIds.fragment_container_show_list) != null) {
                    transaction.replace(ViewIds.fragment_container_show_list, searchActivity.showListFragment, "FRAGMENT_SEARCH_TAG");
                    transaction.commit();
                } else {
                    Logger4.warn("SearchActivity", "container is null");
                }
                SearchActivity.performSearch(searchActivity);
            }
            // Every text change marks the list as scrolled to top. For a staggered grid, a scroll
            // runnable is posted to the attached RecyclerView.
            Fragment fragment = searchActivity.showListFragment;
            if (fragment instanceof ShowListFragment) {
                ShowListFragment showListFragment = (ShowListFragment) fragment;
                showListFragment.scrolledToTop = true;
                RecyclerView recyclerView = showListFragment.recyclerView;
                if (recyclerView == null || !recyclerView.isAttachedToWindow()) {
                    Logger4.error("ShowListFragment :", "refreshRecyclerViewPos recyclerView state error");
                } else {
                    RecyclerView.LayoutManager layoutManager = showListFragment.recyclerView.getLayoutManager();
                    boolean isStaggered = layoutManager instanceof StaggeredGridLayoutManager;
                    if (isStaggered) {
                        showListFragment.recyclerView.post(new StaggeredScrollRunnable((StaggeredGridLayoutManager) layoutManager, 0));
                    }
                }
            }
            // For non-empty text, status 101 is posted after the search has started. For empty
            // text, the last status posted is the 0 from above, and only when a condition exists.
            if (!TextUtils.isEmpty(query)) {
                HashMap map2 = new HashMap();
                map2.put("status", 101);
                searchActivity.viewModel.resultHolder.setValue(map2);
            }
            SearchAuthHelper searchAuthHelper = searchActivity.authHelper;
            Logger4.debug("RxSearchHelper", "onQueryTextChange: " + query);
            searchAuthHelper.inputSubject.onNext(new SearchQuery(query, 1));
            return false;
        }
    };

    /**
     * Result maps are passed straight into the view model's resultHolder. A timeout posts status 7
     * and sends a report.
     */
    public final SearchResultView brainCallback = new SearchResultView() {
        @Override
        public final void onResult(Map map) {
            Logger4.debug("SearchActivity", "mBrainCallback onResult ");
            SearchActivity.this.viewModel.resultHolder.setValue(map);
        }

        @Override
        public final void onTimeout() {
            Logger4.debug("SearchActivity", "brain request timeout");
            HashMap map = new HashMap();
            map.put("status", 7);
            SearchActivity.this.viewModel.resultHolder.setValue(map);
            ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 42, 102, 0);
        }
    };

    /**
     * The brain client is released and its flags are cleared first. Then back either ends toolbar
     * selection mode, if active, or finishes the activity.
     */
    public final OnBackInvokedCallback backInvokedHandler = new OnBackInvokedCallback() {
        @Override
        public final void onBackInvoked() {
            Logger4.debug("SearchActivity", "onBackInvoked");
            BrainClientManager brainClientManager = BrainClientManager.getInstance();
            Logger4.debug("BrainClientManager", "deInit");
            brainClientManager.requestFinish = false;
            BrainClient client = brainClientManager.brainAgent;
            if (client != null) {
                client.release();
                brainClientManager.brainAgent = null;
            }
            brainClientManager.mRequestBrain = false;
            SearchActivity activity = SearchActivity.this;
            CollectToolBarControl toolBarControl = activity.mToolBarControl;
            if (toolBarControl != null && toolBarControl.isSelectionActive()) {
                activity.mToolBarControl.handleBack();
            } else {
                // This flag is set only on the finishing path, not when back just ends selection
                // mode.
                ActivityLifecycleListener.getInstance().setPopMenuPanelDisplayed(true);
                CollectCenterUtils.finishSafely(activity, "SearchActivity");
            }
        }
    };

    /**
     * Folds the conditions in insertion order. The last type 0 condition sets the keyword, type 1
     * conditions accumulate as tags, and type 2 sets the range from Valid cast to int. For type 3,
     * code 1000 empties the type set, 1001 adds every DocTypes entry, and any other code is added
     * alone. Example: type 3 codes 5, 1000, 7 in that order leave {7}.
     */
    public static void performSearch(SearchActivity searchActivity) {
        HashSet typeFilters = new HashSet();
        ArrayList tags = new ArrayList();
        // Without a range or keyword condition, the search uses range 0 and an empty keyword.
        int rangeValue = 0;
        String keyword = "";
        // Collect keyword, tag, range and type filters from the conditions
        for (SearchCondition searchCondition : (Collection<SearchCondition>) searchActivity.searchConditions.values()) {
            int type = searchCondition.type;
            if (type == 0) {
                keyword = searchCondition.keyword;
            } else if (type == 1) {
                tags.add(searchCondition.keyword);
            } else if (type == 2) {
                rangeValue = (int) searchCondition.Valid;
            } else if (type == 3) {
                int code = searchCondition.keyValueHolder.index;
                if (code == 1000) {
                    typeFilters.clear();
                } else if (code != 1001) {
                    typeFilters.add(code);
                } else {
                    typeFilters.addAll(DocTypes.getDocTypes());
                }
            }
        }
        // List layout is forced before each search. Folder, device and type-set filters come from
        // the view model's current state.
        searchActivity.viewModel.setListType(LayoutMode.LIST);
        ShowListViewModel showListViewModel = searchActivity.viewModel;
        Fragment fragment = searchActivity.showListFragment;
        showListViewModel.searchItems(fragment, keyword, showListViewModel.folderId, true, typeFilters, showListViewModel.filterDevices, tags, rangeValue, showListViewModel.filterTypeSet);
    }

    /**
     * Creates and commits a new condition fragment only when none was restored by tag; otherwise
     * the given transaction is never committed.
     */
    private void initPagePresenter(FragmentTransaction fragmentTransactionOps) {
        if (this.conditionFragment == null) {
            PagePresenter searchConditionFragment = new PagePresenter(this.searchView, this.searchConditions);
            this.conditionFragment = searchConditionFragment;
            fragmentTransactionOps.replace(ViewIds.fragment_search_condition, searchConditionFragment, "FRAGMENT_SEARCH_CONDITION_TAG");
            fragmentTransactionOps.commit();
        }
    }

    /**
     * Cases: an empty map with non-empty text gets a keyword condition in slot 0. If slot 0 is
     * type 0, its keyword is overwritten. Type 1 splits the text on its packageLabel, and any
     * other type splits it on its keyword. A missing slot 0 clears the map. Example: an empty map
     * with "cat" becomes {0: "cat"}, while an empty map with "" hits the clear branch.
     */
    public static void updateSearchConditionMap(SearchActivity searchActivity, String query) {
        LinkedHashMap conditions = searchActivity.searchConditions;
        if (conditions.isEmpty() && !TextUtils.isEmpty(query)) {
            conditions.put(0, new SearchCondition(query));
            return;
        }
        SearchCondition searchCondition = (SearchCondition) conditions.get(0);
        if (searchCondition != null) {
            int type = searchCondition.type;
            if (type == 1) {
                String separator = searchCondition.packageLabel;
                searchActivity.splitSearchCondition(separator, query);
                return;
            } else if (type == 0) {
                searchCondition.keyword = query;
                return;
            } else {
                searchActivity.splitSearchCondition(searchCondition.keyword, query);
                return;
            }
        }
        conditions.clear();
        Logger4.debug("SearchActivity", "updateSearchConditionMap return, searchCondition is null.");
    }

    /**
     * True only when slot 0 holds a type 1, 2 or 3 condition; an empty map, a missing slot 0 or a
     * keyword-only slot 0 all give false.
     */
    public static boolean hasSearchCondition(SearchActivity searchActivity) {
        LinkedHashMap conditions = searchActivity.searchConditions;
        if (!conditions.isEmpty()) {
            SearchCondition searchCondition = (SearchCondition) conditions.get(0);
            if (searchCondition != null) {
                int type = searchCondition.type;
                if (type == 1 || type == 2 || type == 3) {
                    MessageFormats.logInfoInt(type, "hasSearchCondition condition.mType: ", "SearchActivity");
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public final boolean dispatchTouchEvent(MotionEvent motionEvent) {
        // On ACTION_DOWN outside the focused view's global visible rectangle, the soft keyboard is
        // hidden. The event is always passed on to super afterwards.
        if (this.searchView != null && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
            if (this.searchView.getContext() == null) {
                return super.dispatchTouchEvent(motionEvent);
            }
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                Rect rect = new Rect();
                currentFocus.getGlobalVisibleRect(rect);
                if (!rect.contains((int) motionEvent.getRawX(), (int) motionEvent.getRawY())) {
                    InputMethodManager inputMethodManager = (InputMethodManager) this.searchView.getContext().getSystemService("input_method");
                    if (inputMethodManager != null) {
                        inputMethodManager.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(motionEvent);
    }

    /**
     * contains() and split() both treat the separator as literal text, so metacharacters behave
     * the same in the two checks.
     */
    public final void splitSearchCondition(String separator, String query) {
        // Text without the separator wipes all conditions and the search text. Otherwise each
        // non-blank trimmed piece is written to slot 1, so the last one wins. For example,
        // separator "#" with "a # b" leaves slot 1 = "b".
        boolean containsSeparator = query.contains(separator);
        LinkedHashMap conditions = this.searchConditions;
        boolean found = false;
        if (!containsSeparator) {
            conditions.clear();
            this.searchView.setQuery("", false);
            return;
        }
        for (String part : query.split(Pattern.quote(separator))) {
            if (!TextUtils.isEmpty(part.trim())) {
                conditions.put(1, new SearchCondition(part.trim()));
                found = true;
            }
        }
        // No usable piece (for example, text "#", which splits to nothing) removes slot 1, but
        // only when the map holds more than one entry.
        if (!found && conditions.size() > 1) {
            conditions.remove(1);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Logger4.debug("SearchActivity", "onConfigurationChanged start");
        super.onConfigurationChanged(configuration);
        ActivityLifecycleListener.getInstance().setRecordWidth(this);
        if (CollectCenterUtils.isFreeformMode(this)) {
            SmallWindowManager.INSTANCE.openFloatWindow(this, false, null);
            finish();
        }
        setupWindowInsets(null);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Logger4.debug("SearchActivity", "onCreate");
        super.onCreate(bundle);
        // In freeform mode the floating window is opened and finish() is called; the rest of
        // onCreate still runs.
        if (CollectCenterUtils.isFreeformMode(this)) {
            SmallWindowManager.INSTANCE.openFloatWindow(this, false, null);
            finish();
        }
        if (getWindow() != null && getWindow().getAttributes() != null) {
            getWindow().setStatusBarColor(Color.TRANSPARENT);
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            // Content may extend into the cutout area on every edge.
            attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS;
            getWindow().setAttributes(attributes);
        }
        setContentView(LayoutIds.search_activity_layout);
        getWindow().getDecorView().setBackgroundColor(getColor(ColorRes.custom_collect_main_color));
        // The view model is scoped to this activity's ViewModelStore.
        this.viewModel = new ViewModelProvider(this).get(ShowListViewModel.class);
        initToolBar("");
        if (this.mToolBarControl != null) {
            this.mToolBarControl.isNormalMode = false;
        }
        this.actionBar = getActionBar();
        if (this.actionBar != null) {
            this.actionBar.hide();
        }
        this.showListContainer = findViewById(ViewIds.fragment_container_show_list);
        this.conditionContainer = findViewById(ViewIds.fragment_search_condition);
        HwImageView hwImageView = (HwImageView) findViewById(R.id.hwsearchview_back_button);
        this.backButton = hwImageView;
        if (hwImageView != null) {
            hwImageView.setContentDescription(getString(StringResources2.action_bar_up_description));
            this.backButton.setOnClickListener(new ViewClickHandler(this, 1));
        }
        HwSearchView hwSearchView = (HwSearchView) findViewById(ViewIds.search_view_content);
        this.searchView = hwSearchView;
        ArrayList pendingItems = CommonUtilMethod.pendingItems;
        // In a right-to-left locale (View.LAYOUT_DIRECTION_RTL), the search text is given
        // View.TEXT_DIRECTION_RTL.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 1) {
            hwSearchView.setTextDirection(4);
        }
        this.searchView.setOnQueryTextListener(this.searchQueryListener);
        // The page starts in the condition view; the list container appears only once text is
        // entered.
        View view = this.showListContainer;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        View view2 = this.conditionContainer;
        if (view2 != null) {
            view2.setVisibility(View.VISIBLE);
        }
        SearchAuthHelper searchAuthHelper = new SearchAuthHelper(this, this.viewModel);
        this.authHelper = searchAuthHelper;
        // Build the query pipeline and deliver its results on the main thread
        EventNotifier eventNotifier = new EventNotifier(11);
        Observable inputSubject = searchAuthHelper.inputSubject;
        // Each input event passes through these stages in this order before reaching the
        // main-thread consumer.
        // Normalised text, then typed text that is new, then recorded on the helper.
        Observable filteredInput = RxUtils.onAssembly(new MapFunction(inputSubject, eventNotifier, 4));
        Observable mappedInput = RxUtils.onAssembly(new MapFunction(filteredInput, new RxSearchFilter(searchAuthHelper, 1), 8));
        // On error, retry resubscribes up to the helper's retryLimit before the error reaches
        // errorConsumer; observeOn moves delivery to the main thread.
        Observable resultStream = RxUtils.onAssembly(new MapFunction(mappedInput, new RxSearchFilter(searchAuthHelper, 2), 2))
                .retry(searchAuthHelper.retryLimit).observeOn(MainScheduler.mainThread());
        RxSearchFilter resultConsumer = new RxSearchFilter(searchAuthHelper, 5);
        ErrorConsumer errorConsumer = FieldElement.errorConsumer;
        Action2 emptyAction = FieldElement.emptyAction;
        CallbackObserver searchObserver = new CallbackObserver(resultConsumer, errorConsumer, emptyAction);
        resultStream.subscribe(searchObserver);
        // The observer is kept on the helper so onDestroy can dispose it.
        searchAuthHelper.subscription = searchObserver;
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Looking fragments up by tag reuses ones restored by the FragmentManager instead of
        // adding a second copy.
        this.showListFragment = fragmentManager.findFragmentByTag("FRAGMENT_SEARCH_TAG");
        this.conditionFragment = (PagePresenter) fragmentManager.findFragmentByTag("FRAGMENT_SEARCH_CONDITION_TAG");
        initPagePresenter(fragmentManager.beginTransaction());
        if (this.showListFragment == null) {
            ShowListFragment showListFragment = new ShowListFragment(0);
            this.showListFragment = showListFragment;
            // A freshly constructed fragment may not have a RecyclerView yet, hence the null
            // check.
            RecyclerView recyclerView = showListFragment.recyclerView;
            if (recyclerView != null) {
                recyclerView.setItemAnimator(null);
            }
            ((ShowListFragment) this.showListFragment).setCallback(new SearchActivityCallback(this));
            Bundle bundle2 = new Bundle();
            // The current folder's uuid and name are passed as fragment arguments.
            bundle2.putString("folder_uuid", (String) EdPoint.getInstance().folderUuid);
            bundle2.putString("folder_name", (String) EdPoint.getInstance().folderName);
            this.showListFragment.setArguments(bundle2);
        }
        setupWindowInsets(null);
        fragmentManager.addOnBackStackChangedListener(new BackStackChangeListener(this, fragmentManager, 1));
        // The listener is registered before entering search mode, so it receives the notification
        // sent below.
        this.viewModel.listenerManager.addListener(this.searchModeListener);
        ShowListViewModel showListViewModel = this.viewModel;
        // Search mode is entered only if it is not already active, so listeners are notified once.
        if (!showListViewModel.searchMode) {
            showListViewModel.searchMode = true;
            Logger4.debug("ShowListViewModel : ", "enterSearchMode");
            showListViewModel.listenerManager.notifyListeners(new ErrorHandler2(3));
        }
        ReportHelper.reportUserElementActionWithFrom(new ArrayList(), 11, 0, ReportHelper.getWindowType(this));
        // Starting with requestFinish false means a submit takes the "do nothing" branch until
        // something sets the flag.
        BrainClientManager.getInstance().requestFinish = false;
        this.handler = new EventHandler(this, Looper.getMainLooper(), 12);
        // The back callback registered here is unregistered in onDestroy.
        FieldElement.registerActivityBackCallback(this, this.backInvokedHandler, 0);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ShowListViewModel showListViewModel = this.viewModel;
        Fragment fragment = this.showListFragment;
        // Leaves search mode once. If a keyword had been applied, the search is re-run with an
        // empty keyword, range 0 and the view model's stored filters before listeners are
        // notified.
        if (showListViewModel.searchMode) {
            Logger4.debug("ShowListViewModel : ", "onExitSearchMode");
            showListViewModel.searchMode = false;
            if (!showListViewModel.searchKeyword.isEmpty()) {
                showListViewModel.searchItems(fragment, "", showListViewModel.folderId, true, showListViewModel.filterTypes, showListViewModel.filterDevices, showListViewModel.filterPackages, 0, showListViewModel.filterTypeSet);
            }
            showListViewModel.listenerManager.notifyListeners(new ErrorHandler2(1));
        }
        this.viewModel.listenerManager.removeListener(this.searchModeListener);
        View view = this.backButton;
        if (view != null) {
            view.setOnClickListener(null);
            this.backButton = null;
        }
        FieldElement.unregisterActivityBackCallback(this, this.backInvokedHandler);
        BrainClientManager.getInstance().requestFinish = false;
        SearchAuthHelper searchAuthHelper = this.authHelper;
        CallbackObserver searchObserver = searchAuthHelper.subscription;
        // Disposing stops the pipeline from delivering to this destroyed activity.
        if (searchObserver != null && !searchObserver.isDisposed()) {
            searchAuthHelper.subscription.dispose();
        }
        // uiCard is static, so it is released and cleared here and not tied to this instance.
        UICardImpl uiCard = SearchAuthHelper.uiCard;
        if (uiCard != null) {
            uiCard.release();
            SearchAuthHelper.uiCard = null;
        }
    }
}
