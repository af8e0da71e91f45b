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


/**
 * unified access service
 */
public class IntelligentAccessService {
    private static final String TAG = "IntelligentAccessService";

    private final Object initLock = new Object();

    /**
     * Set to true only after initMain has assigned the fields below. Because it is volatile, a
     * thread that reads true also sees those assignments.
     */
    private volatile boolean isInit;

    private CertAuthService authByPki;

    /**
     * Empty until init. Afterwards it holds the gateway name from convertRequestGateWay, used
     * whenever a caller passes no gateway.
     */
    private String initRequestGateWay = "";

    private AccessByPkiService accessByPkiService;

    /**
     * Default for the precheckNet flag in the auth calls that do not take one.
     */
    private boolean isAuthV2 = false;

    public static IntelligentAccessService getInstance() {
        return IntelligentAccessServiceHolder.instance;
    }

    private IntelligentAccessService() {
    }

    /**
     * Byte upload with a status callback. A null request is rejected before the init, network and
     * auth-type checks run.
     */
    private IntelligentAccessResponse uploadBytes(IntelligentAccessContext asContext,
                                                  IntelliAccessByteRequest intelliAccessByteRequest,
                                                  AbstractStatusCallback proxyStatusCallback) {
        if (intelliAccessByteRequest == null) {
            RunLog.e(TAG, "uploadBytes: request is null");
            return new IntelligentAccessResponse(AccessCodeDesc.UPLOAD_FILES_EMPTY);
        }

        IntelligentAccessResponse errorResponse = isErrorParam(asContext.getAuthType());
        if (errorResponse != null) {
            return errorResponse;
        }

        IntelligentAccessAuthType authType = asContext.getAuthType();
        // isErrorParam has already rejected a null type, so this switch cannot throw on null. Only
        // PKI is routed.
        switch (authType) {
            case PKI:
                return accessByPkiService.executeUploadBytes(asContext, intelliAccessByteRequest, proxyStatusCallback);
            default:
                RunLog.e(TAG, new StringBuilder().append("uploadBytes: unsupported auth type: ").append(authType).toString());
                return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * Same as the overload above, without a status callback.
     */
    private IntelligentAccessResponse uploadBytes(IntelligentAccessContext asContext,
                                                  IntelliAccessByteRequest intelliAccessByteRequest) {
        if (intelliAccessByteRequest == null) {
            RunLog.e(TAG, "uploadBytes: request is null");
            return new IntelligentAccessResponse(AccessCodeDesc.UPLOAD_FILES_EMPTY);
        }

        IntelligentAccessResponse errorResponse = isErrorParam(asContext.getAuthType());
        if (errorResponse != null) {
            return errorResponse;
        }

        IntelligentAccessAuthType authType = asContext.getAuthType();
        switch (authType) {
            case PKI:
                return accessByPkiService.executeUploadBytes(asContext, intelliAccessByteRequest);
            default:
                RunLog.e(TAG, new StringBuilder().append("uploadBytes: unsupported auth type: ").append(authType).toString());
                return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * It is used to initialize the service. When using this service, you need to call this method first.
     *
     * @param intelligentAccessConf Initialization configuration.
     */
    public void init(IntelligentAccessConf intelligentAccessConf) {
        // A null conf or context returns without setting isInit, so a later call with a valid conf
        // can still initialize.
        if (intelligentAccessConf == null || intelligentAccessConf.getContext() == null) {
            RunLog.e(TAG, "init conf or conf.context is null");
            return;
        }
        // Fast path without locking. The check is repeated inside the lock so that only one thread
        // runs initMain. Only the first accepted conf takes effect and later ones are ignored.
        if (isInit) {
            return;
        }
        synchronized (initLock) {
            if (isInit) {
                return;
            }
            initMain(intelligentAccessConf);
            // Must stay after initMain, since readers treat isInit as proof that the fields are
            // ready.
            isInit = true;
        }
    }

    private void initMain(IntelligentAccessConf intelligentAccessConf) {
        RunLog.i(TAG, new StringBuilder().append("init main context is ").append(intelligentAccessConf.getContext()).toString());
        EnvironmentUtil.setAppContext(intelligentAccessConf.getContext());

        int keepAliveTime = intelligentAccessConf.getKeepAliveTime();
        // Only a positive keep-alive time is passed to HttpUtils; zero or a negative value skips
        // this call.
        if (keepAliveTime > 0) {
            HttpUtils.getInstance(keepAliveTime);
        }

        AccessUrlManager.getInstance().setRequestGateWay(intelligentAccessConf.getRequestGateWay());
        // The numeric gateway goes to AccessUrlManager as is and is also converted to a name, e.g.
        // 3 becomes "voiceGateway".
        initRequestGateWay = convertRequestGateWay(intelligentAccessConf.getRequestGateWay());
        RunLog.i(TAG, new StringBuilder().append("initRequestGateWay : ").append(initRequestGateWay).toString());
        isAuthV2 = intelligentAccessConf.getIsAuthV2();
        // Both services are created once here and reused for every later call.
        authByPki = new CertAuthService(initRequestGateWay, isAuthV2);
        accessByPkiService = new AccessByPkiService();
    }

    /**
     * Returns null when the call may proceed, otherwise the error response to hand back. The
     * checks run in this order, so an uninitialized service reports HAS_NOT_INIT even when
     * offline.
     */
    private IntelligentAccessResponse isErrorParam(IntelligentAccessAuthType type) {
        if (!isInit) {
            RunLog.e(TAG, "isErrorParam: init failed");
            return new IntelligentAccessResponse(AccessCodeDesc.HAS_NOT_INIT);
        }

        Context context = EnvironmentUtil.getAppContext();
        if (!NetworkUtil.isNetworkConnected(context)) {
            RunLog.e(TAG, "isErrorParam: network is not connected");
            return new IntelligentAccessResponse(AccessCodeDesc.NET_DISCONNECT);
        }

        // Must come before any switch on the type, because switching on a null enum throws
        // NullPointerException.
        if (type == null) {
            RunLog.e(TAG, "isErrorParam: auth type is null");
            return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
        return null;
    }

    private void authWithDefaultGateway(IntelliAccessAuthCallback callback,
                                        IntelligentAccessAuthType asAuthType) {
        IntelligentAccessAuthResp asAuthResp = authSync(asAuthType);
        callback.onResult(asAuthResp);
    }

    /**
     * The gateway is passed on as given. Unlike authSync, a null or empty value is not replaced by
     * the init gateway.
     */
    private void authWithGateway(IntelliAccessAuthCallback callback,
                                 IntelligentAccessAuthType asAuthType,
                                 String requestGWUrl) {
        IntelligentAccessAuthResp asAuthResp = isInit ? auth(asAuthType, requestGWUrl, isAuthV2, AuthMode.PRECONNECT)
                : new IntelligentAccessAuthResp(AuthCodeDesc.HAS_NOT_INIT);
        callback.onResult(asAuthResp);
    }

    /**
     * precheckNet comes from the caller rather than from isAuthV2.
     */
    private void authWithFlags(IntelliAccessAuthCallback callback,
                               IntelligentAccessAuthType asAuthType,
                               String requestGWUrl,
                               boolean precheckNet) {
        IntelligentAccessAuthResp asAuthResp = auth(asAuthType, requestGWUrl, precheckNet, AuthMode.PRECONNECT);
        callback.onResult(asAuthResp);
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param callback   Callback to process authorization result, for details, see {@link IntelliAccessAuthCallback }
     */
    public void authAsync(IntelligentAccessAuthType asAuthType, IntelliAccessAuthCallback callback) {
        // With a null callback the auth is never started, as there is nowhere to deliver the
        // result.
        if (callback == null) {
            RunLog.e(TAG, "auth callback is null");
            return;
        }

        // The callback is invoked on a pool thread, not on the caller's thread.
        ThreadPoolExecutorUtil.getInstance().getThreadPool().execute(() -> authWithDefaultGateway(callback, asAuthType));
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType Authorization type, for details, see {@link IntelligentAccessAuthType }
     */
    public IntelligentAccessAuthResp authSync(IntelligentAccessAuthType asAuthType) {
        // isInit is read before the fields below, so once it is true they hold the init values.
        if (!isInit) {
            RunLog.e(TAG, "auth: init failed");
            return new IntelligentAccessAuthResp(AuthCodeDesc.HAS_NOT_INIT);
        }
        String requestGWUrl = initRequestGateWay;
        boolean precheckNet = this.isAuthV2;
        return auth(asAuthType, requestGWUrl, precheckNet, AuthMode.PRECONNECT);
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType   Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param requestGWUrl Request gateway.
     * @param callback     Callback to process authorization result, for details, see {@link IntelliAccessAuthCallback }
     */
    public void authAsync(IntelligentAccessAuthType asAuthType,
                          IntelliAccessAuthCallback callback,
                          String requestGWUrl) {
        if (callback == null) {
            RunLog.e(TAG, "auth callback is null");
            return;
        }

        ThreadPoolExecutorUtil.getInstance().getThreadPool().execute(() -> authWithGateway(callback, asAuthType, requestGWUrl));
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType   Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param requestGWUrl Request gateway.
     */
    public IntelligentAccessAuthResp authSync(IntelligentAccessAuthType asAuthType,
                                              String requestGWUrl) {
        if (!isInit) {
            RunLog.e(TAG, "auth: init failed");
            return new IntelligentAccessAuthResp(AuthCodeDesc.HAS_NOT_INIT);
        }
        // A null or empty gateway falls back to the one chosen at init.
        String requestGWUrlParam = (requestGWUrl == null || TextUtils.isEmpty(requestGWUrl)) ? initRequestGateWay : requestGWUrl;
        boolean precheckNet = this.isAuthV2;
        return auth(asAuthType, requestGWUrlParam, precheckNet, AuthMode.PRECONNECT);
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType   Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param requestGWUrl Request gateway.
     * @param precheckNet  Whether to use version 2 authentication.
     * @param callback     Callback to process authorization result, for details, see {@link IntelliAccessAuthCallback }
     */
    public void authAsync(IntelligentAccessAuthType asAuthType,
                          IntelliAccessAuthCallback callback,
                          String requestGWUrl,
                          boolean precheckNet) {
        if (callback == null) {
            RunLog.e(TAG, "auth callback is null");
            return;
        }

        ThreadPoolExecutorUtil.getInstance().getThreadPool().execute(() -> authWithFlags(callback, asAuthType, requestGWUrl, precheckNet));
    }

    /**
     * Authorizes a request for an access token.
     *
     * @param asAuthType   Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param requestGWUrl Request gateway.
     * @param precheckNet  Whether to use version 2 authentication.
     */
    public IntelligentAccessAuthResp authSync(IntelligentAccessAuthType asAuthType,
                                              String requestGWUrl,
                                              boolean precheckNet) {
        return authSync(asAuthType, requestGWUrl, precheckNet, AuthMode.PRECONNECT);
    }

    /**
     * Retrieves an access token. This API is synchronous.
     *
     * @param asAuthType   Authorization type, for details, see {@link IntelligentAccessAuthType }
     * @param requestGWUrl Request gateway.
     * @param precheckNet  Whether to use version 2 authentication.
     * @param authMode     auth mode, for details, see {@link AuthMode }
     */
    public IntelligentAccessAuthResp authSync(IntelligentAccessAuthType asAuthType,
                                              String requestGWUrl,
                                              boolean precheckNet,
                                              AuthMode authMode) {
        if (!isInit) {
            RunLog.e(TAG, "auth: init failed");
            return new IntelligentAccessAuthResp(AuthCodeDesc.HAS_NOT_INIT);
        }
        String requestGWUrlParam = (requestGWUrl == null || TextUtils.isEmpty(requestGWUrl)) ? initRequestGateWay : requestGWUrl;
        return auth(asAuthType, requestGWUrlParam, precheckNet, authMode);
    }

    private IntelligentAccessAuthResp auth(IntelligentAccessAuthType asAuthType,
                                           String requestGWUrl,
                                           boolean precheckNet,
                                           AuthMode authMode) {
        // Same order of checks as isErrorParam, but returning auth codes.
        if (!isInit) {
            RunLog.e(TAG, "auth: init failed");
            return new IntelligentAccessAuthResp(AuthCodeDesc.HAS_NOT_INIT);
        }

        Context context = EnvironmentUtil.getAppContext();
        if (!NetworkUtil.isNetworkConnected(context)) {
            RunLog.e(TAG, "auth: network is not connected");
            return new IntelligentAccessAuthResp(AuthCodeDesc.NET_DISCONNECT);
        }

        if (asAuthType == null) {
            RunLog.e(TAG, "auth: auth type is null");
            return new IntelligentAccessAuthResp(AuthCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
        // Any type other than PKI yields UN_MATCHING_AUTH_TYPE without a log entry.
        switch (asAuthType) {
            case PKI:
                return authByPki.auth(requestGWUrl, precheckNet, authMode);
            default:
                return new IntelligentAccessAuthResp(AuthCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * Performs a cloud service access request asynchronously with a supported auth type..
     *
     * @param callback     to process the request result, for details, see {@link IntelliAccessCallback }
     * @param asContext    request context, for details, see {@link IntelligentAccessContext }
     * @param message_body Message body of the JSON object.
     */
    public void requestAsync(IntelligentAccessContext asContext, String message_body, IntelliAccessCallback callback) {
        // With a null callback the request is never sent.
        if (callback == null) {
            RunLog.e(TAG, "requestAsync callback is null");
            return;
        }
        ThreadPoolExecutorUtil.getInstance().getThreadPool().execute(() -> callback.onResult(request(asContext, message_body)));
    }

    /**
     * Performs a cloud service access request synchronously with a supported auth type.
     *
     * @param asContext   request context, for details, see {@link IntelligentAccessContext }
     * @param requestBody Message body of the JSON object.
     */
    public IntelligentAccessResponse requestSync(IntelligentAccessContext asContext, String requestBody) {
        return request(asContext, requestBody);
    }

    /**
     * Performs a cloud service access request synchronously with a supported auth type.
     *
     * @param asContext   request context, for details, see {@link IntelligentAccessContext }
     * @param requestBody Message body of the JSON object.
     */
    public IntelligentAccessResponse requestSyncV2(IntelligentAccessContext asContext, FormDataRequest requestBody) {
        return requestV2(asContext, requestBody);
    }

    private IntelligentAccessResponse request(IntelligentAccessContext asContext, String requestBody) {
        // asContext must be non-null, since its auth type is read before any check.
        IntelligentAccessResponse errorResponse = isErrorParam(asContext.getAuthType());
        if (errorResponse != null) {
            return errorResponse;
        }

        IntelligentAccessAuthType authType = asContext.getAuthType();
        switch (authType) {
            case PKI:
                return accessByPkiService.execute(asContext, requestBody);
            default:
                RunLog.e(TAG, new StringBuilder().append("request: unsupported auth type: ").append(authType).toString());
                return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * Same as request but with a form-data body. postBytesV2 uses it for the call between upload
     * and download.
     */
    private IntelligentAccessResponse requestV2(IntelligentAccessContext asContext, FormDataRequest requestBody) {
        IntelligentAccessResponse errorResponse = isErrorParam(asContext.getAuthType());
        if (errorResponse != null) {
            return errorResponse;
        }

        IntelligentAccessAuthType authType = asContext.getAuthType();
        switch (authType) {
            case PKI:
                return accessByPkiService.execute(asContext, requestBody);
            default:
                RunLog.e(TAG, new StringBuilder().append("request: unsupported auth type: ").append(authType).toString());
                return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * obtain initialized request gateway.
     */
    public String getDefaultGateWay() {
        return initRequestGateWay;
    }

    /**
     * Performs a file upload request synchronously with a supported auth type.
     *
     * @param asContext                      request context, for details, see {@link IntelligentAccessContext }
     * @param intelliAccessFileUploadRequest to process the file upload, for details, see {@link IntelliAccessFileRequest }
     */
    public IntelligentAccessResponse uploadFilesSync(IntelligentAccessContext asContext,
                                                     IntelliAccessFileRequest intelliAccessFileUploadRequest) {
        return uploadFiles(asContext, intelliAccessFileUploadRequest);
    }

    /**
     * Performs a file upload request synchronously with a supported auth type.
     *
     * @param asContext               request context, for details, see {@link IntelligentAccessContext }
     * @param intelliAccessByteRequest to process the file upload, for details, see {@link IntelliAccessByteRequest }
     */
    public IntelligentAccessResponse uploadBytesSync(IntelligentAccessContext asContext,
                                                     IntelliAccessByteRequest intelliAccessByteRequest) {
        return uploadBytes(asContext, intelliAccessByteRequest);
    }

    /**
     * Performs a file upload request synchronously with a supported auth type.
     *
     * @param asContext                request context, for details, see {@link IntelligentAccessContext }
     * @param intelliAccessByteRequest to process the file upload, for details, see {@link IntelliAccessByteRequest }
     * @param statusCallback           status callback statusCallback, for details, see {@link IStatusCallback }
     */
    public IntelligentAccessResponse uploadBytesSync(IntelligentAccessContext asContext,
                                                     IntelliAccessByteRequest intelliAccessByteRequest,
                                                     IStatusCallback statusCallback) {
        return uploadBytes(asContext, intelliAccessByteRequest, new ProxyStatusCallback(statusCallback));
    }

    /**
     * A null request is rejected with UPLOAD_FILES_EMPTY before the init and network checks.
     */
    private IntelligentAccessResponse uploadFiles(IntelligentAccessContext asContext, IntelliAccessFileRequest intelliAccessFileUploadRequest) {
        if (intelliAccessFileUploadRequest == null) {
            RunLog.e(TAG, "uploadFiles: request is null");
            return new IntelligentAccessResponse(AccessCodeDesc.UPLOAD_FILES_EMPTY);
        }

        IntelligentAccessResponse errorResponse = isErrorParam(asContext.getAuthType());
        if (errorResponse != null) {
            return errorResponse;
        }

        IntelligentAccessAuthType authType = asContext.getAuthType();
        switch (authType) {
            case PKI:
                return accessByPkiService.executeUploadFiles(asContext, intelliAccessFileUploadRequest);
            default:
                RunLog.e(TAG, new StringBuilder().append("uploadFiles: unsupported auth type: ").append(authType).toString());
                return new IntelligentAccessResponse(AccessCodeDesc.UN_MATCHING_AUTH_TYPE);
        }
    }

    /**
     * getArea.
     */
    public String getArea() {
        // Before init the area is reported as an empty string.
        if (!isInit) {
            RunLog.e(TAG, "getArea: init failed");
            return "";
        }
        return AccessUrlManager.getInstance().getArea();
    }

    /**
     * get version.
     */
    public long getVersion() {
        return 9052;
    }

    public void releaseIdleConnection() {
        // Does nothing before init.
        if (!isInit) {
            RunLog.e(TAG, "auth: init failed when releaseIdleConnection");
            return;
        }
        RunLog.i(TAG, "start release idle connection.");
        HttpUtils.getInstance().evictAll();
    }

    /**
     * Values 1 to 7 map to named gateways. Anything else, including 0 or a negative, gives
     * "businessGateway".
     */
    private String convertRequestGateWay(final int requestGateWay) {
        if (requestGateWay == 1) {
            return "openAiGateway";
        }
        if (requestGateWay == 2) {
            return "dataPlatformGateway";
        }
        if (requestGateWay == 3) {
            return "voiceGateway";
        }
        if (requestGateWay == 4) {
            return "officeGateway";
        }
        if (requestGateWay == 5) {
            return "AIDataPlatformGateway";
        }
        if (requestGateWay == 6) {
            return "AIDataPlatformNorthGateway";
        }
        if (requestGateWay == 7) {
            return "unifiedAccessOverseaUrl";
        }
        return "businessGateway";
    }

    public static class IntelligentAccessServiceHolder {
        /**
         * Created when the holder class is first loaded on getInstance. The JVM runs that class
         * initialization once and thread-safely.
         */
        private static IntelligentAccessService instance = new IntelligentAccessService();

        private IntelligentAccessServiceHolder() {

        }
    }
}
