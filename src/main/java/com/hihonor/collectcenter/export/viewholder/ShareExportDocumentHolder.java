/*
 * Binds one workspace item as a document card in the share and export list: a thumbnail, a name
 * and an optional size label. setContent first picks a fallback image for the item type with
 * getResources and stores it in the entity's mSources. It then starts an asynchronous bitmap load
 * keyed by source package and uuid, and loadThumbnail later chooses between that bitmap and the
 * fallback. setName fills the name and gets a size from getFileLength, which reads the file from
 * disk or, for private-data paths, through a content provider call. One load at a time is tracked
 * in mDisposable.
 */
package com.hihonor.collectcenter.export.viewholder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.recyclerview.widget.RecyclerView;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.hihonor.android.view.WindowManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.fileprovider.CopyResultBean;
import com.hihonor.uikit.hwcardview.widget.HwCardView;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.File;
import java.util.ArrayList;

import unnamed.UiUtils;
import unnamed.RxUtils;
import unnamed.MapFunction;
import unnamed.CompletionAction;
import unnamed.Disposable;
import unnamed.FieldElement;
import unnamed.LogicUtils;
import unnamed.BitmapUtils2;
import unnamed.MimeTypeUtils;
import unnamed.Observable;
import unnamed.CallbackObserver;
import unnamed.CollectCenterUtils;
import unnamed.DrawableIds;
import unnamed.DrawableResourceIds;
import unnamed.Logger4;
import unnamed.StringBuilderUtils;
import unnamed.ViewIds;

public class ShareExportDocumentHolder extends RecyclerView.ViewHolder {
    private final String TAG = "ShareExportDocumentHolder";
    private final Context mContext;
    private final HwImageView mHolderImage;
    private final HwTextView mHolderName;
    private final HwTextView mHolderFileSize;
    private final HwCardView mCardView;
    private WorkSpaceItemEntity mEntity;
    /**
     * Subscription of the thumbnail load in flight; setContent disposes it before a new load, and
     * the completion action resets it to null through clearDisposable.
     */
    private Disposable mDisposable;

    public ShareExportDocumentHolder(View view) {
        super(view);
        this.mContext = view.getContext();
        this.mHolderImage = (HwImageView) view.findViewById(ViewIds.holder_image);
        this.mHolderName = (HwTextView) view.findViewById(ViewIds.holder_name);
        this.mHolderFileSize = (HwTextView) view.findViewById(ViewIds.holder_file_size);
        HwCardView hwCardView = (HwCardView) view.findViewById(ViewIds.item_layout);
        this.mCardView = hwCardView;
        // With the blur feature off the card gets a border drawable as background; with it on, the
        // layout's own background stays.
        if (!WindowManagerEx.getBlurFeatureEnabled()) {
            hwCardView.setBackgroundResource(DrawableResourceIds.bg_cardview_border);
        }
    }

    /**
     * Chooses a fallback image for the item type and writes it into mSources, which loadThumbnail
     * later hands to Glide. Types 1, 4 and 11 store a drawable resource id and the others a
     * Bitmap, so the value must stay something Glide can load. A type not matched below gets the
     * decoded unknown-file icon and an info log.
     */
    private void getResources(WorkSpaceItemEntity workSpaceItemEntity) {
        int itemType = workSpaceItemEntity.item_type;
        if (itemType != 1) {
            if (itemType != 17) {
                if (itemType != 4) {
                    if (itemType != 5) {
                        if (itemType != 11) {
                            if (itemType != 12) {
                                workSpaceItemEntity.mSources = BitmapFactory.decodeResource(
                                        CollectCenterApplication.instance.getResources(),
                                        DrawableResourceIds.hidisk_icon_unknown_grid_local);
                                Logger4.info("ShareExportDocumentHolder", "getResources is unkown type");
                            } else {
                                // For type 12, a stored source thumbnail is decoded when
                                // isWechatPackage accepts from_pkg; otherwise from_type 7 or 13
                                // gets an icon from the name and package, with sub_item_type 3
                                // passed as a flag, and any other from_type gets the discover
                                // drawable.
                                if (CollectCenterUtils.isWechatPackage(workSpaceItemEntity.from_pkg)
                                        && workSpaceItemEntity.getSourceThumbnail() != null) {
                                    workSpaceItemEntity.mSources = BitmapUtils2.stringToBitmap(workSpaceItemEntity.getSourceThumbnail());
                                } else {
                                    boolean hasSubType3 = workSpaceItemEntity.sub_item_type == 3;
                                    int fromType = workSpaceItemEntity.from_type;
                                    workSpaceItemEntity.mSources = (fromType == 7 || fromType == 13)
                                            ? BitmapUtils2.drawableToBitmap(MimeTypeUtils.getFileIcon(
                                                    workSpaceItemEntity.item_name, workSpaceItemEntity.from_pkg,
                                                    Boolean.valueOf(hasSubType3)))
                                            : BitmapUtils2.drawableToBitmap(CollectCenterApplication.instance
                                                    .getResources().getDrawable(DrawableResourceIds.ic_discover));
                                }
                            }
                        } else {
                            workSpaceItemEntity.mSources = DrawableResourceIds.hidisk_icon_application_grid_local;
                        }
                    } else {
                        workSpaceItemEntity.mSources = BitmapUtils2.stringToBitmap(
                                workSpaceItemEntity.getSourceThumbnail());
                    }
                } else {
                    workSpaceItemEntity.mSources = DrawableResourceIds.hidisk_icon_audio_grid_local;
                }
            } else {
                // Type 17 decodes thumbnail2, while type 5 above decodes the source thumbnail
                // instead.
                workSpaceItemEntity.mSources = BitmapUtils2.stringToBitmap(workSpaceItemEntity.thumbnail2);
            }
        } else {
            workSpaceItemEntity.mSources = UiUtils.getDocumentIconResId(workSpaceItemEntity.sub_item_type);
        }
    }

