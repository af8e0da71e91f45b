package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hihonor.collectcenter.view.userGuidance.TipDialogActivity;

/**
 * Key listener of the full-screen tip dialog: releasing BACK counts as its cancel button, so the
 * cancel is reported and the dialog and activity close the same way.
 */
public final class TipDialogKeyListener implements DialogInterface.OnKeyListener {
    public final TipDialogActivity activity;

    public TipDialogKeyListener(TipDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return false;
        }
        if (event.getAction() == KeyEvent.ACTION_UP) {
            Logger4.info("TipDialogActivity", "onKey back");
            activity.mJumpToFullScreenDialogOnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
        }
        return true;
    }
}
