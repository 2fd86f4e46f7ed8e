/*
 * Maps local-media paths and content URIs to media objects. createMediaObject matches a path
 * against the PathMatcher patterns set up in the constructor and builds album sets, bucket albums,
 * single items, merged recent or VR albums, or unified per-bucket albums. getPathFromUri goes the
 * other way, turning media-provider and gallery URIs into paths through the UriMatcher, and
 * getAlbumOfItem and getDefaultSetOf map an item to its per-bucket "all" path. open and close
 * bracket the lifetime of a content provider client for the media authority.
 */
package com.lge.gallery.data.local;

import android.content.ContentProviderClient;
import android.content.ContentUris;
import android.content.UriMatcher;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.DateTakenComparator;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.data.core.NameComparator;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.core.PathMatcher;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;
import java.util.Comparator;

public class LocalSource extends MediaSource {
    public static final String BUCKET_ID_PARAM = "bucketId";
    /**
     * Match ids shared by the PathMatcher and UriMatcher; each selects a branch in
     * createMediaObject, getPathFromUri or createAlbumById.
     */
    private static final int ALL_IN_BUCKET = 7;
    private static final int ALL_SET = 6;
    private static final String GALLERY_AUTHORITY = "gallery";
    private static final int IMAGE_IN_BUCKET = 2;
    private static final int IMAGE_ITEM = 4;
    private static final int IMAGE_SET = 0;
    /**
     * IMAGE_TYPE and VIDEO_TYPE are bit values checked against the mediaTypes query parameter in
     * parseMediaType.
     */
    private static final int IMAGE_TYPE = 1;
    private static final int IMAGE_VR_ALBUM = 13;
    private static final int NO_MATCH = -1;
    private static final String RECENT_IMAGE_PATH = "/local/recent/image";
    private static final int RECENT_IMAGE_SET = 9;
    private static final String RECENT_PATH = "/local/recent";
    private static final int RECENT_SET = 8;
    private static final String RECENT_VIDEO_PATH = "/local/recent/video";
    private static final int RECENT_VIDEO_SET = 10;
    private static final String RECENT_VR_PATH = "/local/recent/vr";
    private static final int RECENT_VR_PATH_ID = 11;
    private static final String TAG = "LocalSource";
    private static final int VIDEO_IN_BUCKET = 3;
    private static final int VIDEO_ITEM = 5;
    private static final int VIDEO_SET = 1;
    private static final int VIDEO_TYPE = 4;
    private static final int VIDEO_VR_ALBUM = 14;
    private static final String VR_IMAGE_PATH = "/local/vr/image";
    private static final String VR_PATH = "/local/vr";
    private static final int VR_PATH_ID = 12;
    private static final String VR_VIDEO_PATH = "/local/vr/video";
    private final Path mAllPath;
    private AppServices mApplication;
    private final Path mImageItemPath;
    private final Path mImagePath;
    private PathMatcher mPathMatcher;
    /**
     * Set by open and reset to null by close.
     */
    private ContentProviderClient mProviderClient;
    private final Path mRecentPath;
    private final Path mRecentVrPath;
    private final String mSourceName;
    private final int mSupportedOperations;
    /**
     * Filled only by the one-argument constructor; with the two-argument constructor alone it has
     * no patterns, so every URI gives NO_MATCH and getPathFromUri returns null.
     */
    private final UriMatcher mUriMatcher;
    private final Path mVideoItemPath;
    private final Path mVideoPath;

    /**
     * '#' segments match numeric ids of single images or videos, the bare media collections lead
     * to bucket lookups through query parameters, and gallery-authority paths lead to the recent
     * and recent VR sets.
     */
    public LocalSource(AppServices context) {
        this(context, "local");
        this.mUriMatcher.addURI("media", "external/images/media/#", IMAGE_ITEM);
        this.mUriMatcher.addURI("media", "external/video/media/#", VIDEO_ITEM);
        this.mUriMatcher.addURI("media", "external/images/media", IMAGE_IN_BUCKET);
        this.mUriMatcher.addURI("media", "external/video/media", VIDEO_IN_BUCKET);
        this.mUriMatcher.addURI(GALLERY_AUTHORITY, RECENT_PATH, RECENT_SET);
        this.mUriMatcher.addURI(GALLERY_AUTHORITY, RECENT_VR_PATH, RECENT_VR_PATH_ID);
        this.mUriMatcher.addURI(GALLERY_AUTHORITY, VR_PATH, VR_PATH_ID);
    }

