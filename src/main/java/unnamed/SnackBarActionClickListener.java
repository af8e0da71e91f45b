package unnamed;

import android.content.Intent;
import android.view.View;

/**
 * The action button of the floating snackbar: kind 0 (a saved file) opens where it was saved,
 * kind 1 (an export) opens the exported file. The snackbar is dismissed first.
 */
public final class SnackBarActionClickListener implements View.OnClickListener {
    public final SnackBarFloatWindow window;
    public final Intent data;
    public final int kind;

    public SnackBarActionClickListener(SnackBarFloatWindow window, Intent data, int kind) {
        this.window = window;
        this.data = data;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        window.dismiss(false);
        if (kind == 0) {
            SnackBarFloatWindow.goToSaveResultActivity(window.context, data);
        } else {
            SnackBarFloatWindow.openExportResult(window, data);
        }
    }
}
