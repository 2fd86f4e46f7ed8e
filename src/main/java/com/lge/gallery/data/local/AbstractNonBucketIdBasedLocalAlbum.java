package com.lge.gallery.data.local;

import android.database.Cursor;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.Path;

/**
 * A generic implementation for local album. This just unify query methods for local albums.
 * Hidden albums are filtered out.
 */
public abstract class AbstractNonBucketIdBasedLocalAlbum extends AbstractLocalAlbum {
    private final static String[] COUNT_PROJECTION = {
            "bucket_id", "burst_id"};

    /**
     * Create local album instance.
     *
     * @param path        (@The path of target album needs to be load)
     * @param application The gallery application
     * @param isImage     Indicator of album type
     * @param name        The name of album
     */
    public AbstractNonBucketIdBasedLocalAlbum(Path path,
                                              AppServices application, boolean isImage, String name) {
        super(path, application, isImage, name, null, -1);
    }

    /** The selection of albums that take every item of their kind. */
    protected String getDefaultWhereClause() {
        return null;
    }

    @Override
    protected String[] getSelectionArgs(boolean isImage) {
        return null;
    }

    @Override
    protected boolean isFiltered() {
        return true;
    }

    /**
     * The result is the number of rows the query returns, not a value read from a column. A null
     * cursor, an empty result or any exception gives 0.
     */
    @Override
    protected int countBursts() {
        Cursor cursor = null;
        try {
            String whereClauseWithoutTrash = buildBurstSelection();
            String[] whereArgs = getSelectionArgs(mIsImage);

            cursor = mResolver.query(mContentUri, COUNT_PROJECTION, whereClauseWithoutTrash,
                    whereArgs, null);
            if (cursor == null) return 0;
            // The cursor is moved first so that an empty result returns 0 without reading its
            // count.
            if (cursor.moveToNext()) {
                return cursor.getCount();
            }
            return 0;
        } catch (Exception e) {
            return 0;
        } finally {
            if (cursor != null)
                cursor.close();
        }
    }
}
