/*
 * Holds an ordered key/value tree whose values are plain objects, nested ParamBundles or
 * ArrayLists. put merges into existing bundles and lists instead of replacing them. get searches
 * nested bundles when the key is not at this level, and toJson renders the whole tree as org.json
 * objects. The TYPE_ constants match the codes typeOf returns.
 */
package com.lge.camera.params;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ParamBundle {
    public static final int TYPE_BUNDLE = 2;
    public static final int TYPE_INVALID = -2;
    public static final int TYPE_LIST = 3;
    public static final int TYPE_MISSING = -1;
    public static final int TYPE_VALUE = 1;
    /**
     * Insertion order is kept, so entries() and toJson list keys in the order they were first
     * stored.
     */
    LinkedHashMap<String, Object> values = new LinkedHashMap();

    public ParamBundle() {
    }

    public ParamBundle(String key, Object value) {
        this.values.put(key, value);
    }

    private JSONArray toJsonArray(ArrayList<?> value) {
        JSONArray jArr = new JSONArray();
        // The first element decides the path; when it is a ParamBundle, every element is cast to
        // ParamBundle.
        if (!value.isEmpty() && value.get(0) instanceof ParamBundle) {
            Iterator it = value.iterator();
            while (it.hasNext()) {
                jArr.put(((ParamBundle) it.next()).toJson(null));
            }
        } else {
            Iterator it = value.iterator();
            while (it.hasNext()) {
                jArr.put(it.next());
            }
        }
        return jArr;
    }

    /**
     * When key is empty the given bundle object itself is stored; otherwise its entries are merged
     * into the existing bundle one by one.
     */
    public boolean mergeBundle(String key, ParamBundle bundle) {
        if (bundle == null) {
            return false;
        }
        // The existing value at key must be absent or a ParamBundle, or this cast fails.
        ParamBundle mine = (ParamBundle) this.values.get(key);
        if (mine == null) {
            this.values.put(key, bundle);
        } else {
            Iterator<Map.Entry<String, Object>> it = bundle.entries();
            while (it.hasNext()) {
                Map.Entry<String, Object> entry = it.next();
                // Nested bundles merge recursively, lists are appended, and plain values go
                // through put.
                if (entry.getValue() instanceof ParamBundle) {
                    mine.mergeBundle(entry.getKey(), (ParamBundle) entry.getValue());
                } else if (entry.getValue() instanceof ArrayList) {
                    mine.mergeList(entry.getKey(), (ArrayList) entry.getValue());
                } else {
                    mine.put(entry.getKey(), entry.getValue());
                }
            }
        }
        return true;
    }

    /**
     * Appends in place, so an existing [a, b] merged with [c] becomes [a, b, c] with duplicates
     * kept; a null or empty list changes nothing and returns false.
     */
    private <E> boolean mergeList(String key, ArrayList<E> list) {
        if (list == null || list.size() <= 0) {
            return false;
        }
        Object v = this.values.get(key);
        if (v == null || !(v instanceof ArrayList)) {
            this.values.put(key, list);
        } else {
            try {
                ArrayList<E> arr = (ArrayList) v;
                Iterator<E> it = list.iterator();
                while (it.hasNext()) {
                    arr.add(it.next());
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    /**
     * Uses get, so a key that exists only in a nested bundle still reports that value's type.
     */
    public int typeOf(String key) {
        Object value = get(key);
        if (value == null) {
            return -1;
        }
        if (value instanceof ParamBundle) {
            return 2;
        }
        if (value instanceof ArrayList) {
            return 3;
        }
        return 1;
    }

    public Iterator<Map.Entry<String, Object>> entries() {
        return this.values.entrySet().iterator();
    }

    /**
     * Fills the given object, or a new one when result is null; any JSONException abandons the
     * rest and returns null, even if result was partly filled.
     */
    public JSONObject toJson(JSONObject result) {
        if (result == null) {
            result = new JSONObject();
        }
        Iterator<Map.Entry<String, Object>> it = this.values.entrySet().iterator();
        while (it.hasNext()) {
            try {
                Map.Entry<String, Object> entry = it.next();
                if (entry.getValue() instanceof ParamBundle) {
                    result.put(entry.getKey(), ((ParamBundle) entry.getValue()).toJson(null));
                } else if (entry.getValue() instanceof ArrayList) {
                    result.put(entry.getKey(), toJsonArray((ArrayList) entry.getValue()));
                } else {
                    result.put(entry.getKey(), entry.getValue());
                }
            } catch (JSONException e) {
                return null;
            }
        }
        return result;
    }

    // Existing nested bundles and lists are merged into; plain values are replaced.
    public boolean put(String key, Object value) {
        if (value == null || key == null) {
            return false;
        }
        // When key exists only in a nested bundle, every branch ends up storing value at this
        // level, and the nested value is left as it was.
        int type = typeOf(key);
        if (type == 1) {
            this.values.put(key, value);
        } else if (type == 2) {
            // Here value is assumed to be a ParamBundle because the existing value is one.
            mergeBundle(key, (ParamBundle) value);
        } else if (type == 3) {
            mergeList(key, (ArrayList) value);
        } else {
            this.values.put(key, value);
        }
        return true;
    }

    // Looks the key up at this level first, then in nested bundles.
    public Object get(String key) {
        Object value = this.values.get(key);
        if (value != null) {
            return value;
        }
        // The search goes depth-first in insertion order, the first match wins, and null is
        // returned when nothing matches.
        Iterator it = this.values.values().iterator();
        while (it.hasNext()) {
            Object item = it.next();
            if (item instanceof ParamBundle) {
                value = ((ParamBundle) item).get(key);
                if (value != null) {
                    return value;
                }
            }
        }
        return value;
    }
}
