/*
 * Obtains an access token by certificate-based signing, either in a v1 flow or in a v2 flow that
 * first fetches a server challenge. Construction queues an auth task on the shared thread pool.
 * executeAuthRequest builds a request signed with the certificate chain from CertChainStore, or a
 * degraded unsigned request when no usable certificate exists. Two timestamps gate the behaviour;
 * each is persisted through AccessConfigSpUtils and cached in a field. A certificate failure
 * blocks regeneration for three hours unless the app version changes, and a certificate-error
 * response allows one regenerate-and-retry per three hours.
 */
package com.hihonor.intellianalytics.unifiedaccess;

import com.hihonor.intellianalytics.unifiedaccess.auth.AbstractAuthService;
import com.hihonor.intellianalytics.unifiedaccess.auth.data.AccessChallengeResp;
import com.hihonor.intellianalytics.unifiedaccess.auth.data.AccessTokenAuthReqByPki;
import com.hihonor.intellianalytics.unifiedaccess.auth.data.AccessTokenAuthResp;
import com.hihonor.intellianalytics.utils.EnvironmentUtil;
import com.hihonor.intellianalytics.utils.ThreadPoolExecutorUtil;
import com.hihonor.intellianalytics.utils.encrypt.CertChainStore;
import com.hihonor.intellianalytics.utils.log.RunLog;
import com.hihonor.intellianalytics.utils.terminal.AppUtil;
import com.hihonor.intellianalytics.utils.tools.AccessConfigSpUtils;
import com.hihonor.intellianalytics.utils.tools.GsonUtils;

import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringFormatter;
import unnamed.TaskRunnable;

public final class CertAuthService extends AbstractAuthService {
    //单次证书自动恢复计时
    public long preSecReqTime = 0;

    //证书恢复周期内的上次失败进行计时校验
    //证书失败后恢复周期为3小时
    public long preCertInvalidTime = 0;

    // Set when the certificate chain is missing, the cooldown is active or v1 signing fails.
    public boolean isCertInvalid = false;

    /**
     * Construction alone submits a TaskRunnable for this instance to the shared thread pool, so
     * the caller does not wait for it.
     */
    public CertAuthService(String urlType, boolean isV2) {
        submitAuthTask(urlType, isV2);
    }

    private void doAuth(String urlType, boolean isV2) {
        // Always uses AuthMode.DEFAULT; the url type and v2 flag are passed through unchanged.
        auth(urlType, isV2, AuthMode.DEFAULT);
    }

    /**
     * Static bridge to the private doAuth, letting code outside this class start an auth run on a
     * given service.
     */
    public static void runAuth(CertAuthService service, String urlType, boolean isV2) {
        service.doAuth(urlType, isV2);
    }

    /**
     * Returns as soon as the pool accepts the task; the runnable then runs on a pool thread.
     */
    public final void submitAuthTask(String urlType, boolean isV2) {
        ThreadPoolExecutorUtil.getInstance().getThreadPool()
                .execute(new TaskRunnable(this, urlType, isV2, 5));
    }

    @Override
    public final String getLogTag() {
        return "c";
    }