    public LocalSource(AppServices context, String type) {
        super(type);
        this.mUriMatcher = new UriMatcher(NO_MATCH);
        this.mApplication = context;
        this.mPathMatcher = new PathMatcher();
        // The '*' patterns end in a bucket id or item id, which createMediaObject reads back with
        // getIntValue after a match.
        this.mPathMatcher.add("/" + type + "/image", IMAGE_SET);
        this.mPathMatcher.add("/" + type + "/video", VIDEO_SET);
        this.mPathMatcher.add("/" + type + "/all", ALL_SET);
        this.mPathMatcher.add("/" + type + "/image/*", IMAGE_IN_BUCKET);
        this.mPathMatcher.add("/" + type + "/video/*", VIDEO_IN_BUCKET);
        this.mPathMatcher.add("/" + type + "/all/*", ALL_IN_BUCKET);
        this.mPathMatcher.add("/" + type + "/image/item/*", IMAGE_ITEM);
        this.mPathMatcher.add("/" + type + "/video/item/*", VIDEO_ITEM);
        // These recent and VR patterns are fixed strings and do not use type, unlike the patterns
        // above.
        this.mPathMatcher.add(RECENT_PATH, RECENT_SET);
        this.mPathMatcher.add(RECENT_IMAGE_PATH, RECENT_IMAGE_SET);
        this.mPathMatcher.add(RECENT_VIDEO_PATH, RECENT_VIDEO_SET);
        this.mPathMatcher.add(RECENT_VR_PATH, RECENT_VR_PATH_ID);
        this.mPathMatcher.add(VR_PATH, VR_PATH_ID);
        this.mPathMatcher.add(VR_IMAGE_PATH, IMAGE_VR_ALBUM);
        this.mPathMatcher.add(VR_VIDEO_PATH, VIDEO_VR_ALBUM);
        this.mAllPath = Path.fromString("/" + type + "/all");
        this.mImagePath = Path.fromString("/" + type + "/image");
        this.mVideoPath = Path.fromString("/" + type + "/video");
        this.mImageItemPath = Path.fromString("/" + type + "/image/item");
        this.mVideoItemPath = Path.fromString("/" + type + "/video/item");
        this.mRecentPath = Path.fromString("/" + type + "/recent");
        this.mRecentVrPath = Path.fromString("/" + type + "/recent/vr");
        // Worked out once here and returned unchanged by getSupportedOperations.
        this.mSupportedOperations = GalleryUtils.getSupportedOperations(type);
        this.mSourceName = type;
    }

    /**
     * Picks the image, video or all tree from mediaTypes, using defaultType as the fallback, and
     * appends bucketId. For example "?bucketId=123&mediaTypes=4" gives child 123 of the video
     * path. mediaTypes=5 falls to the all path, and a missing or non-numeric bucketId is logged
     * and yields null.
     */
    private Path getBucketPath(Uri uri, int defaultType) {
        Path path = null;
        int bucketType = parseMediaType(uri.getQueryParameter("mediaTypes"), defaultType);
        String bucketString = uri.getQueryParameter("bucketId");
        try {
            int bucketId = Integer.parseInt(bucketString);
            switch (bucketType) {
                case IMAGE_TYPE /*1*/:
                    path = this.mImagePath.getChild(bucketId);
                    break;
                case VIDEO_TYPE /*4*/:
                    path = this.mVideoPath.getChild(bucketId);
                    break;
                default:
                    path = this.mAllPath.getChild(bucketId);
                    break;
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "invalid bucket id: " + bucketString, e);
        }
        return path;
    }

    /**
     * Keeps the parsed value only if it has the image bit (1) or video bit (4) set: "2" has
     * neither, so the default is returned, as it is for null or non-numeric input.
     */
    private static int parseMediaType(String typeString, int type) {
        if (typeString != null) {
            try {
                int newType = Integer.parseInt(typeString);
                if ((newType & 5) != 0) {
                    return newType;
                }
            } catch (NumberFormatException e) {
                Log.w(TAG, "invalid type: " + typeString, e);
            }
        }
        return type;
    }

