/*
 * Keeps shared subtitle state and drives a SubtitleUpdater view: show and hide set its visibility,
 * and setFont builds a typeface from mSubtitleFontType. A ContentObserver watches the system
 * captioning settings in Settings.Secure and sends each change to the matching updater re-init
 * call. The constructor stores only the updater, so a subclass must set mContext before
 * registaerContentObserver runs. mContentObserver is non-null exactly while the observer is
 * registered, so a second registration does nothing and unregistering allows a later one.
 */
package com.lge.vrplayer.gadgets.externalsubtitle.subtitlesystem;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.lge.vrplayer.gadgets.externalsubtitle.util.SubtitleFontUtil;
import com.lge.vrplayer.util.VLog;

public class CommonSubtitle {

    protected static final String TAG = "CommonSubtitle";
    public static final String EMPTY_STRING = "";
    protected Context mContext;
    /**
     * Family name read from the captioning typeface setting by getSubtitleFontType; setFont reads
     * it, so it must be loaded first.
     */
    protected String mSubtitleFontType;
    protected String mSubtitleFileName;
    protected String mLangSelect;
    protected String mSubtitleText;
    protected boolean mSubtitleEnable = true;
    protected boolean mSubtitleExist;
    protected boolean mPreparedMediaPlayer;
    /**
     * Assigned only in registaerContentObserver; registerOberverForSubtitle and
     * unregisterObserverForSubtitle depend on it being set there first.
     */
    private ContentResolver mContetResolver;
    private ContentObserver mContentObserver;

    protected SubtitleUpdater mUpdater;
    public OnUpdateSubtitleListener mUpdateSubtitleListener;

    public CommonSubtitle(SubtitleUpdater updater) {
        mUpdater = updater;
    }

    /**
     * With no updater, show and hide do nothing.
     */
    protected void showSubtitle() {
        if (mUpdater != null) {
            mUpdater.setVisibility(View.VISIBLE);
        }
    }

    public void hideSubtitle() {
        if (mUpdater != null) {
            mUpdater.setVisibility(View.GONE);
        }
    }

    public void setSubtitleShow(boolean bShow) {
        if (bShow) {
            showSubtitle();
        } else {
            hideSubtitle();
        }
    }

    /**
     * Uses normal weight with the stored family, so a typeface setting change must refresh
     * mSubtitleFontType before this runs, as changeSetting does.
     */
    protected void setFont() {
        if (mUpdater == null)
            return;
        mUpdater.setTypeface(Typeface.create(mSubtitleFontType, Typeface.NORMAL));
    }

    protected void registaerContentObserver() {
        if (mContentObserver == null) {
            VLog.d(TAG, "registaerContentObserver");
            SubtitleFontUtil.presetValue();

            mContetResolver = mContext.getContentResolver();
            // A Handler built with no arguments binds to the calling thread's Looper, so onChange
            // runs on the registering thread, and that thread needs a Looper.
            mContentObserver = new ContentObserver(new Handler()) {
                @Override
                public void onChange(boolean selfChange, Uri uri) {
                    super.onChange(selfChange, uri);
                    VLog.d(TAG, "onChange uri : " + uri);
                    // A change with no URI has no key to match, so it is only logged.
                    if (uri == null) {
                        VLog.d(TAG, "mSubtitleView is null");
                    } else {
                        changeSetting(uri);
                    }
                }
            };

            // The flag false in registerOberverForSubtitle means only these exact setting URIs
            // notify, not URIs under them.
            registerOberverForSubtitle("accessibility_captioning_typeface");
            registerOberverForSubtitle("accessibility_captioning_preset");
            registerOberverForSubtitle("accessibility_captioning_font_scale");
            registerOberverForSubtitle("accessibility_captioning_foreground_color");
            registerOberverForSubtitle("accessibility_captioning_background_color");
            registerOberverForSubtitle("accessibility_captioning_window_color");
            registerOberverForSubtitle("accessibility_captioning_edge_type");
            registerOberverForSubtitle("accessibility_captioning_edge_color");
        }
    }

    /**
     * Compares the URI with each watched key in turn; preset causes a full updater init, and any
     * URI matched by no branch falls to the edge branch. For example, a font scale change calls
     * only initFontSize.
     */
    private void changeSetting(Uri uri) {
        if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_preset"))) {
            mUpdater.init();
        } else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_typeface"))) {
            // Reload the family before applying it, or setFont would reuse the old typeface.
            getSubtitleFontType();
            setFont();
        } else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_font_scale"))) {
            mUpdater.initFontSize();
        } else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_background_color"))) {
            mUpdater.initBgColor();
        } else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_window_color"))) {
            mUpdater.initWindow();
        } else {
            // foreground color, edge type and edge color
            mUpdater.initFontEdge();
        }
    }

    protected void registerOberverForSubtitle(String key) {
        // Needs the resolver and observer that registaerContentObserver sets before it calls this.
        mContetResolver.registerContentObserver(
                Settings.Secure.getUriFor(key), false, mContentObserver);
    }

    protected void unregisterObserverForSubtitle() {
        if (mContentObserver != null) {
            VLog.d(TAG, "private void unregisterObserver");
            mContetResolver.unregisterContentObserver(mContentObserver);
            // Clearing the reference lets registaerContentObserver register again.
            mContentObserver = null;
        }
    }

    protected void getSubtitleFontType() {
        mSubtitleFontType =
                SubtitleFontUtil.getStrValueForCaption(mContext,
                        "accessibility_captioning_typeface");

    }

    /**
     * PlaySubtitle calls updateSubtitle after each new subtitle text reaches the view.
     */
    public interface OnUpdateSubtitleListener {
        public void updateSubtitle();

        public void downloadComplete(int resId);
    }
}
