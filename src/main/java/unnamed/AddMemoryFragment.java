/*
 * Builds a bottom-sheet picker that lists items, lets the user select some, optionally filters
 * them by search text, and writes the chosen items into one set named by the "set_uuid" intent
 * extra. onCreateView reads the extras, wires the buttons, search view and list, and starts the
 * first load through the activity-scoped ShowListViewModel. Results come back through
 * dataObserver, which is registered in onStart and removed in onStop. queryPending tells
 * onDataLoaded whether to replace the shown list or append a page to it. Ids the view model
 * reports as selected accumulate in selectedItems, which onResume empties and handleAddMemoryInSet
 * stores as mapping rows.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.ItemSetMappingEntity;
import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.collectcenter.view.SafeStaggeredGridLayoutManager;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwsearchview.widget.HwSearchView;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.function.Function;
import java.util.stream.Collectors;
import androidx.lifecycle.ViewModelProvider;

/**
 * 添加记忆页
 */
public class AddMemoryFragment extends Fragment {

    /**
     * Read from the "is_recommend_inset" extra; when true the search view is hidden, the confirm
     * button starts enabled and the flag is passed to the initial loadMemoryItems call.
     */
    public boolean isRecommendInset;
    public CollectionItemListAdapter adapter;
    public ShowListViewModel viewModel;
    public ShowListRecycleView listView;
    /**
     * Column count for the list: 1 in list mode, otherwise the value UiUtils.getUpdateSpanCount
     * gives for the current orientation; it is copied into adapter.spanCount, which sizes the
     * layout manager.
     */
    public int spanCount;
    /**
     * Attached to the list only when still null, so it is added at most once; its enabled flag is
     * true only in the staggered layout.
     */
    public TouchInterceptor touchListener;
    /**
     * Target set id from the "set_uuid" extra; when that extra is empty it stays null and
     * onCreateView skips all view wiring, which leaves the view fields and viewModel null as well.
     */
    public String setUuid;
    /**
     * Context themed with a style looked up by name at runtime; every button icon is drawn from
     * it, and updateConfirmButton can rely on it because the buttons are only assigned after it is
     * set.
     */
    public ContextThemeWrapper themeContext;
    /**
     * Selected item ids in first-seen order with no duplicates, since each add is guarded by
     * contains; entries are never removed one by one, only cleared in onResume.
     */
    public final ArrayList selectedItems = new ArrayList();
    /**
     * Gets list and load callbacks from the view model, but only between onStart and onStop, where
     * it is added to and removed from listenerManager.
     */
    public final ListCallback dataObserver = new ListCallback() {
        @Override
        public void onSecondary(int i) {
            // Does nothing when the list was never built or the fragment is not visible, so no
            // refresh is posted to a list that isn't shown.
            if (!(listView == null || !isVisible())) {
                listView.post(new AdapterRefreshTask(listView, i, 1));
                if (viewModel != null) {
                    updateConfirmButton(!viewModel.selectedKeys.isEmpty());
                    // The cast requires getSelectedItems to return an ArrayList of id strings.
                    ArrayList<String> itemIds = (ArrayList<String>) viewModel.getSelectedItems();
                    for (String itemId : itemIds) {
                        if (!selectedItems.contains(itemId)) {
                            selectedItems.add(itemId);
                        }
                    }
                }
            }
        }

        @Override
        public void onLoadComplete() {
            CollectionItemListAdapter currentAdapter = adapter;
            if (currentAdapter != null) {
                currentAdapter.setLoading(false);
            }
        }

        @Override
        public void onPrimary(int i) {
            if (!(listView == null || !isVisible())) {
                listView.post(new AdapterRefreshTask(listView, i, 0));
                if (viewModel != null) {
                    updateConfirmButton(!viewModel.selectedKeys.isEmpty());
                }
            }
        }

        @Override
        public void onDataLoaded(List list) {
            // The flag is consumed here, so only the first result after a query or after the
            // initial load replaces the list; later pages are appended.
            boolean wasSearch = queryPending;
            queryPending = false;
            if (adapter != null) {
                DispatchRunnable7 layoutCallback = new DispatchRunnable7(AddMemoryFragment.this, 6);
                ListDiffer pageUpdater = adapter.differ;
                if (wasSearch) {
                    pageUpdater.submitList(list, layoutCallback);
                    return;
                }
                if (pageUpdater.currentList.isEmpty()) {
                    pageUpdater.submitList(list, layoutCallback);
                    return;
                }
                ArrayList mergeList = new ArrayList(pageUpdater.currentList);
                mergeList.addAll(list);
                // Collapses duplicates by the key FunctionDispatcher2(9) extracts and lets
                // MergeFunction(3) choose the value kept; LinkedHashMap keeps first-appearance
                // order, so current [A, B] plus page [B, C] gives keys A, B, C with B still in its
                // original position.
                LinkedHashMap countValue = (LinkedHashMap) mergeList.stream().collect(Collectors.toMap(new FunctionDispatcher2(9), Function.identity(), new MergeFunction(3), LinkedHashMap::new));
                list = (List) countValue.values().stream().collect(Collectors.toList());
                pageUpdater.submitList(list, layoutCallback);
            }
        }
    };
    public RelativeLayout confirmButtonArea;
    /**
     * Enables or disables the confirm area and swaps its icon; it does nothing until onCreateView
     * has assigned both views.
     */
    public final void updateConfirmButton(boolean positiveNum) {
        View view = this.confirmButtonArea;
        if (view != null && this.confirmButton != null) {
            view.setEnabled(positiveNum);
            this.confirmButton.setBackground(this.themeContext.getDrawable(positiveNum ? DrawableResourceIds.icon_svg_public_comfirm : DrawableResourceIds.icon_svg_public_comfirm_disable));
        }
    }
    public HwSearchView searchView;
    /**
     * Last text passed to a search, starting empty; the loads themselves take the text straight
     * from the callback argument.
     */
    public String queryText = "";
    /**
     * True from the moment a load is requested until onDataLoaded reads it; it makes that callback
     * replace the list rather than append to it.
     */
    public boolean queryPending = false;
    public final SearchView.OnQueryTextListener queryListener = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextChange(String newText) {
            MessageFormats.logInfoPair("onQueryTextChange: ", newText, "AddMemoryFragment");
            queryText = newText;
            queryPending = true;
            viewModel.loadMemoryItems(getViewLifecycleOwner(), setUuid, newText, false, true);
            return false;
        }

