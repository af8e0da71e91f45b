/*
 * Shows a list of addresses in a bottom sheet and finishes its activity when the sheet collapses
 * or hides, when the page stops, or when there is no data. onCreateView reads JSON strings from
 * the arguments. initMainView then sets the title and close button and calls refreshView, which
 * builds the adapter and loads the data, configures the sheet and, on tablets, sets its width. A
 * configuration change runs refreshView again. The close button only collapses the sheet, and the
 * sheet's state listener finishes the activity.
 */
package com.hihonor.collectcenter.magicservice.address;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.export.ScreenAdapterUtils;
import com.hihonor.collectcenter.export.view.SortPreviewRecyclerView;
import com.hihonor.collectcenter.magicservice.bean.AddressBean;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.hwbottomsheet.widget.HwBottomSheet;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppLists;
import unnamed.CommonUtilMethod;
import androidx.lifecycle.viewmodel.CreationExtras;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MiscUtils2;
import unnamed.StringResources2;
import unnamed.ViewIds;

/**
 * 更多地址碎片化页面
 */
public class MoreAddressFragment extends Fragment implements SortPreviewRecyclerView.OnSelectedListChangedCallback {
    private static final String TAG = "MergeSortFragment";
    private static final float BOTTOM_SHEET_WIDTH_PERCENT = 0.8f;
    private static final float BOTTOM_SHEET_WIDTH_PERCENT_LAND = 0.6f;

    private Context mContext;
    private View mRootLayout;
    private HwRecyclerView mRecyclerView;
    private MoreAddressAdapter mSortListAdapter;
    private com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet mBottomSheetMain;
    private HwTextView mSelectedInfo;
    private HwImageView mCancelButton;
    private com.hihonor.uikit.phone.hwbottomsheet.widget.HwBottomSheet mListenedSheet;

    private final View.OnClickListener mOkOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (mBottomSheetMain != null) {
                mBottomSheetMain.setSheetState(HwBottomSheet.SheetState.COLLAPSED);
            }
        }
    };

    /**
     * JSON strings of LocationBean entries from the MORE_ADDRESS_LIST argument; the value is null
     * if that key is absent, which initData treats like an empty list.
     */
    private List<String> mAllData = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.f(TAG, "onCreate");
        mContext = getContext();
    }

    @Override
    public CreationExtras getDefaultViewModelCreationExtras() {
        return CreationExtras.Empty.INSTANCE;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRootLayout = inflater.inflate(LayoutIds.address_sort_layout_main, container, false);
        Bundle data = getArguments();
        if (data != null) {
            mAllData = data.getStringArrayList("MORE_ADDRESS_LIST");
        }
        initMainView();
        return mRootLayout;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger4.f(TAG, "onConfigurationChanged newConfig:" + newConfig);
        // Rebuilds the adapter and resizes the sheet for the new orientation; the listener guard
        // in initBottomSheetMain stops a second listener from being added to the same sheet.
        boolean isLandMode = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        refreshView(isLandMode);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Leaving the foreground ends the page, so it is never resumed from the background.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onSelectedListChanged(int count) {
        // 不需要实现回调
    }

    private void initBottomSheetMain(boolean isLandMode) {
        mBottomSheetMain = mRootLayout.findViewById(ViewIds.bottom_sheet_main);
        if (isLandMode) {
            ScreenAdapterUtils.adaptBottomSheetIsLandMode(requireContext(), mBottomSheetMain);
        } else {
            ScreenAdapterUtils.adaptBottomSheetIsNotLandMode(requireContext(),
                    mBottomSheetMain, mSortListAdapter.getItemCount());
        }
        mBottomSheetMain.setDragViewBlurFlags(getActivity(),
                getActivity().getWindow().getAttributes());
        mBottomSheetMain.setAnimateWhenCreate(true);
        mBottomSheetMain.setAnimateWhenExit(true);
        mBottomSheetMain.setEnableKeyboardListen(false);
        mBottomSheetMain.setIsShrinkToBottom(true);
        // The sheet view is looked up again on every refresh; if it is the object that already has
        // a listener, returning here avoids stacking duplicate listeners.
        if (mListenedSheet == mBottomSheetMain) {
            return;
        }
        mListenedSheet = mBottomSheetMain;
        mBottomSheetMain.addSheetSlideListener(new HwBottomSheet.SheetSlideListener() {
            @Override
            public void onSheetSlide(View view, float offset) {
                Logger4.f(TAG, "onSheetSlide, offset " + offset);
            }

            @Override
            public void onSheetStateChanged(View view,
                HwBottomSheet.SheetState oldState, HwBottomSheet.SheetState newState) {
                // Any collapse or hide, whether by dragging or by the close button, finishes the
                // host activity.
                if (newState == HwBottomSheet.SheetState.COLLAPSED
                    || newState == HwBottomSheet.SheetState.HIDDEN) {
                    requireActivity().finish();
                }
            }
        });
    }

    private void initData() {
        // With no entries there is nothing to show, so the activity is finished instead of showing
        // an empty sheet.
        if (mAllData == null || mAllData.isEmpty()) {
            Logger4.c(TAG, "initData error mAllData is null");
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            List<AddressBean.DataBean.LocationBean> list = new ArrayList<>();
            for (int i = 0; i < mAllData.size(); i++) {
                // Each string is parsed into a LocationBean in list order, and the adapter
                // receives the whole list at once.
                AddressBean.DataBean.LocationBean bean = (AddressBean.DataBean.LocationBean) BeanJsonUtils.jsonToObject(
                        mAllData.get(i), AddressBean.DataBean.LocationBean.class);
                list.add(bean);
            }
            if (mSortListAdapter != null) {
                mSortListAdapter.setList(list);
            }
        }
    }

    private void initLayoutSize(boolean isLandMode) {
        // Only tablets get a set width fraction, 0.6 in landscape and 0.8 in portrait; phones keep
        // the sheet's default width.
        if (!AppLists.isTablet) {
            return;
        }
        if (isLandMode) {
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT_LAND);
        } else {
            mBottomSheetMain.setSheetWidthPercent(BOTTOM_SHEET_WIDTH_PERCENT);
        }
    }

    private void initMainView() {
        mSelectedInfo = mRootLayout.findViewById(ViewIds.title_selected_info);
        mCancelButton = mRootLayout.findViewById(ViewIds.ok_image);
        if (mCancelButton != null) {
            mCancelButton.setOnClickListener(mOkOnClickListener);
        }
        mSelectedInfo.setText(StringResources2.address_check);
        // Orientation is read from the context once at creation; later changes arrive through
        // onConfigurationChanged.
        boolean isLandMode = CommonUtilMethod.isLandscape(requireContext());
        MiscUtils2.logBooleanValue("isLandMode:", TAG, isLandMode);
        refreshView(isLandMode);
    }

    private void initRecyclerView(boolean isLandMode) {
        mRecyclerView = mRootLayout.findViewById(ViewIds.preview_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.enableOverScroll(false);
        mRecyclerView.enablePhysicalFling(false);
        mSortListAdapter = new MoreAddressAdapter(getActivity());
        mRecyclerView.setAdapter(mSortListAdapter);
        initData();
    }

    /**
     * Order matters: portrait sizing in initBottomSheetMain reads the adapter's item count, and
     * initLayoutSize uses the mBottomSheetMain that initBottomSheetMain finds.
     */
    private void refreshView(boolean isLandMode) {
        initRecyclerView(isLandMode);
        initBottomSheetMain(isLandMode);
        initLayoutSize(isLandMode);
    }
}
