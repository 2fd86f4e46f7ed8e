/*
 * Registers this device with the push server to obtain a receiver ID. compose posts the deviceId
 * and deviceAuth held by ReceiverIdInfo. parse writes the returned id and expirationTime back into
 * ReceiverIdInfo, where ReceiverIdValidation reads the ID for its status URL.
 */
package com.lge.octopus.tentacles.push.platform.apis.manager;

import android.content.Context;

import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverId extends PushHttpObject {
    private static final String TAG = "[Push]ReceiverId";

    public ReceiverId(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        JSONObject jsonBody = new JSONObject();
        String jsonStr = null;

        try {
            jsonBody.put("deviceId", mReceiverIdInfo.getDeviceId());
            jsonBody.put("deviceAuth", mReceiverIdInfo.getDeviceAuth());
        } catch (JSONException e) {
            return jsonStr;
        }

        jsonStr = jsonBody.toString();
        return jsonStr;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getPushServer(mContext))
                .append("/push/v1.0/receiver");

        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Logging.d(TAG, "[parse]" + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // The ID is set before expirationTime is read, so a reply without expirationTime keeps
            // the new ID yet makes parse return false and the callback report an error.
            mReceiverIdInfo.setReceiverID(jsonObject.getString("id"));
            mReceiverIdInfo.setExpiredTime(jsonObject.getString("expirationTime"));
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
