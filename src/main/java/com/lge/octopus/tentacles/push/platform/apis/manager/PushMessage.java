/*
 * Sends a push notification to one receiver ID and records what the server reports about it. The
 * constructor stores the receiver and text in PushMsgInfo. compose builds a JSON POST body
 * addressed to that single receiver. parse saves the returned notification ID and that receiver's
 * delivery status back into PushMsgInfo, where PushMessageStatus later reads the ID.
 */
package com.lge.octopus.tentacles.push.platform.apis.manager;

import android.content.Context;

import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage extends PushHttpObject {
    private static final String TAG = "[Push]PushMessage";
    /**
     * Evaluates to 2,592,000, which is sent as expirationPeriod.
     */
    private static final int MAX_SEND_NOTIFICATION_EXPIRATION_PERIOD = 30 * 24 * 60 * 60; // [60 * 60 * 24 * 30] 30 day

    private String mReceiverID = null;
    private String mMessage = null;


    public PushMessage(Context context, IProtocolCallback callback, String receiverID, String msg) {
        super(context, callback);

        mReceiverID = receiverID;
        mMessage = msg;

        mPushMsgInfo.setMessage(mReceiverID, mMessage);
    }

    @Override
    protected String compose() {
        JSONObject jsonBody = new JSONObject();
        String jsonStr = null;

        try {
            // receiverIds must be a JSON array even though only one ID is placed in it.
            JSONArray array = new JSONArray();
            array.put(mReceiverID);
            jsonBody.put("receiverIds", array);
            jsonBody.put("message", mMessage);
            jsonBody.put("expirationPeriod", MAX_SEND_NOTIFICATION_EXPIRATION_PERIOD);
            jsonBody.put("collapseKey", "");
        } catch (JSONException e) {
            return jsonStr;
        }

        Logging.d(TAG, "[compose]" + jsonBody.toString());
        jsonStr = jsonBody.toString();

        return jsonStr;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getPushServer(mContext))
                .append("/push/v1.0/notification");

        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Logging.d(TAG, "[parse]" + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            // Stored before the status array is read, so a reply lacking notificationStatus still
            // leaves this ID saved while parse returns false.
            mPushMsgInfo.setNotificationID(mReceiverID, jsonObject.getString("id"));

            JSONArray notificationStatus = jsonObject.getJSONArray("notificationStatus");
            // Only the first entry matching this receiver is used; if none matches, the stored
            // status is left unchanged and parse still returns true.
            for(int i = 0; i < notificationStatus.length(); i++) {
                String id = notificationStatus.getJSONObject(i).getString("receiverId");
                if(mReceiverID.equals(id) == true) {
                    mPushMsgInfo.setReceiverStatus(mReceiverID, notificationStatus.getJSONObject(i).getString("status"));
                    break;
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }

}
