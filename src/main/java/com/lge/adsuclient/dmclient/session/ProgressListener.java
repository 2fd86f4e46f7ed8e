/*
 * Callback that receives an integer progress value through onProgress.
 */
package com.lge.adsuclient.dmclient.session;

public interface ProgressListener {
    public void onProgress(int progress);
}
