/*
 * Performs one numbered step of an EditFragment's work, chosen by step. Loading runs as a chain.
 * Step 5 reads the item, the edit mode, an optional note and its attachments from the database,
 * then posts step 6 to the main looper. Step 6 fills the title and content views for that mode;
 * for note-backed items shown in the web view, it runs step 1 on the task executor. Step 1 hands
 * the note and attachments to the image resolver and posts step 2, which sets the web view
 * listener. Other steps hide the keyboard, finish a save, relayout, save through the script bridge
 * or close the activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.db.entity.EntityAttach;
import com.hihonor.collectcenter.db.entity.NoteEntity;
import com.hihonor.collectcenter.db.entity.WorkSpaceItemEntity;
import com.hihonor.collectcenter.view.preview.EditFragment;
import com.hihonor.collectcenter.view.preview.webview.BaseWebView;

import java.util.Iterator;

public final class EditFragmentTask implements Runnable {
    public final EditFragment fragment;
    /**
     * This value selects the branch in run(): 0 and 7 share a branch, and 9 and any unknown value
     * both finish the activity.
     */
    public final int step;

    public EditFragmentTask(EditFragment editFragmentVar, int i) {
        this.step = i;
        this.fragment = editFragmentVar;
    }

    @Override
    public final void run() {
        switch (this.step) {
            case 0:
            case 7:
                this.fragment.hideKeyboard();
                return;
            case 1: {
                EditFragment fragment = this.fragment;
                // The resolver receives the note and attachments that step 5 stored on the
                // fragment; when step 6 starts this step through the task executor, the web view
                // work that follows is posted back to the main looper.
                fragment.imageAttachResolver.setNoteEntitiy(fragment.noteEntity);
                fragment.imageAttachResolver.setAttachments(fragment.attachments);
                new Handler(Looper.getMainLooper()).post(new EditFragmentTask(fragment, 2));
                return;
            }
            case 2: {
                EditFragment fragment = this.fragment;
                BaseWebView webView = fragment.webView;
                if (webView != null) {
                    webView.setWebViewClientListener(new CallbackDispatcher(fragment, 25));
                }
                return;
            }
            case 3: {
                EditFragment fragment = this.fragment;
                fragment.onSaveFinished();
                fragment.notifyItemChanged(44);
                return;
            }
            case 4: {
                View webView = this.fragment.webView;
                if (webView != null) {
                    webView.requestLayout();
                    Logger4.info("EditFragment", "updateElementAttributeInfo requestLayout");
                }
                return;
            }
            case 5: {
                EditFragment editFragment = this.fragment;
                Intent intent = editFragment.getActivity().getIntent();
                AppDatabase roomDatabase = AppDatabase.getInstance(editFragment.context);
                WorkSpaceItemDao itemDao = roomDatabase.workSpaceItemDao();
                String itemUuid = editFragment.itemUuid;
                // The item is looked up by the fragment's itemUuid; with no match, control falls
                // through to finishing the activity.
                WorkSpaceItemEntity item = ((WorkSpaceItemDaoImpl) itemDao).findByUuid(itemUuid);
                if (item == null) {
                    Logger4.warn("EditFragment", "isIntentValid entity is null");
                } else {
                    editFragment.itemEntity = item;
                    // The title and edit type go into fragment fields so that step 6 can apply
                    // them to the views later.
                    editFragment.pendingKey = WorkSpaceItemEntity.getTitle(item);
                    // A missing extra yields 0, which is neither 1 nor 2, so the activity is
                    // finished.
                    editFragment.editMode = AppUtils3.safeGetIntExtra(intent, "key_edit_type", 0);
                    Logger4.warn("EditFragment", "isIntentValid mEditType = " + editFragment.editMode);
                    int editMode = editFragment.editMode;
                    if (editMode == 1 || editMode == 2) {
                        if (editMode == 1) {
                            // Only mode 1 reads the AI summary extra, which step 6 then shows in
                            // the text editor.
                            editFragment.pendingText = AppUtils3.safeGetStringExtra(intent, "key_ai_summary");
                        }
                        int itemType = editFragment.itemEntity.item_type;
                        // Item types 5 and 10 are backed by a note, so a missing note row closes
                        // the activity; other types skip loading the note and attachments.
                        if (itemType == 5 || itemType == 10) {
                            NoteDao noteDao = roomDatabase.noteDao();
                            String itemUuid2 = editFragment.itemEntity.item_uuid;
                            NoteEntity noteEntity = ((NoteDaoImpl) noteDao).getByUuid(itemUuid2);
                            if (noteEntity == null) {
                                Logger4.warn("EditFragment", "isIntentValid note is null.");
                                Logger4.warn("EditFragment", "initData intent not valid");
                                CollectCenterUtils.finishSafely(editFragment.getActivity(), "EditFragment");
                                return;
                            }
                            editFragment.noteEntity = noteEntity;
                            AttachDao attachDao = roomDatabase.attachDao();
                            editFragment.attachments = attachDao.getByParentUuid(noteEntity.uuid);
                            if (!TextUtils.isEmpty(noteEntity.htmlContentUuid)) {
                                // The loop does not stop at a match, so if several attachments
                                // share the uuid, the last one's path wins; with no match the read
                                // below is skipped and htmlContent keeps its loaded value.
                                Iterator iterator = editFragment.attachments.iterator();
                                String str = "";
                                while (iterator.hasNext()) {
                                    NoteAttachBase attach = (EntityAttach) iterator.next();
                                    if (TextUtils.equals(attach.uuid, noteEntity.htmlContentUuid)) {
                                        str = attach.filePath;
                                    }
                                }
                                if (!TextUtils.isEmpty(str)) {
                                    noteEntity.htmlContent = FileUtils2.readFileToString(str);
                                }
                            }
                        }
                        // Step 6 touches views, so it is posted to the main looper rather than run
                        // here.
                        new Handler(Looper.getMainLooper()).post(new EditFragmentTask(editFragment, 6));
                        return;
                    }
                    // Reached for any edit type other than 1 or 2; this case and a missing item
                    // both end by finishing the activity.
                    Logger4.warn("EditFragment", "isIntentValid mEditType not valid");
                }
                Logger4.warn("EditFragment", "initData intent not valid");
                CollectCenterUtils.finishSafely(editFragment.getActivity(), "EditFragment");
                return;
            }
            case 6: {
                EditFragment fragment = this.fragment;
                TextView titleEdit = fragment.titleEdit;
                if (titleEdit != null) {
                    // pendingKey holds the item title stored by step 5.
                    titleEdit.setText(fragment.pendingKey);
                }
                int editMode = fragment.editMode;
                // Mode 1 hides the web view and shows the plain text editor filled with the
                // summary.
                if (editMode == 1) {
                    View webView = fragment.webView;
                    if (webView != null) {
                        webView.setVisibility(View.GONE);
                    }
                    fragment.textLayout.setVisibility(View.VISIBLE);
                    TextView contentEdit = fragment.contentEdit;
                    if (contentEdit != null) {
                        contentEdit.setText(fragment.pendingText);
                    }
                } else if (editMode == 2) {
                    if (fragment.itemEntity == null) {
                        Logger4.warn("EditFragment", "handleOriginEdit mItemEntity is null");
                    } else {
                        StringBuilder stringBuilder = new StringBuilder("handleOriginEdit itemType = ");
                        MessageFormats.logInfoAppended("EditFragment", fragment.itemEntity.item_type, stringBuilder);
                        int itemType = fragment.itemEntity.item_type;
                        // Types 5 and 10 go to the web view, types 6 and 17 go to the text editor
                        // with the item's own text, and any other type closes the activity.
                        if (itemType != 5 && itemType != 10) {
                            if (itemType != 6 && itemType != 17) {
                                Logger4.info("EditFragment", "handleOriginEdit no need process");
                                CollectCenterUtils.finishSafely(fragment.getActivity(), "EditFragment");
                            } else {
                                View webView = fragment.webView;
                                if (webView != null) {
                                    webView.setVisibility(View.GONE);
                                }
                                fragment.textLayout.setVisibility(View.VISIBLE);
                                TextView contentEdit = fragment.contentEdit;
                                if (contentEdit != null) {
                                    contentEdit.setText(fragment.itemEntity.text);
                                }
                            }
                        } else if (fragment.webView == null) {
                            Logger4.error("EditFragment", "initWebView mWebView is null");
                        } else {
                            fragment.textLayout.setVisibility(View.GONE);
                            fragment.webView.setVisibility(View.VISIBLE);
                            // Resolver setup (step 1) runs on the task executor, and it then posts
                            // step 2 back to the main looper.
                            TaskExecutor.getInstance().execute(new EditFragmentTask(fragment, 1));
                        }
                    }
                } else {
                    Logger4.warn("EditFragment", "handleData mEditType not valid");
                    CollectCenterUtils.finishSafely(fragment.getActivity(), "EditFragment");
                }
                return;
            }
            case 8: {
                EditFragment fragment = this.fragment;
                if (fragment.webBridge == null) {
                    Logger4.warn("EditFragment", "saveData mWebBridge is null");
                    return;
                }
                Logger4.info("EditFragment", "saveData");
                JsWebBridge webBridge = fragment.webBridge;
                WebResultCallback resultCallback = new WebResultCallback(fragment, 0);
                // The save script runs under the hinoteBridge. prefix, and its result goes to a
                // WebResultCallback that holds the fragment.
                webBridge.evaluateScript("combinationSave(16, 'imageToView', 200)", "hinoteBridge.", resultCallback);
                return;
            }
            case 9:
                CollectCenterUtils.finishSafely(this.fragment.getActivity(), "EditFragment");
                return;
            default:
                // Step 9 and any unrecognised step value both finish the activity.
                CollectCenterUtils.finishSafely(this.fragment.getActivity(), "EditFragment");
                return;
        }
    }
}
