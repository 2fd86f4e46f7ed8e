/*
 * Renders video through two models, sphere and flat screen, each with its own SurfaceTexture and
 * Surface that a video producer writes into; getSurface hands out the one for the current model.
 * onSurfaceCreated must run first: it creates the models, then textures and surfaces from their
 * texture ids, then applies any state saved earlier. Afterwards onFrameAvailable marks frames as
 * ready and updateFrame latches the current texture and passes its transform to the model. Touches
 * go through gesture and scale detectors to the current model, and external moves are ignored
 * while a finger is down.
 */
package com.lge.vrplayer.render;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.Surface;

import com.lge.vrplayer.DrawableIds;
import com.lge.vrplayer.display.screen.ModelFactory;
import com.lge.vrplayer.display.screen.ModelType;
import com.lge.vrplayer.display.screen.RenderModel;
import com.lge.vrplayer.display.screen.ScreenRenderer;
import com.lge.vrplayer.util.Logger;

import javax.microedition.khronos.egl.EGLConfig;

public class VideoGlRenderer implements SurfaceTexture.OnFrameAvailableListener {

    private static final String TAG = "VideoGlRenderer";

    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;

    public static final String KEY_IS_DUALVIEW = "IS_DUALVIEW";
    public static final String KEY_SCALE_FACTOR = "SCALE_FACTOR";
    public static final String KEY_DEGREE_X = "DEGREE_X";
    public static final String KEY_DEGREE_Y = "DEGREE_Y";

    /**
     * The same string as KEY_SCREEN_RATIO below, so both names address one stored preference.
     */
    public static final String KEY_RATIO_OF_SCREEN = "RATIO_OF_SCREEN";
    public static final String KEY_SCREEN_RATIO = "RATIO_OF_SCREEN";

    private Surface sphereSurface;
    private SurfaceTexture sphereTexture;

    private Surface screenSurface;
    private SurfaceTexture screenTexture;

    private RenderModel sphereModel;
    private RenderModel screenModel;

    /**
     * Reused on every frame and filled by getTransformMatrix, so no array is allocated per draw.
     */
    private float[] transformMatrix = new float[16];
    /**
     * Stays false until a frame arrives; pause clears it so the next frame fires onFirstFrame
     * again.
     */
    boolean frameReady = false;

    /**
     * Set by VideoScaleListener when a pinch ends and cleared by the next single-pointer touch.
     */
    boolean pendingPointerDown = false;
    private FirstFrameListener firstFrameListener;

    private ScaleGestureDetector scaleDetector;
    private GestureDetector gestureDetector;
    Context context;
    /**
     * True from a single-pointer down or move until up or cancel; while set, moveHorizontal and
     * moveVertical do nothing, so sensor motion doesn't fight the finger.
     */
    private boolean touching = false;
    /**
     * Set by requestReset and consumed by the next onFrameAvailable.
     */
    private boolean resetRequested = false;

    public RenderModel currentModel;

    private int frameState = STATE_0;
    private boolean sphereMode = true;
    private int width = 0;
    private int height = 0;

    /**
     * Holds a Bundle from restoreState that arrived before the models existed; a later call
     * replaces it.
     */
    private Bundle pendingState = null;

    /**
     * sphereMode only records the wanted model; the model itself is chosen in onSurfaceCreated.
     */
    public VideoGlRenderer(Context context, FirstFrameListener firstFrameListener,
            boolean sphereMode) {
        this.context = context;
        scaleDetector = new ScaleGestureDetector(this.context,
                new VideoScaleListener(this));
        gestureDetector = new GestureDetector(this.context,
                new VideoGestureListener(this));
        // Long press is disabled, so a held finger produces no long-press callback.
        gestureDetector.setIsLongpressEnabled(false);

        this.firstFrameListener = firstFrameListener;
        this.sphereMode = sphereMode;
    }

    /**
     * Before any model exists this returns sphereSurface, which is still null then.
     */
    public Surface getSurface() {
        if (currentModel == null || currentModel.getType() != ModelType.SCREEN) {
            return sphereSurface;
        }

        return screenSurface;
    }

    public void moveHorizontal(float moveDegree) {
        if (!touching) {
            if (currentModel != null) {
                currentModel.moveHorizontal(moveDegree);
            }
        }
    }

