/*
 * Forwards caption setting changes from the content resolver to the owning BaseSubtitle, on the
 * thread of the Handler it was given.
 */
package com.lge.vrplayer.subtitle2;

import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import com.lge.vrplayer.util.Logger;

class SettingsObserver extends ContentObserver {
    final BaseSubtitle owner;

    SettingsObserver(BaseSubtitle subtitle, Handler handler) {
        super(handler);
        owner = subtitle;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);
        Logger.debug("CommonSubtitle", "onChange uri : " + uri);
        // A null URI is only logged, so the owner only ever receives concrete key URIs to match.
        if (uri == null) {
            Logger.debug("CommonSubtitle", "mSubtitleView is null");
        } else {
            owner.onSettingChanged(uri);
        }
    }
}
