package com.lge.camera.settings;

import java.util.Observable;

/**
 * The chosen values of one camera set's settings (its PreferenceGroup). Menus observe it and are
 * told the key of every change.
 */
public class AppConfig extends Observable {
    private final SettingHost host;
    private final String name;
    private final PreferenceGroup preferences;

    public AppConfig(SettingHost host, String name, PreferenceGroup preferences) {
        this.host = host;
        this.name = name;
        this.preferences = preferences == null ? new PreferenceGroup(null) : preferences;
    }

    public String getName() {
        return name;
    }

    public PreferenceGroup getPreferences() {
        return preferences;
    }

    public ListPreference2 findPreference(String key) {
        return preferences.findPreference(key);
    }

    public ListPreference2 getListPreference(String key) {
        return findPreference(key);
    }

    /** The key of the setting at index, or null. */
    public String getKey(int index) {
        ListPreference2 pref = preferences.getListPreference(index);
        return pref == null ? null : pref.getKey();
    }

    public String getValue(String key) {
        ListPreference2 pref = findPreference(key);
        return pref == null ? null : pref.getValue();
    }

    public int getValueIndex(String key) {
        ListPreference2 pref = findPreference(key);
        return pref == null ? -1 : pref.findIndexOfValue(pref.getValue());
    }

    public boolean containsValue(String key, String value) {
        ListPreference2 pref = findPreference(key);
        return pref != null && pref.findIndexOfValue(value) >= 0;
    }

    /**
     * Chooses value for key when it is one of the setting's values; save keeps it for the next
     * start. Observers hear of a change. False for an unknown key or value.
     */
    public boolean setValue(String key, String value, boolean save) {
        ListPreference2 pref = findPreference(key);
        if (pref == null || pref.findIndexOfValue(value) < 0) {
            return false;
        }
        boolean changed = !value.equals(pref.getValue());
        pref.setValue(value, save);
        if (changed) {
            setChanged();
            notifyObservers(key);
        }
        return true;
    }

    public boolean setValueIndex(String key, int index, boolean save) {
        ListPreference2 pref = findPreference(key);
        return pref != null && setValue(key, pref.getEntryValue(index), save);
    }
}
