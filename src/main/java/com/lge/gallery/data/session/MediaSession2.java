/*
 * A media session: it is opened on a path with a context, started and stopped, checks item
 * support, and reports to one listener.
 */
package com.lge.gallery.data.session;

import android.content.Context;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.session.listener.MediaSessionListener;

public interface MediaSession2 {
    public void open(String pathName, Context context);
    public boolean isOpen();
    public void close();
    public void start();
    public void stop();
    public boolean isSupported(MediaItem mediaItem);
    public void setListener(MediaSessionListener listener);
}
