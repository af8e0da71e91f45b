package unnamed;

import android.content.DialogInterface;

import androidx.activity.result.ActivityResult;

/**
 * Button listener of the dialogs that DialogActivityUtils shows. The answer goes to the screen
 * that opened the dialog through the "event_key_dialog_activity_utils" bus as an ActivityResult:
 * 1 confirms the delete (101), 4 asks for the summary to be generated again (106), 5 declines that
 * (105). Kinds 2 and 3 are plain cancel buttons and send nothing. The dialog then closes, and its
 * dismiss listener ends the activity.
 */
public final class ButtonClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public ButtonClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int resultCode;
        switch (this.kind) {
            case 1:
                resultCode = 101;
                break;
            case 4:
                resultCode = 106;
                break;
            case 5:
                resultCode = 105;
                break;
            default:
                resultCode = 0;
                break;
        }
        if (resultCode != 0) {
            EventBus.get("event_key_dialog_activity_utils").post(new ActivityResult(resultCode, null));
        }
        dialog.dismiss();
    }
}
