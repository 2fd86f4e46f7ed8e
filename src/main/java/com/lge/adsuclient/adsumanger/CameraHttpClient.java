/*
 * Sends HTTP requests to a camera over Wi-Fi. There are two paths: JSON commands through request
 * and requestBytes, and a binary package upload with progress through uploadPackage. Both paths
 * call openConnection, which checks the Wi-Fi state and SSID, picks the host and binds to a Wi-Fi
 * network. They then write the body, connect under a static lock, and wrap the result in an
 * HttpResponse2 whose body is read once. The last connection is kept in a field that disconnect
 * uses. cancel sets a volatile flag that the upload loop checks before each chunk. Upload counters
 * live in instance fields and reach the UI dispatcher through reportProgress.
 */
package com.lge.adsuclient.adsumanger;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.wifi.WifiManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.lge.adsuclient.adsumanger.entry.ErrorResponseBody;
import com.lge.adsuclient.adsumanger.entry.RequestBody;
import com.lge.adsuclient.dmclient.listener.DmSessionListener;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.ui.UiEventDispatcher;
import com.lge.adsuclient.util.Logger;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.ProtocolException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class CameraHttpClient {

    /* HTTP request strings. */
    private static final String CONTENT_TYPE_JSON   = "application/json";

    /**
     * Content type sent with the package upload body in sendFile.
     */
    private static final String CONTENT_TYPE_BINARY = "fota/binary";

    private static final String HEADER_CONTENT_LENGTH = "Content-Length";

    private static final String HEADER_CONTENT_TYPE   = "Content-Type";

    private static final String DEFAULT_AP_HOST = com.lge.octopus.CameraHost.host();
    private static final String CHARSET_UTF8 = "UTF-8";

    private static final String DEVICE_PORT = String.valueOf(com.lge.octopus.CameraHost.port());

    public static final String METHOD_POST = "POST";

    /* theta related strings. */
    private static final String THETA_PREFIX  = "THETA";
    private static final String OSC_SUFFIX    = ".OSC";
    private static final String THETA_HOST    = com.lge.octopus.CameraHost.or("192.168.1.1");

    public static final String PATH_GET = "/fota/get";

    public static final String PATH_COMMANDS = "/fota/commands";

    public static final String PATH_UPLOAD_IMAGE = "/fota/uploadImage";

    public static final String INTERRUPT_MESSAGE = "interrupt";

    private static final String HTTP_SCHEME = "http://";

    /**
     * Connect and read timeout used only for PATH_GET requests.
     */
    private static final int SHORT_TIMEOUT_MS = 3000;
    /**
     * Connect and read timeout used for every path other than PATH_GET.
     */
    private static final int LONG_TIMEOUT_MS = 30000;

    /**
     * Minimum gap between progress notifications, except for the first one and the 99 percent one.
     */
    private static final long PROGRESS_INTERVAL_MS = 1000;

    /**
     * Written by cancel and read between chunks in sendFile, so it is volatile. It is reset at the
     * start and end of each upload, so a cancel only affects an upload already in progress.
     */
    private volatile boolean interrupted; // for upload package file, false : normal

    /**
     * Static, so connecting and reading the status line are serialized across all instances and
     * threads.
     */
    private static final Object CONNECT_LOCK = new Object();

    static final String LOG_TAG = CameraHttpClient.class.getSimpleName();

    /**
     * Shared instance, created lazily on the first getInstance call.
     */
    private static CameraHttpClient instance = null;
    private static final Gson gson = new GsonBuilder().create();

    /**
     * Most recent connection from sendJson or sendFile, kept so disconnect can close it.
     */
    private HttpURLConnection connection = null;

    /**
     * Used by getHostWithPort unless the SSID matches the THETA pattern in openConnection.
     */
    private String host = DEFAULT_AP_HOST;

    /**
     * Set in uploadPackage before sendFile calls reportProgress, which dereferences it.
     */
    private DmSessionListener progressListener = null;

    /**
     * Running count of bytes written in sendFile, reset to 0 at the start of each upload.
     */
    private long uploadedBytes = 0;
    private long totalBytes = 0;
    private long lastProgressTime = 0;

    /**
     * Returns the upload percentage, which sendFile passes back in on the next call. Only the very
     * first call passes -1, and that forces a notification. For example, total 10000 and uploaded
     * 4096 gives 4096*100/10000 = 40.
     */
    private long reportProgress(long totalBytes, long uploadedBytes, long lastUpdateProgress) {
        long newUpdateProgress = 0;
        long now = System.currentTimeMillis();

        // A zero total leaves the percentage at 0 and avoids dividing by zero.
        if (totalBytes > 0 && uploadedBytes > 0) {
            newUpdateProgress = uploadedBytes * 100 / totalBytes;
        }

        // Completion is reported as 99, not 100. This also applies when both totals are 0.
        if (uploadedBytes == totalBytes) {
            newUpdateProgress = 99;
        }

        // Notifies on the first call, at 99 percent, or once more than PROGRESS_INTERVAL_MS has
        // passed since the last notification.
        if (lastUpdateProgress == -1 ||
                newUpdateProgress == 99 ||
                now > lastProgressTime + PROGRESS_INTERVAL_MS) {
            progressListener.onUpdateEvent(203, null, totalBytes, uploadedBytes);
            lastProgressTime = now;
            Logger.log(LOG_TAG, 1, " Update notification.  upload progress " + newUpdateProgress);
        }

        return newUpdateProgress;
    }

    public static CameraHttpClient getInstance() {
        if (instance == null) {
            instance = new CameraHttpClient();
        }
        return instance;
    }

    /**
     * Parses the successful body of requestBytes as UTF-8 JSON into the given type. It returns
     * null when type is null or Void.class, so callers that expect no result can pass Void.class.
     */
    public Object request(final Context context, final String method, final String path,
                          final RequestBody body, final Type type)
            throws CommandException, ClientException {
        byte[] bytes = requestBytes(context, method, path, body);
        String jsonData = null;
        Object ret = null;

        try {
            jsonData = new String(bytes, CHARSET_UTF8);
        } catch (UnsupportedEncodingException e) {
            Logger.log(LOG_TAG, 3, "Exception : UnsupportedEncodingException");
            throw new ClientException(e.getMessage(), e);
        }

        if (jsonData != null) {
            if (type != null && type != Void.class) {
                ret = gson.fromJson(jsonData, type);
                Logger.log(LOG_TAG, 3, "request result jsonData is  :" + jsonData);
            }
        }

        return ret;
    }

    /**
     * Takes effect for connections opened later, through getHostWithPort.
     */
    public void setHost(final String host) {
        this.host = host;
    }

    // upload package file to the specified address.
    public boolean uploadPackage(final Context context, final String method, final String path,
                                 final long totalBytes, final String filepath)
            throws CommandException, ClientException {

        // Clears any cancel left over from earlier and resets the counters before the first
        // progress event is sent.
        interrupted = false;
        progressListener = UiEventDispatcher.getInstance();
        this.totalBytes = totalBytes;
        uploadedBytes = 0;
        // Sends an initial event with 0 uploaded bytes before any data is written.
        progressListener.onUpdateEvent(203, null, this.totalBytes, uploadedBytes);

        // Streams the whole file before reading the response. It throws ClientException with
        // INTERRUPT_MESSAGE when the upload was cancelled.
        HttpResponse2 response = sendFile(context, method, path, filepath);

        byte[] bytes = response.readBody();
        int responseCode = response.getResponseCode();

        Logger.log(LOG_TAG, 3, "Pkg upload request. responseCode is " + responseCode);

        if (HttpURLConnection.HTTP_OK == responseCode) {

            String resultData = null;

            try {
                resultData = new String(bytes, CHARSET_UTF8);
            } catch (UnsupportedEncodingException e) {
                Logger.log(LOG_TAG, 3, "Exception : UnsupportedEncodingException");
            }

            Logger.log(LOG_TAG, 3, "Pkg upload request. resultData is " + resultData);

            // True only when the response text is exactly SUCCESS. If decoding fails, resultData
            // stays null and the result is false.
            return "SUCCESS".equals(resultData);
        } else {
            Logger.log(LOG_TAG, 3, "upload fail");
            throw new CommandException("Response code:" + responseCode);
        }
    }

    /**
     * Only status 200 counts as success, so other 2xx codes end up as CommandException. Errors
     * with a JSON body become a CommandException that carries the server's code and message.
     */
    public byte[] requestBytes(final Context context, final String method, final String path,
                               final RequestBody body)
            throws CommandException, ClientException {

        HttpResponse2 response = sendJson(context, method, path, body);

        byte[] bytes = response.readBody();
        int responseCode = response.getResponseCode();

        if (HttpURLConnection.HTTP_OK == responseCode) {
            return bytes;
        } else {
            String contentType = response.getContentType();
            // Checked with startsWith so that a charset parameter after the media type still
            // matches.
            if (contentType != null && contentType.startsWith(CONTENT_TYPE_JSON)) {
                String jsonData = null;
                try {
                    jsonData = new String(bytes, CHARSET_UTF8);
                } catch (UnsupportedEncodingException e) {
                    Logger.log(LOG_TAG, 3, "Exception : UnsupportedEncodingException");
                    throw new ClientException("UnsupportedEncodingException", e);
                }
                // Error bodies are parsed only for JSON responses. If the parsed body has no error
                // object, control falls through to the generic response-code exception.
                ErrorResponseBody errorBody = gson.fromJson(jsonData, ErrorResponseBody.class);
                ErrorResponseBody.Error error = errorBody.getError();
                if (error != null) {
                    throw new CommandException(error.getCode(), error.getMessage());
                }
            }
            throw new CommandException("Response code:" + responseCode);
        }

    }

    // send json string
    private HttpResponse2 sendJson(final Context context, final String method, final String path,
                                   final RequestBody body) throws ClientException {

        DataOutputStream postData = null;
        OutputStream outputStream = null;
        String jsonData = null;

        // Stored in the shared field so that disconnect can close it later.
        connection = openConnection(context, path);

        if (connection == null) {
            Logger.log(LOG_TAG, 3, "connection is null");
            throw new ClientException("Connection failed.");
        }

        try {
            connection.setRequestMethod(method);

            // With no body, only the method is set and nothing is written before connect.
            if (body != null) {
                jsonData = gson.toJson(body);
                connection.setDoOutput(true);
                connection.setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE_JSON);
                outputStream = connection.getOutputStream();
                postData = new DataOutputStream(outputStream);
                // The JSON is written to the wire encoded as UTF-8.
                postData.write(jsonData.getBytes(CHARSET_UTF8));
            }

        } catch (ProtocolException e) {
            Logger.log(LOG_TAG, 3, "Exception : ProtocolException.");
            throw new ClientException("Protocol was not carried out.", e);
        } catch (SocketTimeoutException e) {
            Logger.log(LOG_TAG, 3, "Exception : SocketTimeoutException");
            throw new ClientException("SocketTimeoutException", e);
        } catch (IOException e) {
            Logger.log(LOG_TAG, 3, "Exception : IOException.");
            throw new ClientException("IOException", e);
        } finally {
            // Closing the streams here happens before connect, so the body is fully written before
            // the response is requested.
            try {
                if (postData != null) {
                    postData.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                Logger.log(LOG_TAG, 3, "IO exception occurred in close() method");
            }

        }

        HttpResponse2 response;

        // connect and the HttpResponse2 constructor, which reads the status code, run under the
        // static lock.
        synchronized (CONNECT_LOCK) {
            try {
                connection.connect();
                response = new HttpResponse2(connection);
            } catch (IOException e) {
                Logger.log(LOG_TAG, 3, "Exception : IOException.");
                throw new ClientException("IOException", e);
            }
        }
        return response;
    }

    // send file
    private HttpResponse2 sendFile(final Context context, final String method, final String path,
                                   final String filenameStr)
            throws ClientException {
        // Starts at -1 so that the first reportProgress call always notifies. It then holds the
        // last returned percentage.
        long updateNotificationTime = -1;
        int bufferSize = 4096; // 1024*4
        byte[] buffer = new byte[bufferSize];
        int len = 0;

        FileInputStream fis = null;
        OutputStream outputStream = null;

        connection = openConnection(context, path);

        if (connection == null) {
            Logger.log(LOG_TAG, 3, "connection is null");
            throw new ClientException("Connection failed.");
        }

        try {
            connection.setRequestMethod(method);
            connection.setRequestProperty("Accept-Charset", CHARSET_UTF8);
            connection.setRequestProperty(HEADER_CONTENT_TYPE, CONTENT_TYPE_BINARY);
            connection.setUseCaches(false); // do not use a cached copy
            connection.setDoInput(true);
            connection.setDoOutput(true);

            // Fixes Content-Length to totalBytes and streams without buffering the whole body. The
            // bytes written must therefore match the totalBytes given to uploadPackage.
            connection.setFixedLengthStreamingMode(totalBytes); // body
            // Content-Length
            // for large data
            outputStream = connection.getOutputStream();

            fis = new FileInputStream(new File(filenameStr));

            // Reads and writes in 4096-byte chunks, updating uploadedBytes and progress after each
            // write.
            while ((len = fis.read(buffer)) != -1) {
                // After a cancel, closing the stream makes the following write throw IOException.
                // The catch blocks then report it as INTERRUPT_MESSAGE because the flag is still
                // set.
                if (interrupted == true) { // CHECK Interrupted
                    Logger.log(LOG_TAG, 3, "Upload Interrupted");
                    outputStream.close();
                }
                outputStream.write(buffer, 0, len);
                uploadedBytes += len;
                updateNotificationTime = reportProgress(totalBytes, uploadedBytes, updateNotificationTime);
            }

            outputStream.flush();

            Logger.log(LOG_TAG, 3, "outputStream.flush()");

        } catch (ProtocolException e) {
            Logger.log(LOG_TAG, 3, "Exception : ProtocolException");
            if (interrupted) {
                throw new ClientException(INTERRUPT_MESSAGE, e);
            }
            throw new ClientException("Protocol was not carried out.", e);
        } catch (SocketTimeoutException e) {
            Logger.log(LOG_TAG, 3, "Exception : SocketTimeoutException");
            if (interrupted) {
                throw new ClientException(INTERRUPT_MESSAGE, e);
            }
            throw new ClientException("SocketTimeoutException", e);
        } catch (IOException e) {
            Logger.log(LOG_TAG, 3, "Exception : IOException");
            if (interrupted) {
                throw new ClientException(INTERRUPT_MESSAGE, e);
            }
            throw new ClientException("IOException", e);
        } finally {
            // Runs after the catch blocks have read the flag, so the interrupt message is chosen
            // before the flag is reset.
            interrupted = false;

            try {
                if (outputStream != null) {
                    outputStream.close();
                }

                if (fis != null) {
                    fis.close();
                }
            } catch (IOException e) {
                Logger.log(LOG_TAG, 3, "IO exception occurred in close() method");
            }
        }

        HttpResponse2 response;
        // Same locked connect and status read as in sendJson.
        synchronized (CONNECT_LOCK) {
            try {
                connection.connect();
                response = new HttpResponse2(connection);
            } catch (IOException e) {
                Logger.log(LOG_TAG, 3, "Exception : IOException");
                throw new ClientException("IOException", e);
            }
        }
        return response;
    }


    /**
     * Gates disconnect on two specific DmAgentState values.
     */
    private boolean isCameraReady() {
        return DmAgentState.getAgentState() == 3 &&
                DmAgentState.getSyncState() == 1;
    }

    /**
     * Opens a new HttpURLConnection for the specified API.
     *
     * @param context Android application context
     * @param path the API path
     * @return the HttpURLConnection
     * @throws ClientException
     */
    private HttpURLConnection openConnection(final Context context, final String path)
            throws ClientException {
        // Checks run in this order: context, Wi-Fi enabled, non-empty SSID. Each failure throws
        // ClientException before any URL is built.
        if (context == null) {
            Logger.log(LOG_TAG, 3, "context is null.");
            throw new ClientException("context is null.");
        }

        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        int state = wifi.getWifiState();
        if (state != WifiManager.WIFI_STATE_ENABLED) {
            Logger.log(LOG_TAG, 3, "WiFi is not connected.");
            throw new ClientException("WiFi is not connected.");
        }

        // get current AP's SSID
        String ssid = wifi.getConnectionInfo().getSSID();
        if (ssid == null || ssid.isEmpty()) {
            throw new ClientException("Unknown SSID.");
        }
        // Removes surrounding quotes from the SSID so that the prefix and suffix checks match.
        ssid = ssid.replace("\"", "");

        String deviceHost = getHostWithPort();

        // SSIDs starting with THETA and ending with .OSC use THETA_HOST, which has no port
        // appended, in place of the configured host and port.
        if (ssid.startsWith(THETA_PREFIX) && ssid.endsWith(OSC_SUFFIX)) {
            deviceHost = THETA_HOST;
        }

        HttpURLConnection conn;
        try {

            // Binds the request to a specific network so that traffic goes over the camera's Wi-Fi
            // link and not another active network.
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network[] networks = connectivityManager.getAllNetworks();
            if(networks.length  > 0) {
                for (int i = 0; networks.length > i; i++) {
                    Network network = networks[i];
                    NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
                    // Uses the first network that has Wi-Fi transport and lacks the Wi-Fi P2P
                    // capability. If networks exist but none qualify, the loop ends and the method
                    // throws Unknown SSID.
                    if (capabilities != null && !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_WIFI_P2P)) {
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                            conn = (HttpURLConnection) network.openConnection(new URL(HTTP_SCHEME + deviceHost + path));
                            if (PATH_GET.equals(path)) {
                                conn.setConnectTimeout(SHORT_TIMEOUT_MS);
                                conn.setReadTimeout(SHORT_TIMEOUT_MS);
                            } else {
                                conn.setConnectTimeout(LONG_TIMEOUT_MS);
                                conn.setReadTimeout(LONG_TIMEOUT_MS);
                            }
                            return conn;
                        }
                    }
                }
            } else {
                // When no networks are reported, falls back to the default network through
                // URL.openConnection, with the same timeouts.
                URL url = new URL(HTTP_SCHEME + deviceHost + path);
                conn = (HttpURLConnection) url.openConnection();

                if (PATH_GET.equals(path)) {
                    conn.setConnectTimeout(SHORT_TIMEOUT_MS);
                    conn.setReadTimeout(SHORT_TIMEOUT_MS);
                } else {
                    conn.setConnectTimeout(LONG_TIMEOUT_MS);
                    conn.setReadTimeout(LONG_TIMEOUT_MS);
                }
                return conn;
            }
        } catch (IOException e) {
            Logger.log(LOG_TAG, 3, "Exception : IOException");
            throw new ClientException("Not connected to device.");
        }

        // no suitable Wi-Fi network was found
        throw new ClientException("Unknown SSID.");
    }

    /**
     * Joins the configured host and DEVICE_PORT as host:port for the URL authority.
     */
    private String getHostWithPort() {
        return host + ":" + DEVICE_PORT;
    }

    /**
     * Closes and clears the shared connection only when isCameraReady is true; otherwise the
     * connection is left open.
     */
    public void disconnect() {
        if (isCameraReady() && connection != null) {
            connection.disconnect();
            connection = null;
        }
    }

    /**
     * Only sets the flag. The upload stops at the next chunk in sendFile, and this call has no
     * effect on JSON requests.
     */
    public void cancel() {
        interrupted = true;
    }

    /**
     * Reflects bytes written so far in the current or most recent upload.
     */
    public long getUploadedBytes(){
        return uploadedBytes;
    }

}
