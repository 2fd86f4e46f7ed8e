/*
 * Creates a session on the RAC server. compose builds a JSON body with the device id and device
 * auth, plus loginSession when a user session exists. Because the body is non-null, the request
 * goes out as POST to /rac/v2.0/session. On success the parser stores the returned psIp, psPort,
 * session id and secret key in the session info, both as current values and through the backup
 * setters. Later requests in this package build their URLs from that source session id.
 */
package com.lge.octopus.tentacles.lte.platform.apis.cgs;

import android.content.Context;
import android.text.TextUtils;

import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject;
import com.lge.octopus.tentacles.lte.platform.apis.RacHttpObject.IProtocolCallback;
import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class Session extends RacHttpObject {

    private final static String TAG = "[Rac]Session";

    public Session(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected boolean parse(String response) {

        Logging.d(TAG, "[parse]");

        try {

            // All four fields are read before anything is stored. A missing field therefore leaves
            // the session info untouched, and parsing falls through to return false.
            JSONObject object = new JSONObject(response);
            String psIp = object.getString("psIp");
            int psPort = object.getInt("psPort");
            String sessionId = object.getString("sessionId");
            String secretKey = object.getString("secretKey");

            mSessionInfo.setPsIp(psIp);
            mSessionInfo.setPsPort(psPort);
            mSessionInfo.getSourceInfo().setSessionId(sessionId);
            mSessionInfo.getSourceInfo().setSecretKey(secretKey);

            mSessionInfo.backupPsIp(psIp);
            mSessionInfo.backupPsPort(psPort);
            mSessionInfo.backupSessionKey(sessionId);
            mSessionInfo.backupSecretKey(secretKey);

            return true;

        } catch (JSONException e) {

        }

        return false;
    }

    @Override
    protected String compose() {

        JSONObject object = new JSONObject();

        try {

            object.put("deviceId", mSessionInfo.getDeviceId());
            object.put("deviceAuth", mSessionInfo.getDeviceAuth());
            String session = mSessionInfo.getUserSession();

            // A null or empty user session leaves the key out entirely rather than sending an
            // empty value.
            if (!TextUtils.isEmpty(session)) {
                object.put("loginSession", session);
            }

        } catch (JSONException e) {
            // A null body here would make the default getMethod send a GET instead of a POST.
            return null;
        }

        // Only the key names are logged, not their values.
        Logging.d(TAG, "[compose]" + object.names());

        return object.toString();
    }

    @Override
    protected String getUrl() {

        StringBuffer url = new StringBuffer();
        url.append("https://").append(ServerInfo.getInstance().getRacServer(mContext))
                .append("/rac/v2.0").append("/session");

        return url.toString();
    }
}
