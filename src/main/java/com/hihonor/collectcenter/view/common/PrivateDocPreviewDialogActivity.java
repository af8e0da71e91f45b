/*
 * Shows a dialog-styled screen for a document passed in the launching intent: it shows the
 * document's name and file icon, a guide message naming the owning app's label, and a button that
 * copies the document name to the clipboard. All setup happens in onCreate. It reads the two
 * extras into static fields, builds an AlertDialog on a themed context around an inflated layout,
 * and shows it. Any dismissal goes to handleDismiss, which clears the dialog reference and
 * finishes the activity, so the activity lasts only as long as its dialog.
 */
package com.hihonor.collectcenter.view.common;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.base.BaseActivity;
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView;
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView;

import unnamed.AppUtils3;
import unnamed.CollectCenterUtils;
import unnamed.LayoutIds;
import unnamed.Logger4;
import unnamed.MimeTypeUtils;
import unnamed.StringResources2;
import unnamed.ViewIds;

public class PrivateDocPreviewDialogActivity extends BaseActivity {
    public AlertDialog dialog;
    /**
     * These are static, so each onCreate overwrites them for every instance; the copy button uses
     * the name captured when its dialog was built.
     */
    public static String docName = "";
    public static String pkgName;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger4.info("PrivateDocPreviewDialogActivity", "onCreate");
        LayoutInflater layoutInflater = LayoutInflater.from(this);
        View view = layoutInflater.inflate(LayoutIds.activity_private_doc_preview_dialog, null);
        // The dialog theme is looked up by name at run time; getIdentifier returns 0 when no such
        // style exists.
        int themeResId = getResources().getIdentifier(
                "androidhnext:style/Theme.Magic.Dialog.Alert", null, null);
        HwTextView contentView = view.findViewById(ViewIds.dialog_content);
        HwTextView docNameView = view.findViewById(ViewIds.doc_name);
        HwImageView docIconView = view.findViewById(ViewIds.doc_icon);
        Context dialogContext = new ContextThemeWrapper(this, themeResId);
        AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext).setView(view);
        Intent intent = getIntent();
        docName = AppUtils3.safeGetStringExtra(intent, "doc_name");
        pkgName = AppUtils3.safeGetStringExtra(intent, "pkg_name");
        final String dialogDocName = docName;
        docNameView.setText(docName);
        docIconView.setImageDrawable(MimeTypeUtils.getFileIcon(docName, pkgName, true));
        //设置文案，按钮
        Context context = CollectCenterApplication.baseInstance;
        // appName starts empty, so if the label lookup fails the guide text is still formatted,
        // just without an app label.
        String appName = "";
        // Any exception from the package lookup, such as a package that is not installed, is
        // caught and logged, and appName stays empty.
        try {
            appName = context.getPackageManager()
                    .getApplicationInfo(pkgName, 0)
                    .loadLabel(context.getPackageManager())
                    .toString();
        } catch (Exception e) {
            Logger4.error("PrivateDocPreviewDialogActivity", "get app name exception");
        }
        // The app label fills the guide string's format argument.
        contentView.setText(context.getString(StringResources2.unsave_doc_preview_guide, appName));
        // Cancel needs no action of its own: the dialog closes itself and the dismiss listener set
        // below finishes the activity.
        builder.setNegativeButton(StringResources2.cancel, (dialogInterface, i) -> {
        });
        builder.setPositiveButton(StringResources2.copy_doc_name,
                (dialogInterface, i) ->  {
                    // The clipboard service is taken from the application context captured above,
                    // not from this activity.
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(
                            Context.CLIPBOARD_SERVICE);
                    if (clipboard != null) {
                        clipboard.setPrimaryClip(
                                ClipData.newPlainText("simple text", dialogDocName));
                    } else {
                        Logger4.error("PrivateDocPreviewDialogActivity", "clipboard is null");
                    }
                });
        dialog = builder.create();
        // Touches outside the dialog do not close it, so the user must act through the dialog
        // itself.
        dialog.setCanceledOnTouchOutside(false);
        CollectCenterUtils.setAlertWindowType(dialog);
        dialog.show();
        // The listener is attached after show, and every dismissal, including a button press,
        // reaches handleDismiss.
        dialog.setOnDismissListener(this::handleDismiss);
    }

    /**
     * Nulling the field after dismiss keeps a second call from touching the dialog again, and the
     * activity is finished in either case.
     */
    private void handleDismiss(DialogInterface dialogInterface) {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        Logger4.info("PrivateDocPreviewDialogActivity", "dismissDialog");
        CollectCenterUtils.finishSafely(PrivateDocPreviewDialogActivity.this, "PrivateDocPreviewDialogActivity");
    }

    @Override
    public final void onResume() {
        super.onResume();
    }
}
