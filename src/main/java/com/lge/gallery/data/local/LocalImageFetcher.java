/*
 * A job that opens a region decoder for one image file from its path and, when given, its MIME
 * type; run returns what fetchMetadata builds.
 */
package com.lge.gallery.data.local;

import com.lge.gallery.data.bitmap.BitmapDecoder;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

public class LocalImageFetcher implements Job {

  String filePath;
  String mimeType;

  /**
   * Leaves mimeType null.
   */
  public LocalImageFetcher(String filePath) {
    this.filePath = filePath;
  }

  public LocalImageFetcher(String filePath, String mimeType) {
    this.filePath = filePath;
    this.mimeType = mimeType;
  }

  @Override
  public Object run(JobContext jc) {
    return fetchMetadata(jc);
  }

  public RegionDecoder fetchMetadata(JobContext jc) {
    return BitmapDecoder.createRegionDecoder(jc, filePath, false, mimeType);
  }
}
