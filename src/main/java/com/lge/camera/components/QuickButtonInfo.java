/*
 * Plain data holder for one quick button: its name id, setting key, layout size, click and check
 * behaviour, and per-state arrays of labels, icons, sizes, texts and pressed icons. Each subclass
 * passes a fixed set of values to one constructor. Every overload first runs the 13-argument
 * constructor, so the defaults and common fields are set before it adds extraValue, visible,
 * textResIds or pressedIconResIds. The fields are public and mutable, and the arrays are stored as
 * passed rather than copied.
 */
package com.lge.camera.components;

import android.graphics.drawable.Drawable;

public class QuickButtonInfo {
    /**
     * Both flag constants equal 0, which is the layoutFlags value every shown subclass passes.
     */
    public static final int FLAG_DEFAULT = 0;
    public static final int FLAG_NONE = 0;
    public boolean checkable;
    public boolean clickable;
    public boolean enabled;
    public int extraValue;
    public int height;
    /**
     * Per-state arrays such as iconResIds, labelResIds, sizes and textResIds hold one entry per
     * button state; the timer button, for example, has three.
     */
    public int[] iconResIds;
    public int[] labelResIds;
    public int layoutFlags;
    public String key;
    public int[] sizes;
    public boolean selected;
    public int tag;
    /**
     * Null unless the textResIds constructor is used; AutoFitTextView does nothing when it is null
     * and shows empty text for a -1 entry.
     */
    public int[] textResIds;
    /**
     * Null unless the int[] pressedIconResIds constructor is used.
     */
    public int[] pressedIconResIds;
    public Drawable background;
    public int nameResId;
    public boolean visible;
    public int width;

    public QuickButtonInfo(int nameResId, String key, int width, int height, boolean clickable, boolean checkable, int[] labelResIds, boolean enabled, int[] iconResIds, int[] sizes, int layoutFlags, Drawable background, int tag) {
        // Defaults are set first and then overwritten by the arguments, so after this constructor
        // only selected, visible and extraValue keep these defaults.
        this.enabled = true;
        this.selected = false;
        this.visible = true;
        this.key = "";
        this.width = 0;
        this.height = 0;
        this.clickable = false;
        this.checkable = false;
        this.nameResId = 0;
        this.layoutFlags = 0;
        this.extraValue = 0;
        this.tag = 0;
        this.nameResId = nameResId;
        this.key = key;
        this.width = width;
        this.height = height;
        this.clickable = clickable;
        this.checkable = checkable;
        this.labelResIds = labelResIds;
        this.enabled = enabled;
        this.iconResIds = iconResIds;
        this.sizes = sizes;
        this.layoutFlags = layoutFlags;
        this.background = background;
        this.tag = tag;
    }

    public QuickButtonInfo(int nameResId, String key, int width, int height, boolean clickable, boolean checkable, int[] labelResIds, boolean enabled, int[] iconResIds, int[] sizes, int layoutFlags, Drawable background, int tag, int extraValue) {
        this(nameResId, key, width, height, clickable, checkable, labelResIds, enabled, iconResIds, sizes, layoutFlags, background, tag);
        // The setting-expand button stores a pressed drawable id in this field.
        this.extraValue = extraValue;
    }

    public QuickButtonInfo(int nameResId, String key, int width, int height, boolean clickable, boolean checkable, int[] labelResIds, boolean enabled, int[] iconResIds, int[] sizes, int layoutFlags, Drawable background, int tag, int extraValue, boolean visible) {
        this(nameResId, key, width, height, clickable, checkable, labelResIds, enabled, iconResIds, sizes, layoutFlags, background, tag);
        this.extraValue = extraValue;
        this.visible = visible;
    }

    public QuickButtonInfo(int nameResId, String key, int width, int height, boolean clickable, boolean checkable, int[] labelResIds, boolean enabled, int[] iconResIds, int[] sizes, int layoutFlags, Drawable background, int tag, int extraValue, boolean visible, int[] textResIds) {
        this(nameResId, key, width, height, clickable, checkable, labelResIds, enabled, iconResIds, sizes, layoutFlags, background, tag);
        this.extraValue = extraValue;
        this.visible = visible;
        this.textResIds = textResIds;
    }

    public QuickButtonInfo(int nameResId, String key, int width, int height, boolean clickable, boolean checkable, int[] labelResIds, boolean enabled, int[] iconResIds, int[] sizes, int layoutFlags, Drawable background, int tag, int[] pressedIconResIds) {
        this(nameResId, key, width, height, clickable, checkable, labelResIds, enabled, iconResIds, sizes, layoutFlags, background, tag);
        this.pressedIconResIds = pressedIconResIds;
    }
}