        @Override
        public boolean onQueryTextSubmit(String query) {
            MessageFormats.logInfoPair("onQueryTextSubmit: ", query, "AddMemoryFragment");
            queryText = query;
            queryPending = true;
            viewModel.loadMemoryItems(getViewLifecycleOwner(), setUuid, query, false, true);
            return false;
        }
    };
    public HwButton closeButton;
    public HwButton confirmButton;

    public HwBottomSheet bottomSheet;

    /**
     * Stores the selection. For each selected id it inserts an ItemSetMappingEntity that ties the
     * id to setUuid with confidence 1.0, mapping type 2 and is_remove 0. It then stamps the set
     * through updateRule and queues a SetUpdateRunnable carrying the set id, 7, the selection
     * count and 1. The DAO calls run synchronously on the calling thread. An empty selection
     * writes nothing and only logs an error.
     */
    public static void handleAddMemoryInSet(AddMemoryFragment fragment) {
        ArrayList items = fragment.selectedItems;
        if (items != null && !items.isEmpty()) {
            MessageFormats.logSizeInfo(items, new StringBuilder("handleAddMemoryInSet select size="), "AddMemoryFragment");
            Context applicationContext = CollectCenterApplication.instance.getApplicationContext();
            // Iterates a snapshot copy of the list; with three ids selected, three mapping rows
            // are inserted and size passes 3 to the runnable.
            for (String itemUuid : new ArrayList<String>(items)) {
                ItemSetMappingEntity entity = new ItemSetMappingEntity();
                entity.item_uuid = itemUuid;
                entity.set_uuid = fragment.setUuid;
                entity.match_confidence = 1.0F;
                entity.mapping_type = 2;
                entity.is_remove = 0;
                // Creation time and verification time share one clock reading.
                entity.last_verified_time = entity.create_time = System.currentTimeMillis();
                ((ItemSetMappingDao) AppDatabase.getInstance(applicationContext).itemSetMappingDao()).insert(entity);
            }
            ItemSetDao setDao = (ItemSetDao) AppDatabase.getInstance(applicationContext).itemSetDao();
            String updatedSetUuid = fragment.setUuid;
            long currentTimeMillis = System.currentTimeMillis();
            ((ItemSetDao) setDao).updateRule(currentTimeMillis, updatedSetUuid);
            String notifiedSetUuid = fragment.setUuid;
            int size = items.size();
            TaskExecutor.getInstance().execute(new SetUpdateRunnable(notifiedSetUuid, 7, size, 1));
        } else {
            Logger4.error("AddMemoryFragment", "handleAddMemoryInSet mSelectItemList error");
        }
    }

    /**
     * Merges the view model's selected ids into selectedItems without duplicating any that are
     * already there, the same merge onSecondary performs.
     */
    public static void collectSelectedItems(AddMemoryFragment fragment) {
        for (String itemId : (ArrayList<String>) fragment.viewModel.getSelectedItems()) {
            ArrayList items = fragment.selectedItems;
            if (!items.contains(itemId)) {
                items.add(itemId);
            }
        }
    }

    /**
     * Finishes the host only if it is still attached and not already finishing, so a second call
     * does nothing.
     */
    public static void finishHostActivity(AddMemoryFragment fragment) {
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            CollectCenterUtils.finishSafely(activity, "AddMemoryFragment");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        View view = listView;
        if (view != null && adapter != null) {
            view.post(new DispatchRunnable7(this, 5));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger4.info("AddMemoryFragment", "onCreate");
        super.onCreate(savedInstanceState);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger4.info("AddMemoryFragment", "onCreateView ");
        View root = inflater.inflate(LayoutIds.fragment_add_memory, container, false);

        if (getContext() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            if(intent != null) {
                String uuid = AppUtils3.safeGetStringExtra(intent, "set_uuid");
                isRecommendInset = AppUtils3.safeGetBooleanExtra(intent, "is_recommend_inset", false);
                if (TextUtils.isEmpty(uuid)) {
                    Logger4.error("AddMemoryFragment", "initView: uuid is null");
                } else {
                    // The style is resolved by name at runtime, and getIdentifier returns 0 when
                    // no such resource exists.
                    int identifier =
                            getResources().getIdentifier(
                                    "androidhnext:style/Theme.Magic.Dialog.Alert",
                                    null, null);
                    themeContext = new ContextThemeWrapper(getContext(), identifier);
                    setUuid = uuid;
                    Logger4.info("AddMemoryFragment", "mSetUuid=" + setUuid);
                    if (getActivity() != null && getActivity().getWindow() != null) {
                        bottomSheet = root.findViewById(ViewIds.bottom_sheet_main);
                        // The sheet animates on open and exit, ignores keyboard events and shrinks
                        // toward the bottom; slide events go to SheetSlideListener.
                        bottomSheet.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
                        bottomSheet.setAnimateWhenCreate(true);
                        bottomSheet.setAnimateWhenExit(true);
                        bottomSheet.setEnableKeyboardListen(false);
                        bottomSheet.setIsShrinkToBottom(true);
                        bottomSheet.addSheetSlideListener(new SheetSlideListener(this));
                    } else {
                        Logger4.error("AddMemoryFragment", "init BottomSheet failed, getActivity is null");
                    }

                    closeButton = root.findViewById(ViewIds.close_button);
                    closeButton.setBackground(themeContext.getDrawable(DrawableResourceIds.icon_svg_public_cancel));
                    closeButton.setContentDescription(getString(StringResources2.cancel));

                    confirmButton = root.findViewById(ViewIds.confirm_button);
                    // Confirm starts with the disabled icon, and its area is disabled below, until
                    // a selection or recommend mode enables it.
                    confirmButton.setBackground(
                            themeContext.getDrawable(DrawableResourceIds.icon_svg_public_comfirm_disable));
                    confirmButton.setContentDescription(getString(android.R.string.ok));
                    RelativeLayout closeButtonArea = root.findViewById(ViewIds.close_area);
                    closeButtonArea.setOnClickListener(new CloseClickListener(this));

                    confirmButtonArea = root.findViewById(ViewIds.confirm_button_area);
                    confirmButtonArea.setEnabled(false);
                    confirmButtonArea.setOnClickListener(new ConfirmClickListener(this));

                    searchView = root.findViewById(ViewIds.search_view_content);
                    ArrayList pendingItems = CommonUtilMethod.pendingItems;
                    Locale locale = Locale.getDefault();
                    int direction = TextUtils.getLayoutDirectionFromLocale(locale);
                    // Right-to-left locales get right-to-left search text.
                    if (direction == View.LAYOUT_DIRECTION_RTL) {
                        searchView.setTextDirection(View.TEXT_DIRECTION_RTL);
                    }
                    if (isRecommendInset) {
                        searchView.setVisibility(View.GONE);
                        updateConfirmButton(true);
                    } else {
                        searchView.setOnQueryTextListener(queryListener);
                    }
                    listView = root.findViewById(ViewIds.add_memory_list_view);
                    // Scoped to the activity, so the view model and its selection outlive this
                    // fragment's view and are shared with anything else that requests it from the
                    // same activity.
                    ViewModelProvider wrapper = new ViewModelProvider(requireActivity());
                    viewModel = (ShowListViewModel) wrapper.get(ShowListViewModel.class);
                    viewModel.currentSetUuid = setUuid;
                    CollectPreferenceLogger.logFlag("AddMemoryFragment", new StringBuilder("initView mIsRecommendInset: "), isRecommendInset);
                    // Set before the first load so that its result replaces the empty list instead
                    // of being merged into it.
                    queryPending = true;
                    viewModel.loadMemoryItems(getViewLifecycleOwner(), setUuid, "", isRecommendInset, true);
                    viewModel.enterDeleteMode();

                    adapter = new CollectionItemListAdapter(listView, viewModel, 0, getActivity(), new ItemCheckedListener(this));
                    listView.setAdapter(adapter);
                    adapter.itemAnimationEnabled = false;

                    // A stored "show_list_view_option" of 0 selects the list layout, but large
                    // screens override it and always use the staggered grid.
                    boolean isListOption = AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") == 0;

                    if (listView != null) {
                        if (touchListener == null) {
                            touchListener = new TouchInterceptor();
                            listView.addOnItemTouchListener(touchListener);
                        }
                        // For example, a preference of 0 on a phone gives spanCount 1, the LIST
                        // layout and a disabled touch interceptor; any other value, or a large
                        // screen, gives the orientation-based span count and the STAGGERED layout.
                        if (!isListOption || ScreenUtils.isLargeScreen(getContext())) {
                            boolean isLayoutLandscape =
                                    (getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
                            spanCount = UiUtils.getUpdateSpanCount(getActivity(), isLayoutLandscape);
                            adapter.setLayoutType(LayoutMode.STAGGERED);
                            touchListener.enabled = true;
                        } else {
                            spanCount = 1;
                            adapter.setLayoutType(LayoutMode.LIST);
                            touchListener.enabled = false;
                        }
                        adapter.spanCount = spanCount;

                        // The second argument, 1, is vertical orientation for a staggered grid
                        // layout manager.
                        SafeStaggeredGridLayoutManager manager = new SafeStaggeredGridLayoutManager(adapter.spanCount, 1);
                        listView.setLayoutManager(manager);
                    }

                    // Posted after the adapter and layout manager are set, so the task runs with
                    // both in place.
                    View c = this.listView;
                    if (c != null && this.adapter != null) {
                        c.post(new DispatchRunnable7(this, 5));
                    }

                    listView.addOnScrollListener(new LoadMoreScrollListener(this));
                }
            }
        }

        return root;
    }



    @Override
    public final void onResume() {
        super.onResume();
        // Each resume starts with an empty selectedItems; the view model's own selection is not
        // cleared here, so onSecondary or collectSelectedItems can fill it again.
        selectedItems.clear();
    }

    @Override
    public final void onStart() {
        super.onStart();
        Logger4.info("AddMemoryFragment", "onStart");
        if (viewModel != null) {
            // Pairs with the removal in onStop; both steps are skipped when setup never created
            // the view model.
            viewModel.listenerManager.addListener(dataObserver);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        Logger4.info("AddMemoryFragment", "onStop");
        if (viewModel != null) {
            viewModel.listenerManager.removeListener(dataObserver);
        }
    }
}
