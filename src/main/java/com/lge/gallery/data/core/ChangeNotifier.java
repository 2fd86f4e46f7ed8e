package com.lge.gallery.data.core;

import android.content.Context;
import android.net.Uri;

import com.lge.gallery.app.AppServices;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches content URIs through the DataManager and marks its set dirty when they change; the set
 * reads and clears the flag with isDirty() on its next reload.
 */
public class ChangeNotifier {
    private final MediaSet mMediaSet;
    private final AtomicBoolean mContentDirty = new AtomicBoolean(true);

    public ChangeNotifier(MediaSet set, Uri uri, AppServices application) {
        mMediaSet = set;
        application.getDataManager().registerChangeNotifier(uri, this);
    }

    public ChangeNotifier(MediaSet set, Uri[] uris, AppServices application) {
        mMediaSet = set;
        for (Uri uri : uris) {
            application.getDataManager().registerChangeNotifier(uri, this);
        }
    }

    public ChangeNotifier(MediaSet set, Uri uri, Context context) {
        this(set, uri, (AppServices) context.getApplicationContext());
    }

    /** For notifiers that register themselves (no set to tell). */
    protected ChangeNotifier() {
        mMediaSet = null;
    }

    /** True once after each change; the flag is cleared by the call. */
    public boolean isDirty() {
        return mContentDirty.compareAndSet(true, false);
    }

    public void markDirty() {
        mContentDirty.set(true);
    }

    public void fireChange() {
        onChange(false);
    }

    protected void onChange(boolean selfChange) {
        if (mContentDirty.compareAndSet(false, true) && mMediaSet != null) {
            mMediaSet.notifyContentChanged();
        }
    }
}
