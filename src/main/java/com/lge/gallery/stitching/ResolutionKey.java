/*
 * Value key of width, height and frame rate with matching equals and hashCode, used to cache
 * stitching support per resolution.
 */
package com.lge.gallery.stitching;

import java.util.Objects;

class ResolutionKey
{
	/**
	 * Changing a field after the key is stored in a hash map stops that entry being found.
	 */
	public int width;
	public int height;
	public int fps;

	ResolutionKey(int width, int height, int fps)
	{
		this.width = width;
		this.height = height;
		this.fps = fps;
	}

	@Override
	public boolean equals(Object other)
	{
		if(other instanceof ResolutionKey)
		{
			ResolutionKey that = (ResolutionKey) other;
			return that.width == this.width
					&& that.height == this.height
					&& that.fps == this.fps;
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		return Objects.hash(width, height, fps);
	}
}
