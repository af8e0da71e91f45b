/*
 * Adds URL-request data to a content node request: it copies the "customize" value, prepares a
 * writable temporary JPEG URI through FileProvider for the source app, and records the content
 * request type. The base IntrusiveCollector is built with the same context and content id.
 */
package com.hihonor.collectcenter.gesturecollect.collector;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import java.io.File;

import unnamed.DeviceUtils;
import unnamed.CollectCenterUtils;
import unnamed.FileUtils3;
import unnamed.LogUtils;

public class UrlCollector extends IntrusiveCollector {

    private static final String TAG = "UrlCollector";

    /**
     * Kept separately for the FileProvider and permission calls; it may be null, which the method
     * below checks.
     */
    private final Context mContext;

    public UrlCollector(Context context, int contentId) {
        super(context, contentId);
        this.mContext = context;
    }

    @Override
    public void addExtraContentNodeData(Bundle args, Bundle copyRequestArgs) {
        // Copied in every case, even when the temp folder cannot be prepared.
        args.putString("customize", copyRequestArgs.getString("customize"));
        // Named after the current millisecond, so two calls in the same millisecond get the same
        // name.
        String tempFileName = System.currentTimeMillis() + ".jpg";
        String folderPath = CollectCenterUtils.getTempImagePath();
        File folder = new File(folderPath);

        // On failure neither tempFileUri nor contentRequestType is added to args.
        if (FileUtils3.createFolder(folder) && mContext != null) {
            File tempImage = new File(folderPath, tempFileName);
            // Only a URI is made and the file itself is not created; the authority must match a
            // FileProvider declared for this app, or the call throws.
            Uri uri = FileProvider.getUriForFile(mContext, "com.hihonor.collectcenter.fileprovider", tempImage);
            String packageName = copyRequestArgs.getString("packagename");
            // Grants the source package write access so that it can write the image into this URI.
            mContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            if (uri != null) {
                args.putString("tempFileUri", uri.toString());
            }
            args.putInt("contentRequestType", copyRequestArgs.getInt("contentRequestType"));
        } else {
            LogUtils.error(TAG, "addExtraContentNodeData fail,folder not exist or context is null");
        }
    }
}
