/*
 * Builds the list of local albums, one per media bucket, for a path whose second segment picks
 * images, videos or both. reload queries again only when one of the three change notifiers is
 * dirty. In that case loadAlbums runs one grouped query over the files table, loadBuckets folds
 * its rows into one BucketEntry per bucket, and a fixed set of buckets is moved to the front.
 * buildAlbums then turns each entry into a child album, reusing any the data manager already
 * holds, and the result replaces albums, which getSubMediaSet and getSubMediaSetCount read.
 * Sort-order changes reach the notifiers through a registered LocalAlbumSetListener, and
 * invalidate marks them dirty directly.
 */
package com.lge.gallery.data.local;

import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.MediaStore.Files.FileColumns;
import android.provider.MediaStore.Images;
import android.provider.MediaStore.Video;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.data.core.MediaSet;
import com.lge.gallery.data.core.NameComparator;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.core.ChangeNotifier;
import com.lge.gallery.sys.Config;
import com.lge.gallery.resources.Strings;
import com.lge.gallery.util.SortingOrderManager;
import com.lge.gallery.util.GalleryUtils;

import java.util.ArrayList;

public class LocalAlbumSet extends MediaSet {
    @SuppressWarnings("unused")
    private static final String TAG = "LocalAlbumSet";

    /**
     * Bit flags stored in bucketTypeFlags; the all path sets both.
     */
    private static final int BUCKET_FLAG_IMAGE = 0x02;
    private static final int BUCKET_FLAG_VIDEO = 0x04;

    /**
     * Values of the media store's media_type column for images and videos; loadBuckets turns them
     * into bit positions.
     */
    private static final int MEDIA_TYPE_IMAGE = 1;
    private static final int MEDIA_TYPE_VIDEO = 3;

    private static final int INVALID_INDEX = -1;

    // Placeholder for the count column once the first load is done
    private static final int COUNT_NONE = -1;

    private static final String COUNT_ALL_EXPRESSION = "count(*)";

    public static final Path ALL_ALBUM_PATH = Path.fromString("/local/all");
    public static final Path IMAGE_ALBUM_PATH = Path.fromString("/local/image");
    public static final Path VIDEO_ALBUM_PATH = Path.fromString("/local/video");

    private static final String BURST_COUNT_EXPRESSION = "count(DISTINCT " + "burst_id" + ")";
    /**
     * With the burst-shot feature on, a bucket's count is the number of distinct non-null burst_id
     * values, so rows sharing a burst_id count once; otherwise every row counts.
     */
    private static final String COUNT_EXPRESSION =
    		com.lge.gallery.sys.Config.Feature.USE_BURSTSHOT ? BURST_COUNT_EXPRESSION : COUNT_ALL_EXPRESSION;

    // Closes the selection's parenthesis so that a GROUP BY on bucket and media type can follow
    private static final String MEDIA_TYPE_GROUP_BY = "(media_type=? OR media_type=?)) GROUP BY 1,(2";

    private static final String VOLUME_NAME = "external";

    private static final Uri FILES_URI = MediaStore.Files.getContentUri(VOLUME_NAME);
    /**
     * Bound to the two placeholders in MEDIA_TYPE_GROUP_BY, so both media types are always
     * queried, and loadBuckets filters the rows by bucketTypeFlags.
     */
    private static final String[] MEDIA_TYPE_ARGS = {
                                String.valueOf(MEDIA_TYPE_IMAGE),
                                String.valueOf(MEDIA_TYPE_VIDEO)};

    /**
     * loadBuckets reads these columns by index: 0 bucket id, 1 media type, 2 display name, 3 file
     * path, 4 count. loadAlbums overwrites index 4 once dirty is false, and because this is an
     * instance field, that change affects only this set.
     */
    private final String[] PROJECTION = new String[] {
            FileColumns.BUCKET_ID,
            FileColumns.MEDIA_TYPE,
            FileColumns.BUCKET_DISPLAY_NAME,
            FileColumns.DATA,
            COUNT_EXPRESSION };

    private final String mName;
    private final Path basePath;
    private final AppServices context;

