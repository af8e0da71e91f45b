/*
 * Handles the HTTP reply of a contact request and also serves as a session filter on the same
 * account id. On success it reads the body, parses it with Gson into an ExtractBean and parses
 * that bean's data as a JSONArray. It then runs the array through filterContactByPhone with the
 * owner phone number queried for the account, converts the result back to a string, shows a
 * capsule notification with it and saves it as an attachment. Failures, a null body or null data
 * are logged and end the call with no notification and no save.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.hihonor.collectcenter.CollectCenterApplication;
import com.hihonor.collectcenter.magicservice.bean.ExtractBean;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class ContactRequestCallback implements HttpResponseCallback, SessionFilter {

    public final String accountId;

    @Override
    public boolean matches(TransferSession session) {
        // A null session never matches; accountId must be non-null, or equals throws.
        return session != null && accountId.equals(session.getPeerDeviceId());
    }

    @Override
    public void onFailure(Call httpCall, IOException ex) {
        Logger4.warn("CommonUtilMethod", "contact request failed ");
    }

    @Override
    public void onResponse(Call httpCall, Response response) {
        ContactRequestCallback callback = this;
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body == null) {
                Logger4.warn("CommonUtilMethod", "contact response body is null");
                return;
            }

            Logger4.info("CommonUtilMethod", "contact response success");

            try {
                // OkHttp's string() reads the whole body and closes it, so this path needs no
                // explicit close.
                String content = body.string();
                Logger4.info("CommonUtilMethod", "contact content:" + content);
                ExtractBean bean = (new Gson()).fromJson(content, ExtractBean.class);
                // A null bean is handled like missing data by the check below.
                String contactData = bean == null ? null : bean.getData();
                DebugLog.log("CommonUtilMethod",
                        "old contactData:" + contactData);
                if (contactData == null) {
                    Logger4.warn("CommonUtilMethod", "contact data is null");
                    return;
                }
                // The filter uses the owner phone number queried for this callback's account, so
                // one account's contacts pass through per reply.
                JSONArray newData = VlmRequestHandler.filterContactByPhone(new JSONArray(contactData), PersonalInfoRepository.queryOwnerPhoneNumber(callback.accountId));

                String data = VlmRequestHandler.convertArrayToContactJson(newData);
                Context context = CollectCenterApplication.baseInstance.getApplicationContext();

                // The notification is shown before the attachment is saved; if the notification
                // call throws anything not caught below, the save is skipped.
                CalendarUtils.showCapsuleNotificationWithStatus(context, callback.accountId, data);
                VlmRequestHandler.saveAttach(106, data, callback.accountId);
            } catch (IOException | JSONException | JsonParseException exception) {
                Logger4.info("CommonUtilMethod", "contact content parse exception");
            }

        } else {
            Logger4.warn("CommonUtilMethod", "contact Response Error: errorCode " + response.code());
            ResponseBody errorBody = response.body();
            // On a non-success reply the body is closed unread, which releases the connection as
            // OkHttp requires.
            if (errorBody != null) {
                errorBody.close();
            }
        }
    }

    public ContactRequestCallback(String accountId) {
        this.accountId = accountId;
    }
}
