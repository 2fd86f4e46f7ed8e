package com.lge.camera.settings;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One setting of the viewfinder (picture size, timer, scene mode ...): its entries and their
 * values, icons and extra per-entry data, and the chosen value, kept in the shared preferences
 * of its group so that it stays for the next start.
 *
 * Extra data by slot: 1 and 2 are per-entry strings (setChildValues, such as the preview size of
 * a picture size), 4 and 5 per-entry ints (setExtraInfo, such as title and image ids).
 */
public class ListPreference2 {
    private final Context context;
    private final String sharedPreferenceName;
    private String key;
    private String title;
    private CharSequence[] entries = new CharSequence[0];
    private CharSequence[] entryValues = new CharSequence[0];
    private String defaultValue;
    private String[] defaultValues;
    private String value;
    private boolean persistent = true;
    private boolean enabled = true;
    private int[] entryIcons;
    private int[] entryIconsAlt;
    private int[] menuIcons;
    private int[] settingMenuIcons;
    private int[] iconIds;
    private int[] selectedIconIds;
    private String[] descriptions;
    private final String[][] childValues = new String[3][];
    private final int[][] extraInfo = new int[6][];

    public ListPreference2(Context context, String sharedPreferenceName) {
        this.context = context;
        this.sharedPreferenceName = sharedPreferenceName;
    }

    private SharedPreferences prefs() {
        return context == null || sharedPreferenceName == null ? null
                : context.getSharedPreferences(sharedPreferenceName, Context.MODE_PRIVATE);
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence[] getEntries() {
        return entries;
    }

    public void setEntries(CharSequence[] entries) {
        this.entries = entries == null ? new CharSequence[0] : entries;
    }

    public CharSequence[] getEntryValues() {
        return entryValues;
    }

    public void setEntryValues(CharSequence[] values) {
        this.entryValues = values == null ? new CharSequence[0] : values;
    }

    public String getEntryValue(int index) {
        return index >= 0 && index < entryValues.length ? String.valueOf(entryValues[index]) : null;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public void setDefaultValue(String defaultValue) {
        this.defaultValue = defaultValue;
    }

    public String[] getDefaultValues() {
        return defaultValues;
    }

    public void setDefaultValues(String[] defaultValues) {
        this.defaultValues = defaultValues;
    }

    public void setPersistent(boolean persistent) {
        this.persistent = persistent;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The value saved for the key, or the default when none is saved. */
    public String getSavedValue() {
        SharedPreferences p = prefs();
        return p == null || key == null ? defaultValue : p.getString(key, defaultValue);
    }

    /** The chosen value: the one set, else the saved one. */
    public String getValue() {
        if (value == null) {
            value = getSavedValue();
        }
        return value;
    }

    public String getCurrentValue() {
        return getValue();
    }

    /** Chooses a value; a persistent preference keeps it for the next start. */
    public void setValue(String value) {
        setValue(value, true);
    }

    /** Chooses a value, and keeps it for the next start when save is set and it is persistent. */
    public void setValue(String value, boolean save) {
        this.value = value;
        SharedPreferences p = prefs();
        if (save && persistent && p != null && key != null && value != null) {
            p.edit().putString(key, value).apply();
        }
    }

    public void setValueIndex(int index) {
        String v = getEntryValue(index);
        if (v != null) {
            setValue(v);
        }
    }

    public int findIndexOfValue(String value) {
        if (value != null) {
            for (int i = 0; i < entryValues.length; i++) {
                if (value.equals(String.valueOf(entryValues[i]))) {
                    return i;
                }
            }
        }
        return -1;
    }

    public int indexOfValue(String value) {
        return findIndexOfValue(value);
    }

    /** The entry (label) of the chosen value. */
    public String getSummary() {
        int index = findIndexOfValue(getValue());
        return index >= 0 && index < entries.length ? String.valueOf(entries[index]) : null;
    }

    /** A hint shown for the setting: its description for the chosen value, else its label. */
    public String getHint() {
        int index = findIndexOfValue(getValue());
        if (descriptions != null && index >= 0 && index < descriptions.length) {
            return descriptions[index];
        }
        return getSummary();
    }

    public void setDescriptions(String[] descriptions) {
        this.descriptions = descriptions;
    }

    public void setEntryIcons(int[] icons) {
        this.entryIcons = icons;
    }

    public void setEntryIconsAlt(int[] icons) {
        this.entryIconsAlt = icons;
    }

    public void setMenuIcons(int[] icons) {
        this.menuIcons = icons;
    }

    public void setSettingMenuIcons(int[] icons) {
        this.settingMenuIcons = icons;
    }

    public void setIconIds(int[] icons) {
        this.iconIds = icons;
    }

    public void setSelectedIconIds(int[] icons) {
        this.selectedIconIds = icons;
    }

    /** Icons of the entries in the setting menu's list. */
    public int[] getItemIconIds() {
        return entryIcons != null ? entryIcons : settingMenuIcons;
    }

    /**
     * Icons of the setting itself, one per value, for the menu's parent item; a setting built with
     * one icon list (SettingBuilder) shows its entry icons there.
     */
    public int[] getMenuIconIds() {
        return menuIcons != null ? menuIcons : iconIds != null ? iconIds : entryIcons;
    }

    public int[] getSelectedIconIds() {
        return selectedIconIds != null ? selectedIconIds : entryIconsAlt;
    }

    public void setChildValues(String[] values, int slot) {
        childValues[slot] = values;
    }

    public void setExtraInfo(int[] values, int slot) {
        extraInfo[slot] = values;
    }

    public int[] getExtraInfo(int slot) {
        return slot >= 0 && slot < extraInfo.length ? extraInfo[slot] : null;
    }

    /** The slot's string for the entry at index. */
    public String getEntryInfo(int slot, int index) {
        String[] values = slot >= 0 && slot < childValues.length ? childValues[slot] : null;
        return values != null && index >= 0 && index < values.length ? values[index] : null;
    }

    /** The slot's string for the chosen value. */
    public String getExtraValue(int slot) {
        return getEntryInfo(slot, findIndexOfValue(getValue()));
    }

    /** The slot's string for the chosen value (getValue(1) is the preview size of a picture size). */
    public String getValue(int slot) {
        return getExtraValue(slot);
    }

    public String getValueAt(int slot) {
        return getExtraValue(slot);
    }
}
