/*
 * Handles the HTTP response to a schedule extraction request for one item. A successful body is
 * parsed as an ExtractBean, whose data field is itself a JSON string. That string is parsed into a
 * list of ScheduleBean.DataBean and wrapped, with the outer code and message, into a ScheduleBean.
 * The list goes to VlmRequestHandler.extractScheduleAddresses. The re-serialized JSON goes to a
 * BackgroundTask6 run on the shared TaskExecutor, together with the service and the item uuid.
 * Failures and unusable bodies are only logged.
 */
package com.hihonor.collectcenter.summary.summaryutils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.hihonor.collectcenter.magicservice.bean.ExtractBean;
import com.hihonor.collectcenter.magicservice.bean.ScheduleBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import unnamed.TaskExecutor;
import unnamed.DebugLog;
import unnamed.HttpResponseCallback;
import unnamed.VlmRequestHandler;
import unnamed.Logger;
import unnamed.BackgroundTask6;
import okhttp3.Call;
import okhttp3.Response;
import okhttp3.ResponseBody;
/**
 * One instance per request. itemUuid links the parsed schedule back to its item.
 */
public final class ScheduleResponseCallback implements HttpResponseCallback {
    public final String itemUuid;
    public final VLMRequestService service;

    public ScheduleResponseCallback(String itemUuid, VLMRequestService service) {
        this.itemUuid = itemUuid;
        this.service = service;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        Logger.logWarn("VLMRequestHandler", "schedule request failed ");
    }

    @Override
    public void onResponse(Call call, Response response) {
        String itemUuid = this.itemUuid;

        // Non-2xx responses are closed here because their body is never read.
        if (!response.isSuccessful()) {
            Logger.logWarn("VLMRequestHandler", "schedule Response Error: errorCode " + response.code());
            response.close();
            return;
        }

        ResponseBody body = response.body();
        if (body == null) {
            Logger.logWarn("VLMRequestHandler", "schedule response body is null");
            return;
        }

        Logger.logInfo("VLMRequestHandler", "schedule response success");
        try {
            Gson gson = new Gson();
            // string() reads the whole body and closes it, so it can be read only once.
            String dataBody = body.string();
            DebugLog.log("VLMRequestHandler", "dataBody:" + dataBody);
            // Gson returns null for an empty body string, which ends processing here.
            ExtractBean extractBean = gson.fromJson(dataBody, ExtractBean.class);
            if (extractBean == null) {
                Logger.logWarn("VLMRequestHandler", "schedule extract bean is null");
                return;
            }
            String scheduleData = extractBean.getData();
            DebugLog.log("VLMRequestHandler", "old scheduleData:" + scheduleData);

            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds DataBean objects rather than maps.
            Type listType = new TypeToken<List<ScheduleBean.DataBean>>() {
            }.getType();
            // A null or empty data string yields a null list, which is passed on unchanged.
            List<ScheduleBean.DataBean> dataBeanList = gson.fromJson(scheduleData, listType);

            ScheduleBean mScheduleBean = new ScheduleBean();
            mScheduleBean.setCode(extractBean.getCode());
            mScheduleBean.setMessage(extractBean.getMessage());
            mScheduleBean.setData(dataBeanList);

            scheduleData = gson.toJson(mScheduleBean);
            DebugLog.log("VLMRequestHandler", "new scheduleData:" + scheduleData);

            VlmRequestHandler.extractScheduleAddresses(dataBeanList, itemUuid, gson);
            Logger.logInfo("CalendarUtils", "extractScheduleWithNotify call");
            TaskExecutor.getInstance().execute(new BackgroundTask6(service, itemUuid, scheduleData, 9));
        } catch (IOException | JsonParseException e) {
            Logger.logInfo("VLMRequestHandler", "schedule content parse exception");
        }
    }
}
