// Members of IntelligentAccessService that copy the access kit's own API, moved here unchanged
// because nothing in the app calls them and they need kit classes that stand nowhere in the tree:
// cancelBySessionId (MultipartTransferClient.cancel), postBytesV2 with its helpers checkUploadSuccess,
// pareObsFileInfos, parseIntelligentAccessResponse, fillResponseFromJson and logParseError (object
// storage upload/download through MultipartTransferClient and ObsUploadResult), and createWsClient
// (SubscriptionHolder, WebSocketConfig, AccessByPkiService.createWsClient). This file stays out of
// the build (see README).
package com.hihonor.intellianalytics.unifiedaccess;
import android.content.Context;
import android.text.TextUtils;
import android.util.Pair;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.hihonor.intellianalytics.unifiedaccess.access.AccessCodeDesc;
import com.hihonor.intellianalytics.unifiedaccess.access.FormDataRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessByteRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessCallback;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelliAccessFileRequest;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessContext;
import com.hihonor.intellianalytics.unifiedaccess.access.IntelligentAccessResponse;
import com.hihonor.intellianalytics.unifiedaccess.auth.AuthCodeDesc;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelliAccessAuthCallback;
import com.hihonor.intellianalytics.unifiedaccess.auth.IntelligentAccessAuthResp;
import com.hihonor.intellianalytics.unifiedaccess.bean.AbstractStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.bean.IStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.bean.MultiPartTransferConfig;
import com.hihonor.intellianalytics.unifiedaccess.bean.ObsFileInfo;
import com.hihonor.intellianalytics.unifiedaccess.bean.ObsUploadResult;
import com.hihonor.intellianalytics.unifiedaccess.bean.ProxyStatusCallback;
import com.hihonor.intellianalytics.unifiedaccess.http.HttpUtils;
import com.hihonor.intellianalytics.unifiedaccess.url.AccessUrlManager;
import com.hihonor.intellianalytics.utils.EnvironmentUtil;
import com.hihonor.intellianalytics.utils.ThreadPoolExecutorUtil;
import com.hihonor.intellianalytics.utils.log.RunLog;
import com.hihonor.intellianalytics.utils.terminal.NetworkUtil;
import com.hihonor.intellianalytics.utils.tools.GsonUtils;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.concurrent.atomic.AtomicReference;
import unnamed.SubscriptionHolder;
import unnamed.WebSocketConfig;

/**
 * Uploads a request's bytes to object storage, posts the request's metadata with the upload
 * results as form data, then downloads the files that the response lists and logs the timings of
 * each stage. The x-trace-id header of the context becomes the session id of the upload and the
 * download, which is the id cancelBySessionId uses to stop both the HTTP request and the multipart
 * transfers. The response is parsed in a chain: parseIntelligentAccessResponse hands the parsed
 * body to fillResponseFromJson, which records the cloud code and message and keeps the "data"
 * object only on success; pareObsFileInfos then turns that object's fileList into the download
 * list.
 */
final class IntelligentAccessServiceLibraryCopies {
    /**
     * Cancel request by sessionId
     *
     * @param sessionId id of the request to be cancelled.
     */
    public boolean cancelBySessionId(String sessionId) {
        // The same id is passed to both the HTTP layer and the multipart client, because a
        // postBytesV2 call runs both kinds of transfer under one trace id; the method returns true
        // without looking at either outcome.
        HttpUtils.getInstance().cancel(sessionId);
        MultipartTransferClient.cancel(sessionId);
        return true;
    }

