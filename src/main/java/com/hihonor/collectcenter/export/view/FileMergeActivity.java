/*
 * Shows a dialog of merge formats for the export data passed in the intent extra exportData, then
 * starts the merge flow for the chosen one. onCreate reads the data, and initData builds
 * mExportDocList from the supported document types and from whether a particular office package is
 * installed. initView shows that list through ExportDocRecyclerAdapter. Picking an entry stores
 * the data, type and HTML flag in the FileMergeManager singleton and opens MergeSortActivity.
 * Every path that ends the dialog goes through dismissDialog, which finishes this activity.
 */
package com.hihonor.collectcenter.export.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.ExportDocRecyclerAdapter;
import com.hihonor.collectcenter.export.ExportItemBean;
import com.hihonor.collectcenter.export.ExportType;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.manager.FileMergeManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import unnamed.ActivityLifecycleListener;
import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.StringResources2;

/**
 * FileMergeActivity
 */
public class FileMergeActivity extends BaseActivity {
    private static final String TAG = "FileMergeActivity";
    private List<ExportItemBean> mExportDocList = new ArrayList<>();
    private Activity mContext;
    private int mExportType;
    private List<ExportData> mExportData;
    private AlertDialog mDialog;

    private AdapterView.OnItemClickListener mItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (parent == null || view == null) {
                Logger4.error(TAG, "ItemClickListener error, view is null");
                dismissDialog();
                return;
            }
            // The position indexes mExportDocList directly because the same list backs the
            // dialog's adapter.
            ExportItemBean valueBean = mExportDocList.get(position);
            mExportType = valueBean.getDocType();
            boolean isHtml = valueBean.getIsHtml();
            Log.i(TAG, "mExportType : " + mExportType);
            // The MergeSortActivity intent carries no extras, so the chosen type and data reach it
            // only through this singleton, which must be filled before the start.
            FileMergeManager.getInstance().initMergeInfo(mExportData, mExportType, isHtml);
            Intent intentToMergeSortActivity = new Intent(mContext, MergeSortActivity.class);
            ActivityLifecycleListener.getInstance().disableAppSwitch();
            CollectCenterUtils.startActivityInWindowMode(mContext, intentToMergeSortActivity);
            dismissDialog();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        Serializable getExportData = AppUtils3.safeGetSerializableExtra(intent, "exportData");
        // The instanceof check only confirms a List; the element types are not checked, so the
        // cast is unchecked.
        if (getExportData instanceof List) {
            mExportData = (List<ExportData>) getExportData;
        }
        if (mExportData == null) {
            Logger4.warn(TAG, "onCreate mExportData is null.");
            return;
        }
        initData();
        initView();
    }

    private void initData() {
        Set<String> exportTypeList = ExportUtils.getSupportDocType(this, mExportData);
        boolean isHnOfficeExit = ExportUtils.isPackageExist(this, "com.hihonor.hnoffice");

        // At most one PDF entry is added: a native one when the office package exists and pdf is
        // supported, otherwise an HTML-based one when html is supported. For example, with no
        // office package and types {html, img}, the list holds the HTML PDF entry, then the long
        // image entry.
        boolean showPdf = false;
        if (isHnOfficeExit && exportTypeList.contains("word")) {
            mExportDocList.add(new ExportItemBean(
                    2, 0, getString(StringResources2.merge_export_to_file, "DOC"), false));
        }

        if (isHnOfficeExit && exportTypeList.contains("pdf")) {
            mExportDocList.add(new ExportItemBean(
                    1, 0, getString(StringResources2.merge_export_to_file, "PDF"), false));
            showPdf = true;
        }

        if (exportTypeList.contains("html") && !showPdf) {
            mExportDocList.add(new ExportItemBean(
                    1, 0, getString(StringResources2.merge_export_to_file, "PDF"), true));
        }

        if (isHnOfficeExit && exportTypeList.contains("txt")) {
            mExportDocList.add(new ExportItemBean(
                    4, 0, getString(StringResources2.merge_export_to_file, "TXT"), false));
        }

        if (exportTypeList.contains("img")) {
            mExportDocList.add(new ExportItemBean(
                    5, 0, getString(StringResources2.merge_export_to_long_img), false));
        }
    }

    private void initView() {
        // With no supported format, the activity finishes at once without showing a dialog.
        if (mExportDocList.size() == 0) {
            dismissDialog();
            return;
        }
        ExportDocRecyclerAdapter exportDocAdapter =
                new ExportDocRecyclerAdapter(this, mExportDocList, ExportType.FILE, mExportData);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The adapter gets a null click listener here. Clicks are instead handled by
        // mItemClickListener, set on the dialog's ListView, which exists only after create.
        builder.setAdapter(exportDocAdapter, null).setNegativeButton(getBaseContext().getString(StringResources2.cancel),
                (dialog, which) -> dismissDialog());
        builder.setTitle("请选择合并类型");
        mDialog = builder.create();
        ListView listView = mDialog.getListView();
        listView.setOnItemClickListener(mItemClickListener);
        // Taps outside are ignored; any other dismissal still reaches dismissDialog through the
        // listener set below.
        mDialog.setCanceledOnTouchOutside(false);
        mDialog.show();
        mDialog.setOnDismissListener(dialog -> dismissDialog());
    }

    private void dismissDialog() {
        // disableAppSwitch runs only when a dialog was created, while finishSafely runs in every
        // case, so each call ends the activity.
        if (mDialog != null) {
            mDialog.dismiss();
            ActivityLifecycleListener.getInstance().disableAppSwitch();
        }
        CollectCenterUtils.finishSafely(this, TAG);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
