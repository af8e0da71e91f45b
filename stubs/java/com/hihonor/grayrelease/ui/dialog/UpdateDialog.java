// Stand-in for the gray-release SDK's UpdateDialog (outside code, no registry serves it): asks the user whether to
// update the app now; where no window can be shown, the prompt counts as declined.
package com.hihonor.grayrelease.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.WindowManager;

import com.hihonor.grayrelease.util.GrayReleaseConfig;

public class UpdateDialog {
    private final Context context;
    private final GrayReleaseConfig config;

    public UpdateDialog(Context context, GrayReleaseConfig config) {
        this.context = context;
        this.config = config;
    }

    public void showDialog(ServiceCallBack callBack) {
        try {
            new AlertDialog.Builder(context)
                    .setTitle(config.getAppName())
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> callBack.submit(context, config))
                    .setNegativeButton(android.R.string.cancel, (dialog, which) -> callBack.cancel(context, config))
                    .setCancelable(false)
                    .show();
        } catch (WindowManager.BadTokenException e) {
            callBack.cancel(context, config);
        }
    }
}
