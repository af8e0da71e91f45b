/*
 * Collects the message, the cancel option and the cancel listener through setters; getAlertDialog
 * then builds the dialog from them once and caches it together with its progress bar. Setters
 * called after that first build don't change the dialog, so they must come first. setProgress
 * reaches the bar only once the dialog exists, and onDialogStateChanged shows or dismisses the
 * cached dialog, building it if needed.
 */
package com.hihonor.collectcenter.export.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Builds the progress dialog of a long export: a message above a 0 to 100 progress bar, with an
 * optional cancel button that runs the cancel listener.
 */
public class HnCustomDialogHelper {
    private final Context context;
    private final int theme;
    private String content = "";
    private boolean cancelBtnEnable;
    private DialogInterface.OnCancelListener cancelListener;
    private AlertDialog alertDialog;
    private ProgressBar progressBar;

    public HnCustomDialogHelper(Context context, int theme) {
        this.context = context;
        this.theme = theme;
    }

    /**
     * Shows the dialog when the state turns on and closes it when it turns off.
     */
    public static void onDialogStateChanged(HnCustomDialogHelper helper, boolean isShowing) {
        // Going through getAlertDialog builds the dialog on first use, so the first show needs no
        // separate build step.
        AlertDialog dialog = helper.getAlertDialog();
        if (isShowing) {
            dialog.show();
        } else {
            dialog.dismiss();
        }
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCancelBtnEnable(boolean enable) {
        this.cancelBtnEnable = enable;
    }

    public void setCancelListener(DialogInterface.OnCancelListener listener) {
        this.cancelListener = listener;
    }

    /**
     * The dialog is built on the first call and kept.
     */
    public AlertDialog getAlertDialog() {
        if (alertDialog != null) {
            return alertDialog;
        }
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        // Converts 24 dp to pixels, for example 24 × density 2.75 = 66 px, used on the left, top
        // and right, with no bottom padding.
        int padding = Math.round(24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, 0);
        TextView message = new TextView(context);
        message.setText(content);
        layout.addView(message);
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        layout.addView(progressBar);
        AlertDialog.Builder builder = new AlertDialog.Builder(context, theme).setView(layout);
        // Back press and outside taps cancel the dialog only when the cancel button is enabled;
        // otherwise only code can close it.
        builder.setCancelable(cancelBtnEnable);
        if (cancelBtnEnable) {
            // Calls cancel rather than dismiss so the cancel listener set below also runs when the
            // button is pressed.
            builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> dialog.cancel());
        }
        builder.setOnCancelListener(cancelListener);
        alertDialog = builder.create();
        return alertDialog;
    }

    /**
     * The bar's max is 100, so 50 shows half; calls made before getAlertDialog has built the bar
     * are ignored.
     */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
        }
    }
}
