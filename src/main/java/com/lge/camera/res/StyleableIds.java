/*
 * Names the Rotatable styleable from the generated R class: the attribute array itself and the
 * position of each attribute within it.
 */
package com.lge.camera.res;

import com.lge.c1manager.camera.R;

/**
 * Styleables of the viewfinder, as the generated R numbers them.
 */
public final class StyleableIds {
    /**
     * The array to pass when obtaining styled attributes; the Rotatable_ constants below are
     * indices into the resulting TypedArray, not resource ids.
     */
    public static final int[] Rotatable = R.styleable.Rotatable;
    public static final int Rotatable_textColor = R.styleable.Rotatable_textColor;
    public static final int Rotatable_textColorDisabled = R.styleable.Rotatable_textColorDisabled;
    public static final int Rotatable_textColorPressed = R.styleable.Rotatable_textColorPressed;
    public static final int Rotatable_textColorSelected = R.styleable.Rotatable_textColorSelected;
    public static final int Rotatable_textShadowColor = R.styleable.Rotatable_textShadowColor;
    public static final int Rotatable_textShadowRadius = R.styleable.Rotatable_textShadowRadius;
    public static final int Rotatable_textSize = R.styleable.Rotatable_textSize;
    public static final int Rotatable_textStrokeColor = R.styleable.Rotatable_textStrokeColor;
    public static final int Rotatable_textStrokeWidth = R.styleable.Rotatable_textStrokeWidth;
    public static final int Rotatable_textStyle = R.styleable.Rotatable_textStyle;
    public static final int Rotatable_textWidth = R.styleable.Rotatable_textWidth;

    /**
     * The private constructor keeps the class from being instantiated; it only holds constants.
     */
    private StyleableIds() {
    }
}