    private final int albumType;
    /**
     * Either empty or a lock condition ending in AND, which is put directly in front of the
     * media-type selection.
     */
    private String lockFilter;
    private final Uri imageUri;
    private final Uri videoUri;
    private final int bucketTypeFlags;
    final ChangeNotifier imageNotifier;
    final ChangeNotifier videoNotifier;

    final ChangeNotifier fileNotifier;

    /**
     * True until the first reload that queries again; while it is true, the count column holds the
     * real count expression.
     */
    private boolean dirty;

    private final LocalAlbumSetListener contentListener;

    /**
     * Replaced as a whole by each reload that queries again.
     */
    private ArrayList<MediaSet> albums = new ArrayList<MediaSet>();

    public LocalAlbumSet(Path path, AppServices application) {
        super(path, nextVersionNumber());
        this.basePath = path;
        this.context = application;
        dirty = true;
        albumType = GalleryUtils.getTypeFromString(path.getPrefix());
        imageUri   = Images.Media.EXTERNAL_CONTENT_URI;
        videoUri   = Video.Media.EXTERNAL_CONTENT_URI;
        lockFilter = (LocalAlbumUtils2.isLockEnabled()) ? ("is_lock = 0 AND") : "";

        // Throws IllegalArgumentException for a path the flag lookup rejects, so construction
        // fails before any notifier is created.
        bucketTypeFlags = getMediaTypeFlag(path);

        imageNotifier = new ChangeNotifier(this, imageUri, application);
        videoNotifier = new ChangeNotifier(this, videoUri, application);

        fileNotifier = new ChangeNotifier(this, FILES_URI, application);

        mName = context.getResources().getString(Strings.set_label_local_albums);
        // Sort-order changes mark the notifiers dirty through this listener, so the next reload
        // queries again and picks up the current sort suffix.
        contentListener = new LocalAlbumSetListener(this);
        SortingOrderManager reg = SortingOrderManager.getInstance(context.getAndroidContext());
        reg.registerObserver(contentListener);
    }

    /**
     * Maps the second path segment to bucket flags: all gives 0x06, image gives 0x02 and video
     * gives 0x04. Fewer than two segments, or any other word, throws.
     */
    private static int getMediaTypeFlag(Path path) {
        int result = 0;
        String[] split = path.split();
        if (split.length < 2) throw new IllegalArgumentException(path.toString());

        if ("all".equals(split[1])) {
            result = BUCKET_FLAG_IMAGE | BUCKET_FLAG_VIDEO;
        } else if ("image".equals(split[1])) {
            result = BUCKET_FLAG_IMAGE;
        } else if ("video".equals(split[1])) {
            result = BUCKET_FLAG_VIDEO;
        } else {
            throw new IllegalArgumentException(path.toString());
        }
        return result;
    }

    /**
     * Linear scan that returns the first entry with the id, or -1 (INVALID_INDEX) if there is
     * none.
     */
    private static int findBucketIndex(BucketEntry entries[], int bucketId) {
        for (int i = 0, n = entries.length; i < n; ++i) {
            if (entries[i].bucketId == bucketId) return i;
        }
        return -1;
    }

    /**
     * When the data manager already holds an object at parentPath's child for the bucket, that
     * object is returned as is; otherwise one is built by type. Image albums receive imageCount
     * and video albums receive videoCount.
     */
    private MediaSet createAlbum(DataManager dataManager, int albumType, Path parentPath,
            int bucketId, String name, String path, int imageCount, int videoCount) {
        Path childPath = parentPath.getChild(bucketId);
        MediaObject object = dataManager.peekMediaObject(childPath);
        MediaSet album;

        if (object != null) {
            album = (MediaSet) object;
        } else {
            switch (albumType) {
                case BUCKET_FLAG_IMAGE:
                    album = new BucketIdBasedLocalAlbum(childPath,
                            context, bucketId, true, name, path, imageCount);
                    break;
                case BUCKET_FLAG_VIDEO:
                    album = new BucketIdBasedLocalAlbum(childPath,
                            context, bucketId, false, name, path, videoCount);
                    break;
                // For both types, it recursively gets or creates an image album and a video album
                // for the same bucket under the image and video paths with the child's prefix. It
                // then wraps the pair in a unified album that uses the name comparator.
                case (BUCKET_FLAG_IMAGE | BUCKET_FLAG_VIDEO):
                    NameComparator comp = NameComparator.getInstance(context.getAndroidContext());
                    MediaSet image = createAlbum(dataManager, BUCKET_FLAG_IMAGE,
                            Path.fromString("/" + childPath.getPrefix() + "/image"), bucketId,
                            name, path, imageCount, videoCount);
                    MediaSet video = createAlbum(dataManager, BUCKET_FLAG_VIDEO,
                            Path.fromString("/" + childPath.getPrefix() + "/video"), bucketId,
                            name, path, imageCount, videoCount);
                    album = new LocalUnifiedAlbum(
                            context, bucketId, childPath, comp, new MediaSet[] {image, video}, path);
                    break;
                default:
                    throw new IllegalArgumentException(String.valueOf(albumType));
            }
        }
        return album;
    }

