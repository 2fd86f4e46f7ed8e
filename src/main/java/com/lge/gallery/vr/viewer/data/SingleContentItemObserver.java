/*
 * Watches the content URI a media item belongs to and tells registered observers when that item
 * disappears. Changes anywhere under the base URI, descendants included, trigger onChange through
 * a handler on the main looper. The item is then refreshed, and if update returns null, every
 * registered observer receives onRemoved.
 */
package com.lge.gallery.vr.viewer.data;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;

public class SingleContentItemObserver extends ContentObserver {
    private static final String TAG = SingleContentItemObserver.class.getSimpleName();

    private Context mContext;
    private MediaItem mMediaItem;
    private Uri mBaseUri;

    private ArrayList<SingleMediaItemObserver> mItemObservers =
            new ArrayList<SingleContentItemObserver.SingleMediaItemObserver>();

    public SingleContentItemObserver(Context context, MediaItem mediaItem) {
        super(new Handler(context.getMainLooper()));
        mContext = context;
        mBaseUri = mediaItem.getBaseUri();
        mMediaItem = mediaItem;
    }

    public void startListening() {
        mContext.getContentResolver().registerContentObserver(mBaseUri, true, this);
    }

    public void stopListening() {
        mContext.getContentResolver().unregisterContentObserver(this);
    }

    /**
     * Registration, removal and notification share the object lock, so the list is not modified
     * while onChange walks it.
     */
    synchronized public void registerObserver(SingleMediaItemObserver observer) {
        mItemObservers.add(observer);
    }

    synchronized public void unregisterObserver(SingleMediaItemObserver observer) {
        mItemObservers.remove(observer);
    }

    @Override
    synchronized public void onChange(boolean selfChange) {
        Log.d(TAG, "Parent Uri got changes.");
        // A null from update is treated as the item having been removed. Any other result notifies
        // nobody.
        if (mMediaItem.update() == null) {
            for (SingleMediaItemObserver observer : mItemObservers) {
                observer.onRemoved(mMediaItem);
            }
        }

    }

    public interface SingleMediaItemObserver {
        void onRemoved(MediaItem mediaItem);

        void onChanged(MediaItem mediaItem);
    }
}
