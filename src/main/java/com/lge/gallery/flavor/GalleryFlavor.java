/*
 * Customises device naming, icons, message text and the media session source for a build.
 * getInstance creates one shared flavor lazily, preferring the subclass c in this package, loaded
 * by name, and otherwise using this base class, whose methods return empty or placeholder values.
 * setAppContext stores a context in a static field that subclasses read; c hands it to its data
 * source, so that source gets whatever was stored when createDataSource runs. The MESSAGE_ and
 * DEVICE_STATE_ constants are the codes the message and icon methods take.
 */
package com.lge.gallery.flavor;

import android.content.Context;

import com.lge.gallery.data.session.MediaSession2;
import com.lge.gallery.resources.DrawableIds;
import com.lge.gallery.resources.Strings;

public class GalleryFlavor {
    public static final int MESSAGE_CONNECT = 1;
    public static final int MESSAGE_CONNECTED = 2;
    public static final int MESSAGE_DISCONNECTED = 3;

    public static final int MESSAGE_SD_INSERTED = 4;
    public static final int MESSAGE_SD_EJECTED = 5;

    public static final int MESSAGE_MULTI_DOWNLOAD = 6;
    public static final int MESSAGE_MULTI_DOWNLOAD_PAUSED = 7;
    public static final int MESSAGE_SINGLE_DOWNLOAD = 8;
    public static final int MESSAGE_SINGLE_DOWNLOAD_PAUSED = 9;

    public static final int MESSAGE_MULTI_DELETE = 10;
    public static final int MESSAGE_SINGLE_DELETE = 11;

    public static final int MESSAGE_VIDEO_DOWNLOAD = 12;

    public static final int DEVICE_STATE_NORMAL = 1;
    public static final int DEVICE_STATE_FOCUSED = 2;

    private static GalleryFlavor instance;
    protected static Context appContext;
    
    public static void setAppContext(Context contextForInit) {
        appContext = contextForInit;
    }

    /**
     * Any of the three reflective failures gives the base flavor; once set, the same object is
     * returned on every later call.
     */
    public static GalleryFlavor getInstance() {
        if (instance == null) {
            try {
                instance = (GalleryFlavor) Class
                        .forName("com.lge.gallery.flavor.c").newInstance();
            } catch (ClassNotFoundException e) {
                instance = new GalleryFlavor();
            } catch (InstantiationException e) {
                instance = new GalleryFlavor();
            } catch (IllegalAccessException e) {
                instance = new GalleryFlavor();
            }
        }
        return instance;
    }

    public String getFlavorName() {
        return "CompanionGallery";
    }

    public int getDeviceIcon(int state) {
        return DrawableIds.empty;
    }

    public String getMessage(Context context, int type) {
        return "";
    }

    public int getMessageStringId(int type) {
        return Strings.empty;
    }

    public String getDeviceName() {
        return "";
    }

    public String getModelName() {
        return "Acme";
    }

    /**
     * The base flavor's session does nothing; c overrides this with one built from appContext.
     */
    public MediaSession2 createDataSource() {
        return new NullCallbacks(this);
    }
}
