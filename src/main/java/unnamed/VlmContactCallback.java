/*
 * Handles the HTTP reply to a contact request and also exposes a service name. The string given at
 * construction is both getServiceName's result and, in onResponse, the request id used to look up
 * the owner's phone number, filter the returned contacts, show a status notification and save the
 * result. kind is fixed by the constructor used and only affects toString.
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
import org.bouncycastle.crypto.CipherParameters;

import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;

public final class VlmContactCallback implements ServiceNameProvider, HttpResponseCallback {
    public final int kind;
    public final String serviceName;


    public VlmContactCallback(String requestId, int i) {
        this.kind = i;
        this.serviceName = requestId;
    }


    @Override
    public void onFailure(Call call, IOException e) {
        Logger4.warn("VLMRequestHandler", "contact request failed ");
    }

    @Override
    public void onResponse(Call call, Response response) {
        String requestId = this.serviceName;
        if (!response.isSuccessful()) {
            String errorBody = "contact Response Error: errorCode " + response.code();
            Logger4.warn("VLMRequestHandler", errorBody);
            // Closed here because the body is never read on this path; on success body.string()
            // reads and closes it.
            response.close();
            return;
        }
        ResponseBody body = response.body();
        if (body == null) {
            Logger4.warn("VLMRequestHandler", "contact response body is null");
            return;
        }
        Logger4.debug("VLMRequestHandler", "contact response success");
        try {
            Object[] logArgs = new Object[1];
            Gson gson = new Gson();
            String content = body.string();
            Logger4.debug("VLMRequestHandler", "contact content:" + content);
            // Gson yields null for empty content, and the data string must itself be a JSON array,
            // otherwise JSONException ends processing with a debug log.
            ExtractBean bean = (ExtractBean) gson.fromJson(content, ExtractBean.class);
            String contactData = bean == null ? null : bean.getData();
            logArgs[0] = "old contactData:" + contactData;
            DebugLog.logObjects("VLMRequestHandler", logArgs);
            if (contactData == null) {
                Logger4.warn("VLMRequestHandler", "contact data is null");
                return;
            }
            JSONArray jsonArray = new JSONArray(contactData);
            String extractPhoneNumber = PersonalInfoRepository.queryOwnerPhoneNumber(requestId);
            // Keeps the contacts matched against the owner's phone number for this request id; the
            // result is shown in a notification and passed to saveAttach with code 106.
            JSONArray filteredArray = VlmRequestHandler.filterContactByPhone(jsonArray, extractPhoneNumber);
            String newContactData = VlmRequestHandler.convertArrayToContactJson(filteredArray);
            Context context = CollectCenterApplication.baseInstance.getApplicationContext();
            CalendarUtils.showCapsuleNotificationWithStatus(context, requestId, newContactData);
            VlmRequestHandler.saveAttach(106, newContactData, requestId);
        } catch (JSONException | IOException | JsonParseException e) {
            Logger4.debug("VLMRequestHandler", "contact content parse exception");
        }
    }

    /**
     * kind is always 0 here; parameters that are CryptoOperation instances are rejected.
     */
    public VlmContactCallback(String requestId, CipherParameters params) {
        this.kind = 0;
        this.serviceName = requestId;
        if ((Object) params instanceof CryptoOperation) {
            throw new IllegalArgumentException("params should not be CryptoServicePurpose");
        }
    }

    /**
     * The int argument is ignored; kind is always 1.
     */
    public VlmContactCallback(int i, String serviceName) {
        this.kind = 1;
        this.serviceName = serviceName;
    }


    @Override
    public String getServiceName() {
        return serviceName;
    }

    @Override
    public String toString() {
        // Only kind 2 returns the service name, and only the (String, int) constructor can set it.
        switch (this.kind) {
            case 2:
                return this.serviceName;
            default:
                return super.toString();
        }
    }

}
