/*
 * Static helpers for local albums. They build media-set path strings by inserting an id and type
 * segment into a base URI, and turn the storage download folder into a bucket id. Camera-folder
 * ids and labels come from CameraFolderList, and those lookups are synchronized on the class. The
 * file also holds an in-place array move and a shared MediaSet comparator.
 */
package com.lge.gallery.data.local;

import android.content.Context;

import com.lge.gallery.util.CameraFolderList;

import java.util.ArrayList;
import java.util.Comparator;

public class LocalAlbumUtils {
    public static final String MIME_IMAGE_JPEG = "image/jpeg";
    public static final String MIME_VIDEO_MP4 = "video/mp4";

    /**
     * Appends "download/" to the storage root for the chosen volume and returns the int bucket id
     * GalleryUtils derives from that path, not a path string.
     */
    public static int getDownloadPath(Context context, boolean isExternal) {
        return com.lge.gallery.util.GalleryUtils.getBucketId(com.lge.gallery.util.StorageStateManager
                .getStoragePath(context, isExternal) + "download/");
    }

    public static com.lge.gallery.data.core.Path getBurstPath(String setString) {
        String path = "/" + setString + "/image/item/burst";
        return com.lge.gallery.data.core.Path.fromString(path);
    }

    public static String buildPath(int mediaType, String baseUri, String id) {
        return buildPathForType(mediaType, baseUri, id, false);
    }

    /**
     * Non-secret mode splits at the first comma after "/local" and inserts ",/id/type". For
     * example, "a/local/b,c" with type 1 and id "x" gives "a/local/b,/x/image,c". Secret mode
     * splits at "/local" itself, so the same input gives "a/x/image,/local/b,c". Non-secret needs
     * a comma and secret needs "/local", or substring throws. Any type other than 1, 2 or 3
     * returns baseUri unchanged.
     */
    public static String buildPathForType(int mediaType, String baseUri, String id, boolean isSecretAlbum) {
        String queryString = baseUri;
        int index = baseUri.indexOf("/local");
        int nextSlashPos = baseUri.indexOf(",", index);

        if (isSecretAlbum) {
            String rootUri = baseUri.substring(0, index);
            String endUri = baseUri.substring(index, baseUri.length());

            switch (mediaType) {
            case 1:
                queryString = rootUri + "/" + id + "/image" + "," + endUri;
                break;
            case 2:
                queryString = rootUri + "/" + id + "/video" + "," + endUri;
                break;
            case 3:
                queryString = rootUri + "/" + id + "/all" + "," + endUri;
                break;

            default:
                break;
            }
        } else {
            String rootUri = baseUri.substring(0, nextSlashPos);
            String endUri = baseUri.substring(nextSlashPos, baseUri.length());

            switch (mediaType) {
            case 1:
                queryString = rootUri + ",/" + id + "/image" + endUri;
                break;
            case 2:
                queryString = rootUri + ",/" + id + "/video" + endUri;
                break;
            case 3:
                queryString = rootUri + ",/" + id + "/all" + endUri;
                break;
            default:
                break;
            }
        }

        return queryString;
    }

    /**
     * One shared LocalItemComparator instance: MediaSets ordered by name ignoring case, then by
     * path.
     */
    public static final Comparator<com.lge.gallery.data.core.MediaSet> COMPARATOR = new LocalItemComparator();

    /**
     * Returns a new empty list when camera reordering is off, so callers can always iterate the
     * result.
     */
    public static synchronized ArrayList<Integer> getLocalIds(Context context) {
        if (!com.lge.gallery.sys.Config.Feature.REORDER_CAMERA) {
            return new ArrayList<Integer>();
        }
        return CameraFolderList.getInstance(context).getIds(false);
    }

    public static synchronized String getLabel(Context context, int id) {
        return CameraFolderList.getInstance(context).getString2(context, id, null);
    }

    public static synchronized boolean isCached(Context context, int id) {
        return CameraFolderList.getInstance(context).contains(id);
    }

    /**
     * Moves the element at the {@code accessIndex} to the targetIndex, keeping the
     * order of the rest elements. e.g. moveElement(array, 1, 3) will move the element
     * originally at index 3 to index 1.
     */
    public static <T> void moveElement(T[] array, int targetIndex, int accessIndex) {
        T elem = array[accessIndex];
        // Needs targetIndex <= accessIndex; the loop shifts the elements between them one slot
        // right. Example: [A,B,C,D] with (1, 3) saves D, copies C into 3 and B into 2, then writes
        // D into 1, giving [A,D,B,C].
        for (int i = accessIndex; i > targetIndex; i--) {
            array[i] = array[i - 1];
        }
        array[targetIndex] = elem;
    }

    /**
     * Builds "/<id>/image/item", the image item path under the given root segment; getVideoPath
     * does the same with "video".
     */
    public static com.lge.gallery.data.core.Path getItemPath(String id) {
        String path = "/" + id + "/image/item";
        return com.lge.gallery.data.core.Path.fromString(path);
    }

    public static com.lge.gallery.data.core.Path getVideoPath(String id) {
        String path = "/" + id + "/video/item";
        return com.lge.gallery.data.core.Path.fromString(path);
    }
}
