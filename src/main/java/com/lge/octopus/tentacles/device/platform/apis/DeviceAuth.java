/*
 * Requests a device auth token from the device server and stores it. Because compose returns a
 * non-null JSON body, execute in the base class sends it as a POST, adding the device key header.
 * parse then saves the returned auth and its expiry timestamp in DeviceInfo.
 */
package com.lge.octopus.tentacles.device.platform.apis;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.lge.octopus.utils.ServerInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceAuth extends DeviceHttpObject{
    private static final String TAG = "[Device]DeviceAuth";
    
    private static final int MAX_AUTH_COUNT = 100;
    private static final int MAX_AUTH_TIME = 7;

    public DeviceAuth(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        JSONObject obj = new JSONObject();
        String body = null;
        try {
            obj.put("Count", MAX_AUTH_COUNT);
            obj.put("Time", MAX_AUTH_TIME);
        } catch (JSONException e) {
            // A JSON failure returns null, which makes the base class send a GET instead of a
            // POST.
            return body;
        }

        Log.d(TAG, "[compose]" + obj.toString());        
        return obj.toString();
    }

    @Override
    protected Map<String, String> getHeader() {
        Map<String, String> headers = super.getHeader();
        String key = mDeviceInfo.getDeviceKey();
        // The key header is left out when no device key is stored, so the request then carries
        // only the base headers.
        if(!TextUtils.isEmpty(key)){
            headers.put("X-DeviceKey", key);
        }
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
        // the response carries the device auth, so only its size is logged
        Log.d(TAG, "[parse]length = " + (response == null ? 0 : response.length()));
        boolean result = true;
        try {
            // The "device" member is a string that itself holds JSON, so it is parsed a second
            // time.
            JSONObject object = new JSONObject(response);
            
            String device = object.getString("device");
            JSONObject value = new JSONObject(device);
            String auth = value.getString("DeviceAuth");
            // The auth is stored before the expiry fields are read. A response missing a later
            // field therefore still replaces the stored auth, even though parse returns false.
            mDeviceInfo.setDeviceAuth(auth);
            
            String expireTime = value.getString("ExpireTime");
            String expireTimeStamp = value.getString("ExpireTimeStamp");
            String expireCount = value.getString("ExpireCount");
            // Only ExpireTimeStamp is kept; ExpireTime and ExpireCount are read just for logging,
            // but if either is absent the parse still fails.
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