    @Override
    public final Optional<String> executeAuthRequest(String urlType, boolean isV2) {
        // Reset first so a degraded state from an earlier call does not carry into this one; the
        // steps below set it again when needed.
        isCertInvalid = false;
        // Stays empty when generation is skipped or fails, and in those cases the request is
        // degraded and no certs are sent.
        AtomicReference<String> certContentRef = new AtomicReference<>("");

        // Lazily loads the persisted failure time; a field value of 0 means it has not been loaded
        // yet.
        if (preCertInvalidTime == 0) {
            preCertInvalidTime = AccessConfigSpUtils.getPreCertInvalidTime();
        }
        //证书失效冷却期内且应用版本未变时，不重新生成证书
        if (System.currentTimeMillis() - preCertInvalidTime < TimeUnit.HOURS.toMillis(3L)) {
            // Example: a failure recorded 1 hour ago gives 3,600,000 ms, below the 10,800,000 ms
            // window, so with the same version code the certificate is treated as invalid and
            // CertChainStore is not asked for a chain.
            long preAppVersion = AccessConfigSpUtils.getPreAppVersion();
            long appVersionCode = AppUtil.getCurrentVersionCode(EnvironmentUtil.getAppContext());
            // When the version differs, the stored failure time is left as is, but only
            // isCertInvalid decides the path, so the chain is generated again.
            if (appVersionCode == preAppVersion) {
                isCertInvalid = true;
                RunLog.w(getLogTag(), "restrict auth becauseOf cert invalid");
            } else {
                //版本变了，更新版本号后重新生成证书
                AccessConfigSpUtils.storePreAppVersion(appVersionCode);
            }
        }
        if (!isCertInvalid) {
            // A failure here starts a new three-hour window by storing the current time in both
            // the field and preferences, and the request then goes out degraded.
            Optional<String> certOpt = CertChainStore.generateCertChain();
            if (!certOpt.isPresent()) {
                RunLog.e(getLogTag(), "executeAuthRequest: get cert chain fail...");
                preCertInvalidTime = System.currentTimeMillis();
                AccessConfigSpUtils.putPreCertInvalidTime(preCertInvalidTime);
                isCertInvalid = true;
            }
            // Copies only a present value; on failure the reference keeps its empty string.
            certOpt.ifPresent(certContentRef::set);
        }

        // The same timestamp is passed both to signPlainCode and to the request constructor.
        final String timeStamp = String.valueOf(System.currentTimeMillis());
        String httpUrl;
        Optional<String> resultOpt;
        // One header map serves for signing and for sending, so the trace id and udid in the
        // signature are the ones sent with the request.
        LinkedHashMap<String, String> headers = this.commonAccessHeaders.buildHeaders();
        if (isV2) {
            httpUrl = "/aicloud/auth/v2/token/get";
            RunLog.i(getLogTag(), "request authV2...");
            String certContent = certContentRef.get();
            // True means the certificate is unusable, so the v2 request goes out in degraded mode;
            // a signing failure below also sets it.
            boolean canUsePki = isCertInvalid;
            //获取challenge
            Optional<String> challengeOpt = postSync(
                    getAccessUrl(urlType),
                    "/aicloud/auth/v1/challenge/get",
                    10000L,
                    headers,
                    "");
            // Without a challenge the v2 flow stops and returns empty; it does not fall back to
            // v1.
            if (!challengeOpt.isPresent()) {
                RunLog.e(getLogTag(), "get challenge fail...");
                return Optional.empty();
            }
            try {
                // The challenge reply carries its payload as a JSON string under respBody, which
                // Gson maps to AccessChallengeResp; only code "0" counts as success.
                JSONObject jsonObject = new JSONObject(challengeOpt.get());
                String respBody = jsonObject.getString("respBody");
                AccessChallengeResp challengeResp = GsonUtils.createInstanceByDefault().fromJson(respBody, AccessChallengeResp.class);
                if (challengeResp == null || !"0".equals(challengeResp.getCode())) {
                    RunLog.e(getLogTag(), "get challenge failed info:" + respBody);
                    return Optional.empty();
                } else {
                    // Signs the challenge data together with the timestamp, trace id and udid;
                    // signPlainCode sets the order.
                    Optional<String> signCodeOpt = signPlainCode(timeStamp, headers.get("x-trace-id"), headers.get("x-udid"), challengeResp.getData());
                    if (!signCodeOpt.isPresent()) {
                        RunLog.e(getLogTag(), "executeAuthV2Request: sign plain code fail...");
                        canUsePki = true;
                    }
                    AccessTokenAuthReqByPki accessTokenAuthReq = new AccessTokenAuthReqByPki(timeStamp);
                    // Degraded mode sends degradeMode 1 and the literal sign "error" with no
                    // certs; the challenge is attached in both modes.
                    if (canUsePki) {
                        accessTokenAuthReq.degradeMode = 1;
                        accessTokenAuthReq.sign = "error";
                    } else {
                        accessTokenAuthReq.sign = signCodeOpt.get();
                        accessTokenAuthReq.certs = certContent;
                    }
                    accessTokenAuthReq.challenge = challengeResp.getData();
                    resultOpt = postSync(
                            getAccessUrl(urlType),
                            httpUrl,
                            10000L,
                            headers,
                            GsonUtils.createInstanceByDefault().toJson(accessTokenAuthReq));

                    // On a certificate error code outside the cooldown, the chain is regenerated
                    // and the same challenge is signed again. The retry time is stamped after the
                    // retry whatever its outcome, which blocks another retry for three hours.
                    if (shouldRetrySecAuth(resultOpt)) {
                        resultOpt = retryWithNewCertChain(urlType, challengeResp.getData());
                        preSecReqTime = System.currentTimeMillis();
                        AccessConfigSpUtils.putPreSecReqTime(preSecReqTime);
                    }
                    // Returns the first response unchanged when no retry was allowed, even if it
                    // carries a certificate error code.
                    return resultOpt;
                }
            } catch (JSONException exception) {
                RunLog.e(getLogTag(), "executeAuthV2Request jsonException:" + exception);
                return Optional.empty();
            }
        } else {
            httpUrl = "/aicloud/auth/v1/token/get";
            // v1 signs with an empty challenge, so signPlainCode uses its joinTwo form.
            Optional<String> signCodeOpt = signPlainCode(timeStamp, headers.get("x-trace-id"), headers.get("x-udid"), "");
            if (!signCodeOpt.isPresent()) {
                RunLog.e(getLogTag(), "executeAuthRequest: sign plain code fail...");
                // A signing failure degrades this request only; unlike a chain failure it does not
                // start the three-hour cooldown.
                isCertInvalid = true;
            }
            AccessTokenAuthReqByPki accessTokenAuthReq = new AccessTokenAuthReqByPki(timeStamp);
            if (isCertInvalid) {
                accessTokenAuthReq.degradeMode = 1;
                accessTokenAuthReq.sign = "error";
            } else {
                accessTokenAuthReq.sign = signCodeOpt.get();
                accessTokenAuthReq.certs = certContentRef.get();
            }
            resultOpt = postSync(
                    getAccessUrl(urlType),
                    httpUrl,
                    10000L,
                    headers,
                    GsonUtils.createInstanceByDefault().toJson(accessTokenAuthReq));
            // The inline v1 retry mirrors retryWithNewCertChain but posts to the v1 path and signs
            // with no challenge.
            if (shouldRetrySecAuth(resultOpt)) {
                RunLog.i(getLogTag(), "secExecuteAuthRequest: Delete Certificate Regenerate");
                Optional<String> certOpt = CertChainStore.generateNewCertChain();
                // A failed regeneration discards the first response and starts the three-hour
                // certificate cooldown.
                if (!certOpt.isPresent()) {
                    RunLog.e(getLogTag(), "secExecuteAuthRequest: get cert chain fail...");
                    isCertInvalid = true;
                    preCertInvalidTime = System.currentTimeMillis();
                    AccessConfigSpUtils.putPreCertInvalidTime(preCertInvalidTime);
                    resultOpt = Optional.empty();
                } else {
                    // A new timestamp and header map are taken so the retry's signature matches
                    // the values it sends.
                    final String timeStamp2 = String.valueOf(System.currentTimeMillis());
                    LinkedHashMap<String, String> headers2 = this.commonAccessHeaders.buildHeaders();
                    Optional<String> signCodeOpt2 = signPlainCode(timeStamp2, headers2.get("x-trace-id"), headers2.get("x-udid"), "");
                    if (signCodeOpt2.isPresent()) {
                        Optional<String> resultOpt2 = postSync(
                                getAccessUrl(urlType),
                                httpUrl,
                                10000L,
                                headers2,
                                GsonUtils.createInstanceByDefault().toJson(new AccessTokenAuthReqByPki(timeStamp2,
                                        signCodeOpt2.get(), certOpt.get())));
                        resultOpt = resultOpt2;
                    } else {
                        RunLog.e(getLogTag(), "secExecuteAuthRequest: sign plain code fail...");
                        resultOpt = Optional.empty();
                    }
                }
                // Stamped whether the retry succeeded or not.
                preSecReqTime = System.currentTimeMillis();
                AccessConfigSpUtils.putPreSecReqTime(preSecReqTime);
            }
            return resultOpt;
        }
    }

