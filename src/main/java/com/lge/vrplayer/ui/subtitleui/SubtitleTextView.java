/*
 * Draws subtitle text in a TextView styled from the caption settings that SubtitleFontUtil reads:
 * text colour, edge type and edge colour, background colour, font scale and window colour. onDraw
 * adds the background colour as a span and then draws the edge effect in extra passes: a stroked
 * pass under the fill for an outline, or a copy shifted by 2 pixels for raised and depressed text.
 * When a line limit has been set through setLines or setMinLines, text and height changes start a
 * timed scroll that brings the last line into view. A SizeChangeListener can be told about height
 * changes.
 */
package com.lge.vrplayer.ui.subtitleui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spannable;
import android.text.method.MovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.TextView;

import com.lge.vrplayer.IntegerRes;
import com.lge.vrplayer.subtitle3.SubtitleFontUtil;
import com.lge.vrplayer.util.Logger;

public class SubtitleTextView extends TextView {

    public static final int SCALE_DEFAULT = 1;

    private static final String TAG = "SubtitleTextView";

    public static final int EDGE_TYPE_NONE = 0;

    public static final int EDGE_TYPE_OUTLINE = 1;

    public static final int EDGE_TYPE_DROP_SHADOW = 2;

    public static final int EDGE_TYPE_RAISED = 3;

    public static final int EDGE_TYPE_DEPRESSED = 4;

    /**
     * Extra factor that toPixels applies on low-density screens.
     */
    private static final float DENSITY_SCALE = 0.75f;

    private Context context;

    /**
     * Built by setBgColorOpacity and attached over the whole text by onDraw.
     */
    private BackgroundColorSpan backgroundSpan;

    private int outlineColor;

    /**
     * Taken from the alpha bits of the font colour in setEdgeStyle and used as the alpha of the
     * raised and depressed shadow copy.
     */
    private int fontOpacity;

    private int backgroundOpacity;

    /**
     * Non-zero only for the outline edge type; onDraw uses it both as the stroke width and as the
     * test for drawing an outline.
     */
    private float outlineWidth;

    private SizeChangeListener sizeChangeListener;

    /**
     * Set by every text change. For edge types drawn without an outline, raised or depressed pass,
     * onDraw attaches the background span only while this is set.
     */
    private boolean spanPending = true;

    private int edgeType;

    public static final int FONT_SIZE_TINY = 0;

    public static final int FONT_SIZE_SMALL = 1;

    public static final int FONT_SIZE_NORMAL = 2;

    public static final int FONT_SIZE_LARGE = 3;

    public static final int FONT_SIZE_HUGE = 4;

