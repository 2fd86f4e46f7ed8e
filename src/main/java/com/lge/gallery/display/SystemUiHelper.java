/*
 * Sets and clears system UI visibility bits on a window's decor view to hide the navigation bar,
 * go fullscreen or keep the layout stable. Each setter reads the view's current flags, changes
 * only its own bits and writes the result back, so other bits survive. A null view is ignored; the
 * methods that return a boolean report false for it and true otherwise. The immersive helpers
 * depend on HAS_NAVIGATION_BAR, read once from NavigationBarUtil when the class loads.
 */
package com.lge.gallery.display;

import android.view.View;

public final class SystemUiHelper
{
	public static final boolean LEGACY_MODE = false;
	public static final boolean HAS_NAVIGATION_BAR = NavigationBarUtil.hasNavigationBar();

	private static final int IMMERSIVE_FLAGS =
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	private static final int IMMERSIVE_STICKY_FLAGS =
			View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

	public static synchronized void enableImmersiveMode(View decor)
	{
		// Passes sticky as false, so no fullscreen bit is added; on a device without a navigation
		// bar this adds nothing.
		addImmersiveFlags(decor, false);
	}

	public static boolean setHideNavigation(View decorView, boolean hide)
	{
		return updateSystemUiFlags(decorView, hide, false);
	}

	private static boolean updateSystemUiFlags(View decorView, boolean set, boolean immersive)
	{
		if(decorView == null)
		{
			return false;
		}

		int curFlags = decorView.getSystemUiVisibility();
		// The mask is HIDE_NAVIGATION plus the raw 0x200 bit, and 0x400 when immersive; for
		// example, setting with current flags 0 and immersive false writes HIDE_NAVIGATION|0x200.
		int newFlags = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | 0x200 | (immersive ? 0x400 : 0x000);

		if(set)
		{
			newFlags |= curFlags;
		}
		else
		{
			// Clearing removes every mask bit from the current flags and keeps the rest.
			newFlags = curFlags & ~newFlags;
		}

		decorView.setSystemUiVisibility(newFlags);

		return true;
	}

	public static synchronized void disableImmersiveMode(View decor)
	{
		removeImmersiveFlags(decor, false);
	}

	public static boolean setHideNavigationFullscreen(View decorView, boolean hide)
	{
		return updateSystemUiFlags(decorView, hide, true);
	}

	public static synchronized boolean isNavigationHidden(View decorView)
	{
		if(decorView == null)
		{
			return false;
		}

		return (decorView.getSystemUiVisibility() & View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) != 0;
	}

	public static boolean setFullscreen(View decorView, boolean fullscreen)
	{
		if(decorView == null)
		{
			return false;
		}
		int curFlags = decorView.getSystemUiVisibility();

		if(fullscreen)
		{
			curFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}
		else
		{
			curFlags &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
		}

		// Layout hide-navigation is cleared in both cases.
		curFlags &= ~View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION;

		decorView.setSystemUiVisibility(curFlags);

		return true;
	}

	public static boolean setLayoutStable(View decorView, boolean enabled)
	{
		if(decorView == null)
		{
			return false;
		}

		int curFlags = decorView.getSystemUiVisibility();

		if(enabled)
		{
			curFlags |= View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}
		else
		{
			curFlags &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
		}

		decorView.setSystemUiVisibility(curFlags);

		return true;
	}

	public static synchronized void addImmersiveFlags(View decorView, boolean sticky)
	{
		if(decorView != null)
		{
			// Without a navigation bar the base mask is 0, which leaves only the fullscreen bit,
			// and only when sticky is true.
			int flags = HAS_NAVIGATION_BAR ? IMMERSIVE_STICKY_FLAGS : 0;
			if(sticky)
			{
				flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			flags |= decorView.getSystemUiVisibility();
			decorView.setSystemUiVisibility(flags);
		}
	}

	public static synchronized void removeImmersiveFlags(View decorView, boolean sticky)
	{
		if(decorView != null)
		{
			int flags = HAS_NAVIGATION_BAR ? IMMERSIVE_STICKY_FLAGS : 0;

			if(sticky)
			{
				flags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
			}
			int oldFlags = decorView.getSystemUiVisibility();
			flags = (~flags) & oldFlags;
			decorView.setSystemUiVisibility(flags);
		}
	}
}
