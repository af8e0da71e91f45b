/*
 * Gson response envelope mapping the JSON fields code, success and message, and a payload of type
 * T in data.
 */
package com.hihonor.collectcenter.business.bill.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 响应体
 */
public class EntryResponse<T> {

    @SerializedName("code")
    public String code;

    @SerializedName("success")
    public boolean success;

    @SerializedName("message")
    public String message;

    @SerializedName("data")
    public T data;

}
