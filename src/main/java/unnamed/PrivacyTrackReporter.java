/*
 * Builds parameter maps for local ask, cancel, query and page-expand events, each sent to
 * ReportPresenter.instance under a fixed event id. Each LinkedHashMap keeps keys in insertion
 * order, and the caller's inParam map is turned into JSON text through a Gson round trip.
 * trackLocalAsk stores the request and session ids in static fields that trackPageExpand reads.
 * Expand events therefore carry the ids of the latest ask, or empty strings before any ask.
 */
package unnamed;

import android.os.SystemClock;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;

public final class PrivacyTrackReporter {

    public static final PrivacyTrackReporter INSTANCE = new PrivacyTrackReporter();
    public static String currentRequestId = "";
    public static String currentSessionId = "";

    /**
     * localAsk请求完成埋点上报
     */
    public final void completeTrack(final AnswerTrackEvent answerTrackEvent) {
        CommonUtils3.requireNonNullParameter(answerTrackEvent, "params");
        final long countStr = SystemClock.elapsedRealtime();
        final LinkedHashMap paramList = new LinkedHashMap();
        paramList.put("interfaceName", "localAsk");
        paramList.put("reqId", answerTrackEvent.requestId);
        paramList.put("sessionId", answerTrackEvent.sessionId);
        String resultCode = answerTrackEvent.resultCode;
        // isSuccess is 1 only for result code "0"; any other code, null included, also adds
        // errorCode and errorMsg.
        boolean first = CommonUtils3.equalsNullSafe(resultCode, "0");
        paramList.put("isSuccess", first ? "1" : "0");
        if (!CommonUtils3.equalsNullSafe(resultCode, "0")) {
            paramList.put("errorCode", answerTrackEvent.errorCode);
            paramList.put("errorMsg", answerTrackEvent.errorInfo);
        }
        // startTime must come from elapsedRealtime: a start of 10000 with now at 10350 reports
        // "350".
        long second = countStr - answerTrackEvent.startTime;
        paramList.put("duration", String.valueOf(second));
        final LinkedHashMap inParam = answerTrackEvent.inParam;
        Gson gson = new Gson();
        // Serializing the map and parsing it back as a JsonObject yields its JSON text. A null map
        // serializes to null and parses back to null, which the next check catches.
        JsonObject jsonObject = gson.fromJson(gson.toJson(inParam),
                JsonObject.class);
        CommonUtils3.requireNonNullNamed(jsonObject, "fromJson(...)");
        paramList.put("inParam", jsonObject.toString());
        ReportPresenter.instance.report("8814201070005", paramList);

    }

    /**
     * Uses the same event id and query key as trackLocalAskQuery, with the reason stored under
     * query; the stored ids are left unchanged.
     */
    public static void trackLocalCancel(String requestId, String reason, LinkedHashMap inParamMap) {
        CommonUtils3.requireNonNullParameter(requestId, "requestId");
        ReportPresenter reporter = ReportPresenter.instance;
        LinkedHashMap  paramList= new LinkedHashMap();
        paramList.put("interfaceName", "localCancel");
        paramList.put("reqId", requestId);
        paramList.put("query", reason);
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(gson.toJson(inParamMap),
                JsonObject.class);
        CommonUtils3.requireNonNullNamed(jsonObject, "fromJson(...)");
        paramList.put("inParam", jsonObject.toString());
        reporter.report("8814201070003", paramList);

    }

    public static void trackLocalAsk(long startTime, String requestId, String sessionId, LinkedHashMap inParamMap) {
        CommonUtils3.requireNonNullParameter(requestId, "requestId");
        // Stores the ids for later trackPageExpand calls before reporting; duration is
        // elapsedRealtime minus startTime.
        currentRequestId = requestId;
        currentSessionId = sessionId;
        ReportPresenter reporter = ReportPresenter.instance;
        LinkedHashMap  paramList= new LinkedHashMap();
        paramList.put("interfaceName", "localAsk");
        paramList.put("reqId", requestId);
        paramList.put("sessionId", sessionId);
        long counts = SystemClock.elapsedRealtime() - startTime;
        paramList.put("duration", String.valueOf(counts));
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(gson.toJson(inParamMap),
                JsonObject.class);
        CommonUtils3.requireNonNullNamed(jsonObject, "fromJson(...)");
        paramList.put("inParam", jsonObject.toString());
        reporter.report("8814201070004", paramList);
    }

    public static void trackLocalAskQuery(String requestId, String query, LinkedHashMap inParamMap) {
        // Unlike the other methods, requestId is not checked for null here.
        ReportPresenter reporter = ReportPresenter.instance;
        LinkedHashMap  paramList= new LinkedHashMap();
        paramList.put("interfaceName", "localAsk");
        paramList.put("reqId", requestId);
        paramList.put("query", query);
        Gson gson = new Gson();
        JsonObject jsonObject = gson.fromJson(gson.toJson(inParamMap),
                JsonObject.class);
        CommonUtils3.requireNonNullNamed(jsonObject, "fromJson(...)");
        paramList.put("inParam", jsonObject.toString());
        reporter.report("8814201070003", paramList);
    }

    /**
     * 展开状态埋点上报
     *
     * @param pageName     页面名称
     * @param contentType  内容类型
     * @param expendStatus 展开状态
     * @param cardType     卡片类型，可为空
     * @param cardName     卡片名称，可为空
     */
    public static void trackPageExpand(
            String pageName, String contentType,
            String expendStatus,
            String cardType, String cardName) {
        // pageName and contentType must be non-null. cardType and cardName are left out when null,
        // while expendStatus is put even if it is null.
        CommonUtils3.requireNonNullParameter(pageName, "pageName");
        CommonUtils3.requireNonNullParameter(contentType, "contentType");
        ReportPresenter reporter = ReportPresenter.instance;
        LinkedHashMap paramList = new LinkedHashMap();
        paramList.put("reqId", currentRequestId);
        paramList.put("pageName", pageName);
        paramList.put("sessionId", currentSessionId);
        if (null != cardType) {
            paramList.put("cardType", cardType);
        }
        if (null != cardName) {
            paramList.put("cardName", cardName);
        }
        paramList.put("contentType", contentType);
        paramList.put("expendStatus", expendStatus);
        reporter.report("8814201040002", paramList);
    }
}