    /**
     * Covers the match ids that createMediaObject's own cases skip; any other id returns null, and
     * the caller then throws.
     */
    private static MediaObject createAlbumById(AppServices app, int typeId, Path path) {
        switch (typeId) {
            case RECENT_SET /*8*/:
                return createMergeAlbum(app, path, Path.fromString(RECENT_IMAGE_PATH),
                        Path.fromString(RECENT_VIDEO_PATH), typeId);
            case RECENT_IMAGE_SET /*9*/:
                // The two recent sets differ only in the boolean passed to BurstAlbum: true for
                // the image set, false for the video set.
                return new BurstAlbum(path,
                        app.getResources().getString(Strings.sp_all_NORMAL), app, true);
            case RECENT_VIDEO_SET /*10*/:
                return new BurstAlbum(path,
                        app.getResources().getString(Strings.sp_all_NORMAL), app, false);
            case RECENT_VR_PATH_ID /*11*/:
            // Recent VR and VR merge the same image and video sources; only the sort order chosen
            // in createMergeAlbum differs.
            case VR_PATH_ID /*12*/:
                return createMergeAlbum(app, path, Path.fromString(VR_IMAGE_PATH),
                        Path.fromString(VR_VIDEO_PATH), typeId);
            case IMAGE_VR_ALBUM /*13*/:
                return new LocalVrAlbum(path, app, NO_MATCH - 2, true,
                        app.getResources().getString(Strings.sp_360_media_NORMAL), null, -1);
            case VIDEO_VR_ALBUM /*14*/:
                return new LocalVrAlbum(path, app, NO_MATCH - 2, false,
                        app.getResources().getString(Strings.sp_360_media_NORMAL), null, -1);
            default:
                return null;
        }
    }

    /**
     * Looks up both child sets by path through the DataManager and wraps them with a null
     * directory, so LocalMergeAlbum works out its directory from the cover item.
     */
    private static MediaSet createMergeAlbum(AppServices app, Path path, Path imagePath,
                                              Path videoPath, int typeId) {
        DataManager dm = app.getDataManager();
        MediaSet imageSet = (MediaSet) dm.getMediaObject(imagePath);
        MediaSet videoSet = (MediaSet) dm.getMediaObject(videoPath);
        Comparator<MediaItem> comparator;
        switch (typeId) {
            // Recent and recent VR sort by date taken; every other id, here the VR set, sorts by
            // name.
            case RECENT_SET /*8*/:
            case RECENT_VR_PATH_ID /*11*/:
                comparator = DateTakenComparator.getInstance(app.getAndroidContext());
                break;
            default:
                comparator = NameComparator.getInstance(app.getAndroidContext());
                break;
        }
        return new LocalMergeAlbum(app, IMAGE_SET, path, comparator,
                new MediaSet[]{imageSet, videoSet}, null);
    }

    private MediaItem[] queryMediaItems(boolean isImage, boolean distinctByDate,
                                        ArrayList<Integer> filterIdList) {
        return AbstractLocalAlbum.fetchItemsAt(distinctByDate, this.mSourceName, this.mApplication, isImage,
                filterIdList);
    }

    @Override
    protected Path getImageItemPath() {
        return this.mImageItemPath;
    }

