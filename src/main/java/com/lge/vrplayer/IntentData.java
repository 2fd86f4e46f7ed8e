/*
 * Thin wrapper over an Intent that checks hasExtra before each read, returning a fallback when a
 * key is absent. mIntent must be non-null, since every method dereferences it.
 */
package com.lge.vrplayer;

import android.content.Intent;
import android.net.Uri;

public class IntentData
{
	private Intent mIntent;

	public IntentData(Intent intent)
	{
		mIntent = intent;
	}

	public Uri getData()
	{
		return mIntent.getData();
	}

	public int getIntExtra(String key)
	{
		// Absent keys give -1, the same value as a stored -1, so callers cannot tell the two
		// apart.
		int val = -1;
		if (mIntent.hasExtra(key))
		{
			val = mIntent.getIntExtra(key, -1);
		}
		return val;
	}

	public int getIntExtra(String key, int defValue)
	{
		int val;

		// A present key of another type also yields defValue, because Intent getters fall back to
		// the default on a type mismatch.
		if (mIntent.hasExtra(key))
		{
			val = mIntent.getIntExtra(key, defValue);
		}
		else
		{
			val = defValue;
		}
		return val;
	}

	public String getStringExtra(String key)
	{
		// Absent keys give null rather than an empty string.
		String val = null;
		if (mIntent.hasExtra(key))
		{
			val = mIntent.getStringExtra(key);
		}
		return val;
	}

	public boolean getBooleanExtra(String key)
	{
		boolean val = false;
		if (mIntent.hasExtra(key))
		{
			val = mIntent.getBooleanExtra(key, false);
		}
		return val;
	}

	public boolean getBooleanExtra(String key, boolean defValue)
	{
		boolean val = defValue;
		if (mIntent.hasExtra(key))
		{
			val = mIntent.getBooleanExtra(key, defValue);
		}
		return val;
	}

	public long getLongExtra(String key, long defaultValue)
	{
		long val = defaultValue;
		if(mIntent.hasExtra(key)){
			val = mIntent.getLongExtra(key, defaultValue);
		}
		return val;
	}
}
