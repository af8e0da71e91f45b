/*
 * Binds a WorkSpaceItemEntity to a RecyclerView row and opens a preview when the row is clicked.
 * setContent stores the entity in mEntity, which onItemClick, preView and preViewInNotePad all
 * read, so a click before setContent only logs and returns. onItemClick sends a few item types
 * that come with an intent straight to the preview activity. Otherwise it runs a
 * HandleSyncedDataForViewHelper task, and that task calls preView through runPreView. preView
 * either forwards the given intent or builds an ACTION_VIEW intent from the entity's MIME type and
 * URI, then reports and starts it. setPreviewMerge enlarges the row and swaps its background while
 * it is merged.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * ItemBaseContentHolder 类
 * RecyclerView 的条目基本内容
 *
 */
public abstract class ItemBaseContentHolder extends RecyclerView.ViewHolder implements ItemContentHolder {
    private static final String TAG = "ItemBaseContentHolder";
    /**
     * Null until setContent runs; every preview path reads its type, path and uri fields.
     */
    public WorkSpaceItemEntity mEntity;

    public ItemBaseContentHolder(View itemView) {
        super(itemView);
    }

    /**
     * 由 onItemClick 中提交的任务回调，执行预览
     *
     * @param holder 条目
     * @param intent 预览意图
     */
    public static void runPreView(ItemBaseContentHolder holder, Intent intent) {
        // Static entry point for the lambda submitted in onItemClick, so the deferred task reaches
        // the private preView.
        holder.preView(intent);
    }

    @Override
    public void onItemClick(Intent intent) {
        final int THREAD_FREE_DATA = 19;
        if (mEntity == null) {
            Logger.info(TAG, "onItemClick entity is empty.");
            return;
        }
        // Types 6 and 13, and type 17 when it has no local path, skip the sync task if an intent
        // was given; with a null intent they fall through to the uri/path check below.
        if ((mEntity.item_type == 6)
                || (mEntity.item_type == 13)
                || (mEntity.item_type == 17 && TextUtils.isEmpty(mEntity.path))) {
            if (intent != null) {
                CollectCenterUtils
                        .previewStartPreviewActivity(mEntity.item_type, itemView.getContext(), intent);
                return;
            }
        }

        // At least one of uri or path must be present, otherwise preView would have nothing to
        // open.
        if (TextUtils.isEmpty(mEntity.uri) && TextUtils.isEmpty(mEntity.path)) {
            Logger.info(TAG, "onItemClick uri or path is invalid.");
            return;
        }
        // The extra goes onto the caller's intent before the async task, so preView sees it when
        // that intent is forwarded unchanged.
        setCurrentPageBeforeLoading(intent);
        new HandleSyncedDataForViewHelper(mEntity, false).executeTask(() -> runPreView(this, intent));
    }
    
