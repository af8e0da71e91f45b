/*
 * Serializable response holder with a code, a message and a raw data string. decodeData splits the
 * data JSON into an extraInfo object and the remaining page content. Those two derived fields
 * change only through decodeData or their setters, so decodeData must be called after setData.
 */
package com.hihonor.collectcenter.bean;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

import unnamed.CommonUtils3;

public class ResponseDataBean implements Serializable {
    private static final long serialVersionUID = 1L;

    private String code;

    private String data;

    private JSONObject extraInfo;

    private String message;

    private String pageContent;

    /**
     * Parses data twice: once to turn the nested extraInfo string into its own object, and once to
     * remove that key and serialize the rest. For example, {"a":1,"extraInfo":"{}"} yields
     * pageContent {"a":1}. Null or empty data leaves both derived fields unchanged.
     */
    public void decodeData() {
        if (!TextUtils.isEmpty(data)) {
            extraInfo = CommonUtils3.parseJsonObject(CommonUtils3.parseJsonObject(data).optString("extraInfo"));
            JSONObject jsonObject = CommonUtils3.parseJsonObject(data);
            jsonObject.remove("extraInfo");
            pageContent =  jsonObject.toString();
        }
    }

    public String getCode() {
        return code;
    }

    public String getData() {
        return data;
    }

    public JSONObject getExtraInfo() {
        return extraInfo;
    }

    public String getMessage() {
        return message;
    }

    public String getPageContent() {
        return pageContent;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setExtraInfo(JSONObject extraInfo) {
        this.extraInfo = extraInfo;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setPageContent(String pageContent) {
        this.pageContent = pageContent;
    }
}
