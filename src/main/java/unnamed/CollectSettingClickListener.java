/*
 * Handles choices in the collection-settings dialogs, where the mode picks one of three settings.
 * Each handler ignores negative or unchanged positions, stores the new position in the holder and
 * in a settings key, and reports it. It then closes the fragment's dialog if one is held and posts
 * the fragment's runnable on a handler created on first use.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;

public final class CollectSettingClickListener implements DialogInterface.OnClickListener {
    public final ItemHolderInfo settings;
    public final CollectSettingInnerFragment fragment;
    public final int mode;

    public CollectSettingClickListener(CollectSettingInnerFragment fragment, ItemHolderInfo settings, int mode) {
        this.mode = mode;
        this.fragment = fragment;
        this.settings = settings;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Mode 0 is the save-to-collect switch, 1 the clipboard count, and any other value the
        // picture display switch.
        switch (mode) {
            case 0:
                processOnClickSource(which);
                break;
            case 1:
                processOnClickText(which);
                break;
            default:
                processOnClickImage(which);
                break;
        }
    }

    private void processOnClickText(int which) {
        if (which < 0) {
            Logger4.error("CollectSettingInnerFragment", "position is invalid");
            return;
        }
        // settings.count holds the position currently applied, so tapping the already selected
        // option writes and reports nothing.
        if (which == settings.count) {
            Logger4.warn("CollectSettingInnerFragment", "no change");
            return;
        }
        settings.count = which;
        SettingsWrapper.putInt(fragment.activity.getContentResolver(), "collect_center_clip_board_count", which);
        Logger4.info("ReporterUtils", "reportClipBoardCount number = " + which);
        // Map the chosen option to the reported clipboard count
        int reportValue;
        // For example, which 2, or any position other than 0, 1 and 3, reports 120; which 3
        // reports 150.
        if (which == 0) {
            reportValue = 105;
        } else if (which == 1) {
            reportValue = 110;
        } else if (which == 3) {
            reportValue = 150;
        } else {
            reportValue = 120;
        }
        ReportHelper.reportUserSwitchAction(11, reportValue);
        if (fragment.optional.isPresent()) {
            ((AlertDialog) fragment.optional.get()).dismiss();
            // The size check runs only when a dialog was held, after that dialog is dismissed.
            ClipBoardDataHelper.checkOverMaxSize(fragment.activity);
        }
        // The handler is created lazily with the calling thread's looper, so the runnable runs on
        // the thread that handled the first click.
        if (fragment.mhandler == null) {
            fragment.mhandler = new Handler();
        }
        fragment.mhandler.post(fragment.mRunnable);
    }

    private void processOnClickSource(int which) {
        Logger4.info("CollectSettingInnerFragment", " which : " + which);
        if (which < 0) {
            Logger4.error("CollectSettingInnerFragment", "position is invalid");
            return;
        }
        if (which == settings.count) {
            Logger4.warn("CollectSettingInnerFragment", "no change");
            return;
        }
        settings.count = which;
        SettingsWrapper.putInt(fragment.activity.getContentResolver(), "collect_key_save_to_collect_switch", which);
        // Unlike the clipboard count, the raw position is reported as the value.
        ReportHelper.reportUserSwitchAction(12, which);
        if (fragment.optional.isPresent()) {
            ((AlertDialog) fragment.optional.get()).dismiss();
        }
        if (fragment.mhandler == null) {
            fragment.mhandler = new Handler();
        }
        fragment.mhandler.post(fragment.mRunnable);
    }

    private void processOnClickImage(int which) {
        Logger4.info("CollectSettingInnerFragment", " which : " + which);
        if (which < 0) {
            Logger4.error("CollectSettingInnerFragment", "position is invalid");
            return;
        }
        if (which == settings.count) {
            Logger4.warn("CollectSettingInnerFragment", "no change");
            return;
        }
        settings.count = which;
        SettingsWrapper.putInt(fragment.activity.getContentResolver(), "collect_key_pic_show_switch", which);
        ReportHelper.reportUserSwitchAction(15, which);
        if (fragment.optional.isPresent()) {
            ((AlertDialog) fragment.optional.get()).dismiss();
        }
        if (fragment.mhandler == null) {
            fragment.mhandler = new Handler();
        }
        fragment.mhandler.post(fragment.mRunnable);
    }
}