    /**
     * Regenerates the certificate chain and repeats the v2 token request with a fresh timestamp
     * and headers but the original challenge. A failed regeneration starts the certificate
     * cooldown and returns empty; a signing failure returns empty without starting it. The region
     * argument goes to getAccessUrl the same way urlType does elsewhere.
     */
    public final Optional<String> retryWithNewCertChain(String region, String challenge) {
        RunLog.i(getLogTag(), "secExecuteAuthV2Request: Delete Certificate Regenerate");
        Optional<String> certOpt;
        certOpt = CertChainStore.generateNewCertChain();
        if (!certOpt.isPresent()) {
            RunLog.e(getLogTag(), "secExecuteAuthV2Request: get cert chain fail...");
            isCertInvalid = true;
            preCertInvalidTime = System.currentTimeMillis();
            AccessConfigSpUtils.putPreCertInvalidTime(preCertInvalidTime);
            return Optional.empty();
        } else {
            final String timeStamp2 = String.valueOf(System.currentTimeMillis());
            LinkedHashMap<String, String> headers2 = this.commonAccessHeaders.buildHeaders();
            Optional<String> signCodeOpt2 = signPlainCode(timeStamp2, headers2.get("x-trace-id"), headers2.get("x-udid"), challenge);
            if (signCodeOpt2.isPresent()) {
                return postSync(
                        getAccessUrl(region),
                        "/aicloud/auth/v2/token/get",
                        10000L,
                        headers2,
                        GsonUtils.createInstanceByDefault().toJson(new AccessTokenAuthReqByPki(timeStamp2,
                                signCodeOpt2.get(), certOpt.get(), challenge)));
            } else {
                RunLog.e(getLogTag(), "secExecuteAuthV2Request: sign plain code fail...");
                return Optional.empty();
            }
        }
    }

