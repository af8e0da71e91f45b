/*
 * Handles the result broadcast of one account login. The first broadcast is taken under a shared
 * lock and later ones are dropped; the extras bundle, service type and transaction id are then
 * read, the helper activity is finished and the action picks success, failure or cancel. Success
 * turns the intent into an account, stores it and hands the stored account list with the new
 * account's index to the LoginCallback, while failure and cancel hand an ErrorStatus to onError.
 * Callback results are then reported through UtilityHub.reportBiEvent when a service type was
 * read.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.hihonor.cloudservice.common.apkimpl.DummyActivity;
import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

import java.lang.ref.WeakReference;

/**
 * Holds one login request of the account SDK and handles its result broadcast; UpdateDialogUtils
 * also uses it as the holder of an update dialog's state (see UpdateDialogClickListener).
 */
public class CloudAccountLoginHandler {
    /**
     * All fields are typed Object, and each method here casts them: callback to LoginCallback,
     * receiverRef to a WeakReference of a Context, bundle to Bundle, serviceType and transId to
     * String.
     */
    public Object bundle;
    public Object callback;
    /**
     * Checked and set inside the lock on AccountUtils.accountLock, so only the first broadcast
     * gets past the early return.
     */
    public boolean unregistered;
    public Object transId;
    public Object receiverRef;
    public Object serviceType;

    public void onBroadcastReceived(DummyActivity dummyActivity, Intent intent) {
        String action;
        AppLogger2.infoIf("CloudAccountImpl", " Receive Msg , isUnregister : " + this.unregistered, true);
        synchronized (AccountUtils.accountLock) {
            if (this.unregistered) {
                return;
            }
            Bundle lbReceiverKeyBundle = new Bundle();
            lbReceiverKeyBundle.putBoolean("LoginBroadcastReceiver", true);
            // The receiver context may already be collected; the bundle marked
            // LoginBroadcastReceiver is handed on only while it is alive, but the handler is
            // marked unregistered either way.
            if (((WeakReference) this.receiverRef).get() != null) {
                AccountUtils.handleReceiverBundle((Context) ((WeakReference) this.receiverRef).get(), lbReceiverKeyBundle);
            }
            this.unregistered = true;
        }
        try {
            action = intent.getAction();
            this.bundle = intent.getBundleExtra("bundle_key_for_get_bundle_dummyactivity");
            if (this.bundle != null) {
                // Empty defaults mean a missing ServiceType turns off the reports in the success,
                // failure and cancel paths, which all check it for emptiness.
                this.serviceType = ((Bundle) this.bundle).getString("ServiceType", "");
                this.transId = ((Bundle) this.bundle).getString("bundle_key_transid", "");
            } else {
                AppLogger2.infoIf("CloudAccountImpl", "mBundle is null", true);
            }
            // The helper activity is finished before any callback runs; an unrecognised action
            // does nothing beyond this.
            AccountUtils.finishDummyActivity(dummyActivity);
            if ("com.hihonor.cloudserive.loginSuccess".equals(action)) {
                handleApkLogin(dummyActivity, intent);
            } else if ("com.hihonor.cloudserive.loginFailed".equals(action)) {
                AppLogger2.infoIf("CloudAccountImpl", " action is failed  ", true);
                ErrorStatus errorStatus = (ErrorStatus) intent.getParcelableExtra("parce");
                LoginCallback callback = (LoginCallback) this.callback;
                if (callback != null) {
                    callback.onError(errorStatus);
                    // The status must be non-null for its fields to go into the report, though the
                    // callback is still given a null status.
                    if (!TextUtils.isEmpty((String) this.serviceType) && errorStatus != null) {
                        UtilityHub.reportBiEvent(dummyActivity, (Bundle) this.bundle, 907114505, errorStatus.a, errorStatus.b, (String) this.serviceType, (String) this.transId, "api_ret");
                    }
                }
            } else if ("com.hihonor.cloudserive.loginCancel".equals(action)) {
                onLoginCancel(dummyActivity, intent);
            }
        } catch (RuntimeException e) {
            // A runtime failure while reading the intent is treated as a cancel and then reported
            // with code 1000 whether or not serviceType is set.
            AppLogger2.error("CloudAccountImpl", "Unhandle exception because of Intent to prevent DDOS");
            onLoginCancel(dummyActivity, intent);
            UtilityHub.reportBiEvent(dummyActivity, (Bundle) this.bundle, 907114505, 1000, "Unhandle exception because of Intent to prevent DDOS", (String) this.serviceType, (String) this.transId, "api_ret");
        }
    }

