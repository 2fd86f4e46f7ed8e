/*
 * Routes /osc paths to media objects. Eight patterns are registered, but createMediaObject builds
 * an object only for /osc/all/<name>, an OscAlbum named by the wildcard segment. The other matched
 * kinds log an error and return null, and a path matching none throws. getDefaultSetOf sends every
 * item to /osc/all/<OscPreferences version>, which matches that album pattern, so an item's
 * default set is the album named after the current version.
 */
package com.lge.gallery.data.osc;

import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.MediaObject;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.core.PathMatcher;
import com.lge.gallery.rc.helper.OscPreferences;

import java.util.ArrayList;

public class OscSource extends MediaSource {

    public static final String SOURCE_NAME = "osc";
    private static final String LOG_TAG = "OscSource";

    private static final int MATCH_IMAGE_SET = 0;
    private static final int MATCH_VIDEO_SET = 1;

    private static final int MATCH_IMAGE_ALBUM = 2;
    private static final int MATCH_VIDEO_ALBUM = 3;

    private static final int MATCH_IMAGE_ITEM = 4;
    private static final int MATCH_VIDEO_ITEM = 5;

    private static final int MATCH_ALL_SET = 6;
    private static final int MATCH_ALL_ALBUM = 7;

    private PathMatcher pathMatcher;
    private final Path imageItemPath;
    private final Path videoItemPath;

    private final Path allItemsPath;
    private AppServices appContext;

    public OscSource(AppServices context) {
        super(SOURCE_NAME);
        appContext = context;

        pathMatcher = new PathMatcher();
        pathMatcher.add("/osc/image", MATCH_IMAGE_SET);
        pathMatcher.add("/osc/video", MATCH_VIDEO_SET);

        pathMatcher.add("/osc/all", MATCH_ALL_SET);

        pathMatcher.add("/osc/image/*", MATCH_IMAGE_ALBUM);
        pathMatcher.add("/osc/video/*", MATCH_VIDEO_ALBUM);

        pathMatcher.add("/osc/all/*", MATCH_ALL_ALBUM);

        pathMatcher.add("/osc/image/item/*", MATCH_IMAGE_ITEM);
        pathMatcher.add("/osc/video/item/*", MATCH_VIDEO_ITEM);

        // These equal OscImageItem.ITEM_PATH and OscVideoItem.ITEM_PATH, the parents under which
        // OscAlbum creates its items.
        imageItemPath = Path.fromString("/osc/image/item");
        videoItemPath = Path.fromString("/osc/video/item");

        allItemsPath = Path.fromString("/osc/all");
    }

    @Override
    protected Path getImageItemPath() {
        return imageItemPath;
    }

    @Override
    public MediaObject createMediaObject(Path path) {
        int index = pathMatcher.match(path);
        switch (index) {
            case MATCH_IMAGE_SET:
                Log.e(LOG_TAG, "Not implemented. - albumset");
                break;
            case MATCH_VIDEO_SET:
                Log.e(LOG_TAG, "Not implemented. - albumset");
                break;
            case MATCH_ALL_SET:
                Log.e(LOG_TAG, "Not implemented. - albumset");
                break;
            case MATCH_IMAGE_ALBUM:
                Log.e(LOG_TAG, "Not implemented. -  image album");
                break;
            case MATCH_VIDEO_ALBUM:
                Log.e(LOG_TAG, "Not implemented. -  video album");
                break;
            case MATCH_ALL_ALBUM:
                return new OscAlbum(appContext, path, pathMatcher.getVar(0));
            case MATCH_IMAGE_ITEM:
                Log.e(LOG_TAG, "Not implemented. -  image item");
                break;
            case MATCH_VIDEO_ITEM:
                Log.e(LOG_TAG, "Not implemented. -  video item");
                break;
            default:
                throw new RuntimeException("bad path: " + path);
        }
        return null;
    }

    @Override
    protected MediaItem[] getMediaItems(boolean forImage, ArrayList<Integer> types) {
        // Returns an empty array whatever the arguments, so this query yields no OSC items.
        return new MediaItem[0];
    }

    @Override
    protected Path getVideoItemPath() {
        return videoItemPath;
    }

    @Override
    public Path getDefaultSetOf(Path item) {
        // The set path depends only on the current version, so every item gets the same one.
        String version = OscPreferences.getVersion();
        return allItemsPath.getChild(version);
    }

}
