/*
 * Binds a saved rich-text note item in a list. It shows the item name, loads the source icon
 * through an Rx pipeline, and on click opens the note in the notepad app. A click that comes with
 * an intent goes straight to preview. Otherwise some items are handed to a synced-data helper
 * first, and the rest go to openNote. openNote chooses between the newer note table, an older note
 * store and a remote file request, then builds an edit intent that is started on the main thread.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.common.synceddatautils.HandleSyncedDataForViewHelper;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.export.LoadingDialog;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.util.ArrayList;

/**
 * 富文本条目的ViewHolder
 *
 */
public final class RichTextNoteHolder extends ItemBaseContentHolder {
    public final HwTextView nameView;

    public final HwImageView imageView;

    /**
     * The icon load for the entity that is currently bound; setContent disposes it and replaces it
     * each time.
     */
    public CallbackObserver subscription;

    /**
     * 构造方法.
     *
     * @param itemView 条目View.
     */
    public RichTextNoteHolder(View itemView) {
        super(itemView);
        this.nameView = itemView.findViewById(ViewIds.holder_name);
        this.imageView = itemView.findViewById(ViewIds.rich_image_1);
        ViewGroup itemLayout = itemView.findViewById(ViewIds.item_layout);
    }

    /**
     * 点击条目.
     *
     * @param intent 点击后打开富文本的Intent.
     */
    @Override
    public final void onItemClick(Intent intent) {
        // A non-null intent skips every entity check; with no entity bound, the type passed is -1.
        if (intent != null) {
            int type;
            if (mEntity == null) {
                type = -1;
            } else {
                type = mEntity.item_type;
            }
            CollectCenterUtils.previewStartPreviewActivity(type, itemView.getContext(), intent);
            return;
        }
        if (mEntity == null) {
            Logger4.debug("ContentRichTextNoteHolder", "onItemClick mEntity = null");
            return;
        }
        if (!AppUtils4.checkOriginFilesExist(mEntity)) {
            return;
        }
        String tag = CollectCenterUtils.TAG;
        // An item with has_note 1 and a device_udid goes to the synced-data helper first, with a
        // DeferredTaskRunner for action 4 as its follow-up; any other item opens at once.
        if (this.mEntity.has_note == 1 && !TextUtils.isEmpty(this.mEntity.device_udid)) {
            HandleSyncedDataForViewHelper helper = new HandleSyncedDataForViewHelper(this.mEntity, false);
            helper.executeTask(new DeferredTaskRunner(this, 4));
        } else {
            openNote();
        }
    }

