/*
 * Adds picture-collect fields to IntrusiveCollector's content-node request: customize, a
 * FileProvider URI for one new timestamped temp JPEG that the requesting package may write, and
 * contentRequestType.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.CollectCenterUtils;
import unnamed.FileUtils3;
import unnamed.Logger4;

/**
 * 图片采集器
 */
public class PictureCollector extends IntrusiveCollector {

    private static final String TAG = "PictureCollector";
    private Context mContext;

    public PictureCollector(Context context, int collectType) {
        super(context, collectType);
        this.mContext = context;
    }

    @Override
    public void addExtraContentNodeData(Bundle intent, Bundle args) {
        //额外添加的键值对，根据变量区分各种类型
        intent.putString("customize", args.getString("customize"));
        //创建文件目录
        String imageName = System.currentTimeMillis() + ".jpg";
        String collectPath = CollectCenterUtils.getTempImagePath();
        // A failed folder creation or a null context ends the method after customize, so neither
        // tempFileUri nor contentRequestType is sent.
        if (!FileUtils3.createFolder(new File(collectPath)) || mContext == null) {
            Logger4.logError(TAG, "addExtraContentNodeData fail,folder not exist or context is null");
            return;
        }
        Uri fileUri = null;
        File tempFile = new File(collectPath, imageName);
        fileUri = FileProvider.getUriForFile(mContext, "com.hihonor.collectcenter.fileprovider", tempFile);
        String from_pkg = args.getString("packagename");
        // The grant targets the packagename from args, the same package the content-node request
        // is sent to, letting it write into the temp file.
        mContext.grantUriPermission(from_pkg, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fileUri != null) {
            intent.putString("tempFileUri", fileUri.toString());
        }

        intent.putInt("contentRequestType", args.getInt("contentRequestType"));
    }
}