    /**
     * Error 3002 is replaced by the code and reason from the intent's bundle only when isUseSDK is
     * present and false, the code is non-zero and the reason is non-empty; errorcode 0 keeps 3002.
     */
    public void onLoginCancel(DummyActivity activity, Intent intent) {
        ErrorStatus errorStatus = new ErrorStatus(3002, "use the sdk: press back key");
        boolean isUseSDK = intent.getBooleanExtra("isUseSDK", true);
        Bundle lbReceiverBundle = intent.getBundleExtra("bundle");
        if (lbReceiverBundle != null && !isUseSDK) {
            int lbReceiverErrorCode = lbReceiverBundle.getInt("errorcode");
            String lbReceiverErrorReason = lbReceiverBundle.getString("errorreason");
            if (lbReceiverErrorCode != 0 && !TextUtils.isEmpty(lbReceiverErrorReason)) {
                errorStatus = new ErrorStatus(lbReceiverErrorCode, lbReceiverErrorReason);
            }
        }
        LoginCallback callback = (LoginCallback) this.callback;
        if (callback != null) {
            AppLogger2.infoIf("CloudAccountImpl", "acctionLoginCancel from broadcast", true);
            callback.onError(errorStatus);
            if (!TextUtils.isEmpty((String) this.serviceType)) {
                UtilityHub.reportBiEvent(activity, (Bundle) this.bundle, 907114505, errorStatus.a, errorStatus.b, (String) this.serviceType, (String) this.transId, "api_ret");
            }
        }
    }

    /**
     * Tries the hnaccount parcelable, then accountBundle, then bundle, taking the first extra
     * present; a parse failure is only logged and leaves the account null.
     */
    public void handleApkLogin(DummyActivity activity, Intent intent) {
        HonorAccount honorAccount = null;
        LoginCallback callback = (LoginCallback) this.callback;
        if (callback == null) {
            AppLogger2.infoIf("CloudAccountImpl", "handler is null,so cannot handler message", true);
            return;
        }
        try {
            if (intent.hasExtra("hnaccount")) {
                honorAccount = (HonorAccount) intent.getParcelableExtra("hnaccount");
            } else if (intent.hasExtra("accountBundle")) {
                honorAccount = AccountBundleParser.parse(activity, intent.getBundleExtra("accountBundle"));
            } else if (intent.hasExtra("bundle")) {
                honorAccount = AccountBundleParser.parse(activity, intent.getBundleExtra("bundle"));
            }
        } catch (RuntimeException e) {
            AppLogger2.infoIf("CloudAccountImpl", "RuntimeException", true);
        } catch (Exception exp) {
            AppLogger2.infoIf("CloudAccountImpl", "intent getParcelableExtra or getBundleExtra error ", true);
        }
        AppLogger2.infoIf("CloudAccountImpl", "handleApkLogin", true);
        // A missing or unreadable account still reaches onLogin, with a null list and index 0, and
        // is reported with code 200.
        if (honorAccount == null) {
            callback.onLogin(null, 0);
            if (!TextUtils.isEmpty((String) this.serviceType)) {
                UtilityHub.reportBiEvent(activity, (Bundle) this.bundle, 907114505, 200, "handleApkLogin onLogin,account is null", (String) this.serviceType, (String) this.transId, "api_ret");
                return;
            }
            return;
        }
        // Field p left empty or holding the text null is replaced by getInstallUuid's value, or by
        // an empty string when that returns null.
        if (TextUtils.isEmpty(honorAccount.p) || "null".equalsIgnoreCase(honorAccount.p)) {
            String uuid = AppUtils4.getInstallUuid(activity, 0);
            if (uuid == null) {
                uuid = "";
            }
            honorAccount.p = uuid;
        }
        // The account is saved first and the stored list read afterwards; the index passed to
        // onLogin is found in that list by field d, or by an empty id when d is empty.
        AccountStore.getInstance(activity).saveAccount(activity, honorAccount);
        AccountInfo[] lbReceiverAllInfo = AccountUtils.getAccountInfos(activity);
        String lbReceiverUserId = !TextUtils.isEmpty(honorAccount.d) ? honorAccount.d : "";
        AppLogger2.infoIf("CloudAccountImpl", "onLogin", true);
        callback.onLogin(lbReceiverAllInfo, AccountUtils.indexOfAccount(lbReceiverAllInfo, lbReceiverUserId));
        if (!TextUtils.isEmpty((String) this.serviceType)) {
            UtilityHub.reportBiEvent(activity, (Bundle) this.bundle, 907114505, 200, "handleApkLogin onLogin,account is not null", (String) this.serviceType, (String) this.transId, "api_ret");
        }
    }

    public CloudAccountLoginHandler() {
    }
}