    /**
     * Any URI the matcher does not map to one of the cases below leaves path null.
     */
    @Override
    public Path getPathFromUri(Uri uri) {
        Path path = null;
        try {
            long id;
            switch (this.mUriMatcher.match(uri)) {
                case IMAGE_IN_BUCKET /*2*/:
                    path = getBucketPath(uri, IMAGE_TYPE);
                    break;
                case VIDEO_IN_BUCKET /*3*/:
                    path = getBucketPath(uri, VIDEO_TYPE);
                    break;
                case IMAGE_ITEM /*4*/:
                    // parseId can throw NumberFormatException for a non-numeric last segment; the
                    // catch below logs it and null is returned, as it is for a negative id.
                    id = ContentUris.parseId(uri);
                    if (id >= 0) {
                        path = this.mImageItemPath.getChild(id);
                        break;
                    }
                    break;
                case VIDEO_ITEM /*5*/:
                    id = ContentUris.parseId(uri);
                    if (id >= 0) {
                        path = this.mVideoItemPath.getChild(id);
                        break;
                    }
                    break;
                case RECENT_SET /*8*/:
                    path = this.mRecentPath;
                    break;
                case RECENT_VR_PATH_ID /*11*/:
                    path = this.mRecentVrPath;
                    break;
            }
        } catch (NumberFormatException e) {
            Log.w(TAG, "uri: " + uri.toString(), e);
        }
        return path;
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        AppServices app = this.mApplication;
        // Ids with no case here, such as the recent and VR ids, and unmatched paths go to
        // createAlbumById, and a RuntimeException is thrown if it returns null.
        int type = this.mPathMatcher.match(path);
        switch (type) {
            case IMAGE_SET /*0*/:
            case VIDEO_SET /*1*/:
            case ALL_SET /*6*/:
                return new LocalAlbumSet(path, this.mApplication);
            case IMAGE_IN_BUCKET /*2*/:
                // IMAGE_SET is 0 and serves only as the argument to getIntValue, whose result is
                // used as the bucket id.
                int bucketId = this.mPathMatcher.getIntValue(IMAGE_SET);
                return new BucketIdBasedLocalAlbum(path, app, bucketId, true,
                        LocalAlbumUtils2.getBucketName(app.getContentResolver(), bucketId, path),
                        null, -1);
            case VIDEO_IN_BUCKET /*3*/:
                int videoBucketId = this.mPathMatcher.getIntValue(IMAGE_SET);
                return new BucketIdBasedLocalAlbum(path, app, videoBucketId, false,
                        LocalAlbumUtils2.getBucketName(app.getContentResolver(), videoBucketId,
                                path), null, -1);
            case IMAGE_ITEM /*4*/:
                // Queries just this one id through fetchItemsAt and returns the first hit; an
                // empty or null result means no such image, so the path is rejected with a
                // RuntimeException.
                ArrayList<Integer> idList = new ArrayList(IMAGE_TYPE);
                idList.add(Integer.valueOf(this.mPathMatcher.getIntValue(IMAGE_SET)));
                MediaItem[] items = queryMediaItems(true, false, idList);
                if (items == null || items.length == 0) {
                    throw new RuntimeException("bad path for local image : " + path);
                }
                return items[IMAGE_SET];
            case VIDEO_ITEM /*5*/:
                // Unlike an image, a video item is built straight from its id without a query
                // first.
                return new LocalVideo(path, this.mApplication, this.mPathMatcher.getIntValue(IMAGE_SET));
            case ALL_IN_BUCKET /*7*/:
                // Fetches the image and video bucket albums for the same bucket id by their paths
                // through the DataManager and combines them into one album sorted by name.
                bucketId = this.mPathMatcher.getIntValue(IMAGE_SET);
                DataManager dm = app.getDataManager();
                MediaSet imageSet = (MediaSet) dm.getMediaObject(
                        Path.fromString("/" + this.mSourceName + "/image").getChild(bucketId));
                MediaSet videoSet = (MediaSet) dm.getMediaObject(
                        Path.fromString("/" + this.mSourceName + "/video").getChild(bucketId));
                return new LocalUnifiedAlbum(this.mApplication, bucketId, path,
                        NameComparator.getInstance(app.getAndroidContext()),
                        new MediaSet[]{imageSet, videoSet}, null);
            default:
                MediaObject mo = createAlbumById(app, type, path);
                if (mo != null) {
                    return mo;
                }
                throw new RuntimeException("bad path: " + path);
        }
    }

    @Override
    protected MediaItem[] getMediaItems(boolean isImage, ArrayList<Integer> filterIdList) {
        return queryMediaItems(isImage, false, filterIdList);
    }

    @Override
    protected Path getVideoItemPath() {
        return this.mVideoItemPath;
    }

    @Override
    public Path getAlbumOfItem(Path path) {
        // Only a LocalMediaItem maps to an album: with bucket id 123 and type "local" the result
        // is "/local/all/123", which createMediaObject treats as ALL_IN_BUCKET. Any other object
        // gives null.
        MediaObject mo = this.mApplication.getDataManager().getMediaObject(path);
        if (mo instanceof LocalMediaItem) {
            return this.mAllPath.getChild(String.valueOf(((LocalMediaItem) mo).getBucketId()));
        }
        return null;
    }

    @Override
    public void close() {
        // The client is released and cleared, so a second close does nothing.
        if (this.mProviderClient != null) {
            this.mProviderClient.release();
            this.mProviderClient = null;
        }
    }

    @Override
    public void open() {
        // The client acquired here stays held until close releases it.
        this.mProviderClient = this.mApplication.getContentResolver().acquireContentProviderClient("media");
    }

    @Override
    public int getSupportedOperations() {
        return this.mSupportedOperations;
    }

    /** A phone item's set is its folder (its album). */
    @Override
    public Path getDefaultSetOf(Path item) {
        return getAlbumOfItem(item);
    }
}
