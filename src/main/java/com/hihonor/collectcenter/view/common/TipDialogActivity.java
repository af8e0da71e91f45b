/*
 * Shows one tip dialog inside an otherwise empty activity, picking its buttons, texts and
 * animation from the integer "type" extra (handled values 0 to 10). onCreate builds the dialog and
 * attaches one click listener per type, then initView looks up the inflated views and fills them
 * in for the same type, so buttons and content must agree on dialogType. When a button is clicked,
 * its listener may save a preference if the "read" checkbox is ticked, post an ActivityResult on a
 * named channel, report timing, or start another screen. It then closes the dialog through
 * dismissDialog, which also finishes the activity. The dialog field, the looked-up views and
 * dialogType are shared by every listener and are only valid after onCreate has run.
 */
package com.hihonor.collectcenter.view.common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.activity.result.ActivityResult;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.collectcenter.R;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;

import unnamed.JumpUtils;
import unnamed.LogUtils;
import unnamed.PermissionUtils;
import unnamed.ReportUtils;
import unnamed.ShortcutUtils;

import unnamed.ActivityHelper;
import unnamed.DeviceHelper;
import unnamed.PreferenceHelper;

import unnamed.CommonHelper;

/**
 * custom dialog
 *
 */
public class TipDialogActivity extends BaseActivity {
    private static final String TAG = "TipDialogActivity";

    /**
     * Self-reference set in onCreate so the listener lambdas below can pass the activity as a
     * Context; it is null until onCreate runs.
     */
    public TipDialogActivity activity;

    /**
     * Holds the shown dialog until dismissDialog or firstDragListener clears it; a null value
     * marks the dialog as already dismissed.
     */
    public AlertDialog dialog;
    /**
     * These views are looked up from the created dialog in initView, so they stay null if initView
     * returns early or the layout lacks an id.
     */
    public HwTextView titleView;
    public HwTextView secondTitleView;
    public LottieAnimationView videoView;
    public HwTextView contentView;
    public HwCheckBox checkBox;
    public RelativeLayout contentReadLayout;

    /**
     * Selects both the button set in onCreate and the text set in initView, and also picks which
     * preference key the listeners write; any value outside 0 to 10 only logs an error and shows a
     * dialog with no buttons.
     */
    public int dialogType = 0; // 0 is save file tip

    /**
     * Set only for type 8, so the stay time that createShortcutListener computes is 0 for every
     * other type.
     */
    public long startTime = 0;

