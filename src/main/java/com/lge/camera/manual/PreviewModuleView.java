/*
 * Extends the module contract with preview operations: self-timer capture, preview reset and cover
 * control, access to the preview frame view, switching animations, and snapshots of the current
 * preview as plain, blurred or drawable images. It also exposes capture, timer and animation state
 * queries, view-mode checks and a stored review thumbnail. PreviewTouchListener relies on
 * isAnimationShowing and getCurPreviewBlurredBitmap.
 */
package com.lge.camera.manual;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.lge.camera.device.CameraCapabilities;

public interface PreviewModuleView extends CameraModuleControl {

    public abstract void takePictureForSelfTimer(int timerValue);

    public abstract void setSystemUiVisibilityListener(boolean add);

    public abstract void setPreviewReset();

    public abstract View getPreviewFrameLayout();

    public abstract void startCameraSwitchingAnimation(int type);

    public abstract boolean isRecordingPriorityMode();

    public abstract boolean isPreviewResetSupport();

    public abstract CameraCapabilities getCameraCapabilities();

    public abstract boolean isManualMode();

    /**
     * Returns a bitmap of the current preview at the requested width and height.
     */
    public abstract Bitmap getCurPreviewBitmap(int previewWidth, int previewHeight);

    /**
     * Blurs the snapshot with the given radius; PreviewTouchListener asks for 136x240 at radius 25
     * without darkening.
     */
    public abstract Bitmap getCurPreviewBlurredBitmap(int previewWidth, int previewHeight, int radius, boolean isDarken);

    public abstract Drawable getCurPreviewBitmapDrawable();

    public abstract boolean isAnimationShowing();

    public abstract boolean isCaptureCompleted();

    public abstract boolean isShutterKeyOptionTimerActivated();

    public abstract boolean isTimerShotCountdown();

    public abstract void doAfterCancelPicture();

    public abstract void setPreviewCoverVisibility(int visibility);

    public abstract void setPreviewCoverBackground(Drawable drawable);

    public abstract String getCurrentViewModeToString();

    public abstract boolean checkCurrentViewMode(int mode);

    public abstract Bitmap getReviewThumbBmp();

    /**
     * Setter paired with getReviewThumbBmp for the stored review thumbnail.
     */
    public abstract void setReviewThumbBmp(Bitmap thumb);

    public abstract void handleTouchModeChanged(boolean needFastMode);

}
