/*
 * Delivers finished thumbnails to the camera's callback and re-reports remaining storage after
 * each one.
 */
package com.lge.camera;

import com.lge.camera.log.DebugLog;
import com.lge.c.camera.ThumbnailListener;

class ThumbnailCallback implements ThumbnailListener {
    final OscCamera camera;

    ThumbnailCallback(OscCamera oscCamera) {
        this.camera = oscCamera;
    }

    @Override
    public void onThumbnail(String result, String url, byte[] buff, boolean isVideo, boolean isLast, String thumUrl) {
        DebugLog.debug("ThumbnailManager onResult : " + result + " , uri : " + url + " , thumbnail : " + buff);
        // Results other than "done" are only logged, and storage is not re-reported for them.
        if (this.camera.callback != null && "done".equals(result)) {
            this.camera.callback.onUpdateThumbnail(url, buff, isVideo, isLast, thumUrl);
            this.camera.notifyRemainStorage();
        }
    }

    @Override
    public void release() {
    }
}