    /**
     * commit writes the value synchronously; if the screen model is not built yet,
     * onSurfaceCreated later reads it back through getRatioOfScreen.
     */
    public void setRatioOfScreen(int ratio) {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(KEY_RATIO_OF_SCREEN, ratio);
        editor.commit();

        if (screenModel != null) {
            applyScreenRatio(ratio);
        }
    }

    /**
     * Needs both models, so it must follow onSurfaceCreated; resizing both means a later model
     * switch needs no resize.
     */
    public void resize(int width, int height) {
        Logger.debug(TAG, "w : " + width + ", h : " + height);
        screenModel.resize(width, height);
        sphereModel.resize(width, height);

        this.width = width;
        this.height = height;
    }

    public void applyState(Bundle state) {
        if (currentModel != null) {
            currentModel.applyState(state);
        }
    }

    /**
     * Models come first because each SurfaceTexture is built on a model's texture id. Old textures
     * are released so a recreated GL surface gets fresh ones. Each texture sits in its own try
     * block, so one failing leaves the other usable and the failed Surface null.
     */
    public void onSurfaceCreated(EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        sphereModel = ModelFactory.create(context,
                ModelType.SPHERE);
        screenModel = ModelFactory.create(context,
                ModelType.SCREEN);

        ((ScreenRenderer) screenModel).setFitMode(getRatioOfScreen());

        if (sphereMode) {
            currentModel = sphereModel;
        } else {
            currentModel = screenModel;
        }

        releaseTexturesAndSurfaces();

        try {
            sphereTexture = new SurfaceTexture(sphereModel.getTextureId());
            sphereTexture.setOnFrameAvailableListener(this);
            sphereSurface = new Surface(sphereTexture);

        } catch (Exception e) {
            Logger.error(TAG, "media player prepare failed : " + e.toString());
        }

        try {
            screenTexture = new SurfaceTexture(screenModel.getTextureId());
            screenTexture.setOnFrameAvailableListener(this);
            // The screen buffer starts at the video's size; setScreenSize may later replace it.
            screenTexture.setDefaultBufferSize(((ScreenRenderer) screenModel).getVideoWidth(),
                    ((ScreenRenderer) screenModel).getVideoHeight());
            screenSurface = new Surface(screenTexture);
        } catch (Exception e) {
            Logger.error(TAG, "media player prepare failed for 2dScreen : "
                    + e.toString());
        }

        // State is restored only now that both models exist, then the pending copy is dropped.
        if (pendingState != null) {
            sphereModel.restoreState(pendingState);
            screenModel.restoreState(pendingState);
        }

        pendingState = null;
    }

    /**
     * Called before onSurfaceCreated, this sets currentModel to null, and the flag still chooses
     * the model later.
     */
    public void setSphereMode(boolean sphereMode) {
        this.sphereMode = sphereMode;
        if (sphereMode) {
            currentModel = sphereModel;
        } else {
            currentModel = screenModel;
        }
    }

    /**
     * Two or more pointers go only to the scale detector; single pointers go to the gesture
     * detector and alone update touching.
     */
    public boolean onTouchEvent(MotionEvent event) {

        boolean consumed = false;

        if (event.getPointerCount() >= 2) {
            consumed = scaleDetector.onTouchEvent(event);

        } else {
            // ACTION_MASK strips the pointer-index bits, so actions compare the same whichever
            // pointer caused them.
            int touchAction = event.getAction() & MotionEvent.ACTION_MASK;

            if (touchAction == MotionEvent.ACTION_CANCEL || touchAction == MotionEvent.ACTION_UP) {
                touching = false;
            } else {
                touching = true;
            }

            // first single-pointer event after a pinch is delivered as a pointer-down
            if (pendingPointerDown) {
                pendingPointerDown = false;
                event.setAction(MotionEvent.ACTION_POINTER_DOWN);
            }
            consumed = gestureDetector.onTouchEvent(event);
        }

        return consumed;
    }

    /**
     * References are kept here; releaseTexturesAndSurfaces nulls them afterwards.
     */
    public void releaseSurfaces() {
        if (sphereSurface != null) {
            sphereSurface.release();
        }
        if (screenSurface != null) {
            screenSurface.release();
        }
    }

    public void moveVertical(float moveDegree) {
        if (!touching) {
            if (currentModel != null)
                currentModel.moveVertical(moveDegree);
        }
    }

