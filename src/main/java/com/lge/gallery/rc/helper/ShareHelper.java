/*
 * Starts the system share chooser for gallery items. shareItems uses each item's own Uri.
 * shareItemsByPath looks each file path up in MediaStore to get a content Uri; for files not found
 * there, it shows a scan dialog whose callback adds the new Uris before the chooser opens. Both
 * combine item media types with bitwise OR to pick one MIME type for the whole set.
 */
package com.lge.gallery.rc.helper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.rc.ui.ui2d.ScanningWaitDialog;

import java.util.ArrayList;

public class ShareHelper {
    private static final String TAG = "ShareHelper";

    public static void shareItems(ArrayList<MediaItem> mediaItems, Activity activity, String title) {
        int count = mediaItems.size();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        int type = 0;
        for (int i = 0; i < count; i++) {
            MediaItem mediaitem = mediaItems.get(i);
            uris.add(mediaitem.getUri());
            type |= mediaitem.getMediaType();
        }
        startShareChooser(uris, getMimeType(type), activity, title);
    }

    public static void startShareChooser(ArrayList<Uri> uris, String mimeType, Activity activity,
            String title) {
        Intent intent = new Intent();
        int size = uris.size();
        // An empty list opens no chooser.
        if (size == 0) {
            Log.w(TAG, "uri size is 0");
            return;
        }
        // More than one Uri uses SEND_MULTIPLE with a list extra; a single Uri uses SEND with one
        // stream extra.
        if (size > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType(mimeType);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        } else {
            intent.setAction(Intent.ACTION_SEND).setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uris.get(0));
        }

        intent.setType(mimeType);
        // Failures to open the chooser are logged, not rethrown.
        try {
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "fail to start chooser : " + e);
        } catch (Throwable e) {
            Log.w(TAG, "fail to start chooser : " + e);
        }
    }

    public static String getMimeType(int type) {
        switch (type) {
            case 2:
                return "image/*";
            case 4:
                return "video/*";
            default:
                return "*/*";
        }
    }

    public static void shareItemsByPath(ArrayList<MediaItem> mediaItems, Activity activity,
            String title) {
        int count = mediaItems.size();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        int type = 0;
        ArrayList<String> notAddedPathList = new ArrayList<String>();
        for (int i = 0; i < count; i++) {
            MediaItem item = mediaItems.get(i);
            // Null entries are skipped.
            if (item == null)
                continue;
            String path = item.getFilePath();
            int itemType = item.getMediaType();
            Uri targetUri = null;
            // Type 2 is looked up among images, and any other type among videos.
            if (itemType == 2)
                targetUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            else
                targetUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            Cursor c = null;
            try {
                // Matches the DATA column exactly against the file path and takes the first row's
                // _ID.
                c = activity.getContentResolver().query(targetUri, null,
                        MediaStore.MediaColumns.DATA + " = ?", new String[] {String.valueOf(path)},
                        null);
                if (c != null) {
                    if (c.moveToFirst()) {
                        uris.add(ContentUris.withAppendedId(targetUri,
                                c.getInt(c.getColumnIndex(MediaStore.MediaColumns._ID))));
                        type |= itemType;
                    } else {
                        Log.w(TAG, "file not found in MediaStore, path:" + path);
                        // A file missing from MediaStore still adds its type, so the MIME type
                        // covers it after scanning, and its path is queued for the scan.
                        type |= itemType;
                        notAddedPathList.add(path);
                    }
                }
            } catch (Exception e) {
                // A failed query, like a null cursor, leaves that item out and moves on to the
                // next.
                Log.w(TAG, "fail to query,  error:" + e.getMessage());
            } finally {
                if (c != null) {
                    try {
                        c.close();
                    } catch (Throwable e) {
                        Log.w(TAG, "close fail", e);
                    }
                }
            }
        }
        String mimeType = getMimeType(type);
        // Files missing from MediaStore are scanned first, then shared together with the rest.
        if (!notAddedPathList.isEmpty()) {
            // The resolved uris list is handed to the callback, which appends the scanned Uris to
            // it.
            new ScanningWaitDialog(activity, notAddedPathList, new UriShareCallback(uris, mimeType,
                    activity, title)).show();
        } else {
            startShareChooser(uris, mimeType, activity, title);
        }

    }
}
