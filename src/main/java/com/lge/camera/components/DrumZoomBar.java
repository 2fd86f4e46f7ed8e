/*
 * A vertical drum control that turns a finger drag into an integer zoom step from 0 to stepCount.
 * initialize must run first: it stores stepCount, runs updateScale to derive pixelsPerStep, and
 * fixes the bar between minPosition and maxPosition around centerY. onTouchMove moves
 * currentPosition through dragBy, and stops at either end. Each onDraw converts currentPosition
 * back to a step. During a drag, onDraw posts a DrumZoomUpdater so zoomListener hears of the
 * change after the draw pass.
 */
package com.lge.camera.components;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import com.lge.camera.res.DrawableIds;
import com.lge.camera.util.DrawableHelper;
import com.lge.camera.util.LayoutUtil;

public class DrumZoomBar extends DrumBarController {
    private boolean flingEnabled;
    private VelocityTracker velocityTracker;
    public DrumZoomListener zoomListener;
    /**
     * Extra offset added to each move's delta in the fling branch of onTouchMove; cleared on touch
     * down and whenever the drum hits either end.
     */
    protected int scrollOffset;
    /**
     * Number of zoom steps across the drum; set from initialize's second argument and used as the
     * upper clamp in onDraw.
     */
    private int stepCount;
    /**
     * tickCount / 20, which is 1 with the 20 ticks set in updateScale; widens the alpha bands in
     * drawTick.
     */
    private int stepScale;
    /**
     * Pixels of drum travel per step; stays 0 until updateScale runs.
     */
    private float pixelsPerStep;

    public DrumZoomBar(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
        this.flingEnabled = false;
        this.stepCount = 0;
        this.stepScale = 0;
        this.pixelsPerStep = 0.0f;
        this.zoomListener = null;
        this.scrollOffset = 0;
    }

