/*
 * Turns a JSON command string into a CommandRequest. parse requires a top-level object, takes its
 * name field as the command name and converts every other field into a ParamBundle. Nested objects
 * become bundles and arrays become lists, through recursion. An exception while reading any field
 * makes parseObject return null, which parse reports as a JSONException.
 */
package com.lge.camera2;

import com.lge.camera.params.ParamBundle;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A JSON parser for {@link com.lge.camera2.CommandRequest}
 *
 */
@SuppressWarnings("javadoc")
public class CommandParser {
    @SuppressWarnings("unchecked")
    private static ParamBundle parseObject(JSONObject jsonObject) {
        Iterator<String> iterKeys = jsonObject.keys();
        ParamBundle pb = new ParamBundle();
        String key;

        while (iterKeys.hasNext()) {
            key = iterKeys.next();

            try {
                Object obj = jsonObject.get(key);

                // put merges a bundle or list into the one already stored under key.
                if (obj instanceof JSONObject) {
                    pb.put(key, parseObject((JSONObject) obj));
                }
                else if (obj instanceof JSONArray) {
                    pb.put(key, parseArray((JSONArray) obj));
                }
                else {
                    pb.put(key, obj);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Stops at the first failing key and discards the partly filled bundle.
                pb = null;
                break;
            } catch (Exception e) {
                e.printStackTrace();
                pb = null;
                break;
            }
        }

        return pb;
    }

    public static CommandRequest parse(String json) throws JSONException {
        JSONTokener tokener = new JSONTokener(json);
        // The top-level JSON value must be an object; any other value is rejected with
        // JSONException.
        Object value = tokener.nextValue();
        if (!(value instanceof JSONObject)) {
            throw new JSONException("The command must be a JSON object");
        }
        JSONObject param = (JSONObject) value;
        String name;

        // Example: from {"name":"camera.startCapture","state":"done"}, the name is
        // "camera.startCapture" and the options bundle holds only state.
        try {
            name = param.getString("name");
            // Removing the name keeps it out of the options bundle.
            param.remove("name");
        } catch (JSONException e) {
            // A missing name becomes null and is handed to CommandRequest.create. If create
            // returns null, parse throws below.
            name = null;
        }

        // A null here means some field failed to convert, and it is turned into a checked
        // JSONException.
        ParamBundle options = parseObject(param);
        if (options == null) {
            throw new JSONException("The command options could not be parsed");
        }

        CommandRequest request = CommandRequest.create(name, options);
        if (request == null) {
            throw new JSONException("There is no command name");
        }
        return request;
    }

    /**
     * An empty or null array yields null rather than an empty list.
     */
    private static ArrayList<?> parseArray(JSONArray jsonArr) throws JSONException {
        ArrayList<Object> paramArrList = null;

        if (jsonArr != null && jsonArr.length() != 0) {
            Object objParam = jsonArr.get(0);
            paramArrList = new ArrayList<Object>();

            // The first element's type picks the branch for every element. For example,
            // [[1,2],[3]] becomes a list of two lists.
            if (objParam instanceof JSONObject) {
                for (int ii = 0; ii < jsonArr.length(); ii++) {
                    if (jsonArr.get(ii) != null) {
                        paramArrList.add(parseObject((JSONObject) jsonArr.get(ii)));
                    }
                }
            }
            else if (objParam instanceof JSONArray) {
                for (int ii = 0; ii < jsonArr.length(); ii++) {
                    if (jsonArr.get(ii) != null) {
                        paramArrList.add(parseArray((JSONArray) jsonArr.get(ii)));
                    }
                }
            }
            else {
                for (int ii = 0; ii < jsonArr.length(); ii++) {
                    if (jsonArr.get(ii) != null) {
                        paramArrList.add(jsonArr.get(ii));
                    }
                }
            }
        }

        return paramArrList;
    }
}
