/*
 * Shows a bottom sheet where the user picks the items queued for a merged export, then passes the
 * selection to FileMergeManager and closes the host activity. onCreateView calls initMainView,
 * which wires the OK button and the select-all box and then calls refreshView to build the list
 * and the sheet for the current orientation; onConfigurationChanged calls refreshView again. The
 * list is first filled from the manager's export list, and a background task then replaces it with
 * database records looked up by uuid. Selection changes come back through onSelectedListChanged,
 * which updates the OK button, the select-all box and the selection caption. Leaving the screen
 * finishes the activity unless OK has been pressed.
 */
package com.hihonor.collectcenter.export.view;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.export.ScreenAdapterUtils;
import com.hihonor.collectcenter.export.manager.FileMergeManager;
import com.hihonor.uikit.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwbutton.widget.HwButton;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultHandler;
import unnamed.AppLists;
import unnamed.CommonUtilMethod;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.DimenIds;
import unnamed.ExportData;
import unnamed.IntentInputContract;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultCallback;
import unnamed.StringResources2;
import unnamed.TaskExecutor;
import unnamed.ViewIds;
import unnamed.WorkSpaceItemDaoImpl;

public class MergeSortFragment extends Fragment
        implements SortPreviewRecyclerView.OnSelectedListChangedCallback {
    private static final String TAG = "MergeSortFragment";

    private static final String ACTION_KNOCK_DOWN = "com.qeexo.syswideactions.KNOCK_DOWN";
    private static final float BOTTOM_SHEET_WIDTH_PERCENT = 0.8f;
    private static final float BOTTOM_SHEET_WIDTH_PERCENT_LAND = 0.6f;
    private static final int DIALOG_ITEM_HEIGHT = 48;
    private static final String HONOR_NAVIGATIONBAR_STATUSCHANGE = "com.hihonor.navigationbar.statuschange";
    private HwBottomSheet mBottomSheetMain;
    private ActivityResultLauncher mLauncher;
    private SortPreviewRecyclerView mRecyclerView;
    private View mRootLayout;
    private HwButton mOkBtn;
    private HwCheckBox mSelectAllBox;
    private SortListAdapter mSortListAdapter;
    private Context mContext;
    private MergeSortItemDecoration mMergeSortItemDecoration;
    /**
     * Set only by the OK handler; once it is true, onStop skips its own finish and the delayed
     * finish posted by that handler closes the activity.
     */
    private boolean mIsSaving = false;
    private HwTextView mSelectedInfo;
    /**
     * The selection, export type and merge flag are read before clearMergeInfo, so
     * handleMergeItemClick gets the values that existed before the manager's merge info was
     * cleared.
     */
    private final View.OnClickListener mOkOnClickListener = v -> {
        mIsSaving = true;
        List<ExportData> list = FileMergeManager.getInstance().getSelectedExportData();
        int exportType = FileMergeManager.getInstance().getExportType();
        boolean isPdfboxMerge = FileMergeManager.getInstance().getIsPdfboxMerge();
        FileMergeManager.getInstance().clearMergeInfo();
        FileMergeManager.getInstance()
                .handleMergeItemClick(mContext,list, exportType, isPdfboxMerge);
        // The finish is posted to the main looper with a 50 ms delay instead of being called
        // directly, so it runs after handleMergeItemClick has returned.
        new Handler(Looper.getMainLooper()).postDelayed(() -> requireActivity().finish(), 50);

    };

    /**
     * Runs on TaskExecutor. It collects the uuids of the export list in order, loads the matching
     * workspace items and gives them to the adapter. A null or empty export list returns early,
     * which leaves the adapter holding the list that initRecyclerView set.
     */
    private void initData() {
        TaskExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                List<ExportData> exportData =  FileMergeManager.getInstance().getExportList();
                if (exportData == null || exportData.isEmpty()) {
                    return;
                }
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < exportData.size(); i++) {
                    ids.add(exportData.get(i).uuid);
                }
                // getDao13 is cast to WorkSpaceItemDaoImpl to reach findItemsByUuids; the field is
                // read when the task runs, so after a rotation the adapter that refreshView
                // created most recently receives the data.
                ArrayList list = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(mContext).getDao13())
                        .findItemsByUuids(ids);
                if(mSortListAdapter != null) {
                    mSortListAdapter.setData(list);
                }
            }
        });

    }

    /**
     * Tapping a row toggles its selection through the recycler view, which owns the selected set.
     * notifyDataSetChanged then redraws every row so the new state is shown.
     */
    private final HwRecyclerView.OnItemClickListener mItemClickListener = new HwRecyclerView.OnItemClickListener() {
        @Override
        public boolean onItemClick(View view, int position, long id) {
            if (view instanceof SortItemView) {
                SortItemView itemView = (SortItemView) view;
                if (itemView.isSelected()) {
                    mRecyclerView.removeSelectedItemView((SortItemView) view);
                } else {
                    mRecyclerView.addSelectedItemView((SortItemView) view);
                }

                mSortListAdapter.notifyDataSetChanged();
            }
            return false;
        }
    };

    private final ActivityResultCallback mActivityResultCallback = new ActivityResultHandler(26);

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.d(TAG, "onConfigurationChanged newConfig:" + newConfig);
        // Any orientation other than landscape is handled as portrait; refreshView rebuilds the
        // list adapter and resizes the sheet.
        boolean isLandMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        refreshView(isLandMode);
    }

    /**
     * Builds the caption from the export type and the counts. For example, type 1 with 3 of 5
     * items selected gives the export_to text formatted with "PDF" followed by " (3/5)". Types
     * with no case, such as 3, log an error and leave the caption unchanged.
     */
    private void updateSelectInfo() {
        int selectedSize = mRecyclerView.getSelectedSize();
        int totalSize = mSortListAdapter.getItemCount();
        int exportType = FileMergeManager.getInstance().getExportType();
        String exportText = "";
        switch (exportType) {
            case 1:
                exportText = getString(StringResources2.export_to, "PDF");
                break;
            case 2:
                exportText = getString(StringResources2.export_to, "DOC");
                break;
            case 4:
                exportText = getString(StringResources2.export_to, "TXT");
                break;
            case 5:
                exportText = getString(StringResources2.export_to_image);
                break;
            default:
                Logger4.e(TAG, "update Select Info error, exportType is unknown");
                break;
        }
        if (TextUtils.isEmpty(exportText)) {
            return;
        }

        String selectCount = exportText + " (" + selectedSize + "/" + totalSize + ")";
        mSelectedInfo.setText(selectCount);
    }

    private final View.OnClickListener mSelectAllListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // There is no deselect branch: the click calls selectAll whatever the box's
                // checked state is.
                mRecyclerView.selectAll();
                updateSelectInfo();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.d(TAG, "onCreate");
        // registerForActivityResult has to run before the fragment is created, which is why it is
        // called in onCreate and not later.
        mLauncher = registerForActivityResult(new IntentInputContract(), mActivityResultCallback);
        mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mRootLayout = inflater.inflate(LayoutIds.merge_sort_layout_main, container, false);
        initMainView();
        return mRootLayout;
    }

    @Override
    public void onSelectedListChanged(int selectedListSize) {
        if(mOkBtn != null) {
            // OK is enabled only when at least one item is selected.
            mOkBtn.setEnabled(selectedListSize > 0);
        }
        if(mSelectAllBox != null) {
            // The box is checked when every item is selected; with 0 items and 0 selected it is
            // also checked.
            mSelectAllBox.setChecked(selectedListSize == mSortListAdapter.getItemCount());
        }
        updateSelectInfo();
    }

    private void initMainView() {
        mSelectedInfo = mRootLayout.findViewById(ViewIds.title_selected_info);
        mOkBtn = mRootLayout.findViewById(ViewIds.ok_buttom);
        if(mOkBtn != null) {
            mOkBtn.setText(android.R.string.ok);
            mOkBtn.setOnClickListener(mOkOnClickListener);
        }
        mSelectAllBox = mRootLayout.findViewById(ViewIds.select_all);
        mSelectAllBox.setOnClickListener(mSelectAllListener);
        boolean isLandMode = CommonUtilMethod.isLandscape(requireContext());
        MiscUtils2.logBooleanValue("isLandMode:", TAG, isLandMode);
        // refreshView has to run before the next line because it assigns mRecyclerView; the screen
        // opens with every item selected.
        refreshView(isLandMode);
        mRecyclerView.selectAll();
        updateSelectInfo();
    }

    private void refreshView(boolean isLandMode) {
        // The order matters: in portrait the sheet is sized from the adapter's item count, so the
        // adapter has to exist first, and initLayoutSize needs the mBottomSheetMain that
        // initBottomSheetMain assigns.
        initRecyclerView(isLandMode);
        initBottomSheetMain(isLandMode);
        initLayoutSize(isLandMode);
    }

    private void initBottomSheetMain(boolean isLandMode) {
        mBottomSheetMain = mRootLayout.findViewById(ViewIds.bottom_sheet_main);
        if (isLandMode) {
            ScreenAdapterUtils.adaptBottomSheetIsLandMode(requireContext(), mBottomSheetMain);
        } else {
            ScreenAdapterUtils.adaptBottomSheetIsNotLandMode(requireContext(), mBottomSheetMain, mSortListAdapter.getItemCount());
        }
        mBottomSheetMain.setDragViewBlurFlags(getActivity(), getActivity().getWindow().getAttributes());
        mBottomSheetMain.setAnimateWhenCreate(true);
        mBottomSheetMain.setAnimateWhenExit(true);
        mBottomSheetMain.setEnableKeyboardListen(false);
        mBottomSheetMain.setIsShrinkToBottom(true);
        mBottomSheetMain.addSheetSlideListener(
                new HwBottomSheet.SheetSlideListener() {
                    @Override
                    public void onSheetSlide(View panel, float slideOffset) {
                        Logger4.d(TAG, "onSheetSlide, offset " + slideOffset);
                    }

                    @Override
                    public void onSheetStateChanged(View panel,
                                                    HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
                        // Dragging the sheet down until it collapses or hides closes the whole
                        // screen.
                        if (newState == HwBottomSheet.SheetState.COLLAPSED
                                || newState == HwBottomSheet.SheetState.HIDDEN) {
                            requireActivity().finish();
                        }
                    }
                });
    }

    private void initLayoutSize(boolean isLandMode) {
        // Only tablets get a fixed width fraction, 0.6 of the width in landscape and 0.8 in
        // portrait; phones keep the sheet's own width.
        if (!AppLists.isTablet) {
            return;
        }
        if (isLandMode) {
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT_LAND);
        } else {
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT);
        }
    }

    private void initRecyclerView(boolean isLand) {
        mRecyclerView = mRootLayout.findViewById(ViewIds.preview_list);
        LinearLayoutManager gridLayoutManager = ScreenAdapterUtils.getAdapterGrid(requireContext(), isLand);
        // getAdapterGrid picks the layout manager for the orientation, and the scroll direction is
        // always set to vertical.
        gridLayoutManager.setOrientation(HwRecyclerView.VERTICAL);
        // 设置RecyclerView列表的展示方式，包括设置展示的列数
        mRecyclerView.setLayoutManager(gridLayoutManager);
        // refreshView finds the same view again after a rotation, so adding the decoration a
        // second time would stack another set of offsets on every item.
        if (mMergeSortItemDecoration == null) {
            int horizontalSpacing =
                    (int) requireContext().getResources().getDimension(DimenIds.custom_dp_4);
            int verticalSpacing = horizontalSpacing;
            // Both spacings come from the same 4dp dimension, so the fact that the constructor
            // takes row spacing first has no effect here.
            mMergeSortItemDecoration = new MergeSortItemDecoration(horizontalSpacing, verticalSpacing);
            mRecyclerView.addItemDecoration(mMergeSortItemDecoration);
        }
        mRecyclerView.enableOverScroll(false);
        mRecyclerView.enablePhysicalFling(false);
        // A new adapter is made on every refresh and seeded with the export list so rows show at
        // once; initData replaces them later.
        mSortListAdapter = new SortListAdapter(getActivity(), mRecyclerView);
        mSortListAdapter.setList(FileMergeManager.getInstance().getExportList());
        mRecyclerView.setAdapter(mSortListAdapter);
        initData();
        // The manager keeps this recycler view so it can read the selection from it.
        FileMergeManager.getInstance().setSortRecycleView(mRecyclerView);
        mRecyclerView.setOnItemClickListener(mItemClickListener);
        // Selection changes are reported to onSelectedListChanged on this fragment.
        mRecyclerView.setSelectedUuidListChangedCallback(this);
    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onStop() {
        super.onStop();
        // If the user leaves without pressing OK, for example by going to the home screen, the
        // activity is finished instead of being left in the background.
        if (!mIsSaving) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    @NonNull
    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        // Gives view model factories the empty extras in place of the Fragment defaults, so no
        // entries are provided through them.
        return CreationExtras.Empty.INSTANCE;
    }

    public static void handleActivityResult(ActivityResult activityResult) {
    }
}
