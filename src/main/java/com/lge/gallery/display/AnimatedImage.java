/*
 * Abstract animated image: subclasses report size and duration, draw the current frame onto a
 * canvas and move to a given time.
 */
package com.lge.gallery.display;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class AnimatedImage
{

	public AnimatedImage()
	{
	}

	public abstract int getWidth();

	public abstract int getHeight();

	public abstract int getDuration();

	public void drawFrame(Canvas canvas, float x, float y)
	{
		// Draws with no Paint and leaves paint handling to the four-argument overload.
		drawFrame(canvas, x, y, null);
	}

	public abstract void drawFrame(Canvas canvas, float x, float y, Paint paint);

	public abstract boolean seekTo(int time);
}
