/*
 * A content provider whose only working entry point is call; the CRUD methods return null or 0.
 * For the format-transform method it reads the shared export data list and registers a receiver
 * for the export-result broadcasts. It then starts an export of that list in the requested format
 * without a loading view.
 */
package com.hihonor.collectcenter.export;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.collectcenter.CollectCenterApplication;

import java.util.List;

import unnamed.Entities2;
import unnamed.ExportData;
import unnamed.Logger4;

/**
 * 格式转换provider
 *
 */
public class TransProvider extends ContentProvider {
    private static final String AUTHORITY = "transProvider";
    private static final String TAG = "TransProvider";
    private ExportToDocument.ExportResultReceiver exportResultReceiver;
    private final IntentFilter mFilter = new IntentFilter();

    /**
     * Returns true with no setup, so the receiver is created lazily inside call.
     */
    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection,
                      String[] selectionArgs) {
        return 0;
    }

    /**
     * 外部调用入口
     *
     * @param authority authority
     * @param method method
     * @param arg arg
     * @param extras extras
     * @return result bundle
     */
    @Override
    public Bundle call(String authority, String method, String arg,
                       Bundle extras) {
        Bundle result = new Bundle();
        Logger4.info(TAG, "call method = " + method);
        // Any other method name, or missing extras or type, returns an empty Bundle, and even a
        // successful call returns no data.
        if ("method_format_transform".equals(method)) {
            if (extras == null) {
                return result;
            }
            String type = extras.getString("key_format_type");
            if (type == null) {
                return result;
            }
            Logger4.info(TAG, "call " + " type:" + type);
            List<ExportData> exportDataList = ExportUtils.getShareExportDataList();
            mFilter.addAction("com.hihonor.hnoffice.cards_export_to_file_result");
            mFilter.addAction("com.hihonor.hnoffice.exportpdf");
            // 注册接收导出结果receiver
            if (exportResultReceiver == null) {
                exportResultReceiver = new ExportToDocument.ExportResultReceiver(CollectCenterApplication.baseInstance, 2);
            }
            Entities2.registerReceiverCompat(CollectCenterApplication.baseInstance.getApplicationContext(), exportResultReceiver, mFilter);
            // Only a single item exported as "pdf" passes true; several items or any other format
            // pass false, and the comparison is case-sensitive.
            if (exportDataList.size() == 1 && type.equals("pdf")) {
                ExportToDocument.exportFileWithTypeWithoutLoading(getContext(), exportDataList, type, true);
            } else {
                ExportToDocument.exportFileWithTypeWithoutLoading(getContext(), exportDataList, type, false);
            }
        }
        return result;
    }
}
