package unnamed;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.hihonor.collectcenter.view.userGuidance.FirstUseDialogActivity;

/**
 * Key listener of the first-use guide dialog. BACK is consumed, so only the dialog's buttons close
 * the guide; other keys take their usual path.
 */
public final class FirstUseDialogKeyListener implements DialogInterface.OnKeyListener {
    public final FirstUseDialogActivity activity;

    public FirstUseDialogKeyListener(FirstUseDialogActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Logger4.info("FirstUseDialogActivity", "onKey back ignored");
            return true;
        }
        return false;
    }
}
