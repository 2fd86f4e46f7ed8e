/*
 * Stores a degree, normalised to 0 to 359, and a paint for an optional label. onDraw turns the
 * canvas by the negative degree around the view's centre. It then draws the icon and the label
 * under that same turn, so both stay upright together. Only the drawing turns; the button's bounds
 * and touch area do not.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

/**
 * A button whose icon (and optional label) stays upright as the phone turns. A label given with
 * setText is drawn over the icon, centred.
 */
public class RotateImageButton extends ImageButton {
    private int degree = 0;
    private CharSequence text = null;
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RotateImageButton(Context context) {
        this(context, null);
    }

    public RotateImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initText(context);
    }

    public RotateImageButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initText(context);
    }

    private void initText(Context context) {
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Default label size is 12 sp, converted to pixels; at a scaled density of 2 this is 24
        // px.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setDegree(int degree, boolean animation) {
        // Wraps any value into 0 to 359; for example, -90 becomes 270 and 450 becomes 90. A redraw
        // happens only when the wrapped value changes.
        int d = ((degree % 360) + 360) % 360;
        if (d != this.degree) {
            this.degree = d;
            invalidate();
        }
    }

    public int getDegree() {
        return degree;
    }

    public void onOrientationChanged(int degree, boolean animation) {
        setDegree(degree, animation);
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate();
    }

    public CharSequence getText() {
        return text;
    }

    public void setTextColor(int color) {
        textPaint.setColor(color);
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(int size) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size,
                getResources().getDisplayMetrics()));
        invalidate();
    }

    public void setTextScaleX(float scale) {
        textPaint.setTextScaleX(scale);
        invalidate();
    }

    /** The paint of the label. */
    public Paint getTextPaint() {
        return textPaint;
    }

    public int getTextWidth() {
        // Measured with the current paint, so it follows setTextSize and setTextScaleX. Rounded up
        // to whole pixels; 0 when there is no label.
        return text == null ? 0 : (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
    }

    /** Shows a picture (the review thumbnail) as the button's icon. */
    public void setBitmap(Bitmap bitmap, boolean animation) {
        // A null bitmap clears the icon.
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    /** Redraws after delayMs, once a new picture is in place. */
    public void update(int delayMs) {
        // A negative delay is treated as 0.
        postInvalidateDelayed(Math.max(0, delayMs));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.rotate(-degree, getWidth() / 2f, getHeight() / 2f);
        super.onDraw(canvas);
        if (text != null && text.length() > 0) {
            // Baseline that centres the text box vertically. With ascent -20 and descent 5, y is
            // height/2 + 7.5.
            float y = getHeight() / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, textPaint);
        }
        // Pairs with save so the turn does not carry into anything drawn after onDraw.
        canvas.restore();
    }
}
