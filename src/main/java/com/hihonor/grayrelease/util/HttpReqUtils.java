/*
 * Builds a single POST in a chain: builder() returns a fresh object, setUrl, addHeader,
 * addPostData and setAddPostStrData fill its fields, and post() sends the request last. post()
 * opens an HttpURLConnection with those headers and writes the body as UTF-8. It then reads the
 * status, message and body text into an HttpRsqUtils. Every exit from post() disconnects the
 * connection.
 */
package com.hihonor.grayrelease.util;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Builds and sends one POST request of the gray-release module. The body is the text set by
 * setAddPostStrData, or else the fields added by addPostData as a JSON object.
 */
public class HttpReqUtils {
    private static final String TAG = "HttpReqUtils";

    /**
     * Used for both the connect timeout and the read timeout, in milliseconds (10 seconds each).
     */
    private static final int TIMEOUT_MS = 10000;

    private String url;
    /**
     * Insertion-ordered, so headers are set in the order they were added; adding a name twice
     * keeps only the later value.
     */
    private final Map<String, String> headers = new LinkedHashMap<>();
    /**
     * Gson writes this map as a JSON object in insertion order; for example, addPostData("id", 7)
     * then addPostData("on", true) gives {"id":7,"on":true}, and an empty map gives {}.
     */
    private final Map<String, Object> postData = new LinkedHashMap<>();
    /**
     * Any non-null text wins over postData, even an empty string, which sends an empty body.
     */
    private String postStrData;

    public static HttpReqUtils builder() {
        return new HttpReqUtils();
    }

    public HttpReqUtils setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * A null value leaves the header out.
     */
    public HttpReqUtils addHeader(String name, String value) {
        if (value != null) {
            headers.put(name, value);
        }
        return this;
    }

    public HttpReqUtils addPostData(String name, Object value) {
        postData.put(name, value);
        return this;
    }

    public HttpReqUtils setAddPostStrData(String data) {
        this.postStrData = data;
        return this;
    }

    /**
     * Returns null when no URL is set or the request fails before an answer.
     */
    public HttpRsqUtils post() {
        // isEmpty rejects both null and "", so no connection is opened for either.
        if (StringUtils.isEmpty(url)) {
            Log.w(TAG, "post: no url");
            return null;
        }
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Needed before getOutputStream; without it the body cannot be written.
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : headers.entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            String body = postStrData != null ? postStrData : JsonUtils.toJsonString(postData);
            // The stream is closed before getResponseCode, so the whole body has been handed over
            // before the status is read.
            try (OutputStream output = connection.getOutputStream()) {
                output.write(body.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            // A status of 400 or more, such as 404, reads the error stream instead; that stream
            // may be null, and readText then gives null text.
            InputStream input = code >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new HttpRsqUtils(code, connection.getResponseMessage(), readText(input));
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "post failed: " + e.getClass().getSimpleName());
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Closes the given stream when done and returns null for a null stream.
     */
    private static String readText(InputStream input) throws IOException {
        if (input == null) {
            return null;
        }
        try (InputStream in = input) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[4096];
            int read;
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            // The text is decoded once from all bytes, so a UTF-8 character split across two
            // 4096-byte chunks still decodes correctly.
            return buffer.toString(StandardCharsets.UTF_8.name());
        }
    }
}
