/*
 * Runnable that, depending on mode, loads cover image data for an OriginalImageFragment, reports
 * its image view height, reloads an updated item, or renders the cover into the view. Modes 0 and
 * 2 read the database, store coverImageUri and workSpaceItem on the fragment, and then post a new
 * mode 3 loader to the main looper. Mode 3, like any unlisted mode, renders from those fields. All
 * state is shared through the fragment's fields, so a render reflects whichever load wrote them
 * last.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import com.bumptech.glide.Glide;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;

import java.util.Iterator;

import com.bumptech.glide.RequestBuilder;
public final class CoverImageLoader implements Runnable {
    /**
     * 0 loads, 1 reports height and 2 reloads after an update; every other value renders.
     */
    public final int mode;
    public final OriginalImageFragment fragment;

    public CoverImageLoader(OriginalImageFragment originalImageFragment, int mode) {
        this.mode = mode;
        this.fragment = originalImageFragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        String selectedUri;
        int i = this.mode;
        OriginalImageFragment originalImageFragment = this.fragment;
        switch (i) {
            case 0:
                // Without exportData there is no uuid to look up, so nothing is loaded and no
                // render is posted.
                if (originalImageFragment.exportData == null) {
                    AppLogger.error("OriginalPictureFragment", "getDataAndRender exportData is null.");
                    return;
                }
                AppDatabase appDatabase = AppDatabase.getInstance(originalImageFragment.context);
                WorkSpaceItemEntity itemEntity = ((WorkSpaceItemDaoImpl) appDatabase.getWorkSpaceItemDao()).getWorkSpaceItemEntity(originalImageFragment.exportData.uuid);
                if (itemEntity == null) {
                    AppLogger.error("OriginalPictureFragment", "getEntityWithUuid is null.");
                    return;
                }
                // Notes (type 5) need their NoteEntity for the html read below. A missing note
                // stops the load before any fragment field changes.
                if (itemEntity.item_type == 5) {
                    NoteEntity note = ((NoteDaoImpl) appDatabase.getNoteDao()).getNote(originalImageFragment.exportData.uuid);
                    if (note == null) {
                        AppLogger.error("OriginalPictureFragment", "getNoteData note is null.");
                        return;
                    }
                    originalImageFragment.note = note;
                }
                int itemType = itemEntity.item_type;
                // Types 2 and 9 use the export URI as it is, and type 5 picks an attachment from
                // the note html. Every other type falls back to the attachments stored under the
                // uuid.
                if (itemType == 2 || itemType == 9) {
                    originalImageFragment.coverImageUri = originalImageFragment.exportData.uri;
                } else if (itemType == 5) {
                    NoteEntity noteEntity = originalImageFragment.note;
                    String htmlContent = noteEntity.htmlContent;
                    String itemUuid = itemEntity.item_uuid;
                    AppLogger.info("LogicUtils", "selectCoverImageInWeb call");
                    // An empty html body or uuid yields a null URI, which the render step treats
                    // as no image.
                    if (TextUtils.isEmpty(htmlContent) || TextUtils.isEmpty(itemUuid)) {
                        AppLogger.info("LogicUtils", "selectCoverImageInWeb input is empty");
                        selectedUri = null;
                    } else {
                        NoteAttachBase coverAttach = LogicUtils.selectCoverImageAttach(htmlContent, itemUuid);
                        selectedUri = coverAttach != null ? coverAttach.contentUri : null;
                    }
                    originalImageFragment.coverImageUri = selectedUri;
                } else {
                    // Use the first attachment of type 101 as the cover image.
                    EntityAttach screenShotAttach = null;
                    // Only the first match counts, and null entries in the list are skipped.
                    Iterator iterator = ((AttachDaoImpl) AppDatabase.getInstance(originalImageFragment.context).getAttachDao()).getAttachListByUuid(originalImageFragment.exportData.uuid).iterator();
                    while (iterator.hasNext()) {
                        EntityAttach attach = (EntityAttach) iterator.next();
                        if (attach != null && attach.attachType == 101) {
                            screenShotAttach = attach;
                            break;
                        }
                    }
                    if (screenShotAttach != null) {
                        originalImageFragment.coverImageUri = screenShotAttach.contentUri;
                    } else {
                        originalImageFragment.coverImageUri = null;
                        AppLogger.warn("OriginalPictureFragment", "coverImageAttach screenShotAttach is null, nothing to do");
                    }
                }
                // workSpaceItem is set only on a complete load, after the URI, so the posted
                // render sees both. The early returns above leave the previous values in place.
                originalImageFragment.workSpaceItem = itemEntity;
                // The render touches views, so it is posted to the main looper rather than run on
                // the current thread.
                new Handler(Looper.getMainLooper()).post(new CoverImageLoader(originalImageFragment, 3));
                return;
            case 1:
                View view = originalImageFragment.imageView;
                if (view != null) {
                    int measuredHeight = view.getMeasuredHeight();
                    // A height of zero or less, as before layout, is reported as -1.
                    if (measuredHeight <= 0) {
                        measuredHeight = -1;
                    }
                    // Without a callback the height is measured and then dropped.
                    if (originalImageFragment.heightCallback != null) {
                        originalImageFragment.heightCallback.onHeightChanged(originalImageFragment.heightTag, measuredHeight);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                if (originalImageFragment.exportData == null) {
                    return;
                }
                WorkSpaceItemEntity updatedEntity = ((WorkSpaceItemDaoImpl) AppDatabase.getInstance(originalImageFragment.context).getWorkSpaceItemDao()).getWorkSpaceItemEntity(originalImageFragment.exportData.uuid);
                if (updatedEntity == null) {
                    AppLogger.error("OriginalPictureFragment", "mUpdateImageObserver workSpaceItemEntity is null.");
                    return;
                } else {
                    originalImageFragment.workSpaceItem = updatedEntity;
                    originalImageFragment.coverImageUri = updatedEntity.uri;
                    // Both thumbnail fields are cleared on the in-memory entity after its URI is
                    // taken; this branch does not save the entity.
                    updatedEntity.thumbnail = null;
                    updatedEntity.thumbnail2 = null;
                    new Handler(Looper.getMainLooper()).post(new CoverImageLoader(originalImageFragment, 3));
                    return;
                }
            default:
                Activity activity = originalImageFragment.getActivity();
                // Rendering stops if the fragment has no activity or image view, or if the
                // activity is destroyed, so a render posted after teardown does nothing.
                if (activity == null || originalImageFragment.imageView == null || activity.isDestroyed()) {
                    AppLogger.warn("OriginalPictureFragment", "activity is null or isDestroyed");
                    return;
                }
                // With no cover URI, the stored thumbnail is shown. If there is no thumbnail
                // either, the view is hidden.
                if (TextUtils.isEmpty(originalImageFragment.coverImageUri)) {
                    AppLogger.warn("OriginalPictureFragment", "mImageUri " + originalImageFragment.coverImageUri);
                    WorkSpaceItemEntity currentItem = originalImageFragment.workSpaceItem;
                    if (currentItem == null || TextUtils.isEmpty(currentItem.getThumbnail())) {
                        originalImageFragment.imageView.setVisibility(View.GONE);
                        return;
                    } else {
                        originalImageFragment.imageView.setImageBitmap(BitmapStringUtils.stringToBitmap(originalImageFragment.workSpaceItem.getThumbnail()));
                        return;
                    }
                }
                // The extension check is case-sensitive, so a name ending in .GIF takes the
                // static-image path below.
                if (!TextUtils.isEmpty(originalImageFragment.exportData.item_name) && originalImageFragment.exportData.item_name.endsWith(".gif")) {
                    Glide.with(originalImageFragment.imageView).c().M(originalImageFragment.coverImageUri).L(new GifLoadListener(originalImageFragment)).K(originalImageFragment.imageView);
                    return;
                }
                int maxHeight = CollectCenterUtils.dpToPixels(500);
                int width = originalImageFragment.requireView().getWidth();
                // Width falls back to the screen width when the view is not laid out, and 40 dp is
                // taken off in both cases. For example, a 1080-pixel screen with dpToPixels(40)
                // returning 120 gives 960.
                if (width <= 0) {
                    width = originalImageFragment.context.getResources().getDisplayMetrics().widthPixels - CollectCenterUtils.dpToPixels(40);
                } else {
                    width -= CollectCenterUtils.dpToPixels(40);
                }
                AppLogger.warn("OriginalPictureFragment", "mImageUri Glide =========");
                RequestBuilder requestBuilder = (RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(originalImageFragment).i(originalImageFragment.coverImageUri).m(Integer.MIN_VALUE, Integer.MIN_VALUE)).t(vq1.g, vq1.c)).i();
                // ImageLoadCallback receives the width and the 500 dp height limit computed above.
                requestBuilder.J(new ImageLoadCallback(originalImageFragment, width, maxHeight), null, requestBuilder, ImageExecutor.a);
                return;
        }
    }
}
