package com.lge.gallery.data.core;

import android.net.Uri;

/**
 * Base of every media object (item, album, album set). Each object is bound to its Path and
 * carries a data version that changes whenever its content changes.
 */
public abstract class MediaObject {
    public static final long INVALID_DATA_VERSION = -1;
    /** mCachedOperation before the supported operations are worked out. */
    public static final int NOT_INIT = -1;

    public static final int SUPPORT_DELETE = 1 << 0;
    public static final int SUPPORT_ROTATE = 1 << 1;
    public static final int SUPPORT_SHARE = 1 << 2;
    public static final int SUPPORT_INFO = 1 << 10;

    private static long sVersionSerial = 0;

    protected final Path mPath;
    protected long mDataVersion;
    protected int mCachedOperation = NOT_INIT;

    public MediaObject(Path path, long version) {
        path.setObject(this);
        mPath = path;
        mDataVersion = version;
    }

    public Path getPath() {
        return mPath;
    }

    public int getSupportedOperations() {
        return 0;
    }

    public void delete() {
        throw new UnsupportedOperationException();
    }

    public void rotate(int degrees) {
        throw new UnsupportedOperationException();
    }

    public Uri getContentUri() {
        throw new UnsupportedOperationException();
    }

    public Uri getPlayUri() {
        throw new UnsupportedOperationException();
    }

    public int getMediaType() {
        return MediaType.MEDIA_TYPE_UNKNOWN;
    }

    public MediaDetails getDetails() {
        return new MediaDetails();
    }

    public long getDataVersion() {
        return mDataVersion;
    }

    public static synchronized long nextVersionNumber() {
        return ++MediaObject.sVersionSerial;
    }
}
