/*
 * Draws frames from a SurfaceTexture onto a sphere model, with an optional sticker model, using
 * OpenGL ES 2.0 in one viewport or two, and turns touch input into view rotation and zoom.
 * onSurfaceCreated builds the models and the Surface whose frames feed the sphere's texture.
 * setPreviewSize and toggleDualView recompute the field of view, the viewports and the projection.
 * onTouchEvent passes touches to ZoomGestureListener or ViewGestureListener, which write the
 * package-private angles, velocities and zoom. Each drawFrame then applies fling decay, the zoom
 * animation and the rotation before drawing. onFrameAvailable marks new images and turns a
 * requested reset into one that the next drawFrame applies.
 */
package com.lge.camera.listener;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;
import android.view.ViewConfiguration;

import com.lge.camera.model.Model;
import com.lge.camera.model.ModelFactory;
import com.lge.camera.model.ModelType;
import com.lge.camera.rotation.ARRotateManager;
import com.lge.camera.util.CameraLog;

import javax.microedition.khronos.egl.EGLConfig;

public class VideoGlRenderer implements SurfaceTexture.OnFrameAvailableListener {
    private static final String LOG_TAG = "VideoGlRenderer";

    private static final String KEY_IS_DUALVIEW = "IS_DUALVIEW";
    private static final String KEY_SCALE_FACTOR = "SCALE_FACTOR";
    private static final String KEY_DEGREE_X = "DEGREE_X";
    private static final String KEY_DEGREE_Y = "DEGREE_Y";

    /**
     * A fling velocity is multiplied by 0.95 each frame and set to zero once it falls to 0.008 or
     * less. Starting from 10 degrees per frame, that takes about 140 frames.
     */
    private static final float SPIN_DECAY = .95f;
    private static final float SPIN_STOP_THRESHOLD = 0.008f;

    /**
     * The eye sits 4.5 units out on the x axis and looks at the origin, between the near plane at
     * 3 and the far plane at 25.
     */
    private static final float CAMERA_DISTANCE = 4.5f;
    private static final float FAR_PLANE = 25f;
    private static final float NEAR_PLANE = 3f;

    private static final float INITIAL_DEGREE = 0;
    private static final float INITIAL_OFFSET = 0;


    private boolean dualView;
    /**
     * Computed by updateViewport. The second set is used only in dual view.
     */
    private int viewportX, viewportY, viewportWidth, viewportHeight;
    private int secondViewportX, secondViewportY, secondViewportWidth, secondViewportHeight;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private Model stickerRenderer;
    private Model sphereRenderer;
    Context context;
    int width, height;

    /**
     * Fling speed, in degrees added per drawn frame. Zero means no spin, and the idle rotation
     * methods check for that.
     */
    float velocityX = 0.0f;
    float velocityY = 0.0f;
    final float maxFlingVelocity;

    /**
     * Projection times view. drawFrame recomputes it only when projectionDirty is set.
     */
    private final float[] projectionViewMatrix = new float[16];
    private final float[] projectionMatrix = new float[16];
    private final float[] viewMatrix = new float[16];

    private final float[] rotationMatrix = new float[16];
    private final float[] mvpMatrix = new float[16];
    private float[] secondMvpMatrix = new float[16];

    private float[] textureMatrix = new float[16];

    /**
     * At device degree 0 or 180, degreeX wraps within 0..360 and degreeY is clamped to ±90. At 90
     * or 270 the two swap roles.
     */
    private volatile float degreeX = INITIAL_DEGREE;
    private volatile float degreeY = INITIAL_DEGREE;

    private float aspectRatio = 1;

    /**
     * updateRotation rebuilds the first view's base rotation for the device degree. The second
     * keeps the +90 rotations set in the initializer.
     */
    private final float[] baseRotationMatrix = new float[16];
    private final float[] secondBaseRotationMatrix = new float[16];

    /**
     * Set by the first onFrameAvailable and cleared by resetFirstFrame. The sticker is drawn only
     * while it is true.
     */
    boolean firstFrameReceived = false;
    /**
     * Set by ZoomGestureListener.onScaleEnd and consumed by the next single-pointer event in
     * onTouchEvent.
     */
    boolean pendingPointerDown = false;
    private boolean fingerDown = false;
    private boolean projectionDirty = false;

