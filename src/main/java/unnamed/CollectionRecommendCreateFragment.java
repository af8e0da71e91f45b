/*
 * Shows recommended collections in a RecyclerView inside a bottom sheet, next to a row for
 * creating a new collection. onCreateView inflates the layout. onViewCreated then fetches the
 * activity-scoped CollectionViewModel, binds the adapter, applies the list or grid layout stored
 * under the "show_list_view_option" preference and sets up the sheet. onStart registers listener
 * through viewModel.lock and onStop removes it, so list updates reach the adapter only while the
 * fragment is started. A configuration change reapplies both the sheet sizing and the layout from
 * the same preference, where a stored 0 means list mode.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;

import com.hihonor.collectcenter.xframe.ui.view.ShowListRecycleView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;
import androidx.lifecycle.ViewModelProvider;

public class CollectionRecommendCreateFragment extends androidx.fragment.app.Fragment {
    public View rootView;
    public ShowListRecycleView recyclerView;
    public GridLayoutManager layoutManager;
    public CollectionListAdapter adapter;
    public Context context;
    public CollectionViewModel viewModel;
    public HwBottomSheet bottomSheet;
    private HwBottomSheet slideListenerSheet;
    public RelativeLayout createLayout;
    public LinearLayout inputLayout;
    public View maskLayer;
    public int spanCount;
    public SpacingItemDecoration itemDecoration;
    /**
     * Registered in onStart and removed in onStop. onItemsChanged passes each new list to
     * adapter.submitList. notifyChanged stores 0 in the preference, relayouts and rebinds every
     * item, then reports the window change.
     */
    public final ListChangeCallback listener = new ListChangeCallback() {
        @Override
        public void onItemsChanged(List list) {
            adapter.submitList(list);
        }

        @Override
        public void notifyChanged() {
            // Before onViewCreated has created the adapter nothing is stored, laid out or
            // reported.
            if (adapter != null) {
                AppUtils2.putPrefInt(getContext(), "collectcenter", "show_list_view_option", 0);
                // false keeps the current layout manager and only changes its span count, so the
                // list keeps its manager instance.
                updateLayout(true, false);
                adapter.notifyDataSetChanged();
                ReportHelper.reportWindowChange(21, ReportHelper.getWindowType(getActivity()), 0);
            }
        }
    };

    public CollectionRecommendCreateFragment() {
        new Object() {};
    }

    @Override // androidx.fragment.app.Fragment
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        updateBottomSheet(CommonUtilMethod.isLandscape(getContext()));
        bottomSheet.notifyConfigurationChanged(configuration);
        updateLayout(AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") == 0, false);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Taken once here and reused by the adapter and by the tablet or fold check in
        // updateBottomSheet.
        this.context = getContext();
    }

    @Override // androidx.fragment.app.Fragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        this.rootView = layoutInflater.inflate(LayoutIds.fragment_collection_recommend_create, viewGroup, false);
        HwTextView hwTextView = (HwTextView) this.rootView.findViewById(ViewIds.tv_intell_subtitle);
        hwTextView.setText("新增的关联内容自动纳入此合集");
        return this.rootView;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        Logger4.logInfo("CollectionRecommendCreateFragment", "onStart");
        super.onStart();
        StringBuilder sb = new StringBuilder();
        sb.append("onStart ");
        String tag = getTag();
        // A null or empty tag is replaced by " no tag!" so the log line always carries some tag
        // text.
        if (TextUtils.isEmpty(tag)) {
            tag = " no tag!";
        }
        LogHelper.logWithSuffix(tag, "CollectionRecommendCreateFragment", sb);
        // viewModel is assigned in onViewCreated, which the fragment lifecycle runs before
        // onStart. Each add here is matched by the remove in onStop, so stop/start cycles do not
        // stack copies of the listener.
        this.viewModel.lock.addListener(this.listener);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStop() {
        Logger4.logInfo("CollectionRecommendCreateFragment", "onStop");
        super.onStop();
        this.viewModel.lock.removeListener(this.listener);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(View view, Bundle bundle) {
        // Scoped to the activity, so fragments of the same activity get the same
        // CollectionViewModel instance. requireActivity throws if the fragment is not attached.
        this.viewModel = new ViewModelProvider(requireActivity()).get(CollectionViewModel.class);
        this.recyclerView = (ShowListRecycleView) this.rootView.findViewById(ViewIds.rv_recommend_collection);
        this.layoutManager = new GridLayoutManager(getContext(), 2);
        this.recyclerView.setLayoutManager(this.layoutManager);
        this.adapter = new CollectionListAdapter(this.context, new RecommendItemListener(this), 1);
        this.recyclerView.setAdapter(this.adapter);
        // Passing true swaps in a new GridLayoutManager with the computed span count instead of
        // resizing the one set just above.
        updateLayout(AppUtils2.getPrefInt(getContext(), "collectcenter", "show_list_view_option") == 0, true);
        getViewLifecycleOwner();
        this.createLayout = (RelativeLayout) this.rootView.findViewById(ViewIds.rl_create_collection);
        this.inputLayout = (LinearLayout) this.rootView.findViewById(ViewIds.create_set_input);
        this.maskLayer = this.rootView.findViewById(ViewIds.input_name_mast_layer);
        // The input row takes no space until it is shown.
        this.inputLayout.setVisibility(View.GONE);
        this.createLayout.setOnClickListener(new OnClickDispatcher(this, 6));
        // The same call onConfigurationChanged repeats, here with the orientation at view
        // creation.
        updateBottomSheet(CommonUtilMethod.isLandscape(getContext()));
    }

    /**
     * isListOption asks for list mode and recreateLayoutManager asks for a fresh layout manager. This does nothing before the
     * RecyclerView is bound. Spacing is the 20dp resource for the grid and the 8dp resource for
     * the list.
     */
    public final void updateLayout(boolean isListOption, boolean recreateLayoutManager) {
        if (this.recyclerView == null) {
            return;
        }
        getResources().getDimensionPixelSize(DimenIds.custom_dp_8);
        int dimensionPixelSize;
        // This branch is taken whenever list mode is off or the screen is large, so a stored list
        // choice still shows a grid on a large screen. With isListOption true on a large screen
        // you get the computed span count and STAGGERED. On a smaller screen you get one column
        // and LIST.
        if (!isListOption || ScreenUtils.isLargeScreen(getContext())) {
            // The landscape flag passed on is false whenever getActivity() returns null.
            this.spanCount = UiUtils.getUpdateSpanCount(getActivity(), getActivity() != null && getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE);
            this.adapter.setLayoutType(LayoutMode.STAGGERED);
            dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.custom_dp_20);
        } else {
            this.spanCount = 1;
            this.adapter.setLayoutType(LayoutMode.LIST);
            dimensionPixelSize = getResources().getDimensionPixelSize(DimenIds.custom_dp_8);
        }
        SpacingItemDecoration spacingItemDecoration = this.itemDecoration;
        // The decoration is added once and afterwards updated in place, because adding a new one
        // on every call would stack the item offsets. invalidateItemDecorations makes the
        // RecyclerView recompute the offsets with the new spacing.
        if (spacingItemDecoration == null) {
            this.itemDecoration = new SpacingItemDecoration();
            this.itemDecoration.spacing = dimensionPixelSize;
            this.recyclerView.addItemDecoration(this.itemDecoration);
        } else {
            spacingItemDecoration.spacing = dimensionPixelSize;
            this.recyclerView.invalidateItemDecorations();
        }
        if (recreateLayoutManager) {
            this.layoutManager = new GridLayoutManager(getContext(), this.spanCount);
        } else if (this.layoutManager != null) {
            this.layoutManager.setSpanCount(this.spanCount);
        }
        this.recyclerView.setLayoutManager(this.layoutManager);
        // Clearing the recycled pool stops view holders built for the previous layout type from
        // being reused under the new one. The range change then rebinds every current item.
        this.recyclerView.getRecycledViewPool().clear();
        CollectionListAdapter collectionListAdapter = this.adapter;
        collectionListAdapter.notifyItemRangeChanged(0, collectionListAdapter.getItemCount());
    }

    /**
     * z is the landscape flag. The sheet is looked up again on each call. slideListenerSheet
     * remembers which sheet instance already received a BottomSheetSlideListener, so repeated
     * calls such as those from configuration changes add it only once per instance.
     */
    public final void updateBottomSheet(boolean z) {
        this.bottomSheet = (HwBottomSheet) this.rootView.findViewById(ViewIds.bottom_sheet_main);
        // Blur flags need the activity's window attributes. Without an activity or window the
        // sheet setup is skipped and an error is logged, but the sizing below still runs.
        if (!(getActivity() == null || getActivity().getWindow() == null)) {
            this.bottomSheet.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
            this.bottomSheet.setAnimateWhenCreate(true);
            this.bottomSheet.setAnimateWhenExit(false);
            this.bottomSheet.setEnableKeyboardListen(false);
            this.bottomSheet.setIsShrinkToBottom(true);
            if (this.slideListenerSheet != this.bottomSheet) {
                this.slideListenerSheet = this.bottomSheet;
                this.bottomSheet.addSheetSlideListener(new BottomSheetSlideListener(this));
            }
        } else {
            Logger4.logError("CollectionRecommendCreateFragment", "init BottomSheet failed, getActivity is null");
        }
        // Sizing applies only to tablets and foldables; on other devices the sheet keeps its
        // current width and state. In landscape the sheet is expanded at 60% width with a height
        // gap of 45% of display height, e.g. 0.45 × 2000 px = 900 px, and the method returns. In
        // portrait it is anchored at full width.
        if (AppLists.isTablet || CommonUtilMethod.isFoldDisplay(this.context)) {
            if (z) {
                this.bottomSheet.setSheetWidthPercent(0.6f);
                this.bottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.EXPANDED);
                this.bottomSheet.setHeightGap((int) (((float) getResources().getDisplayMetrics().heightPixels) * 0.45f));
                return;
            }
            this.bottomSheet.setSheetState(com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet.SheetState.ANCHORED);
            this.bottomSheet.setSheetWidthPercent(1.0f);
        }
    }
}
