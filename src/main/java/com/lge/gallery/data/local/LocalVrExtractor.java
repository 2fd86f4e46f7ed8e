/*
 * Reads VR metadata for one image from the VR table, matching image_id to the last path segment of
 * the item URI. A found row fills a fresh ImageMetadata from the cursor. No cursor, no row or any
 * exception gives the result of createEmpty instead, and each case is logged.
 */
package com.lge.gallery.data.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Log;

import com.lge.gallery.data.panorama.MetadataExtractor;
import com.lge.gallery.data.panorama.xmp.ImageMetadata;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.JobContext;

final class LocalVrExtractor extends MetadataExtractor {

  private static final String LOG_TAG = "LocalVrExtractor";

  public LocalVrExtractor(Context context, Uri uri, String contentType) {
    super(context, uri, contentType);
  }

  @Override
  public Object run(JobContext jobContext) {
    return extractMetadata(jobContext);
  }

  @Override
  public PanoramaMetadata extractMetadata(JobContext jobContext) {
      PanoramaMetadata result = new ImageMetadata();

      Cursor cursor = null;
      try {
          cursor = context.getContentResolver().query(
                  VrTable.contentUri,
                  VrTable.projection,
                  "image_id = ?",
                  new String[]{uri.getLastPathSegment()}, null, null);

          if (cursor == null || !cursor.moveToNext()) {
            Log.d(LOG_TAG, "No item in table. : " + uri);
            result = result.createEmpty();
          } else {
              result.readFromCursor(cursor);
          }
      } catch (Exception e) {
          Log.w(LOG_TAG, "No metadata in image ");
          result = result.createEmpty();
      } finally {
          // The cursor is closed on every path. A failure while closing is only logged, so the
          // result is still returned.
          if (cursor != null) {
              try {
                  cursor.close();
              } catch (Throwable closeError) {
                  Log.w(LOG_TAG, "close fail", closeError);
              }
          }
      }

      return result;
  }
}
