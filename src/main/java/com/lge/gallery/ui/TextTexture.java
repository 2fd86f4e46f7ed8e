/*
 * create sets up a TextPaint and shortens the text when maxWidth is positive, and the constructor
 * sizes the texture from the measured text and the font metrics. UploadableTexture later calls
 * decodeBitmap to draw the text and releaseBitmap to recycle it after upload.
 */
package com.lge.gallery.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;

/** A line of text drawn into a bitmap texture, cut with an ellipsis to a maximum width. */
class TextTexture extends UploadableTexture {
    private final String text;
    private final TextPaint paint;
    private final Paint.FontMetricsInt metrics;

    private TextTexture(String text, TextPaint paint) {
        this.text = text;
        this.paint = paint;
        this.metrics = paint.getFontMetricsInt();
        setOpaque(false);
        // Width is the measured advance rounded up, and height runs from the font's top to its
        // bottom. Both are at least 1, so an empty string still gives a 1x1 texture.
        setSize(Math.max(1, (int) Math.ceil(paint.measureText(text))),
                Math.max(1, metrics.bottom - metrics.top));
    }

    static TextTexture create(String text, float textSize, int color, float maxWidth,
            boolean bold, boolean antiAlias) {
        TextPaint paint = new TextPaint();
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setAntiAlias(antiAlias);
        if (bold) paint.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        if (maxWidth > 0) {
            // A maxWidth of 0 or less keeps the full text.
            text = TextUtils.ellipsize(text, paint, maxWidth, TextUtils.TruncateAt.END).toString();
        }
        return new TextTexture(text, paint);
    }

    @Override
    protected Bitmap decodeBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // FontMetrics.top is negative, above the baseline, so a baseline at -top puts the tallest
        // glyphs at row 0.
        new Canvas(bitmap).drawText(text, 0, -metrics.top, paint);
        return bitmap;
    }

    @Override
    protected void releaseBitmap(Bitmap bitmap) {
        bitmap.recycle();
    }
}
