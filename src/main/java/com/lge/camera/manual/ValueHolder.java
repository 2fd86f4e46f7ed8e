/*
 * Holds a display text with an integer value and count. All start at zero, with the text "0", and
 * only the text has a public setter.
 */
package com.lge.camera.manual;

public class ValueHolder {
    protected String text;
    protected int value;
    protected int count;

    public ValueHolder() {
        this.text = "0";
        this.value = 0;
        this.count = 0;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getValue() {
        return value;
    }

    public int getCount() {
        return count;
    }
}
