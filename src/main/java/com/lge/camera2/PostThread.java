/*
 * Sends one JSON body as a POST on its own thread, then leaves reading and reporting the reply to
 * HttpClient2.readResponse. Any exception on the way, including one rethrown by readResponse or
 * thrown inside the listener's onResponse, is logged and passed to onError along with the original
 * body.
 */
package com.lge.camera2;

import android.net.Network;

import com.lge.camera.log.DebugLog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

class PostThread extends Thread {
    final HttpClient2 client;
    final JSONObject body;
    final Network network;
    final String url;

    PostThread(HttpClient2 client, JSONObject body, String url, Network network) {
        this.client = client;
        this.body = body;
        this.url = url;
        this.network = network;
    }

    @Override
    public void run() {
        URL requestUrl;
        HttpURLConnection connection = null;
        try {
            DebugLog.debug("setRequestMethod request : " + this.body.toString());
            requestUrl = new URL(this.url);
            connection = this.client.openConnection(requestUrl, this.network);
            if (connection == null) {
                return;
            }
            OutputStream outputStream = connection.getOutputStream();
            outputStream.write(this.body.toString().getBytes());
            outputStream.flush();
            this.client.readResponse(connection);
        } catch (Exception e1) {
            e1.printStackTrace();
            DebugLog.debug("request info: " + this.body.toString());
            DebugLog.error("Error - " + e1.getMessage());
            // Read into a local once so clearing the listener between the check and the call
            // cannot null it.
            ResponseListener listener = this.client.listener;
            if (listener != null) {
                listener.onError(this.body);
            }
        }
        // Runs after both success and a caught failure.
        if (connection != null) {
            connection.disconnect();
        }
    }
}
