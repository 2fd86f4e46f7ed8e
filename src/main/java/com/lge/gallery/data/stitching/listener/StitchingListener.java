/*
 * Callbacks for one stitching run, covering start, progress, error codes, cancellation and the
 * finished file name.
 */
package com.lge.gallery.data.stitching.listener;

public interface StitchingListener {
    void onStartStitching();

    void onProgressStitching(int progress);

    void onErrorStitching(int errorCode);

    void onCancelStitching();

    void onCompleteStitching(String fileName);
}
