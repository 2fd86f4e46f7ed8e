/*
 * Static HTTP client for a camera reached over Wi-Fi. sendRequest opens a connection bound to a
 * suitable Wi-Fi network and writes any request body as JSON with a shared Gson. It then connects
 * under a process-wide lock and wraps the result in HttpResponse2. Callers either read the whole
 * body through sendRequestBytes or requestObject, where a non-200 status becomes an
 * OscApiException built from a JSON error body when there is one. Alternatively, requestStream
 * pushes chunks to a listener. Streams are tracked by uuid in a shared set that cancel edits, and
 * a ConnectionHolder lets another thread disconnect a whole-body request.
 */
package com.lge.gallery.data.osc.connection;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lge.gallery.data.osc.connection.jsonadapter.DateTimeZoneJsonAdapter;
import com.lge.gallery.data.osc.connection.jsonadapter.ExifJsonAdapter;
import com.lge.gallery.data.osc.connection.listener.DataReceivingListener;
import com.lge.gallery.data.osc.connection.entry.ErrorResponseBody;
import com.lge.gallery.data.osc.connection.entry.Exif;
import com.lge.gallery.data.osc.connection.entry.RequestBody;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

public class OscConnector {
    private static final String TAG = "OscConnector";

    /**
     * An SSID that starts with SSID_PREFIX and ends with SSID_SUFFIX selects THETA_HOST; any other
     * SSID uses DEFAULT_HOST.
     */
    private static final String SSID_SUFFIX = ".OSC";
    private static final String SSID_PREFIX = "THETA";
    public static final String DEFAULT_HOST = com.lge.octopus.CameraHost.address();


    private static final String MIME_JSON = "application/json";
    private static final String CHARSET_UTF8 = "UTF-8";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";

    public static final int TIMEOUT_MS = 20000;

    private static final String THETA_HOST = com.lge.octopus.CameraHost.or("192.168.1.1");
    public static final String HTTP_PREFIX = "http://";
    private static final String HEADER_CONTENT_LENGTH = "Content-Length";
    private static final String HEADER_CONTENT_TYPE = "Content-Type";
    private static final String HEADER_ACCEPT = "Accept";
    private static final String HEADER_CONNECTION = "Connection";
    private static final String CONNECTION_CLOSE = "Close";

    /**
     * Holds the uuids of streams started by requestStream that have not yet ended or been
     * cancelled; cancel removes an entry from another thread and handleChunk checks it before each
     * chunk, hence the synchronized wrapper.
     */
    private static final Set activeRequests = Collections.synchronizedSet(new HashSet<>());

    /**
     * Shared by every request, so at most one connect() call runs at a time in the process.
     */
    private static final Object connectLock = new Object();

    /**
     * Read each time openDeviceConnection builds a connection and applied to both the connect and
     * read timeouts, so a change affects later requests only.
     */
    public static int timeoutMillis = TIMEOUT_MS;
    private static final Gson gson;

    static {
        // One Gson instance, with adapters for Date and Exif, serializes request bodies and parses
        // both results and error bodies.
        GsonBuilder gb = new GsonBuilder();
        gb.registerTypeAdapter(Date.class, new DateTimeZoneJsonAdapter());
        gb.registerTypeAdapter(Exif.class, new ExifJsonAdapter());
        gson = gb.create();
    }

