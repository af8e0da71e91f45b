/*
 * Shows one of several guidance or confirmation dialogs inside an otherwise empty activity, chosen
 * by the integer "type" extra. onCreate builds an AlertDialog around an inflated layout, wires its
 * buttons to a per-type listener and shows it as an alert window. initView then fills in titles,
 * text, Lottie animations or a device-specific shortcut image for the same type. Several listeners
 * save a preference when the checkbox row is ticked, and the timed types report elapsed time
 * through ReportHelper; most paths then dismiss the dialog and finish the activity. Every
 * dismissal also reaches onDialogDismiss, which finishes the activity unless a permission request
 * is still pending, in which case onRequestPermissionsResult finishes it.
 */
package com.hihonor.collectcenter.view.userGuidance;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.hihonor.android.fsm.HwFoldScreenManagerEx;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.device.DistributedFilesManager;
import com.hihonor.collectcenter.device.FileAttachManager;
import com.hihonor.collectcenter.gesturecollect.GestureRequestWorker;
import com.hihonor.collectcenter.settings.CollectScenesSettings;
import com.hihonor.collectcenter.view.fullscreen.FullScreenWindowActivity;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwtextview.widget.HwTextView;
import com.hihonor.uikit.phone.hwcheckbox.widget.HwCheckBox;

import unnamed.LayoutIds;
import unnamed.AppUtils2;
import unnamed.CollectCenterUtils;
import unnamed.DrawableResourceIds;
import unnamed.SettingsWrapper;
import unnamed.PendingIntentHolder;
import unnamed.ShortCutUtils;
import unnamed.ViewIds;
import unnamed.NotesHtmlUtils;
import unnamed.AppUtils3;
import unnamed.ReportHelper;
import unnamed.ScreenUtils;
import unnamed.PermissionUtils;
import unnamed.Logger4;
import unnamed.StringResources2;
import unnamed.TipDialogKeyListener;
import unnamed.ActivityLifecycleListener;
import unnamed.DimenIds;
import unnamed.CommonUtilMethod;

/**
 * onCreate, initView and the listeners share state through instance fields; mDialog is set back to
 * null by whichever path closes it first, so every use checks it for null.
 */
public class TipDialogActivity extends BaseActivity {
    private static final String TAG = "TipDialogActivity";

    // Dialog types passed in the "type" extra
    private static final int DATA_SUPER_LIMITED_TYPE = 2;

    private static final int FILE_AUTO_COLLECT_FIRST = 5;

    private static final int GLOBAL_FAVORITES_DROP_TIPS = 6;

    private static final int GLOBAL_FAVORITES_FIRST_DROP = 7;

    private static final int GLOBAL_FAVORITES_CREATE_SHORTCUT_ONLY_SHOW_ONCE_TYPE = 8;

    /**
     * Besides arriving from callers' intents, this type is set by the shortcut dialog's negative
     * button, which starts a new instance of this activity with it the first time it is pressed.
     */
    private static final int WINDOW_TWICE_CLOSE_TYPE = 9;

    /**
     * Also the default value read from the "type" extra in onCreate, so a launch without that
     * extra shows the full-screen prompt.
     */
    private static final int FULLSCREEN_DIALOG_TYPE = 11;

    private static final int AUTO_COLLECT_FIRST = 12;

    private static final int LOCK_SECURITY_SET_TYPE = 13;

    // Report event types and actions
    private static final int REPORT_TYPE = 8;

    /**
     * MANUAL_CANCLE, CREATE_SHORTCUT and DIALOG_CANCLE are reported under REPORT_TYPE by the
     * shortcut dialog's listener. The same numbers recur as actions of other report types, so an
     * action value only has meaning together with its type.
     */
    private static final int MANUAL_CANCLE = 4;

    private static final int CREATE_SHORTCUT = 5;

    private static final int DIALOG_CANCLE = 6;

    /**
     * Report type for the full-screen prompt, sent with FULL_SCREEN_CANCEL or FULL_SCREEN_OK.
     */
    private static final int REPORT_FULLSCREEN_TYPE = 10;

