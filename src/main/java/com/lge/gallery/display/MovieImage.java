/*
 * Adapts android.graphics.Movie to AnimatedImage by forwarding each call to the wrapped movie.
 */
package com.lge.gallery.display;

import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;

import java.io.InputStream;

class MovieImage extends AnimatedImage
{

	private Movie movie;

	private MovieImage(Movie mv)
	{
		movie = mv;
	}

	static AnimatedImage decode(InputStream is)
	{
		Movie movie = Movie.decodeStream(is);
		// A stream that Movie cannot decode yields null rather than a wrapper, so callers must
		// check the result.
		return movie == null ? null : new MovieImage(movie);
	}

	@Override
	public int getWidth()
	{
		return movie.width();
	}

	@Override
	public int getHeight()
	{
		return movie.height();
	}

	@Override
	public int getDuration()
	{
		return movie.duration();
	}

	@Override
	public void drawFrame(Canvas canvas, float x, float y, Paint paint)
	{
		movie.draw(canvas, x, y, paint);
	}

	@Override
	public boolean seekTo(int duration)
	{
		// Selects the frame at the given time in milliseconds; later drawFrame calls draw that
		// frame.
		return movie.setTime(duration);
	}
}