    public final void openNote() {
        NoteDao dao = AppDatabase.getInstance(itemView.getContext()).getDao8();
        // A row with a uuid means the newer note format can be shown; note is only dereferenced
        // below when can_preview_newrichtext is true, so a null row is never touched.
        NoteEntity note = ((NoteDaoImpl) dao).getByUuid(this.mEntity.item_uuid);
        boolean can_preview_newrichtext = false;
        if (note == null || note.uuid == null) {
        } else {
            can_preview_newrichtext = true;
        }
        boolean can_peview_oldrichtext = AppUtils4.isNoteExist(itemView.getContext(), this.mEntity.note_uuid);
        boolean can_preview = can_peview_oldrichtext || can_preview_newrichtext;
        if (!can_preview && TextUtils.isEmpty(this.mEntity.device_udid)) {
            Logger4.info("ContentRichTextNoteHolder", "note not exist.");
            return;
        }
        // With no local note but a device_udid, a webpage HTML file for this one item is requested
        // from that device behind a loading dialog, and the callback's timeout starts before the
        // request; the note is not opened on this call.
        if (!can_preview) {
            if (!TextUtils.isEmpty(this.mEntity.device_udid)) {
                ArrayList<WorkSpaceItemEntity> list = new ArrayList<>();
                list.add(this.mEntity);
                LoadingDialog loadingDialog = new LoadingDialog(itemView.getContext());
                WebpageRequestCallback webpageRequestCallback = new WebpageRequestCallback(itemView.getContext(), loadingDialog);
                webpageRequestCallback.startTimeout();
                DistributedFilesManager.getInstance(itemView.getContext()).requestCreateWebpageHtmlFile(list, webpageRequestCallback);
                loadingDialog.showWaitDialog(itemView.getContext().getString(StringIds.loading));
            }
            return;
        }
        // 打开记事本
        Intent intent = new Intent();
        intent.setAction("android.hihonor.intent.action.note.edit");
        // A new-format note is sent as JSON only when the collect center can save it; otherwise an
        // old note is opened by uuid, or a toast asks the user to upgrade or install the notepad.
        if (can_preview_newrichtext && CollectionUtils.isSupportToSaveInCollectCenter(itemView.getContext())) {
            // The mht file uri is added only when the note has no HTML body.
            if (TextUtils.isEmpty(note.htmlContent)) {
                intent.putExtra("mht_file_uri", this.mEntity.uri);
            }
            String entityJson = BeanJsonUtils.getJsonString(note);
            AttachDao dao1 = AppDatabase.getInstance(itemView.getContext()).getDao1();
            ArrayList<EntityAttach> list = ((AttachmentDaoImpl) dao1).getByParentUuidBelowType(this.mEntity.item_uuid);
            for (EntityAttach attach : list) {
                // Every attachment except the HTML body itself takes its note_attach_uuid as its
                // uuid before serialising.
                if (!attach.uuid.equals(note.htmlContentUuid)) {
                    attach.uuid = attach.note_attach_uuid;
                }
                // Attachments without a content uri get no grant; the rest are granted to the
                // notepad package with flag 1, FLAG_GRANT_READ_URI_PERMISSION.
                if (TextUtils.isEmpty(attach.contentUri)) {
                    continue;
                }
                // 处理附件，授予uri权限
                itemView.getContext().grantUriPermission("com.hihonor.notepad", Uri.parse(attach.contentUri), 1);
            }
            String attachJson = BeanJsonUtils.getJsonString(list);
            // The size check covers note and attachment JSON together, so a small note with large
            // attachments also takes the file route.
            if (NoteUtils.isContentOversized(entityJson + attachJson)) { // 数据过大时将数据转移到文件中进行回传
                // 将附件json转移到文件中回传
                Uri attachJsonUri;
                if (TextUtils.isEmpty(attachJson)) {
                    attachJsonUri = null;
                } else {
                    attachJsonUri = NoteUtils.grantFileUri(CollectCenterApplication.baseInstance, mEntity.item_uuid, attachJson, "attachment");
                }
                if (attachJsonUri != null) {
                    intent.putExtra("attachment_json_file_uri", attachJsonUri.toString());
                }
                // 将正文html内容转移到文件中回传
                Uri htmlContentUri = NoteUtils.createUriForContent(mEntity.item_uuid, note.htmlContent);
                if (htmlContentUri != null) {
                    intent.putExtra("html_content_file_uri", htmlContentUri.toString());
                }
                // The body and search text are blanked only after the body file has been created
                // from them; the note is then serialised again so the inline JSON stays small.
                note.htmlContent = "";
                note.searchContent = "";
                entityJson = BeanJsonUtils.getJsonString(note);
                intent.putExtra("entity_node_json", entityJson);
            } else {
                intent.putExtra("attachment_json", attachJson);
                intent.putExtra("entity_node_json", entityJson);
            }
            intent.putExtra("backgroundId", note.background);
        } else if (!can_peview_oldrichtext) {
            // note无法打开
            Logger4.info("ContentRichTextNoteHolder", " no note can preview, note match.");
            if (ExportUtils.isPackageExist(itemView.getContext(), "com.hihonor.notepad")) {
                // 请升级记事本
                ToastUtils2.showToast(itemView.getContext().getString(StringIds.notepad_need_upgrade));
            } else {
                // 请安装记事本
                ToastUtils2.showToast(itemView.getContext().getString(StringIds.notepad_uninstall));
            }
            return;
        } else {
            Logger4.debug("ContentRichTextNoteHolder", " note exist");
        }

        // These extras are shared by the new and old paths: the old note is found through
        // note_uuid in the bundle, and the item through collect_center_uuid.
        intent.putExtra("iswebnote", true);
        intent.putExtra("mode", 2);
        Bundle bundle = new Bundle();
        bundle.putString("notedataid", this.mEntity.note_uuid);
        intent.putExtra("collect_center_uuid", this.mEntity.item_uuid);
        intent.putExtra("bundle", bundle);
        intent.putExtra("is_from_collect_center", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        // The activity start is posted to the main looper as TaskRunnable3 action 7, so it runs on
        // the main thread whichever thread called openNote.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new TaskRunnable3(7, this, intent));
    }

    @Override
    public void setContent(WorkSpaceItemEntity entity) {
        super.setContent(entity);
        // Disposing the previous load first stops a recycled holder's old icon request from
        // calling back into it for the new entity.
        if (this.subscription != null && !this.subscription.isDisposed()) {
            DisposableHelper.dispose(this.subscription);
            this.subscription = null;
        }

        Observable source = LogicUtils.instance.loadBitmapAsync(CollectCenterUtils.getSourcePackageName(entity.item_type, entity.from_pkg, entity.from_desc), entity.item_uuid);
        Observable observable = RxUtils.onAssembly(new MapFunction(source, new IconCallback(this), 1));
        CallbackObserver observer = new CallbackObserver(new IconCallback(this), FieldElement.sharedFactory, FieldElement.cacheC);
        observable.subscribe(observer);
        this.subscription = observer;
    }

    @Override
    public void setName(WorkSpaceItemEntity entity) {
        nameView.setText(entity.item_name);
    }
}
