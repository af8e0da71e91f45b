/*
 * Decides what a dialog button click does, using the fields fixed by its two constructors. A
 * non-null relations group selects the picker path, which only forwards the checked label to the
 * personal-info page. Otherwise mode picks accept or cancel. Each of these records the choice
 * under a dialog key, then dismisses, queues a DeferredRunnable on TaskExecutor and finishes the
 * host activity, in that order.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.hihonor.collectcenter.business.personalinfo.PersonalInfoActivity;
import com.hihonor.collectcenter.settings.enhance.DialogHostActivity;
import com.hihonor.collectcenter.settings.enhance.utils.PrivacyDialogUtil;

import java.util.ArrayList;

/**
 * Click handler for the host activity's authorization dialog. Mode 0 handles accept and any other
 * mode handles cancel. Both dismiss the dialog, queue a deferred task and finish the activity.
 * Built with the personal-info page and its relationship group (kind 1), it is the picker's OK:
 * the checked relationship is handed to the page as its editor's result.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int mode;
    public final PrivacyDialogUtil.DialogContent content;
    public final String itemId;
    public final int requestType;
    public final DialogHostActivity activity;
    public final String label;
    /**
     * Set only by the picker constructor; on the other path both stay null, and a null relations
     * routes onClick to the mode switch.
     */
    public final PersonalInfoActivity personalInfo;
    public final RadioGroup relations;

    /**
     * kind is stored as mode but onClick never reads it on this path, because relations decides
     * first.
     */
    public DialogButtonListener(int kind, PersonalInfoActivity personalInfo, RadioGroup relations) {
        this.mode = kind;
        this.activity = null;
        this.itemId = null;
        this.content = null;
        this.requestType = 0;
        this.label = null;
        this.personalInfo = personalInfo;
        this.relations = relations;
    }

    public DialogButtonListener(DialogHostActivity activity, String itemId, PrivacyDialogUtil.DialogContent content, int requestType, String label, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.itemId = itemId;
        this.content = content;
        this.requestType = requestType;
        this.label = label;
        this.personalInfo = null;
        this.relations = null;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // The fallback key, used unless the content supplies its own id and does not ask for the
        // default dialog.
        String dialogKey = "universal_auth_dialog";
        PrivacyDialogUtil.DialogContent content = this.content;
        Activity activity = this.activity;
        // On the picker path nothing else runs: no dismiss, no task, no finish from here.
        if (relations != null) {
            RadioButton checked = relations.findViewById(relations.getCheckedRadioButtonId());
            if (checked != null) {
                // Request code 6 and result code 107 with extra edit_content_result are what the
                // page's onActivityResult must match. If no button is checked, nothing is sent.
                personalInfo.onActivityResult(6, 107, new Intent().putExtra("edit_content_result", checked.getText().toString()));
            }
            return;
        }
        switch (this.mode) {
            case 0:
                Logger4.info("DialogHostActivity", "accept");
                // Throws NullPointerException right away if this listener was built without an
                // activity.
                activity.getClass();
                String acceptedId = this.itemId;
                // Authorization side effects need both a non-empty item id and content. Without
                // them the dialog is still dismissed and the task still queued.
                if (!StringUtils2.isEmpty(acceptedId) && content != null) {
                    String contentKey = content.dialogId;
                    // Example: dialogId "x" with useDefaultDialog false gives key "x"; an empty
                    // dialogId or useDefaultDialog true keeps the fallback key.
                    if (!TextUtils.isEmpty(contentKey) && !content.useDefaultDialog) {
                        dialogKey = contentKey;
                    }
                    AppUtils.onAuthAuthorized(activity, dialogKey);
                    ServiceSwitchManager.getInstance().setServiceEnabled(activity, true, false, null);
                    ServiceSwitchManager.getInstance().submitSwitchStates(activity, EnhancedServiceUtil.buildSwitchItems(activity), null);
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(acceptedId);
                    // The one-item list holding the accepted id is posted on the bus keyed by
                    // content.dialogId itself, not by the resolved dialogKey.
                    EventBus.forKey(contentKey).post(arrayList);
                }
                dialog.dismiss();
                // Accept queues first argument 3 and cancel queues 2; both pass the request type,
                // label and item id, even when that id is empty.
                TaskExecutor.getInstance().execute(new DeferredRunnable(3, this.requestType, this.label, acceptedId, 2));
                activity.finish();
                return;
            default:
                Logger4.info("DialogHostActivity", "cancel");
                String refusedId = this.itemId;
                if (!StringUtils2.isEmpty(refusedId) && content != null) {
                    // Same key rule as accept, but cancel only reports the refusal and changes no
                    // service switches.
                    if (!TextUtils.isEmpty(content.dialogId) && !content.useDefaultDialog) {
                        dialogKey = content.dialogId;
                    }
                    AppUtils.onAuthRefused(activity, dialogKey);
                }
                dialog.dismiss();
                TaskExecutor.getInstance().execute(new DeferredRunnable(2, this.requestType, this.label, refusedId, 2));
                activity.finish();
                return;
        }
    }
}