    FovController fovController;
    /**
     * A reset runs in two stages: requestReset sets resetRequested, the next onFrameAvailable
     * moves it to resetPending, and the drawFrame after that applies it.
     */
    private boolean resetRequested = false;
    private boolean resetPending = false;
    private boolean stickerVisible = false;

    private ShotStateListener listener;

    /**
     * Pixels per degree of view. computeScrollAngle divides by these to turn pixel distances into
     * degrees.
     */
    float scaleAngleX = 1;
    float scaleAngleY = 1;

    /**
     * Becomes -1 when a new frame arrives. drawFrame latches the texture when the counter is -1 or
     * has counted up to 3, so with no new frames the texture is still re-latched on every fourth
     * draw.
     */
    private int frameCounter = 0;

    private ARRotateManager touchTracker;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;

    private int orientation;
    /**
     * A double tap starts the zoom animation only when this is true.
     */
    boolean resetOnDoubleTap = false;

    /**
     * Computes 4.5 × px / (scaleAngle × zoom^1.5). At zoom 1, 32 pixels per degree and 64 px this
     * gives 9 degrees. At zoom 0.625 the same drag turns about 18.2 degrees, because zoom^1.5 ≈
     * 0.494.
     */
    float computeScrollAngle(float scaleAngle, float px) {
        float ar = fovController.getZoom();
        return (float) ((CAMERA_DISTANCE * px / Math.sqrt(ar)) / scaleAngle) / ar;
    }

    private ViewConfiguration viewConfiguration;

    {
        // Each base matrix is m2 × m1, which applies the z-axis turn first and then the y-axis
        // turn. The first view uses -90 degrees and the second +90.
        float[] m1 = new float[16];
        float[] m2 = new float[16];
        Matrix.setRotateM(m1, 0, -90, 0, 0, 1);
        Matrix.setRotateM(m2, 0, -90, 0, 1, 0);
        Matrix.multiplyMM(baseRotationMatrix, 0, m2, 0, m1, 0);

        Matrix.setRotateM(m1, 0, 90, 0, 0, 1);
        Matrix.setRotateM(m2, 0, 90, 0, 1, 0);
        Matrix.multiplyMM(secondBaseRotationMatrix, 0, m2, 0, m1, 0);
    }

    {
        // A fixed view matrix: the eye is on the +x axis, looks at the origin and has +y up.
        Matrix.setLookAtM(viewMatrix, 0,
                CAMERA_DISTANCE, 0f, 0f,
                0f, 0f, 0f,
                0f, 1f, 0f);
    }

    final boolean isInvalidNumber(float value) {
        return Float.isNaN(value) || Float.isInfinite(value);
    }

    private int degree = 0;

    public VideoGlRenderer(Context context, ShotStateListener listener) {
        this.context = context;
        this.viewConfiguration = ViewConfiguration.get(context);
        this.scaleDetector = new ScaleGestureDetector(context, new ZoomGestureListener(this));
        this.gestureDetector = new GestureDetector(context, new ViewGestureListener(this));
        // Long press is turned off, so a held finger produces only scroll and tap events.
        this.gestureDetector.setIsLongpressEnabled(false);
        touchTracker = ARRotateManager.getInstance(context);
        orientation = context.getResources().getConfiguration().orientation;
        this.listener = listener;
        fovController = new FovController(this);
        maxFlingVelocity = viewConfiguration.getScaledMaximumFlingVelocity();
        // Builds a first projection from the current fov and an aspect of 1. setPreviewSize
        // replaces it once the size is known.
        updateProjection();
    }

