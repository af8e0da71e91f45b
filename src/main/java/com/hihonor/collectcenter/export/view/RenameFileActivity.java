/*
 * Lets the user rename an exported document before it is passed on. The activity reads a URI
 * string from its intent and builds a default name from the app-name and merge strings, a 14-digit
 * timestamp and the file's suffix. It shows this name in an edit dialog. Each edit is checked for
 * emptiness, forbidden characters and a 225-byte UTF-8 limit, which shows or hides an error tip
 * and enables or disables the OK button. On OK, checkAndRename validates again, and handleRename
 * compares the typed extension with the original suffix. It then either asks for confirmation in a
 * second dialog or calls ExportToDocument directly. Every close path goes through dismissDialog,
 * which hides the keyboard, dismisses both dialogs and finishes the activity.
 */
package com.hihonor.collectcenter.export.view;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.collectcenter.export.ExportToDocument;
import com.hihonor.collectcenter.export.ExportUtils;
import com.hihonor.collectcenter.view.main.FakeMainViewActivity;
import com.hihonor.uikit.phone.hwedittext.widget.HwEditText;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import java.io.UnsupportedEncodingException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

import unnamed.CollectCenterUtils;
import unnamed.Logger4;
import unnamed.LayoutIds;
import unnamed.AppUtils3;
import unnamed.GlLogger;
import unnamed.MiscUtils2;
import unnamed.StringResources2;
import unnamed.ViewIds;

public class RenameFileActivity extends BaseActivity {
    private static final String TAG = "RenameFileActivity";

    private static final String UTF_8 = "utf-8";

    private static final String STR_DOT = ".";

    private static final int KEY_BORAD_DELAY_MILLIS = 100;

    /**
     * Upper bound on the UTF-8 byte length of the whole name, checked by checkLengthByBytes.
     */
    private static final int LOCAL_FILE_MAX_BYTES = 225;

    private HwEditText mDialogEditText;

    private HwTextView mErrorTip;

    private AlertDialog mRenameDialog;

    private AlertDialog mTipsDialog;

    private Button mBtnPositive;

    private Activity mContext;

    private String mOldFilename;

    /**
     * Suffix of the source file as returned by ExportUtils.getSuffix. getSaveFileName sets it, and
     * the text watcher and handleRename compare typed names against it.
     */
    private String mSuffix;

