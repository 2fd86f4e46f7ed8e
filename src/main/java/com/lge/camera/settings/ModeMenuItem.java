package com.lge.camera.settings;

import android.graphics.drawable.LevelListDrawable;

/**
 * One cell of a mode menu: the setting it belongs to, its label, value, title and image.
 */
public class ModeMenuItem {
    private final String key;
    private final String label;
    public String value;
    private final String title;
    public int imageResId;
    public LevelListDrawable drawable;

    public ModeMenuItem(String key, String label, String value, String title, int imageResId) {
        this.key = key;
        this.label = label;
        this.value = value;
        this.title = title;
        this.imageResId = imageResId;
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

    public String getTitle() {
        return title;
    }

    public int getImageResId() {
        return imageResId;
    }

    public LevelListDrawable getDrawable() {
        return drawable;
    }

    public void setDrawable(LevelListDrawable drawable) {
        this.drawable = drawable;
    }
}
