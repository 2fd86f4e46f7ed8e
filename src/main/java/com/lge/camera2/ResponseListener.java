/*
 * Gets a response body, possibly null, or a failed request's JSON, possibly null.
 */
package com.lge.camera2;

import org.json.JSONObject;

public interface ResponseListener {
    void onError(JSONObject request);

    void onResponse(String response);
}
