package com.lge.camera.util;

/**
 * One manual control's list: the setting key it is stored under, the camera parameter key it is
 * sent as, the shown entries and their values (values[i] belongs to entries[i]). The title names
 * the control ("White balance", "ISO", ...).
 */
public class ManualSetting {
    public final String[] values;
    private final String title;
    private final String key;
    private final String paramKey;
    private final String[] entries;
    private final String defaultValue;
    private final String autoValue;

    public ManualSetting(String title, String key, String paramKey, String[] entries, String[] values, String defaultValue, String autoValue) {
        this.title = title;
        this.key = key;
        this.paramKey = paramKey;
        this.entries = entries;
        this.values = values;
        this.defaultValue = defaultValue;
        this.autoValue = autoValue;
    }

    public String getKey() {
        return key;
    }

    public String getParamKey() {
        return paramKey;
    }

    public String getTitle() {
        return title;
    }

    public String[] getEntries() {
        return entries;
    }

    public String[] getEntryValues() {
        return values;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getAutoValue() {
        return autoValue;
    }
}
