/*
 * Lets a PreferenceActivity use an AppCompat action bar and toolbar. It routes content-view,
 * action-bar, menu and lifecycle calls through an AppCompatDelegate when one exists, and through
 * the framework otherwise. The delegate is created in onCreate, and only when
 * AppConfig.isVrPlayerPackage reports false for this activity. Without it, the wrappers fall back
 * to getActionBar or the superclass method, and setToolbarFromId does nothing. Because the choice
 * is made before super.onCreate runs, every later call sees the same path for the activity's
 * lifetime.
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

import com.lge.vrplayer.util.AppConfig;

public class CompatPreferenceActivity extends PreferenceActivity {
    /**
     * Null until onCreate, and stays null for the VR player package; each wrapper tests it to
     * choose between the AppCompat and framework paths.
     */
    private AppCompatDelegate delegate;

    /**
     * Called from onCreate; the null check keeps a repeated call from creating a second delegate.
     */
    private void initDelegate(Activity activity) {
        if (delegate == null && !AppConfig.isVrPlayerPackage(activity)) {
            delegate = AppCompatDelegate.create(activity, null);
        }
    }

    /**
     * The logo goes to the support action bar when a delegate exists, otherwise to the framework
     * action bar.
     */
    public void setActionBarLogo(Drawable drawable) {
        if (delegate != null) {
            delegate.getSupportActionBar().setLogo(drawable);
        } else {
            getActionBar().setLogo(drawable);
        }
    }

    public void setActionBarTitle(CharSequence title) {
        if (delegate != null) {
            delegate.getSupportActionBar().setTitle(title);
        }

        else

        {
            getActionBar().setTitle(title);
        }
    }

    /**
     * Looks up the toolbar id by resource name in this package at runtime and installs that
     * toolbar as the support action bar. With no delegate, or when getIdentifier returns 0 for an
     * unknown name, nothing happens. Call it after the content view is set so that findViewById
     * can find the toolbar. When supportCustomView is true, the display options are replaced by
     * DISPLAY_SHOW_CUSTOM alone, which clears any other display flags set earlier.
     */
    protected void setToolbarFromId(String resName, boolean supportCustomView) {
        if (delegate != null) {
            int toolbarId;
            toolbarId = getResources().getIdentifier(resName, "id", getPackageName());
            if (toolbarId > 0) {
                Toolbar toolbar = (Toolbar) findViewById(toolbarId);
                delegate.setSupportActionBar(toolbar);
                if (supportCustomView) {
                    delegate.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
                }
            }
        }
    }

    public void setHomeAsUpEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.getSupportActionBar().setDisplayHomeAsUpEnabled(enabled);
        } else {
            getActionBar().setDisplayHomeAsUpEnabled(enabled);
        }
    }

    /**
     * Lets subclasses learn which path the wrappers take, for example before relying on
     * setToolbarFromId, which does nothing without a delegate.
     */
    protected boolean hasDelegate() {
        return delegate != null;
    }

    public void addContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        if (delegate != null) {
            delegate.addContentView(view, layoutparams);
        } else {
            super.addContentView(view, layoutparams);
        }
    }

    public void setHomeButtonEnabled(boolean enabled) {
        if (delegate != null) {
            delegate.getSupportActionBar().setHomeButtonEnabled(enabled);
        } else {
            getActionBar().setHomeButtonEnabled(enabled);
        }

    }

    public void invalidateOptionsMenu() {
        if (delegate != null) {
            delegate.invalidateOptionsMenu();
        } else {
            super.invalidateOptionsMenu();
        }
    }

    /**
     * The framework handles the change first, and then the delegate updates its own state.
     */
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        if (delegate != null) {
            delegate.onConfigurationChanged(configuration);
        }
    }

    protected void onCreate(Bundle bundle) {
        // The delegate must exist and its view factory must be installed before super.onCreate,
        // because AppCompat requires installViewFactory to run before the activity inflates any
        // views.
        initDelegate(this);
        if (delegate != null) {
            delegate.installViewFactory();
            delegate.onCreate(bundle);
        }
        super.onCreate(bundle);
    }

    protected void onDestroy() {
        // Framework teardown runs first, and then the delegate is destroyed.
        super.onDestroy();
        if (delegate != null) {
            delegate.onDestroy();
        }
        return;
    }

    protected void onPostCreate(Bundle bundle) {
        super.onPostCreate(bundle);
        if (delegate != null) {
            delegate.onPostCreate(bundle);
        }
    }

    protected void onPostResume() {
        super.onPostResume();
        if (delegate != null)
            delegate.onPostResume();
    }

    protected void onStop() {
        super.onStop();
        if (delegate != null) {
            delegate.onStop();
        }
    }

    /**
     * All three setContentView overloads go through the delegate when it is present, so the layout
     * sits under AppCompat's decor and its support action bar can work.
     */
    public void setContentView(int layoutResID) {
        if (delegate != null) {
            delegate.setContentView(layoutResID);
        } else {
            super.setContentView(layoutResID);
        }

    }

    public void setContentView(View view) {
        if (delegate != null) {
            delegate.setContentView(view);
        } else {
            super.setContentView(view);
        }
    }

    public void setContentView(View view, android.view.ViewGroup.LayoutParams layoutparams) {
        if (delegate != null) {
            delegate.setContentView(view, layoutparams);
        } else {
            super.setContentView(view, layoutparams);
        }
    }

}
