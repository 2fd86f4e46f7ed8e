/*
 * Wraps a host activity's support action bar behind title, subtitle, icon and display-flag calls,
 * plus two ways to get a height. The constructor reads the bar and context once, and later calls
 * reuse them. Both title setters go through setDisplayOptions, which turns flag bit 8 on or off by
 * reading the bar's current flags and changing only that bit.
 */
package com.lge.gallery.app;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;

import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.rc.R;

/**
 * Wraps the support ActionBar of a GalleryHost. Every setter is a no-op when the activity has
 * no action bar, and getHeight() then returns 0.
 */
public class GalleryActionBar {
    private ActionBar mActionBar;
    private Context mContext;

    public GalleryActionBar(GalleryHost activity) {
        // Precondition: the host must be an AppCompatActivity, or this cast throws
        // ClassCastException.
        AppCompatActivity compatActivity = (AppCompatActivity) activity;
        mActionBar = compatActivity.getSupportActionBar();
        mContext = activity.getAndroidContext();
    }

    /**
     * Resolves the theme's actionBarSize attribute to a resource id and converts it to pixels. It
     * works even where no bar exists, whereas getHeight reports the live bar.
     */
    public static int getRealHeight(Context context) {
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
        return context.getResources().getDimensionPixelSize(tv.resourceId);
    }

    public void setDisplayOptions(int options, boolean add) {
        if (mActionBar != null) {
            // Read-modify-write keeps the other flags. For example, current 0x0C with options 8
            // gives 0x0C when adding and 0x04 when removing.
            int displayOption = this.mActionBar.getDisplayOptions();
            if (add) {
                displayOption |= options;
            } else {
                displayOption &= ~options;
            }
            this.mActionBar.setDisplayOptions(displayOption);
        }
    }

    public void setTitle(String title) {
        if (mActionBar != null) {
            // A null or empty title clears bit 8 instead of setting empty text. Any earlier title
            // text stays on the bar.
            if (title != null && !"".equals(title)) {
                setDisplayOptions(8, true);
                mActionBar.setTitle(title);
                return;
            }
            setDisplayOptions(8, false);
        }
    }

    public void setTitle(int titleId) {
        if (mActionBar != null) {
            // Ids of zero or below count as "no title".
            if (titleId <= 0) {
                setDisplayOptions(8, false);
                return;
            }
            setDisplayOptions(8, true);
            mActionBar.setTitle(titleId);
        }
    }

    public void setSubtitle(String subTitle) {
        if (mActionBar != null) {
            mActionBar.setSubtitle(subTitle);
        }
    }

    public void setIcon(Drawable icon) {
        if (mActionBar != null) {
            if (icon != null) {
                mActionBar.setIcon(icon);
            } else {
                // A null icon falls back to the back-arrow drawable from this app's resources.
                mActionBar.setIcon(mContext.getDrawable(R.drawable.ic_ab_back_material));
            }
        }
    }

    public int getHeight() {
        if (mActionBar == null) {
            return 0;
        }
        return this.mActionBar.getHeight();
    }
}
