/*
 * Supplies one lazily built HttpClient per process whose calls never block the caller. All seven
 * verbs funnel into request and differ only in method, headers and body. Each request is queued on
 * a four-thread pool and sent with HttpURLConnection. Its outcome is then posted through a
 * main-looper Handler. Every request, including one that fails with an IOException, ends in
 * exactly one onResponse call; success is true only for a 2xx status.
 */
package com.lge.octopus.tentacles.http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lge.octopus.utils.Logging;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Hands out the one HttpClient of the process. Requests run on a small pool of worker threads and
 * their answers reach the Listener on the main thread.
 */
public class VolleyHttp {

    private static final String TAG = VolleyHttp.class.getSimpleName();
    /**
     * This applies to both connecting and reading, so a stalled server ends in an IOException
     * after about 10 s in either phase.
     */
    private static final int TIMEOUT_MS = 10000;

    private static final VolleyHttp sInstance = new VolleyHttp();

    private HttpClient mClient;

    public static VolleyHttp getInstance() {
        return sInstance;
    }

    /**
     * The Context is not used. synchronized makes threads calling at the same moment share one
     * Client and one thread pool.
     */
    public synchronized HttpClient get(Context context) {
        if (mClient == null) {
            mClient = new Client();
        }
        return mClient;
    }

    private static class Client implements HttpClient {
        /**
         * At most four requests run at once and the rest wait in the pool's queue, so answers can
         * arrive in a different order from the calls.
         */
        private final ExecutorService mQueue = Executors.newFixedThreadPool(4);
        private final Handler mHandler = new Handler(Looper.getMainLooper());

        @Override
        public void post(String url, Listener listener) {
            // An empty body still opens and writes the output stream, while get and delete pass
            // null and write nothing.
            request("POST", url, null, "", listener);
        }

        @Override
        public void post(String url, String body, Listener listener) {
            request("POST", url, null, body, listener);
        }

        @Override
        public void post(String url, JSONObject body, Listener listener) {
            // body.toString() runs on the caller's thread, so a null JSONObject throws there
            // before anything is queued.
            request("POST", url, null, body.toString(), listener);
        }

        @Override
        public void post(String url, Map<String, String> headers, String body, Listener listener) {
            request("POST", url, headers, body, listener);
        }

        @Override
        public void get(String url, Map<String, String> headers, Listener listener) {
            request("GET", url, headers, null, listener);
        }

        @Override
        public void put(String url, Map<String, String> headers, String body, Listener listener) {
            request("PUT", url, headers, body, listener);
        }

        @Override
        public void delete(String url, Map<String, String> headers, Listener listener) {
            request("DELETE", url, headers, null, listener);
        }

        private void request(final String method, final String url, final Map<String, String> headers,
                             final String body, final Listener listener) {
            mQueue.execute(new Runnable() {
                @Override
                public void run() {
                    boolean success = false;
                    String response;
                    HttpURLConnection connection = null;
                    try {
                        connection = (HttpURLConnection) new URL(url).openConnection();
                        connection.setRequestMethod(method);
                        connection.setConnectTimeout(TIMEOUT_MS);
                        connection.setReadTimeout(TIMEOUT_MS);
                        // Every request is labelled as JSON. A caller header of the same name, set
                        // in the loop below, replaces this value.
                        connection.setRequestProperty("Content-Type", "application/json;charset=utf-8");
                        if (headers != null) {
                            for (Map.Entry<String, String> header : headers.entrySet()) {
                                connection.setRequestProperty(header.getKey(), header.getValue());
                            }
                        }
                        // setDoOutput must come before getOutputStream, and only requests with a
                        // non-null body take this branch.
                        if (body != null) {
                            connection.setDoOutput(true);
                            OutputStream out = connection.getOutputStream();
                            out.write(body.getBytes("UTF-8"));
                            out.close();
                        }
                        int code = connection.getResponseCode();
                        success = code >= 200 && code < 300;
                        // Non-2xx bodies come from getErrorStream, which can be null; read turns
                        // null into an empty string.
                        response = read(success ? connection.getInputStream() : connection.getErrorStream());
                        // A 404 with no body therefore answers false with "error 404".
                        if (!success && response.isEmpty()) {
                            response = "error " + code;
                        }
                    } catch (IOException e) {
                        Logging.e(TAG, method + " " + url + " : " + e);
                        response = "error " + e;
                    } finally {
                        if (connection != null) {
                            // This runs on every path, after the body has been read, so the
                            // connection is always released.
                            connection.disconnect();
                        }
                    }
                    final boolean result = success;
                    final String answer = response;
                    // The listener runs on the main thread, so it may touch views but blocks that
                    // thread while it runs.
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResponse(result, answer);
                        }
                    });
                }
            });
        }

        private static String read(InputStream in) throws IOException {
            if (in == null) {
                return "";
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read with a 4096-byte buffer returns -1 at the end of the stream and at least one
            // byte otherwise, so this test stops exactly at the end.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            in.close();
            // All the bytes are decoded at once, so a multi-byte UTF-8 character split across two
            // reads still comes out whole.
            return out.toString("UTF-8");
        }
    }
}
