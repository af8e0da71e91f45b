/*
 * Binds one workspace item to a document row: an icon picked by the item's type, its name, and a
 * readable file size. setContent resolves the icon into the entity's mSources and loads it with
 * Glide. setName sets the name and then the size, which comes from getFileLength. getFileLength
 * either measures the path directly or, for paths in private data, asks a content provider for a
 * destination path and measures that. Any failure along the way yields a length of 0, which hides
 * the size view.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.CollectCenterUtils;
import unnamed.DrawableResourceIds;
import unnamed.BitmapUtils2;
import unnamed.ExportData;
import unnamed.Logger4;
import unnamed.MimeTypeUtils;
import unnamed.SystemUtils;
import unnamed.UiUtils;
import unnamed.ViewIds;

public class SortDocumentHolder extends RecyclerView.ViewHolder {
    private final String TAG = "SortDocumentHolder";
    private final HwImageView mHolderImage;
    private final HwTextView mHolderName;
    private final HwTextView mHolderFileSize;
    private final Context mContext;
    private WorkSpaceItemEntity mEntity;

    /**
     * The three child views and the context are looked up once here and reused on every rebind of
     * this recycled row.
     */
    public SortDocumentHolder(View itemView) {
        super(itemView);
        this.mContext = itemView.getContext();
        this.mHolderImage = itemView.findViewById(ViewIds.holder_image);
        this.mHolderName = itemView.findViewById(ViewIds.holder_name);
        this.mHolderFileSize = itemView.findViewById(ViewIds.holder_file_size);
    }

    /**
     * Returns the byte length of the entity's file, or 0 whenever the length cannot be found.
     * Callers treat 0 as "no size to show", so this method logs failures instead of throwing them.
     */
    private long getFileLength(WorkSpaceItemEntity mEntity) {
        long result;
        if (ExportUtils.isInPrivateData(mEntity.path)) {
            // Files in private data are resolved through the file manager's provider
            ArrayList<String> uriList = new ArrayList<>();
            uriList.add(mEntity.path);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("filePathList", uriList);
            bundle.putString("action", Intent.ACTION_VIEW);
            // The provider's call method gets the single path under filePathList with ACTION_VIEW
            // as the action. A null bundle back means there is no answer, and the method stops
            // with 0.
            Bundle results = mContext.getContentResolver().call(
                    Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate", null, bundle);
            if (results == null) {
                Logger4.info("SortDocumentHolder", "getFileLength return, bundle is null.");
                return 0L;
            }
            String result1 = results.getString("result");
            try {
                // The reply is a JSON string and only the first entry's destPath is measured. A
                // parse error or other exception is caught and gives 0, so a bad reply hides the
                // size rather than breaking the bind.
                CopyResultBean bean = new Gson().fromJson(result1, CopyResultBean.class);
                if (bean == null || bean.getResult() == null || bean.getResult().isEmpty()) {
                    Logger4.warn("SortDocumentHolder", "bean is null,return");
                    return 0L;
                }
                CopyResultBean.ResultItem resultItem = bean.getResult().get(0);
                if (resultItem == null || TextUtils.isEmpty(resultItem.getDestPath())) {
                    return 0L;
                }
                result = new File(resultItem.getDestPath()).length();
            } catch (Exception e) {
                Logger4.error("SortDocumentHolder", "JSON conversion to object failed");
                result = 0L;
            }
        } else {
            // File.length returns 0 for a file that does not exist, so a missing file also ends
            // with the size hidden.
            result = new File(mEntity.path).length();
        }
        return result;
    }

    /**
     * Stores an icon source in mEntity.mSources according to item_type. Depending on the case this
     * is a drawable resource id or a bitmap, and setContent passes either one to Glide.
     */
    private void getResources(WorkSpaceItemEntity mEntity) {
        switch (mEntity.item_type) {
            case 1: {
                mEntity.mSources = UiUtils.getDocumentIconResId(mEntity.sub_item_type);
                break;
            }
            case 4: {
                mEntity.mSources = DrawableResourceIds.hidisk_icon_audio_grid_local;
                break;
            }
            case 5: {
                mEntity.mSources = BitmapUtils2.stringToBitmap(mEntity.getSourceThumbnail());
                break;
            }
            case 10: {
                mEntity.mSources = DrawableResourceIds.icon_rich_text_note;
                break;
            }
            case 11: {
                mEntity.mSources = DrawableResourceIds.hidisk_icon_application_grid_local;
                break;
            }
            case 12: {
                // When the source-package check passes and a source thumbnail string exists, that
                // thumbnail is decoded and made circular. Otherwise a file-type icon or a generic
                // discover icon is used.
                if (CollectCenterUtils.isWechatPackage(mEntity.from_pkg) && mEntity.getSourceThumbnail() != null) {
                    mEntity.mSources = SystemUtils.toCircleBitmap(BitmapUtils2.stringToBitmap(mEntity.getSourceThumbnail()));
                } else {
                    boolean isAlbumShare = false;
                    if (mEntity.sub_item_type == 3) {
                        isAlbumShare = true;
                    }
                    // Only from_type 7 or 13 get a name-based file icon, with isAlbumShare true
                    // when sub_item_type is 3. Every other source gets ic_discover.
                    if (mEntity.from_type == 7 || mEntity.from_type == 13) {
                        mEntity.mSources = BitmapUtils2.drawableToBitmap(
                                MimeTypeUtils.getFileIcon(mEntity.item_name, mEntity.from_pkg, isAlbumShare));
                    } else {
                        mEntity.mSources = BitmapUtils2.drawableToBitmap(CollectCenterApplication.baseInstance
                                .getResources().getDrawable(DrawableResourceIds.ic_discover));
                    }
                }
                break;
            }
            default: {
                // Any unlisted item_type falls back to the unknown-file icon, decoded to a bitmap,
                // and is logged.
                mEntity.mSources = BitmapFactory.decodeResource(CollectCenterApplication.baseInstance.getResources(),
                        DrawableResourceIds.hidisk_icon_unknown_grid_local);
                Logger4.info("SortDocumentHolder", "getResources is unkown type");
                break;
            }
        }
    }

    /**
     * Hides the size view when there is no path or the length is 0.
     */
    private void setFileSize(WorkSpaceItemEntity mEntity) {
        if (mHolderFileSize == null) {
            return;
        }
        if (mEntity == null) {
            return;
        }
        if (mEntity.path == null || mEntity.path.isEmpty()) {
            mHolderFileSize.setVisibility(View.GONE);
            return;
        }
        String result;
        long lSize = getFileLength(mEntity);
        if (lSize == 0) {
            mHolderFileSize.setVisibility(View.GONE);
            return;
        }
        // A size over 1 KB is shown in whole KB, and a size over 1 MB in whole MB, with integer
        // division truncating. For example, 1536 gives 1536 / 1024 = "1KB", 1024 exactly is not
        // above the bound and gives "1024B", and 3000000 gives 3000000 / 1048576 = "2MB".
        long lKiloSize = 1024;
        long lMegaSize = lKiloSize * 1024;
        if (lSize > lKiloSize && lSize <= lMegaSize) {
            result = (lSize / lKiloSize) + "KB";
        } else if (lSize > lMegaSize) {
            result = (lSize / lMegaSize) + "MB";
        } else {
            result = lSize + "B";
        }
        mHolderFileSize.setText(result);
        mHolderFileSize.setVisibility(View.VISIBLE);
    }

    /**
     * With a null entity the unknown icon is set directly. Otherwise getResources must run first
     * so that mSources is filled before it is read, and a null source also falls back to the
     * unknown icon.
     */
    public void setContent(WorkSpaceItemEntity mEntity, ExportData exportData) {
        this.mEntity = mEntity;
        if (mEntity == null) {
            mHolderImage.setImageDrawable(itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            return;
        }
        getResources(mEntity);
        if (mEntity.mSources != null) {
            Glide.with(mHolderImage).load(mEntity.mSources).into(mHolderImage);
        } else {
            mHolderImage.setImageDrawable(mContext.getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
        }
    }

    /**
     * setFileSize runs before the type check so that, for item types 5 and 10, the GONE set here
     * overrides any size it just showed. Those types also get up to two lines for the name.
     */
    public void setName(WorkSpaceItemEntity mEntity) {
        if (mEntity != null) {
            mHolderName.setText(mEntity.item_name);
            setFileSize(mEntity);
            if (mEntity.item_type == 5 || mEntity.item_type == 10) {
                mHolderName.setMaxLines(2);
                mHolderFileSize.setVisibility(View.GONE);
            }
        }
    }
}
