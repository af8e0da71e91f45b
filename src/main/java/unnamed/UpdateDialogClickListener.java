/*
 * Handles clicks on the confirm and cancel buttons of update dialogs. A click that comes within
 * 800 ms of the previous accepted click is dropped. Any other click is sent on by mode. Mode 1
 * either starts an update or ends the interaction with code 3010. Mode 0 either confirms and ends
 * with 3009, or, on cancel, opens the app market page or picks an update path from the network
 * type. A view that is neither button is ignored, yet it still restarts the debounce window.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;

/**
 * One listener serves two dialogs. The mode decides how data is cast: mode 0 expects a
 * CloudAccountLoginHandler and mode 1 an UpdateDialogHelper. The casts are unchecked, so mode and
 * data must match.
 */
public final class UpdateDialogClickListener implements View.OnClickListener {
    public Button confirmButton;
    public AlertDialog dialog;
    public Button cancelButton;
    public Object data;
    /**
     * Starting at 0 lets the first click pass, because the current time is far more than 800 ms
     * past the epoch.
     */
    public long lastClickTime = 0;
    public int mode;

    public UpdateDialogClickListener() {}

    public UpdateDialogClickListener(Button confirm, UpdateDialogHelper callback, AlertDialog alertDialog, Button cancel) {
        this.mode = 1;
        this.confirmButton = confirm;
        this.data = callback;
        this.dialog = alertDialog;
        this.cancelButton = cancel;
    }

    public UpdateDialogClickListener(CloudAccountLoginHandler handler, Button confirm, AlertDialog alertDialog, Button cancel) {
        this.mode = 0;
        this.data = handler;
        this.confirmButton = confirm;
        this.dialog = alertDialog;
        this.cancelButton = cancel;
    }

    @Override
    public final void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        // The absolute difference also lets a click through if the clock has moved backwards. For
        // example, clicks at 1000 and 1500 differ by 500, which is not over 800, so the second
        // click is dropped.
        if (Math.abs(currentTimeMillis - this.lastClickTime) > 800) {
            // The time is recorded before dispatch, so a click on any view counts toward the
            // window.
            this.lastClickTime = currentTimeMillis;
            switch (this.mode) {
                case 0:
                    AlertDialog dialog2 = this.dialog;
                    CloudAccountLoginHandler handler = (CloudAccountLoginHandler) this.data;
                    if (this.confirmButton == view) {
                        CommonUtils3.dismissDialog(dialog2);
                        // receiverRef must hold a FieldElement, because the cast is unchecked.
                        FieldElement element = (FieldElement) handler.receiverRef;
                        element.onConfirmButtonClicked();
                        AppUtils2.endInteraction(element, 3009);
                        return;
                    } else if (this.cancelButton == view) {
                        FieldElement element = (FieldElement) handler.receiverRef;
                        element.onCancelButtonClicked();
                        // The handler's fields are cast here too: callback to AppInfo, bundle to
                        // Context and transId to Activity. A mismatch throws ClassCastException.
                        AppInfo appInfo = (AppInfo) handler.callback;
                        boolean inAppMarket = appInfo.inAppMarket;
                        ArrayUtil.logInfo("DialogManager", "inAppMarket=" + inAppMarket);
                        Context context = (Context) handler.bundle;
                        boolean unregistered = handler.unregistered;
                        // Both outcomes of the market branch return, so the network-type logic
                        // below runs only when inAppMarket is false.
                        if (inAppMarket) {
                            String pkgName = appInfo.pkgName;
                            String serviceType = (String) handler.serviceType;
                            String pkgChannel = appInfo.pkgChannel;
                            boolean success = false;
                            // The launch is tried only when the market package is installed.
                            // Otherwise success stays false and the failure path runs.
                            if (SmartPopUtil.isAppInstalled("com.hihonor.appmarket")) {
                                try {
                                    Uri uri = Uri.parse("market://details?id=" + pkgName + "&appName=" + serviceType + "&caller=" + context.getPackageName() + "&channel=" + pkgChannel + "&sceneType=0401&launch_type=3&downloadType=3");
                                    Intent intent = new Intent("android.intent.action.VIEW", uri);
                                    intent.addCategory("android.intent.category.BROWSABLE");
                                    // Clearing the component and selector and then pinning the
                                    // package makes the intent resolve only inside the market app.
                                    intent.setComponent(null);
                                    intent.setSelector(null);
                                    intent.setPackage("com.hihonor.appmarket");
                                    // NEW_TASK is needed because the context cast above may not be
                                    // an Activity.
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    success = true;
                                } catch (Throwable error) {
                                    ArrayUtil.logError("CommonUtils", "trySkipAppMarketDetail() error" + error);
                                }
                            }
                            if (success) {
                                ArrayUtil.logInfo("DialogManager", "successfully skip app market");
                                CommonUtils3.dismissDialog(dialog2);
                                AppUtils2.endInteraction(element, 3007);
                                return;
                            } else {
                                ArrayUtil.logError("DialogManager", "failed to skip app market");
                                // On failure the dialog stays open; an update-failed message is
                                // posted and the interaction ends with 3008.
                                AppUtils2.postUpdateResult(context, context.getString(StringResources.update_message_update_fail), unregistered, element);
                                AppUtils2.endInteraction(element, 3008);
                                return;
                            }
                        }
                        int networkType = CursorUtil.getNetworkType(context);
                        // A network type of 0 posts the not-connected message, closes the dialog
                        // and ends with 3003, without starting any update.
                        if (networkType == 0) {
                            AppUtils2.postUpdateResult(context, context.getString(StringResources.app_list_net_not_connect_des), unregistered, element);
                            CommonUtils3.dismissDialog(dialog2);
                            AppUtils2.endInteraction(element, 3003);
                            return;
                        } else if (networkType == 0 || networkType == 1) {
                            CommonUtils3.dismissDialog(dialog2);
                            AppUtils2.startUpdate((Activity) handler.transId, unregistered, appInfo, false, element);
                            return;
                        } else {
                            CommonUtils3.dismissDialog(dialog2);
                            AppUtils2.startUpdateOnOtherNetwork(appInfo, (Activity) handler.transId, element, unregistered);
                            return;
                        }
                    } else {
                        return;
                    }
                // This branch covers mode 1 and any other value that is not 0.
                default:
                    UpdateDialogHelper noticeCallback = (UpdateDialogHelper) this.data;
                    AlertDialog alertDialog2 = this.dialog;
                    if (this.confirmButton == view) {
                        CommonUtils3.dismissDialog(alertDialog2);
                        // The fourth argument is true here, unlike the false passed on mode 0's
                        // direct update path.
                        AppUtils2.startUpdate(noticeCallback.activity, noticeCallback.autoDownload, noticeCallback.appInfo, true, noticeCallback.element);
                        return;
                    } else if (this.cancelButton == view) {
                        CommonUtils3.dismissDialog(alertDialog2);
                        AppUtils2.endInteraction(noticeCallback.element, 3010);
                        return;
                    } else {
                        return;
                    }
            }
        }
    }
}
