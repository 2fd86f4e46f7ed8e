package com.lge.gallery.data.cache;

import java.util.ArrayList;

/**
 * Manages a pool of image data buffers.
 */
public class ImageDataPool {
    /**
     * Pool of equal-sized buffers; get never blocks and allocates when the pool is empty.
     */
    private final int mPoolSize;
    private final ArrayList<ImageData> mList;
    private final int mBufferSize;

    /**
     * ImageData is a data buffer to be used in image cache.
     * It is a container of image data.
     * It will be returned when calling getImageData().
     */
    public static class ImageData {
        public byte[] mData;
        public int mOffset;
        public int mLength;

        public ImageData(byte[] data, int offset, int length) {
            this.mData = data;
            this.mOffset = offset;
            this.mLength = length;
        }

        private ImageData(int bufferSize) {
            this.mData = new byte[bufferSize];
        }
    }

    public ImageDataPool(int poolSize, int bufferSize) {
        mList = new ArrayList<ImageData>(poolSize);
        mPoolSize = poolSize;
        mBufferSize = bufferSize;
    }

    public synchronized ImageData get() {
        int n = mList.size();
        // Takes from the end so the list never shifts.
        return n > 0 ? mList.remove(n - 1) : new ImageData(mBufferSize);
    }

    public synchronized void recycle(ImageData data) {
        // Drops null data, arrays of the wrong size, and anything beyond mPoolSize buffers.
        if (data == null || data.mData.length != mBufferSize || mList.size() >= mPoolSize) {
            return;
        }
        // Only offset and length are reset; the old bytes stay in the array.
        data.mOffset = 0;
        data.mLength = 0;
        mList.add(data);
    }

    public synchronized void clear() {
        mList.clear();
    }

}
