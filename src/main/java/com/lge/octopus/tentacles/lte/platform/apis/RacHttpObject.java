/*
 * Sends one REST request to the RAC server and reports how it went. A subclass supplies the URL,
 * an optional JSON body and a parser. execute() gathers these, picks the HTTP method from the
 * body, adds the common headers and sends the request through the shared HttpClient. The response
 * goes to parse(), and its result decides whether the caller's callback gets onSuccess or onError.
 */
package com.lge.octopus.tentacles.lte.platform.apis;

import android.content.Context;

import com.lge.octopus.tentacles.http.HttpClient;
import com.lge.octopus.tentacles.http.Listener;
import com.lge.octopus.tentacles.http.VolleyHttp;
import com.lge.octopus.tentacles.lte.platform.data.RacServerInfo;
import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import java.util.HashMap;
import java.util.Map;

public abstract class RacHttpObject {
    private final static String TAG = "[Rac]Http";

    public enum HttpMethod {
        post, get, put, delete
    }

    public interface IProtocolCallback {
        public void onSuccess();

        public void onError(String message);
    }

    protected Context mContext;
    protected HttpClient mVolleyHttp;
    /**
     * Session state from SessionInfo.getInstance. Subclasses read it to build URLs and bodies, and
     * their parse methods write the server's answers back into it.
     */
    protected SessionInfo mSessionInfo;
    /**
     * Notified once per response: onSuccess when the transport succeeded and parse returned true,
     * and onError with the raw response text otherwise.
     */
    protected IProtocolCallback mCallback;

    public RacHttpObject(Context context, IProtocolCallback callback) {
        mContext = context;
        mSessionInfo = SessionInfo.getInstance(mContext);
        mCallback = callback;
        mVolleyHttp = VolleyHttp.getInstance().get(context);
    }

    /**
     * Return true when the response was understood. Returning false turns a transport success into
     * onError.
     */
    protected abstract boolean parse(String response);

    /**
     * Return the request body, or null for no body. Null also makes the default getMethod choose
     * GET.
     */
    protected abstract String compose();

    protected abstract String getUrl();

    // Requests without a body are sent as GET, all others as POST
    protected HttpMethod getMethod(String composed) {
        return composed == null ? HttpMethod.get : HttpMethod.post;
    }

    protected Map<String, String> getHeader() {

        Map<String, String> header = new HashMap<String, String>();
        header.put("Accept", "application/json");
        // Every request carries the app key and the country code taken from the server info
        // singletons. Subclasses can override getHeader to change this.
        header.put("x-lge-appKey", RacServerInfo.getInstance().getAppKey());
        header.put("x-countryCode", ServerInfo.getInstance().getCountry(mContext));

        return header;
    }

    /**
     * Calls getUrl, getHeader and compose in that order on the calling thread, then hands the
     * request off. The outcome arrives later through mCallback, not as a return value.
     */
    public void execute() {

        String url = getUrl();
        Logging.d(TAG, "[send][execute]url = " + url);

        Map<String, String> header = getHeader();
        String body = compose();
        HttpMethod method = getMethod(body);

        execute(url, method, header, body);
    }
    
    private void execute(String url, HttpMethod method, Map<String, String> header, String body) {

        Listener listener = new Listener() {

            @Override
            public void onResponse(boolean result, String response) {
                Logging.d(TAG, "[receive][onResult]" + "success = " + result + ", url : " + url);

                // A failed transport skips parse entirely and passes whatever response text the
                // client delivered to onError.
                if (result == true) {

                    if (parse(response) == true) {
                        mCallback.onSuccess();
                    } else {
                        mCallback.onError(response);
                    }

                } else {

                    mCallback.onError(response);
                }
            }
        };

        // put and delete are reached only when a subclass overrides getMethod, since the default
        // returns only get or post. The get and delete calls send no body.
        switch (method) {
            case post:
                mVolleyHttp.post(url, header, body, listener);
                break;
            case get:
                mVolleyHttp.get(url, header, listener);
                break;
            case put:
                mVolleyHttp.put(url, header, body, listener);
                break;

            case delete:
                mVolleyHttp.delete(url, header, listener);
                break;

            default:
                break;
        }
    }
}
