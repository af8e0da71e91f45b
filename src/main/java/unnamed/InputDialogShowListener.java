/*
 * Wires up a RenameDialog once its dialog is shown: it focuses the input, validates the current
 * text, then installs confirm and cancel click handlers and attaches a text watcher. The watcher
 * revalidates on each edit with a rule chosen by the dialog title and enables confirm only for
 * text that passes. Both buttons report through the holder's callback, then dismiss the dialog
 * without firing its dismiss listener and drop the reference to it.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

public class InputDialogShowListener implements DialogInterface.OnShowListener {
    public final RenameDialog dialogHolder;

    public InputDialogShowListener(RenameDialog dialogHolder) {
        this.dialogHolder = dialogHolder;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Focus and the first validation run before the early return below, so they happen even
        // when the buttons cannot be wired.
        RenameDialog.requestInputFocus(dialogHolder);
        RenameDialog.validateInput(dialogHolder);

        // If the dialog or either button is missing, nothing below is attached: no button handlers
        // and no text watcher.
        if (dialogHolder.dialog == null || dialogHolder.dialog.getButton(DialogInterface.BUTTON_POSITIVE) == null
                || dialogHolder.dialog.getButton(DialogInterface.BUTTON_NEGATIVE) == null) {
            return;
        }

        dialogHolder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 处理提交数据效果
                dialogHolder.currentText = dialogHolder.currentText.trim();
                // 输入合理则回复输入结果
                if (dialogHolder.callback != null && dialogHolder.errorTip.getVisibility() != View.VISIBLE) {
                    // Confirm passes the trimmed text to callback.onError only while the error tip
                    // is not visible; the dialog is closed whether or not the callback runs.
                    dialogHolder.callback.onError(dialogHolder.currentText);
                }
                // 关闭对话框
                if (dialogHolder.dialog != null) {
                    // 取消退出监听，以免导致弹窗回调
                    dialogHolder.dialog.setOnDismissListener(null);
                    dialogHolder.dialog.dismiss();
                    // Clearing the reference makes any later click handler skip the dismiss step,
                    // since each checks for null first.
                    dialogHolder.dialog = null;
                }
            }
        });
        dialogHolder.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 取消事件回调
                if (dialogHolder.callback != null) {
                    // Cancel reports through callback.onSuccess and passes no text.
                    dialogHolder.callback.onSuccess();
                }
                // 关闭弹窗
                if (dialogHolder.dialog != null) {
                    // 取消退出监听，以免导致弹窗回调
                    dialogHolder.dialog.setOnDismissListener(null);
                    dialogHolder.dialog.dismiss();
                    dialogHolder.dialog = null;
                }
            }
        });

        // 处理输入框变化逻辑
        dialogHolder.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Reads the whole field rather than the changed range, so currentText always
                // mirrors what is in the input.
                dialogHolder.currentText = dialogHolder.editText.getText().toString();
                // 清除按钮的可见性
                int clearVisibility = TextUtils.isEmpty(dialogHolder.currentText) ? View.GONE : View.VISIBLE;
                // 进行输入是否合理校验
                boolean validate;
                String title = dialogHolder.title;
                // The title picks the rule: name, phone, email and plate checks, otherwise the
                // folder-name check. The name and folder cases leave the clear button as it is.
                switch (title) {
                    case "姓名":
                        validate = VerificationUtils.validateName2(dialogHolder.errorTip, dialogHolder.currentText);
                        break;
                    case "电话":
                        validate = VerificationUtils.validatePhone2(dialogHolder.errorTip, dialogHolder.currentText);
                        dialogHolder.setClearVisibility(clearVisibility);
                        break;
                    case "邮箱":
                        validate = VerificationUtils.validateEmail2(dialogHolder.errorTip, dialogHolder.currentText);
                        dialogHolder.setClearVisibility(clearVisibility);
                        break;
                    case "车牌号":
                        // validatePlate is given no error tip, so this case shows or hides the tip
                        // itself from the result.
                        validate = VerificationUtils.validatePlate(dialogHolder.currentText);
                        // 显示或隐藏错误提示
                        dialogHolder.errorTip.setVisibility(validate ? View.GONE : View.VISIBLE);
                        // 设置清除按钮的可见性
                        dialogHolder.setClearVisibility(clearVisibility);
                        break;
                    default:
                        validate = FieldElement.validateFolderName(dialogHolder.errorTip, dialogHolder.currentText);
                        break;
                }
                // 设置确认按钮是否可以点击
                dialogHolder.dialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(validate);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }
}
