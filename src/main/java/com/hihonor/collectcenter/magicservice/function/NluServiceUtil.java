/*
 * Wraps an NLU service client: init binds to the service and blocks until its connect callback
 * reports success or the timeout passes, then returns a connected client or null. Callers pass
 * that client to the extraction helpers. Those helpers send small JSON requests built from the
 * source text and return the service's replies. extractDateRange then reduces a datetime entity
 * reply to a start/end pair through buildDateRange. A client from init is released by passing it
 * to destroy.
 */
package com.hihonor.collectcenter.magicservice.function;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.collectcenter.utils.BeanJsonUtils;
import com.hihonor.searchservice.tools.EnvUtil;
import com.hihonor.voicekit.nlu.NluServiceClient;
import com.hihonor.voicekit.nlu.NluServiceConnectCallback;

import java.util.Optional;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.CommonUtils2;
import unnamed.DeviceIdUtils;

/**
 * 对NluService包的调用封装类
 */
public class NluServiceUtil {

    private static final String TAG = "NluServiceUtil";

    /**
     * Only static helpers; the private constructor stops instantiation.
     */
    private NluServiceUtil() {
    }

    /**
     * 日期解析
     * @param data json数据
     * @param dstText 原始文字
     */
    public static Pair<String, String> parseDateRange(JsonObject data, String dstText) {
        // Arguments are swapped when forwarding: the text only feeds the log line, and the result
        // is null whenever the entity layout does not match.
        return buildDateRange(dstText, data);
    }

    /**
     * nlu资源释放
     * @param nluServiceClient nlu服务
     */
    public static void destroy(NluServiceClient nluServiceClient) {
        // Null is accepted, so a possibly-null client from init can be passed straight in.
        if (nluServiceClient != null) {
            DeviceIdUtils.d(TAG, "destroy");
            nluServiceClient.destroy();
        }
    }

    /**
     * 地址提取
     * @param nluServiceClient nlu服务
     * @param data 原始文字
     */
    public static String extractAddress(NluServiceClient nluServiceClient, String data) {
        if (nluServiceClient == null || TextUtils.isEmpty(data)) {
            DeviceIdUtils.e(TAG, "the input parameter is invalid");
            return "";
        }
        // The request is a JSON object with dstType location and the source text; the service's
        // reply string is returned unparsed.
        JsonObject location = new JsonObject();
        location.addProperty("dstType", "location");
        location.addProperty("text", data);
        String addressEntity = nluServiceClient.extractInformation(location.toString());
        DeviceIdUtils.i(TAG, "getAddressEntity " + addressEntity);
        return addressEntity;
    }

    /**
     * 节假日提取
     * @param nluServiceClient nlu服务
     * @param data 原始文字
     */
    public static Optional<Pair<String, String>> extractDateRange(NluServiceClient nluServiceClient, String data) {
        // A missing client or empty text gives an empty Optional without contacting the service.
        if (nluServiceClient == null || TextUtils.isEmpty(data)) {
            return Optional.empty();
        }
        JsonObject module = new JsonObject();
        module.addProperty("module", "sys.datetime");
        module.addProperty("text", data);
        String timeEntity = nluServiceClient.getEntity(module.toString());
        DeviceIdUtils.i(TAG, "getTimeEntity " + timeEntity);
        // Optional.map turns a null from buildDateRange into an empty Optional, so an unparsable
        // reply and a malformed entity both end up empty.
        return BeanJsonUtils.parseJsonObject(timeEntity)
                .map(entity -> parseDateRange(entity, data));
    }

    /**
     * 推断时间范围
     */
    public static String inferTime(NluServiceClient nluServiceClient, String text) {
        // Unlike the other helpers, this also checks hasConnected, so a client that has lost its
        // connection yields an empty string.
        if (nluServiceClient == null || !nluServiceClient.hasConnected()) {
            DeviceIdUtils.w(TAG, "nlu not init yet when inferTime");
            return "";
        }
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // NoSuchMethodError is raised at run time when the linked client library lacks
        // timeInferring; catching it turns that case into an empty result instead of a crash.
        try {
            return nluServiceClient.timeInferring(text);
        } catch (NoSuchMethodError e) {
            DeviceIdUtils.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * Blocks the calling thread for up to timeout milliseconds. Only callback code 0 counts as
     * success. A failure code, a timeout or an interruption without an earlier success destroys
     * the client and returns null, so a non-null result is a connected client.
     */
    public static NluServiceClient init(int timeout) {
        DeviceIdUtils.d(TAG, "[ts]start init");
        NluServiceClient nluServiceClient = new NluServiceClient();
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // Written on the callback thread and read after await; the atomic makes the write visible
        // across threads.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        nluServiceClient.init(EnvUtil.getInstance().getContext(), new NluServiceConnectCallback() {
            @Override
            public void onServiceConnect(int code, String s) {
                DeviceIdUtils.d(TAG, "[ts]end init code:" + code + ", result:%s" + s);
                if (code == 0) {
                    atomicBoolean.set(true);
                }
                countDownLatch.countDown();
            }
        });
        try {
            boolean result = countDownLatch.await(timeout, TimeUnit.MILLISECONDS);
            if (!result) {
                DeviceIdUtils.d(TAG, "[ts]end init timeout in %s" + timeout);
            }
        } catch (InterruptedException e) {
            DeviceIdUtils.e(TAG, e.getMessage());
        }
        // Read even after a timeout, so a success that lands just before this check still counts.
        if (!atomicBoolean.get()) {
            destroy(nluServiceClient);
            return null;
        }
        return nluServiceClient;
    }

    /**
     * Expects sourceData shaped as {entity: {sys.datetime: [item, ...]}} and reads only the first
     * item; any other shape or an empty array gives null.
     */
    private static Pair<String, String> buildDateRange(String originDate, JsonObject sourceData) {
        JsonElement entity = sourceData.get("entity");
        if (!(entity instanceof JsonObject)) {
            DeviceIdUtils.e(TAG, "datetime entity err");
            return null;
        }
        JsonElement sysDatetime = entity.getAsJsonObject().get("sys.datetime");
        if (!(sysDatetime instanceof JsonArray)) {
            DeviceIdUtils.e(TAG, "sys.datetime err");
            return null;
        }
        JsonArray datetimeArray = sysDatetime.getAsJsonArray();
        if (datetimeArray.isEmpty()) {
            DeviceIdUtils.e(TAG, "datetimeArray err");
            return null;
        }
        JsonElement item = datetimeArray.get(0);
        String start = CommonUtils2.getJsonString(item, "suggestHolidayStart");
        String end = CommonUtils2.getJsonString(item, "suggestHolidayEnd");
        // Holiday suggestions take priority. When the holiday start is empty, both bounds are
        // replaced by suggestStart and suggestEnd, e.g. an item with only suggestStart S and
        // suggestEnd E gives (S, E).
        if (TextUtils.isEmpty(start)) {
            start = CommonUtils2.getJsonString(item, "suggestStart");
            end = CommonUtils2.getJsonString(item, "suggestEnd");
        }
        // A single point becomes a one-day range: start S with an empty end gives (S, S).
        if (TextUtils.isEmpty(end)) {
            end = start;
        }
        DeviceIdUtils.i(TAG, "text:" + originDate + " suggestStart:" + start + "suggestEnd:" + end);
        return new Pair<>(start, end);
    }

}