    /**
     * Builds the plain text and signs its bytes through CertChainStore.sign. With an empty
     * challenge the text comes from StringFormatter.joinTwo(traceId, timeStamp); otherwise it is
     * traceId, timeStamp, uniId and challenge concatenated, so "t1", "1700", "u9" and "c" give
     * "t11700u9c". A null challenge would throw at isEmpty, which is why the v1 callers pass "".
     */
    public static Optional signPlainCode(String timeStamp, String traceId, String uniId, String challenge) {
        String plainCode = StringFormatter.joinTwo(traceId, timeStamp);
        if (!challenge.isEmpty()) {
            plainCode = traceId + timeStamp + uniId + challenge;
        }
        RunLog.d("c", "plain code: " + plainCode);
        return CertChainStore.sign(plainCode.getBytes());
    }

    /**
     * True only for a present body whose parsed code is one of the two listed codes and whose last
     * retry is at least three hours old; preSecReqTime is loaded from preferences while it is 0.
     * Example: a retry 4 hours ago gives 14,400,000 ms, not below 10,800,000, so a retry is
     * allowed.
     */
    public final boolean shouldRetrySecAuth(Optional<String> resultOpt) {
        // 证书相关错误码时，客户端重新生成证书后再进行认证
        if (resultOpt.isPresent()) {
            AccessTokenAuthResp accessTokenAuthResp = GsonUtils.createInstanceByDefault().fromJson(resultOpt.get(), AccessTokenAuthResp.class);
            if (accessTokenAuthResp != null
                    && ("101103100203".equals(accessTokenAuthResp.getCode())
                    || "101103100206".equals(accessTokenAuthResp.getCode()))) {
                if (preSecReqTime == 0) {
                    preSecReqTime = AccessConfigSpUtils.getPreSecReqTime();
                }
                if (System.currentTimeMillis() - preSecReqTime < TimeUnit.HOURS.toMillis(3L)) {
                    //上次校验失败的时间在准入的冷却时间内，不重试
                    return false;
                }
                return true;
            }
        }
        return false;
    }
}
