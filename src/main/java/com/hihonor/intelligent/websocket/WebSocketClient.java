/*
 * Wraps a preconfigured OkHttpClient that opens a WebSocket, forwards its events to a caller's
 * listener, and sends binary or text frames. connect must be called first; until then, every send
 * method returns silently. Between connect and onOpen, data passed to send(byte[]) is buffered in
 * a bounded queue. That queue is flushed ahead of the next send(byte[]) once the socket is open.
 * The connected flag and the queue are shared between caller threads and OkHttp's listener thread.
 */
package com.hihonor.intelligent.websocket;

import com.hihonor.intelligent.context.SecureContext;
import com.hihonor.intelligent.http.NetworkMeterEventListener;
import com.hihonor.intelligent.util.HeaderUtil;

import java.util.Queue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * 首先构建WebSocketClient，调用connect进行连接，传递回调
 * 监听器解析返回监听，连接成功，断开连接，连接失败，连接异常
 * 连接成功，WebSocketClient发送数据，发送文件二进制数据或者文件字符串
 * WebSocketClient接收返回数据
 * 连接断开，WebSocketClient请求断开连接
 */

public class WebSocketClient {
    /**
     * Caps the number of buffered binary chunks waiting for the socket to open;
     * LinkedBlockingQueue.add throws IllegalStateException once 10240 chunks are waiting.
     */
    private static final int QUEUE_DEFAULT_CAPACITY = 10240;

    private static final int WEB_SOCKET_TIMEOUT = 30;

    private static final int WEB_SOCKET_PING_INTERVAL = 10;

    private static final int DEFAULT_SUCCESS = 1000;

    private OkHttpClient okHttpClient;
    private WebSocket webSocketClient;
    /**
     * Reset to false by each connect and set to true only after the caller's onOpen returns; no
     * close or failure callback changes it.
     */
    private AtomicBoolean connected = new AtomicBoolean(false);
    private Queue<byte[]> requests = new LinkedBlockingQueue<>(QUEUE_DEFAULT_CAPACITY);

    public WebSocketClient() {
        OkHttpClient.Builder preConnect = new OkHttpClient().newBuilder();
        preConnect.writeTimeout(WEB_SOCKET_TIMEOUT, TimeUnit.SECONDS);
        preConnect.readTimeout(WEB_SOCKET_TIMEOUT, TimeUnit.SECONDS);
        preConnect.connectTimeout(WEB_SOCKET_PING_INTERVAL, TimeUnit.SECONDS);
        preConnect.pingInterval(WEB_SOCKET_PING_INTERVAL, TimeUnit.SECONDS);
        // The TLS settings are fixed when the client is built, and connect reuses them for every
        // socket.
        preConnect.sslSocketFactory(SecureContext.getInstance().getSslSocketFactory(), SecureContext.getInstance().getTrustManager());
        preConnect.hostnameVerifier(SecureContext.getInstance().getHostnameVerifier());
        preConnect.eventListener(new NetworkMeterEventListener());
        okHttpClient = preConnect.build();
    }

    /**
     * 请求连接
     */
    public void connect(String url, Headers header, WebSocketListener callback) {
        Request.Builder builder = new Request.Builder();
        builder.url(url);
        builder.headers(header);
        // Appended after the caller's headers on every connect; OkHttp's addHeader adds a further
        // x-trace-id value rather than replacing an existing one.
        builder.addHeader("x-trace-id", HeaderUtil.getTraceIdValue());
        Request request = builder.build();
        // Reset before opening, so data queued for an earlier socket is not flushed into the new
        // one and sends wait for this socket's onOpen.
        connected.set(false);
        requests.clear();
        // Any previous socket reference is replaced without being closed.
        webSocketClient = okHttpClient.newWebSocket(request, new WebSocketListener() {
            @Override
            public void onMessage(WebSocket webSocket, String s) {
                callback.onMessage(webSocket, s);
            }

            @Override
            public void onMessage(WebSocket webSocket, ByteString byteString) {
                super.onMessage(webSocket, byteString);
                callback.onMessage(webSocket, byteString);
            }

            @Override
            public void onClosed(WebSocket webSocket, int i, String s) {
                super.onClosed(webSocket, i, s);
                callback.onClosed(webSocket, i, s);
            }

            @Override
            public void onClosing(WebSocket webSocket, int i, String s) {
                callback.onClosing(webSocket, i, s);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable th, Response httpResponse) {
                callback.onFailure(webSocket, th, httpResponse);
            }

            @Override
            public void onOpen(WebSocket webSocket, Response httpResponse) {
                // The caller's onOpen runs before connected becomes true, so a send(byte[]) made
                // from inside it is still queued rather than sent.
                callback.onOpen(webSocket, httpResponse);
                connected.set(true);
            }
        });
    }

    /**
     * 发送二进制数据
     *
     * @param data 二进制数据
     */
    public void send(byte[] data) {
        if (webSocketClient == null) {
            return;
        }
        // Before onOpen, data is queued and nothing is sent. For example, three sends before open
        // and one after produce four frames in call order, with the queued three first.
        if (!connected.get()) {
            requests.add(data);
            return;
        }

        // Draining happens only on a later send(byte[]) call, not on open, so queued data waits
        // until the caller sends again.
        while (!requests.isEmpty()) {
            webSocketClient.send(ByteString.of(requests.poll()));
        }
        webSocketClient.send(ByteString.of(data));
    }

    /**
     * 仅在已连接时发送二进制数据，未连接时直接丢弃
     */
    public void sendBytesOffline(byte[] data) {
        if (webSocketClient == null) {
            return;
        }
        if (!connected.get()) {
            return;
        }
        // Unlike send(byte[]), this neither queues data nor flushes the queue, so its data can
        // overtake chunks still waiting there.
        webSocketClient.send(ByteString.of(data));
    }

    /**
     * 文件发送结束
     */
    public void stop() {
        if (webSocketClient == null) {
            return;
        }
        // The end marker goes out as a text frame and does not close the socket; binary data still
        // in the queue is not flushed first.
        webSocketClient.send("--end--");
    }

    /**
     * 发送字符串数据
     *
     * @param data 字符串
     */
    public void send(String data) {
        if (webSocketClient != null && data != null) {
            webSocketClient.send(data);
        }
    }

    /**
     * 主动断开连接
     */
    public void close() {
        if (webSocketClient == null) {
            return;
        }
        // 1000 is the standard WebSocket normal-closure status code.
        webSocketClient.close(DEFAULT_SUCCESS, "success");
    }
}
