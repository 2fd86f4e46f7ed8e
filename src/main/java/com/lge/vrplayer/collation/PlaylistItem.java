package com.lge.vrplayer.collation;

import com.lge.vrplayer.util.Logger;

/**
 * Playlist item holding a uri string with its content size and date taken.
 */
class PlaylistItem {
    final VideoPlaylist playlist;
    private String uri;
    private long dateTaken;
    private long contentSize;
    /**
     * c'tor
     *
     * @param uri
     *            uri item formated into a string.
     */
    public PlaylistItem(VideoPlaylist owner, String uri) {
        // Size and date taken default to 0 when not supplied.
        this(owner, uri, 0, 0);
    }

    public PlaylistItem(VideoPlaylist owner, String uri, long contentSize,
            long dateTaken) {
        playlist = owner;
        // new String(uri) needs a non-null uri.
        this.uri = new String(uri);
        this.dateTaken = dateTaken;
        this.contentSize = contentSize;
    }

    /**
     * get uri string of this item.
     *
     * @return string value of uri.
     */
    public String getUri() {
        // Each getter logs its value on every call.
        Logger.debug("VideoBundle", (new StringBuilder()).append("mUri return")
                .append(uri).toString());
        return uri;
    }

    public long getContentSize() {
        Logger.debug("VideoBundle", (new StringBuilder()).append(
                "mContentSize return").append(contentSize).toString());
        return contentSize;
    }

    public long getDateTaken() {
        Logger.debug("VideoBundle", (new StringBuilder()).append(
                "mContentDateTaken return").append(dateTaken).toString());
        return dateTaken;
    }
}
