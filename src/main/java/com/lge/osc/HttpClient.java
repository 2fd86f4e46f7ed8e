/*
 * Sends JSON commands to a camera server as HTTP POSTs, each on a newly started thread, and
 * reports back through one registered HttpRequestCallback. setRequestMethod writes a JSON body and
 * hands the reply to processHttpResponse; setRequestStateMethod posts with no body and accepts
 * only status 200. makeConnection sets up every connection the same way and reports its own
 * exceptions with onError(null). The callback field is shared with the worker threads and cleared
 * by releaseConnect, after which replies are still read but no longer delivered.
 */
package com.lge.osc;

import android.net.Network;

import com.lge.osc.util.OscCamLog;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpClient {
    /**
     * Timeouts are in milliseconds, as setConnectTimeout and setReadTimeout expect; makeConnection
     * applies CONNECT_TIMEOUT and STATE_READ_TIMEOUT to every request.
     */
    public static final int CONNECT_TIMEOUT = 10000;
    public static final int READ_TIMEOUT = 5000;
    public static final int STATE_READ_TIMEOUT = 25000;

    private HttpRequestCallback mListener = null;

    /**
     * Only logs; connections are opened per request in makeConnection.
     */
    public void connect(String cameraIP) {
        OscCamLog.d("connect");
    }

    public void releaseConnect() {
        OscCamLog.d("releaseConnect");
        mListener = null;
    }

    public void disconnect() {
        OscCamLog.d("disconnect");
    }

    /**
     * Returns at once; the request runs on its own thread, so repeated calls can overlap and their
     * callbacks may arrive in any order. A null URL or body is ignored without any callback.
     */
    public void setRequestMethod(final String method, final JSONObject request, final Network network) {
        if (method == null || request == null) {
            return;
        }

        Thread requestThread = new Thread() {
            public void run() {
                HttpURLConnection connection = null;
                try {
                    OscCamLog.d("setRequestMethod request : " + request.toString());
                    URL httpURL = new URL(method);

                    connection = makeConnection(httpURL, network);
                    // makeConnection has already called onError when it failed with an exception,
                    // so returning here avoids a second report.
                    if (connection == null) {
                        return;
                    }

                    OutputStream os;
                    os = connection.getOutputStream();
                    // getBytes and new String use the platform default charset, which is UTF-8 on
                    // Android, the charset named in the Content-Type header.
                    os.write(request.toString().getBytes());
                    os.flush();
                    processHttpResponse(connection);
                } catch (Exception e) {
                    e.printStackTrace();
                    OscCamLog.d("request info: " + request.toString());
                    OscCamLog.e("Error - " + e.getMessage());
                    // The listener is copied first so a concurrent releaseConnect cannot null it
                    // between the check and the call.
                    HttpRequestCallback listener = mListener;
                    if (listener != null) {
                        listener.onError(request);
                    }
                }

                // Reached after both success and failure, but not when makeConnection returned
                // null.
                if (connection != null) {
                    connection.disconnect();
                }
            }
        };
        requestThread.start();
    }

    /**
     * Picks a stream by status class: 2xx reads the body, 4xx and 5xx read the error body, and
     * anything else leaves result null. For example, 404 / 100 = 4, so the error body is delivered
     * through onResult, not onError; only an IOException leads to the caller's onError path.
     */
    private void processHttpResponse(HttpURLConnection connection) throws IOException {
        InputStream in = null;
        String result = null;
        try {
            int responseCode = connection.getResponseCode();
            OscCamLog.d("DATA response Code = " + responseCode);
            switch (responseCode / 100) {
                case 2:
                    in = connection.getInputStream();
                    break;
                case 3:
                    break;
                case 4:
                case 5:
                    in = connection.getErrorStream();
                    break;
            }

            if (in != null) {
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int nLength;
                byte[] byteBuffer = new byte[2048];
                // Copies in 2048-byte chunks until read returns -1 at end of stream.
                while ((nLength = in.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                    baos.write(byteBuffer, 0, nLength);
                }

                byte[] byteData = baos.toByteArray();
                result = new String(byteData);
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Rethrown after logging so that setRequestMethod's catch reports onError; the finally
            // still closes the stream.
            throw e;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        OscCamLog.d("DATA response = " + result);
        if (mListener != null) {
            mListener.onResult(result);
        }
    }

    /**
     * Posts to the given URL with an empty body; any status other than 200, or any exception,
     * yields onError carrying {"url": method} so the caller can tell which request failed.
     */
    public void setRequestStateMethod(final String method, final Network network) {
        if (method == null) {
            return;
        }

        Thread requestThread = new Thread() {
            public void run() {
                HttpURLConnection connection = null;
                boolean isSuccess = false;
                InputStream in = null;
                try {
                    OscCamLog.d("setRequestMethod method : " + method);

                    URL httpURL = new URL(method);
                    connection = makeConnection(httpURL, network);
                    if (connection == null) {
                        return;
                    }

                    OutputStream os = connection.getOutputStream();
                    // Opening and flushing the output stream without writing to it sends an empty
                    // POST body.
                    os.flush();
                    int nResponseCode = connection.getResponseCode();
                    if (nResponseCode == HttpURLConnection.HTTP_OK) {
                        in = connection.getInputStream();
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        int nLength;
                        byte[] byteBuffer = new byte[1024];
                        while ((nLength = in.read(byteBuffer, 0, byteBuffer.length)) != -1) {
                            baos.write(byteBuffer, 0, nLength);
                        }
                        String result = new String(baos.toByteArray());
                        isSuccess = true;
                        OscCamLog.d("DATA response = " + result);
                        if (mListener != null) {
                            mListener.onResult(result);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    OscCamLog.e("Error - " + e.getMessage());
                }

                // This also covers a non-200 status, which throws nothing.
                if (!isSuccess) {
                    HttpRequestCallback listener = mListener;
                    if (listener != null) {
                        listener.onError(makeStateResult(method));
                    }
                }

                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (connection != null) {
                    connection.disconnect();
                }
            }
        };
        requestThread.start();
    }

    /**
     * A JSONException from put is only logged, leaving an empty object.
     */
    private JSONObject makeStateResult(String method) {
        JSONObject state = new JSONObject();
        try {
            state.put("url", method);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Both branches return an unconnected POST with JSON headers and with input and output
     * enabled; a given Network opens the connection on that network. On an exception the listener
     * gets onError(null) and null is returned; a null from openConnection returns null with no
     * callback.
     */
    private HttpURLConnection makeConnection(URL httpURL, Network network) {
        try {
            final HttpURLConnection connection;
            if (network == null) {
                connection = (HttpURLConnection) httpURL.openConnection();
            } else {
                connection = (HttpURLConnection) network.openConnection(httpURL);
            }
            if (connection == null) {
                return null;
            }
            connection.setConnectTimeout(CONNECT_TIMEOUT);
            connection.setReadTimeout(STATE_READ_TIMEOUT);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Cache-Control", "no-cache");
            connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
            connection.setRequestProperty("Accept", "application/json");
            connection.setDoOutput(true);
            connection.setDoInput(true);

            return connection;

        } catch (Exception e) {
            e.printStackTrace();
            OscCamLog.e("Error - " + e.getMessage());

            if (mListener != null) {
                mListener.onError(null);
            }
        }
        return null;
    }

    public void setHttpRequestCallback(HttpRequestCallback listener) {
        mListener = listener;
    }

    public interface HttpRequestCallback {
        void onResult(String result);

        void onError(JSONObject request);
    }
}
