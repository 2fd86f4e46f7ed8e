/*
 * Runs an embedded HTTP server on port 8080 with three JSON endpoints. Two of them answer with a
 * fixed greeting. The third, /changename, reads an ssid and pw from the request body and
 * rebroadcasts them as an intent limited to this app's package. Routes are registered and
 * listening starts inside the constructor, so creating an instance is what starts the server.
 * getInstance keeps the first instance in a static field and returns it on later calls, ignoring
 * any context passed then.
 */
package com.lge.octopus.tentacles.http;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpServer {
    private static final String TAG = "c1m HttpServer";

    public static HttpServer sINSTANCE = null;
    Context mContext;

    public static HttpServer getInstance(Context context) {
        if (sINSTANCE == null) {
            sINSTANCE = new HttpServer(context);
        }

        return sINSTANCE;
    }

    public HttpServer(Context context) {
        mContext = context;

        AsyncHttpServer server = new AsyncHttpServer();
        // GET /get ignores the request and replies with {"res": "Hello Im Server get"}.
        server.get("/get", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request,
                                  AsyncHttpServerResponse response) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("res", "Hello Im Server get");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                response.send(jsonObject);

                Log.i(TAG, "get response : " + response);
            }
        });

        // POST /post only logs the body's content type and value; it replies with the same fixed
        // JSON whatever was sent.
        server.post("/post", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request,
                                  AsyncHttpServerResponse response) {
                Log.i(TAG, "post request : " + request);

                JSONObject jsonObject = new JSONObject();
                Log.i(TAG, "post body getContentType: " + request.getBody().getContentType());
                Log.i(TAG, "post body get: " + request.getBody().get());

                try {
                    jsonObject.put("res", "Hello Im Server post");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                response.send(jsonObject);

                Log.i(TAG, "post response : " + response);
            }
        });

        server.post("/changename", new HttpServerRequestCallback() {
            @Override
            public void onRequest(AsyncHttpServerRequest request,
                                  AsyncHttpServerResponse response) {
                // The JSONException caught just below only prints its trace, and the reply still
                // goes out.
                Log.i(TAG, "post request : " + request);

                Log.i(TAG, "post body getContentType: " + request.getBody().getContentType());

                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("res", "Yes I'll do my best");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The body is parsed and both keys are read before anything is broadcast. For
                // example, {"ssid":"A"} has no pw, so getString throws JSONException and the
                // client gets a 400 with no body and no broadcast. {"ssid":"A","pw":"b"}
                // broadcasts A and b and replies with the fixed JSON.
                try {
                    JSONObject requestObj = new JSONObject(request.getBody().get().toString());

                    String ssid =  requestObj.getString("ssid");
                    String pw =  requestObj.getString("pw");
                    Log.i(TAG, "post ssid: " + ssid);

                    sendChangeHotspotInfo(ssid, pw);
                    response.send(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                    response.code(400);
                    response.end();
                }

                Log.i(TAG, "post response : " + response);
            }
        });

        // Listening starts only after all three routes are registered.
        server.listen(8080);

    }

    /**
     * The action and extra keys that a receiver uses to read the values sent by
     * sendChangeHotspotInfo.
     */
    private static final String ACTION_SET_NEW_HOTSPOT_INFO = "com.lge.octopus.tentacles.http.ACTION_SET_NEW_HOTSPOT_INFO";
    private static final String EXTRA_SSID = "com.lge.octopus.tentacles.http.EXTRA_SSID";
    private static final String EXTRA_PW = "com.lge.octopus.tentacles.http.EXTRA_PW";

    /*
     * Broadcasts the new hotspot ssid and password.
     */
    private void sendChangeHotspotInfo(String ssid, String pw) {
        Intent changeIntent = new Intent();
        changeIntent.setAction(ACTION_SET_NEW_HOTSPOT_INFO);
        changeIntent.putExtra(EXTRA_SSID, ssid);
        changeIntent.putExtra(EXTRA_PW, pw);

        // Without a context the change is only logged as a failure and is never delivered.
        if (mContext != null) {
            Log.d(TAG, "sendChangeHotspotInfo : ssid :" + ssid);
            // Setting the package limits delivery to receivers inside this app, so other apps
            // don't get the ssid and password.
            changeIntent.setPackage(mContext.getPackageName());
            mContext.sendBroadcast(changeIntent);
        } else {
            Log.e(TAG, "sendChangeHotspotInfo fail : mContext is null");
        }
    }
}
