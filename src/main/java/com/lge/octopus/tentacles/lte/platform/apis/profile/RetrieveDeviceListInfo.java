/*
 * Fetches every device related to a user number from the profile server, using the user session
 * for the header. It hands the result to the IProfileCallback as one map. parse turns each
 * RelationList entry's RelationData string into a JSON object, tags it with its device id, and
 * keys the map by that id.
 */
package com.lge.octopus.tentacles.lte.platform.apis.profile;

import android.content.Context;

import com.lge.octopus.utils.Logging;
import com.lge.octopus.utils.ServerInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RetrieveDeviceListInfo extends ProfileObject {
    
    private static final String TAG = "[Rac]RetrieveDeviceList";
    
    /**
     * Kept as its own field because only IProfileCallback has onRetrieve. It is the same object
     * that is passed to super.
     */
    protected ProfileObject.IProfileCallback mProfileCallback;
    
    public RetrieveDeviceListInfo(Context context, ProfileObject.IProfileCallback callback,
            String userNo, String userSession) {
        super(context, callback);
        mProfileCallback = callback;
        mUserNo = userNo;
        mUserSession = userSession;
        mUserCountry = ServerInfo.getInstance().getCountry(mContext);
    }
    
    @Override
    protected String compose() {
        return null;
    }

    @Override
    protected String getUrl() {
        final StringBuffer buf = new StringBuffer();
        buf.append("https://")
           .append(ServerInfo.getInstance().getProfileServer(mContext))
           .append("/profile/1.0/deviceusers?userNo=")
           .append(mUserNo);
        return buf.toString();
    }
    
    @Override
    protected boolean parse(String response) {
        
        boolean ret = false;
        
        Logging.d(TAG, "[parse]" + response);
        
        @SuppressWarnings("rawtypes")
		Map list = new HashMap();
        try {
            JSONObject data = new JSONObject(response);
            JSONArray relationList = data.getJSONArray("RelationList");
            Logging.d(TAG, "[parse]relationList.length()" + relationList.length());
            // Example: an entry {DeviceID:"A", RelationData:"{\"n\":1}"} becomes the map entry A
            // -> {"n":1,"device_id":"A"}. A repeated DeviceID replaces the earlier entry, and an
            // empty list yields an empty map that is still delivered.
            for(int i=0; i<relationList.length(); i++) {
                String device = relationList.getJSONObject(i).getString("DeviceID");
                String relationData = relationList.getJSONObject(i).getString("RelationData");
                JSONObject infoData = new JSONObject(relationData);
                infoData.put("device_id", device);
                
                list.put(device, infoData);
            }
            mProfileCallback.onRetrieve(list);
            ret = true;
        } catch (JSONException e) {
            Logging.e(TAG, "[parse error]");
        }
        
        return ret;
    }

}