    private static final int FULL_SCREEN_CANCEL = 1;

    private static final int FULL_SCREEN_OK = 7;

    /**
     * Report type for the app-lock prompt, sent with TURN_ON from the positive button and TURN_OFF
     * from the negative one.
     */
    private static final int REPORT_SECURITY_LOCK_TYPE = 11;

    private static final int TURN_OFF = 4;

    private static final int TURN_ON = 5;

    /**
     * The only dialog this activity shows. It is created in onCreate and nulled by the first
     * listener or dismiss callback that closes it.
     */
    public AlertDialog mDialog;

    /**
     * Set from the "type" extra in onCreate. The builder setup, initView and the checkbox blocks
     * all branch on it.
     */
    public int mDialogType = 0;

    public HwTextView mTextTitle;

    public HwTextView mTextSecondTitle;

    public HwTextView mTextContent;

    public HwImageView mShortcutImage;

    public LottieAnimationView mAnimationView;

    /**
     * Assigned this in onCreate. The listeners use it as their Context, which is valid because
     * they can only fire once the dialog built in onCreate is showing.
     */
    public TipDialogActivity mContext;

    /**
     * Looked up in initView. When it is null, the shortcut listener still reports DIALOG_CANCLE,
     * because its condition treats a missing checkbox the same as a ticked one.
     */
    public HwCheckBox mDialogCb;

    public RelativeLayout mDialogCbLayout;

    /**
     * Set to the wall-clock time in onCreate only for types 8, 11 and 13. Otherwise it stays 0,
     * which the listeners read as untimed and report as a duration of 0.
     */
    public long mStartTime = 0;

    /**
     * Set when the permission request in mFirstDragOnClickListener did not complete at once. It
     * stops onDialogDismiss from finishing the activity, so onRequestPermissionsResult can handle
     * the outcome and finish instead.
     */
    private boolean mPermissionPending = false;

