/*
 * Turns a vertical finger drag into a choice among the stops of a ManualSetting and draws them as
 * labels. setRange must run first: it measures, builds the paints, sizes the scale and starts at
 * the first stop, and until then touches and drawing are ignored. A touch goes through onTouch and
 * handleTouchEvent to onTouchDown, onTouchMove or onTouchUp. dragBy moves currentPosition and
 * reports each stop it passes, onTouchUp snaps to the nearest stop and reports it, and setValue
 * moves without reporting. release undoes setRange.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lge.camera.util.LayoutUtil;
import com.lge.camera.util.ManualSetting;

/**
 * A manual drum: the stops of one setting drawn one tickSpacing apart, turned by dragging. Stop i
 * lies at position i * tickSpacing; the stop nearest currentPosition is the selected one, and
 * lifting the finger settles on it and reports it to the listener.
 */
public class DrumController extends View implements View.OnTouchListener, GestureDetector.OnGestureListener {
    protected boolean active;
    protected boolean initialized;
    protected int activePointerId;
    protected int mode;
    protected int dragMode;
    /**
     * 0 idle, 1 finger down but not yet past touchSlop, 2 dragging; only state 2 moves the drum or
     * makes onTouchUp report a value.
     */
    protected int touchState;
    protected float lastY;
    protected float touchSlop;
    protected float tickLength;
    protected float tickStrokeWidth;
    protected int tickCount;
    protected int tickSpacing;
    /**
     * Pixel offset along the drum, kept between minPosition and maxPosition; the selected stop is
     * this divided by tickSpacing, rounded.
     */
    protected int currentPosition;
    protected int targetPosition;
    protected int defaultPosition;
    protected int minPosition;
    protected int maxPosition;
    /**
     * Index of the stop last settled on by a drag, handed to notifyValueChanged as the previous
     * value.
     */
    protected int currentValue;
    protected int initialValue;
    protected int centerY;
    protected int halfLength;
    protected int drumLength;
    protected int drumSize;
    protected int barWidth;
    protected int trackWidth;
    protected int trackOffset;
    protected int leftInset;
    protected int rightInset;
    protected int labelOffset;
    protected int lineHalfWidth;
    protected int lineLength;
    protected int lineMargin;
    protected Paint tickPaint;
    protected Paint backgroundPaint;
    protected GradientDrawable backgroundDrawable;
    protected GestureDetector gestureDetector;
    private DrumListener listener;
    private ManualSetting setting;
    private String settingKey;
    private int viewDegree;

