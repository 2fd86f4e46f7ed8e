/*
 * Process-wide holder of one WebSocketClient and of the last socket that client opened. Connect,
 * disconnect, isConnected and send delegate to the client built by create, so create must run
 * before any of them. The client stores the socket here on a successful connect, and
 * WebSocketService reads it.
 */
package com.lge.octopus.tentacles.websocket;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.async.http.WebSocket;
import com.lge.octopus.utils.Logging;

public class WebSocketLocal {
    private static WebSocketLocal sINSTANCE = new WebSocketLocal();
    private WebSocketClient mWebSocketClient;
    private WebSocket mWebSocket;

    public static WebSocketLocal getInstance() {
        return sINSTANCE;
    }

    /**
     * Repeated calls keep the first client and only log.
     */
    public void create() {
        if (mWebSocketClient == null) {
            mWebSocketClient = new WebSocketClientImpl(sINSTANCE);
        } else {
            Logging.d("WebSocketLocal", "WebSocketLocal aleady create");
        }
    }

    public void connect(Context context, Uri uri, Listener listener) {
        mWebSocketClient.connect(context, uri, listener);
    }

    public void disconnect() {
        mWebSocketClient.disconnect();
    }

    public boolean isConnected() {
        return mWebSocketClient.isConnected();
    }

    public void send(String msg) {
        mWebSocketClient.send(msg);
    }

    public WebSocket getWebSocket() {
        return mWebSocket;
    }

    /**
     * Called by WebSocketClientImpl with the socket from each successful connect.
     */
    public void setWebSocket(WebSocket webSocket) {
        mWebSocket = webSocket;
    }
}
