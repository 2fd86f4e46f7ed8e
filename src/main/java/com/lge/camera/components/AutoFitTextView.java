/*
 * Text view for quick buttons that shows its label in uppercase and squeezes it horizontally to
 * fit a width taken from a style. applyQuickButtonInfo loads the Rotatable style attributes into
 * the text fields and lets the base class apply the button. It then picks the label for the
 * current stateIndex and passes it to fitTextToWidth, which measures it at textSize and sets a
 * horizontal scale. onMeasure sizes the view from its background and drawable, except on an axis
 * whose spec is exact.
 */
package com.lge.camera.components;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lge.camera.res.StyleableIds;

import java.util.Locale;

public class AutoFitTextView extends BaseTextView {
    /**
     * Style resource handed to obtainStyledAttributes; set from the constructor's defStyle, which
     * the one- and two-argument constructors pass as 0.
     */
    protected int defStyleAttr;
    /**
     * Target label width in pixels, read from Rotatable_textWidth; it is 0 until a style sets it,
     * and while it is 0 fitTextToWidth leaves the scale at 1.
     */
    protected int minTextWidth;

    public AutoFitTextView(Context context) {
        this(context, null);
    }

    public AutoFitTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.defStyleAttr = -1;
        this.minTextWidth = 0;
        this.defStyleAttr = defStyle;
    }

    private void readStyleAttributes(Context context) {
        // Reads from the stored style resource, not from the layout AttributeSet. Only indices
        // present in the style are visited, so a field whose attribute is absent keeps its earlier
        // value.
        TypedArray a = context.obtainStyledAttributes(this.defStyleAttr, StyleableIds.Rotatable);
        int n = a.getIndexCount();
        for (int i = 0; i < n; i++) {
            int attr = a.getIndex(i);
            if (StyleableIds.Rotatable_textWidth == attr) {
                this.minTextWidth = a.getDimensionPixelSize(attr, 10);
            } else if (StyleableIds.Rotatable_textSize == attr) {
                this.textSize = a.getDimensionPixelSize(attr, 10);
            } else if (StyleableIds.Rotatable_textColor == attr) {
                this.textColor = a.getInt(attr, -7829368);
                this.currentTextColor = this.textColor;
            } else if (StyleableIds.Rotatable_textShadowColor == attr) {
                this.textShadowColor = a.getInt(attr, -7829368);
            } else if (StyleableIds.Rotatable_textShadowRadius == attr) {
                this.textShadowRadius = a.getFloat(attr, 2.0f);
            } else if (StyleableIds.Rotatable_textStyle == attr) {
                this.textStyle = a.getString(attr);
            } else if (StyleableIds.Rotatable_textColorPressed == attr) {
                this.textColorPressed = a.getInt(attr, -7829368);
            } else if (StyleableIds.Rotatable_textColorSelected == attr) {
                this.textColorSelected = a.getInt(attr, -7829368);
            } else if (StyleableIds.Rotatable_textColorDisabled == attr) {
                this.textColorSelected = a.getInt(attr, -7829368);
            } else if (StyleableIds.Rotatable_textStrokeWidth == attr) {
                this.textStrokeWidth = a.getDimensionPixelSize(attr, 0);
            } else if (StyleableIds.Rotatable_textStrokeColor == attr) {
                this.textStrokeColor = a.getInt(attr, -3355444);
            }
        }
        // The TypedArray must be recycled once it has been read.
        a.recycle();
    }

    @Override
    public void applyQuickButtonInfo(Context context, QuickButtonInfo button) {
        if (button != null && button.textResIds != null) {
            String newText = "";
            // Style values are loaded first so that textSize and minTextWidth are current when
            // fitTextToWidth measures below.
            readStyleAttributes(context);
            super.applyQuickButtonInfo(context, button);
            // A -1 entry for the current state means no label and leaves newText empty; stateIndex
            // must be within textResIds or the lookup throws ArrayIndexOutOfBoundsException.
            if (button.textResIds[stateIndex] != -1) {
                newText = context.getString(button.textResIds[stateIndex]).toUpperCase(Locale.US);
            }
            fitTextToWidth(newText);
        }
    }

    @Override
    public void fitTextToWidth(String buttonTextString) {
        setText(buttonTextString);
        // The scale is reset to 1 first so a squeeze from an earlier, longer label does not carry
        // over to a shorter one.
        setTextScaleX(1.0f);
        Paint paint = getTextPaint();
        float widthPixel = (float) this.minTextWidth;
        // Measures at the style text size, so the ratio is based on that size rather than on any
        // other size set on the view.
        paint.setTextSize((float) this.textSize);
        float textWidth = paint.measureText(buttonTextString);
        // Shrink the text horizontally only when it is wider than the target width.
        if (!(Float.compare(textWidth, 0.0f) == 0 || Float.compare(widthPixel, 0.0f) == 0 || Float.compare(textWidth, widthPixel) == 0)) {
            float resultRatio;
            // Example: a 200 px label with minTextWidth 150 gives 150 / 200 = 0.75. A 120 px label
            // gives ratio 0, which is skipped, so narrower text keeps scale 1 and is never
            // stretched; empty text or a zero width also leaves scale 1.
            if (Float.compare(textWidth, widthPixel) < 0) {
                resultRatio = 0.0f;
            } else {
                resultRatio = widthPixel / textWidth;
            }
            if (Float.compare(resultRatio, 0.0f) != 0) {
                setTextScaleX(resultRatio);
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int drawableWidth;
        int drawableHeight;
        int width = 0;
        int height = 0;
        // The size starts from the background's minimum, with non-positive minimums clamped to 0.
        if (getBackground() != null) {
            drawableWidth = getBackground().getMinimumWidth();
            drawableHeight = getBackground().getMinimumHeight();
            if (0 >= drawableWidth) {
                drawableWidth = 0;
            }
            if (0 >= drawableHeight) {
                drawableHeight = 0;
            }
            width = drawableWidth;
            height = drawableHeight;
        }
        // The drawable's minimum raises either axis when it is larger, giving the per-axis
        // maximum; for example, a 40x40 background and a 60x30 drawable give 60x40.
        Drawable myDrawable = getDrawable();
        if (myDrawable != null) {
            drawableWidth = myDrawable.getMinimumWidth();
            drawableHeight = myDrawable.getMinimumHeight();
            if (width < drawableWidth) {
                width = drawableWidth;
            }
            if (height < drawableHeight) {
                height = drawableHeight;
            }
        }
        // 1073741824 is MeasureSpec.EXACTLY; an exact spec replaces the computed size on that axis
        // only, and other modes leave the computed size as it is.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == 1073741824) {
            width = View.MeasureSpec.getSize(widthMeasureSpec);
        }
        if (View.MeasureSpec.getMode(heightMeasureSpec) == 1073741824) {
            height = View.MeasureSpec.getSize(heightMeasureSpec);
        }
        setMeasuredDimension(width, height);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // Tints both the image and the label text with the same filter.
        super.setColorFilter(cf);
        setTextColorFilter(cf);
    }

    @Override
    public void setText(String text) {
        // Every label is uppercased under Locale.US whatever the device locale is; a null text
        // throws NullPointerException here.
        super.setText(text.toUpperCase(Locale.US));
    }
}
