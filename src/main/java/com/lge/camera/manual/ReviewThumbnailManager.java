/*
 * Keeps the review thumbnail button up to date: a background thread picks or decodes the bitmap,
 * and a task posted to the UI thread installs it. startUpdateThread starts a ThumbnailUpdateThread
 * that calls runThumbnailUpdate, which reuses cached thumbnail info or decodes a fresh image,
 * rotates it and hands it to postThumbnailUpdate to wrap in a ThumbnailUpdateTask. The shared
 * updateThumbThread field lets a new request see whether a load is still running. Direct bitmaps
 * and crops skip the thread and post to that task at once.
 */
package com.lge.camera.manual;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;

import com.lge.camera.util.BitmapUtil;
import com.lge.camera.util.CameraLog;
import com.lge.camera.util.ThumbnailInfo;

public class ReviewThumbnailManager extends ModeMenuView implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {
    protected Object lock = new Object();

    public ReviewThumbnailManager(PreviewModuleView moduleView) {
        super(moduleView);
    }

    public void startUpdateThread(Uri uri, boolean isOutFocusShot, boolean isRampaging, boolean inTransition, boolean isFastUpdate) {
        CameraLog.debug("OscCameraApp", "updateThumbnail START");
        // A plain refresh is dropped while a load runs. A given uri or a forced refresh interrupts
        // the load instead, but the old thread checks the flag only before its work starts, so it
        // may still finish and post its result.
        if (this.updateThumbThread != null && this.updateThumbThread.isAlive()) {
            if (uri == null && !isFastUpdate) {
                CameraLog.debug("OscCameraApp", "updateThumbnail return");
                return;
            } else {
                this.updateThumbThread.interrupt();
                CameraLog.debug("OscCameraApp", "updateThumbnail interrupt");
            }
        }
        this.updateThumbThread = new ThumbnailUpdateThread(this, uri, isOutFocusShot, isRampaging, inTransition);
        this.updateThumbThread.start();
    }

    final void runThumbnailUpdate(Uri imageUri, boolean isOutFocusShot, boolean isRampaging, boolean inTransition) {
        Uri recentUri;
        ThumbnailInfo info;
        CameraLog.debug("OscCameraApp", "mUpdateThumbThread thread start");
        // Without a uri the most recent image is used and the cached info is skipped, so that
        // image is always decoded.
        boolean isRecentUri = imageUri == null;
        if (imageUri == null) {
            recentUri = getRecentUri();
            CameraLog.debug("OscCameraApp", "Recent uri = " + recentUri);
        } else {
            recentUri = imageUri;
        }
        if (isRecentUri) {
            info = null;
        } else {
            info = getThumbnailInfo();
        }
        boolean is360Scene = false;
        int degree = 0;
        Bitmap bmp = null;
        // Cached info is reused only for the same uri string with a bitmap present; only then do
        // its 360 flag and degree apply, and otherwise the degree stays 0.
        if (info == null || info.uri == null || !recentUri.toString().equals(info.uri.toString()) || info.bitmap == null) {
            CameraLog.debug("OscCameraApp", "getThumbnail image start");
            bmp = BitmapUtil.getThumbnail(getActivity(), recentUri, 1);
            // A given uri that decodes to nothing (the camera's address) keeps the thumbnail.
            if (bmp == null && !isRecentUri) {
                return;
            }
        } else {
            bmp = info.bitmap;
            is360Scene = info.is360Scene;
            degree = info.degree;
        }
        postThumbnailUpdate(BitmapUtil.rotate(bmp, degree, false), info, isOutFocusShot, isRampaging, inTransition, is360Scene);
    }

    private void postThumbnailUpdate(Bitmap thumbnail, ThumbnailInfo info, boolean isOutFocusShot, boolean isRampaging, boolean inTransition, boolean is360Scene) {
        int delayMs = 0;
        // A transition delays and animates the swap by 50 ms, except for 360 images; the delay
        // travels inside the task, and the post itself is immediate.
        if (inTransition && !is360Scene) {
            delayMs = 50;
        }
        controller.postOnUiThread(new ThumbnailUpdateTask(this, this, delayMs, thumbnail, isRampaging, isOutFocusShot, info, is360Scene), 0);
    }

    public void setThumbnailBitmap(Bitmap bitmap) {
        // No info and no delay, so the bitmap shows at once without animation, and a null bitmap
        // leaves the button disabled.
        postThumbnailUpdate(bitmap, null, false, false, false, false);
    }

