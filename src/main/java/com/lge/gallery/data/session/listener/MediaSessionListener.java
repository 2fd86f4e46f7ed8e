/*
 * Callbacks for readiness, path changes, percentage progress, stopping and integer error codes.
 */
package com.lge.gallery.data.session.listener;

public interface MediaSessionListener {
    public void onReady();
    public void onPathChanged(String pathName);
    public void onProgress(int percentage);
    public void onStopped();
    public void onError(int errorCode);
}