    /**
     * Splits the surface into one or two viewports and updates the aspect ratio
     * and the pixel-to-angle scales to match.
     */
    private void updateViewport() {
        int w = width;
        int h = height;
        if (dualView) {
            switch (orientation) {
                case Configuration.ORIENTATION_PORTRAIT:
                case Configuration.ORIENTATION_UNDEFINED:
                    viewportX = 0;
                    // GL viewports count y from the bottom, so the first view takes the upper half
                    // and the second the lower half.
                    viewportY = height / 2;
                    viewportWidth = w;
                    viewportHeight = (h / 2);

                    secondViewportX = 0;
                    secondViewportY = 0;
                    secondViewportWidth = w;
                    secondViewportHeight = (h / 2);

                    // The aspect of one half uses integer halving, so 1080x1920 gives 1080 / 960 =
                    // 1.125.
                    aspectRatio = (float) width / (height / 2);
                    break;
                case Configuration.ORIENTATION_LANDSCAPE:
                default:
                    viewportX = 0;
                    viewportY = 0;
                    viewportWidth = w / 2;
                    viewportHeight = h;

                    secondViewportX = w / 2;
                    secondViewportY = 0;
                    secondViewportWidth = w / 2;
                    secondViewportHeight = h;

                    // 1920x1080 gives 960 / 1080 ≈ 0.889.
                    aspectRatio = (float) (width / 2) / height;
                    break;
            }
        } else {
            viewportX = 0;
            viewportY = 0;
            viewportWidth = w;
            viewportHeight = h;
            aspectRatio = (float) viewportWidth / viewportHeight;
        }
        // For a single 1080x1920 view with fov 60, the aspect is 0.5625. That gives scaleAngleX =
        // 1080 / 33.75 = 32 and scaleAngleY = 1920 / 60 = 32.
        scaleAngleX = viewportWidth / (fovController.getFov() * aspectRatio);
        scaleAngleY = viewportHeight / fovController.getFov();
        updateProjection();
    }

    /**
     * Rebuilds only projectionMatrix. The product with viewMatrix waits for the next drawFrame
     * through projectionDirty.
     */
    private void updateProjection() {
        Matrix.perspectiveM(projectionMatrix, 0,
                fovController.getFov(),
                aspectRatio,
                NEAR_PLANE, FAR_PLANE);
        projectionDirty = true;
    }

    public Surface getSurface() {
        return surface;
    }

    /**
     * NaN and infinite steps are dropped. At degree 0 or 180 the angle wraps by jumping rather
     * than by modulo: 355 + 10 gives 0, not 5. At other degrees it is clamped to ±90.
     */
    public void addDegreeX(float px) {
        if (isInvalidNumber(px)) {
            CameraLog.info(LOG_TAG, "skip Angle X set because not valid number");
        } else {
            degreeX = degreeX + px;
            if (degree == 0 || degree == 180) {
                if (degreeX > 360) {
                    degreeX = 0;
                }
                if (degreeX < 0) {
                    degreeX = 360;
                }
            } else {
                if (degreeX > 90) {
                    degreeX = 90;
                }
                if (degreeX < -90) {
                    degreeX = -90;
                }
            }
        }
    }

    /**
     * Remaps both angles when the device degree changes so the view stays in place. A half turn
     * negates one angle and mirrors the other as |360 − a|. A quarter turn swaps them, and then
     * one angle is mirrored or negated depending on the pair of degrees. For example, going from 0
     * to 90 with degreeX 30 and degreeY 10 gives degreeX 10 and degreeY 330. An unchanged degree
     * leaves the angles alone but still rebuilds the base rotation.
     */
    public void setOrientation(int degree) {
        int prevDegree = this.degree;
        float previousX = degreeX;
        float previousY = degreeY;
        int diffDegree = Math.abs(prevDegree - degree);

        if (diffDegree == 180) {
            if (degree == 0 || degree == 180) {
                degreeY = -degreeY;
                degreeX = Math.abs(360 - degreeX);
            } else {
                degreeX = -degreeX;
                degreeY = Math.abs(360 - degreeY);
            }
        } else if (diffDegree == 90 || diffDegree == 270) {
            degreeX = previousY;
            degreeY = previousX;

            if ((prevDegree == 0 && degree == 90) || (prevDegree == 90 && degree == 0)) {
                if (degree == 0 || degree == 180) {
                    degreeX = Math.abs(360 - degreeX);
                } else {
                    degreeY = Math.abs(360 - degreeY);
                }
            }
            if ((prevDegree == 90 && degree == 180) || (prevDegree == 180 && degree == 90)) {
                if (degree == 0 || degree == 180) {
                    degreeY = -degreeY;
                } else {
                    degreeX = -degreeX;
                }
            }
            if ((prevDegree == 180 && degree == 270) || (prevDegree == 270 && degree == 180)) {
                if (degree == 0 || degree == 180) {
                    degreeX = Math.abs(360 - degreeX);
                } else {
                    degreeY = Math.abs(360 - degreeY);
                }
            }
            if ((prevDegree == 270 && degree == 0) || (prevDegree == 0 && degree == 270)) {
                if (degree == 0 || degree == 180) {
                    degreeY = -degreeY;
                } else {
                    degreeX = -degreeX;
                }
            }
        }

        this.degree = degree;
        updateRotation();
        CameraLog.debug(LOG_TAG, "mDegree " + this.degree);
    }

