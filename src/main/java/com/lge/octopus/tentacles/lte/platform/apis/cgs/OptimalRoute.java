/*
 * Asks the server for a recommended connection route between the local and remote sessions. The
 * GET URL needs both the source and destination session ids, so earlier calls must have stored
 * them; BuddySessions is one such call, and it fills in the destination id. The parser stores the
 * recommend type in the session info. For each side it stores the NAT type and the public and
 * private address and port in the source and destination peer info.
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

public class OptimalRoute extends RacHttpObject {

    private final static String TAG = "[Rac]OptimalRoute";

    public OptimalRoute(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    /*
     * { "recommendType":"XXX", "sourceNatType":"XXX" "sourcePublicIp":"XXX", "sourcePublicPort":"XXX", "sourcePrivateIp":"XXX", "sourcePrivatePort":"XXX",
     * "destNatType":"XXX" "destPublicIp":"XXX", "destPublicPort":"XXX", "destPrivateIp":"XXX", "destPrivatePort":"XXX". }
     */
    @Override
    protected boolean parse(String response) {

        Logging.d(TAG, "[parse]" + response);
        try {

            JSONObject object = new JSONObject(response);
            // Fields are written as they are read. A JSONException partway through therefore
            // leaves the earlier fields already updated while parse returns false.
            mSessionInfo.setRecommendType(object.getString("recommendType"));

            PeerInfo sourceInfo = mSessionInfo.getSourceInfo();
            sourceInfo.setNatType(object.getString("sourceNatType"));
            sourceInfo.setPublicIp(object.getString("sourcePublicIp"));
            // Ports are read with getInt, which in org.json also accepts a numeric string value.
            sourceInfo.setPublicPort(object.getInt("sourcePublicPort"));
            sourceInfo.setPrivateIp(object.getString("sourcePrivateIp"));
            sourceInfo.setPrivatePort(object.getInt("sourcePrivatePort"));

            PeerInfo destInfo = mSessionInfo.getDestInfo();
            destInfo.setNatType(object.getString("destNatType"));
            destInfo.setPublicIp(object.getString("destPublicIp"));
            destInfo.setPublicPort(object.getInt("destPublicPort"));
            destInfo.setPrivateIp(object.getString("destPrivateIp"));
            destInfo.setPrivatePort(object.getInt("destPrivatePort"));
        } catch (JSONException exception) {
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
                .append(mSessionInfo.getSourceInfo().getSessionId())
                .append("/optimalRoute?")
                .append("destSessionId=")
                .append(mSessionInfo.getDestInfo().getSessionId());

        return url.toString();
    }
}