    public DrumZoomBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.flingEnabled = false;
        this.stepCount = 0;
        this.stepScale = 0;
        this.pixelsPerStep = 0.0f;
        this.zoomListener = null;
        this.scrollOffset = 0;
    }

    public DrumZoomBar(Context context) {
        super(context);
        this.flingEnabled = false;
        this.stepCount = 0;
        this.stepScale = 0;
        this.pixelsPerStep = 0.0f;
        this.zoomListener = null;
        this.scrollOffset = 0;
    }

    @Override
    public void initDimensions() {
        super.initDimensions();
        // Runs on every initialize call, before the one-time setup, so these two sizes are
        // reapplied each time.
        this.tickLength = LayoutUtil.dpToPx(getContext(), 16.0f);
        this.touchSlop = LayoutUtil.dpToPx(getContext(), 2.0f);
    }

    @Override
    protected boolean canMoveTo(int startPosition, int endPosition) {
        return true;
    }

    @Override
    protected boolean canScroll(double velocity) {
        return true;
    }

    /**
     * Draws one horizontal tick at y = position, skipping any tick within tickSpacing of either
     * end of the bar. The rectangle starts 17 px right of leftInset, is tickLength wide and runs
     * from position - strokeWidth to position + strokeWidth - 1; for example, strokeWidth 2 at y
     * 300 covers 298 to 301.
     */
    protected void drawTick(Canvas canvas, int strokeWidth, int tickHeight, int position) {
        if (position >= this.minPosition + this.tickSpacing && position <= this.maxPosition - this.tickSpacing) {
            // Ticks fade out the further they are from the centre of the drum
            int alpha;
            // The distances passed to isWithin are multiples of tickSpacing * stepScale; with
            // spacing 24 and stepScale 1 they are 24, 48, 72 and 96 px.
            if (isWithin(position, this.centerY, this.tickSpacing * this.stepScale)) {
                alpha = 255;
            } else if (isWithin(position, this.centerY, (this.tickSpacing * this.stepScale) * 2)) {
                alpha = 200;
            } else if (isWithin(position, this.centerY, (this.tickSpacing * this.stepScale) * 3)) {
                alpha = 150;
            } else if (isWithin(position, this.centerY, (this.tickSpacing * this.stepScale) * 4)) {
                alpha = 100;
            } else {
                alpha = 50;
            }
            int r = this.leftInset + 17;
            this.tickPaint.setColor(Color.argb(alpha, 255, 255, 255));
            canvas.drawRect((float) r, (float) (position - strokeWidth), ((float) (this.leftInset + 17)) + this.tickLength, (float) ((position + strokeWidth) - 1), this.tickPaint);
        }
    }

    /**
     * zoomListener gets onDragStarted from onTouchDown and onValueChanged through DrumZoomUpdater;
     * both callers skip a null listener.
     */
    public void setDrumZoomControllerListener(DrumZoomListener listener) {
        this.zoomListener = listener;
    }

    @Override
    protected boolean onTouchDown(MotionEvent event) {
        if (this.zoomListener != null) {
            this.zoomListener.onDragStarted();
        }
        // Each new touch starts with no accumulated offset.
        this.scrollOffset = 0;
        return super.onTouchDown(event);
    }

    @Override
    public void setValueFromText(String inputText, boolean animate) {
        if (inputText != null) {
            // This inverts the mapping in onDraw: step 0 sits at maxPosition and each step moves
            // up by pixelsPerStep. For example, maxPosition 652, pixelsPerStep 6 and text 10 give
            // 592. Non-numeric text makes parseInt throw NumberFormatException.
            this.targetPosition = (int) (((float) this.maxPosition) - (((float) Integer.parseInt(inputText)) * this.pixelsPerStep));
            // Setting currentPosition too jumps there at once; onDraw then updates currentValue
            // but reports it only if a drag is in progress.
            this.currentPosition = this.targetPosition;
        }
    }

    @Override
    protected void onStateChanged(boolean visible, boolean enabled) {
    }

    @Override
    protected void updateScale() {
        super.updateScale();
        // drumLength must be set here, because initialize computes halfLength and the bar ends
        // from it.
        this.drumLength = (int) LayoutUtil.dpToPx(getContext(), 160.0f);
        this.barWidth = (int) LayoutUtil.dpToPx(getContext(), 24.25f);
        this.tickCount = 20;
        // The int division runs before Math.round; for example, 480 px over 20 ticks gives 24.
        this.tickSpacing = Math.round(this.drumLength / this.tickCount);
        this.stepScale = this.tickCount / 20;
        // This depends on stepCount, so initialize stores stepCount before calling here;
        // drumLength 480 and stepCount 80 give 6 px per step. A stepCount of 0 makes this float
        // division infinite.
        this.pixelsPerStep = ((float) this.drumLength) / ((float) this.stepCount);
    }

    @Override
    protected void drawBackground(Canvas canvas) {
        this.backgroundPaint.setColor(Color.argb(153, 174, 174, 174));
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        // The background spans exactly the travel range, minPosition to maxPosition, and is
        // barWidth wide from leftInset.
        this.backgroundDrawable.setBounds(this.leftInset, this.minPosition, this.leftInset + this.barWidth, this.maxPosition);
        this.backgroundDrawable.draw(canvas);
    }

    @Override
    protected void drawHighlight(Canvas canvas, int offsetY) {
    }

    @Override
    protected void drawTicks(Canvas canvas, int offsetY) {
        // Half the stroke width, floored at 1 px, so a stroke under 2 px still draws a visible
        // tick.
        int tickStrokeHalf = Math.max(1, (int) (this.tickStrokeWidth / 2.0f));
        int tickHeight = (int) this.tickLength;
        // Ticks are laid out from the current position, one at offsetY plus tickCount above and
        // tickCount below, so they scroll with the drum; drawTick drops those outside the bar.
        for (int i = 0; i <= this.tickCount; i++) {
            int tickY = offsetY - (this.tickSpacing * i);
            drawTick(canvas, tickStrokeHalf, tickHeight, tickY);
        }
        for (int i = 1; i <= this.tickCount; i++) {
            int tickY = offsetY + (this.tickSpacing * i);
            drawTick(canvas, tickStrokeHalf, tickHeight, tickY);
        }
    }

    @Override
    protected boolean onTouchMove(MotionEvent event) {
        // A move after the touch has ended (state 0) or while inactive is ignored and resets the
        // state.
        if (this.touchState == 0 || !this.active) {
            this.touchState = 0;
            return false;
        }
        int pointerIndex = event.findPointerIndex(this.activePointerId);
        float eventY = event.getY(pointerIndex);
        // Positive deltaY means the finger moved down the screen since lastY.
        float deltaY = eventY - this.lastY;
        float adjustedDelta;
        int threshold;
        if (this.flingEnabled) {
            // Fast movement in the same direction accelerates the drag
            float yVelocity = 0.0f;
            if (this.velocityTracker != null) {
                this.velocityTracker.computeCurrentVelocity(1);
                yVelocity = this.velocityTracker.getYVelocity();
            }
            if ((-0.8f) > yVelocity && deltaY < 0.0f) {
                this.scrollOffset -= 50;
            } else if (yVelocity > 0.9f && deltaY > 0.0f) {
                this.scrollOffset += 50;
            }
            adjustedDelta = ((float) this.scrollOffset) + deltaY;
        } else {
            // Each pixel of finger travel moves the drum two pixels; a 5 px move passes 10 to
            // dragBy.
            adjustedDelta = deltaY * 2.0f;
        }
        // At either end, a move further past that end is absorbed. lastY follows the finger so
        // that a later reversal is measured from here, and the target holds still.
        if (this.currentPosition <= this.minPosition && deltaY < 0.0f) {
            this.lastY = event.getY(pointerIndex);
            this.targetPosition = this.currentPosition;
            this.scrollOffset = 0;
        } else if (this.currentPosition >= this.maxPosition && deltaY > 0.0f) {
            this.lastY = event.getY(pointerIndex);
            this.targetPosition = this.currentPosition;
            this.scrollOffset = 0;
        } else {
            // Without fling, a move before drag state 2 always goes to dragBy, and one larger than
            // touchSlop enters state 2, which onDraw needs before it notifies. In state 2, moves
            // under touchSlop are skipped. With touchSlop 6 px, a 7 px move enters state 2.
            threshold = (int) Math.abs(deltaY);
            if (this.flingEnabled || this.touchState != 2 || threshold >= this.touchSlop) {
                if (threshold > this.touchSlop) {
                    this.touchState = 2;
                }
                dragBy(this.dragMode, this.lastY, 0.0f, adjustedDelta);
            }
        }
        return true;
    }

    @Override
    protected void notifyValueChanged(int currentValue, int previousValue) {
        // Posting defers the accessibility announcement and the listener call until after the
        // current draw pass instead of running them inside onDraw.
        postDelayed(new DrumZoomUpdater(this, currentValue), 0);
    }

    /**
     * The first argument is stored as initialValue and the second becomes stepCount.
     */
    public void initialize(int range, int initialValue) {
        this.initialValue = range;
        this.stepCount = initialValue;
        initDimensions();
        // Only the first call builds the geometry; later calls reapply initDimensions and refresh
        // but do not rerun updateScale, so pixelsPerStep keeps the first step count.
        if (!this.initialized) {
            initPaints();
            // This must precede the geometry below, which reads drumLength.
            updateScale();
            this.drumSize = (int) LayoutUtil.dpToPx(getContext(), 260.0f);
            // centerY is half of drumSize plus 7.5 dp, and the bar extends halfLength each side;
            // centerY 412 with drumLength 480 gives minPosition 172 and maxPosition 652.
            this.centerY = Math.round(((float) this.drumSize) / 2.0f) + ((int) LayoutUtil.dpToPx(getContext(), 7.5f));
            this.halfLength = this.drumLength / 2;
            this.trackWidth = (int) LayoutUtil.dpToPx(getContext(), 40.0f);
            this.maxPosition = this.centerY + this.halfLength;
            this.trackOffset = this.trackWidth - this.barWidth;
            this.minPosition = this.centerY - this.halfLength;
            this.leftInset = (int) LayoutUtil.dpToPx(getContext(), 7.875f);
            this.rightInset = (int) LayoutUtil.dpToPx(getContext(), 7.875f);
            // Starting at maxPosition opens the drum on step 0.
            this.defaultPosition = this.maxPosition;
            this.targetPosition = this.defaultPosition;
            this.backgroundDrawable = (GradientDrawable) DrawableHelper.getDrawable(getContext(), DrawableIds.drum_background);
            if (this.gestureDetector == null) {
                this.gestureDetector = new android.view.GestureDetector(getContext(), this);
            }
            setOnTouchListener(this);
            this.currentPosition = this.targetPosition;
            this.initialized = true;
            postInvalidate();
        }
        refresh();
    }

    @Override
    protected boolean releaseVelocityTracker() {
        if (this.flingEnabled && this.velocityTracker != null) {
            // Nulling after recycle lets onTouch obtain a fresh tracker on the next event.
            this.velocityTracker.recycle();
            this.velocityTracker = null;
        }
        return super.releaseVelocityTracker();
    }

    @Override
    protected void initThumbMetrics() {
        this.labelOffset = Math.round(LayoutUtil.dpToPx(getContext(), 10.75f));
        this.lineHalfWidth = Math.round(LayoutUtil.dpToPx(getContext(), 0.5f));
        this.lineLength = Math.round(LayoutUtil.dpToPx(getContext(), 24.5f));
        this.lineMargin = Math.round(LayoutUtil.dpToPx(getContext(), 2.0f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawBackground(canvas);
        // Updates are reported only in mode 0 and while a drag has passed touch slop (state 2).
        boolean notifyListener = this.mode == 0 && this.touchState == 2;
        int offsetY = this.currentPosition;
        // Example: maxPosition 652, currentPosition 592 and 6 px per step give (652 - 592) / 6 =
        // step 10. The clamp keeps overshoot within 0 to stepCount.
        int relativePosition = (int) (((float) (this.maxPosition - offsetY)) / this.pixelsPerStep);
        if (relativePosition < 0) {
            relativePosition = 0;
        } else if (relativePosition > this.stepCount) {
            relativePosition = this.stepCount;
        }
        // currentValue follows every change, but only drag-driven changes are reported.
        if (this.currentValue != relativePosition) {
            this.currentValue = relativePosition;
            if (notifyListener) {
                notifyValueChanged(relativePosition, 0);
            }
        }
        this.tickPaint.setStyle(Paint.Style.STROKE);
        this.tickPaint.setStrokeWidth(this.tickStrokeWidth);
        drawHighlight(canvas, offsetY);
        // Ticks are drawn after the background so they sit on top of it.
        drawTicks(canvas, offsetY);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // The tracker is fed before the checks below so that it sees every event, even ones then
        // rejected.
        if (this.flingEnabled) {
            if (this.velocityTracker == null) {
                this.velocityTracker = VelocityTracker.obtain();
            }
            this.velocityTracker.addMovement(event);
        }
        // Visibility 0 is View.VISIBLE, so a hidden, disabled or uninitialized bar takes no
        // touches.
        if (!this.initialized || getVisibility() != 0 || !isEnabled()) {
            return false;
        }
        if (this.gestureDetector != null) {
            this.gestureDetector.onTouchEvent(event);
        }
        // The touch is kept only if handleTouchEvent accepts it and the bar is still active;
        // otherwise the state drops to 0, so later moves are ignored.
        if (!handleTouchEvent(event)) {
            return false;
        }
        if (this.active) {
            return true;
        }
        this.touchState = 0;
        return false;
    }
}
