/*
 * Registers the device with the device server to obtain a device ID and key. compose builds a JSON
 * body with the device type, model, a policy-supplied filter, the client version and a time value.
 * Because the body is non-null, the base class sends it as a POST. parse then stores the returned
 * ID, key and ID expiry timestamp in DeviceInfo.
 */
package com.lge.octopus.tentacles.device.platform.apis;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import com.lge.octopus.policy.DevicePolicy;
import com.lge.octopus.policy.Policies;
import com.lge.octopus.utils.ServerInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class DeviceKey extends DeviceHttpObject {
    private static final String TAG = "[Device]DeviceKey";

    private static final int MAX_KEY_TIME = 10;

    public DeviceKey(Context context, IProtocolCallback callback) {
        super(context, callback);
    }

    @Override
    protected String compose() {
        JSONObject obj = new JSONObject();
        String body = null;
        JSONObject deviceInfo = new JSONObject();
        try {
            obj.put("DeviceType", mDeviceInfo.getDeviceType());
            // Build.MODEL is the device model name reported by Android.
            deviceInfo.put("name", Build.MODEL);
            deviceInfo.put("filter", getFilter());
            deviceInfo.put("version", getVersion());
            obj.put("DeviceInformation", deviceInfo);
            obj.put("time", MAX_KEY_TIME);
        } catch (JSONException e) {
            // On a JSON failure the body is null, so the base class sends a GET to this URL
            // instead of a POST.
            return body;
        }

        Log.d(TAG, "[compose]" + obj.toString());        
        return obj.toString();
    }

    /**
     * Falls back to the literal "filter" when the DevicePolicy lookup or its call throws, so a
     * policy failure does not stop the request.
     */
    public String getFilter() {
        try {
            DevicePolicy policy = Policies.getAnyPolicy(
                    mContext, DevicePolicy.class);
            return policy.getFilterDeviceName(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "filter";
    }

    @Override
    protected String getUrl() {
        StringBuffer url = new StringBuffer();
        url.append("https://")
                .append(ServerInfo.getInstance().getDeviceServer(mContext))
                .append("/device/1.0/device");
        return url.toString();
    }

    /**
     * Same fallback pattern as getFilter, using the literal "version".
     */
    public String getVersion() {
        try {
            DevicePolicy policy = Policies.getAnyPolicy(
                    mContext, DevicePolicy.class);
            return policy.getClientVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "version";
    }

    @Override
    protected boolean parse(String response) {
        // the response carries the device key, so only its size is logged
        Log.d(TAG, "[parse]length = " + (response == null ? 0 : response.length()));
        boolean result = true;
        try {
            JSONObject object = new JSONObject(response);
            String device = object.getString("device");

            JSONObject value = new JSONObject(device);
            String deviceID = value.getString("DeviceID");
            // The ID and key are stored before ExpireDate and ExpireTimeStamp are read. A response
            // missing either field therefore still replaces them, even though parse returns false.
            mDeviceInfo.setDeviceID(deviceID);
            String key = value.getString("DeviceKey");
            mDeviceInfo.setDeviceKey(key);
            String expireDate = value.getString("ExpireDate");
            String expireTimeStamp = value.getString("ExpireTimeStamp");
            mDeviceInfo.setDeviceIdExpiredTime(expireTimeStamp);

            Log.d(TAG, "[parse]expireDate(" + expireDate + "), expireTimeStamp("
                    + expireTimeStamp + ")");
        } catch (JSONException e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

}
