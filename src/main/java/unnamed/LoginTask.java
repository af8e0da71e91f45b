/*
 * Runs one login call against a bound remote account service. It turns the result code into either
 * a saved account handed to the login callback or an ErrorStatus, and reports an analytics event
 * at each stage. execute() reports a start event and passes packageName, params and a CallbackStub
 * wrapping this task to the service's login. onLoginResult then handles the returned code and
 * bundle. The public fields appId, packageName, params, apiCode and startTime are read by every
 * report, and elapsed times are measured from startTime.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import com.hihonor.honorid.core.data.HonorAccount;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

public final class LoginTask extends AIDLCallback {
    public String appId;

    public String packageName;

    public Bundle params;

    public int apiCode;

    /**
     * Base for elapsed-time values in onError and reportEvent, compared against
     * System.currentTimeMillis(); if left at 0, the reported elapsed time equals the current epoch
     * time.
     */
    public long startTime;

    @Override
    public void onError(ErrorStatus errorStatus) {
        // A null error is treated as a timeout and replaced with code 39, so delivery and
        // reporting below always have a status.
        ErrorStatus errorStatus2;
        if (errorStatus == null) {
            errorStatus2 = new ErrorStatus(39, ("login timeout. retry again"));
        } else {
            errorStatus2 = errorStatus;
        }
        AppLogger2.infoIf("LoginTask", errorStatus2.b, true);
        deliverError(errorStatus2);
        long elapsed = System.currentTimeMillis() - startTime;
        ObjectCache instance = ObjectCache.getInstance();
        Bundle bundle = params;
        instance.getClass();
        // The report key combines the error message, the request params and the elapsed
        // milliseconds.
        String buildKey = ObjectCache.buildKey(errorStatus2.b, bundle, elapsed);
        UtilityHub.reportBiEvent(context, params, apiCode, errorStatus2.a, buildKey, packageName, appId, "api_ret");
    }

    @Override
    public final void execute() {
        AppLogger2.infoIf("LoginTask", "LoginTask execute", true);

        CloudAccountClientManager aIDLClientManager = CloudAccountClientManager.getInstance(context);
        if (aIDLClientManager == null) {
            AppLogger2.error("LoginTask", "aidlClientManager is null");
            // Code 5000 is reported as a failure ("0") and the method returns before any service
            // call or error delivery.
            reportEvent(context, apiCode, params, 5000, ("aidlClientManager is null"), packageName, appId, "api_ret", "0");
            return;
        }
        try {
            // The start marker is reported with isSucc "-1", the same value the return event uses
            // before the outcome is known.
            reportEvent(context, apiCode, params, 3000, ("call honorid apk login"), packageName, appId, "start_hnid_apk", "-1");
            AccountService cloudAccountService = aIDLClientManager.cloudAccountService;
            String str = packageName;
            Bundle bundle = params;
            // The stub holds this task so the service's reply can be routed back to it.
            CallbackStub callback = new CallbackStub(this);

            ((AccountServiceImpl) cloudAccountService).login(str, bundle, callback);
        } catch (RemoteException e) {
            // A RemoteException is only logged; no error is delivered and no event is reported.
            AppLogger2.infoIf("LoginTask", "login remote exception", true);
        }
    }

    /**
     * Replaces field p when it is empty or the literal "null" in any case (for example "NULL")
     * with the install UUID. A null UUID becomes "", so p is never null afterwards.
     */
    private void fillDefaultAccount(HonorAccount honorAccount) {
        String str = honorAccount.p;
        if (TextUtils.isEmpty(str) || "null".equalsIgnoreCase(str)) {
            String installUuid = AppUtils4.getInstallUuid(context, 0);
            if (installUuid == null) {
                installUuid = "";
            }
            honorAccount.p = installUuid;
        }
    }

    /**
     * Maps a service result code to the reason text used in reports, matching the messages
     * onLoginResult builds. Any unlisted code, for example 3, yields "Other errors", and 18 is
     * reached only after every other check fails.
     */
    public static String describeRetCode(int code) {
        if (code == -1) {
            return ("ret onLogin");
        }
        if (code == 0) {
            return ("Account hasnot login");
        }
        if (code == 1) {
            return ("Signature invalid");
        }
        if (code == 2) {
            return ("serviceToken invalid");
        }
        if (code == 15) {
            return ("scopes not authorize");
        }
        if (code == 16) {
            return ("access server return error");
        }
        if (code == 17) {
            return ("Mcp check fail");
        }
        if (code != 18) {
            return ("Other errors");
        }
        return ("network unaviable");
    }

    public final void onLoginResult(int resultCode, Bundle bundle) {
        // The return event (code 4000) is reported before the result is inspected, so it is sent
        // for every outcome.
        reportEvent(context, apiCode, params, 4000, ("call honorid apk login return"), packageName, appId, "ret_hnid_apk", "-1");
        String str = "1";
        String str2 = "";
        // -1 is the only success code: the account is built from the bundle, given a default p,
        // saved, and its index is looked up by field d in the fresh account list.
        if (resultCode == -1) {
            HonorAccount honorAccount = new HonorAccount();
            honorAccount.a(bundle);
            fillDefaultAccount(honorAccount);
            AccountStore.getInstance(context).saveAccount(context, honorAccount);
            AccountInfo[] accountInfos = AccountUtils.getAccountInfos(context);
            if (!TextUtils.isEmpty(honorAccount.d)) {
                str2 = honorAccount.d;
            }
            AppLogger2.infoIf("LoginTask", "loginResult", true);
            int index = AccountUtils.indexOfAccount(accountInfos, str2);
            LoginCallback handler = this.handler;
            // With no handler the result is only logged. Inside an Activity, the callback is
            // posted to the UI thread; otherwise it runs on the calling thread.
            if (handler == null) {
                AppLogger2.infoIf("AIDLTask", "onLogin : handler is null!", true);
            } else if (context instanceof Activity) {
                ((Activity) this.context).runOnUiThread(new PostRunnable(this, accountInfos, index, 13));
            } else {
                handler.onLogin(accountInfos, index);
            }
        } else if (resultCode == 0) {
            deliverError(new ErrorStatus(31, ("Account hasnot login")));
        } else if (resultCode == 1) {
            deliverError(new ErrorStatus(29, ("Signature invalid")));
        } else if (resultCode == 2) {
            deliverError(new ErrorStatus(30, ("serviceToken invalid")));
        } else if (resultCode == 15) {
            deliverError(new ErrorStatus(55, ("scopes not authorize")));
        } else if (resultCode == 16) {
            // For 16, the bundle's errCode and errMsg override the default 56. Server codes 1101
            // and 1202 become 67 and 68, and any other code passes through unchanged. With a null
            // bundle the message stays "".
            int errCode = 56;
            if (bundle != null) {
                errCode = bundle.getInt("errCode", 56);
                str2 = bundle.getString("errMsg", ("access server return error"));
            }
            AppLogger2.error("LoginTask", "loginResult : errCode = " + errCode + " errMsg = " + str2);
            if (1101 == errCode) {
                deliverError(new ErrorStatus(67, str2));
            } else if (1202 == errCode) {
                deliverError(new ErrorStatus(68, str2));
            } else {
                deliverError(new ErrorStatus(errCode, str2));
            }
        } else if (resultCode == 17) {
            deliverError(new ErrorStatus(57, ("Mcp check fail")));
        } else if (resultCode == 18) {
            deliverError(new ErrorStatus(5, ("network unaviable")));
        } else {
            // Unknown codes deliver 58, and the report uses 58 instead of the raw code. The early
            // return stops the second report below.
            AppLogger2.infoIf("LoginTask", "DONT KNOW RET_CODE:", true);
            deliverError(new ErrorStatus(58, ("Other errors")));
            String describeRetCode = describeRetCode(resultCode);
            if (-1 != resultCode) {
                str = "0";
            }
            reportEvent(context, apiCode, params, 58, describeRetCode, packageName, appId, "ret_hnid_apk", str);
            return;
        }
        // Known codes are reported with their raw value; isSucc is "1" only for -1.
        String describeRetCode2 = describeRetCode(resultCode);
        if (-1 != resultCode) {
            str = "0";
        }
        reportEvent(context, apiCode, params, resultCode, describeRetCode2, packageName, appId, "ret_hnid_apk", str);
    }


    /**
     * Builds the report from the reason enriched by appendAuthInfo, an API name derived from
     * apiCode, the time since startTime, and params rendered as text ("" when null).
     */
    public final void reportEvent(Context context, int apiCode, Bundle bundle, int errorCode, String errorReason, String packageName, String appId, String pos, String isSucc) {
        long currentTimeMillis = System.currentTimeMillis();
        String appendAuthInfo = ArrayUtil.appendAuthInfo(errorReason, apiCode, bundle);
        // 907114505 maps to a name only when packageName is not the one excluded package; an
        // unmatched apiCode gives an empty name.
        String apiName = 907114505 == apiCode && !TextUtils.equals(packageName, "com.hihonor.iconnect") ? "getAccountsByType" : 907114517 == apiCode ? "checkPasswordByUserId" : 907114522 == apiCode ? "getSignInIntent" : 907114521 == apiCode ? "silentSignIn" : 907114520 == apiCode ? "logout" : 907114519 == apiCode ? "cancelAuthorization" : 907114523 == apiCode ? "loginSystemAccount" : 907114524 == apiCode ? "getAuthInfo" : 907114525 == apiCode ? "login" : "";
        String valueOf = String.valueOf(currentTimeMillis - startTime);
        String bundle2 = bundle != null ? bundle.toString() : "";
        // The cache manager receives the context before the reporter is called.
        CacheManager.getInstance().setContext(context);
        try {
        	if(false) throw new ClassNotFoundException();

            AnalyticsReporter.getInstance().reportErrorEvent(apiCode, errorCode, appendAuthInfo, packageName, appId, apiName, pos, valueOf, bundle2, isSucc);
        } catch (ClassNotFoundException e) {
            AppLogger2.error("BiReportUtils", "ClassNotFoundException:" + e.getMessage());
        }
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("LoginTask{mServiceType='");
        return MessageFormats.appendPair(this.packageName, "'}", sb);
    }

    /**
     * Only context and callback are set here; the public fields keep their defaults until
     * assigned.
     */
    public LoginTask(Context context, LoginCallback loginCallback) {
        super(context, loginCallback);
    }
}
