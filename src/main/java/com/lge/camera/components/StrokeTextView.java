/*
 * Draws a TextView's text with an optional outline. When the styled attributes enable it, onDraw
 * first paints the text in stroke style using the outline color and width. It then restores fill
 * style and the original colors and draws the text normally on top.
 */
package com.lge.camera.components;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lge.c1manager.camera.R;

public class StrokeTextView extends TextView {
    private boolean useStroke;
    private int strokeColor;
    private float strokeWidth;

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readStrokeAttributes(context, attrs);
    }

    private void readStrokeAttributes(Context context, AttributeSet attrs) {
        // Missing attributes leave the outline off, with color 0 and width 0; the TypedArray is
        // recycled once all three values are read.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.stroke);
        this.useStroke = attributes.getBoolean(R.styleable.stroke_use_stroke, false);
        this.strokeColor = attributes.getColor(R.styleable.stroke_stroke_color, 0);
        this.strokeWidth = attributes.getDimension(R.styleable.stroke_stroke_width, 0.0f);
        attributes.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.useStroke) {
            // The whole color state list is saved so that pressed and disabled colors return after
            // the outline pass.
            ColorStateList textColor = getTextColors();
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(this.strokeWidth);
            setTextColor(this.strokeColor);
            super.onDraw(canvas);
            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(textColor);
        }
        // Runs in both cases; with the outline on, it fills the text over the stroke.
        super.onDraw(canvas);
    }
}
