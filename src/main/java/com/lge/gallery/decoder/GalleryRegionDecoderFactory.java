/*
 * Picks a region decoder implementation from a MIME type: types ending in "bmp" get a shared
 * factory whose newInstance overloads build BmpRegionDecoder, and all others get a second shared
 * factory building BitmapRegionDecoderWrapper. Each factory is created on its first request and
 * then reused.
 */
package com.lge.gallery.decoder;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class GalleryRegionDecoderFactory {
	private static final String TAG = "MyRegionDecoderFactory";
	public static final boolean USE_THIRD_PARTY_DECODER = false;
	private static final boolean SUPPORT = true;
	private static final String BMP = "bmp";
	
	private static GalleryRegionDecoderFactory sInstance = null;
	private static GalleryRegionDecoderFactory sBitmapInstance = null; 
	
	/**
	 * Set only through the boolean constructor; every newInstance overload reads it to choose the
	 * decoder class.
	 */
	private boolean mIsForBitmap = false;
	private GalleryRegionDecoderFactory(){}
	
	private GalleryRegionDecoderFactory(boolean forBMP) {
		mIsForBitmap = forBMP;
	}
	
	public static GalleryRegionDecoderFactory getFactory(String mimeType) {
		// The suffix check is case-sensitive, so "image/bmp" and "image/x-ms-bmp" match, while
		// "image/BMP" or a null type fall through to the general factory.
		if(SUPPORT && (mimeType != null && mimeType.endsWith(BMP)) ) {
			if(sBitmapInstance == null) {
				sBitmapInstance = new 
					GalleryRegionDecoderFactory(SUPPORT);
			}
			return sBitmapInstance;
		}
		// No lock guards this lazy creation.
		if(sInstance == null) {
			sInstance = new GalleryRegionDecoderFactory();
		}
		return sInstance;
	}
	
	public GalleryRegionDecoder newInstance(String pathName, boolean isShareable, String mimeType) throws IOException {
		return mIsForBitmap ? new BmpRegionDecoder(pathName, isShareable) : 
			new BitmapRegionDecoderWrapper(pathName, isShareable);
	}
	
	public GalleryRegionDecoder newInstance(InputStream is, boolean isShareable) throws IOException {
		return mIsForBitmap ? new BmpRegionDecoder(is, isShareable) :
			new BitmapRegionDecoderWrapper(is, isShareable);
	}
	
	public GalleryRegionDecoder newInstance(FileDescriptor fd, boolean isShareable) throws IOException {
		return mIsForBitmap ? new BmpRegionDecoder(fd, isShareable) :
			new BitmapRegionDecoderWrapper(fd, isShareable);
	}
	
	public GalleryRegionDecoder newInstance(byte[] data, int offset, int length, boolean isShareable)
            throws IOException {
		return mIsForBitmap ? new BmpRegionDecoder(data, offset, length, isShareable) :
			new BitmapRegionDecoderWrapper(data, offset, length, isShareable);
	}
	
}
