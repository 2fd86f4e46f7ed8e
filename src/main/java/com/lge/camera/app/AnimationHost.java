/*
 * Declares what the animation side of the camera app can ask of its host, on top of
 * CameraCallbacks. It covers changing modules and cameras, and grabbing plain or blurred preview
 * bitmaps and the review thumbnail. It also covers playing and stopping sounds, opening the
 * gallery and showing or hiding the navigation bar. Several states come as getter and setter
 * pairs: module-changing, camera-changing, animation-showing, camera id, view mode, before-mode
 * and review thumbnail. The implementer holds that state and callers read it back through this
 * interface.
 */
package com.lge.camera.app;

import android.graphics.Bitmap;
import android.net.Uri;

public interface AnimationHost extends CameraCallbacks {

    void changeModule();

    void changeModuleByCoverState();

    void changeSettingVariant(String[] sizes, String selectedSize, boolean isPictureSize, boolean fullCamera);

    void controlNotificationOnModuleChanged(boolean isBlock);

    void doAfterCameraOpen();

    String getBeforeMode();

    int getCameraId();

    Bitmap getCurPreviewBitmap(int width, int height);

    Bitmap getCurPreviewBlurredBitmap(int width, int height, int radius, boolean isBlur);

    int getCurrentViewMode();

    Bitmap getReviewThumbBmp();

    int getSettingMargin();

    boolean isAnimationShowing();

    boolean isCallingPackage(String packageName);

    boolean isCameraChanging();

    boolean isModuleChanging();

    boolean isOrientationLocked();

    boolean isResumeAfterProcessingDone();

    boolean isVideoCameraMode();

    boolean isVideoCaptureMode();

    void launchGallery(Uri uri);

    void loadSound();

    void onCameraSwitchingEnd();

    void onCameraSwitchingStart();

    void playSound(int soundId, boolean loop, int streamType);

    void removePostAllRunnables();

    void removeRotateDialog();

    void requestNotifyNewMediaOnActivity(Uri uri, boolean thumbnail);

    void sceneModeMenuClicked(String value);

    void setAnimationShowing(boolean isShowing);

    void setBeforeMode(String beforeMode);

    void setCameraChanging(boolean changing);

    void setCameraId(int cameraId);

    void setCurrentViewMode(int mode, boolean save);

    void setModuleChanging(boolean changing);

    void setNaviBarVisibility(boolean visible, long delay);

    void setReviewThumbBmp(Bitmap bitmap);

    void stopCapture();

    void stopSound(int soundId);

    void viewModeMenuClicked(String key);

    void waitDone();
}
