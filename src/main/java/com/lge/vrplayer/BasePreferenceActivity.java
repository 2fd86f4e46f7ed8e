/*
 * PreferenceActivity counterpart to BaseActivity: an AppCompatDelegate is created unless
 * VideoPlayer3DSettings reports stand-alone mode, and lifecycle calls are forwarded to it. Unlike
 * BaseActivity, the content-view and menu-invalidation calls go to either the delegate or the
 * framework, never both. prepareActionBar installs the layout's toolbar, after which the title,
 * logo and home helpers act on the support action bar without null checks.
 */
package com.lge.vrplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.lge.vrplayer.util.VideoPlayer3DSettings;

/**
 * Uses the AppCompat APIs when the app is not stand-alone,
 * and the default framework APIs otherwise
 */
public class BasePreferenceActivity extends PreferenceActivity
{
	/**
	 * Null in stand-alone mode, which sends every call to the framework PreferenceActivity APIs.
	 */
	private AppCompatDelegate mDelegate;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// Set up before super.onCreate so the view factory is in place before any inflation.
		getDelegateIfIsNotStandAlone(this);

		if (mDelegate != null)
		{
			mDelegate.installViewFactory();
			mDelegate.onCreate(savedInstanceState);
		}

		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onPostCreate(final Bundle savedInstanceState)
	{
		super.onPostCreate(savedInstanceState);
		if (mDelegate != null)
		{
			mDelegate.onPostCreate(savedInstanceState);
		}
	}

	@Override
	protected void onPostResume()
	{
		super.onPostResume();
		if (mDelegate != null)
		{
			mDelegate.onPostResume();
		}
	}

	@Override
	protected void onStop()
	{
		super.onStop();

		if (mDelegate != null)
		{
			mDelegate.onStop();
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();

		if (mDelegate != null)
		{
			mDelegate.onDestroy();
		}
	}

	@Override
	public void onConfigurationChanged(final Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);

		if (mDelegate != null)
		{
			mDelegate.onConfigurationChanged(newConfig);
		}
	}

	@Override
	public void invalidateOptionsMenu()
	{
		// Exclusive routing: with a delegate, the framework invalidateOptionsMenu is not called.
		if (mDelegate != null)
		{
			mDelegate.invalidateOptionsMenu();
		}
		else
		{
			super.invalidateOptionsMenu();
		}
	}

	@Override
	public void setContentView(final int resId)
	{
		if (mDelegate != null)
		{
			mDelegate.setContentView(resId);
		}
		else
		{
			super.setContentView(resId);
		}
	}

	@Override
	public void setContentView(final View view)
	{
		if (mDelegate != null)
		{
			mDelegate.setContentView(view);
		}
		else
		{
			super.setContentView(view);
		}
	}

	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params)
	{
		if (mDelegate != null)
		{
			mDelegate.setContentView(view, params);
		}
		else
		{
			super.setContentView(view, params);
		}
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params)
	{

		if (mDelegate != null)
		{
			mDelegate.addContentView(view, params);
		}
		else
		{
			super.addContentView(view, params);
		}
	}

	private void getDelegateIfIsNotStandAlone(final Activity activity)
	{
		// Created at most once; the decision comes from VideoPlayer3DSettings, not AppConfig as in
		// BaseActivity.
		if (mDelegate == null && !VideoPlayer3DSettings.isStandAlone(activity))
		{
			mDelegate = AppCompatDelegate.create(activity, null);
		}
	}

	protected boolean isAppCompat()
	{
		return mDelegate != null;
	}

	/**
	 * Looks up the toolbar by its id name in the app layout and uses it as the support action bar
	 */
	protected void prepareActionBar(String resName, boolean supportCustomView)
	{
		if (mDelegate != null)
		{
			final int resID = getResources().getIdentifier(resName, "id", getPackageName());
			if (resID > 0)
			{
				final Toolbar tb = (Toolbar) findViewById(resID);
				// The toolbar is installed whatever the flag; supportCustomView only adds the
				// custom-view display option.
				mDelegate.setSupportActionBar(tb);
				if (supportCustomView)
				{

					// Replaces all display flags with DISPLAY_SHOW_CUSTOM alone, hiding the title
					// and home.
					mDelegate.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				}
			}
		}
	}

	public void setActionBarTitle(CharSequence title)
	{
		if (mDelegate != null)
		{
			// Needs prepareActionBar to have installed a toolbar first, since the support action
			// bar is used without a null check.
			mDelegate.getSupportActionBar().setTitle(title);
		}
		else
		{
			getActionBar().setTitle(title);
		}
	}

	public void setActionBarLogo(Drawable logo)
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().setLogo(logo);
		}
		else
		{
			getActionBar().setLogo(logo);
		}
	}

	public void setDisplayHomeAsUpEnabled(boolean showHomeAsUp)
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
		else
		{
			getActionBar().setDisplayHomeAsUpEnabled(showHomeAsUp);
		}
	}

	public void setHomeButtonEnable(boolean enabled)
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().setHomeButtonEnabled(enabled);
		}
		else
		{
			getActionBar().setHomeButtonEnabled(enabled);
		}
	}
}