    /**
     * The count last passed to setLines or setMinLines. A value above 0 turns on auto-scrolling to
     * the last line.
     */
    private int maxLines;

    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            scrollToLastVisibleLine();
        }
    };

    public SubtitleTextView(Context context) {
        super(context);
        this.context = context;
    }

    public SubtitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public SubtitleTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * Example: 1.33dp on a low-density screen becomes 1.33 × 0.75 = 0.9975dp before the usual
     * dp-to-pixel conversion; on other screens the dp value is converted unchanged.
     */
    public static float toPixels(Context context, float dp) {
        float scaledDp = (SubtitleTextView.isLowDensity(context)) ? dp * DENSITY_SCALE : dp;
        return TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, scaledDp, context.getResources().getDisplayMetrics());
    }

    public static boolean isLowDensity(Context context) {
        return context.getResources().getDisplayMetrics().densityDpi == DisplayMetrics.DENSITY_LOW;
    }

    // Scrolls down line by line until the last line of text is visible.
    private void scrollToLastVisibleLine() {
        try {
            int padding = getTotalPaddingTop() + getTotalPaddingBottom();
            int newBottom = getScrollY() + getHeight() - padding;
            Layout layout = getLayout();
            if (layout != null) {
                int previousBottom = layout.getLineForVertical(newBottom);
                // If the next line already starts at or above the visible bottom, that line is
                // taken as the one to align.
                if (layout.getLineTop(previousBottom + 1) < newBottom + 1) {
                    previousBottom++;
                }
                if (previousBottom <= layout.getLineCount() - 1) {
                    scrollTo(getScrollX(), layout.getLineTop(previousBottom + 1) - (getHeight() - padding));
                }
                previousBottom++;
                // While lines remain below, the next line is scrolled in 200 ms later, posted to
                // the view's thread rather than slept on it.
                if (previousBottom < layout.getLineCount()) {
                    postDelayed(scrollStep, 200);
                }
            }
        } catch (NullPointerException e) {
            Logger.error(TAG, e.getMessage());
        }
    }

    /**
     * Re-reads all four caption settings and applies them. The scroll bar is switched off so that
     * the automatic scrolling does not show one.
     */
    public void applyCaptionStyle() {
        applyCaptionSettings();
        applyBackgroundColor();
        applyFontSize();
        applyWindowColor();

        setVerticalScrollBarEnabled(false);
    }

    /**
     * The text colour is set first. outlineWidth is reset to 0 so that only the outline case turns
     * on the stroke pass. Raised and depressed only clear the shadow here, because onDraw draws
     * their offset copy. Any other edge type value leaves the shadow as it was.
     */
    public void setEdgeStyle(int fontColor, int edgeType, int edgeColor) {

        setTextColor(fontColor);
        outlineWidth = 0.0f;
        switch (edgeType) {
            case EDGE_TYPE_NONE:

                getPaint().clearShadowLayer();
                break;

            case EDGE_TYPE_OUTLINE:

                outlineWidth = SubtitleTextView.toPixels(context, 1.33f);
                getPaint().clearShadowLayer();
                break;

            case EDGE_TYPE_DROP_SHADOW:

                // The drop shadow uses the paint's own shadow layer (radius 4, offset 2,2 in the
                // edge colour), so onDraw needs no extra pass for it.
                setShadowLayer(4.0f, 2.0f, 2.0f, edgeColor);
                break;

            case EDGE_TYPE_RAISED:
            case EDGE_TYPE_DEPRESSED:
                getPaint().clearShadowLayer();
                break;
            default:
                break;
        }

        outlineColor = edgeColor;
        // alpha channel of the font colour
        fontOpacity = (fontColor & 0xff000000) >> 24;
        Logger.debug(TAG, " mFontOpacity : " + fontOpacity);

        // Stored for onDraw, which chooses its drawing passes from it.
        this.edgeType = edgeType;
    }

    /**
     * Applies the caption style in the same way as applyCaptionStyle before it stores the
     * listener.
     */
    protected void setSizeChangeListener(SizeChangeListener listener) {
        applyCaptionSettings();
        applyBackgroundColor();
        applyFontSize();
        applyWindowColor();

        setVerticalScrollBarEnabled(false);

        sizeChangeListener = listener;
    }

    /**
     * The window colour from the caption settings becomes this view's background colour.
     */
    public void applyWindowColor() {
        setWindowColorOpacity(SubtitleFontUtil.getCaptionSetting(context,
                "accessibility_captioning_window_color"));
    }

    public void applyFontSize() {
        setFontSize(SubtitleFontUtil.getCaptionSetting(context,
                "accessibility_captioning_font_scale"));
    }

    public void applyBackgroundColor() {
        setBgColorOpacity(SubtitleFontUtil.getCaptionSetting(context,
                "accessibility_captioning_background_color"));
    }

    public void applyCaptionSettings() {
        setEdgeStyle(SubtitleFontUtil.getCaptionSetting(context,
                "accessibility_captioning_foreground_color"),
                SubtitleFontUtil.getCaptionSetting(context,
                        "accessibility_captioning_edge_type"),
                SubtitleFontUtil.getCaptionSetting(context,
                        "accessibility_captioning_edge_color"));
    }

    /**
     * Gives the view a scrolling movement method, which lets it scroll beyond its visible lines.
     */
    @Override
    protected MovementMethod getDefaultMovementMethod() {
        return ScrollingMovementMethod.getInstance();
    }

    /**
     * Returns the line limit recorded by setLines or setMinLines rather than asking TextView.
     */
    public int getLines() {
        return maxLines;
    }


    /**
     * Requires the current text to be a Spannable, since the cast below throws otherwise. Text
     * that is empty or only whitespace never gets the background span.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        String textStr = getText().toString();

        Spannable spannable = (Spannable) getText();

        // For outline, raised and depressed text, the background is drawn in a separate pass with
        // the span attached and then removed, so the later edge passes draw without a background
        // behind them.
        if ((edgeType == EDGE_TYPE_RAISED || edgeType == EDGE_TYPE_DEPRESSED) || (outlineWidth > 0)) {
            if (!textStr.trim().equals("")) {
                spannable.setSpan(backgroundSpan, 0, textStr.length(), 256);

                super.onDraw(canvas);

                spannable.removeSpan(backgroundSpan);
            }
        } else if (spanPending) {
            spanPending = false;
            if (!textStr.trim().equals("")) {
                spannable.setSpan(backgroundSpan, 0, textStr.length(), 256);

                super.onDraw(canvas);
                return;
            }
        }

        ColorStateList textTempColors = getTextColors();

        // The outline is drawn as a stroke in the edge colour first. The original colours are then
        // restored and the fill is drawn on top, so the outline shows only around the glyphs.
        if (outlineWidth > 0 && !textStr.trim().equals("")) {
            getPaint().setStyle(Paint.Style.STROKE);
            getPaint().setStrokeWidth(outlineWidth);
            setTextColor(outlineColor);

            super.onDraw(canvas);

            getPaint().setStyle(Paint.Style.FILL);
            setTextColor(textTempColors);

            super.onDraw(canvas);

        } else {

            // The second setTextColor reads back the edge colour that was just set and applies the
            // font opacity to it. The shadow copy is drawn 2 pixels down and to the right, and the
            // canvas and colours are restored before the normal draw.
            if (edgeType == EDGE_TYPE_RAISED) {
                canvas.translate(2, 2);

                setTextColor(outlineColor);

                setTextColor(getTextColors().withAlpha(fontOpacity));

                super.onDraw(canvas);

                canvas.translate(-2, -2);

                setTextColor(textTempColors);
            } else if (edgeType == EDGE_TYPE_DEPRESSED) {
                canvas.translate(-2, -2);

                setTextColor(outlineColor);

                setTextColor(getTextColors().withAlpha(fontOpacity));

                super.onDraw(canvas);

                canvas.translate(2, 2);

                setTextColor(textTempColors);
            }

            super.onDraw(canvas);
        }
    }


    /**
     * Only a height change triggers the listener and the scroll; a change in width alone does
     * neither.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (h != oldh && sizeChangeListener != null) {
            sizeChangeListener.onSizeChange();
        }

        if ((maxLines > 0) && (h != oldh)) {
            scrollToLastVisibleLine();
        }
    }

    /**
     * Scrolls only when the text length changed and the text now needs more lines than the limit.
     * Every change sets spanPending, so the background span is attached to the new text.
     */
    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {

        if ((maxLines > 0) && (lengthBefore != lengthAfter)) {
            final int height = getLineCount();

            if (height > maxLines) {
                scrollToLastVisibleLine();
            }
        }
        spanPending = true;
    }

    /**
     * Always returns false, so touches are never handled here and go on to the parent.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        return false;
    }

    /**
     * Only replaces the span object; onDraw attaches it on its next pass that uses the background
     * span.
     */
    public void setBgColorOpacity(int bgColorOpacity) {
        backgroundOpacity = bgColorOpacity;
        backgroundSpan = new BackgroundColorSpan(backgroundOpacity);
    }

    /**
     * Example: if the subtitle_normal resource held 2000, LARGE gives 2000 × 1.5 = 3000, and
     * 3000/100 = 30dp. An unknown index keeps the normal size.
     */
    public void setFontSize(int fontSize) {

        float pixel = context.getResources().getInteger(IntegerRes.subtitle_normal);
        switch (fontSize) {
            case FONT_SIZE_TINY:
                pixel = pixel * 0.25f;
                break;
            case FONT_SIZE_SMALL:
                pixel = pixel * 0.5f;
                break;
            case FONT_SIZE_NORMAL:
                break;
            case FONT_SIZE_LARGE:
                pixel = pixel * 1.5f;
                break;
            case FONT_SIZE_HUGE:
                pixel = pixel * 2.0f;
                break;
            default:
                break;
        }
        Logger.debug(TAG, "fontsize is " + pixel);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, pixel / 100);
    }

    /**
     * Both setLines and setMinLines record their count as the limit that turns on auto-scrolling.
     */
    @Override
    public void setLines(int lines) {
        maxLines = lines;
        super.setLines(lines);
    }

    @Override
    public void setMinLines(int minLines) {
        maxLines = minLines;
        super.setMinLines(minLines);
    }

    public void setWindowColorOpacity(int winColorOpacity) {
        setBackgroundColor(winColorOpacity);
    }
}