    /**
     * postBytesV2.
     *
     * @param asContext                request context, for details, see {@link IntelligentAccessContext }
     * @param intelliAccessByteRequest to process file upload, for details, see {@link IntelliAccessByteRequest }
     * @param proxyStatusCallback      status callback statusCallback, for details, see {@link IStatusCallback }
     */
    public IntelligentAccessResponse postBytesV2(IntelligentAccessContext asContext,
                                                 IntelliAccessByteRequest intelliAccessByteRequest,
                                                 IStatusCallback proxyStatusCallback) {
        // A null context or request gives UPLOAD_FILES_EMPTY before anything is uploaded.
        if (asContext == null || intelliAccessByteRequest == null) {
            RunLog.e(TAG, "postBytes asContext or intelliAccessByteRequest is null");
            return new IntelligentAccessResponse(AccessCodeDesc.UPLOAD_FILES_EMPTY);
        }

        MultiPartTransferConfig multiPartTransferConfig;
        // Without a config from the context, the fallback has an empty uploadId and the context
        // timeout cast to int, with the timeout and multipart transfer both enabled.
        if (asContext.getMultiPartTransferConfig() != null) {
            multiPartTransferConfig = asContext.getMultiPartTransferConfig();
        } else {
            multiPartTransferConfig = new MultiPartTransferConfig("", (int) asContext.getTimeOut(), true, true);
        }
        final MultipartTransferClient client = new MultipartTransferClient(EnvironmentUtil.getAppContext(), multiPartTransferConfig);
        // Setting the session id here, before the upload starts, lets a cancel by the request's
        // x-trace-id reach this upload and the download that follows it.
        intelliAccessByteRequest.sessionId = asContext.getHeaders().get("x-trace-id");
        List<ObsUploadResult> uploadResults = client.uploadToObs(intelliAccessByteRequest, null);
        // An empty list or any failed result stops here with ACCESS_FAILED, which also means the
        // log line further down can read uploadResults.get(0).
        if (uploadResults.isEmpty() || !checkUploadSuccess(uploadResults)) {
            RunLog.e(TAG, "file upload failed");
            return new IntelligentAccessResponse(AccessCodeDesc.ACCESS_FAILED);
        }
        // The clock starts after the upload, so "exec time" covers only the form request.
        long requestStartTime = System.currentTimeMillis();
        FormDataRequest prePopulationRequest = new FormDataRequest(
                Pair.create("clientContext", intelliAccessByteRequest.getMetaData()),
                Pair.create("obsFileInfo", GsonUtils.createInstanceByDefault().toJson(uploadResults)));
        IntelligentAccessResponse finalIntelligentAccessResponse = requestV2(asContext, prePopulationRequest);

        long requestTime = System.currentTimeMillis() - requestStartTime;
        // When the body does not parse or carries no success code, the parse yields null, the file
        // list is empty, and the download is given an empty list.
        List<ObsFileInfo> obsFileInfos = pareObsFileInfos(parseIntelligentAccessResponse(finalIntelligentAccessResponse));
        finalIntelligentAccessResponse.obsDownloadResultList = MultipartTransferClient.downloadFromObs(intelliAccessByteRequest.sessionId, obsFileInfos, multiPartTransferConfig, null);
        // Example: an upload time of 300 ms, an exec time of 500 ms and a download time of 200 ms
        // log a total of 1000; with no download results both download fields log -1, and the total
        // becomes 300 + 500 - 1 = 799.
        String logMsg = new StringBuilder().append("upload size: ")
                .append(uploadResults.get(0).uploadSize).append(", time: ")
                .append(uploadResults.get(0).uploadTime).append(", exec time: ")
                .append(requestTime).append(", download size: ")
                .append(finalIntelligentAccessResponse.obsDownloadResultList.isEmpty() ? -1 : finalIntelligentAccessResponse.obsDownloadResultList.get(0).downloadSize).append(", downloadTime: ")
                .append(finalIntelligentAccessResponse.obsDownloadResultList.isEmpty() ? -1 : finalIntelligentAccessResponse.obsDownloadResultList.get(0).downloadTime).append(", total: ")
                .append(uploadResults.get(0).uploadTime + requestTime + (finalIntelligentAccessResponse.obsDownloadResultList.isEmpty() ? -1 : finalIntelligentAccessResponse.obsDownloadResultList.get(0).downloadTime)).toString();
        RunLog.i(TAG, logMsg);
        return finalIntelligentAccessResponse;
    }

