/*
 * Fetches a page of sensitive words from the risk service and signs each request.
 * requestUpdateSensitiveWordsNew reads the RiskConfig returned by ScasCheckClient.getRiskConfig
 * and turns the query fields into JSON. That JSON goes to signRequest under the "data" key and is
 * sent as a POST with an HMAC-SHA256 Authorization header. The parsed ITRiskSensitiveWordResponse
 * still holds its word lists in encrypted form. resetDatas decrypts them with the configured
 * aesKey and writes the lists back into the same object.
 */
package com.hihonor.rcmsdk.client;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hihonor.rcmsdk.base.ConstantDefine;
import com.hihonor.rcmsdk.domain.ITRiskDeltaResult;
import com.hihonor.rcmsdk.domain.ITRiskSensitiveWordResponse;
import com.hihonor.rcmsdk.domain.RiskConfig;
import com.hihonor.rcmsdk.utils.AppKeyUtil;
import com.hihonor.rcmsdk.utils.CodeUtil;

import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 敏感词库Api
 *
 */
public class SensitiveWordRequestRiskApi {
    static {
        Logger.getLogger(ScasCheckClient.class.getName());
    }

    /**
     * Builds the string to sign by joining the POST method, the query path, the JSON body, appid
     * and timestamp with '&'; the path is followed by two ampersands. The map must contain "appId"
     * and "data", or toString() throws NullPointerException. The string is signed with
     * HMAC-SHA256, keyed by the UTF-8 bytes of the secret, and returned Base64 encoded. The same
     * body, appId, time and key always give the same signature.
     */
    public static String signRequest(HashMap param, String singSecertKey, long time)
            throws InvalidKeyException, NoSuchAlgorithmException {
        String appId = param.get("appId").toString();
        String strSigned = "POST&/scas/v1/querySensitiveWords&"
                + "&" + param.get("data").toString() + "&" + "appid=" + appId + "&" + "timestamp="
                + time;
        byte[] signedBytes = strSigned.getBytes(StandardCharsets.UTF_8);

        SecretKeySpec signingKey = new SecretKeySpec(singSecertKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
        Mac mac = Mac.getInstance(signingKey.getAlgorithm());

        mac.init(signingKey);
        byte[] dig = mac.doFinal(signedBytes);
        //增加base64编码处理
        dig = Base64.getEncoder().encode(dig);
        return dig == null?null: new String(dig, StandardCharsets.UTF_8);
    }

    /**
     * Returns the parsed response on an HTTP 2xx. It returns null on any other status and on any
     * exception, including a null config or a missing body. lastSyncTime, lastDeltaSyncTime,
     * version, pageNum and pageSize are sent as they are, with no checks here.
     */
    public static ITRiskSensitiveWordResponse requestUpdateSensitiveWordsNew( long lastSyncTime,long lastDeltaSyncTime,long version,int pageNum,int pageSize) {
        try {
            RiskConfig riskConfig = ScasCheckClient.getRiskConfig();

            // One millisecond value goes into both the signed string and the Authorization header,
            // so the two must carry the same timestamp.
            long currentTime = System.currentTimeMillis();
            String url = riskConfig.getRiskUrl() + "/scas/v1/querySensitiveWords";

            HashMap<String,Object> params = new HashMap<String,Object>();
            params.put("appId",riskConfig.getAppId());
            params.put("area",riskConfig.getArea());
            params.put("language",riskConfig.getLanguage());
            params.put("version",version);
            params.put("pageNum",pageNum);
            params.put("pageSize",pageSize);
            params.put("lastSyncTime",lastSyncTime);
            params.put("lastDeltaSyncTime",lastDeltaSyncTime);

            // The body JSON is taken before "data" is added, so the payload never contains itself.
            // The "data" entry exists only so signRequest signs the exact text being sent.
            String dataString = new Gson().toJson(params);
            CodeUtil.log("全量更新_子任务_开始",dataString);

            params.put("data",dataString);
            String signedBase64EncodeStr = signRequest(params,riskConfig.getSingSecretKey(),currentTime);
            // Scheme name, then appid, timestamp and signature separated by ", ". The signature
            // part gets one extra space, e.g. "timestamp=1000,  signature=xyz".
            String authorization = "CLOUDSOA-HMAC-SHA256" + " " + "appid"
                +"="+riskConfig.getAppId()+", "+"timestamp"+"="+currentTime + ", "+" signature="+signedBase64EncodeStr;
            OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
            clientBuilder.connectTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.readTimeout(10L, TimeUnit.SECONDS);
            clientBuilder.writeTimeout(10L, TimeUnit.SECONDS);
            // A new client with 10-second connect, read and write timeouts is built on every call.
            OkHttpClient httpClient = new OkHttpClient(clientBuilder);


            RequestBody body = RequestBody.create(dataString, ConstantDefine.MEDIA_TYPE);

            Request.Builder builder = new Request.Builder();
            builder.url(url);
            builder.post(body);
            builder.header("Content-type", "application/json");
            builder.header("Authorization", authorization);

            Response response = httpClient.newCall(builder.build()).execute();
            CodeUtil.log("resBody status=",response.isSuccessful() + "===="+response.message());
            if (response.isSuccessful()) {
                // requireNonNull turns a missing body into an exception that is caught below.
                // ResponseBody.string() reads the body and closes it.
                String resBody = Objects.requireNonNull(response.body()).string();
                CodeUtil.log("resBody body=", resBody);
                ITRiskSensitiveWordResponse itRiskSensitiveWordResponse = new Gson().fromJson(resBody,ITRiskSensitiveWordResponse.class);
                return itRiskSensitiveWordResponse;
            }else {
                CodeUtil.log("resBody final=","failed");
                response.close();
            }
        }catch (Exception e){
            // Any failure is logged here and falls through to the null return.
            CodeUtil.log("Request risk method:requestUpdateSensitiveWords failed exception：", e);
        }
        return null;
    }

    /**
     * Leaves the entity untouched when it is null, when no config is set or when aesKey is empty.
     * Each encrypted field is decrypted only if present, using the aesKey's UTF-8 bytes. The
     * resulting JSON text is parsed into a list: totalData as plain strings, updateDatas as
     * ITRiskDeltaResult items. A null encrypted field leaves its list as it was.
     */
    private static void resetDatas(ITRiskSensitiveWordResponse entity) {
        if(entity == null) {
            return;
        }

        RiskConfig riskConfig = ScasCheckClient.getRiskConfig();
        if(riskConfig == null || CodeUtil.isEmpty(riskConfig.getAesKey())) {
            return;
        }


        String encryptTotalData = entity.getEncryptTotalData();
        if (encryptTotalData != null) {
            String totalDatas = AppKeyUtil.decrypt(encryptTotalData, riskConfig.getAesKey().getBytes(StandardCharsets.UTF_8));
            List<String> totalData = new Gson().fromJson(totalDatas, new TypeToken<List<String>>() {
            }.getType());
            entity.setTotalData(totalData);
        }

        String encryptUpdateDatas = entity.getEncryptUpdateDatas();
        if(encryptUpdateDatas != null) {
            String updateDatas = AppKeyUtil.decrypt(encryptUpdateDatas, riskConfig.getAesKey().getBytes(StandardCharsets.UTF_8));
            List<ITRiskDeltaResult> deltaResults = new Gson().fromJson(updateDatas, new TypeToken<List<ITRiskDeltaResult>>() {
            }.getType());
            entity.setUpdateDatas(deltaResults);
        }
    }
}
