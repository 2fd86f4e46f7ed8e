/*
 * Pairs a command name with its OscData payload and turns the pair into the JSON body that
 * OptionManager sends; get and getType read through to the payload.
 */
package com.lge.osc;

import com.lge.osc.options.OscData;

import org.json.JSONException;
import org.json.JSONObject;

public class OscCommand {

    private String mCmdName;
    private OscData mData;

    public static OscCommand buildCommandData(String cmdName, OscData data) {
        return new OscCommand(cmdName, data);
    }

    private OscCommand(String cmdName, OscData data) {
        mCmdName = cmdName;
        mData = data;
    }

    public String getName() {
        return mCmdName;
    }

    public void setData(OscData data) {
        mData = data;
    }

    public OscData getData() {
        return mData;
    }

    public Object get(String key) {
        return mData == null ? null : mData.get(key);
    }

    public int getType(String key) {
        // Returns -1 when no payload is attached.
        return mData == null ? -1 : mData.getType(key);
    }

    /**
     * Puts the name into a new object, then passes that object to the payload's generateJSON.
     * Unlike get and getType, this needs a non-null payload, and a null result from the payload
     * becomes an empty object.
     */
    public JSONObject generateJSON() {
        JSONObject ret = new JSONObject();
        if (mCmdName != null) {
            try {
                ret.put("name", mCmdName);
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            }
        }

        JSONObject data = mData.generateJSON(ret);

        if (data == null)
            data = new JSONObject();

        return data;
    }
}
