package com.lge.camera.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageButton;

import java.util.ArrayList;
import java.util.List;

/**
 * A button whose icon (and optional label) stays upright as the phone turns. A label given with
 * setText is drawn beside the icon on a long button, over it on a square one.
 */
public class RotateImageButton extends ImageButton {
    private static final float LABEL_MARGIN = 4;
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
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
    }

    public void setDegree(int degree, boolean animation) {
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
        return text == null ? 0 : (int) Math.ceil(textPaint.measureText(text, 0, text.length()));
    }

    /** Shows a picture (the review thumbnail) as the button's icon. */
    public void setBitmap(Bitmap bitmap, boolean animation) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap));
    }

    /** Redraws after delayMs, once a new picture is in place. */
    public void update(int delayMs) {
        postInvalidateDelayed(Math.max(0, delayMs));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        canvas.rotate(-degree, cx, cy);
        if (text == null || text.length() == 0) {
            super.onDraw(canvas);
        } else {
            drawWithLabel(canvas, cx, cy);
        }
        canvas.restore();
    }

    /**
     * The label's lines (a new line starts at each line break) go beside the icon on the button's
     * long side, as it stands once turned: below the icon's square on a tall button, after it on a
     * wide one, over the icon on a square one. Lines are broken at spaces to fit that room.
     */
    private void drawWithLabel(Canvas canvas, float cx, float cy) {
        boolean sideways = degree == 90 || degree == 270;
        float boxW = sideways ? getHeight() : getWidth();
        float boxH = sideways ? getWidth() : getHeight();
        float lineHeight = textPaint.descent() - textPaint.ascent();
        float iconShiftX = 0;
        float iconShiftY = 0;
        float left = cx - boxW / 2f;
        float top = cy - boxH / 2f;
        List<String> lines;
        if (boxH > boxW) {
            iconShiftY = -(boxH - boxW) / 2f;
            lines = wrap(boxW - 2 * LABEL_MARGIN);
            top += boxW;
        } else if (boxW > boxH) {
            iconShiftX = -(boxW - boxH) / 2f;
            lines = wrap(boxW - boxH - 2 * LABEL_MARGIN);
            left += boxH;
            top = cy - lines.size() * lineHeight / 2f;
        } else {
            lines = wrap(boxW - 2 * LABEL_MARGIN);
            top = cy - lines.size() * lineHeight / 2f;
        }
        canvas.save();
        canvas.translate(iconShiftX, iconShiftY);
        super.onDraw(canvas);
        canvas.restore();
        boolean beside = boxW > boxH;
        textPaint.setTextAlign(beside ? Paint.Align.LEFT : Paint.Align.CENTER);
        float x = beside ? left + LABEL_MARGIN : cx;
        float y = top - textPaint.ascent();
        float scaleX = textPaint.getTextScaleX();
        float room = (beside ? boxW - boxH : boxW) - 2 * LABEL_MARGIN;
        for (String line : lines) {
            // a word longer than the room is narrowed to fit
            float width = textPaint.measureText(line);
            textPaint.setTextScaleX(width > room ? scaleX * room / width : scaleX);
            canvas.drawText(line, x, y, textPaint);
            y += lineHeight;
        }
        textPaint.setTextScaleX(scaleX);
    }

    /** The label's lines, each broken at spaces so that it fits the width where it can. */
    private List<String> wrap(float width) {
        List<String> lines = new ArrayList<>();
        for (String paragraph : text.toString().split("\n")) {
            StringBuilder line = new StringBuilder();
            for (String word : paragraph.split(" ")) {
                if (line.length() > 0 && textPaint.measureText(line + " " + word) > width) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                line.append(line.length() > 0 ? " " : "").append(word);
            }
            lines.add(line.toString());
        }
        return lines;
    }
}
