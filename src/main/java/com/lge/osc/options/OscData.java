/*
 * Holds a nested key-value tree that carries OSC option data and turns it into JSON. A value is a
 * single object, a nested OscData or an ArrayList. put merges into an existing value according to
 * its kind, and get searches nested OscData when a key is missing at the top level. generateJSON
 * walks the tree recursively into a JSONObject, and the LinkedHashMap keeps insertion order.
 */
package com.lge.osc.options;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OscData {
	public final static int TYPE_NOT_FOUND = -1;
	public final static int TYPE_UNKNOWN = -2;
	public final static int TYPE_SINGLE_OBJECT = 1;
	public final static int TYPE_OSCDATA = 2;
	public final static int TYPE_ARRAY = 3;

	LinkedHashMap<String, Object> mData = new LinkedHashMap<String, Object>();

	public OscData() {

	}

	public OscData(String key, Object value) {
		mData.put(key, value);
	}

	public boolean put(String key, Object object) {
		if (object == null || key == null) {
			return false;
		}

		// The kind of the existing value decides how to merge. Because getType goes through get, a
		// key found only in a nested OscData also counts, but the branches below still write into
		// this level's map.
		int type = getType(key);
		if (type == TYPE_SINGLE_OBJECT) {
			mData.put(key, object);
		} else if (type == TYPE_OSCDATA) {
			// The new value must be of the same kind as the existing one, or the cast throws
			// ClassCastException.
			update(key, (OscData) object);
		} else if (type == TYPE_ARRAY) {
			update(key, (ArrayList) object);
		} else {
			mData.put(key, object);
		}

		return true;
	}

	@SuppressWarnings("unchecked")
	private <E> boolean update(String key, ArrayList<E> object) {
		// A null or empty list is ignored and returns false, so it never replaces an existing
		// value.
		if (object == null || object.size() <= 0) {
			return false;
		}

		try {
			Object value = mData.get(key);
			// Appends into the existing list in place, for example an existing [a] plus [b, c]
			// becomes [a, b, c]. Otherwise the new list itself is stored.
			if (value != null && value instanceof ArrayList) {
				ArrayList<E> innerArray = (ArrayList<E>) value;
				for (E item : object) {
					innerArray.add(item);
				}
			} else {
				mData.put(key, object);
			}

		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}

		return true;
	}

	private boolean update(String key, OscData object) {
		if (object == null) {
			return false;
		}

		// For an existing nested OscData, each entry of the incoming one is merged key by key,
		// going down into nested OscData and lists.
		OscData value = (OscData) mData.get(key);

		if (value == null) {
			mData.put(key, object);
			return true;
		}

		Iterator<Map.Entry<String, Object>> iter = object.getAllData();
		while (iter.hasNext()) {
			Map.Entry<String, Object> entry = iter.next();
			if (entry.getValue() instanceof OscData) {
				value.update(entry.getKey(), (OscData) entry.getValue());
			} else if (entry.getValue() instanceof ArrayList) {
				value.update(entry.getKey(), (ArrayList) entry.getValue());
			} else {
				value.put(entry.getKey(), entry.getValue());
			}
		}

		return true;
	}

	/**
	 * Return the type of the value
	 * 
	 * @param key
	 *            : key of the value to look up
	 * @return Types of the instance referenced by the key
	 */
	public int getType(String key) {
		Object value = get(key);

		if (value == null) {
			return TYPE_NOT_FOUND;
		}

		if (value instanceof OscData) {
			return TYPE_OSCDATA;
		} else if (value instanceof ArrayList) {
			return TYPE_ARRAY;
		}

		return TYPE_SINGLE_OBJECT;
	}

	/**
	 * Extract a value that is referenced by key from inner instances
	 * 
	 * @param key
	 *            key of the value to look up
	 * @return Null or instance : "Null" means "not exist". Otherwise, value has
	 *         some instance.
	 */
	public Object get(String key) {
		// Looks at the top level first. Only on a miss are nested OscData values searched
		// depth-first in insertion order, and the first non-null hit wins. A key stored with a
		// null value counts as missing.
		Object value = mData.get(key);

		if (value == null) {
			Collection<Object> values = mData.values();
			for (Object tmp : values) {
				if (tmp instanceof OscData) {
					value = ((OscData) tmp).get(key);
					if (value != null) {
						break;
					}
				}
			}
		}

		return value;
	}

	public Iterator<Map.Entry<String, Object>> getAllData() {
		return mData.entrySet().iterator();
	}

	/**
	 * Translate inner values to JSONObject
	 */
	public JSONObject generateJSON(JSONObject innerData) {
		// A null argument starts a new JSONObject, while a given object is filled in and returned.
		// If a JSONException occurs, the result is null.
		if (innerData == null) {
			innerData = new JSONObject();
		}
		Iterator<Map.Entry<String, Object>> iter = mData.entrySet().iterator();
		try {
			while (iter.hasNext()) {
				Map.Entry<String, Object> entry = iter.next();
				if (entry.getValue() instanceof OscData) {
					innerData.put(entry.getKey(),
							((OscData) entry.getValue()).generateJSON(null));
				} else if (entry.getValue() instanceof ArrayList) {
					innerData.put(entry.getKey(),
							generateJSONArray((ArrayList)entry.getValue()));
				} else {
					innerData.put(entry.getKey(), entry.getValue());
				}
			}
		} catch (JSONException e) {
			innerData = null;
		}

		return innerData;
	}

	private JSONArray generateJSONArray(ArrayList<?> list) {
		JSONArray array = new JSONArray();
		// The first element decides how the whole list is converted. An empty list gives an
		// empty array.
		Object obj = list.isEmpty() ? null : list.get(0);
		// Items after the first are cast to OscData as well, so a later item that is not OscData
		// throws ClassCastException.
		if (obj instanceof OscData) {
			ArrayList<OscData> oscList = (ArrayList<OscData>)list;
			for (OscData data : oscList) {
				array.put(data.generateJSON(null));
			}
		} else {
			for (Object value : list) {
				array.put(value);
			}
		}
		
		return array;
	}

}
