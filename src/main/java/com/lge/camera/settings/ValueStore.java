/*
 * Holds string values by key: take reads a value once and removes it, and putIfAbsent keeps the
 * first value stored for a key.
 */
package com.lge.camera.settings;

import java.util.HashMap;

public class ValueStore {
    public HashMap<String, String> values = new HashMap();

    public ValueStore() {
        clear();
    }

    // Returns the stored value and removes it, or "" when there is none
    public String take(String key) {
        if (this.values != null) {
            String value = this.values.get(key);
            if (value != null) {
                this.values.remove(key);
                return value;
            }
        }
        return "";
    }

    public void clear() {
        if (this.values != null) {
            this.values.clear();
        }
    }

    /**
     * A null value stored here still counts as absent on the next call, because get returns null.
     */
    public void putIfAbsent(String key, String data) {
        if (this.values != null && this.values.get(key) == null) {
            this.values.put(key, data);
        }
    }
}
