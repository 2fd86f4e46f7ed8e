package com.lge.camera.components;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * A rotating button that shows a quick button's icon with a label in the text style of the
 * Rotatable attributes (size, colours by state, shadow, outline, style). stateIndex is the
 * button's current state, the index into its icons and texts.
 */
public class BaseTextView extends RotateImageButton {
    protected int textSize = 0;
    protected int textColor = -1;
    protected int currentTextColor = -1;
    protected int textShadowColor = 0;
    protected float textShadowRadius = 0.0f;
    protected String textStyle = null;
    protected int textColorPressed = -1;
    protected int textColorSelected = -1;
    protected int textStrokeWidth = 0;
    protected int textStrokeColor = 0;
    protected int stateIndex = 0;

    public BaseTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Shows the button's state: its icon, description, enabled and selected state, and text style. */
    public void applyQuickButtonInfo(Context context, QuickButtonInfo button) {
        stateIndex = Math.max(0, Math.min(button.extraValue, button.iconResIds.length - 1));
        setImageResource(button.iconResIds[stateIndex]);
        if (button.labelResIds != null && stateIndex < button.labelResIds.length) {
            setContentDescription(context.getString(button.labelResIds[stateIndex]));
        }
        setEnabled(button.enabled);
        setSelected(button.selected);
        if (textSize > 0) {
            getTextPaint().setTextSize(textSize);
        }
        currentTextColor = button.selected && textColorSelected != -1 ? textColorSelected : textColor;
        setTextColor(currentTextColor);
        getTextPaint().setShadowLayer(textShadowRadius, 0.0f, 0.0f, textShadowColor);
        getTextPaint().setTypeface("bold".equals(textStyle) ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
    }

    /** Shows the text as it is; AutoFitTextView narrows it to its width. */
    public void fitTextToWidth(String text) {
        setText(text);
    }

    public void setText(String text) {
        setText((CharSequence) text);
    }

    /** The label takes the icon's colour filter. */
    public void setTextColorFilter(ColorFilter cf) {
        getTextPaint().setColorFilter(cf);
        invalidate();
    }
}
