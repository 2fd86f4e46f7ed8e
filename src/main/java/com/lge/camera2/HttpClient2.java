/*
 * Sends JSON requests to the camera on background threads and hands results to one shared
 * ResponseListener. post and get each start a new thread that opens a connection through
 * openConnection; PostThread reads the reply through readResponse, while GetThread reads its own.
 * connect and disconnect only log. The listener is a plain field read from those threads, so
 * setListener and clearListener also affect requests already in flight.
 */
package com.lge.camera2;

import android.net.Network;

import com.lge.camera.log.DebugLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient2 {
    /**
     * Timeouts are in milliseconds: 10 s to connect and 25 s to read.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int DEFAULT_TIMEOUT = 5000;
    public static final int READ_TIMEOUT = 25000;
    ResponseListener listener = null;

    HttpURLConnection openConnection(URL url, Network network) {
        try {
            // With a Network the connection is bound to that network; otherwise the default route
            // is used.
            HttpURLConnection urlConnection = network == null ? (HttpURLConnection) url.openConnection() : (HttpURLConnection) network.openConnection(url);
            if (urlConnection == null) {
                return null;
            }
            urlConnection.setConnectTimeout(CONNECT_TIMEOUT);
            urlConnection.setReadTimeout(READ_TIMEOUT);
            // Every connection is a POST with JSON headers, including those opened by GetThread.
            urlConnection.setRequestMethod("POST");
            urlConnection.setRequestProperty("Cache-Control", "no-cache");
            urlConnection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            urlConnection.setRequestProperty("Accept", "application/json");
            urlConnection.setDoOutput(true);
            urlConnection.setDoInput(true);
            return urlConnection;
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error("Error - " + e.getMessage());
            if (this.listener != null) {
                // Opening failures are reported with a null body, unlike the threads' own
                // failures, which pass a request body.
                this.listener.onError(null);
            }
            return null;
        }
    }

    void readResponse(HttpURLConnection connection) throws IOException {
        InputStream inputStream = null;
        String response = null;
        try {
            int responseCode = connection.getResponseCode();
            DebugLog.debug("DATA response Code = " + responseCode);
            // Codes are grouped by hundreds: 2xx reads the normal stream and 4xx or 5xx read the
            // error stream, so a 404 body still reaches onResponse; any other code, such as a 3xx,
            // leaves the response null, and onResponse is still called with null.
            switch (responseCode / 100) {
                case 2:
                    inputStream = connection.getInputStream();
                    break;
                case 4:
                case 5:
                    inputStream = connection.getErrorStream();
                    break;
            }
            if (inputStream != null) {
                ByteArrayOutputStream responseBuffer = new ByteArrayOutputStream();
                byte[] buffer = new byte[2048];
                while (true) {
                    int count = inputStream.read(buffer, 0, buffer.length);
                    if (count == -1) {
                        break;
                    }
                    responseBuffer.write(buffer, 0, count);
                }
                response = new String(responseBuffer.toByteArray());
            }
        } catch (IOException e2) {
            e2.printStackTrace();
            // The exception is rethrown after the finally closes the stream, so PostThread's catch
            // reports it through onError.
            throw e2;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        DebugLog.debug("DATA response = " + response);
        if (this.listener != null) {
            this.listener.onResponse(response);
        }
    }

    final JSONObject buildBody(String url) {
        JSONObject body = new JSONObject();
        try {
            // The url is the only field, so HttpCallback.onError finds no name in it.
            body.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return body;
    }

    public void clearListener() {
        DebugLog.debug("releaseConnect");
        this.listener = null;
    }

    public void setListener(ResponseListener listener) {
        this.listener = listener;
    }

    public void connect(String url) {
        DebugLog.debug("connect");
    }

    public void get(String url, Network network) {
        if (url != null) {
            new GetThread(this, url, network).start();
        }
    }

    /**
     * A null url or data drops the request, with no callback.
     */
    public void post(String url, JSONObject data, Network network) {
        if (url != null && data != null) {
            new PostThread(this, data, url, network).start();
        }
    }

    public void disconnect() {
        DebugLog.debug("disconnect");
    }
}