    /**
     * Builds and shows the dialog in a fixed order. The type is read from the intent, the layout
     * is inflated, buttons are bound per type, the dialog is created and shown, and only then does
     * initView run. initView reads views through dialog.findViewById, which needs the dialog
     * content created by show().
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "onCreate");
        activity = this;
        Intent data = getIntent();
        // A missing "type" extra defaults to 0, the save-file tip.
        dialogType = CommonHelper.getIntExtra(data, "type", 0);
        LogUtils.info(TAG, "mDialogType = " + dialogType);
        CommonHelper.getIntExtra(data, "from", 0);
        // The same inflated view is handed to the builder, so hiding children on it below (for
        // example dialog_content_read_rl) changes what the dialog shows.
        View view = LayoutInflater.from(this).inflate(R.layout.activity_tip_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setView(view);
        // Types 1 and 2 share freeFromBackListener, and types 7 and 9 share firstDragListener;
        // only the texts set in initView tell them apart.
        if (dialogType == 0) {
            builder.setNegativeButton(android.R.string.cancel, saveDialogListener)
                    .setPositiveButton(R.string.dialog_continue_to_save, saveDialogListener);
        } else if (dialogType == 1) {
            builder.setNegativeButton(android.R.string.cancel, freeFromBackListener)
                    .setPositiveButton(R.string.go_to_clear, freeFromBackListener);
        } else if (dialogType == 2) {
            builder.setNegativeButton(android.R.string.cancel, freeFromBackListener)
                    .setPositiveButton(R.string.go_to_clear, freeFromBackListener);
        } else if (dialogType == 3) {
            builder.setNegativeButton(android.R.string.cancel, makeLabelDialogListener)
                    .setPositiveButton(R.string.dialog_continue_to_add, makeLabelDialogListener);
        } else if (dialogType == 4) {
            // Types 4, 5, 7, 9 and 10 hide the checkbox row, so their checkbox normally stays
            // unchecked and no preference is written for them.
            view.findViewById(R.id.dialog_content_read_rl).setVisibility(View.GONE);
            builder.setPositiveButton(R.string.dialog_guide_confirm, fileManagerNotAvailListener);
        } else if (dialogType == 5) {
            view.findViewById(R.id.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            builder.setNegativeButton(R.string.dialog_guide_confirm, fileSaveDialogListener);
            builder.setPositiveButton(R.string.learn_more, fileSaveDialogListener);
        } else if (dialogType == 7) {
            view.findViewById(R.id.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            builder.setNegativeButton(R.string.dialog_guide_confirm, firstDragListener);
        } else if (dialogType == 6) {
            builder.setPositiveButton(R.string.dialog_guide_confirm, confirmDialogListener);
        } else if (dialogType == 8) {
            // Start of the visible time; createShortcutListener subtracts it from the click time,
            // for example a click at 4500 ms after a start at 1000 ms gives 3500.
            startTime = System.currentTimeMillis();
            builder.setNegativeButton(android.R.string.cancel, createShortcutListener);
            builder.setPositiveButton(R.string.create, createShortcutListener);
        } else if (dialogType == 9) {
            view.findViewById(R.id.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            builder.setNegativeButton(R.string.dialog_guide_confirm, firstDragListener);
        } else if (dialogType == 10) {
            builder.setNegativeButton(android.R.string.cancel, settingsDialogListener);
            builder.setPositiveButton(R.string.settings_open, settingsDialogListener);
            view.findViewById(R.id.dialog_content_read_rl).setVisibility(View.GONE);
        } else {
            LogUtils.error(TAG, "mDialogType does not exist");
        }

        // Touching outside does not close the dialog, so the user has to press a button or use
        // back, both of which lead to dismissDialog.
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(false);
        ActivityHelper.setupDialogWindow(dialog);
        dialog.show();
        // The dismiss listener is attached after show(). Any later dismiss, including back, runs
        // dismissDialog and so finishes the activity.
        dialog.setOnDismissListener(dialog -> dismissDialog(dialog));
        initView();
    }

    /**
     * Common exit path. It dismisses the stored dialog once and clears the field, then finishes
     * the activity. Calling dialog.dismiss() here fires the dismiss listener, which re-enters this
     * method; the null check makes that second pass skip the dismiss and go straight to finishing.
     * The parameter is not used.
     */
    private void dismissDialog(DialogInterface dialog) {
        if (this.dialog != null) {
            this.dialog.dismiss();
            this.dialog = null;
        }
        ActivityHelper.finishActivity(this, TAG);
    }

