/*
 * Builds and sends one HTTPS request to the push server per object, then routes the outcome to an
 * IProtocolCallback. Subclasses supply the URL, the body from compose and a parse step. The public
 * execute gathers these with the default headers, picks GET when the body is null and POST
 * otherwise, and hands the request to the HttpClient from VolleyHttp. When a response arrives,
 * parse runs first and may store results in the PushMsgInfo or ReceiverIdInfo objects fetched in
 * the constructor, which is how later requests such as status queries find IDs that earlier ones
 * saved.
 */
package com.lge.octopus.tentacles.push.platform.apis.manager;

import android.content.Context;

import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.tentacles.http.VolleyHttp;
import com.lge.octopus.tentacles.push.platform.data.PushMsgInfo;
import com.lge.octopus.tentacles.push.platform.data.PushServerInfo;
import com.lge.octopus.tentacles.push.platform.data.ReceiverIdInfo;
import com.lge.octopus.utils.Logging;

import java.util.HashMap;
import java.util.Map;

abstract public class PushHttpObject {
    private static final String TAG = "[Push]Http";
    protected Context mContext = null;
    protected PushMsgInfo mPushMsgInfo = null;
    protected ReceiverIdInfo mReceiverIdInfo = null;
    /**
     * Package-private and not null-checked: it must be set by the time a response arrives, because
     * the success path and every failure path call it.
     */
    IProtocolCallback mCallback = null;
    private HttpClient mVolleyHttp = null;

    public enum HttpMethod {
        post,
        get,
        put,
        delete;
    }

    public interface IProtocolCallback {
        void onSuccess();
        void onError(String error);
    }

    public PushHttpObject(Context context, IProtocolCallback callback) {
        mContext = context;
        mPushMsgInfo = PushMsgInfo.getInstance();
        mReceiverIdInfo = ReceiverIdInfo.getInstance(mContext);
        mCallback = callback;
        mVolleyHttp = VolleyHttp.getInstance().get(mContext);
    }

    protected abstract String compose();
    protected abstract String getUrl();
    protected abstract boolean parse(String response);

    private void execute(String url, HttpMethod method, Map<String, String> headerMap, String bodyStr) {
        // A transport success counts only if parse also returns true; otherwise, and on transport
        // failure, onError receives the raw response text, which may be null or an error body.
        Listener listener = new Listener() {
            @Override
            public void onResponse(boolean success, String response) {
                Logging.d(TAG, "[onResponse]success = " + success + ", response = " + response);
                if(success == true) {
                    if(parse(response) == true) {
                        mCallback.onSuccess();
                    } else {
                        mCallback.onError(response);
                    }
                } else {
                    mCallback.onError(response);
                }
            }
        };

        switch (method) {
            case post:
                mVolleyHttp.post(url, headerMap, bodyStr, listener);
                break;
            case get:
                mVolleyHttp.get(url, headerMap, listener);
                break;
            case put:
                mVolleyHttp.put(url, headerMap, bodyStr, listener);
                break;
            case delete:
                mVolleyHttp.delete(url, headerMap, listener);
                break;
            default:
                break;
        }
    }

    /**
     * getUrl runs before compose, and compose before getMethod, because the method choice depends
     * on the composed body.
     */
    public void execute() {
        String url = getUrl();
        Logging.d(TAG, "[send][execute]url = " + url);

        Map<String, String> headerMap = getHeader();
        String bodyStr = compose();
        HttpMethod method = getMethod(bodyStr);

        execute(url, method, headerMap, bodyStr);
    }

    protected Map<String, String> getHeader() {
        Map<String, String> headerMap = new HashMap<String, String>();
        headerMap.put("Accept", "application/json");
        headerMap.put("x-lge-appKey", PushServerInfo.getInstance().getAppKey());
        return headerMap;
    }

    /**
     * With this default only GET and POST are ever produced; PUT and DELETE are reached only when
     * a subclass overrides this method.
     */
    protected HttpMethod getMethod(String bodyStr) {
        return (bodyStr == null) ? HttpMethod.get : HttpMethod.post;
    }
}
