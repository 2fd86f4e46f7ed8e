package com.lge.camera.components;

/**
 * One stop of a manual drum: the parameter key it is sent under, its shown label and its value.
 */
public class DrumItem {
    private final String key;
    private final String label;
    private final String value;

    public DrumItem(String key, String label, String value) {
        this.key = key;
        this.label = label;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
