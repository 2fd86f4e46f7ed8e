/*
 * An ordered, fixed-size list of video URI strings, with optional content size and date taken for
 * each item. currentIndex starts at -1, before the first item. getFirstUri moves it to item 0, and
 * playNextItem and playPreviousItem step it and send the item's URI through EVENT_NEXT_BUNDLE
 * under "data". A null bundle means there was no item to move to. Null or empty input leaves items
 * null and size 0, so navigation only reports null.
 */
package com.lge.vrplayer.collation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.lge.vrplayer.util.Logger;

import java.util.ArrayList;

public class VideoPlaylist {
    private static final String TAG = "VideoBundle";
    private ArrayList<PlaylistItem> items = null;
    private PlayerListener listener;
    /**
     * isIndexValid accepts values from -1 up to size-1.
     */
    private int currentIndex = -1;
    private int size = 0;

    /**
     * c'tor
     *
     * @param context
     *            Context
     * @param uris
     *            uri list
     */
    public VideoPlaylist(Context context, ArrayList<String> uris, PlayerListener listener) {
        items = new ArrayList<PlaylistItem>();
        // An empty list is stored as null, not as an empty ArrayList, and every accessor checks
        // for that.
        if (uris != null && uris.size() > 0) {
            for (int count = 0; count < uris.size(); ++count) {
                items.add(new PlaylistItem(this, uris.get(count)));
            }
            size = items.size();
        } else {
            items = null;
            size = 0;
        }
        this.listener = listener;
        currentIndex = -1;
    }

    public VideoPlaylist(Context context, ArrayList<String> uris, long[] contentSizes, long[] dateTakens, PlayerListener listener) {
        items = new ArrayList<PlaylistItem>();
        // All three inputs must be non-null, or the playlist is left empty. The arrays are read at
        // the same index as uris.
        if (uris != null && uris.size() > 0 && contentSizes != null && dateTakens != null) {
            for (int count = 0; count < uris.size(); ++count) {
                items.add(new PlaylistItem(this, uris.get(count), contentSizes[count], dateTakens[count]));
            }
            size = items.size();
            Logger.debug(TAG, "VideoBundle created with content size list and datetaken list");
        } else {
            items = null;
            size = 0;
        }
        this.listener = listener;
        currentIndex = -1;
    }

    private boolean isIndexValid() {
        // -1 is allowed so that hasNextItem is true before any item has been chosen.
        return (currentIndex >= -1 && currentIndex < size);
    }

    // play next video if any.
    public void playNextItem(int isRepeatAll) {
        if (listener != null) {
            if (hasNextItem()) {
                Uri uri = null;
                Bundle bundle = new Bundle();
                // The index is increased before the read, so afterwards it points at the item
                // being played.
                currentIndex += 1;
                String uriString = items.get(currentIndex).getUri();
                uri = Uri.parse(uriString);
                if (uri != null) {
                    Logger.debug(TAG, "nextUri = " + uri.toString());
                    bundle.putString("data", uri.toString());
                    listener.onEvent(PlayerListener.EVENT_NEXT_BUNDLE, bundle);
                }
            } else if (isRepeatAll == 1 && items != null && currentIndex >= size - 1) {
                currentIndex = 0 ;
                Uri uri = null;
                Bundle bundle = new Bundle();
                String uriString = items.get(currentIndex).getUri();
                uri = Uri.parse(uriString);
                if (uri != null) {
                    Logger.debug(TAG, "firsturi go = " + uri.toString());
                    bundle.putString("data", uri.toString());
                    listener.onEvent(PlayerListener.EVENT_NEXT_BUNDLE, bundle);
                }
            } else {
                listener.onEvent(PlayerListener.EVENT_NEXT_BUNDLE, null);
            }
        }
    }

    /**
     * method used to check if next item in bundle is valid.
     *
     * @return is valid true is valid uri false is null
     */
    public boolean hasNextItem() {
        boolean ret = false;
        if (items != null && isIndexValid()) {
            // With 3 items, indexes -1, 0 and 1 give true and index 2 gives false.
            if (currentIndex < items.size() - 1) {
                Logger.debug(TAG, "hasNextBundleItem = true");
                ret = true;
            } else {
                Logger.debug(TAG, "hasNextBundleItem = false");
                ret = false;
            }
        } else {
            Logger.debug(TAG, "hasNextBundleItem = false");
            ret = false;
        }

        return ret;
    }

    /**
     * method used to check if previous item in bundle is valid.
     *
     * @return is valid true is valid uri false is null
     */
    public boolean hasPreviousItem() {
        boolean ret = false;
        if (items != null && isIndexValid()) {
            // Gives false at index 0 and at -1, so there is no going back before the first item.
            if (currentIndex > 0) {
                Logger.debug(TAG, "hasPreviousBundleItem = true");
                ret = true;
            } else {
                Logger.debug(TAG, "hasPreviousBundleItem = false");
                ret = false;
            }
        } else {
            Logger.debug(TAG, "hasPreviousBundleItem = false");
            ret = false;
        }
        return ret;
    }

    /**
     * get first uri in bundle.
     *
     * @return uri of startup item in bundle
     */
    public Uri getFirstUri() {
        Uri uri = null;
        if (items != null) {
            currentIndex += 1;
            Logger.debug(TAG, "getFirstUri = " + Uri.parse(items.get(currentIndex).getUri()));
            uri = Uri.parse(items.get(currentIndex).getUri());
        }
        return uri;
    }

    // play previous video if any.
    public void playPreviousItem() {
        if (listener != null) {
            if (hasPreviousItem()) {
                Uri uri = null;
                Bundle bundle = new Bundle();
                currentIndex -= 1;
                String uriString = items.get(currentIndex).getUri();
                uri = Uri.parse(uriString);
                if (uri != null) {
                    bundle.putString("data", uri.toString());
                    listener.onEvent(PlayerListener.EVENT_NEXT_BUNDLE, bundle);
                }
            } else {
                // At the first item no wrap happens: a null bundle is sent and the index stays the
                // same.
                listener.onEvent(PlayerListener.EVENT_NEXT_BUNDLE, null);
            }
        }
    }

    public int getCount() {
        return size;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    /**
     * Returns 0 before the first item is chosen and for an empty playlist; the same holds for
     * getCurrentDateTaken.
     */
    public long getCurrentContentSize() {
        if (currentIndex >= 0 && isIndexValid())
            return items.get(currentIndex).getContentSize();
        else
            return 0;
    }

    public long getCurrentDateTaken() {
        if (currentIndex >= 0 && isIndexValid())
            return items.get(currentIndex).getDateTaken();
        else
            return 0;
    }
}
