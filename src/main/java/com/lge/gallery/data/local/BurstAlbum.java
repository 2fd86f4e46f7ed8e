/*
 * Describes a named album of burst shots. It gives the superclass a projection of bucket id and
 * burst_id, and uses the superclass's default where clause as the selection for both images and
 * videos. It returns null for ordering and grouping, so it asks for neither.
 */
package com.lge.gallery.data.local;

import android.provider.MediaStore.Images;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.Path;

public class BurstAlbum extends AbstractNonBucketIdBasedLocalAlbum {

    private String name;
    public BurstAlbum(Path path, String name,
    		AppServices application,boolean activating) {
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
    protected String getSelection(boolean isImage) {
        return getDefaultWhereClause();
    }

    protected String getOrderBy(boolean showOnlySelectable) {
        return null;
    }

    protected String[] getGroupBy(boolean showOnlySelectable) {
        return null;
    }
}