    /**
     * Returns the folder part of a file path, so /a/b/c.jpg gives /a/b. A null path, or one
     * without a slash, is logged and gives an empty string.
     */
    private String getParentPath(String data) {
        if(data == null) {
            Log.w("LocalAlbumSet", "fail to get data from media DB : _data is null");
            return "";
        }

        int lastIndexOfSlash = data.lastIndexOf("/");
        if(lastIndexOfSlash < 0 || lastIndexOfSlash > data.length()) {
            Log.w("LocalAlbumSet", "fail to get data from media DB : _data is " +
                        data);
            return "";
        }
        return data.substring(0, lastIndexOfSlash);
    }

    /**
     * When attaching the VR album is enabled, the /local/vr set goes first, but only if it
     * currently has items. Child albums follow in entry order, and each is reloaded before the
     * list is returned.
     */
    private ArrayList<MediaSet> buildAlbums(BucketEntry[] entries) {
        ArrayList<MediaSet> albums = new ArrayList<MediaSet>();
        DataManager dm = context.getDataManager();

        if(Config.Feature.ATTACH_VR_ALBUM) {
            MediaSet ms = (MediaSet)dm.getMediaObject("/local/vr");
            if(ms != null && ms.getMediaItemCount() > 0) {
                albums.add(ms);
            }
        }

        for (BucketEntry entry : entries) {
            MediaSet album = createAlbum(dm, bucketTypeFlags, basePath,
                    entry.bucketId, entry.bucketName, entry.path,
                    entry.imageCount, entry.videoCount);
            albums.add(album);
        }

        int n = albums.size();
        for (int i = 0; i < n; i++) {
            albums.get(i).reload();
        }
        return albums;
    }

    /**
     * Relies on BucketEntry equality by bucket id: an entry already present absorbs the new
     * counts, and otherwise the new one is appended. Each call scans the list.
     */
    private void mergeBucket(ArrayList<BucketEntry> list, BucketEntry add) {
        if(list.contains(add))
            list.get(list.indexOf(add)).merge(add);
        else
            list.add(add);
    }

    private BucketEntry[] loadBuckets(Cursor cursor) {
        if (cursor == null) return new BucketEntry[0];
        ArrayList<BucketEntry> buffer = new ArrayList<BucketEntry>();
        // Turns the wanted media types into a bit mask. Images set bit 1 (value 2) and videos set
        // bit 3 (value 8), so the all path gives 10. A video row then tests 8 & 10, which is
        // nonzero, so the row is kept; a row whose type is not in the mask is skipped.
        int typeBits = 0;
        if ((bucketTypeFlags & BUCKET_FLAG_IMAGE) != 0)
            typeBits |= (1 << MEDIA_TYPE_IMAGE);
        if ((bucketTypeFlags & BUCKET_FLAG_VIDEO) != 0)
            typeBits |= (1 << MEDIA_TYPE_VIDEO);
        try {
            while (cursor.moveToNext()) {
                int mediaType = cursor.getInt(1);
                if (((1 << mediaType) & typeBits) == 0) {
                    continue;
                }
                // Each row carries one media type, so only one of the two counts is set. Merging
                // then joins a bucket's image row and video row, for example 12 images and 3
                // videos, into one entry.
                int imageCount = 0;
                int videoCount = 0;
                boolean isImage = mediaType == MEDIA_TYPE_IMAGE;
                if (isImage) {
                    imageCount = cursor.getInt(4);
                } else {
                    videoCount = cursor.getInt(4);
                }
                mergeBucket(buffer, new BucketEntry(cursor.getInt(0), cursor.getString(2),
                                            getParentPath(cursor.getString(3)), imageCount, videoCount));
            }
        } finally {
            // The cursor is closed here even if reading fails, so the caller must not use it
            // afterwards.
            cursor.close();
        }
        return buffer.toArray(new BucketEntry[buffer.size()]);
    }