    public DrumController(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public DrumController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrumController(Context context) {
        super(context);
    }

    public void initDimensions() {
        this.touchSlop = LayoutUtil.dpToPx(getContext(), 4.0f);
        this.tickLength = LayoutUtil.dpToPx(getContext(), 8.0f);
        this.tickStrokeWidth = LayoutUtil.dpToPx(getContext(), 1.0f);
        this.drumSize = LayoutUtil.dpToPx(getContext(), 260.0f);
        initThumbMetrics();
    }

    protected void initThumbMetrics() {
        this.labelOffset = LayoutUtil.dpToPx(getContext(), 12.0f);
    }

    public void initPaints() {
        this.tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.tickPaint.setTextAlign(Paint.Align.CENTER);
        this.tickPaint.setTextSize(LayoutUtil.dpToPx(getContext(), 14.0f));
        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    /** One stop per tickSpacing; the drum runs from the first stop to the last. */
    protected void updateScale() {
        this.tickSpacing = LayoutUtil.dpToPx(getContext(), 32.0f);
        // With no setting the count is 0 and maxPosition 0, so the drum cannot move. Example: 5
        // values with a spacing of 64 px give maxPosition 4 * 64 = 256.
        this.tickCount = this.setting == null ? 0 : this.setting.values.length;
        this.minPosition = 0;
        this.maxPosition = Math.max(0, this.tickCount - 1) * this.tickSpacing;
        this.drumLength = this.maxPosition;
    }

    /** Takes the stops of the setting of the given type (1 shutter, 2 EV, 4 WB, 8 ISO, 16 focus). */
    public void setRange(int type, ManualSetting setting) {
        this.setting = setting;
        this.settingKey = setting == null ? null : setting.getParamKey();
        initDimensions();
        initPaints();
        updateScale();
        // All three positions start at the first stop whatever the camera holds; setValue
        // afterwards moves to the current one.
        this.currentPosition = this.targetPosition = this.defaultPosition = this.minPosition;
        this.initialized = true;
        // The touch listener is attached only here, so a drum never given a range ignores touches;
        // release detaches it.
        setOnTouchListener(this);
        refresh();
    }

    public void setDrumControllerListener(DrumListener listener) {
        this.listener = listener;
    }

    public void setSettingKey(String key) {
        this.settingKey = key;
    }

    /** Moves to the stop holding the value, without telling the listener; unknown values are ignored. */
    public void setValue(String value, boolean animate) {
        if (this.setting != null) {
            // Exact string match against the values; with duplicates the first wins, and the
            // listener is not told.
            for (int i = 0; i < this.setting.values.length; i++) {
                if (this.setting.values[i].equals(value)) {
                    this.currentPosition = this.targetPosition = i * this.tickSpacing;
                    refresh();
                    return;
                }
            }
        }
        // With no exact match, setValueFromText is tried, which does nothing here, so the drum
        // stays where it was.
        setValueFromText(value, animate);
    }

    public void setEvValue(String value, boolean animate) {
        // The value is first moved to the numerically nearest stop, so a value between two stops
        // still selects one.
        setValue(nearestValue(value), animate);
    }

    public void setIsoValue(String value, boolean animate) {
        setValue(nearestValue(value), animate);
    }

    public void setShutterValue(String value, boolean animate) {
        setValue(nearestValue(value), animate);
    }

    public void setValueFromText(String text, boolean animate) {
    }

    /** The stop whose number ("0.5", "400", "1/60") lies nearest to the given one. */
    private String nearestValue(String value) {
        // Example: stops "1/60", "1/30", "1/15" and wanted "1/50" (0.02) give distances of about
        // 0.0033, 0.0133 and 0.0467, so "1/60" wins. An unparseable wanted value comes back
        // unchanged; an unparseable stop has a NaN distance, which never compares smaller, so it
        // is skipped; on a tie the earlier stop stays.
        float wanted = parse(value);
        String best = value;
        float bestDistance = Float.MAX_VALUE;
        if (this.setting != null && !Float.isNaN(wanted)) {
            for (String candidate : this.setting.values) {
                float distance = Math.abs(parse(candidate) - wanted);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best = candidate;
                }
            }
        }
        return best;
    }

    private static float parse(String value) {
        try {
            int slash = value.indexOf('/');
            // A slash splits numerator and denominator: "1/60" gives about 0.0167 and "0.5" gives
            // 0.5. A null or non-numeric string throws and yields NaN, while "1/0" gives Infinity
            // through float division.
            return slash < 0 ? Float.parseFloat(value)
                    : Float.parseFloat(value.substring(0, slash)) / Float.parseFloat(value.substring(slash + 1));
        } catch (RuntimeException e) {
            return Float.NaN;
        }
    }

    private int getSelectedIndex() {
        // Example: spacing 64 and position 100 give 100 / 64 = 1.5625, rounded to 2. The clamp
        // keeps the index inside the values; with no stops min gives -1 and max lifts it to 0.
        int index = this.tickSpacing == 0 ? 0 : Math.round((float) (this.currentPosition - this.minPosition) / this.tickSpacing);
        return Math.max(0, Math.min(index, this.tickCount - 1));
    }

    public DrumItem getCurSelectedItem() {
        if (this.setting == null || this.tickCount == 0) {
            return null;
        }
        int index = getSelectedIndex();
        // Labels and values are read at the same index, so getEntries() must be at least as long
        // as values.
        return new DrumItem(this.settingKey, this.setting.getEntries()[index], this.setting.values[index]);
    }

    public boolean hasPendingChange() {
        return this.touchState == 2 || this.targetPosition != this.currentPosition;
    }

    public boolean isBusy() {
        // Busy from finger down to lift or cancel, including a press that never passed the slop.
        return this.touchState != 0;
    }

    public void setViewDegree(int degree) {
        this.viewDegree = degree;
        refresh();
    }

    public int getDrumHeight(boolean landscape) {
        return this.drumSize;
    }

    public void refresh() {
        postInvalidate();
    }

    public void release() {
        // After release, onTouch and onDraw both stop at the initialized check until setRange is
        // called again.
        this.listener = null;
        this.setting = null;
        this.initialized = false;
        setOnTouchListener(null);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Disabling drops touchState to 0, so a drag in progress stops moving the drum and
        // onTouchUp reports nothing.
        onStateChanged(getVisibility() == View.VISIBLE, enabled);
    }

    protected void onStateChanged(boolean visible, boolean enabled) {
        if (!enabled) {
            this.touchState = 0;
        }
    }

    protected static boolean isWithin(int position, int center, int range) {
        return Math.abs(position - center) <= range;
    }

    protected boolean canMoveTo(int startPosition, int endPosition) {
        return endPosition >= this.minPosition && endPosition <= this.maxPosition;
    }

    protected boolean canScroll(double velocity) {
        return false;
    }

    /** Moves the drum by delta pixels, held at its ends. */
    protected void dragBy(int dragMode, float fromY, float x, float delta) {
        // Example with spacing 64 at position 100 (stop 2): delta +40 gives 140, still stop 2, so
        // nothing is reported; delta -20 gives 80, stop 1, so a click plays and onValueScrolled
        // gets stop 1. A delta past either end is held there.
        int position = Math.max(this.minPosition, Math.min(this.maxPosition, this.currentPosition + (int) delta));
        if (canMoveTo(this.currentPosition, position)) {
            int before = this.tickCount == 0 ? 0 : getSelectedIndex();
            this.currentPosition = this.targetPosition = position;
            if (this.listener != null && this.tickCount > 0 && before != getSelectedIndex()) {
                this.listener.playClickSound();
                this.listener.onValueScrolled(getCurSelectedItem(), false);
            }
        }
        invalidate();
    }

    protected void notifyValueChanged(int currentValue, int previousValue) {
        if (this.listener != null) {
            this.listener.onValueSelected(getCurSelectedItem());
        }
    }

    public boolean handleTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_MOVE:
                boolean moved = onTouchMove(event);
                // After a drag step lastY follows the finger, so the next delta counts only new
                // movement; without this each move would add the whole distance again.
                if (moved && event.findPointerIndex(this.activePointerId) >= 0) {
                    this.lastY = event.getY(event.findPointerIndex(this.activePointerId));
                }
                // a move within the slop is the drum's too, though lastY stays where the finger went down
                return moved || this.active;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return onTouchUp(event);
            default:
                return this.active;
        }
    }

    protected boolean onTouchDown(MotionEvent event) {
        // Only the first pointer is followed; returning true keeps the rest of the gesture coming
        // to this view.
        this.activePointerId = event.getPointerId(0);
        this.lastY = event.getY();
        this.touchState = 1;
        this.active = true;
        return true;
    }

    protected boolean onTouchMove(MotionEvent event) {
        if (this.touchState == 0 || !this.active) {
            return false;
        }
        int pointerIndex = event.findPointerIndex(this.activePointerId);
        // If the followed pointer is gone, the first remaining one takes over and lastY is reset
        // to it, so the drum does not jump by the gap between fingers.
        if (pointerIndex < 0) {
            this.activePointerId = event.getPointerId(0);
            this.lastY = event.getY(0);
            return this.touchState == 2;
        }
        float deltaY = event.getY(pointerIndex) - this.lastY;
        // Example with a slop of 8 px: a 6 px move stays pressed, a 9 px move starts the drag and
        // moves the drum the full 9 px; once dragging, every move counts.
        if (this.touchState == 2 || Math.abs(deltaY) > this.touchSlop) {
            this.touchState = 2;
            dragBy(this.dragMode, this.lastY, 0.0f, deltaY);
        }
        return this.touchState == 2;
    }

    /** A drag settles on the nearest stop and reports it; a tap changes nothing. */
    protected boolean onTouchUp(MotionEvent event) {
        boolean dragged = this.touchState == 2;
        this.touchState = 0;
        this.active = false;
        releaseVelocityTracker();
        // Cancel is handled like a lift. Example with spacing 64 at position 80: stop 1, so the
        // drum snaps to 64 and onValueSelected gets stop 1.
        if (dragged && this.tickCount > 0) {
            int index = getSelectedIndex();
            this.currentPosition = this.targetPosition = index * this.tickSpacing;
            notifyValueChanged(index, this.currentValue);
            this.currentValue = index;
        }
        invalidate();
        return true;
    }

    protected boolean releaseVelocityTracker() {
        return true;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Touches are refused before setRange, while hidden and while disabled; returning false
        // lets them go to other views.
        if (!this.initialized || getVisibility() != View.VISIBLE || !isEnabled()) {
            return false;
        }
        return handleTouchEvent(event);
    }

    protected void drawBackground(Canvas canvas) {
        this.backgroundPaint.setColor(Color.argb(153, 0, 0, 0));
        canvas.drawRect(0, 0, getWidth(), getHeight(), this.backgroundPaint);
    }

    protected void drawHighlight(Canvas canvas, int offsetY) {
        this.tickPaint.setColor(Color.rgb(181, 190, 0));
        // A bar tickLength wide and twice the stroke width tall across the vertical middle, where
        // the selected stop's label is drawn.
        canvas.drawRect(0, getHeight() / 2f - this.tickStrokeWidth, this.tickLength, getHeight() / 2f + this.tickStrokeWidth, this.tickPaint);
    }

    /** Each stop's label, the selected one at the middle of the drum. */
    protected void drawTicks(Canvas canvas, int offsetY) {
        for (int i = 0; i < this.tickCount; i++) {
            // The stop at position offsetY lands on the vertical middle. Example: height 400,
            // offset 64 and spacing 64 put stop 0 at y 264, stop 1 at 200 and stop 2 at 136;
            // labels outside the view are skipped.
            float y = getHeight() / 2f + (offsetY - i * this.tickSpacing);
            if (y >= 0 && y <= getHeight()) {
                this.tickPaint.setColor(i == getSelectedIndex() ? Color.rgb(181, 190, 0) : Color.WHITE);
                canvas.drawText(this.setting.getEntries()[i], getWidth() / 2f, y + this.labelOffset / 2f, this.tickPaint);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (this.initialized) {
            canvas.save();
            // The canvas turns about its centre by viewDegree minus 90, so at 90 it is drawn
            // unturned; restore keeps the turn out of later drawing.
            canvas.rotate(this.viewDegree - 90, getWidth() / 2f, getHeight() / 2f);
            drawBackground(canvas);
            drawHighlight(canvas, this.currentPosition);
            drawTicks(canvas, this.currentPosition);
            canvas.restore();
        }
    }

    @Override
    public boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public void onShowPress(MotionEvent event) {
    }

    @Override
    public boolean onSingleTapUp(MotionEvent event) {
        return false;
    }

    @Override
    public boolean onScroll(MotionEvent down, MotionEvent move, float distanceX, float distanceY) {
        return false;
    }

    @Override
    public void onLongPress(MotionEvent event) {
    }

    @Override
    public boolean onFling(MotionEvent down, MotionEvent up, float velocityX, float velocityY) {
        return canScroll(velocityY);
    }
}
