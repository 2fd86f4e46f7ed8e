/*
 * Background job that picks a metadata provider by MIME type and returns the panorama metadata it
 * builds for one content Uri, logging how long that took. run() is the job entry point and passes
 * straight through to extractMetadata().
 */
package com.lge.gallery.data.panorama;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.data.panorama.format.XmpHelperFactory;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

public class MetadataExtractor implements Job {
    private static final String TAG = MetadataExtractor.class.getSimpleName();
    protected final Context context;
    protected final Uri uri;
    protected final String mimeType;

    public MetadataExtractor(Context context, Uri uri, String mimeType) {
        this.context = context;
        this.uri = uri;
        this.mimeType = mimeType;
    }

    public PanoramaMetadata extractMetadata(JobContext jc) {
        long start = SystemClock.uptimeMillis();
        // A provider is always returned here, because an unknown or null MIME type falls back to
        // the factory's default provider.
        PanoramaMetadata result = XmpHelperFactory.forMimeType(this.mimeType)
                .createMetadata(this.context, this.uri);
        Log.d(TAG, "Try to extract XMP : " + this.uri + ", " + this.mimeType + ", "
                  + (SystemClock.uptimeMillis() - start) + " ms");
        return result;
    }

    @Override
    public Object run(JobContext jc) {
        return extractMetadata(jc);
    }
}