    protected ArrayList<MediaSet> loadAlbums() {
        Uri uri = FILES_URI;
        GalleryUtils.prepareDatabaseAccess();
        // After the first load, the count column becomes the constant -1, so every row's count
        // reads -1, and BucketEntry.merge keeps it at -1 rather than summing.
        if (!dirty) {
            PROJECTION[4] = String.valueOf(COUNT_NONE);
        }
        Cursor cursor = null;
        ArrayList<MediaSet> albumList = new ArrayList<MediaSet>();
        // Any exception from the query, or a null cursor, yields an empty list; reload still
        // clears dirty afterwards.
        try{
            // Rows are ordered by bucket display name plus the suffix from GalleryUtils, which
            // fixes the order of the buckets that are not moved to the front.
            cursor =  context.getContentResolver().query(
                    uri, PROJECTION, lockFilter + MEDIA_TYPE_GROUP_BY, MEDIA_TYPE_ARGS,
                    Images.ImageColumns.BUCKET_DISPLAY_NAME + GalleryUtils.getSortOrderSuffix());
        } catch(Exception e) {
            e.printStackTrace();
            return albumList;
        }
        if (cursor == null) {
            Log.w("LocalAlbumSet", "cannot open local database: " + uri);
            return albumList;
        }
        BucketEntry[] entries = loadBuckets(cursor);
         int nextIndex = 0;
        // Buckets from getLocalIds go to the front in that order, then the download bucket, then
        // the burst bucket; the rest keep the current sort order of the query.
        for ( Integer bucketId : LocalAlbumUtils.getLocalIds(context.getAndroidContext()) ) {
            int index = findBucketIndex(entries, bucketId);
             if (index != INVALID_INDEX) {
                LocalAlbumUtils.moveElement(entries, nextIndex++, index);
            }
        }
        // Each special bucket is placed only if present, and nextIndex counts the slots already
        // filled at the front.
        int index = findBucketIndex(entries, LocalAlbumUtils.getDownloadPath(context.getAndroidContext(), false));
        if (index != INVALID_INDEX) {
            LocalAlbumUtils.moveElement(entries, nextIndex++, index);
        }
        int index_burstshot = findBucketIndex(entries, LocalAlbumUtils.getDownloadPath(context.getAndroidContext(), true));
        if (index_burstshot != INVALID_INDEX) {
            LocalAlbumUtils.moveElement(entries, nextIndex++, index_burstshot);
        }

        albumList = buildAlbums(entries);


        return albumList;
    }

    @Override
    public MediaSet getSubMediaSet(int index) {
        return albums.get(index);
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public long reload() {
        // The non-short-circuit | makes all three isDirty calls run even when an earlier one is
        // true. A new data version is taken and the albums are rebuilt only in that case;
        // otherwise the old version is returned.
        if (imageNotifier.isDirty() | videoNotifier.isDirty() | fileNotifier.isDirty()) {
            mDataVersion = nextVersionNumber();
            albums = loadAlbums();
            dirty = false;
        }
        return mDataVersion;
    }
    /**
     * Marks every notifier dirty, so the next reload queries again whether or not content changed.
     */
    void invalidate() {
        imageNotifier.markDirty();
        videoNotifier.markDirty();
        fileNotifier.markDirty();
    }

    @Override
    public int getType() {
        return albumType;
    }
    @Override
    public int getSubMediaSetCount() {
        return albums.size();
    }
}
