/*
 * Runs one of two deferred actions picked by the kind that an init method stores. Kind 0 turns a
 * numeric create result into a result-type code and passes it, with a report id and detail, to a
 * report callback. Kind 2 builds a non-cancelable pause dialog for a download, showing its percent
 * progress. The init methods fill the shared fields and run reads them back, so an init must come
 * before run, and the same fields hold different types for each kind.
 */
package unnamed;

// Kinds of BackgroundTask5 that nothing in the app builds: the create-result report to a
// ReportCallback (kind 0) and the download-pause dialog of a DownloadDialogManager with a
// DownloadController (kind 2). No caller uses the two constructors that build these kinds, and
// ReportCallback and DownloadController stand nowhere in the tree. The constructors and the case
// bodies were moved here unchanged; BackgroundTask5 keeps each case as a plain return. This file
// stays out of the build (see README).

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.collect.capsulenotification.CapsuleOperationActivity;
import com.hihonor.collectcenter.db.AppDatabase;
import com.hihonor.collectcenter.export.ExportLongImageManager;
import com.hihonor.collectcenter.magicservice.bean.ContactBean;
import com.hihonor.uikit.hwprogressbar.widget.HwProgressBar;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({"rawtypes", "unchecked", "unused"})
public abstract class BackgroundTask5Unreached {
    // These fields are untyped slots whose meaning depends on kind: payload holds the report id
    // String for kind 0 but the Activity for kind 2, and extra holds the detail String or the
    // download controller.
    public int kind; // BackgroundTask5.kind
    public Object target; // BackgroundTask5.target
    public Object extra; // BackgroundTask5.extra
    public int value; // BackgroundTask5.value
    public Object payload; // BackgroundTask5.payload

    // (constructors of BackgroundTask5)
    public void init(ReportCallback target, int value, String payload, String extra) {
        // Kind 0 selects the report branch of run, and value carries the numeric result code that
        // run maps to a result type.
        kind = 0;
        this.target = target;
        this.value = value;
        this.payload = payload;
        this.extra = extra;
    }

    public void init(DownloadDialogManager target, Activity payload, int value, DownloadController extra) {
        // Kind 2 selects the dialog branch, and value is the download progress out of 100, shown
        // as a percent and on the progress bar.
        kind = 2;
        this.target = target;
        this.payload = payload;
        this.value = value;
        this.extra = extra;
    }

    // (cases of BackgroundTask5.run)
    public final void run() {
        // Only kinds 0 and 2 have branches; the switch has no default, so any other kind leaves
        // run without doing anything.
        switch (this.kind) {
            case 0:
                ReportCallback reportCallback = (ReportCallback) this.target;
                int resultCode = this.value;
                String reportId = (String) this.payload;
                String detail = (String) this.extra;
                // Result codes map as 101 to CREATE_SUCCESS, 201 to CREATE_FAIL, 202 to
                // REPEAT_BILL and 203 to MISSING_KEY_FIELD, and any other code sends no report;
                // for example, 202 reports the string form of REPEAT_BILL's code with the same id
                // and detail.
                if (resultCode != 101) {
                    switch (resultCode) {
                        case 201:
                            reportCallback.report(reportId, String.valueOf(CreateResultType.CREATE_FAIL.code), detail);
                            return;
                        case 202:
                            reportCallback.report(reportId, String.valueOf(CreateResultType.REPEAT_BILL.code), detail);
                            return;
                        case 203:
                            reportCallback.report(reportId, String.valueOf(CreateResultType.MISSING_KEY_FIELD.code), detail);
                            return;
                        default:
                            return;
                    }
                }
                reportCallback.report(reportId, String.valueOf(CreateResultType.CREATE_SUCCESS.code), detail);
                return;
            case 2:
                DownloadDialogManager dialogManager2 = (DownloadDialogManager) this.target;
                Context context = (Activity) this.payload;
                int progress = this.value;
                DownloadController downloadController = (DownloadController) this.extra;
                CharacterDialogBuilder characterDialogBuilder = new CharacterDialogBuilder(context, 1007);
                View inflate = LayoutInflater.from(context).inflate(LayoutIds.char_network_pause_dialog_layout, null);
                TextView textView = (TextView) inflate.findViewById(ViewIds2.text_view_network_pause_detail);
                int tipResId = StringResourceIds2.character_network_tip;
                String appName;
                try {
                    ApplicationInfo applicationInfo = context.getPackageManager()
                            .getApplicationInfo(context.getPackageName(), 0);
                    int labelRes = applicationInfo.labelRes;
                    // A labelRes of 0 means the label is not a resource, so the non-localized
                    // label is used instead of context.getString.
                    if (labelRes == 0) {
                        appName = applicationInfo.nonLocalizedLabel.toString();
                    } else {
                        appName = context.getString(labelRes);
                    }
                } catch (PackageManager.NameNotFoundException unused) {
                    Log.d("DialogManager", "getAppName NameNotFoundException");
                    // If the package is not found, the name falls back to an empty string, so the
                    // tip text is still formatted.
                    appName = "";
                }
                textView.setText(context.getString(tipResId, appName));
                TextView textView2 = (TextView) inflate.findViewById(ViewIds2.text_view_upgrade_progress);
                // Progress is read as a percentage: 45 becomes 0.45, which the locale's percent
                // format prints as 45%.
                textView2.setText(NumberFormat.getPercentInstance().format(progress / 100.0d));
                ((HwProgressBar) inflate.findViewById(ViewIds2.progress_bar)).setProgress(progress);
                characterDialogBuilder.dialogBuilder.setView(inflate);
                characterDialogBuilder.setPositiveButton(new DialogClickListener3(downloadController, 2));
                characterDialogBuilder.setNegativeButton(new DialogClickListener2(1, dialogManager2, downloadController));
                // The earlier prompt is dismissed before the static field is replaced, since after
                // the assignment nothing here refers to it anymore.
                dialogManager2.dismissDownloadPromptSafely();
                DownloadDialogManager.downloadPromptDialog = characterDialogBuilder.dialogBuilder.create();
                Log.i("DialogManager", "create showDownloadPauseDialog object\uff1a" + DownloadDialogManager.downloadPromptDialog);
                // Back presses and touches outside cannot dismiss the dialog, so the user has to
                // answer through its buttons.
                DownloadDialogManager.downloadPromptDialog.setCancelable(false);
                DownloadDialogManager.downloadPromptDialog.setCanceledOnTouchOutside(false);
                DialogUtils2.applyDialogStyle(DownloadDialogManager.downloadPromptDialog);
                // The callback hears of the dialog only after it has been created and styled.
                dialogManager2.callback.update(3);
                Log.i("DialogManager", "showDownloadPauseDialog end");
                return;
        }
    }
}
