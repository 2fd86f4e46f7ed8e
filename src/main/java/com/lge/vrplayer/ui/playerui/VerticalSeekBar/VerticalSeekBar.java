/*
 * Swaps width and height when measuring and resizing, so the base SeekBar lays out along the
 * view's height. It then draws on a canvas turned a quarter turn counterclockwise, so the minimum
 * ends up at the bottom.
 */
package com.lge.vrplayer.ui.playerui.VerticalSeekBar;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A SeekBar drawn bottom to top (the volume gesture level).
 */
public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context) {
		super(context);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The base class sees the height as its width, so the track length follows the view's
		// height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected synchronized void onDraw(Canvas c) {
		c.rotate(-90);
		// After the rotation the content lies above the view; shifting by the height brings it
		// back into view.
		c.translate(-getHeight(), 0);
		super.onDraw(c);
	}
}
