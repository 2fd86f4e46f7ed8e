/*
 * Routes gallery image-cache requests to one of three AbstractImageCacheService backends: a local
 * one for type 2, a local one for every other type, and an OSC cache keyed by id and server id.
 * Local keys are built by LocalCacheProvider from the path and type, with an optional extra string
 * appended. decodeUsingPool fetches pooled bytes, decodes them into a Bitmap that can reuse one
 * from a size-bucketed bitmap pool, and then returns the byte buffer to its pool. Cloud,
 * small-thumbnail and timestamp operations return null or do nothing.
 */
package com.lge.gallery.data.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.lge.gallery.loader.BitmapUtils;
import com.lge.gallery.data.core.MediaItemInfo;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.data.util.BitmapPoolSelector;
import com.lge.gallery.data.util.ByteCountBitmapPool;
import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.util.ImageLoader;

public class FacadeImageCacheService implements ImageCacheService {
    private AbstractImageCacheService mLocalThumbnailCache;
    private AbstractImageCacheService mLocalScreennailCache;
    private AbstractImageCacheService mOscImageCache;

    public FacadeImageCacheService(Context context) {
        // The backend made with code 2 serves type 2 in chooseLocalCache; the one made with code 3
        // serves every other type.
        mLocalThumbnailCache = LocalCacheProvider.getLocalCacheService(context, 2);
        mLocalScreennailCache = LocalCacheProvider.getLocalCacheService(context, 3);
        mOscImageCache = OscImageCacheService.getInstance(context);
    }

    @Override
    public Bitmap getCachedBitmap(JobContext jc, Path path, int type, int targetSize) {
        return decodeUsingPool(jc, path, type, targetSize, null);
    }

    @Override
    public Bitmap getCachedBitmap(JobContext jc, Path path, int type, int targetSize, byte[] cachekey) {
        return decodeUsingPool(jc, path, type, targetSize, cachekey);
    }

    private Bitmap decodeUsingPool(JobContext jc, Path path, int type, int targetSize, byte[] cachekey) {
        // A null or empty key falls back to the standard key made from the path and type.
        ImageDataPool.ImageData data = getImageDataInternal(path, type, (cachekey == null || cachekey.length == 0) ? LocalCacheProvider.makeKey(path, type) : cachekey);

        Bitmap bmp = null;
        if (data != null) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;

            ByteCountBitmapPool bmpPool = BitmapPoolSelector.getBitmapPool(targetSize);
            // Offers a pooled bitmap for the decoder to reuse; it may be null when the pool is
            // empty.
            options.inBitmap = bmpPool.get();
            bmp = BitmapDecoder.requestDecode(jc, data.mData, data.mOffset, data.mLength, options);
            // If the decoder returned a bitmap other than the offered one, the candidate was not
            // used and goes back to the pool. If it is the same bitmap, it now belongs to the
            // caller.
            if (options.inBitmap != null && options.inBitmap != bmp) {
                bmpPool.put(options.inBitmap);
                options.inBitmap = null;
            }
        }

        // Runs on a miss too, because recycle ignores null. Both local backends feed the same
        // singleton manager, so which one is chosen does not change where the buffer goes.
        chooseLocalCache(type).recycleImageData(data);

