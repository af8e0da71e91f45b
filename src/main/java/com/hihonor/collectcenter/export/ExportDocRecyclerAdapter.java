/*
 * BaseAdapter that shows one text row per ExportItemBean, using the bean's name. getView inflates
 * a row once and caches its text view in a ViewHolder stored as the view's tag. Recycled views
 * reuse that holder through the tag. The constructor also keeps the export type and the export
 * data list alongside the rows.
 */
package com.hihonor.collectcenter.export;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.List;

import unnamed.ExportData;
import unnamed.LayoutIds;
import unnamed.ViewIds;

/**
 * 导出文档列表适配器
 */
public class ExportDocRecyclerAdapter extends BaseAdapter {
    /**
     * TAG
     */
    private static final String TAG = "ExportDocRecyclerAdapter";

    /**
     * 上下文信息
     */
    private Context mContext;

    /**
     * ViewHolder
     */
    private ViewHolder mHolder;

    /**
     * The row data: both getCount and getItem read this list directly.
     */
    private List<ExportItemBean> mItemInfos;

    public List<ExportData> mExportData;

    private ExportType mExportType;

    /**
     * 构造
     *
     * @param context     上下文
     * @param mData       列表信息
     * @param exportType  导出方式
     * @param mExportData exportdata
     */
    public ExportDocRecyclerAdapter(
            Context context,
            List<ExportItemBean> mData,
            ExportType exportType,
            List<ExportData> mExportData) {
        mContext = context;
        mItemInfos = mData;
        mExportType = exportType;
        this.mExportData = mExportData;
    }

    @Override
    public int getCount() {
        return mItemInfos.size();
    }

    @Override
    public Object getItem(int position) {
        return mItemInfos.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated only when no recycled view is passed in. The holder is attached
        // with setTag so later recycling can find the text view again.
        if (convertView == null) {
            Object service = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (service instanceof LayoutInflater) {
                convertView = ((LayoutInflater) service).inflate(LayoutIds.annotation_save_list_item, null);
                mHolder = new ViewHolder();
                mHolder.mSaveTypeTextView = (HwTextView) convertView.findViewById(ViewIds.save_type_text);
                convertView.setTag(mHolder);
            }

        } else {
            Object tag = convertView.getTag();
            // A recycled view gets its holder back from the tag. mHolder always refers to the
            // holder of the row being bound.
            if (tag instanceof ViewHolder) {
                mHolder = (ViewHolder) tag;
            }
        }
        // The row text is set on every call, so a recycled view shows the name for its new
        // position.
        mHolder.mSaveTypeTextView.setText(mItemInfos.get(position).getAppname());
        return convertView;
    }

    /**
     * 元素
     *
     */
    public static class ViewHolder {
        private HwTextView mSaveTypeTextView;

        private ViewHolder() {}
    }
}
