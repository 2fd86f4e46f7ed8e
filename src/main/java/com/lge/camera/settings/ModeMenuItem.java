package com.lge.camera.settings;

import android.graphics.drawable.LevelListDrawable;

/**
 * One cell of a mode menu: the setting it belongs to, its label, value, title and image. Its key
 * is the mode it stands for, the setting's value (the menus store and compare it).
 */
public class ModeMenuItem {
    private final String settingKey;
    private final String label;
    public String value;
    private final String title;
    public int imageResId;
    public LevelListDrawable drawable;

    public ModeMenuItem(String settingKey, String label, String value, String title, int imageResId) {
        this.settingKey = settingKey;
        this.label = label;
        this.value = value;
        this.title = title;
        this.imageResId = imageResId;
    }

    public String getKey() {
        return value;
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
