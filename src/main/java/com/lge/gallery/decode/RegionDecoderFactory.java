/*
 * Chooses a RegionDecoder implementation by file name. getInstance lazily creates and then reuses
 * two shared factories, one for names ending in "bmp" and one for all others. Each factory's
 * useThirdParty flag then decides whether every createRegionDecoder overload builds a
 * BMPRegionDecoder or a BitmapRegionDecoderWrapper from the same source arguments. Because
 * DEBUG_MODE is false, the bmp factory builds BMPRegionDecoder instances and the default factory
 * builds wrappers.
 */
package com.lge.gallery.decode;

import java.io.FileDescriptor;
import java.io.IOException;
import java.io.InputStream;

public class RegionDecoderFactory {
    private static final String TAG = "MyRegionDecoderFactory";

    static public final boolean DEBUG_MODE = false;
    private static final boolean USE_THIRD_PARTY_FOR_BMP = !DEBUG_MODE; // third party decoder is not used for bmp in debug mode
    private static final String BMP_EXTENSION = "bmp";

    private static RegionDecoderFactory defaultInstance = null;
    private static RegionDecoderFactory bmpInstance = null;

    /**
     * This stays false for the default factory; only the bmp factory is given
     * USE_THIRD_PARTY_FOR_BMP.
     */
    private boolean useThirdParty = false;

    private RegionDecoderFactory() {
    }

    private RegionDecoderFactory(boolean useThirdParty) {
        this.useThirdParty = useThirdParty;
    }

    /**
     * The suffix match is case-sensitive and needs no dot: "a.bmp" gets the bmp factory, "a.BMP"
     * gets the default one, and a null name also gets the default one.
     */
    public static RegionDecoderFactory getInstance(String fileName) {
        if (fileName != null && fileName.endsWith(BMP_EXTENSION)) {
            if (bmpInstance == null) {
                bmpInstance = new RegionDecoderFactory(USE_THIRD_PARTY_FOR_BMP);
            }
            return bmpInstance;
        } else {
            if (defaultInstance == null) { 
                defaultInstance = new RegionDecoderFactory(); 
            }
            return defaultInstance;
        }
    }

    /**
     * Any IOException thrown by the chosen decoder's constructor reaches the caller unchanged.
     */
    public RegionDecoder createRegionDecoder(
            FileDescriptor fileDescriptor, boolean isShareable) throws IOException {
        return useThirdParty ?
                new BMPRegionDecoder(fileDescriptor, isShareable) :
                new BitmapRegionDecoderWrapper(fileDescriptor, isShareable);
    }

    public RegionDecoder createRegionDecoder(
            InputStream is, boolean isShareable) throws IOException {
        return useThirdParty ?
                new BMPRegionDecoder(is, isShareable) :
                new BitmapRegionDecoderWrapper(is, isShareable);
    }

    public RegionDecoder createRegionDecoder(
            String pathName, boolean isShareable, String filePath) throws IOException {
        return useThirdParty ?
                new BMPRegionDecoder(pathName, isShareable) :
                new BitmapRegionDecoderWrapper(pathName, isShareable);
    }

    public RegionDecoder createRegionDecoder(
            byte[] data, int offset, int length, boolean isShareable) throws IOException {
        return useThirdParty ?
                new BMPRegionDecoder(data, offset, length, isShareable) :
                new BitmapRegionDecoderWrapper(data, offset, length, isShareable);
    }
}