    private boolean checkUploadSuccess(List<ObsUploadResult> uploadResults) {
        // A null or empty list counts as a failed upload.
        if (uploadResults == null || uploadResults.isEmpty()) {
            return false;
        }
        for (ObsUploadResult uploadResult : uploadResults) {
            if (uploadResult == null) {
                return false;
            }
            // Every entry must carry exactly the success code; a null entry fails the whole check.
            if (uploadResult.resultCode != AccessCodeDesc.ACCESS_SUCCESS.getCode()) {
                return false;
            }
        }
        return true;
    }

    private List<ObsFileInfo> pareObsFileInfos(JsonObject parseResult) {
        ArrayList<ObsFileInfo> fileInfos = new ArrayList<>();
        if (parseResult == null) {
            return fileInfos;
        }
        // A missing fileList gives an empty list; each element that is present is mapped to an
        // ObsFileInfo by a default Gson instance.
        JsonArray fileArray = parseResult.getAsJsonArray("fileList");
        if (fileArray == null) {
            return fileInfos;
        }
        fileArray.forEach(element -> fileInfos.add(GsonUtils.createInstanceByDefault().fromJson(element, ObsFileInfo.class)));
        return fileInfos;
    }

    private JsonObject parseIntelligentAccessResponse(IntelligentAccessResponse intelligentAccessResponse) {
        if (intelligentAccessResponse == null) {
            return null;
        }
        // The lambda can only set a holder, not a local variable, so the data object passes out
        // through this reference; it stays null when the parse fails or the code is not success.
        AtomicReference<JsonObject> cachedJsonObject = new AtomicReference<>();
        GsonUtils.parseStrToObject(intelligentAccessResponse.getResponseBody(), JsonObject.class)
                .ifPresentOrElse(jsonObject -> fillResponseFromJson(intelligentAccessResponse, cachedJsonObject, jsonObject),
                        IntelligentAccessService::logParseError);
        return cachedJsonObject.get();
    }

    private static void fillResponseFromJson(IntelligentAccessResponse intelligentAccessResponse, AtomicReference<JsonObject> jsonObjectAtomicReference, JsonObject error) {
        // A missing "code" reads as "", which never matches the success code and so takes the
        // error branch.
        final String value = Optional.of(error).map(json -> json.get("code")).map(JsonElement::getAsString).orElse("");
        // The cloud code is compared as text with the decimal string of the success code, so a
        // numeric JSON code and a string code are treated alike.
        if (!String.valueOf(AccessCodeDesc.ACCESS_SUCCESS.getCode()).equals(value)) {
            String serverMsg = Optional.of(error).map(json -> json.get("message")).map(JsonElement::getAsString).orElse("");
            // On error the cloud's code and message are copied onto the response, and no data
            // object is returned.
            intelligentAccessResponse.microServiceCode = value;
            intelligentAccessResponse.microServiceMsg = serverMsg;
            RunLog.e(TAG, "request cloud error code = " + value + ", message: " + serverMsg);
            return;
        } else {
            intelligentAccessResponse.microServiceCode = String.valueOf(AccessCodeDesc.ACCESS_SUCCESS.getCode());
            intelligentAccessResponse.microServiceMsg = "OK";
            // Only a successful body hands back its "data" object; if that member is missing, the
            // reference stays null and the file list comes out empty.
            jsonObjectAtomicReference.set(error.getAsJsonObject("data"));
        }
    }

    /**
     * Creates a WebSocket client and performs an access request.
     *
     * @param asContext      request context, for details, see {@link IntelligentAccessContext }
     * @param networkRequest WebSocket API access parameter.
     */
    public Optional<SubscriptionHolder> createWsClient(IntelligentAccessContext asContext, WebSocketConfig networkRequest) {
        // The call goes straight to the PKI access service with the same context and config.
        return accessByPkiService.createWsClient(asContext, networkRequest);
    }

    private static void logParseError() {
        RunLog.e(TAG, "rsp body parse error");
    }
}
