/*
 * One callback for a websocket connection: the connect outcome through onResponse, plus incoming
 * text and close events.
 */
package com.lge.octopus.tentacles.websocket;

import com.koushikdutta.async.callback.CompletedCallback;
import com.koushikdutta.async.http.WebSocket.StringCallback;

public interface Listener extends CompletedCallback, StringCallback {
    void onResponse(boolean connect, String message);
}
