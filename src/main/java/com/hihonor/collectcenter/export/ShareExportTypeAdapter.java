/*
 * Supplies list rows that show each ExportItemBean's app name, inflating one row layout and
 * reusing rows through a ViewHolder stored in each view's tag.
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
 * 自定义Adapter
 *
 */
public class ShareExportTypeAdapter extends BaseAdapter {
    private static final String TAG = "ShareExportTypeAdapter";
    private List<ExportItemBean> mItemInfos;
    private Context mContext;
    private ExportType mExportType;
    public List<ExportData> mExportData;
    /**
     * Holds the holder of the row most recently bound; getView reassigns it on every call, so it
     * is not per-row state.
     */
    private ViewHolder mHolder;

    public ShareExportTypeAdapter(Context context, List<ExportItemBean> list, ExportType exportType, List<ExportData> exportData) {
        mContext = context;
        mItemInfos = list;
        mExportType = exportType;
        mExportData = exportData;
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
        // Every position reports id 0, so item ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            Object service = mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            if (service instanceof LayoutInflater) {
                LayoutInflater inflater = (LayoutInflater) service;
                convertView = inflater.inflate(LayoutIds.share_export_type_item, null);
                mHolder = new ViewHolder();
                mHolder.mSaveTypeTextView = convertView.findViewById(ViewIds.save_type_text);
                convertView.setTag(mHolder);
            }
        } else {
            // A recycled view brings back the holder set as its tag at inflation, so findViewById
            // runs only once per inflated row.
            Object tag = convertView.getTag();
            if (tag instanceof ViewHolder) {
                mHolder = (ViewHolder) tag;
            }
        }
        // The text is set on every call, for new and recycled rows alike, so a reused row shows
        // the item at the current position.
        mHolder.mSaveTypeTextView.setText(mItemInfos.get(position).getAppname());
        return convertView;
    }

    public static class ViewHolder {
        private HwTextView mSaveTypeTextView;

        private ViewHolder() {
        }
    }
}
