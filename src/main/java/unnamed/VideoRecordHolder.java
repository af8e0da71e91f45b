/*
 * Backs a list item for a workspace note entry. setContent binds the entity, cancels any thumbnail
 * load still running for an earlier binding and starts a new one that sets the image bitmap. A
 * click opens a preview: previewNote reads the note and its attachments from the database and
 * rewrites inline attachment references in the note HTML to content URIs. It then grants read
 * access and starts an external editor activity in preview mode, reporting the action before and
 * after.
 */
package unnamed;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class VideoRecordHolder extends ItemBaseContentHolder {

    public final HwTextView nameView;

    public final ImageView imageView;

    public CallbackObserver loadDisposable;

    public VideoRecordHolder(View itemView) {
        super(itemView);
        this.nameView = (HwTextView) itemView.findViewById(ViewIds.holder_name);
        this.imageView = (ImageView) itemView.findViewById(ViewIds.holder_image);
        ViewGroup itemLayout = (ViewGroup) itemView.findViewById(ViewIds.item_layout);
    }


    /**
     * A note record must exist for the entity's uuid, because its text and item_name are read
     * without a null check.
     */
    public static void previewNote(WorkSpaceItemEntity workSpaceItemEntity, View view) {
        ArrayList<Map> imageUriList = new ArrayList<>();
        NoteRecord noteRecord = AppDatabase.getInstance(view.getContext()).getDao13().findByUuid(workSpaceItemEntity.item_uuid);
        ArrayList<EntityAttach> attachs = AppDatabase.getInstance(view.getContext()).getDao1().getAllByParentUuid(workSpaceItemEntity.item_uuid);
        String html = noteRecord.text;
        ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
        list.add(workSpaceItemEntity);
        Activity activity = CollectCenterUtils.getActivityFromContext(view.getContext());
        int reportCode = ReportHelper.getWindowType(activity);
        // The action report is sent before the HTML is checked, so it fires even when the note has
        // no content.
        ReportHelper.reportUserElementActionWithFrom(list, 16, 0, reportCode);
        // Empty content is only logged, and the preview still opens with that text.
        if (TextUtils.isEmpty(html)) {
            Logger4.warn("NotesUtils", "htmlContent is empty");
        } else if ('<' != html.charAt(0)) {
            // plain text content is converted to HTML before preview
            html = SummaryHtmlBuilder.buildSummaryHtml(html).toString();
        }
        for (EntityAttach a : attachs) {
            // Only JPEG and MP4 attachments get their placeholder replaced; for example, "cid:abc"
            // becomes the contentUri of the attachment whose uuid is abc.
            if (html != null && a.contentUri != null && (a.mimetype.equals("image/jpeg") || a.mimetype.equals("video/mp4"))) {
                html = html.replace("cid:" + a.uuid, a.contentUri);
            }
            // Every attachment with a non-empty URI is listed for the editor, whatever its type,
            // as a map of uuid, parent uuid and URI string.
            if (!TextUtils.isEmpty(a.contentUri)) {
                Uri uri = Uri.parse(a.contentUri);
                // Read permission is granted only when the receiving package is installed.
                if (ExportUtils.isPackageExist(view.getContext(), "com.hihonor.collect")) {
                    view.getContext().grantUriPermission("com.hihonor.collect", uri,
                            Intent.FLAG_GRANT_READ_URI_PERMISSION);
                }
                Map<String, String> map = new HashMap<>();
                map.put("uuid", a.uuid);
                map.put("parentUuid", a.parentUuid);
                map.put("uri", String.valueOf(uri));
                imageUriList.add(map);
            }
        }
        Intent intent = new Intent();
        intent.setComponent(new ComponentName("com.hihonor.collect",
                "com.hihonor.collect.videonote.notes.note.NoteEditorActivity"));
        Bundle bundle = new Bundle();
        bundle.putBoolean("note_data_preview", true);
        bundle.putString("note_data_uuid", workSpaceItemEntity.item_uuid);
        bundle.putLong("note_data_id", workSpaceItemEntity.id);
        bundle.putString("note_data_text", html);
        bundle.putString("note_data_name", noteRecord.item_name);
        bundle.putInt("origin", 1);
        // An ArrayList of HashMaps is Serializable, which putSerializable requires.
        bundle.putSerializable("image_uri_list", imageUriList);
        intent.putExtras(bundle);
        CollectCenterUtils.previewStartPreviewActivity(workSpaceItemEntity.item_type, view.getContext(), intent);
        ReportHelper.reportPreviewAction(view.getContext(), list);
    }

    @Override
    public final void onItemClick(Intent intent) {
        super.onItemClick(intent);
        // The preview opens after the base click handling and uses the entity stored in mEntity.
        previewNote(mEntity, itemView);
    }

    @Override
    public void setContent(WorkSpaceItemEntity workSpaceItemEntity) {
        // A null entity leaves the previous binding and any running load untouched.
        if (workSpaceItemEntity == null) {
            Logger4.info("ContentVideoRecordHolder", "setContent entity is empty.");
            return;
        }
        super.setContent(workSpaceItemEntity);
        // Disposing the earlier load keeps a slow thumbnail for a previous entity from landing on
        // this reused view.
        if (loadDisposable != null && !loadDisposable.isDisposed()) {
            DisposableHelper.dispose(loadDisposable);
            loadDisposable = null;
        }
        final UiItem uiItem = new UiItem(workSpaceItemEntity);
        // When the load ends either way, the finished subscription is dropped.
        final Observable mappedSource = RxUtils.onAssembly(new MapFunction(UiUtils.loadThumbnailObservable(uiItem),
                (CompletionAction) () -> loadDisposable = null, 1));
        // Each loaded bitmap goes straight to the image view, while errors and completion go to
        // shared handlers.
        CallbackObserver observer = new CallbackObserver(bitmap -> imageView.setImageBitmap((Bitmap) bitmap),
                FieldElement.ERROR_HANDLER, FieldElement.EMPTY_ACTION);
        mappedSource.subscribe(observer);
        // The observer is stored so that the next setContent call can dispose it.
        loadDisposable = observer;
    }

    @Override
    public void setName(WorkSpaceItemEntity workSpaceItemEntity) {
        String name = workSpaceItemEntity.item_name;
        nameView.setText(name);
        // The text is set, but the view is hidden, so no name is shown for these items.
        nameView.setVisibility(View.GONE);
    }
}
