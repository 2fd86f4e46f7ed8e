package com.lge.gallery;

import android.content.ContentValues;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.File;

/**
 * Test shadow of the phone's media scanner, which Robolectric's only records: each scanned file
 * goes into the media store (TestMediaStore) as a picture or a video by its name, and the caller's
 * listener hears of it from another thread, as the platform calls back from its binder.
 */
@Implements(MediaScannerConnection.class)
public class ScanningMediaScanner extends ShadowMediaScannerConnection {
    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes,
            MediaScannerConnection.OnScanCompletedListener callback) {
        ShadowMediaScannerConnection.scanFile(context, paths, mimeTypes, callback);
        new Thread(() -> {
            for (String path : paths) {
                File file = new File(path);
                boolean picture = path.endsWith(".jpg");
                ContentValues v = new ContentValues();
                v.put("_data", path);
                v.put("title", file.getName());
                v.put("mime_type", picture ? "image/jpeg" : "video/mp4");
                v.put("_size", file.length());
                v.put("bucket_id", file.getParent().toLowerCase().hashCode());
                v.put("bucket_display_name", file.getParentFile().getName());
                Uri uri = context.getContentResolver().insert(picture
                        ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        : MediaStore.Video.Media.EXTERNAL_CONTENT_URI, v);
                if (callback != null) {
                    callback.onScanCompleted(path, uri);
                }
            }
        }).start();
    }
}
