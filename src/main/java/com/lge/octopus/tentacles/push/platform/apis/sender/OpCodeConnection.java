/*
 * Wraps one process-wide WebSocketLocal behind a singleton and turns its listener events into
 * IConnectionCallback calls. connect creates and opens the socket, after which send, isConnected
 * and disconnect act on that same socket. Every caller therefore shares a single connection.
 */
package com.lge.octopus.tentacles.push.platform.apis.sender;

import android.content.Context;
import android.net.Uri;

import com.lge.octopus.tentacles.websocket.Listener;
import com.lge.octopus.tentacles.websocket.WebSocketLocal;
import com.lge.octopus.utils.Logging;

public class OpCodeConnection {
    private static final String TAG = "[LCM][Push]OpCodeConnection";
    /**
     * Static and created at class load, so any OpCodeConnection object, not just the singleton,
     * reaches this same socket.
     */
    private static WebSocketLocal sWebSocket = new WebSocketLocal();
    private static final OpCodeConnection sOpCodeConnection = new OpCodeConnection();

    public static OpCodeConnection getInstance() {
        return sOpCodeConnection;
    }

    public void connect(Context context, Uri url, final IConnectionCallback callback) {
        // create is called on the shared socket before each connect.
        sWebSocket.create();
        sWebSocket.connect(context, url, new Listener() {
            @Override
            public void onCompleted(Exception ex) {
                Logging.e(TAG,"[onComplete] OnWebSocketClosed, onCompleted : " + (ex != null ? ex.getMessage() : null));
                if (ex != null) {
                    callback.onError(ex.getMessage());
                } else {
                    Logging.e(TAG,"[onComplete] WebSocketLocal is closed");
                    callback.onError("WebSocketLocal is closed");
                }
            }

            @Override
            public void onResponse(boolean success, String response) {
                if (response != null) {
                    Logging.d(TAG, "[onResponse] success ? " + success + ", resp : " + response);
                } else {
                    Logging.d(TAG, "[onResponse] success ? " + success);
                }

                // On success the callback gets no response text; on failure the response is passed
                // through and may be null.
                if (success == true) {
                    callback.onSuccess();
                } else {
                    callback.onError(response);
                }
            }
            @Override
            public void onStringAvailable(String msg) {
                Logging.d(TAG, "[onStringAvailable] : " + msg);
                // Incoming text frames are passed on as raw strings; nothing here decodes them.
                callback.onReceiveMessage(msg);
            }
        });
    }

    public void disconnect() {
        if(sWebSocket != null) {
            sWebSocket.disconnect();
        }
    }

    public boolean isConnected() {
        boolean isConnected = false;
        if(sWebSocket != null) {
            isConnected = sWebSocket.isConnected();
        }
        Logging.i(TAG, "[isConnected]= " + isConnected);
        return isConnected;
    }

    public void send(String message) {
        if(sWebSocket != null) {
            sWebSocket.send(message);
        }
    }

    public interface IConnectionCallback {
        void onSuccess();
        void onReceiveMessage(String message);
        void onError(String error);
    }
}
