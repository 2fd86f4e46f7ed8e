/*
 * Checks the status of the receiver ID that ReceiverId stored in ReceiverIdInfo. It sends a GET,
 * since compose returns null, to a URL built from that ID, then saves the reply's status field
 * back into ReceiverIdInfo.
 */
package com.lge.octopus.tentacles.push.platform.apis.manager;

import android.content.Context;

import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class ReceiverIdValidation extends PushHttpObject {
    private static final String TAG = "[Push]ReceiverIdValid";

    public ReceiverIdValidation(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        return null;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getPushServer(mContext))
                .append("/push/v1.0/receiver/")
                .append(mReceiverIdInfo.getReceiverID())
                .append("/status");

        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Logging.d(TAG, "[parse]" + response);

        try {
            JSONObject jsonObject = new JSONObject(response);
            mReceiverIdInfo.setStatus(jsonObject.getString("status"));
        } catch (JSONException e) {
            return false;
        }
        return true;
    }
}