    /**
     * Fills the dialog content for dialogType and wires the checkbox row. It returns early if the
     * dialog was never created, leaving all view fields null.
     */
    private void initView() {
        if (dialog == null) {
            LogUtils.error(TAG, "initView failed, mDialog is null");
            return;
        }
        LogUtils.info(TAG, "initView");
        titleView = dialog.findViewById(R.id.guide_dialog_title);
        contentView = dialog.findViewById(R.id.guide_dialog_content);
        contentReadLayout = dialog.findViewById(R.id.dialog_content_read_rl);
        checkBox = dialog.findViewById(R.id.dialog_content_read_cb);
        secondTitleView = dialog.findViewById(R.id.guide_dialog_second_title);
        videoView = dialog.findViewById(R.id.guide_dialog_video);
        // The whole row toggles the checkbox, so a tap anywhere on the row flips the state that
        // the listeners check.
        contentReadLayout.setOnClickListener(checkBoxClickListener);
        if (dialogType == 0) {
            contentView.setText(R.string.dialog_content_save);
        } else if (dialogType == 1) {
            contentView.setText(R.string.dialog_content_file_sup_limit);
        } else if (dialogType == 2) {
            contentView.setText(R.string.dialog_content_file_sup_limit_retry);
        } else if (dialogType == 3) {
            contentView.setText(R.string.dialog_content_tag);
        } else if (dialogType == 5) {
            // Types 5, 7 and 9 show a Lottie animation from an asset name and hide the regular
            // title; 5 and 7 switch to the second title, and 9 hides both titles.
            videoView.setAnimation("file_auto_collect_phone.json");
            videoView.g();
            videoView.setVisibility(View.VISIBLE);
            contentView.setClickable(false);
            titleView.setVisibility(View.GONE);
            secondTitleView.setVisibility(View.VISIBLE);
            secondTitleView.setText(R.string.dialog_guide_title);
            contentView.setText(R.string.dialog_guide_content_file_donwload);
        } else if (dialogType == 7) {
            videoView.setAnimation("file_auto_collect_phone.json");
            videoView.g();
            videoView.setVisibility(View.VISIBLE);
            contentView.setClickable(false);
            titleView.setVisibility(View.GONE);
            secondTitleView.setVisibility(View.VISIBLE);
            secondTitleView.setText(R.string.dialog_guide_title_global_favorites);
            contentView.setText(R.string.dialog_guide_content_global_favorites);
        } else if (dialogType == 6) {
            contentView.setText(activity.getString(R.string.dialog_view_path, 1, 2));
        } else if (dialogType == 8) {
            contentView.setText(R.string.create_shortcut_prompt);
            contentView.setGravity(Gravity.START);
            titleView.setText(R.string.kind_tips);
        } else if (dialogType == 9) {
            // The asset is chosen by device form: pad first, then foldable, otherwise phone.
            videoView.setAnimation(DeviceHelper.isPad(activity) ? "find_guide_pad.json"
                    : (DeviceHelper.isFold(activity) ? "find_guide_fold.json" : "find_guide_phone.json"));
            videoView.g();
            videoView.setVisibility(View.VISIBLE);
            contentView.setClickable(false);
            titleView.setVisibility(View.GONE);
            secondTitleView.setVisibility(View.GONE);
            contentView.setText(R.string.global_favorites_find_guide);
        } else if (dialogType == 10) {
            titleView.setText(R.string.kind_tips);
            contentView.setText(R.string.settings_dialog_content_devices_sharing);
            contentView.setGravity(Gravity.START);
        } else {
            LogUtils.error(TAG, "mDialogType does not exist");
        }
    }

    /**
     * Flips the checkbox on each tap of the row; it does nothing if initView never found the
     * checkbox.
     */
    public View.OnClickListener checkBoxClickListener = (view) -> {
        if (checkBox != null) {
            checkBox.setChecked(!checkBox.isChecked());
        }
    };