    public void setPreviewSize(int w, int h) {
        CameraLog.debug(LOG_TAG, "w : " + w + ", h : " + h);
        // Layout orientation follows the surface size rather than the device, and a square surface
        // counts as portrait.
        if (w > h) {
            CameraLog.debug(LOG_TAG, "set orientation landscape");
            orientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            CameraLog.debug(LOG_TAG, "set orientation portrait");
            orientation = Configuration.ORIENTATION_PORTRAIT;
        }
        width = w;
        height = h;
        // Order matters here: updateFov reads the new width and height, and updateViewport then
        // uses the new fov.
        fovController.updateFov(dualView);
        updateViewport();
    }

    /**
     * Writes the mode, zoom and angles under the keys that restoreState reads.
     */
    public void saveState(Bundle outState) {
        CameraLog.info(LOG_TAG, "savedToBundle");
        outState.putBoolean(KEY_IS_DUALVIEW, dualView);
        outState.putFloat(KEY_SCALE_FACTOR, fovController.getZoom());

        outState.putFloat(KEY_DEGREE_X, degreeX);
        outState.putFloat(KEY_DEGREE_Y, degreeY);
    }

    public void onSurfaceCreated(EGLConfig eglConfig) {
        CameraLog.debug(LOG_TAG, "surfaceCreated ");
        GLES20.glClearColor(0f, 0f, 0f, 1f);

        sphereRenderer = ModelFactory.create(context, ModelType.SPHERE);
        stickerRenderer = ModelFactory.create(context, ModelType.STICKER);

        try {
            // Frees any Surface and SurfaceTexture from an earlier surface before new ones are
            // made on the sphere's texture id.
            release();
            surfaceTexture = new SurfaceTexture(sphereRenderer.getTextureId());
            surfaceTexture.setOnFrameAvailableListener(this);
            surface = new Surface(surfaceTexture);
        } catch (Exception e) {
            CameraLog.info(LOG_TAG, "media player prepare failed : " + e.toString());
        }
        // Replaces the initializer's base rotation with the one for the current degree.
        updateRotation();
    }

    public void setStickerVisible(boolean b) {
        stickerVisible = b;
    }

