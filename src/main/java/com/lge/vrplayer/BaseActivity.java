/*
 * Activity base that, unless AppConfig reports the VR player package, creates an AppCompatDelegate
 * in onCreate and forwards lifecycle, content-view, menu and title calls to it, so subclasses can
 * use a support Toolbar as their action bar. The action-bar helpers pick the support action bar
 * when the delegate exists and the framework one otherwise. They dereference the action bar
 * without null checks, so in delegate mode setToolbarFromId must run after the layout is set and
 * before those helpers.
 */
package com.lge.vrplayer;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;

import com.lge.vrplayer.util.AppConfig;

/**
 * Uses the AppCompat APIs when the app is not stand-alone,
 * and the default framework APIs otherwise
 */
public class BaseActivity extends Activity
{
	/**
	 * Non-null only in non-stand-alone mode; its presence switches every helper below to the
	 * support APIs.
	 */
	private AppCompatDelegate mDelegate;
	/**
	 * Replaced on every call to setOptionMenuVisibilityChangeListener, even after the forwarder is
	 * registered.
	 */
	OptionMenuVisibilityChangeListener menuVisibilityListener;
	/**
	 * Keeps a single forwarder on the action bar; later calls only swap the listener.
	 */
	private boolean menuVisibilityForwarderAdded;

	@Override
	protected void onCreate(final Bundle savedInstanceState)
	{
		// The delegate is created and its view factory installed before super.onCreate, as
		// AppCompat needs before anything is inflated.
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
		super.invalidateOptionsMenu();
		if (mDelegate != null)
		{
			mDelegate.invalidateOptionsMenu();
		}
	}

	@Override
	public void setContentView(final int resId)
	{
		// Content is set on the framework window first and then again through the delegate.
		super.setContentView(resId);
		if (mDelegate != null)
		{
			mDelegate.setContentView(resId);
		}
	}

	@Override
	public void setContentView(final View view)
	{
		super.setContentView(view);
		if (mDelegate != null)
		{
			mDelegate.setContentView(view);
		}
	}

	@Override
	public void setContentView(final View view, final ViewGroup.LayoutParams params)
	{
		super.setContentView(view, params);
		if (mDelegate != null)
		{
			mDelegate.setContentView(view, params);
		}
	}

	@Override
	public void addContentView(View view, ViewGroup.LayoutParams params)
	{
		// Unlike setContentView, exactly one path receives the view.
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
		// The null check keeps the first delegate on repeated calls; no callback is passed to
		// AppCompat.
		if (mDelegate == null && !AppConfig.isVrPlayerPackage(activity))
		{
			mDelegate = AppCompatDelegate.create(activity, null);
		}
	}

	protected boolean isAppCompat()
	{
		return mDelegate != null;
	}

	/**
	 * Must be called after the action bar exists. With the delegate, that means after
	 * setToolbarFromId has set a toolbar.
	 */
	protected void setOptionMenuVisibilityChangeListener(OptionMenuVisibilityChangeListener listener)
	{
		menuVisibilityListener = listener;
		if (menuVisibilityForwarderAdded)
		{
			return;
		}
		if (mDelegate != null)
		{
			// Both forwarders receive this activity rather than the listener, so a listener
			// swapped in later is still reached.
			mDelegate.getSupportActionBar().addOnMenuVisibilityListener(new SupportMenuVisibilityForwarder(this));
		}
		else
		{
			getActionBar().addOnMenuVisibilityListener(new MenuVisibilityForwarder(this));
		}
		menuVisibilityForwarderAdded = true;
	}

	/**
	 * Looks up the toolbar by its id name in the app layout and uses it as the support action bar
	 */
	protected void setToolbarFromId(String resName, boolean supportCustomView)
	{
		if (mDelegate != null)
		{
			// getIdentifier returns 0 for an unknown name, so a missing toolbar id leaves the
			// action bar unchanged.
			final int resID = getResources().getIdentifier(resName, "id", getPackageName());
			if (resID > 0)
			{
				final Toolbar tb = (Toolbar) findViewById(resID);
				if (supportCustomView)
				{
					mDelegate.setSupportActionBar(tb);
					// setDisplayOptions(int) replaces all display flags, so only the custom view
					// remains shown and the title and home flags are cleared.
					mDelegate.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
				}
				else
				{
					mDelegate.setSupportActionBar(tb);
				}
			}
		}
	}

	public void hideActionBar()
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().hide();
		}
		else
		{
			getActionBar().hide();
		}
	}

	public void showActionBar()
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().show();
		}
		else
		{
			getActionBar().show();
		}
	}

	public void setCustomViewForActionBar(View view)
	{
		if (mDelegate != null)
		{
			mDelegate.getSupportActionBar().setCustomView(view);
		}
		else
		{
			getActionBar().setCustomView(view);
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

	@Override
	public void setTitle(CharSequence title)
	{
		if (mDelegate != null)
		{
			// The title goes to the delegate and then to the framework activity as well.
			mDelegate.setTitle(title);
		}
		super.setTitle(title);
	}

	public interface OptionMenuVisibilityChangeListener
	{
		/**
		 * Called with true when the options menu opens and false when it closes.
		 */
		public void onMenuVisibilityChanged(boolean isVisible);
	}
}
