/*
 * Holds one parsed command, a name plus an optional parameter bundle, offers lookups that fall
 * back when there is no bundle, and serialises back to JSON through the bundle.
 */
package com.lge.camera2;

import com.lge.camera.params.ParamBundle;

import org.json.JSONException;
import org.json.JSONObject;

public class CommandRequest {
    private String name;
    private ParamBundle options;

    private CommandRequest(String name, ParamBundle bundle) {
        this.name = name;
        this.options = bundle;
    }

    public static CommandRequest create(String name, ParamBundle bundle) {
        return new CommandRequest(name, bundle);
    }

    public Object getValue(String typeName) {
        // With no bundle every value lookup returns null.
        if (this.options == null) {
            return null;
        }
        return this.options.get(typeName);
    }

    public String getName() {
        return this.name;
    }

    public void setOptions(ParamBundle bundle) {
        this.options = bundle;
    }

    public int indexOf(String typeName) {
        if (this.options == null) {
            // -1 means there is no bundle; otherwise the result is whatever the bundle's typeOf
            // returns.
            return -1;
        }
        return this.options.typeOf(typeName);
    }

    public ParamBundle getOptions() {
        return this.options;
    }

    public JSONObject toJson() {
        JSONObject command = new JSONObject();
        if (this.name != null) {
            try {
                command.put("name", this.name);
            } catch (JSONException e) {
                e.printStackTrace();
                // A failed put of the name yields null, not a partial object.
                return null;
            }
        }
        // With no bundle, only the name is returned.
        if (this.options == null) {
            return command;
        }
        JSONObject params = this.options.toJson(command);
        // The bundle writes its parameters into the command object; if it returns null, an empty
        // object comes back and the name is lost too.
        return params == null ? new JSONObject() : params;
    }
}
