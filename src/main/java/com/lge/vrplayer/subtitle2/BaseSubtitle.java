/*
 * Base class for a subtitle view controller. It holds the renderer and the display flags and text
 * that its subclass shares, and keeps the renderer in step with the system accessibility caption
 * settings. registerObserver subscribes one SettingsObserver to eight Settings.Secure captioning
 * keys. Each change comes back through onSettingChanged, which either reloads the typeface or
 * makes one renderer call for that key. The subclass must set context before registerObserver or
 * loadTypeface runs, and unregisterObserver undoes the registration so it can be made again.
 */
package com.lge.vrplayer.subtitle2;

import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;
import android.view.View;

import com.lge.vrplayer.subtitle3.SubtitleFontUtil;
import com.lge.vrplayer.util.Logger;

public class BaseSubtitle {
    public static final String EMPTY = "";
    protected static final String TAG = "CommonSubtitle";
    protected Context context;
    protected String encoding;
    protected boolean enabled = true;
    protected boolean playing;
    private ContentObserver observer;
    private ContentResolver resolver;
    protected String language;
    protected boolean visible;
    protected String subtitleText;
    protected String typeface;

    public SubtitleListener subtitleListener;
    protected SubtitleRenderer view;

    /**
     * The renderer may be null; hide, show and updateTypeface check for that before using it.
     */
    public BaseSubtitle(SubtitleRenderer renderer) {
        view = renderer;
    }

    /**
     * hide and show both pass the View visibility constant to the renderer's setTextColor.
     */
    public void hide() {
        if (view != null)
            view.setTextColor(View.GONE);
    }

    protected void show() {
        if (view != null)
            view.setTextColor(View.VISIBLE);
    }

    protected void loadTypeface() {
        typeface = SubtitleFontUtil.getCaptionSettingString(context, "accessibility_captioning_typeface");
    }

    /**
     * SubtitleController overrides show, so on a controller setVisible(true) also goes through its
     * enabled and loaded checks.
     */
    public void setVisible(boolean visibility) {
        if (visibility)
            show();
        else
            hide();
    }

    /**
     * Nulling observer lets a later registerObserver subscribe again, using the resolver saved by
     * the earlier registration.
     */
    protected void unregisterObserver() {
        if (observer != null) {
            Logger.debug(TAG, "private void unregisterObserver");
            resolver.unregisterContentObserver(observer);
            observer = null;
        }
    }

    /**
     * Applies the family name last read by loadTypeface, in the normal style.
     */
    protected void updateTypeface() {
        if (view != null)
            view.setTypeface(Typeface.create(typeface, Typeface.NORMAL));
    }

    /**
     * false for notifyForDescendants, so only changes to this exact key's URI are delivered.
     */
    protected void registerSetting(String name) {
        resolver.registerContentObserver(Settings.Secure.getUriFor(name), false, observer);
    }

    /**
     * The null check makes repeated calls register only once. The new Handler is bound to the
     * calling thread's Looper, so that thread needs one, and setting changes are delivered on it.
     */
    protected void registerObserver() {
        if (observer == null) {
            Logger.debug(TAG, "registaerContentObserver");
            SubtitleFontUtil.loadPresets();
            resolver = context.getContentResolver();
            observer = new SettingsObserver(this, new Handler());
            registerSetting("accessibility_captioning_typeface");
            registerSetting("accessibility_captioning_preset");
            registerSetting("accessibility_captioning_font_scale");
            registerSetting("accessibility_captioning_foreground_color");
            registerSetting("accessibility_captioning_background_color");
            registerSetting("accessibility_captioning_window_color");
            registerSetting("accessibility_captioning_edge_type");
            registerSetting("accessibility_captioning_edge_color");
        }
    }

    /**
     * A typeface change reloads and reapplies the font. Preset, font scale, background colour and
     * window colour each map to one renderer call. The remaining registered keys (foreground
     * colour, edge type and edge colour) fall through to view.reset().
     */
    void onSettingChanged(Uri uri) {
        if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_preset")))
            view.show();
        else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_typeface"))) {
            loadTypeface();
            updateTypeface();
        } else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_font_scale")))
            view.hide();
        else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_background_color")))
            view.clear();
        else if (uri.equals(Settings.Secure.getUriFor("accessibility_captioning_window_color")))
            view.pause();
        else
            view.reset();
    }
}