        return bmp;
    }

    /**
     * Only type 2 maps to the thumbnail backend; type 1 and every other type map to the screennail
     * backend.
     */
    private AbstractImageCacheService chooseLocalCache(int type) {
        AbstractImageCacheService cache;
        switch (type) {
            case 2:
                cache = mLocalThumbnailCache;
                break;
            default:
                cache = mLocalScreennailCache;
                break;
        }
        return cache;
    }

    private ImageDataPool.ImageData getImageDataInternal(Path path, int type, byte[] cachekey) {
        boolean getThumbnailPool;
        // Pool choice is separate from backend choice. For example, type 1 reads the screennail
        // backend with 100KB thumbnail buffers, while type 3 reads the same backend with 600KB
        // screennail buffers.
        switch (type) {
            case 1:
            case 2:
                getThumbnailPool = true;
                break;
            default:
                getThumbnailPool = false;
                break;
        }

        return getThumbnailPool ? chooseLocalCache(type).getImageDataUsingThumbnailPool(cachekey)
                : chooseLocalCache(type).getImageDataUsingScreennailPool(cachekey);
    }

    @Override
    public ImageDataPool.ImageData getImageData(Path path, int type) {
        return getImageDataEx(path, type, null);
    }

    @Override
    public ImageDataPool.ImageData getImageDataEx(Path path, int type, String exKey) {
        // The extra string is appended to the key, so the same path and type with and without
        // exKey are stored as separate entries.
        byte[] cachekey = LocalCacheProvider.makeKey(path, type);
        if (exKey != null) {
            cachekey = LocalCacheProvider.appendExtraKey(cachekey, exKey);
        }
        // Goes through the backend's default getImageData, which uses the thumbnail pool whatever
        // the type.
        return chooseLocalCache(type).getImageData(cachekey);
    }

    @Override
    public ImageDataPool.ImageData getImageData(Path path, MediaItemInfo mediaItemInfo, int type) {
        // This key comes from makeKeyByMediaInfo, so it reaches only entries stored under that
        // same key scheme.
        return chooseLocalCache(type).getImageData(LocalCacheProvider.makeKeyByMediaInfo(path, mediaItemInfo, type));
    }

    @Override
    public void storeCachedBitmap(Bitmap bmp, Path path, int type) {
        // Stores the compressed bytes under the plain path-and-type key, so getCachedBitmap
        // without a custom key can read them back.
        putImageData(path, type, BitmapUtils.compressBitmap(bmp));
    }

    @Override
    public void putImageData(Path path, int type, byte[] data) {
        chooseLocalCache(type).putImageData(LocalCacheProvider.makeKey(path, type), data);
    }

    @Override
    public void putImageDataEx(Path path, int type, byte[] data, String exKey) {
        byte[] cachekey = LocalCacheProvider.makeKey(path, type);
        if (exKey != null) {
            cachekey = LocalCacheProvider.appendExtraKey(cachekey, exKey);
        }
        chooseLocalCache(type).putImageData(cachekey, data);
    }

    @Override
    public ImageDataPool.ImageData getCloudImageData(Path path, int type) {
        return getCloudImageDataEx(path, type, null);
    }

    @Override
    public ImageDataPool.ImageData getCloudImageDataEx(Path path, int type, String exKey) {
        // Always returns null here, so every cloud lookup is a miss.
        return null;
    }

    @Override
    public void putCloudImageData(Path path, int type, byte[] data) {
        putCloudImageDataEx(path, type, data, null);
    }

    @Override
    public void putCloudImageDataEx(Path path, int type, byte[] data, String exKey) {
    }

    @Override
    public ImageDataPool.ImageData getOscImageData(String id, String serverId) {
        // OSC entries are keyed only by id and serverId and are read through the thumbnail pool.
        byte[] cachekey = OscImageCacheService.makeKey(id, serverId);
        return mOscImageCache.getImageData(cachekey);
    }

    @Override
    public void putOscImageData(String id, String serverId, byte[] data) {
        byte[] cachekey = OscImageCacheService.makeKey(id, serverId);
        mOscImageCache.putImageData(cachekey, data);
    }

    @Override
    public ImageDataPool.ImageData getSmallThumbImageData(String srcDirPath, long srcFileId) {
        return null;
    }

    @Override
    public void putSmallThumbImageData(String srcDirPath, long srcFileId, byte[] data) {
    }

    @Override
    public ImageDataPool.ImageData getTimestampImageData(Path path, int targetWidth, int targetHeight, long quality) {
        return null;
    }

    @Override
    public void putTimestampImageData(Path path, int targetWidth, int targetHeight, long quality, byte[] data) {
    }
}
