package unnamed;

import android.content.Intent;

import androidx.activity.result.ActivityResult;

import com.hihonor.collectcenter.view.common.DialogActivityUtils;

/**
 * Answer of the new-group name dialog. The dialog reports OK with the typed name through onError
 * and cancel through onSuccess (see InputDialogShowListener). OK sends result 103 with the name and
 * the drag flag on the "event_key_dialog_activity_utils" bus; both end the dialog activity, whose
 * dismiss listener the dialog removes before it closes.
 */
public final class RenameListener implements Listener {
    public final boolean isDrag;
    public final DialogActivityUtils activity;

    public RenameListener(boolean isDrag, DialogActivityUtils activity) {
        this.isDrag = isDrag;
        this.activity = activity;
    }

    @Override
    public final void onSuccess() {
        CollectCenterUtils.finishSafely(this.activity, "DialogActivityUtils");
    }

    @Override
    public final void onError(String name) {
        Intent data = new Intent();
        data.putExtra("extra_new_group_file_name", name);
        data.putExtra("drag", this.isDrag);
        EventBus.get("event_key_dialog_activity_utils").post(new ActivityResult(103, data));
        CollectCenterUtils.finishSafely(this.activity, "DialogActivityUtils");
    }
}
