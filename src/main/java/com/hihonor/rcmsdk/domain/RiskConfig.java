/*
 * Carries the settings used to call the risk service and handle the word library. These are the
 * service URL, appId, signing and decryption keys, the language and area sent with each query, the
 * environment, the word-library policy, a local file path and flags. It is a plain mutable holder.
 * requestUpdateSensitiveWordsNew and resetDatas read the instance returned by
 * ScasCheckClient.getRiskConfig.
 */
package com.hihonor.rcmsdk.domain;

import android.content.Context;

import com.hihonor.rcmsdk.base.RiskSdkEnv;
import com.hihonor.rcmsdk.base.ServerWordPolicy;

import java.lang.ref.WeakReference;

/**
* 初始化安全合规配置信息
*/
public class RiskConfig {
    private boolean initSuccess;
    //域名
    private String riskUrl;
    //appId
    private String appId;
    //sing秘钥
    private String singSecretKey;
    //aes秘钥
    private String aesKey;
    //上下文
    private WeakReference<Context> context;
    //语言
    private String language;
    //区域
    private String area;
    //环境
    private RiskSdkEnv riskSdkEnv;
    //服务器敏感词库策略
    private ServerWordPolicy serverWordPolicy = ServerWordPolicy.REPLACE_LOCAL_POLICE;
    //本地敏感词库文件路径
    private String sensitiveFilePath;
    //是否开启日志
    private boolean openLog;
    private boolean networkGranted;

    /**
     * When null or empty, resetDatas skips decryption and the word lists stay encrypted.
     */
    public String getAesKey() {
        return aesKey;
    }

    public String getAppId() {
        return appId;
    }

    public String getArea() {
        return area;
    }

    /**
     * Held weakly so this config does not keep the Context alive; get() may return null once the
     * Context is collected.
     */
    public WeakReference<Context> getContext() {
        return context;
    }

    public String getLanguage() {
        return language;
    }

    public RiskSdkEnv getRiskSdkEnv() {
        return riskSdkEnv;
    }

    /**
     * Prefixed directly to "/scas/v1/querySensitiveWords", so a value ending in '/' gives a double
     * slash in the request URL.
     */
    public String getRiskUrl() {
        return riskUrl;
    }

    public String getSensitiveFilePath() {
        return sensitiveFilePath;
    }

    /**
     * REPLACE_LOCAL_POLICE unless setServerWordPolicy changed it; passing null there removes that
     * default.
     */
    public ServerWordPolicy getServerWordPolicy() {
        return serverWordPolicy;
    }

    /**
     * Its UTF-8 bytes are the HMAC-SHA256 key for request signatures.
     */
    public String getSingSecretKey() {
        return singSecretKey;
    }

    public boolean isInitSuccess() {
        return initSuccess;
    }

    public boolean isNetworkGranted() {
        return networkGranted;
    }

    public boolean isOpenLog() {
        return openLog;
    }

    public void setAesKey(String aesKey) {
        this.aesKey = aesKey;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setContext(
        WeakReference<Context> context) {
        this.context = context;
    }

    public void setInitSuccess(boolean initSuccess) {
        this.initSuccess = initSuccess;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setNetworkGranted(boolean networkGranted) {
        this.networkGranted = networkGranted;
    }

    public void setOpenLog(boolean openLog) {
        this.openLog = openLog;
    }

    public void setRiskSdkEnv(RiskSdkEnv riskSdkEnv) {
        this.riskSdkEnv = riskSdkEnv;
    }

    public void setRiskUrl(String riskUrl) {
        this.riskUrl = riskUrl;
    }


    public void setSensitiveFilePath(String sensitiveFilePath) {
        this.sensitiveFilePath = sensitiveFilePath;
    }

    public void setServerWordPolicy(ServerWordPolicy serverWordPolicy) {
        this.serverWordPolicy = serverWordPolicy;
    }

    public void setSingSecretKey(String singSecretKey) {
        this.singSecretKey = singSecretKey;
    }
}
