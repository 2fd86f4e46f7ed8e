/*
 * Fetches the buddy sessions listed under the local session and picks out the remote peer. It
 * sends a GET with no body to the source session's buddySessions path, so the source session id
 * must already be set. The parser scans the returned JSON array for the entry whose nickName
 * equals the remote device id. It copies that entry's session id, status and NAT type into the
 * destination peer info.
 */
package com.lge.octopus.tentacles.lte.platform.apis.cgs;

import android.content.Context;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.tentacles.lte.platform.data.PeerInfo;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BuddySessions extends RacHttpObject {

    private final static String TAG = "[Rac]BuddySessions";

    public BuddySessions(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean parse(String response) {

        Logging.d(TAG, "[parse]" + response);

        try {

            JSONArray array = new JSONArray(response);
            int length = array.length();

            // The first matching entry wins. If nothing matches, including an empty array, parse
            // returns false and the caller gets onError. A missing nickName on any entry scanned
            // before the match ends parsing with a JSONException.
            for (int i = 0; i < length; i ++) {

                JSONObject object = array.getJSONObject(i);
                String destSession = object.getString("nickName");

                Logging.d(TAG, "[parse]nickName(" + destSession + ")");
                PeerInfo info = mSessionInfo.getDestInfo();

                // The buddy whose nick name is the remote device id is the destination peer
                if (mSessionInfo.getRemoteDeviceId().equals(destSession)) {
                    info.setSessionId(object.getString("sessionId"));
                    info.setSessionStatus(object.getString("sessionSts"));
                    info.setNatType(object.getString("natType"));

                    return true;
                }
            }
        } catch (JSONException exception) {
            return false;
        }

        return false;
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
                .append(mSessionInfo.getSourceInfo().getSessionId()).append("/buddySessions");

        return url.toString();
    }
}
