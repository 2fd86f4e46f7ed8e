/*
 * Queries the delivery status of a notification that PushMessage sent earlier. compose returns
 * null, so the request goes out as GET. The URL embeds the notification ID that PushMessage.parse
 * stored in PushMsgInfo for the same receiver, and parse copies this receiver's status from the
 * reply into PushMsgInfo.
 */
package com.lge.octopus.tentacles.push.platform.apis.manager;

import android.content.Context;
import android.util.Log;

import com.lge.octopus.utils.ServerInfo;

import org.json.JSONArray;
import org.json.JSONException;

public class PushMessageStatus extends PushHttpObject {
    private static final String TAG = "[Push]PushMessageStatus";

    private String mReceiverID = null;

    public PushMessageStatus(Context context, IProtocolCallback callback, String receiverID) {
        super(context, callback);

        mReceiverID = receiverID;
    }

    @Override
    protected String compose() {
        // A null body makes the inherited getMethod choose GET.
        return null;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getPushServer(mContext))
                .append("/push/v1.0/notification/")
                .append(mPushMsgInfo.getNotificationID(mReceiverID))
                .append("/status");

        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Log.d(TAG, "[parse]" + response);

        try {
            // Unlike the send reply, this response must be a bare JSON array of receiverId/status
            // objects; a JSON object here throws, and parse returns false.
            JSONArray jsonArray = new JSONArray(response);
            for(int i = 0; i < jsonArray.length(); i++) {
                String id = jsonArray.getJSONObject(i).getString("receiverId");
                if(mReceiverID.equals(id) == true) {
                    mPushMsgInfo.setReceiverStatus(mReceiverID, jsonArray.getJSONObject(i).getString("status"));
                    break;
                }
            }
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
