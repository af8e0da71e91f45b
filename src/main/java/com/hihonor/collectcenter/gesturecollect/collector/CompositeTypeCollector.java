/*
 * Extends the content-node request built by IntrusiveCollector with composite-collect fields: a
 * customize string, FileProvider URIs that the requesting app may write images to, and scene and
 * content data for CONTENT_EXTRACT. When imagePosition is 3, it shares the temp folder and twenty
 * numbered image URIs instead of one timestamped file. Write grants go to the package named by
 * packagename in args.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.hihonor.collectcenter.gesturecollect.contentextract.ContentRequestType;

import java.io.File;
import java.util.ArrayList;
import java.util.stream.Collectors;

import unnamed.CollectCenterUtils;
import unnamed.FileUtils3;
import unnamed.Logger4;

/**
 * 合集采集器
 */
public class CompositeTypeCollector extends IntrusiveCollector {
    private static final String TAG = "CompositeTypeCollector";
    /**
     * Kept here because the superclass context is private; FileProvider and grantUriPermission
     * need it.
     */
    private Context mContext;
    public CompositeTypeCollector(Context context, int collectType) {
        super(context, collectType);
        mContext = context;
    }

    @Override
    public void addExtraContentNodeData(Bundle intent, Bundle args) {
        //额外添加的键值对，根据变量区分各种类型
        intent.putString("customize", args.getString("customize"));
        int imagePosition = args.getInt("imagePosition");
        // imagePosition 3 selects the multi-image branch; any other value, including the absent
        // default 0, saves a single image.
        boolean isSaveAllImage = imagePosition == 3;
        // The name is the current time in milliseconds, so two calls within the same millisecond
        // produce the same file name.
        String imageName = System.currentTimeMillis() + ".jpg";
        String collectPath = CollectCenterUtils.getTempImagePath();
        // A failed folder creation or a null context returns early, so customize is the only key
        // added and contentRequestType is not copied.
        if (!FileUtils3.createFolder(new File(collectPath)) || mContext == null) {
            Logger4.logError(TAG, "addExtraContentNodeData fail,folder not exist or context is null");
            return;
        }
        Uri fileUri = null;
        if (isSaveAllImage) {
            File tempDir = new File(collectPath);
            fileUri = FileProvider.getUriForFile(mContext, "com.hihonor.collectcenter.fileprovider", tempDir);
            String from_pkg = args.getString("packagename");
            ArrayList<Uri> uriList = new ArrayList<>();
            if (fileUri == null) {
                Logger4.logWarn("CommonUtilMethod", "getCacheImgSetUriList folderUri is null");
            } else {
                // 目录下按序号命名的20张图片
                for (int i = 0; i < 20; i++) {
                    uriList.add(fileUri.buildUpon().path(fileUri.getPath() + "/" + i + ".jpg").build());
                }
            }

            // Each URI gets its own write grant. If the folder URI was null, the list is empty and
            // no grant is made, yet imgUriList is still put as an empty list.
            for (Uri shareUri : uriList) {
                mContext.grantUriPermission(from_pkg, shareUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
            intent.putStringArrayList("imgUriList", uriList.stream().map(Uri::toString).collect(Collectors.toCollection(ArrayList::new)));
            if (fileUri != null) {
                intent.putString("tempFileUri", fileUri.toString());
            }

            // imageSize and imagePosition are copied only in this multi-image branch; single-image
            // requests never carry them.
            if (args.getInt("contentRequestType", 0) == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
                intent.putString("imageSize", args.getString("imageSize"));
                intent.putInt("imagePosition", args.getInt("imagePosition"));
            }
        } else {
            File tempFile = new File(collectPath, imageName);
            fileUri = FileProvider.getUriForFile(mContext, "com.hihonor.collectcenter.fileprovider", tempFile);

            String from_pkg = args.getString("packagename");
            mContext.grantUriPermission(from_pkg, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

            if (fileUri != null) {
                intent.putString("tempFileUri", fileUri.toString());
            }
        }
        // Runs after both branches, so contentRequestType is present whenever the folder step
        // succeeded.
        intent.putInt("contentRequestType", args.getInt("contentRequestType"));
        if (args.getInt("contentRequestType") == ContentRequestType.CONTENT_EXTRACT.ordinal()) {
            intent.putString("scenes", args.getString("scenes"));
            intent.putString("contents", args.getString("contents"));
            Logger4.logDebug(TAG, "addExtraContentNodeData contents = " + args.getString("contents"));
        }
    }

}
