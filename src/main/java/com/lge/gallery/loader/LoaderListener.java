/*
 * Callback for a loader reporting errors, progress and completion.
 */
package com.lge.gallery.loader;

public interface LoaderListener {
    void onError(int i);

    void onFinished();

    void onProgress(int i);
}