    /**
     * Runs as the completion action of the load started in setContent, so a finished load is not
     * disposed again on the next bind.
     */
    public void clearDisposable() {
        this.mDisposable = null;
    }

    /**
     * Callback of the asynchronous load. A blank bitmap gives the rich-text-note icon for type 10,
     * mSources for other types, or the unknown icon when mSources is null. A usable bitmap is
     * shown only for types 12, 5, 10 and 20; for example a type 4 item keeps its audio icon even
     * when a bitmap arrives.
     */
    public void loadThumbnail(WorkSpaceItemEntity workSpaceItemEntity, Bitmap bitmap) {
        if (UiUtils.isBlankBitmap(bitmap)) {
            if (workSpaceItemEntity.item_type != 10) {
                if (workSpaceItemEntity.mSources != null) {
                    Glide.with(this.mHolderImage).load(workSpaceItemEntity.mSources).into(this.mHolderImage);
                    return;
                } else {
                    this.mHolderImage.setImageDrawable(AppCompatResources.getDrawable(this.itemView.getContext(),
                            DrawableResourceIds.hidisk_icon_unknown_grid_local));
                    return;
                }
            }
            this.mHolderImage.setImageDrawable(
                    ContextCompat.getDrawable(this.mContext, DrawableResourceIds.icon_rich_text_note));
            return;
        }
        int itemType = workSpaceItemEntity.item_type;
        if (itemType != 12 && itemType != 5 && itemType != 10 && itemType != 20) {
            if (workSpaceItemEntity.item_type == 10) {
                this.mHolderImage
                        .setImageDrawable(ContextCompat.getDrawable(this.mContext, DrawableResourceIds.icon_rich_text_note));
            } else if (workSpaceItemEntity.mSources != null) {
                Glide.with(this.mHolderImage).load(workSpaceItemEntity.mSources).into(this.mHolderImage);
            } else {
                this.mHolderImage.setImageDrawable(AppCompatResources.getDrawable(this.itemView.getContext(),
                        DrawableResourceIds.hidisk_icon_unknown_grid_local));
            }
        } else {
            // The current drawable is the placeholder so the fallback stays visible while Glide
            // decodes; the unknown icon replaces it if decoding fails.
            Glide.with(this.mHolderImage).load(bitmap).placeholder(this.mHolderImage.getDrawable())
                    .error(AppCompatResources.getDrawable(this.itemView.getContext(),
                            DrawableResourceIds.hidisk_icon_unknown_grid_local))
                    .into(this.mHolderImage);
        }
    }

    /**
     * Shows a size label only for a non-empty path with a nonzero length. Otherwise the label is
     * hidden.
     */
    private void setFileSize(WorkSpaceItemEntity workSpaceItemEntity) {
        if (this.mHolderFileSize == null || workSpaceItemEntity == null) {
            return;
        }
        String path = workSpaceItemEntity.path;
        if (path == null || path.isEmpty()) {
            this.mHolderFileSize.setVisibility(View.GONE);
            return;
        }
        long fileLength = getFileLength(workSpaceItemEntity);
        if (fileLength == 0) {
            this.mHolderFileSize.setVisibility(View.GONE);
            return;
        }
        // Integer division picks the unit: 1024 gives 1024B, 1536 gives 1 with KB, 1048576 gives
        // 1024 with KB, and 3145728 gives 3 with MB.
        String sizeText = (fileLength <= 1024 || fileLength > 1048576) ? (fileLength <= 1048576L) ? fileLength + "B"
                : StringBuilderUtils.appendWithUnit(new StringBuilder(), fileLength / 1048576, "MB")
                : StringBuilderUtils.appendWithUnit(new StringBuilder(), fileLength / 1024, "KB");
        this.mHolderFileSize.setText(sizeText);
        this.mHolderFileSize.setVisibility(View.VISIBLE);
    }

