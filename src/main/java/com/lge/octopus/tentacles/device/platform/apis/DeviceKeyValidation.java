/*
 * Checks the stored device key against the server and refreshes the device ID's expiry. Because
 * the body is null, the base class sends a GET with the device ID in the query string and the key
 * in a header. parse then saves the returned expiry timestamp in DeviceInfo.
 */
package com.lge.octopus.tentacles.device.platform.apis;

import android.content.Context;
import android.util.Log;

import com.lge.octopus.utils.ServerInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceKeyValidation extends DeviceHttpObject{
    private static final String TAG = "[Device]DeviceKeyValid";

    public DeviceKeyValidation(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        return null;
    }

    @Override
    protected Map<String, String> getHeader() {
        Map<String, String> headers = super.getHeader();

        headers.put("x-deviceKey", mDeviceInfo.getDeviceKey());
        // header values hold credentials, so only the names are logged
        Log.v(TAG, "[getHeader]" + headers.keySet().toString());
        return headers;
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getDeviceServer(mContext))
                .append("/device/1.0/device?deviceId=").append(mDeviceInfo.getDeviceID());
        return url.toString();
    }

    @Override
    protected boolean parse(String response) {
        Log.d(TAG, "[parse]" + response);
        boolean result = true;
        try {
            JSONObject object = new JSONObject(response);         
            String device = object.getString("device");
            // The "device" member holds JSON as a string and is parsed again; ExpireTime is only
            // logged, but if it is absent the parse fails.
            JSONObject value = new JSONObject(device);
            String expireTime = value.getString("ExpireTime");
            String expireTimeStamp = value.getString("ExpireTimeStamp");          
            // Writes the same field that DeviceKey.parse sets, so a validation updates the ID
            // expiry without touching the ID or key.
            mDeviceInfo.setDeviceIdExpiredTime(expireTimeStamp);
            Log.v(TAG, "[parse]expireTime("+ expireTime +  "), expireTimeStamp(" + expireTimeStamp + ")");           
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }
}
