/*
 * Adapts the platform BitmapRegionDecoder to the RegionDecoder interface. Each constructor builds
 * a platform decoder from its source through newInstance and hands it to setDecoder. Every query
 * then delegates while the decoder is present; once recycle has released and dropped it, the size
 * methods return 0 and decodeRegion returns null.
 */
package com.lge.gallery.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.util.Log;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class BitmapRegionDecoderWrapper implements RegionDecoder {
	private static final String TAG = "BitmapRegionDecoderWrapper";

	private BitmapRegionDecoder decoder = null;
	private boolean recycled = false;

	public BitmapRegionDecoderWrapper(FileDescriptor descriptor, boolean isShareable)
            throws IOException {
		setDecoder(BitmapRegionDecoder.newInstance(descriptor, isShareable));
    }

	public BitmapRegionDecoderWrapper(InputStream inputStream, boolean isShareable) throws IOException {
		setDecoder(BitmapRegionDecoder.newInstance(inputStream, isShareable));
	}

	public BitmapRegionDecoderWrapper(String pathName, boolean isShareable)
            throws IOException {
		setDecoder(BitmapRegionDecoder.newInstance(pathName, isShareable));
    }

	public BitmapRegionDecoderWrapper(byte[] data, int offset, int length, boolean isShareable) throws IOException {
		setDecoder(BitmapRegionDecoder.newInstance(data, offset, length, isShareable));
	}

	/**
	 * The only place decoder is set: a null result from newInstance becomes an IOException, so no
	 * constructor finishes without a decoder.
	 */
	private void setDecoder(BitmapRegionDecoder newDecoder) throws IOException {
		if (newDecoder == null) {
			Log.w(TAG, "fail to create instance : decoder is null");
			throw new IOException("decoder is null");
		} else {
			decoder = newDecoder;
		}
	}

	@Override
	public int getHeight() {
		if (decoder != null) {
			return decoder.getHeight();
		} else {
			return 0;
		}
	}

	@Override
	public int getWidth() {
		if (decoder != null) {
			return decoder.getWidth();
		} else {
			return 0;
		}
	}

	@Override
	public boolean isRecycled() {
		return recycled;
	}

	/**
	 * Releases the platform decoder and drops the reference; the null check makes repeated calls
	 * do nothing more than set the flag again.
	 */
	@Override
	public void recycle() {
		if (decoder != null) {
			decoder.recycle();
			decoder = null;
		}
		recycled = true;
	}

	@Override
	public boolean isPartial() {
		return true;
	}

	/**
	 * After recycle this logs and returns null instead of calling into a released decoder.
	 */
	@Override
    public Bitmap decodeRegion(Rect desiredRegion, BitmapFactory.Options options) {
		if (decoder != null) {
			return decoder.decodeRegion(desiredRegion, options);
		} else {
			Log.w(TAG,
					"decode Region retuns null because of null instance.");
            return null;
		}
	}
}
