/*
 * Shows an exposure value as a RotateTextView label, from a float and text formatted by the
 * caller. A plus sign is added only when the value is positive. The colour is built from four
 * separate channel values.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/**
 * The exposure value shown in the manual info row ("+0.7"), in the colour the panel gives it.
 */
public class ManualPanelEVButton extends RotateTextView {
    public ManualPanelEVButton(Context context) {
        super(context);
    }

    public ManualPanelEVButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initialize() {
        setValue(0.0f, "0.0");
    }

    public void setPortraitMode(boolean portraitMode) {
        requestLayout();
    }

    /**
     * setValue(0.7f, "0.7") shows "+0.7". Zero and negative values show their text unchanged, so a
     * minus sign must already be in the text.
     */
    public void setValue(float value, String text) {
        setText(value > 0.0f ? "+" + text : text);
    }

    public void setColorComponents(int alpha, int red, int green, int blue) {
        setTextColor(Color.argb(alpha, red, green, blue));
    }

    public void release() {
        clearAnimation();
    }
}
