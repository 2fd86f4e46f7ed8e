/*
 * A thread-pool job that picks a parser by MIME type through ParserFactory and extracts spherical
 * metadata from the item's content URI. It logs the URI, the type and the elapsed time.
 */
package com.lge.gallery.data.core.vr;

import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.util.Log;

import com.lge.gallery.data.core.vr.parser.ParserFactory;
import com.lge.gallery.data.core.vr.parser.common.SphericalMetadata;
import com.lge.gallery.util.ImageLoader;

public class PhotoSphereMetadataExtractor implements Job<SphericalMetadata> {
    private static final String TAG = PhotoSphereMetadataExtractor.class.getSimpleName();

    protected final Uri mContentUri;
    protected final String mMimeType;

    protected final Context mContext;

    public PhotoSphereMetadataExtractor(Context context, Uri contentUri, String mimeType) {
        mContext = context;
        mContentUri = contentUri;
        mMimeType = mimeType;
    }

    @Override
    public SphericalMetadata run(JobContext jc) {
        long start = SystemClock.uptimeMillis();
        // The job context is not consulted, so a cancelled job still runs the parser to
        // completion.
        SphericalMetadata metadata = ParserFactory.createParser(mMimeType).extract(mContext, mContentUri);
        Log.d(TAG, "Try to extract XMP : " + mContentUri + ", " + mMimeType + ", " + (SystemClock.uptimeMillis() - start) + " ms");
        return metadata;
    }
}
