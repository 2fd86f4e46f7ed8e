/*
 * Checks the stored device auth against the server and refreshes its expiry. Because compose
 * returns null, the base class sends a GET to the same authkey URL that DeviceAuth posts to,
 * carrying the auth in a header. parse then stores only the new expiry timestamp.
 */
package com.lge.octopus.tentacles.device.platform.apis;

import android.content.Context;
import android.util.Log;

import com.lge.octopus.utils.ServerInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuthValidation extends DeviceHttpObject{
    private static final String TAG = "[Device]DeviceAuthValid";

    public DeviceAuthValidation(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        // A null body selects GET in DeviceHttpObject.getMethod.
        return null;
    }

    @Override
    protected Map<String, String> getHeader() {
        Map<String, String> headers = super.getHeader();
        // Whatever getDeviceAuth returns is put as is, unlike DeviceAuth, which skips an empty
        // key.
        headers.put("x-deviceAuth", mDeviceInfo.getDeviceAuth());
        // header values hold credentials, so only the names are logged
        Log.d(TAG, "[getHeader]" + headers.keySet().toString());
        return headers;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getDeviceServer(mContext))
                .append("/device/1.0/devices/").append(mDeviceInfo.getDeviceID())
                .append("/authkey");
        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Log.d(TAG, "[parse]" + response);
        boolean result = true;
        try {
            JSONObject object = new JSONObject(response);
            
            // As in DeviceAuth, "device" is a JSON string parsed again. A missing ExpireTime or
            // ExpireCount fails the parse even though only the timestamp is stored.
            String device = object.getString("device");
            JSONObject value = new JSONObject(device);
            String expireTime = value.getString("ExpireTime");
            String expireTimeStamp = value.getString("ExpireTimeStamp");
            String expireCount = value.getString("ExpireCount");          
            mDeviceInfo.setDeviceAuthExpiredTime(expireTimeStamp);         
            Log.d(TAG, "[parse]expireTime("+ expireTime +  "), expireTimeStamp(" + expireTimeStamp
                    + "), expireCount(" + expireCount + ")");
            
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