    /**
     * Raw URI string from the intent, passed unchanged to ExportToDocument when the rename goes
     * ahead.
     */
    private String mUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        Intent intent = getIntent();
        mUri = AppUtils3.safeGetStringExtra(intent, "uriString");
        // Without a URI there is nothing to rename, so dismissDialog finds no dialogs and only
        // finishes the activity.
        if (TextUtils.isEmpty(mUri)) {
            Logger4.error(TAG, "uriString is null");
            dismissDialog();
            return;
        }
        Uri uri = Uri.parse(mUri);
        String suffix = ExportUtils.getSuffix(mContext, uri);
        initRenameDialog(suffix);
    }

    private void initRenameDialog(String suffix) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        View view = LayoutInflater.from(mContext).inflate(LayoutIds.rename_dialog, null);
        builder.setView(view);
        builder.setTitle(StringResources2.rename_item);
        builder.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Logger4.info(TAG, "onClick rename cancel");
                FakeMainViewActivity.setFirstResumeFlag(false);
                dismissDialog();
            }
        });
        // The null listener here is replaced in mRenameOnShowListener by a View click listener on
        // the button itself. That bypasses AlertDialog's automatic dismiss, so invalid input keeps
        // the dialog open.
        builder.setPositiveButton(android.R.string.ok, null);
        mRenameDialog = builder.create();
        mDialogEditText = view.findViewById(ViewIds.rename_dialog_edit);
        // getSaveFileName also stores the suffix in mSuffix, so it must run before the text
        // watcher or handleRename read that field.
        mOldFilename = getSaveFileName(mContext, suffix);
        mDialogEditText.setText(mOldFilename);
        Editable etext = mDialogEditText.getText();
        // Selects only the part before the last dot, so typing replaces the base name and keeps
        // the extension.
        Selection.setSelection(etext, 0, mOldFilename.lastIndexOf(STR_DOT));
        mErrorTip = view.findViewById(ViewIds.error_tip);
        mRenameDialog.setOnShowListener(mRenameOnShowListener);
        // Closing the dialog by any means, including back or an outside touch, finishes the
        // activity through dismissDialog.
        mRenameDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                dismissDialog();
            }
        });
        CollectCenterUtils.setAlertWindowType(mRenameDialog);
        mRenameDialog.show();
    }

    /**
     * The positive button and the listeners are wired here because the button is looked up only
     * after the dialog has been shown.
     */
    private final DialogInterface.OnShowListener mRenameOnShowListener = new DialogInterface.OnShowListener() {
        @Override
        public void onShow(DialogInterface dialog) {
            mBtnPositive = mRenameDialog.getButton(AlertDialog.BUTTON_POSITIVE);
            showSoftInput();
            mDialogEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    //Empty to do
                }

                // Runs after each edit and checks in order: empty text, then forbidden characters
                // or whitespace-only text, then length. The first failing check sets the tip, and
                // OK is enabled only when none fails.
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    boolean isInputOk = true;
                    String text = mDialogEditText.getText().toString();
                    // Length is checked on the name as it will be saved. With mSuffix ".pdf",
                    // "Report.PDF" lowercases to end in ".pdf" and is measured as typed, while
                    // "Report" is measured as "Report.pdf".
                    String content = text.trim();
                    // Emptiness is tested on the untrimmed text, so whitespace-only text is caught
                    // by the pattern in the next branch instead.
                    if (TextUtils.isEmpty(text)) {
                        mErrorTip.setText(StringResources2.input_nothing);
                        mErrorTip.setVisibility(View.VISIBLE);
                        isInputOk = false;
                    } else if (!isValidFileName(content) || Pattern.matches("\\s+", text)) {
                        mErrorTip.setText(StringResources2.input_invalid);
                        mErrorTip.setVisibility(View.VISIBLE);
                        isInputOk = false;
                    } else if (checkLengthByBytes(mSuffix != null
                        && content.toLowerCase(Locale.getDefault()).endsWith(mSuffix) ? content
                        : MiscUtils2.startBuilder(content).append(mSuffix).toString())) {
                        mErrorTip.setText(StringResources2.reached_max_name_length);
                        mErrorTip.setVisibility(View.VISIBLE);
                        isInputOk = false;
                    } else {
                        mErrorTip.setVisibility(View.GONE);
                    }
                    mBtnPositive.setEnabled(isInputOk);
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    //Empty to do
                }
            });
            // The field is read again on click because the watcher is added after the name is
            // prefilled, so the generated name never passed through it.
            mBtnPositive.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String input = mDialogEditText.getText().toString();
                    if (!TextUtils.isEmpty(input)) {
                        String originName = input.trim();
                        FakeMainViewActivity.setFirstResumeFlag(true);
                        checkAndRename(originName);
                    } else {
                        Toast.makeText(mContext, StringResources2.tip_rename_input_error, Toast.LENGTH_SHORT).show();
                    }
                }
            });
        }
    };

    private void dismissDialog() {
        // The keyboard is hidden first, while the dialog window and its focused view still have a
        // window token for hideSoftInputFromWindow.
        if (mRenameDialog != null && mRenameDialog.getWindow() != null) {
            View focusView = mRenameDialog.getWindow().getDecorView().findFocus();
            Object service = mContext.getSystemService(INPUT_METHOD_SERVICE);
            if (service instanceof InputMethodManager) {
                InputMethodManager inputManager = (InputMethodManager) service;
                if (focusView != null && focusView.getWindowToken() != null) {
                    inputManager.hideSoftInputFromWindow(focusView.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                } else {
                    Log.e("KeyboardUtils", "Can't get hide KeyBoard as no focus view or no token." + focusView);
                }
            } else {
                Log.e("KeyboardUtils", "hideKeyboard can't get inputMethodManager.");
            }
        }
        // Nulling each field after dismissal makes a second call, such as the one the dismiss
        // listener triggers, skip the dialogs and only repeat the finish.
        if (mRenameDialog != null) {
            mRenameDialog.dismiss();
            mRenameDialog = null;
        }
        if (mTipsDialog != null) {
            mTipsDialog.dismiss();
            mTipsDialog = null;
        }
        CollectCenterUtils.finishSafely(this, TAG);
    }

    private void showSoftInput() {
        mDialogEditText.requestFocus();
        // The 100 ms delay lets the dialog window attach before the input method is asked to show.
        // Cancelling the Timer afterwards ends its background thread.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                Object service = mDialogEditText.getContext().getSystemService(INPUT_METHOD_SERVICE);
                if (service instanceof InputMethodManager) {
                    InputMethodManager inputManager = (InputMethodManager) service;
                    inputManager.showSoftInput(mDialogEditText, 0);
                    timer.cancel();
                }
            }
        }, KEY_BORAD_DELAY_MILLIS);
    }

    private void checkAndRename(String originName) {
        String inputName = originName.trim();
        boolean isInputOk = checkInput(inputName);
        // A failed check leaves the rename dialog open, with the error tip shown and OK disabled
        // by setErrorTips.
        if (!isInputOk) {
            Logger4.error(TAG, "handleReName failed, isInputOk = " + isInputOk);
            return;
        }
        handleRename(inputName);
    }

    private boolean checkInput(String inputName) {
        if (TextUtils.isEmpty(inputName)) {
            setErrorTips(mContext.getResources().getString(StringResources2.input_nothing), true);
            return false;
        } else {
            int suffixLastIndex = inputName.lastIndexOf(STR_DOT);
            // Rejects names whose base before the last dot is empty, such as ".pdf". A name with
            // no dot passes this check.
            if (suffixLastIndex >= 0 && TextUtils.isEmpty(inputName.substring(0, suffixLastIndex))) {
                setErrorTips(mContext.getResources().getString(StringResources2.tip_rename_input_error), true);
                return false;
            }
        }
        // Unlike the watcher, this measures the name exactly as typed, without appending mSuffix.
        if (checkLengthByBytes(inputName)) {
            setErrorTips(mContext.getResources().getString(StringResources2.reached_max_name_length), true);
            return false;
        }
        // Success clears the tip and enables OK again.
        setErrorTips("", false);
        return true;
    }

    /**
     * check input length by its utf-8 bytes
     *
     * @param inputString the string to be checked
     * @return true, input is too long; false, input length valid
     */
    private static boolean checkLengthByBytes(String inputString) {
        if (TextUtils.isEmpty(inputString)) {
            return false;
        }
        int renameLength;
        try {
            renameLength = inputString.getBytes(UTF_8).length;
        } catch (UnsupportedEncodingException e) {
            Logger4.error(TAG, "UnsupportedEncodingException");
            renameLength = inputString.length();
        }
        // For example, 76 CJK characters at 3 UTF-8 bytes each make 228 bytes and are rejected,
        // while 225 ASCII characters make 225 bytes and pass. Without UTF-8 support the char count
        // is used instead.
        return renameLength > LOCAL_FILE_MAX_BYTES;
    }

    /**
     * Create a TipDialog, ask user to confirm the changed file name extension
     */
    private void initTipDialog(final String inputName) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle(StringResources2.tip);
        // The dialog can't be cancelled, so the user must pick OK, which renames with the typed
        // name as is, or Cancel.
        builder.setCancelable(false);
        builder.setMessage(mContext.getResources().getString(StringResources2.indicate_extra_file_name));
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                renameFile(inputName);
            }
        }).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel restores the generated name and its base-name selection in the rename
                // dialog, which is still open, and brings the keyboard back.
                if (mRenameDialog != null) {
                    mDialogEditText.setText(mOldFilename);
                    Editable etext = mDialogEditText.getText();
                    Selection.setSelection(etext, 0, mOldFilename.lastIndexOf(STR_DOT));
                    showSoftInput();
                }
            }
        });
        mTipsDialog = builder.create();
        CollectCenterUtils.setAlertWindowType(mTipsDialog);
        mTipsDialog.show();
    }

    private static boolean isValidFileName(String input) {
        // Accepts one or more characters, none of which is a backslash, slash, colon, asterisk,
        // question mark, angle bracket, double quote or pipe. The empty string fails.
        String regex = "^[^\\\\/:*?<>\"|]+$";
        //   allow space at leading or tail of filename
        return Pattern.matches(regex, input);
    }

    private void renameFile(String originName) {
        ExportToDocument.handleRenameFileCopyAndDisPlay(mContext, mUri, originName, null);
        // After handing the rename to ExportToDocument, the activity closes.
        dismissDialog();
    }

    private void setErrorTips(String message, boolean isVisible) {
        mErrorTip.setText(message);
        mErrorTip.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mErrorTip.setEnabled(isVisible);
        // OK is enabled exactly when the tip is hidden.
        mBtnPositive.setEnabled(!isVisible);
    }

    private void handleRename(String inputName) {
        // Example with mSuffix ".pdf": "a.txt" gives ".txt", which differs, so the confirm dialog
        // opens, while "a.PDF" lowercases to ".pdf" and renames directly.
        if (inputName.contains(STR_DOT)) {
            String nameSuffix = inputName.toLowerCase(Locale.getDefault())
                .substring(inputName.lastIndexOf(STR_DOT));
            if (!mSuffix.equals(nameSuffix)) {
                initTipDialog(inputName);
            } else {
                renameFile(inputName);
            }
        } else {
            // With no dot in the input, the confirm dialog opens when the generated name has a dot
            // that isn't its last character. For example, a name ending in ".pdf" retyped as
            // "report" opens it; otherwise the typed name is used directly.
            if ((mOldFilename.contains(STR_DOT) && !inputName.contains(STR_DOT) && !mOldFilename.endsWith(
                STR_DOT)) || !mOldFilename.contains(STR_DOT) && inputName.contains(STR_DOT) && !inputName.endsWith(
                STR_DOT)) {
                initTipDialog(inputName);
            } else {
                renameFile(inputName);
            }
        }
    }

    private String getSaveFileName(Context context, String nameSuffix) {
        mSuffix = nameSuffix;
        Date date = new Date();
        // The pattern yields 14 digits from year to second, so names generated in different
        // seconds differ.
        DateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmss", Locale.CHINA);
        return GlLogger.newBuilder(context.getResources().getString(StringResources2.app_name),
            "_")
            .append(context.getResources().getString(StringResources2.merge))
            .append("_")
            .append(formatter.format(date)).append(nameSuffix).toString();
    }
}