    /**
     * Button handler for type 0. When the checkbox is ticked, it writes the "don't show again" key
     * for the current type; for type 0 that key is preference_save_file_key. It then posts the
     * choice on the event_save_file_tip channel and sets the activity result.
     */
    public DialogInterface.OnClickListener saveDialogListener = ((dialog, which) -> {
        // The key ladder below is repeated in several listeners. Only types 0, 1, 2, 3, 6 and 8
        // have a key; any other type with a ticked box only logs an error.
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        // The channel post carries the same result code as setResult, so listeners on the channel
        // and a caller waiting for the activity result both see cancel or OK.
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "onClick: cancel");
            setResult(Activity.RESULT_CANCELED);
            CommonHelper.getChannel("event_save_file_tip")
                    .post(new ActivityResult(null, Activity.RESULT_CANCELED));
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "onClick: save");
            setResult(Activity.RESULT_OK);
            CommonHelper.getChannel("event_save_file_tip")
                    .post(new ActivityResult(null, Activity.RESULT_OK));
        }
        // Runs for every button, so the activity always finishes after a click.
        dismissDialog(dialog);
    });

    /**
     * Button handler for type 10. The positive button opens the system device-settings action in
     * the com.android.settings package; both buttons then close the dialog.
     */
    public DialogInterface.OnClickListener settingsDialogListener = ((dialog, which) -> {
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            Intent intent = new Intent();
            intent.setPackage("com.android.settings");
            intent.setAction("android.settings.SUPER_DEVICE_SETTINGS");
            // Started from the application context; launching goes through startActivitySafely
            // instead of a direct startActivity call.
            ActivityHelper.startActivitySafely(getApplicationContext(), intent);
            dismissDialog(dialog);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "mWindowFirstCloseDialogOnClickListener: BUTTON_NEGATIVE");
            dismissDialog(dialog);
        }
    });

    /**
     * Button handler for type 8, the shortcut prompt. It measures how long the dialog was visible,
     * reports that time, then either creates the shortcut or, on the first cancel ever, opens a
     * type 9 guide.
     */
    public DialogInterface.OnClickListener createShortcutListener = ((dialog, which) -> {
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        long endTime = System.currentTimeMillis();
        // The guard keeps the value at 0 when startTime was never set, which happens for types
        // other than 8.
        long stayTime = startTime > 0 ? (endTime - startTime) : 0;
        // This report also runs when the checkbox is missing, not only when it is ticked.
        if (checkBox == null || checkBox.isChecked()) {
            ReportUtils.report(activity, 8, 6, stayTime);
        }
        // Positive click: the shortcut is created before the report and the dismiss.
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "mWindowFirstCloseDialogOnClickListener: BUTTON_POSITIVE");
            ShortcutUtils.createShortCut(activity);
            ReportUtils.report(activity, 8, 5, stayTime);
            dismissDialog(dialog);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "mWindowFirstCloseDialogOnClickListener: BUTTON_NEGATIVE");
            // The flag is written before the type 9 guide is started, so the guide opens only on
            // the first cancel. Later cancels just dismiss. On that first cancel this dialog is
            // not dismissed here, and the guide activity starts on top of it.
            if (!PreferenceHelper.getBoolean(getApplicationContext(), "first_close_button_negative")) {
                PreferenceHelper.putBoolean(getApplicationContext(), "first_close_button_negative", true);
                Intent intent = new Intent();
                intent.setClass(activity, TipDialogActivity.class);
                intent.putExtra("type", 9);
                ActivityHelper.startActivitySafely(activity, intent);
            } else {
                dismissDialog(dialog);
            }
            // Sent for every cancel click, whether or not the guide was opened.
            ReportUtils.report(activity, 8, 4, stayTime);
        }

    });

    /**
     * Button handler for type 5. "Confirm" marks the guide as confirmed and "learn more" jumps to
     * the collection guide; both then dismiss.
     */
    public DialogInterface.OnClickListener fileSaveDialogListener = ((dialog, which) -> {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "mFileFirstSaveDialogOnClickListener: BUTTON_NEGATIVE");
            DeviceHelper.onGuideConfirmed(activity);
            dismissDialog(dialog);
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "mFileFirstSaveDialogOnClickListener: BUTTON_POSITIVE");
            JumpUtils.jumpFromCollectionGuide(activity);
            dismissDialog(dialog);
        }
    });

    /**
     * Button handler for type 4. The positive button ends the whole app process with killProcess,
     * so the dismissDialog call after it only runs for other buttons.
     */
    public DialogInterface.OnClickListener fileManagerNotAvailListener = ((dialog, which) -> {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "onClick: FileManagerNotAvail");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        dismissDialog(dialog);
    });

    /**
     * Button handler for types 7 and 9. "Confirm" requests an exemption through PermissionUtils
     * and drops the dialog directly, then finishes the activity at once if the request returned
     * true.
     */
    public DialogInterface.OnClickListener firstDragListener = ((dialog, which) -> {
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            boolean exemptResult = PermissionUtils.requestExemption(activity);
            // Clearing the field before dismiss() means the dismiss listener finds it null and
            // goes straight to finishing.
            if (this.dialog != null) {
                this.dialog.dismiss();
                this.dialog = null;
            }
            if (exemptResult) {
                ActivityHelper.finishActivity(activity, TAG);
            }
            LogUtils.info(TAG, "onClick: mFirstDragOnClickListener");
        }
        // Reached on every path, including after the early finish above.
        dismissDialog(dialog);
    });

    /**
     * Button handler for types 1 and 2. The positive button starts the free-from-back screen, and
     * either button closes the dialog.
     */
    public DialogInterface.OnClickListener freeFromBackListener = ((dialog, which) -> {
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "onClick: save");
            DeviceHelper.startFreeFromBackActivity(activity);
        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "onClick: cancel");
        }
        dismissDialog(dialog);
    });

    /**
     * Button handler for type 3, matching saveDialogListener but posting on the
     * event_make_label_tip channel.
     */
    public DialogInterface.OnClickListener makeLabelDialogListener = ((dialog, which) -> {
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        if (which == DialogInterface.BUTTON_NEGATIVE) {
            LogUtils.info(TAG, "onClick: cancel");
            setResult(Activity.RESULT_CANCELED);
            CommonHelper.getChannel("event_make_label_tip")
                    .post(new ActivityResult(null, Activity.RESULT_CANCELED));
        } else if (which == DialogInterface.BUTTON_POSITIVE) {
            LogUtils.info(TAG, "onClick: make label");
            setResult(Activity.RESULT_OK);
            CommonHelper.getChannel("event_make_label_tip")
                    .post(new ActivityResult(null, Activity.RESULT_OK));
        }
        dismissDialog(dialog);
    });

    /**
     * Button handler for type 6. It only saves the checkbox preference (delete_float_window_key
     * for this type) and then dismisses.
     */
    public DialogInterface.OnClickListener confirmDialogListener = ((dialog, which) -> {
        if (checkBox != null && checkBox.isChecked()) {
            if (dialogType == 0) {
                PreferenceHelper.putBoolean(activity, "preference_save_file_key", true);
            } else if (dialogType == 1) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_key", true);
            } else if (dialogType == 2) {
                PreferenceHelper.putBoolean(activity, "preference_file_sup_limit_retry_key", true);
            } else if (dialogType == 3) {
                PreferenceHelper.putBoolean(activity, "preference_make_label_key", true);
            } else if (dialogType == 6) {
                PreferenceHelper.putBoolean(activity, "delete_float_window_key", true);
            } else if (dialogType == 8) {
                PreferenceHelper.putBoolean(activity, "has_used_flag", true);
            } else {
                LogUtils.error(TAG, "mDialogType does not exist");
            }
        } else {
            LogUtils.info(TAG, "mDialogCb not checked");
        }
        dismissDialog(dialog);
    });

    /**
     * Ignores requestCode and the grant arrays and checks the DISTRIBUTED_DATASYNC permission
     * directly. If it is granted, the distributed file store is set up and the workspace synced,
     * in that order.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkSelfPermission("com.hihonor.permission.DISTRIBUTED_DATASYNC") == PackageManager.PERMISSION_GRANTED) {
            LogUtils.info(TAG, "com.hihonor.permission.DISTRIBUTED_DATASYNC permission granted");
            DistributedFilesManager.getInstance(this).initFileOcean();
            DistributedFilesManager.getInstance(this).syncWorkSpace();
        } else {
            LogUtils.info(TAG, "com.hihonor.permission.DISTRIBUTED_DATASYNC permission denied");
        }
        // Finishes the activity whether or not the permission was granted.
        ActivityHelper.finishActivity(this, TAG);
    }
}
