package com.lge.gallery.data.local;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.rc.helper.AccessoryCameraPaths;

/**
 * The 360 images or videos on the phone: the items in the folders that the 360 camera's files are
 * downloaded to, whatever the bucket.
 */
public class LocalVrAlbum extends BucketIdBasedLocalAlbum {

    public LocalVrAlbum(Path path, AppServices application, int bucketId, boolean isImage,
            String name, String directory, int count) {
        super(path, application, bucketId, isImage, name, directory, count);
    }

    @Override
    protected String getSelection(boolean isImage) {
        return "_data LIKE ?";
    }

    @Override
    protected String[] getSelectionArgs(boolean isImage) {
        return new String[] {"%/" + AccessoryCameraPaths.accessoryCameraDir + "/%"};
    }
}