    /**
     * Sends the request, decodes the whole body as UTF-8 and maps it onto resultClazz. With a null
     * or Void.class result class the request is still made but null is returned. A non-200
     * response throws from sendRequestBytes before any parsing here.
     */
    public static Object requestObject(Context context, String method, String path, RequestBody body, Class resultClazz, ConnectionHolder connection) throws OscApiException, OscRequestException {
        byte[] btBody = sendRequestBytes(context, method, path, body, connection);
        String json = null;
        try {
            json = new String(btBody, CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            throw new OscRequestException(e.getMessage(), e);
        }
        if(json != null && resultClazz != null && resultClazz != Void.class) {
            return gson.fromJson(json, resultClazz);
        }
        return null;
    }

    @TargetApi(21)
    private static HttpURLConnection openDeviceConnection(Context context, String path) throws OscRequestException {
        if (context == null) {
            throw new OscRequestException("Context is null.");
        }
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        if (wifi.getWifiState() != WifiManager.WIFI_STATE_ENABLED) {
            throw new OscRequestException("Not connected to WIFI.");
        }
        WifiInfo info = wifi.getConnectionInfo();
        String ssid = info.getSSID();
        if (ssid == null || ssid.isEmpty()) {
            throw new OscRequestException("Unknown SSID.");
        }
        // getSSID wraps UTF-8 names in double quotes, which would otherwise defeat the prefix and
        // suffix checks.
        ssid = ssid.replace("\"", "");
        String host = DEFAULT_HOST;
        if (ssid.startsWith(SSID_PREFIX) && ssid.endsWith(SSID_SUFFIX)) {
            host = THETA_HOST;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        Network[] networks = cm.getAllNetworks();
        if(networks.length <= 0){
            try {
                final URL url = new URL(HTTP_PREFIX + host + path);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(timeoutMillis);
                connection.setReadTimeout(timeoutMillis);
                return  connection;
            } catch (IOException e) {
                throw new OscRequestException("Not connected to device.");
            }
        }
        for (int i = 0; networks.length > i; i++) {
            Network network = networks[i];
            NetworkCapabilities cap = cm.getNetworkCapabilities(network);
            if (cap != null && !cap.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P) && cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                try {
                    final URL url = new URL(HTTP_PREFIX + host + path);
                    // Network.openConnection sends the traffic over this Wi-Fi network even when
                    // another network is the default route.
                    HttpURLConnection connection = (HttpURLConnection) network.openConnection(url);
                    connection.setConnectTimeout(timeoutMillis);
                    connection.setReadTimeout(timeoutMillis);
                    return connection;
                } catch (IOException e) {
                    throw new OscRequestException("Not connected to device.");
                }
            }
        }
        throw new OscRequestException("Unknown SSID.");

    }

    /**
     * Streams a response body to the listener in 1 KB chunks on the calling thread. No
     * ConnectionHolder is passed, so the stream is stopped through cancel(uuid) rather than by
     * disconnecting. Any failure while sending is rethrown as "data read error" without its cause.
     */
    public static void requestStream(Context context, String method, String path, RequestBody body,
                                     DataReceivingListener listener, String uuid) throws OscApiException, OscRequestException {
        if (listener == null) {
            throw new OscRequestException("listener is null.");
        }

        HttpResponse2 response;
        try {
            response = sendRequest(context, method, path, body, null);
        } catch (OscRequestException e) {
            throw new OscRequestException("data read error");
        }

        int code = response.getResponseCode();
        // For a non-200 status, a JSON body is parsed for an API error code and message; otherwise
        // only the status code is reported.
        if (code != 200) {
            String mimeType = response.getContentType();
            if (mimeType != null && mimeType.startsWith(MIME_JSON)) {
                String error = new String(response.readBody());
                ErrorResponseBody.Error err = gson.fromJson(error, ErrorResponseBody.class).getError();
                if (err != null) {
                    throw new OscApiException(err.getCode(), err.getMessage());
                }
            }
            throw new OscApiException("Response code:" + code);
        }
        // onStart receives 0 when the response had no Content-Length.
        listener.onStart(response.getContentLength());
        // The uuid is registered only here, after the status check, so cancel(uuid) takes effect
        // only once this line has run.
        activeRequests.add(uuid);
        readStream(uuid, response.getBodyStream(), listener);
    }

    /**
     * Removing the uuid makes the next chunk that handleChunk sees call onCancelled and stop the
     * reading.
     */
    public static void cancel(String uuid) {
        activeRequests.remove(uuid);
    }

    /**
     * Reads until handleChunk returns false and always closes the stream; on a read error the uuid
     * is also dropped from the set.
     */
    private static void readStream(String uuid, DataInputStream dis, DataReceivingListener listener) throws OscRequestException {
        byte[] buffer = new byte[1024];
        try {
            while (handleChunk(uuid, dis, buffer, dis.read(buffer), listener)) ;
        } catch (IOException e) {
            activeRequests.remove(uuid);
            throw new OscRequestException("data read error");
        } finally {
            if (dis != null) {
                try {
                    dis.close();
                } catch (IOException e) {
                    Log.w(TAG, "stream close error :" + e.getMessage());
                }
            }
        }
    }

    /**
     * Only called when there is a body, so a request without one carries neither header;
     * Connection: Close asks for a fresh connection per request.
     */
    private static void applyHeaders(HttpURLConnection connection, RequestBody body) {
        connection.setRequestProperty(HEADER_CONNECTION, CONNECTION_CLOSE);
        connection.setRequestProperty(HEADER_CONTENT_TYPE, MIME_JSON);
        if (body.acceptProperty != null) {
            connection.setRequestProperty(HEADER_ACCEPT, body.acceptProperty);
        }
    }

    /**
     * Returns true only when a chunk was delivered. At end of stream, onComplete is skipped for a
     * listener that reports itself canceled. If isCanceled is true when the first of several
     * chunks arrives, that chunk is still delivered and the uuid is dropped. The second chunk then
     * reaches the last branch, which calls onCancelled and stops reading.
     */
    private static boolean handleChunk(String uuid, DataInputStream dis, byte[] buffer, int size,
                                       DataReceivingListener listener) {
        boolean toContinue = false;
        if (size == -1) {
            if (!listener.isCanceled()) {
                listener.onComplete();
            }
            activeRequests.remove(uuid);
        } else if (activeRequests.contains(uuid)) {
            if (listener.isCanceled()) {
                activeRequests.remove(uuid);
            }
            // Copies only the size bytes just read, because the buffer is reused for the next
            // read.
            listener.onDataReceive(Arrays.copyOfRange(buffer, 0, size));
            toContinue = true;
        } else {
            listener.onCancelled();
            activeRequests.remove(uuid);
        }
        return toContinue;
    }

    /**
     * Reads the whole body before looking at the status, so an error body is available for
     * parsing. The holder is cleared only after that, so a disconnect() from another thread can
     * reach the connection until the body is in.
     */
    public static byte[] sendRequestBytes(Context context, String method, String path, RequestBody body, ConnectionHolder connection) throws OscApiException, OscRequestException {
        final HttpResponse2 response = sendRequest(context, method, path, body, connection);
        byte[] btBody = response.readBody();
        if(connection != null)
            connection.clearConnection();

        int code = response.getResponseCode();
        if (200 == code) {
            return btBody;
        }
        String mimeType = response.getContentType();
        if(mimeType != null && mimeType.startsWith(MIME_JSON)) {
            String json = null;
            try {
                json = new String(btBody, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                throw new OscRequestException(e.getMessage(), e);
            }

            // A JSON error body with an error object becomes an OscApiException carrying its code
            // and message; any other body falls through to the status-code exception.
            ErrorResponseBody.Error err = gson.fromJson(json, ErrorResponseBody.class).getError();
            if(err != null){
                throw new OscApiException(err.getCode(), err.getMessage());
            }
        }
        throw new OscApiException("Response code:" + code);
    }

    /**
     * Opens the connection and sets the method. When a body is present, it is written as JSON and
     * its output stream is closed before connect. The connection is handed to the holder only
     * after connect() returns. HttpResponse2 then blocks reading the status and headers, so a
     * disconnect() through the holder can act only from header reading onward.
     */
    private static HttpResponse2 sendRequest(Context context, String method, String path, RequestBody body, ConnectionHolder connection) throws OscRequestException {
        HttpURLConnection http = openDeviceConnection(context, path);
        if (http == null) {
            throw new OscRequestException("Connection failed.");
        }

        DataOutputStream dos = null;
        try {
            http.setRequestMethod(method);
            //set request body
            if (body != null) {
                String content = gson.toJson(body);
                http.setDoOutput(true);
                applyHeaders(http, body);
                OutputStream os = http.getOutputStream();
                dos = new DataOutputStream(os);
                dos.write(content.getBytes(CHARSET_UTF8));
            }
        } catch (ProtocolException e) {
            throw new OscRequestException("Protocol was not carried out.", e);
        } catch (IOException e) {
            e.printStackTrace();
            throw new OscRequestException(e.getMessage(), e);
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    Log.w(TAG, "stream close error :" + e.getMessage());
                }
            }
        }

        try {
            // set up connection
            synchronized (connectLock) {
                http.connect();
            }

            if(connection != null) {
                connection.setConnection(http);
            }
            return new HttpResponse2(http);
        } catch (IOException e) {
            throw new OscRequestException(e.getMessage(), e);
        }
    }
}