    /**
     * The cast holds because ModelFactory builds a ScreenRenderer for SCREEN; screenModel must
     * already exist.
     */
    public void applyScreenRatio(int ratio) {
        ((ScreenRenderer) screenModel).setFitMode(ratio);
    }

    /**
     * Also resizes the screen texture's buffer, so the producer writes frames at screen size.
     */
    public void setScreenSize(int screenWidth, int screenHeight) {
        if (screenModel != null) {
            screenModel.setScreenSize(screenWidth, screenHeight);
        }
        if (screenTexture != null) {
            screenTexture.setDefaultBufferSize(screenWidth, screenHeight);
        }
    }

    /**
     * With both models present the state applies at once; otherwise it waits in pendingState for
     * onSurfaceCreated.
     */
    public void restoreState(Bundle state) {
        if (sphereModel != null && screenModel != null) {
            sphereModel.restoreState(state);
            screenModel.restoreState(state);
            pendingState = null;

        } else {
            pendingState = state;
        }
    }

    /**
     * Runs per draw on the GL thread; only the current model's texture is latched with
     * updateTexImage, and its transform is refreshed.
     */
    public void updateFrame() {
        if (currentModel.getType() == ModelType.SCREEN) {
            screenTexture.updateTexImage();
            screenTexture.getTransformMatrix(transformMatrix);
            screenModel.updateTransform(transformMatrix);

        } else {
            sphereTexture.updateTexImage();
            sphereTexture.getTransformMatrix(transformMatrix);
            sphereModel.updateTransform(transformMatrix);
        }
    }

    public void resetView() {
        currentModel.resetView();
    }

    /**
     * Falls back to the dual-view icon before any model exists.
     */
    public int getActionIcon() {
        if (currentModel == null) {
            return DrawableIds.ic_vp_action_dualview;
        }

        return currentModel.getIconRes();
    }

    public void pause() {
        frameReady = false;
        if (screenModel != null) {
            screenModel.isReady();
        }
    }

    public boolean isReady() {
        return currentModel.isReady();
    }

    public void requestReset() {
        resetRequested = true;
    }

    /**
     * Swaps models without changing sphereMode, so isSphereMode reports the last value set, not
     * the current model.
     */
    public void toggleModel() {
        if (currentModel.getType() == ModelType.SCREEN) {
            currentModel = sphereModel;
        } else if (currentModel.getType() == ModelType.SPHERE) {
            currentModel = screenModel;
        }
    }

    /**
     * Reports SPHERE before any model exists, matching getSurface's sphere fallback.
     */
    public ModelType getModelType() {
        return (currentModel == null) ? ModelType.SPHERE : currentModel
                .getType();
    }

    public boolean isBusy() {
        return (currentModel != null) ? currentModel.isBusy() : false;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    /**
     * Returns 0 when no ratio has been stored.
     */
    public int getRatioOfScreen() {
        SharedPreferences preferences = PreferenceManager
                .getDefaultSharedPreferences(context);
        if (preferences.contains(KEY_RATIO_OF_SCREEN)) {
            return preferences.getInt(KEY_RATIO_OF_SCREEN, 0);
        }
        return 0;
    }

    public boolean isSphereMode() {
        return sphereMode;
    }

    /**
     * Both textures report here. A reset request is passed to the current model on the next frame,
     * so the reset uses fresh content.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {

        if (frameReady == false) {
            firstFrameListener.onFirstFrame();
        }

        frameReady = true;
        frameState = -1;

        if (resetRequested) {
            resetRequested = false;
            currentModel.requestReset();
            Logger.debug(TAG, "next frame use for reset");
        }
    }

    /**
     * Models are destroyed before their textures and surfaces are released.
     */
    public void onDestroy() {
        if (sphereModel != null) {
            sphereModel.onDestroy();
        }
        if (screenModel != null) {
            screenModel.onDestroy();
        }
        releaseTexturesAndSurfaces();
    }

    /**
     * Surfaces go before their SurfaceTextures, and all four fields are nulled, so a second call
     * releases nothing twice.
     */
    private void releaseTexturesAndSurfaces() {
        releaseSurfaces();
        sphereSurface = null;
        screenSurface = null;
        if (sphereTexture != null) {
            sphereTexture.release();
            sphereTexture = null;
        }
        if (screenTexture != null) {
            screenTexture.release();
            screenTexture = null;
        }
    }
}
