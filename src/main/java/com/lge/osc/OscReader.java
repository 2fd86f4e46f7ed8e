/*
 * Turns a JSON request or response text into an OscCommand. read takes the top-level value and
 * pulls out and removes its "name" member. It converts the rest into OscData through two recursive
 * parseData overloads: nested objects become OscData, arrays become ArrayList, and other values
 * are stored as they are. The name and data then go to OscCommand.buildCommandData, and a null
 * result from it is reported as a JSONException.
 */
package com.lge.osc;

import com.lge.osc.options.OscData;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class OscReader {
    public static OscCommand read(String data) throws JSONException {
        Object json = null;
        String commandName = null;

        // The parsed value is treated as a JSONObject; the casts below throw ClassCastException
        // for any other top-level JSON type.
        json = new JSONTokener(data).nextValue();
        try {
            // getString throws when "name" is absent, so commandName stays null and nothing is
            // removed. Removing it keeps the name out of the data map.
            commandName = ((JSONObject) json).getString("name");
            ((JSONObject) json).remove("name");
        } catch (JSONException e) {
            // no command name; reported below
        }
        OscData oscData = parseData((JSONObject) json);
        OscCommand oscCommand = OscCommand.buildCommandData(commandName, oscData);

        // Converting a null builder result into JSONException gives callers a single exception
        // type to handle for malformed input.
        if (oscCommand == null) {
            throw new JSONException("There is no command name");
        }

        return oscCommand;
    }

    /**
     * Walks every key and recurses into nested objects and arrays. Any exception during the walk,
     * including one raised while converting a nested array, discards the whole map and returns
     * null rather than a partial result.
     */
    private static OscData parseData(JSONObject jsonObject) {
        Iterator<?> keys = jsonObject.keys();
        OscData data = new OscData();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            try {
                Object value = jsonObject.get(key);
                if (value instanceof JSONObject) {
                    data.put(key, parseData((JSONObject) value));
                } else if (value instanceof JSONArray) {
                    data.put(key, parseData((JSONArray) value));
                } else {
                    data.put(key, value);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                data = null;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                data = null;
                break;
            }
        }
        return data;
    }

    /**
     * The element handling is chosen from the first element only. A null or empty array gives
     * null, not an empty list. For [{"a":1},{"b":2}] the result is a list of two OscData. For
     * [{"a":1},"x"] the cast of "x" throws ClassCastException, which the object-level caller
     * catches, so that caller returns null.
     */
    private static ArrayList<?> parseData(JSONArray jsonArray) throws JSONException, Exception {
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        ArrayList<Object> array = null;
        Object value = jsonArray.get(0);

        array = new ArrayList<Object>();
        if (value instanceof JSONObject) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    array.add(parseData((JSONObject) jsonArray.get(i)));
                }
            }
        } else if (value instanceof JSONArray) {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    array.add(parseData((JSONArray) jsonArray.get(i)));
                }
            }
        } else {
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.get(i) != null) {
                    array.add(jsonArray.get(i));
                }
            }
        }
        return array;
    }

}
