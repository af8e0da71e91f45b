package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Runs once, after the rename dialog's field took focus: opens the soft keyboard for the field
 * on its own thread and cancels the timer made for it.
 */
public final class FocusTimerTask extends TimerTask {
    public final int kind;
    public final RenameDialog dialog;
    public final Timer timer;

    public FocusTimerTask(int kind, RenameDialog dialog, Timer timer) {
        this.kind = kind;
        this.dialog = dialog;
        this.timer = timer;
    }

    @Override
    public void run() {
        timer.cancel();
        View input = dialog.editText;
        if (input == null) {
            return;
        }
        input.post(() -> {
            InputMethodManager manager = (InputMethodManager) input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(input, 0);
            }
        });
    }
}