    /**
     * Disposes the previous subscription first so a recycled holder does not receive an earlier
     * item's bitmap. A null item shows the unknown icon and type 16 the launcher icon, both
     * without a load; any other item has mSources assigned by getResources before the load starts.
     */
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        this.mEntity = workSpaceItemEntity;
        Disposable disposable = this.mDisposable;
        if (disposable != null && !disposable.isDisposed()) {
            this.mDisposable.dispose();
            this.mDisposable = null;
        }
        if (workSpaceItemEntity == null) {
            this.mHolderImage.setImageDrawable(this.itemView.getContext().getResources()
                    .getDrawable(DrawableResourceIds.hidisk_icon_unknown_grid_local));
            return;
        }
        if (workSpaceItemEntity.item_type == 16) {
            this.mHolderImage.setImageDrawable(
                    AppCompatResources.getDrawable(this.itemView.getContext(), DrawableResourceIds.ic_launcher));
            return;
        }
        getResources(workSpaceItemEntity);
        // The completion action wrapped around the source clears mDisposable through
        // clearDisposable.
        Observable observable = RxUtils.onAssembly(new MapFunction(
                LogicUtils.instance.loadBitmapAsync(
                        CollectCenterUtils.getSourcePackageName(workSpaceItemEntity.item_type,
                                workSpaceItemEntity.from_pkg, workSpaceItemEntity.from_desc),
                        workSpaceItemEntity.item_uuid),
                (CompletionAction) () -> clearDisposable(), 1));
        // The entity captured here, not mEntity, is passed with the bitmap to loadThumbnail;
        // errors go to the shared error consumer.
        CallbackObserver observer = new CallbackObserver(bitmap -> loadThumbnail(workSpaceItemEntity, (Bitmap) bitmap),
                FieldElement.errorConsumer, FieldElement.EMPTY_ACTION);
        observable.subscribe(observer);
        this.mDisposable = observer;
    }

    /**
     * setFileSize runs first, then types 5 and 10 hide the size label and allow two name lines, so
     * for those types no size shows even when a length was found. A null item leaves the previous
     * text.
     */
    public void setName(WorkSpaceItemEntity workSpaceItemEntity) {
        if (workSpaceItemEntity != null) {
            this.mHolderName.setText(workSpaceItemEntity.item_name);
            setFileSize(workSpaceItemEntity);
            int itemType = workSpaceItemEntity.item_type;
            if (itemType == 5 || itemType == 10) {
                this.mHolderName.setMaxLines(2);
                this.mHolderFileSize.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns the length in bytes, or 0 on any failure, and setFileSize hides the label for 0.
     */
    private long getFileLength(WorkSpaceItemEntity workSpaceItemEntity) {
        // Files in private data are resolved through the file manager's provider.
        if (ExportUtils.isInPrivateData(workSpaceItemEntity.path)) {
            ArrayList<String> arrayList = new ArrayList<>();
            arrayList.add(workSpaceItemEntity.path);
            Bundle bundle = new Bundle();
            bundle.putStringArrayList("filePathList", arrayList);
            bundle.putString("action", "android.intent.action.VIEW");
            Bundle call = this.mContext.getContentResolver().call(
                    Uri.parse("content://com.hihonor.filemanagercenter.fileInfoProvider"), "getPrivate",
                    null, bundle);
            if (call == null) {
                Logger4.info("ShareExportDocumentHolder", "getFileLength return, bundle is null.");
                return 0L;
            }

            try {
                // The provider replies with JSON under "result". Only the first result item's
                // destPath is measured, and a null bundle, empty list, empty destPath or any
                // exception while parsing gives 0.
                CopyResultBean copyResultBean = new Gson().fromJson(call.getString("result"),
                        CopyResultBean.class);
                if (copyResultBean == null || copyResultBean.getResult() == null
                        || copyResultBean.getResult().isEmpty()) {
                    Logger4.debug("ShareExportDocumentHolder", "bean is null,return");
                    return 0L;
                }
                CopyResultBean.ResultItem resultItem = copyResultBean.getResult().get(0);
                if (resultItem == null || (TextUtils.isEmpty(resultItem.getDestPath()))) {
                    return 0L;
                }
                return new File(resultItem.getDestPath()).length();
            } catch (Exception e) {
                Logger4.error("ShareExportDocumentHolder", "JSON conversion to object failed");
                return 0L;
            }
        }
        // Outside private data the path is measured directly; File.length is 0 for a file that
        // does not exist, which also hides the label.
        return new File(workSpaceItemEntity.path).length();
    }
}
