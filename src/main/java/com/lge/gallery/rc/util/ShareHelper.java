/*
 * Builds and launches a system share chooser for a set of gallery media items. Both item-list
 * entry points collect content URIs and OR together each item's media type. They map that combined
 * value to a MIME type through getMimeTypeForShare and pass the result to the URI-list overload,
 * which chooses a single or multiple send. One entry point shares each item's own content URI. The
 * other looks up each item's downloaded file in MediaStore by path, shares the MediaStore URI it
 * finds, and skips items with no match.
 */
package com.lge.gallery.rc.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;

public class ShareHelper {
    private static final String TAG = "ShareHelper";
    
    /**
     * Only the exact values 2 and 4 get a specific type; a mixed set such as 2|4 = 6, or 0 for an
     * empty list, falls to the wildcard default.
     */
    public static String getMimeTypeForShare(int outMediaType) {
        String mimeType = "*/*";
        switch (outMediaType) {
        case 2:
            mimeType = "image/*";
            break;
        case 4:
            mimeType = "video/*";
            break;
        default: 
            break;
        }
        return mimeType;
    }
    
    public static void startShareChooser(ArrayList<MediaItem> selectedList, Activity activity, String chooserTitle) {
        int size = selectedList.size();
        int outMediaType = 0;
        ArrayList<Uri> contentUris = new ArrayList<Uri>();
        
        for (int i = 0; i < size; i++) {
            MediaItem item = selectedList.get(i);
            contentUris.add(item.getContentUri());
            // OR-ing keeps a single value such as 2 only when every item has that type; mixing
            // image and video yields 6.
            outMediaType |= item.getMediaType();
        }
        
        String mimeType = ShareHelper.getMimeTypeForShare(outMediaType);
        startShareChooser(contentUris, mimeType, activity, chooserTitle);
    }
    
    public static void startShareChooserWithConvertUri(ArrayList<MediaItem> selectedList, Activity activity, String chooserTitle) {
        int size = selectedList.size();
        int outMediaType = 0;
        ArrayList<Uri> contentUris = new ArrayList<Uri>();
        
        Uri queryUri;
        Cursor cursor = null;
        int id = 0;
        for (int i = 0; i < size; i++) {
            MediaItem item = selectedList.get(i);
            if (item == null) {
                continue;
            }
            
            String fileName = item.getDownloadedFilePath();
            int mediaType = item.getMediaType();
            
            // Type 2 queries the image table; every other type, not only 4, queries the video
            // table.
            if (mediaType == 2) {
                queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                queryUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
            }
            
            try {
                //query Id for file name
                cursor = activity.getContentResolver().query(queryUri, null, MediaStore.MediaColumns.DATA + " = ?",
                        new String[] {String.valueOf(fileName)}, null);
                // Only the first matching row is used; an item with no row adds no URI and
                // contributes no bit to the combined type.
                if (cursor != null && cursor.moveToFirst()) {
                    id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    Uri temp = ContentUris.withAppendedId(queryUri, id);
                    contentUris.add(temp);
                    outMediaType |= mediaType;
                }
                
            } catch (Exception e) {
                Log.w(TAG, "fail to query,  error:" + e.getMessage());
            } finally {
                if (cursor != null) {
                    try {
                        cursor.close();
                    } catch (Throwable t) {
                        Log.w(TAG, "close fail", t);
                    }
                }
            }
        }
        // Returning here keeps the URI-list overload from being called with an empty list, where
        // it would read element 0.
        if (contentUris.isEmpty()) {
            Log.w(TAG, "no content uri to share");
            return;
        }
        
        String mimeType = ShareHelper.getMimeTypeForShare(outMediaType);
        startShareChooser(contentUris, mimeType, activity, chooserTitle);
    }  
    
    public static void startShareChooser(ArrayList<Uri> contentUris, String mimeType, Activity activity, String chooserTitle) {
        Intent intent = new Intent();
        
        // One URI goes out as ACTION_SEND with a single stream extra; two or more use
        // ACTION_SEND_MULTIPLE with the whole list.
        if (contentUris.size() > 1) {
            intent.setAction(Intent.ACTION_SEND_MULTIPLE).setType(mimeType);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris);
        } else {
            intent.setAction(Intent.ACTION_SEND).setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, contentUris.get(0));
        }
        
        intent.setType(mimeType);
        // A failure to launch the chooser is only logged, so callers get no error back.
        try {
            activity.startActivity(Intent.createChooser(intent, chooserTitle));
        } catch (ActivityNotFoundException e) {
            Log.w(TAG, "fail to start chooser : " + e);
        }catch (Throwable e) {
            Log.w(TAG, "fail to start chooser : " + e);
        }
    }
}
