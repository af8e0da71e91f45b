/*
 * Base WebSocketListener in which the text, closing, failure and open callbacks do nothing, while
 * the binary-message and closed callbacks defer to the WebSocketListener defaults. Subclasses
 * override only the events they need.
 */
package com.hihonor.intelligent.websocket;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import okio.ByteString;

/**
 * WebSocket回调的默认实现，子类按需覆写
 */
public class WebSocketCallback extends WebSocketListener {
    @Override
    public void onMessage(WebSocket webSocket, String s) {
    }

    @Override
    public void onMessage(WebSocket webSocket, ByteString byteString) {
        // Defers to WebSocketListener's own default handling.
        super.onMessage(webSocket, byteString);
    }

    @Override
    public void onClosed(WebSocket webSocket, int i, String s) {
        super.onClosed(webSocket, i, s);
    }

    @Override
    public void onClosing(WebSocket webSocket, int i, String s) {
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable th, Response httpResponse) {
    }

    @Override
    public void onOpen(WebSocket webSocket, Response httpResponse) {
    }
}
