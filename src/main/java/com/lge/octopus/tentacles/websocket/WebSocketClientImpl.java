package com.lge.octopus.tentacles.websocket;

import android.content.Context;
import android.net.Uri;

import com.d.a.d.a_2;
import com.d.a.d.ak;
import com.d.a.d.cr;
import com.d.a.d.cu;
import com.d.a.d.w;
import com.lge.octopus.utils.Logging;

public class WebSocketClientImpl implements WebSocketClient {

    static final String TAG = WebSocketClient.class.getSimpleName();
    Context mContext;
    WebSocketLocal mWebSocketLocal;
    cr mWebSocket;

    public WebSocketClientImpl() {
        Certification.trustAllCerts();
    }

    public WebSocketClientImpl(WebSocketLocal webSocketLocal) {
        this();
        mWebSocketLocal = webSocketLocal;
    }

    @Override
    public void connect(final Context context, Uri uri, final Listener listener) {
        ak request = new ak(uri, "GET");
        a_2.a().a(request, "my-protocol", new w() {
            @Override
            public void onCompleted(Exception ex, cr webSocket) {
                boolean result = (ex == null);
                if (!result) {
                    Logging.e(TAG, "push WebSocketClientImpl close  :" + ex.getMessage());
                    listener.onResponse(false, ex.getMessage());
                } else {
                    Logging.e(TAG, "push WebSocketClientImp success");
                    mWebSocket = webSocket;

                    mWebSocket.a((cu) listener);
                    mWebSocket.a((com.d.a.a.a_2) listener);
                    listener.onResponse(true, "");
                    mWebSocketLocal.setWebSocket(mWebSocket);
                    mContext = context;
                }
            }
        });
    }

    @Override
    public void disconnect() {
        if (mWebSocket != null && mContext != null && isConnected()) {
            mWebSocket.h();
        }
    }

    @Override
    public boolean isConnected() {
        return (mWebSocket == null) ? false : mWebSocket.n();
    }

    @Override
    public void send(String msg) {
        if (isConnected()) {
            mWebSocket.a(msg);
        }
    }


}
