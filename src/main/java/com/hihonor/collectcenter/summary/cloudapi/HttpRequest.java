/*
 * Carries one outgoing HTTP request for HttpClient.sendRequest. The values are set once in the
 * constructor and then only read through getters.
 */
package com.hihonor.collectcenter.summary.cloudapi;

/**
 * http请求对象
 */
public class HttpRequest {
    private static final String TAG = "HttpRequest";

    // 请求url
    private String url;

    // 请求方式
    private String method;

    // 请求头
    private String headers;

    // 请求体
    private String body;

    // 文件路径
    private String filePath;

    public HttpRequest(String url, String method, String headers, String body, String filePath) {
        this.url = url;
        this.method = method;
        this.headers = headers;
        this.body = body;
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public String getMethod() {
        return method;
    }

    /**
     * One string of name:value entries split by ';'. A null value adds no headers.
     */
    public String getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }

    /**
     * When not empty, HttpClient uploads this file as multipart, possibly compressed, in place of
     * the body.
     */
    public String getFilePath() {
        return filePath;
    }
}