    public boolean onTouchEvent(MotionEvent event) {
        boolean ret;
        // Two or more pointers go only to the scale detector.
        if (event.getPointerCount() >= 2) {
            ret = scaleDetector.onTouchEvent(event);
        } else {
            final int action = event.getAction() & MotionEvent.ACTION_MASK;
            // Lifting or cancelling calls touchTracker.start(). Every other single-pointer action
            // stops any fling and calls touchTracker.stop().
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                fingerDown = false;
                touchTracker.start();
            } else {
                fingerDown = true;
                velocityX = velocityY = 0;
                touchTracker.stop();
            }
            if (pendingPointerDown) {
                pendingPointerDown = false;
                // first single-finger event after a pinch is handed on as a pointer down
                event.setAction(MotionEvent.ACTION_POINTER_DOWN);
            }
            ret = gestureDetector.onTouchEvent(event);
        }
        return ret;
    }

    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    /**
     * Mirrors addDegreeX: at degree 0 or 180 this angle is clamped to ±90, and at 90 or 270 it
     * wraps within 0..360.
     */
    public void addDegreeY(float py) {
        if (isInvalidNumber(py)) {
            CameraLog.info(LOG_TAG, "skip Angle Y set because not valid number");
        } else {
            degreeY = degreeY + py;
            if (degree == 0 || degree == 180) {
                if (degreeY > 90) {
                    degreeY = 90;
                }
                if (degreeY < -90) {
                    degreeY = -90;
                }
            } else {
                if (degreeY > 360) {
                    degreeY = 0;
                }
                if (degreeY < 0) {
                    degreeY = 360;
                }
            }
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        CameraLog.info(LOG_TAG, "restoreSavedBundle");
        if (savedInstanceState != null) {
            // Toggles only when the saved mode differs, so the viewports and fov are recomputed
            // for that mode.
            if (savedInstanceState.getBoolean(KEY_IS_DUALVIEW, false) != dualView) {
                toggleDualView();
            }
            // A missing key gives zoom 1 and angles 0. Saved angles are applied without
            // re-clamping.
            fovController.restoreZoom(savedInstanceState.getFloat(KEY_SCALE_FACTOR, 1));
            degreeX = savedInstanceState.getFloat(KEY_DEGREE_X, INITIAL_DEGREE);
            degreeY = savedInstanceState.getFloat(KEY_DEGREE_Y, INITIAL_DEGREE);
        }
    }

    public void setSpinStopped(boolean stop) {
    }

    public void release() {
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
    }

    /**
     * Applies only while no finger is down and no X fling is running, so idle rotation never
     * competes with a gesture.
     */
    public void addIdleDegreeX(float px) {
        if (!fingerDown && velocityX == 0) {
            addDegreeX(px);
        }
    }

    /**
     * Only degrees 0, 90, 180 and 270 set m1 and m2. Each case turns about z first and then about
     * the y or x axis.
     */
    public void updateRotation() {
        float[] m1 = new float[16];
        float[] m2 = new float[16];

        switch (degree) {
            case 0:
                Matrix.setRotateM(m1, 0, -90, 0, 0, 1);
                Matrix.setRotateM(m2, 0, -90, 0, 1, 0);
                break;
            case 90:
                Matrix.setRotateM(m1, 0, 0, 0, 0, 1);
                Matrix.setRotateM(m2, 0, 90, 1, 0, 0);
                break;
            case 180:
                Matrix.setRotateM(m1, 0, 90, 0, 0, 1);
                Matrix.setRotateM(m2, 0, 90, 0, 1, 0);
                break;
            case 270:
                Matrix.setRotateM(m1, 0, -180, 0, 0, 1);
                Matrix.setRotateM(m2, 0, -90, 1, 0, 0);
                break;
        }

        Matrix.multiplyMM(baseRotationMatrix, 0, m2, 0, m1, 0);
    }

    public void addIdleDegreeY(float py) {
        if (!fingerDown && velocityY == 0) {
            addDegreeY(py);
        }
    }

    public void drawFrame() {
        // A pending reset spends this frame only on clearing. It sets zoom to 1 and both angles to
        // their initial value, and draws nothing.
        if (resetPending) {
            resetPending = false;
            fovController.restoreZoom(1);
            degreeX = INITIAL_DEGREE + INITIAL_OFFSET;
            degreeY = INITIAL_DEGREE + INITIAL_OFFSET;
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            GLES20.glClearColor(0f, 0f, 0f, 1f);
        } else {
            GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
            // Decay comes before the angle is added, so the first step after a fling is already
            // 95% of the computed velocity.
            if (velocityX != 0) {
                velocityX *= SPIN_DECAY;
                addDegreeX(velocityX);
                final float threshold = SPIN_STOP_THRESHOLD;
                if (Math.abs(velocityX) <= threshold) {
                    velocityX = 0;
                }
            }
            if (velocityY != 0) {
                velocityY *= SPIN_DECAY;
                addDegreeY(velocityY);
                final float threshold = SPIN_STOP_THRESHOLD;
                //stop at top or bottom of Y axis
                if (Math.abs(velocityY) <= threshold || degreeY == -90 || degreeY == 90) {
                    velocityY = 0;
                }
            }

            // Advances the zoom animation before the zoom is read below.
            fovController.stepResize();
            GLES20.glViewport(viewportX, viewportY, viewportWidth, viewportHeight);

            if (frameCounter == -1 || frameCounter == 3) {
                surfaceTexture.updateTexImage();
                surfaceTexture.getTransformMatrix(textureMatrix);
                frameCounter = 0;
            } else {
                frameCounter++;
            }

            // Builds Ry·Rx at degree 0 or 180 and Rx·Ry at 90 or 270, matching which angle wraps
            // and which is clamped.
            if (degree == 0 || degree == 180) {
                Matrix.setRotateM(rotationMatrix, 0, -degreeY, 0, 1, 0);
                Matrix.rotateM(rotationMatrix, 0, degreeX, 1, 0, 0);

            } else {
                Matrix.setRotateM(rotationMatrix, 0, degreeX, 1, 0, 0);
                Matrix.rotateM(rotationMatrix, 0, -degreeY, 0, 1, 0);
            }

            // mvpMatrix holds only the model transform: rotation × base rotation × a uniform zoom
            // scale. The models receive projection and view separately.
            Matrix.multiplyMM(mvpMatrix, 0, rotationMatrix, 0, baseRotationMatrix, 0);

            // zoom scale in/out
            final float zoom = fovController.getZoom();
            Matrix.scaleM(mvpMatrix, 0, zoom, zoom, zoom);

            if (projectionDirty) {
                Matrix.multiplyMM(projectionViewMatrix, 0, projectionMatrix, 0, viewMatrix, 0);
                projectionDirty = false;
            }

            // The sticker is drawn before the sphere.
            if (firstFrameReceived && stickerVisible) {
                stickerRenderer.draw(mvpMatrix, textureMatrix, projectionViewMatrix, zoom);
            }
            sphereRenderer.draw(mvpMatrix, textureMatrix, projectionViewMatrix, zoom);

            // The second view reuses the rotation, texture matrix and projection with the +90 base
            // rotation. Both halves have the same size, so the shared projection aspect fits both.
            if (dualView) {
                GLES20.glViewport(secondViewportX, secondViewportY, secondViewportWidth,
                        secondViewportHeight);

                Matrix.multiplyMM(secondMvpMatrix, 0, rotationMatrix, 0, secondBaseRotationMatrix,
                        0);
                Matrix.scaleM(secondMvpMatrix, 0, zoom, zoom, zoom);
                if (firstFrameReceived && stickerVisible) {
                    stickerRenderer.draw(secondMvpMatrix, textureMatrix, projectionViewMatrix, zoom);
                }
                sphereRenderer.draw(secondMvpMatrix, textureMatrix, projectionViewMatrix, zoom);
            }
        }
    }

    public void toggleDualView() {
        boolean updatedMode = !dualView;
        CameraLog.debug(LOG_TAG, "updatedMode  : " + updatedMode);
        dualView = updatedMode;
        // The fov is updated before updateViewport, which reads it for the angle scales and
        // projection.
        fovController.updateFov(dualView);
        updateViewport();
    }

    public void resetFirstFrame() {
        firstFrameReceived = false;
    }

    /**
     * Returns true when the zoom is already at DEFAULT_ZOOM, or when startResize finds nothing to
     * animate and snaps it there. A zoom of exactly 1 returns true. A zoom of 2.0 starts the
     * animation and returns false.
     */
    public boolean canFinish() {
        CameraLog.debug(LOG_TAG, "getBackToFinish mFOVManager.getScaledValue() = "
                + fovController.getZoom());
        return fovController.getZoom() == FovController.DEFAULT_ZOOM
                || !fovController.startResize();
    }

    /**
     * Takes effect two steps later, in the drawFrame after the next onFrameAvailable.
     */
    public void requestReset() {
        resetRequested = true;
    }

    public boolean isActive() {
        return !paused;
    }

    private boolean paused = false;

    /**
     * The angles and fling reset at once, while the zoom returns to DEFAULT_ZOOM through the
     * stepped animation that drawFrame drives.
     */
    public void resetPreview() {
        CameraLog.debug(LOG_TAG, "setPreviewReset()");
        degreeX = INITIAL_DEGREE + INITIAL_OFFSET;
        degreeY = INITIAL_DEGREE + INITIAL_OFFSET;
        velocityX = velocityY = 0;
        fovController.startResize();
        setSpinStopped(false);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // listener.release() runs only for the first frame after construction or after
        // resetFirstFrame.
        if (!firstFrameReceived) {
            listener.release();
        }
        firstFrameReceived = true;
        // -1 makes the next drawFrame latch the new image.
        frameCounter = -1;
        if (resetRequested) {
            resetRequested = false;
            resetPending = true;
            CameraLog.debug(LOG_TAG, "next frame use for reset");
        }
    }
}
