package unnamed;

import android.content.Intent;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

/**
 * Answer of the edit-content dialog (DialogActivityUtils codes 6 to 8), which its opener started
 * for a result. The dialog reports OK with the typed text through onError and cancel through
 * onSuccess (see InputDialogShowListener): OK returns result 107 with the text under
 * "edit_content_result", cancel returns 108; both end the dialog activity.
 */
public final class EditContentListener implements Listener {
    public final DialogActivityUtils activity;

    public EditContentListener(DialogActivityUtils activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        this.activity.setResult(108);
        CollectCenterUtils.finishSafely(this.activity, "DialogActivityUtils");
    }

    @Override
    public final void onError(String text) {
        Intent data = new Intent();
        data.putExtra("edit_content_result", text);
        this.activity.setResult(107, data);
        CollectCenterUtils.finishSafely(this.activity, "DialogActivityUtils");
    }
}
