/*
 * Watches the parent Uri of one media item, including its descendants, and tells registered
 * listeners when the item no longer has a parent album. The Handler on the main looper makes
 * onChange run on the main thread. The owner must pair register with unregister, and the object
 * lock serialises listener list changes with onChange.
 */
package com.lge.gallery.vr.viewer.panorama;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;

public class ParentUriObserver extends ContentObserver {
    private static final String TAG = ParentUriObserver.class.getSimpleName();
    private ArrayList<ItemChangeListener> listeners = new ArrayList<ItemChangeListener>();
    private Uri uri;
    private Context context;
    private MediaItem item;

    public ParentUriObserver(Context context, MediaItem item) {
        super(new Handler(context.getMainLooper()));
        this.context = context;
        this.uri = item.getParentUri();
        this.item = item;
    }

    public void register() {
        context.getContentResolver().registerContentObserver(uri, true, this);
    }

    public synchronized void addListener(ItemChangeListener l) {
        listeners.add(l);
    }

    public void unregister() {
        context.getContentResolver().unregisterContentObserver(this);
    }

    public synchronized void removeListener(ItemChangeListener l) {
        listeners.remove(l);
    }

    @Override
    public synchronized void onChange(boolean selfChange) {
        Log.d(TAG, "Parent Uri got changes.");
        // Listeners are called while the list is being iterated, so one that adds or removes a
        // listener from this callback can make the loop throw.
        if (item.getParentAlbum() == null) {
            // The item being currently displayed is removed from the album
            // directory.
            for (ItemChangeListener listener : listeners) {
                listener.onItemRemoved(item);
            }
        }

    }
}
