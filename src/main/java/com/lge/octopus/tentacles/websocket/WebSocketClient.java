/*
 * Contract for a websocket client: connect asynchronously with a Listener, then send text, check
 * state or close.
 */
package com.lge.octopus.tentacles.websocket;

import android.content.Context;
import android.net.Uri;

public interface WebSocketClient {
    void connect(Context context, Uri uri, Listener listener);
    void disconnect();
    boolean isConnected();
    void send(String msg);
}