    private void preView(Intent intent) {
        // A supplied intent is forwarded as is; the item type falls back to -1 when no entity is
        // bound.
        if (intent != null) {
            CollectCenterUtils.previewStartPreviewActivity(mEntity == null ? -1 : mEntity.item_type, itemView.getContext(), intent);
        } else {
            if (mEntity == null) {
                Logger.warn(TAG, "preView mEntity = null");
                return;
            }

            // Default MIME type, kept unless a branch below finds a non-empty one.
            String mime = UiUtils.getMimeType(mEntity);
            String tmpMine = null;
            // For types 2 and 3 with a path, the MIME type comes from item_name rather than from
            // the path.
            if (!TextUtils.isEmpty(mEntity.path)
                && (2 == mEntity.item_type || 3 == mEntity.item_type)) {
                tmpMine = MimeTypeUtils.getMimeTypeByFilePath(mEntity.item_name);
                mime = TextUtils.isEmpty(tmpMine) ? mime : tmpMine;
            } else if (!TextUtils.isEmpty(mEntity.path) && MimeTypeUtils.isDocumentFile(mEntity.path)) {
                tmpMine = MimeTypeUtils.getMimeTypeByFilePath(mEntity.path);
                mime = TextUtils.isEmpty(tmpMine) ? mime : tmpMine;
            } else if (!TextUtils.isEmpty(mEntity.path) && !TextUtils.isEmpty(mEntity.item_name)
                && MimeTypeUtils.isApkFile(mEntity.item_name)) {
                preViewInNotePad();
                return;
            } else {
                // This branch replaces the default even with an empty result, which the check
                // below turns into a toast.
                mime = MimeTypeUtils.getMimeTypeIgnoreCase(mEntity.path);
            }

            // Without a MIME type no viewer can be matched, so the user gets the not-supported
            // toast instead.
            if (TextUtils.isEmpty(mime)) {
                Logger.info(TAG, "onItemClick mime is empty.");
                Toast.makeText(itemView.getContext(),
                    itemView.getContext().getString(StringResources2.toast_preview_not_support),
                    Toast.LENGTH_SHORT).show();
                return;
            }

            String uriString = mEntity.uri;
            LogHelper.logWithValue("uriString: ", uriString, TAG);
            // Items with from_type 4 and no stored uri get their uri from
            // DistributedFilesManagerUtils.
            if (4 == mEntity.from_type
                && TextUtils.isEmpty(uriString)) {
                uriString = DistributedFilesManagerUtils.getItemUri(mEntity);
            }
            Uri uri;
            // Types 8 and 9 treat uriString as a file path; with a device_udid, the local cache
            // directory is redirected to that device's attach directory, e.g.
            // ".../cache/data/local/a.jpg" becomes ".../cache/data/attach/X/a.jpg", where X is
            // getFilePathUdid(device_udid), and the file is then wrapped by the
            // "com.hihonor.collectcenter" FileProvider.
            if (mEntity.item_type == 9 || mEntity.item_type == 8) {
                if (!TextUtils.isEmpty(mEntity.device_udid)) {
                    uriString = uriString.replace(
                        "/.com.hihonor.collectcenter/cache/data/local",
                        "/.com.hihonor.collectcenter/cache/data/attach/" + DistributedFilesManagerUtils.getFilePathUdid(
                            mEntity.device_udid));
                }
                File file = new File(uriString);
                uri = FileProvider.getUriForFile(itemView.getContext(), "com.hihonor.collectcenter", file);
            } else {
                // Other types open the stored uri directly, but only after checking that the
                // original files exist; otherwise the method ends here.
                if (!AppUtils4.checkOriginFilesExist(mEntity)) {
                    return;
                }
                uri = Uri.parse(uriString);
            }

            Intent viewIntent = new Intent(Intent.ACTION_VIEW);
            viewIntent.setDataAndType(uri, mime);
            // The viewing app needs these grants to read the content URI it receives.
            viewIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            setCurrentPageBeforeLoading(viewIntent);
            // The report helpers take a list, so the single entity is wrapped in one.
            ArrayList<WorkSpaceItemEntity> entities = new ArrayList<>(1);
            entities.add(mEntity);
            // Type 1 with sub type 11 asks the viewer to skip its opening animation.
            if (1 == mEntity.item_type && 11 == mEntity.sub_item_type) {
                viewIntent.putExtra("needAnim", false);
            }
            // Items with a local path are only started when some activity resolves the intent; if
            // none does, the failure is reported with code 140 and a toast is shown.
            if (!TextUtils.isEmpty(mEntity.path)) {
                PackageManager manager = itemView.getContext().getPackageManager();
                List<ResolveInfo> info = manager.queryIntentActivities(viewIntent, PackageManager.MATCH_DEFAULT_ONLY);
                if (info.size() > 0) {
                    ReportHelper.reportUserElementActionWithFrom(entities,
                            16, 0,
                            ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(itemView.getContext())));
                    // Click report first, then launch, then the preview report; the no-path branch
                    // below repeats this order without the resolve check.
                    CollectCenterUtils.previewStartPreviewActivity(mEntity == null ? -1 : mEntity.item_type, itemView.getContext(), viewIntent);
                    ReportHelper.reportPreviewAction(itemView.getContext(), entities);
                } else {
                    Logger.info(TAG, "onItemClick mimeType cannot open.");
                    ReportHelper.reportUserElementActionWithFrom(entities,
                            16, 140,
                            ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(itemView.getContext())));
                    Toast.makeText(itemView.getContext(),
                            itemView.getContext().getString(StringResources2.toast_preview_not_support),
                            Toast.LENGTH_SHORT).show();
                }
            } else {
                ReportHelper.reportUserElementActionWithFrom(entities,
                        16, 0,
                        ReportHelper.getWindowType(CollectCenterUtils.getActivityFromContext(itemView.getContext())));
                CollectCenterUtils.previewStartPreviewActivity(mEntity == null ? -1 : mEntity.item_type, itemView.getContext(), viewIntent);
                ReportHelper.reportPreviewAction(itemView.getContext(), entities);
            }
        }
    }

    private void preViewInNotePad() {
        if (mEntity == null) {
            Logger.warn(TAG, "preViewInNotePad mEntity = null");
            return;
        }

        // The MIME type is taken from the path itself, not from item_name.
        String tmpMine = MimeTypeUtils.getMimeTypeByFilePath(mEntity.path);
        try {
            Intent selfIntent = new Intent();
            selfIntent.setAction(Intent.ACTION_VIEW);
            File file = new File(mEntity.path);
            // This uses the ".fileprovider" authority, not the one used in preView, so the file
            // must be covered by that provider or getUriForFile throws, landing in the generic
            // catch.
            Uri notepadUri = FileProvider.getUriForFile(itemView.getContext(),
                "com.hihonor.collectcenter.fileprovider", file);
            selfIntent.setDataAndType(notepadUri, tmpMine);
            selfIntent.addCategory(Intent.CATEGORY_DEFAULT);
            selfIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            selfIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // Pinned to the notepad package; the explicit read grant is only issued when that
            // package is installed.
            selfIntent.setPackage("com.hihonor.notepad");
            setCurrentPageBeforeLoading(selfIntent);
            if (ExportUtils.isPackageExist(itemView.getContext(), "com.hihonor.notepad")) {
                itemView.getContext().grantUriPermission("com.hihonor.notepad",
                    notepadUri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            CollectCenterUtils.previewStartPreviewActivity(mEntity == null ? -1 : mEntity.item_type, itemView.getContext(), selfIntent);
        } catch (ActivityNotFoundException activityNotFoundException) {
            Logger.error(TAG, "selfIntent result ActivityNotFound" + activityNotFoundException.toString());
        } catch (Exception e) {
            Logger.error(TAG, "selfIntent result Exception: " + e);
        }
    }

    private void setCurrentPageBeforeLoading(Intent intent) {
        // Reads mEntity without a null check, so every caller checks it first; the extra is only
        // added for entities that carry a device_udid.
        if (intent != null && mEntity.device_udid != null) {
            intent.putExtra("currentPageBeforeLoading", SmallWindowManager.INSTANCE.currentPage);
        }
    }

    @Override
    public final void setPreviewMerge(boolean whenMerge) {
        LogHelper.logBoolean("onPreViewMerge: ", TAG, whenMerge);
        // Merged rows are scaled to 103% in both directions and restored to 100% otherwise.
        View itemLayout = itemView.findViewById(ViewIds.item_layout);
        View scaleBg = itemView.findViewById(ViewIds.view_scale_bg);
        if (itemLayout != null) {
            itemLayout.setScaleX(whenMerge ? 1.03F : 1.0F);
            itemLayout.setScaleY(whenMerge ? 1.03F : 1.0F);
        }
        if (scaleBg != null) {
            // The selector background is shown only while merged and cleared otherwise; either
            // view may be absent from the layout.
            Drawable selector = ContextCompat.getDrawable(itemView.getContext(),
                    DrawableResourceIds.bg_item_scale);
            scaleBg.setBackground(whenMerge ? selector : null);
        }
    }

    @Override
    public void setContent(WorkSpaceItemEntity entity) {
        // Only stores the entity; drawing the name is left to setName.
        this.mEntity = entity;
    }

    /** Shows the item's name; the adapter calls it before setContent. */
    public abstract void setName(WorkSpaceItemEntity item);
}
