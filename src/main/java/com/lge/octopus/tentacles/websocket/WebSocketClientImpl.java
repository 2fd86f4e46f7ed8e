/*
 * Opens a websocket through the shared AsyncHttpClient and keeps the resulting socket for later
 * send, state and close calls. On success the same listener receives string messages and the close
 * event, and is told of success with an empty message. The socket is then handed to the
 * WebSocketLocal given at construction.
 */
package com.lge.octopus.tentacles.websocket;

import android.content.Context;
import android.net.Uri;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.AsyncHttpClient;
import com.koushikdutta.async.http.AsyncHttpRequest;
import com.koushikdutta.async.http.WebSocket;
import com.lge.octopus.utils.Logging;

public class WebSocketClientImpl implements WebSocketClient {

    static final String TAG = WebSocketClient.class.getSimpleName();
    Context mContext;
    WebSocketLocal mWebSocketLocal;
    WebSocket mWebSocket;

    public WebSocketClientImpl() {
    }

    public WebSocketClientImpl(WebSocketLocal webSocketLocal) {
        this();
        mWebSocketLocal = webSocketLocal;
    }

    @Override
    public void connect(final Context context, Uri uri, final Listener listener) {
        AsyncHttpRequest request = new AsyncHttpRequest(uri, "GET");
        // The outcome arrives later on the library's callback. Until then mWebSocket keeps its
        // previous value, and isConnected reflects that value.
        AsyncHttpClient.getDefaultInstance().websocket(request, "my-protocol", new AsyncHttpClient.WebSocketConnectCallback() {
            @Override
            public void onCompleted(Exception ex, WebSocket webSocket) {
                boolean result = (ex == null);
                // On failure the listener gets false with the exception message, and no field
                // changes.
                if (!result) {
                    Logging.e(TAG, "push WebSocketClientImpl close  :" + ex.getMessage());
                    listener.onResponse(false, ex.getMessage());
                } else {
                    Logging.e(TAG, "push WebSocketClientImp success");
                    mWebSocket = webSocket;

                    mWebSocket.setStringCallback(listener);
                    mWebSocket.setClosedCallback(listener);
                    listener.onResponse(true, "");
                    // Stores the socket in the holder so that WebSocketService can ping it.
                    mWebSocketLocal.setWebSocket(mWebSocket);
                    mContext = context;
                }
            }
        });
    }

    @Override
    public void disconnect() {
        // Closing happens only after a successful connect, because that is where mContext is set,
        // and only while the socket is open.
        if (mWebSocket != null && mContext != null && isConnected()) {
            mWebSocket.close();
        }
    }

    @Override
    public boolean isConnected() {
        return (mWebSocket == null) ? false : mWebSocket.isOpen();
    }

    @Override
    public void send(String msg) {
        // A message sent while the socket is not open is dropped without notice.
        if (isConnected()) {
            mWebSocket.send(msg);
        }
    }


}