    /**
     * initView attaches this to the checkbox's row, so a tap anywhere on the row flips the
     * checkbox, not just a tap on the box itself.
     */
    public final View.OnClickListener mDialogContentReadRlOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (mDialogCb != null) {
                mDialogCb.setChecked(!mDialogCb.isChecked());
            }
        }
    };

    /**
     * Handles both buttons of the type 2 dialog. Only the positive button has its own action,
     * starting the free-form back activity; both buttons then dismiss and finish.
     */
    public final DialogInterface.OnClickListener mClearListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A ticked checkbox is saved as true in the "collectcenter" preference file under a
            // key chosen by dialog type; any other type only logs. The literals 2, 6 and 8 equal
            // DATA_SUPER_LIMITED_TYPE, GLOBAL_FAVORITES_DROP_TIPS and
            // GLOBAL_FAVORITES_CREATE_SHORTCUT_ONLY_SHOW_ONCE_TYPE, so they do not follow a change
            // to those constants.
            if (mDialogCb != null && mDialogCb.isChecked()) {
                if (mDialogType == 2) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                        "preference_file_sup_limit_retry_key", true);
                } else if (mDialogType == 6) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "delete_float_window_key", true);
                } else if (mDialogType == 8) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "has_used_flag", true);
                } else {
                    Logger4.error(TAG, "mDialogType does not exist");
                }
            } else {
                Logger4.info(TAG, "mDialogCb not checked");
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Logger4.info(TAG, "onClick: save");
                    CommonUtilMethod.startFreeFromBackActivity(mContext);
                    break;

                case DialogInterface.BUTTON_NEGATIVE:
                    Logger4.info(TAG, "onClick: cancel");
                    break;
                default:
                    break;
            }
            // The dialog is dismissed and the field cleared before finishing, so the later
            // onDialogDismiss callback finds mDialog already null and skips a second dismiss.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    };

    /**
     * Single-button listener for type 6. It saves the checkbox preference in the same way as
     * mClearListener, then dismisses and finishes with no other action.
     */
    public final DialogInterface.OnClickListener mDismissListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mDialogCb != null && mDialogCb.isChecked()) {
                if (mDialogType == 2) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                        "preference_file_sup_limit_retry_key", true);
                } else if (mDialogType == 6) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "delete_float_window_key", true);
                } else if (mDialogType == 8) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "has_used_flag", true);
                } else {
                    Logger4.error(TAG, "mDialogType does not exist");
                }
            } else {
                Logger4.info(TAG, "mDialogCb not checked");
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    };

    /**
     * Listener for type 5, whose positive button is labelled learn_more and whose negative one is
     * labelled dialog_guide_confirm. Positive opens tips through NotesHtmlUtils with a fixed
     * identifier. Negative runs FirstUseDialogActivity's permission check or tips launch.
     */
    public final DialogInterface.OnClickListener mFileFirstSaveDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Logger4.info(TAG, "mFileFirstSaveDialogOnClickListener: BUTTON_POSITIVE");
                    NotesHtmlUtils.openTips(mContext, "SF-10104442_f063");
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    Logger4.info(TAG, "mFileFirstSaveDialogOnClickListener: BUTTON_NEGATIVE");
                    FirstUseDialogActivity.checkPermissionOrLaunchTips(mContext);
                    break;
                default:
                    // Any other button value returns before the dismiss, so the activity is not
                    // finished from here.
                    return;
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    };
    /**
     * Listener for type 8, the shortcut prompt. Elapsed time is measured from mStartTime, which
     * onCreate set for this type. For example, a dialog built at 10,000 ms and tapped at 13,500 ms
     * reports 3,500.
     */
    public final DialogInterface.OnClickListener mWindowFirstCloseDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mDialogCb != null && mDialogCb.isChecked()) {
                if (mDialogType == 2) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "preference_file_sup_limit_retry_key", true);
                } else if (mDialogType == 6) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "delete_float_window_key", true);
                } else if (mDialogType == 8) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "has_used_flag", true);
                } else {
                    Logger4.error(TAG, "mDialogType does not exist");
                }
            } else {
                Logger4.info(TAG, "mDialogCb not checked");
            }
            long currentTime = System.currentTimeMillis();
            long time = 0;
            if (mStartTime > 0) {
                time = currentTime - mStartTime;
            }
            // DIALOG_CANCLE is sent whenever the checkbox is ticked or absent, on top of the
            // per-button report below, so one click can send two events.
            if (mDialogCb == null || mDialogCb.isChecked()) {
                ReportHelper.reportFirstTimeStart(REPORT_TYPE, DIALOG_CANCLE, time);
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Logger4.info(TAG, "mWindowFirstCloseDialogOnClickListener: BUTTON_POSITIVE");
                    ShortCutUtils.createShortCut(mContext);
                    ReportHelper.reportFirstTimeStart(REPORT_TYPE, CREATE_SHORTCUT, time);
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    Logger4.info(TAG, "mWindowFirstCloseDialogOnClickListener: BUTTON_NEGATIVE");
                    // The first negative press, tracked by the stored first_close_button_negative
                    // flag, opens a follow-up instance of this activity as type 9 in window mode.
                    // Later presses just dismiss and finish.
                    if (!AppUtils2.getPrefBoolean(getApplicationContext(), "first_close_button_negative")) {
                        AppUtils2.putPrefBoolean(getApplicationContext(), "collectcenter",
                                "first_close_button_negative", true);
                        // This branch neither dismisses nor finishes. The standard AlertDialog
                        // dismissal that follows a button click reaches onDialogDismiss, which
                        // finishes this instance while the new one shows its own dialog.
                        Intent intent = new Intent();
                        intent.setClass(mContext, TipDialogActivity.class);
                        intent.putExtra("type", WINDOW_TWICE_CLOSE_TYPE);
                        CollectCenterUtils.startActivityInWindowMode(mContext, intent);
                    } else {
                        if (mDialog != null) {
                            mDialog.dismiss();
                            mDialog = null;
                        }
                        CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    }
                    // MANUAL_CANCLE is reported on every negative press, whichever branch ran
                    // above.
                    ReportHelper.reportFirstTimeStart(REPORT_TYPE, MANUAL_CANCLE, time);
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * Shared by types 7 and 9, which register only a negative button. That press requests file and
     * other permissions. A false result leaves the activity open and sets mPermissionPending, so
     * onRequestPermissionsResult decides when to finish.
     */
    public final DialogInterface.OnClickListener mFirstDragOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (which == DialogInterface.BUTTON_NEGATIVE) {
                boolean res = PermissionUtils.requestAllFilesAndPermissions(mContext);
                if (mDialog != null) {
                    mDialog.dismiss();
                    mDialog = null;
                }
                Logger4.info(TAG, "onClick: mFirstDragOnClickListener");
                if (!res) {
                    mPermissionPending = true;
                    return;
                }
            }
            // Reached when the request returned true, or for any other button value. The null
            // check skips a second dismiss when the branch above already closed the dialog.
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    };

    /**
     * Listener for type 12, where the negative button is labelled go_to_settings and the positive
     * one dialog_guide_confirm. Other button values return without finishing.
     */
    public final DialogInterface.OnClickListener mAutoCollectFirstDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Logger4.info(TAG, "mAutoCollectFirstDialogOnClickListener: BUTTON_POSITIVE");
                    // If the collect-center permission is already held, the gesture worker
                    // continues its post-dialog step. Otherwise the permission or tips flow
                    // starts, and PendingIntentHolder records that it was started.
                    if (CollectCenterUtils.hasCollectCenterPermission(mContext)) {
                        GestureRequestWorker.getsInstance().handleAfterFirstDialog();
                    } else {
                        FirstUseDialogActivity.checkPermissionOrLaunchTips(mContext);
                        PendingIntentHolder.getInstance().mHasStartPermissionOrTipsActivity = true;
                    }
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    Logger4.info(TAG, "mAutoCollectFirstDialogOnClickListener: BUTTON_NEGATIVE");
                    Intent intent = new Intent();
                    intent.setClassName(getPackageName(), CollectScenesSettings.class.getName());
                    intent.putExtra("collect_tutorial_type", 17);
                    intent.putExtra("is_app_setting", true);
                    // The ActivityLifecycleListener flag is raised before the settings activity is
                    // launched, so it is already set when that launch begins.
                    ActivityLifecycleListener.getInstance().needCloseBackActivity = true;
                    CollectCenterUtils.startActivityWithOptions(mContext, intent, false);
                    break;
                default:
                    return;
            }
            if (mDialog != null) {
                mDialog.dismiss();
                mDialog = null;
            }
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    };

    /**
     * Listener for type 13. Positive writes 1 to collect_key_security_switch through
     * SettingsWrapper, stores 3 under pop_lock_app_key and reports TURN_ON. Negative only closes
     * and reports TURN_OFF. Both report the time elapsed since mStartTime.
     */
    public final DialogInterface.OnClickListener mSecurityLockDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            long currentTime = System.currentTimeMillis();
            long time = 0;
            if (mStartTime > 0) {
                time = currentTime - mStartTime;
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    SettingsWrapper.putInt(mContext.getContentResolver(), "collect_key_security_switch", 1);
                    AppUtils2.putPrefInt(CollectCenterApplication.baseInstance,
                            "collectcenter",
                            "pop_lock_app_key", 3);
                    ReportHelper.reportFirstTimeStart(REPORT_SECURITY_LOCK_TYPE, TURN_ON, time);
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    ReportHelper.reportFirstTimeStart(REPORT_SECURITY_LOCK_TYPE, TURN_OFF, time);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Listener for type 11, which registers only a positive button. That button starts the
     * full-screen activity on top, passes false to setExcludeFromRecents for
     * FullScreenWindowActivity and reports FULL_SCREEN_OK with the elapsed time.
     */
    public final DialogInterface.OnClickListener mJumpToFullScreenDialogOnClickListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (mDialogCb != null && mDialogCb.isChecked()) {
                if (mDialogType == 2) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                        "preference_file_sup_limit_retry_key", true);
                } else if (mDialogType == 6) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "delete_float_window_key", true);
                } else if (mDialogType == 8) {
                    AppUtils2.putPrefBoolean(mContext,
                            "collectcenter",
                            "has_used_flag", true);
                } else {
                    Logger4.error(TAG, "mDialogType does not exist");
                }
            } else {
                Logger4.info(TAG, "mDialogCb not checked");
            }
            long currentTime = System.currentTimeMillis();
            long time = 0;
            if (mStartTime > 0) {
                time = currentTime - mStartTime;
            }
            switch (which) {
                case DialogInterface.BUTTON_POSITIVE:
                    Logger4.info(TAG, "JumpToFullScreenDialogOnClickListener: BUTTON_POSITIVE");
                    CommonUtilMethod.startFullScreenActivityToTop(mContext);
                    CollectCenterUtils.setExcludeFromRecents(CollectCenterApplication.baseInstance,
                            FullScreenWindowActivity.class.getName(), false);
                    ReportHelper.reportFirstTimeStart(REPORT_FULLSCREEN_TYPE, FULL_SCREEN_OK, time);
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    Logger4.info(TAG, "JumpToFullScreenDialogOnClickListener: BUTTON_NEGATIVE");
                    ReportHelper.reportFirstTimeStart(REPORT_FULLSCREEN_TYPE, FULL_SCREEN_CANCEL, time);
                    if (mDialog != null) {
                        mDialog.dismiss();
                        mDialog = null;
                    }
                    CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Picks the guide drawable by device form: large screen first, then fold config (inward or
     * outward fold), otherwise phone. Because large screen is tested first, a large-screen device
     * never reaches the fold check. mShortcutImage must already be found by initView.
     */
    public final void updateShortcutImage() {
        if (ScreenUtils.isLargeScreen(mContext)) {
            mShortcutImage.setImageDrawable(getDrawable(DrawableResourceIds.guide_shortcut_reminder_pad));
        } else if (ScreenUtils.hasFoldDisplayConfig()) {
            if (HwFoldScreenManagerEx.isInwardFoldDevice()) {
                mShortcutImage.setImageDrawable(getDrawable(DrawableResourceIds.guide_shortcut_reminder_inward));
            } else {
                mShortcutImage.setImageDrawable(getDrawable(DrawableResourceIds.guide_shortcut_reminder_outward));
            }
        } else {
            mShortcutImage.setImageDrawable(getDrawable(DrawableResourceIds.guide_shortcut_reminder_phone));
        }
        mShortcutImage.setVisibility(View.VISIBLE);
    }

    /**
     * The dialog is built in two phases: buttons are wired here before show(), and content is
     * filled in by initView after it. The inflated layout only becomes reachable through
     * mDialog.findViewById once the dialog has been shown.
     */
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info(TAG, "onCreate");
        mContext = this;
        mDialogType = AppUtils3.safeGetIntExtra(getIntent(), "type", FULLSCREEN_DIALOG_TYPE);
        Logger4.info(TAG, "mDialogType = " + mDialogType);
        // Inflated without a parent, because the dialog attaches it through setView.
        View view = LayoutInflater.from(this).inflate(LayoutIds.activity_tip_dialog, null);
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext)
                .setView(view);
        if (mDialogType == DATA_SUPER_LIMITED_TYPE) {
            builder.setNegativeButton(android.R.string.cancel, mClearListener).
                    setPositiveButton(StringResources2.go_to_clear, mClearListener);
        } else if (mDialogType == FILE_AUTO_COLLECT_FIRST) {
            // Types that hide the checkbox row and make the root view non-clickable have no
            // preference to save. initView still attaches the row toggle, but the row is gone.
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            int view_string_confirm = StringResources2.dialog_guide_confirm;
            builder.setNegativeButton(view_string_confirm, mFileFirstSaveDialogOnClickListener);
            builder.setPositiveButton(StringResources2.learn_more, mFileFirstSaveDialogOnClickListener);
        } else if (mDialogType == GLOBAL_FAVORITES_FIRST_DROP) {
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            int view_string_know = StringResources2.dialog_guide_confirm;
            builder.setNegativeButton(view_string_know, mFirstDragOnClickListener);
        } else if (mDialogType == GLOBAL_FAVORITES_DROP_TIPS) {
            builder.setPositiveButton(StringResources2.dialog_guide_confirm, mDismissListener);
        } else if (mDialogType == GLOBAL_FAVORITES_CREATE_SHORTCUT_ONLY_SHOW_ONCE_TYPE) {
            // Timing starts when the dialog is built. The listener subtracts this value from the
            // click time.
            mStartTime = System.currentTimeMillis();
            builder.setNegativeButton(android.R.string.cancel, mWindowFirstCloseDialogOnClickListener);
            builder.setPositiveButton(StringResources2.create, mWindowFirstCloseDialogOnClickListener);
        } else if (mDialogType == WINDOW_TWICE_CLOSE_TYPE) {
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            builder.setNegativeButton(StringResources2.dialog_guide_confirm,
                    mFirstDragOnClickListener);
        } else if (mDialogType == FULLSCREEN_DIALOG_TYPE) {
            mStartTime = System.currentTimeMillis();
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            builder.setPositiveButton(StringResources2.update_tips_button, mJumpToFullScreenDialogOnClickListener);
            builder.setOnKeyListener(new TipDialogKeyListener(this));
        } else if (mDialogType == AUTO_COLLECT_FIRST) {
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            view.setClickable(false);
            int goToSetting = StringResources2.go_to_settings;
            builder.setNegativeButton(goToSetting, mAutoCollectFirstDialogOnClickListener);
            builder.setPositiveButton(StringResources2.dialog_guide_confirm, mAutoCollectFirstDialogOnClickListener);
        } else if (mDialogType == LOCK_SECURITY_SET_TYPE) {
            mStartTime = System.currentTimeMillis();
            view.findViewById(ViewIds.dialog_content_read_rl).setVisibility(View.GONE);
            builder.setNegativeButton(android.R.string.cancel, mSecurityLockDialogOnClickListener);
            builder.setPositiveButton(StringResources2.turn_on, mSecurityLockDialogOnClickListener);
        } else {
            Logger4.error(TAG, "mDialogType does not exist");
        }
        mDialog = builder.create();
        // Outside touches do not cancel the dialog, so it closes through its buttons, keys or
        // code.
        mDialog.setCanceledOnTouchOutside(false);
        CollectCenterUtils.setAlertWindowType(mDialog);
        mDialog.show();
        // Set after show(); from then on every dismissal, whether from buttons or elsewhere,
        // passes through onDialogDismiss.
        mDialog.setOnDismissListener(dialog -> onDialogDismiss(dialog));
        initView();
    }

    /**
     * Looks up the dialog's views and fills them per type, mirroring the branches in onCreate. It
     * returns early if mDialog is null, and every branch assumes the looked-up views exist in the
     * inflated layout.
     */
    private void initView() {
        if (mDialog == null) {
            Logger4.error(TAG, "initView failed, mDialog is null");
            return;
        }
        Logger4.info(TAG, "initView");
        mTextTitle = mDialog.findViewById(ViewIds.guide_dialog_title);
        mTextContent = mDialog.findViewById(ViewIds.guide_dialog_content);
        mDialogCbLayout = mDialog.findViewById(ViewIds.dialog_content_read_rl);
        mDialogCb = mDialog.findViewById(ViewIds.dialog_content_read_cb);
        mTextSecondTitle = mDialog.findViewById(ViewIds.guide_dialog_second_title);
        mAnimationView = mDialog.findViewById(ViewIds.guide_dialog_video);
        // The row toggle is attached for every type, including those where onCreate hid the row.
        mDialogCbLayout.setOnClickListener(mDialogContentReadRlOnClickListener);
        mShortcutImage = mDialog.findViewById(ViewIds.shortcut_guide_image_view);

        if (mDialogType == DATA_SUPER_LIMITED_TYPE) {
            mTextContent.setText(StringResources2.dialog_content_file_sup_limit_retry);
        } else if (mDialogType == FILE_AUTO_COLLECT_FIRST) {
            mAnimationView.setAnimation("file_auto_collect_phone.json");
            mAnimationView.playAnimation();
            mAnimationView.setVisibility(View.VISIBLE);
            mTextContent.setClickable(false);
            mTextTitle.setVisibility(View.GONE);
            mTextSecondTitle.setVisibility(View.VISIBLE);
            mTextSecondTitle.setText(StringResources2.dialog_guide_title);
            mTextContent.setText(StringResources2.dialog_guide_content_file_donwload);
        } else if (mDialogType == GLOBAL_FAVORITES_FIRST_DROP) {
            mAnimationView.setAnimation("file_auto_collect_phone.json");
            mAnimationView.playAnimation();
            mAnimationView.setVisibility(View.VISIBLE);
            mTextContent.setClickable(false);
            mTextTitle.setVisibility(View.GONE);
            mTextSecondTitle.setVisibility(View.VISIBLE);
            mTextSecondTitle.setText(StringResources2.dialog_guide_title_global_favorites);
            mTextContent.setText(StringResources2.dialog_guide_content_global_favorites);
        } else if (mDialogType == GLOBAL_FAVORITES_DROP_TIPS) {
            mTextContent.setText(mContext.getString(StringResources2.dialog_view_path, 1, 2));
        } else if (mDialogType == GLOBAL_FAVORITES_CREATE_SHORTCUT_ONLY_SHOW_ONCE_TYPE) {
            // The title is hidden and the second title is moved below the shortcut image by adding
            // a BELOW rule to its existing params, which relies on its parent being a
            // RelativeLayout. updateShortcutImage then makes the image visible.
            mTextTitle.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mTextSecondTitle.getLayoutParams()).addRule(RelativeLayout.BELOW,
                    mShortcutImage.getId());
            updateShortcutImage();
            // getDimension returns pixels as a float, and the int cast truncates it; for example,
            // 612.5 becomes 612 before the dialog height is reset.
            int mDialogHeight = (int) getResources().getDimension(DimenIds.custom_guide_dialog_height_high);
            AppUtils3.resetDialogHeight(mContext, mDialog, mDialogHeight);
            mTextContent.setText(StringResources2.create_shortcut_prompt);
            mTextContent.setGravity(Gravity.START);
            mTextSecondTitle.setVisibility(View.VISIBLE);
            mTextSecondTitle.setText(StringResources2.kind_tips);
        } else if (mDialogType == WINDOW_TWICE_CLOSE_TYPE) {
            // The animation asset follows the same device order as updateShortcutImage: large
            // screen, then fold config, otherwise phone.
            String animalPath = ScreenUtils.isLargeScreen(mContext)
                    ? "find_guide_pad.json"
                    : ScreenUtils.hasFoldDisplayConfig() ?
                            "find_guide_fold.json"
                            : "find_guide_phone.json";
            mAnimationView.setAnimation(animalPath);
            mAnimationView.playAnimation();
            mAnimationView.setVisibility(View.VISIBLE);
            mTextContent.setClickable(false);
            mTextTitle.setVisibility(View.GONE);
            mTextSecondTitle.setVisibility(View.GONE);
            mTextContent.setText(StringResources2.global_favorites_find_guide);
        } else if (mDialogType == FULLSCREEN_DIALOG_TYPE) {
            // Same layout change as type 8, but without resizing the dialog.
            mTextTitle.setVisibility(View.GONE);
            ((RelativeLayout.LayoutParams) mTextSecondTitle.getLayoutParams()).addRule(RelativeLayout.BELOW,
                    mShortcutImage.getId());
            updateShortcutImage();
            mTextContent.setText(StringResources2.create_screenshot_tips);
            mTextContent.setGravity(Gravity.START);
            mTextSecondTitle.setVisibility(View.VISIBLE);
            mTextSecondTitle.setText(StringResources2.dialog_guide_title_global_favorites);
        } else if (mDialogType == AUTO_COLLECT_FIRST) {
            String animalPath = ScreenUtils.isLargeScreen(mContext) ?
                    "collection_Pad_star.json" :
                    ScreenUtils.hasFoldDisplayConfig() ?
                            "collection_foldable_star.json" :
                            "collection_phone_star.json";
            mAnimationView.setAnimation(animalPath);
            mAnimationView.playAnimation();
            mAnimationView.setVisibility(View.VISIBLE);
            mTextContent.setClickable(false);
            mTextTitle.setVisibility(View.GONE);
            mTextSecondTitle.setVisibility(View.VISIBLE);
            mTextSecondTitle.setText(StringResources2.welcome_data_auto_save);
            mTextContent.setText(StringResources2.settings_data_auto_save_summary);
        } else if (mDialogType == LOCK_SECURITY_SET_TYPE) {
            // The title is stretched to the full width so that centre-horizontal gravity centres
            // it across the dialog rather than inside a wrapped width.
            mTextSecondTitle.setTextSize(18);
            mTextContent.setTextSize(16);
            ViewGroup.LayoutParams layoutParams = mTextTitle.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mTextTitle.setLayoutParams(layoutParams);
            mTextTitle.setGravity(Gravity.CENTER_HORIZONTAL);
            mTextContent.setGravity(Gravity.START);
            // app_name is passed once for the title and twice for the content string.
            mTextTitle.setText(String.format(mContext.getString(StringResources2.enable_app_lock),
                mContext.getString(StringResources2.app_name)));
            mTextContent.setText(String.format(mContext.getString(StringResources2.enable_app_lock_content),
                    mContext.getString(StringResources2.app_name),
                    mContext.getString(StringResources2.app_name)));
        } else {
            Logger4.error(TAG, "mDialogType does not exist");
        }
    }

    /**
     * Ignores the request code and result arrays and checks only the distributed data sync
     * permission. When it is granted, file attach and workspace sync start. The activity finishes
     * either way, which closes the flow left open by mPermissionPending.
     */
    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (checkSelfPermission("com.hihonor.permission.DISTRIBUTED_DATASYNC") == PackageManager.PERMISSION_GRANTED) {
            Logger4.info(TAG, "com.hihonor.permission.DISTRIBUTED_DATASYNC permission granted");
            FileAttachManager.getInstance().initFileOcean();
            DistributedFilesManager.getInstance(this).syncWorkSpace();
        } else {
            Logger4.info(TAG, "com.hihonor.permission.DISTRIBUTED_DATASYNC permission denied");
        }
        CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
    }

    /**
     * For the full-screen type, checks on every resume that the shortcut exists and creates it
     * only when isShortcutExisting reports that it is absent.
     */
    @Override
    public final void onResume() {
        Logger4.info(TAG, "onResume");
        super.onResume();
        if (mDialogType == FULLSCREEN_DIALOG_TYPE) {
            if (!ShortCutUtils.isShortcutExisting(mContext)) {
                ShortCutUtils.createShortCut(mContext);
            }
        }
    }

    /**
     * Runs for every dismissal. The null check covers listeners that already cleared mDialog, and
     * finishing is skipped only while a permission request is pending.
     */
    private void onDialogDismiss(DialogInterface dialog) {
        if (mDialog != null) {
            mDialog.dismiss();
            mDialog = null;
        }
        if (!mPermissionPending) {
            CollectCenterUtils.finishSafely(TipDialogActivity.this, TAG);
        }
    }
}
