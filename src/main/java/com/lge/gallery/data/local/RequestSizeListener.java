/*
 * Stores a reported size in its owning request's size field and ignores the target size.
 */
package com.lge.gallery.data.local;

class RequestSizeListener implements SizeCallback {

    final LocalImageRequest owner;

    RequestSizeListener(LocalImageRequest localImageRequest) {
        owner = localImageRequest;
    }

    @Override
    public void onSizeDetected(int targetSize, int size) {
        owner.size = size;
    }
}
