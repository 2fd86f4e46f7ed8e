/*
 * Runs one request for HttpClient2 on its own thread and reports the outcome to the client's
 * listener. openConnection sets the method to POST, so this goes out as a POST with an empty body.
 * Only a 200 reply counts as success: its body is read in full and passed to onResponse. Any other
 * code or an exception leaves ok false, and the listener then receives onError with a body holding
 * only the url.
 */
package com.lge.camera2;

import android.net.Network;

import com.lge.camera.log.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class GetThread extends Thread {
    final HttpClient2 client;
    final Network network;
    final String url;

    GetThread(HttpClient2 client, String url, Network network) {
        this.client = client;
        this.url = url;
        this.network = network;
    }

    @Override
    public void run() {
        InputStream inputStream = null;
        boolean ok = false;
        HttpURLConnection connection = null;
        URL requestUrl;
        try {
            DebugLog.debug("setRequestMethod method : " + this.url);
            requestUrl = new URL(this.url);
            connection = this.client.openConnection(requestUrl, this.network);
            // A null connection returns at once, skipping onError and the cleanup below;
            // openConnection reports its own exceptions.
            if (connection == null) {
                return;
            }
            connection.getOutputStream().flush();
            int code = connection.getResponseCode();
            if (code == 200) {
                inputStream = connection.getInputStream();
                ByteArrayOutputStream buffer = new ByteArrayOutputStream();
                byte[] data = new byte[1024];
                while (true) {
                    int nRead = inputStream.read(data, 0, data.length);
                    if (nRead == -1) {
                        break;
                    }
                    buffer.write(data, 0, nRead);
                }
                String responseData = new String(buffer.toByteArray());
                // ok is set before the listener runs, so an exception thrown by onResponse is
                // logged but does not also trigger onError.
                ok = true;
                DebugLog.debug("DATA response = " + responseData);
                if (this.client.listener != null) {
                    this.client.listener.onResponse(responseData);
                }
            }
        } catch (Exception e1) {
            e1.printStackTrace();
            DebugLog.error("Error - " + e1.getMessage());
        }
        // The listener is read once into a local so a clearListener call between the check and the
        // call cannot null it.
        ResponseListener listener = this.client.listener;
        if (!ok && listener != null) {
            listener.onError(this.client.buildBody(this.url));
        }
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (connection != null) {
            connection.disconnect();
        }
    }
}