    public void updateThumbnailWithCrop(Bitmap bitmap, boolean isOutFocusShot, boolean isRampaging, String mimeTypeStr, boolean inTransition) {
        Bitmap crop_bitmap = bitmap;
        CameraLog.debug("OscCameraApp", "updateThumbnail isSpherical : " + isOutFocusShot + " , isStitched : " + isRampaging + " , type : " + mimeTypeStr + " , inInterval " + inTransition);
        // Cropping runs only when the capabilities allow it and a bitmap is given; otherwise the
        // bitmap is posted as it is.
        if (controller.getCameraCapabilities().isCropThumbnailSupported() && crop_bitmap != null) {
            float topRatio = 0.0f;
            float heightRatio = 1.0f;
            // jpeg is cropped only when both flags are set (top 0.15, half height). mp4 is always
            // halved and gets the 0.15 top offset when rampaging. Any other type keeps the full
            // bitmap.
            if ("jpeg".equals(mimeTypeStr)) {
                if (isOutFocusShot && isRampaging) {
                    topRatio = 0.15f;
                    heightRatio = 0.5f;
                }
            } else if ("mp4".equals(mimeTypeStr)) {
                heightRatio = 0.5f;
                if (isRampaging) {
                    topRatio = 0.15f;
                }
            }
            int width = crop_bitmap.getWidth();
            int height = crop_bitmap.getHeight();
            Bitmap newbitmap = bitmap;
            boolean isNotStichedVideo = "mp4".equals(mimeTypeStr) && !isRampaging;
            int startOffsetY;
            int startOffsetX;
            int cropSizeW;
            int cropSizeH;
            // Landscape example, 2000 by 1000 mp4 not rampaging: x 1000, y 0, 1000 by 1000, the
            // right half. The same size as a rampaging mp4 gives x 300, y 150, width 850 + 300 =
            // 1150 and height 850.
            if (width > height) {
                startOffsetY = (int) (((float) height) * topRatio);
                startOffsetX = (int) (((float) width) * topRatio);
                if (isNotStichedVideo) {
                    startOffsetX += width / 2;
                }
                cropSizeH = (int) (((float) height) * (1.0f - topRatio));
                if (isNotStichedVideo) {
                    cropSizeW = (int) (heightRatio * width * (1.0f - topRatio));
                } else {
                    cropSizeW = (int) (heightRatio * width * (1.0f - topRatio)) + startOffsetX;
                }
            } else {
                // Portrait example, 1000 by 2000 jpeg with both flags: x 150, y 300, width 850 and
                // height 300 + 850 = 1150.
                startOffsetY = (int) (((float) height) * topRatio);
                cropSizeW = (int) (((float) width) * (1.0f - topRatio));
                cropSizeH = startOffsetY + (int) (heightRatio * height * (1.0f - topRatio));
                startOffsetX = (int) (((float) width) * topRatio);
            }
            CameraLog.debug("OscCameraApp", "updateThumbnail isNotStichedVideo : " + isNotStichedVideo + "width : " + width + " , height : " + height + ", startOffsetX : " + startOffsetX + " , startOffsetY : " + startOffsetY + " , cropSizeW : " + cropSizeW + " , cropSizeH : " + cropSizeH);
            // Bitmap.createBitmap throws IllegalArgumentException if the region runs past the
            // source bounds.
            newbitmap = Bitmap.createBitmap(crop_bitmap, startOffsetX, startOffsetY, cropSizeW, cropSizeH);
            crop_bitmap = newbitmap;
        }
        // The cropped thumbnail is not 360, so a transition applies the usual delay.
        postThumbnailUpdate(crop_bitmap, null, isOutFocusShot, isRampaging, inTransition, false);
    }

    public void doAfterCapture(Uri uri, boolean isThumbnailAvailable) {
        CameraLog.debug("OscCameraApp", "doAfterCaptureProcess uri = " + uri);
        // The controller's cached bitmap is cleared and the button state is set on the UI thread;
        // the uri is used only in the log.
        controller.setReviewThumbBmp(null);
        controller.postOnUiThread(new ThumbnailRefreshTask(this, this), 0);
    }

    @Override
    public void refreshThumbnail(boolean inTransition) {
        // A plain refresh is skipped while a load runs; the forced form below interrupts it
        // instead.
        startUpdateThread(null, false, false, inTransition, false);
    }

    @Override
    public void onPause() {
        super.onPause();
        setThumbnailState(false);
    }

    public void refreshThumbnailForced(boolean inTransition) {
        startUpdateThread(null, false, false, inTransition, true);
    }

    @Override
    public void setupThumbnailListeners() {
        // Long clicks get no listener here; clicks and touches are handled by this class.
        if (this.thumbnailButton != null) {
            this.thumbnailButton.setOnClickListener(this);
            this.thumbnailButton.setOnTouchListener(this);
        }
    }

    protected void startDeleteThread() {
        this.deleteThumbThread = new ThumbnailDeleteThread(this);
        this.deleteThumbThread.start();
    }

    @Override
    public boolean onLongClick(View v) {
        return false;
    }

    @Override
    public void onClick(View v) {
        CameraLog.debug("OscCameraApp", "ReviewThumbnailManager - onClick");
        // The gallery opens only while the module check passes, the center key is not pressed, no
        // animation is showing and launching is enabled.
        if (!this.controller.checkModuleValidate(120) || this.controller.isCenterKeyPressed() || this.controller.isAnimationShowing() || !this.launchEnabled) {
            CameraLog.debug("OscCameraApp", "camera state is not available to launch gallery");
        } else {
            launchGallery();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the touch unconsumed, so normal click handling still runs.
        return false;
    }
}
