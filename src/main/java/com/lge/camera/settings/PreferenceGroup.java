/*
 * Holds an ordered list of ListPreference2 settings under one shared preference name, which each
 * setting uses to load and save its value. addChild keeps keys unique, so a lookup by key finds at
 * most one match.
 */
package com.lge.camera.settings;

import java.util.ArrayList;

/**
 * The settings of one camera set ("full" or "half"), stored under that shared preference name.
 */
public class PreferenceGroup {
    private final String sharedPreferenceName;
    private final ArrayList<ListPreference2> children = new ArrayList<>();

    public PreferenceGroup(String sharedPreferenceName) {
        this.sharedPreferenceName = sharedPreferenceName;
    }

    public String getSharedPreferenceName() {
        return sharedPreferenceName;
    }

    /** Adds a setting; null is ignored, and a setting of the same key is replaced. */
    public void addChild(ListPreference2 preference) {
        if (preference == null) {
            return;
        }
        // A replacement keeps the old position: adding a second setting with the key of child 2
        // overwrites index 2, and size stays the same.
        for (int i = 0; i < children.size(); i++) {
            // A null key never matches, so a setting without a key is always appended.
            if (preference.getKey() != null && preference.getKey().equals(children.get(i).getKey())) {
                children.set(i, preference);
                return;
            }
        }
        children.add(preference);
    }

    public ListPreference2 findPreference(String key) {
        // A null key returns null instead of matching a setting without a key.
        if (key != null) {
            for (ListPreference2 p : children) {
                if (key.equals(p.getKey())) {
                    return p;
                }
            }
        }
        return null;
    }

    public ListPreference2 getListPreference(int index) {
        // An out-of-range index gives null instead of throwing.
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    public ListPreference2 getListPreference(String key) {
        return findPreference(key);
    }

    public int size() {
        return children.size();
    }

    public void close() {
        // Only this in-memory list is cleared; values already saved in the shared preferences
        // stay.
        children.clear();
    }
}
