/*
 * Decodes a stream into an AnimatedImage, or returns null when decoding fails.
 */
package com.lge.gallery.display;

import java.io.InputStream;

public class MovieDecoder
{

	public static AnimatedImage decodeMovie(InputStream is)
	{
		return MovieImage.decode(is);
	}
}
