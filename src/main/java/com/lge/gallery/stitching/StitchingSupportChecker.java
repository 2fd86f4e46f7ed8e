/*
 * Answers whether the stitching engine supports an item's resolution. It asks the engine once for
 * each distinct width and height and caches the answer for the process.
 */
package com.lge.gallery.stitching;

import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.lgstitching.LGStitchingEngine;

import java.util.HashMap;

class StitchingSupportChecker
{
	private static HashMap<ResolutionKey, Boolean> supportCache = new HashMap<>();

	private StitchingSupportChecker()
	{
	}

	public static boolean checkSupport(MediaItem item)
	{
		// The frame rate is fixed at 30, so items that differ only in frame rate share one entry.
		ResolutionKey key = new ResolutionKey(item.getWidth(), item.getHeight(), 30);
		boolean isSupported;
		if(supportCache.containsKey(key))
		{
			// The stored value is never null, because each put stores a boxed primitive.
			isSupported = supportCache.get(key);
		}
		else
		{
			isSupported = LGStitchingEngine.isStichingSupportRes(key.width, key.height, key.fps);
			supportCache.put(key, isSupported);
		}

		Log.d("StitchingManager", "Stitching support check = " + isSupported);
		return isSupported;
	}
}
