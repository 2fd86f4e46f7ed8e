package com.lge.gallery.data.local;

import android.provider.MediaStore.Images;

import com.lge.gallery.app.GalleryApp;
import com.lge.gallery.data.core.Path;

/**
 * Album whose rows carry bucket id and burst_id; its name is fixed at construction, not read from
 * MediaStore.
 */
public class BurstAlbum extends LocalAlbumBase {

    private String name;
    public BurstAlbum(Path path, String name,
    		GalleryApp application,boolean activating) {
        super(path, application, activating, null);
        this.name = name;
    }

    private static final String[] BURST_PROJECTION =  {
        Images.ImageColumns.BUCKET_ID,
        "burst_id"
    };

    @Override
    protected String[] getProjection() {
        return BURST_PROJECTION;
    }

    @Override
    public String getName() {
       return name;
    }

    @Override
    protected String getWhereClause() {
        return getDefaultWhereClause();
    }

    /**
     * null for both ordering and grouping leaves them to however LocalAlbumBase handles null.
     */
    @Override
    protected String getOrderBy(boolean showOnlySelectable) {
        return null;
    }

    @Override
    protected String[] getGroupBy(boolean showOnlySelectable) {
        return null;
    }
}
