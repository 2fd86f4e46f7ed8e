/*
 * Refreshes the local session's status and NAT type from the server. A GET with no body goes to
 * the path named by the source session id. The parser copies sessionSts and natType into the
 * source peer info only when the returned sessionId matches the stored one.
 */
package com.lge.octopus.tentacles.lte.platform.apis.cgs;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.tentacles.lte.platform.data.PeerInfo;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailSession extends RacHttpObject {

    private final static String TAG = "[Rac]DetailSession";

    public DetailSession(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    /*
     * "sessionId":"XXX", "sessionSts":"XXX", "natType":"XXX"
     */
    @Override
    protected boolean parse(String response) {

        Logging.d(TAG, "[parse]" + response);

        try {

            JSONObject object = new JSONObject(response);
            String sessionId = object.getString("sessionId");
            PeerInfo info = mSessionInfo.getSourceInfo();

            // A mismatched id is only logged. The stored info is left unchanged and parse still
            // returns true, so the callback sees onSuccess.
            if (info.getSessionId().equals(sessionId)) {
                info.setSessionStatus(object.getString("sessionSts"));
                info.setNatType(object.getString("natType"));
            } else {
                Logging.e(TAG, "[parse]Wrong session info!");
            }
        } catch (JSONException exception) {
            // Only malformed JSON or a missing field makes this request report onError after a
            // successful transport.
            return false;
        }

        return true;
    }

    @Override
    protected String compose() {

        return null;
    }

    @Override
    protected String getUrl() {

        StringBuffer url = new StringBuffer();
        url.append("https://").append(ServerInfo.getInstance().getRacServer(mContext))
                .append("/rac/v2.0").append("/session/")
                .append(mSessionInfo.getSourceInfo().getSessionId());

        return url.toString();
    }
}
