/*
 * Decodes the original bitmap for a local image request. For type 2 it first tries the embedded
 * EXIF thumbnail, then a file decode at the type-2 target size. Any other type, or a type-2
 * attempt that yields nothing, decodes the file at the requested type's target size.
 */
package com.lge.gallery.data.local;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.util.Log;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.data.cache.ImageCacheRequest;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.core.Path;
import com.lge.gallery.util.GalleryUtils;
import com.lge.gallery.util.JobContext;

public class LocalImageRequest extends ImageCacheRequest {
  private static final String LOG_TAG = "LocalImageRequest";
  private final SizeCallback sizeListener;
  protected String mimeType = "";

  public LocalImageRequest(AppServices app, Path path, int type, String localFilePath, String mimeType) {
    super(app, path, type, MediaItem.getTargetSize(type), 2);
    this.filePath = localFilePath;
    this.mimeType = mimeType;
    this.sizeListener = new RequestSizeListener(this);
  }

  public LocalImageRequest(AppServices app, Path path, int type, String localFilePath) {
    this(app, path, type, localFilePath, null);
  }

  /**
   * Reads only the bounds into opts, then clears inJustDecodeBounds so the same options can be
   * reused for a real decode. It returns target, or unknownValue when one side is too long.
   */
  private static int computeSampleSize(String path, BitmapFactory.Options opts, int target, int unknownValue) {
    if (path != null && opts != null) {
      opts.inJustDecodeBounds = true;
      BitmapFactory.decodeFile(path, opts);
      int w = opts.outWidth;
      int h = opts.outHeight;
      opts.inJustDecodeBounds = false;
      if (GalleryUtils.isOneSideTooLong(w, h)) {
        target = unknownValue;
      }
    }
    return target;
  }

  /**
   * Any failure while reading EXIF, or a missing thumbnail, gives null, so the caller falls back
   * to decoding the file.
   */
  private static Bitmap decodeExifThumbnail(JobContext jobContext, String path, BitmapFactory.Options options) {
    byte[] thumbData = null;

    try {
      ExifInterface exif = new ExifInterface(path);
      thumbData = exif != null ? exif.getThumbnail() : null;
    } catch (Throwable error) {
      Log.w(LOG_TAG, "fail to get exif thumb", error);
    }

    return thumbData != null ? BitmapDecoder.decodeBytes(jobContext, thumbData, options, MediaItem.getTargetSize(2)) : null;
  }

  /**
   * When the EXIF thumbnail yields nothing, the bounds are read first and the same options then
   * serve the file decode.
   */
  public static Bitmap decodeWithListener(JobContext jc, String filePath, String mimeType, BitmapFactory.Options opts, SizeCallback outCb) {
    Bitmap bm = decodeExifThumbnail(jc, filePath, opts);
    if (bm == null) {
      int targetMiniSize = 200;
      int sizeMax = computeSampleSize(filePath, opts, targetMiniSize, targetMiniSize);
      if (sizeMax == targetMiniSize) {
        bm = BitmapDecoder.decodeFile(jc, filePath, opts, MediaItem.getTargetSize(2));
      } else {
        if (outCb != null) {
          outCb.onSizeDetected(targetMiniSize, sizeMax);
        }
        bm = BitmapDecoder.decodeWithMimeType(jc, filePath, mimeType, sizeMax);
      }
    }
    return bm;
  }

  @Override
  public Bitmap decodeOriginal(JobContext jobContext, int type) {
    // A null path returns null before any decode is tried.
    if (this.filePath == null) {
      Log.w(LOG_TAG, "image path for exifInterface cannot be null");
      return null;
    }
    Bitmap bm = null;
    BitmapFactory.Options options = new BitmapFactory.Options();
    // These ARGB_8888 options are shared by every decode attempt below.
    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
    switch (type) {
      case 2:
        bm = decodeWithListener(jobContext, this.filePath, mimeType, options, this.sizeListener);
        break;
      default:
        break;
    }
    if (bm == null) {
      bm = BitmapDecoder.decodeFile(jobContext, this.filePath, options, MediaItem.getTargetSize(type));
    }
    return bm;
  }
}
