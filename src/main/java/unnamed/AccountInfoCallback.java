package unnamed;

import android.content.Context;

import com.google.gson.JsonObject;
import com.hihonor.aipluginengine.pdk.utils.tools.SpUtils;
import com.hihonor.honorid.core.helper.handler.ErrorStatus;

/**
 * Account answer for CommonUtils4.getUserIdIfLogin: the logged-in account's userId is put into
 * json and cached as sp_honor_account_detail (what loadUserAccountFromCache reads); an error
 * caches nothing. Either way the result callback is told, which releases the caller's latch.
 */
public final class AccountInfoCallback implements LoginCallback {
    public final JsonResultCallback resultCallback;
    public final Context context;
    public final JsonObject json;

    public AccountInfoCallback(JsonResultCallback resultCallback, Context context, JsonObject json) {
        this.resultCallback = resultCallback;
        this.context = context;
        this.json = json;
    }

    @Override
    public void onLogin(AccountInfo[] accounts, int index) {
        if (accounts != null && index >= 0 && index < accounts.length && accounts[index] != null) {
            json.addProperty("userId", accounts[index].accountId);
            SpUtils.storePrefString(context, "sp_honor_account", "sp_honor_account_detail", json.toString());
        } else {
            Logger5.warn("UserAccountUtil", "getAccountsByType no current account");
        }
        resultCallback.onResult(json);
    }

    @Override
    public void onError(ErrorStatus errorStatus) {
        Logger5.error("UserAccountUtil", "getAccountsByType error " + (errorStatus != null ? errorStatus.a : -1));
        resultCallback.onResult(json);
    }
}
