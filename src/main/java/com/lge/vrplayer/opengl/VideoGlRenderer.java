/*
 * Displays video on a sphere model with GLES20, either in one viewport or in two viewports
 * (stacked in portrait, side by side in landscape) for dual view. Touch scrolls, flings, pinches
 * and double taps, plus sensor angle updates, change two rotation angles and a zoom scale kept in
 * FOVManager. drawFrame reads that state each frame, decays any fling, steps any double-tap zoom
 * animation, then builds the model and view-projection matrices and draws. The expected call order
 * is surfaceCreated on the GL thread, then surfaceChanged for sizes and projection, then drawFrame
 * for each frame. onFrameAvailable marks new video frames so drawFrame latches them, and the view
 * state can be saved to and restored from a Bundle.
 */
package com.lge.vrplayer.opengl;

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

import com.lge.vrplayer.R;
import com.lge.vrplayer.opengl.manager.ARRotateManager;
import com.lge.vrplayer.opengl.model.Model;
import com.lge.vrplayer.opengl.model.ModelFactory;
import com.lge.vrplayer.util.MltUtil;
import com.lge.vrplayer.util.VLog;

import javax.microedition.khronos.egl.EGLConfig;

public class VideoGlRenderer implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "VideoGlRenderer";
    private static final String BUNDLE_KEY_DEGREE_X = "DEGREE_X";
    private static final String BUNDLE_KEY_DEGREE_Y = "DEGREE_Y";
    private static final String BUNDLE_KEY_IS_DUALVIEW = "IS_DUALVIEW";
    private static final String BUNDLE_KEY_SCALE_FACTOR = "SCALE_FACTOR";
    private Context mCtx;
    private ViewConfiguration mVC;
    /**
     * Maximum fling velocity in pixels per second from ViewConfiguration. onFling divides it by
     * the screen size to normalize the gesture velocity.
     */
    private final float mFlingMaxSpeed;

    /**
     * Per-frame angle increments left by onFling. drawFrame shrinks them by FLING_DECREASE and
     * zeroes them below FLING_MIN. While either is nonzero, sensor input for that axis is ignored.
     */
    private float mFlingDegreeX = 0;
    private float mFlingDegreeY = 0;

    private Model mSphere;

    private float[] mVPMatrix = new float[16];
    private float[] mProjectionMatrix = new float[16];
    private float[] mViewMatrix = new float[16];
    private float[] mFinalRotationMatrix = new float[16];
    private float[] mModelMatrix = new float[16];
    /**
     * Model matrix for the second view in dual mode, built from mRestoreSecond instead of
     * mRestore.
     */
    private float[] mModelMatrixBackup = new float[16];
    private float[] mSTMatrix = new float[16];

    /**
     * The camera sits at x = DISTANCE, which lies between ZNEAR and ZFAR.
     * getDegreeForScrollByScale also uses it to turn pixels into degrees.
     */
    private static final float DISTANCE = 4.5f;
    private static final float ZNEAR = 3.0f;
    private static final float ZFAR = 25.0f;
    /**
     * Example: a 2 degree per frame fling becomes 2 * 0.95^n and falls under 0.008 after about 108
     * frames.
     */
    private static final float FLING_DECREASE = 0.95f;
    private static final float FLING_MIN = 0.008f;

    /**
     * volatile so that writes from touch or sensor callbacks are visible to whichever thread runs
     * drawFrame.
     */
    private volatile float mCurrentAngle = 0; // in x axis
    private volatile float mCurrentAngley = 0; // in y axis
    private float mCurrentSceeenRatio = 1f;

    /**
     * Fixed model orientation: a -90 degree rotation about X, then -90 about Y. mRestoreSecond
     * applies the +90 rotations for the second view.
     */
    private final float[] mRestore = new float[16];
    private final float[] mRestoreSecond = new float[16];

    private SurfaceTexture mSurfaceTexture;

    private ScaleGestureDetector mScaleGestureDetector;
    private GestureDetector mSimpleGestureDetector;

    /**
     * Stays false until the first frame after a reset. onFrameAvailable notifies the interface
     * only on the false-to-true change.
     */
    boolean mUpdateSurface = false;
    /**
     * Set when a pinch ends, so that the next single-pointer event reaches the GestureDetector
     * relabeled as ACTION_POINTER_DOWN.
     */
    private boolean mIsScalingEnd = false;
    private boolean isTouching = false;

    private boolean mIsDualViewMode;
    private int mOrientation;
    private int mLcdWidth;
    private int mLcdHeight;

    private FOVManager mFOVManager;

    private ARRotateManager mARRotateManager;

    private Surface mSurface;
    private GLRendererInterface mGlRendererInterface;
    /**
     * Set by setPerspective. drawFrame recomputes mVPMatrix only while it is set.
     */
    private boolean mUpdatePerspective = false;
    /**
     * resetBeforePlay sets mResetOnPlayBefore. The next onFrameAvailable turns it into
     * mSkipResetFrame, and the next drawFrame then resets scale and angles and only clears the
     * screen.
     */
    private boolean mResetOnPlayBefore = false;
    private boolean mSkipResetFrame = false;

    /**
     * Pixels per degree of view, computed in updateLayoutPostion and used as divisors for scroll
     * distances.
     */
    private float mUnitWidth = 1f;
    private float mUnitHeight = 1f;

    /**
     * A value of -1 means a new frame arrived. drawFrame latches the texture at -1 or when the
     * counter reaches 3, and increments it otherwise.
     */
    private int mFrameCounter = 0;

    private int mFirstViewWidth;
    private int mFirstViewHeight;
    private int mFirstViewX;
    private int mFirstViewY;

    private int mSecondViewWidth;
    private int mSecondViewHeight;
    private int mSecondViewX;
    private int mSecondViewY;

    /**
     * Builds the fixed restore matrices and a camera at (DISTANCE, 0, 0) looking at the origin
     * with Y up, and creates gesture detectors with long press disabled. The screen size is still
     * 0 here, so the usable projection only comes once surfaceChanged runs.
     */
    public VideoGlRenderer(Context ctx, GLRendererInterface i) {
        mCtx = ctx;
        mVC = ViewConfiguration.get(mCtx);

        float[] temp = new float[16];
        float[] temp2 = new float[16];
        Matrix.setRotateM(temp, 0, -90.f, 1.f, 0.f, 0.f);
        Matrix.setRotateM(temp2, 0, -90.f, 0.f, 1.f, 0.f);
        Matrix.multiplyMM(mRestore, 0, temp2, 0, temp, 0);

        Matrix.setRotateM(temp, 0, 90.f, 1.f, 0.f, 0.f);
        Matrix.setRotateM(temp2, 0, 90.f, 0.f, 1.f, 0.f);
        Matrix.multiplyMM(mRestoreSecond, 0, temp2, 0, temp, 0);

        Matrix.setLookAtM(mViewMatrix, 0, DISTANCE, 0f, 0f, 0f, 0f, 0f, 0f, 1f, 0f);
        mScaleGestureDetector = new ScaleGestureDetector(mCtx, new ScaleListener());
        mSimpleGestureDetector = new GestureDetector(mCtx, new RendererGestureDetector());
        mSimpleGestureDetector.setIsLongpressEnabled(false);
        mARRotateManager = ARRotateManager.getInstance(mCtx);

        mOrientation = mCtx.getResources().getConfiguration().orientation;

        mGlRendererInterface = i;
        mFOVManager = new FOVManager();

        mFlingMaxSpeed = mVC.getScaledMaximumFlingVelocity();

        setPerspective();
    }

    /**
     * Must run with a current GL context, because the model factory creates the texture the
     * SurfaceTexture wraps. Any earlier SurfaceTexture is released first. If creation throws, the
     * error is only logged and getSurface keeps returning its previous value.
     */
    public void surfaceCreated(EGLConfig config) {
        GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);

        mSphere = ModelFactory.create(mCtx, ModelFactory.ModelType.SPHERE);

        if (null != mSurfaceTexture) {
            mSurfaceTexture.release();
        }
        try {
            mSurfaceTexture = new SurfaceTexture(mSphere.getTextureId());
            mSurfaceTexture.setOnFrameAvailableListener(this);
            mSurface = new Surface(mSurfaceTexture);
        } catch (Exception e) {
            VLog.e(TAG, "media player prepare failed : " + e.toString());
        }
    }

    public Surface getSurface() {
        return mSurface;
    }

    /**
     * Releases only the Surface given to the player. The SurfaceTexture is released on the next
     * surfaceCreated.
     */
    public void releaseSurface() {
        if (null != mSurface) {
            mSurface.release();
        }
    }

    public void drawFrame() {
        // Reset frame: scale goes back to 1 and both angles to 0, and this frame is cleared to
        // black instead of drawn.
        if (mSkipResetFrame) {
            mSkipResetFrame = false;
            mFOVManager.restoreScaledValue(1f);
            // reset init degree
            mCurrentAngley = 0;
            mCurrentAngle = 0;
            GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);
            GLES20.glClearColor(0.0f, 0.0f, 0.0f, 1.0f);
            return;
        }
        GLES20.glClear(GLES20.GL_DEPTH_BUFFER_BIT | GLES20.GL_COLOR_BUFFER_BIT);

        // Each frame applies the decayed fling step, so the rotation glides to a stop.
        if (mFlingDegreeX != 0) {
            mFlingDegreeX *= FLING_DECREASE;
            setAngle(mFlingDegreeX);
            if (Math.abs(mFlingDegreeX) <= FLING_MIN)
                mFlingDegreeX = 0;
        }

        // The vertical fling also stops once pitch is clamped at plus or minus 90, because further
        // steps would have no effect.
        if (mFlingDegreeY != 0) {
            mFlingDegreeY *= FLING_DECREASE;
            setAngleY(mFlingDegreeY);
            if (Math.abs(mFlingDegreeY) <= FLING_MIN || mCurrentAngley == -90
                    || mCurrentAngley == 90)
                mFlingDegreeY = 0;
        }

        // Advances the double-tap zoom animation by one step. Its return value is not needed here.
        mFOVManager.isResizingByDoubleTap();

        GLES20.glViewport(mFirstViewX, mFirstViewY, mFirstViewWidth, mFirstViewHeight);

        // Trace: after onFrameAvailable the counter is -1, so the frame is latched and the counter
        // set to 0. The next calls count 1, 2, 3, and at 3 it latches again.
        if (mFrameCounter == -1 || mFrameCounter == 3) {
            mSurfaceTexture.updateTexImage();

            mSurfaceTexture.getTransformMatrix(mSTMatrix);
            mFrameCounter = 0;
        } else {
            mFrameCounter++;
        }

        // Final rotation = Ry(-mCurrentAngley) * Rx(mCurrentAngle). It is applied after the fixed
        // restore matrix, and the result is then scaled uniformly by the zoom.
        Matrix.setRotateM(mFinalRotationMatrix, 0, -mCurrentAngley, 0f, 1f, 0f);
        Matrix.rotateM(mFinalRotationMatrix, 0, mCurrentAngle, 1f, 0f, 0f);

        Matrix.multiplyMM(mModelMatrix, 0, mFinalRotationMatrix, 0, mRestore, 0);
        float sizeCalculated = mFOVManager.getScaledValue();
        Matrix.scaleM(mModelMatrix, 0, sizeCalculated, sizeCalculated, sizeCalculated);

        // The view-projection product changes only when the projection does, so it is not rebuilt
        // every frame.
        if (mUpdatePerspective) {
            Matrix.multiplyMM(mVPMatrix, 0, mProjectionMatrix, 0, mViewMatrix, 0);
            mUpdatePerspective = false;
        }
        mSphere.draw(mModelMatrix, mSTMatrix, mVPMatrix, sizeCalculated);

        // for dual view
        if (mIsDualViewMode) {
            GLES20.glViewport(mSecondViewX, mSecondViewY, mSecondViewWidth, mSecondViewHeight);
            Matrix.multiplyMM(mModelMatrixBackup, 0, mFinalRotationMatrix, 0, mRestoreSecond, 0);
            Matrix.scaleM(mModelMatrixBackup, 0, sizeCalculated, sizeCalculated, sizeCalculated);
            mSphere.draw(mModelMatrixBackup, mSTMatrix, mVPMatrix, sizeCalculated);
        }
    }

    /**
     * Orientation is taken from the surface size, not the configuration, and a square surface
     * counts as portrait. The FOV must be computed before updateLayoutPostion, which reads it.
     */
    public void surfaceChanged(int width, int height) {
        VLog.d(TAG, "w : " + width + ", h : " + height);

        if (width > height) {
            VLog.d(TAG, "set orientation landscape");
            mOrientation = Configuration.ORIENTATION_LANDSCAPE;
        } else {
            VLog.d(TAG, "set orientation portrait");
            mOrientation = Configuration.ORIENTATION_PORTRAIT;
        }

        mLcdWidth = width;
        mLcdHeight = height;

        mFOVManager.calculateInitialFOVData(mIsDualViewMode);

        // set viewport
        updateLayoutPostion();
    }

    /**
     * Wraps by reset, not modulo. For example, 359 + 5 = 364 becomes 0, and -3 becomes 360. NaN or
     * infinite input is rejected, so the angle never becomes invalid.
     */
    public void setAngle(float angle) {
        if (skipBecauseNotValidNumber(angle)) {
            VLog.e(TAG, "skip Angle X set because not valid number");
            return;
        }
        mCurrentAngle += angle;
        if (mCurrentAngle > 360)
            mCurrentAngle = 0;
        if (mCurrentAngle < 0)
            mCurrentAngle = 360;
    }

    /**
     * Pitch is clamped. For example, 80 + 15 = 95 becomes 90, and -100 becomes -90.
     */
    public void setAngleY(float yangle) {
        if (skipBecauseNotValidNumber(yangle)) {
            VLog.e(TAG, "skip Angle Y set because not valid number");
            return;
        }
        mCurrentAngley += yangle;

        if (mCurrentAngley > 90)
            mCurrentAngley = 90;

        if (mCurrentAngley < -90)
            mCurrentAngley = -90;
    }

    /**
     * Sensor rotation is ignored while a finger is down or a fling is running, so touch takes
     * priority.
     */
    public void setAngleXBySensor(float x) {
        if (isTouching || mFlingDegreeX != 0)
            return; // disable rotation
        // of xaxis by
        // sensor.
        setAngle(x);
    }

    public void setAngleYBySensor(float y) {
        if (isTouching || mFlingDegreeY != 0)
            return; // disable rotation
        // of yaxis by
        // sensor.
        setAngleY(y);
    }

    /**
     * Notifies the interface only for the first frame after setUpdateSurfaceInitialize. It sets
     * the counter to -1 so that drawFrame latches this frame, and turns a pending reset request
     * into a skipped frame.
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        if (!mUpdateSurface) {
            mGlRendererInterface.onGLRendererEvent();
        }
        mUpdateSurface = true;
        mFrameCounter = -1;
        if (mResetOnPlayBefore) {
            mResetOnPlayBefore = false;
            mSkipResetFrame = true;
            VLog.d(TAG, "next frame use for reset");
        }
    }

    /**
     * Events with two or more pointers go only to the scale detector. For single-pointer events,
     * up or cancel re-registers the sensor listener, and any other action marks touching, stops
     * the fling and unregisters the sensor listener.
     */
    public boolean processTouchEvent(MotionEvent e) {
        boolean result = true;
        if (e.getPointerCount() >= 2) {
            result = mScaleGestureDetector.onTouchEvent(e);
        } else {
            int action = e.getAction() & MotionEvent.ACTION_MASK;
            if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
                isTouching = false;
                mARRotateManager.registerSensorListener();
            } else {
                isTouching = true;
                mFlingDegreeX = 0;
                mFlingDegreeY = 0;
                mARRotateManager.unregisterSensorListener();
            }
            if (mIsScalingEnd) {
                mIsScalingEnd = false;
                e.setAction(MotionEvent.ACTION_POINTER_DOWN);
            }
            result = mSimpleGestureDetector.onTouchEvent(e);
        }
        return result;
    }

    /**
     * Zooms incrementally: each onScale multiplies the scale by the ratio of the current span to
     * the previous span, limited to the range 0.6 to 2.4. Example: scale 2.0 with span 200 to 300
     * gives a factor of 1.5. The projected 3.0 exceeds 2.4, so the factor becomes 2.4 / 2.0 = 1.2
     * and the scale ends at 2.4.
     */
    class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        private float mBeforeFactor = 1.0f;
        private float mBeforeSpan = 1.0f;

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            mFlingDegreeX = 0;
            mFlingDegreeY = 0;
            mFOVManager.setResizingByDoubleTapFalse();
            mBeforeFactor = 1.0f;
            mBeforeSpan = detector.getCurrentSpan();
            return super.onScaleBegin(detector);
        }

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // A baseline span of zero or less is reseeded instead of being used as a divisor.
            if (mBeforeSpan <= 0) {
                mBeforeSpan = detector.getCurrentSpan();
                mBeforeFactor = 1.0f;
            } else {
                float currSpan = detector.getCurrentSpan();
                float scalefactor = currSpan / mBeforeSpan;
                if (skipBecauseNotValidNumber(scalefactor)) {
                    VLog.e(TAG, "skip scale set set because not valid number");
                    mBeforeSpan = currSpan;
                    mBeforeFactor = 1f;
                } else {
                    float projectedScale = scalefactor * mFOVManager.getScaledValue();
                    if (projectedScale < FOVManager.SCALE_FOVY_MIN) {
                        scalefactor = FOVManager.SCALE_FOVY_MIN / mFOVManager.getScaledValue();
                    } else if (projectedScale > FOVManager.SCALE_FOVY_MAX) {
                        scalefactor = FOVManager.SCALE_FOVY_MAX / mFOVManager.getScaledValue();
                    }
                    if (mBeforeFactor != scalefactor) {
                        float curScale = mFOVManager.getScaledValue();
                        mFOVManager.setScaledValue(curScale * scalefactor);
                    }
                    mBeforeSpan = currSpan;
                    mBeforeFactor = scalefactor;
                }
            }
            return super.onScale(detector);
        }

        /**
         * Stops any fling and flags the next single-pointer event for relabeling.
         */
        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            // MLT Log.
            mFlingDegreeX = 0;
            mFlingDegreeY = 0;
            mIsScalingEnd = true;
            MltUtil.sendIntent(mCtx, "360_Video_Gesture_Zoom");
        }
    }

    class RendererGestureDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onDoubleTapEvent(MotionEvent e) {
            if (e.getAction() == MotionEvent.ACTION_UP) {
                VLog.d(TAG, "onDoubleTap!!");
                mFOVManager.setResizingByDoubleTapTrue();
            } else {
                mFOVManager.setResizingByDoubleTapFalse();
                return super.onDoubleTapEvent(e);
            }
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            boolean retval = false;
            if (distanceX != 0) {
                float degree = getDegreeForScrollByScale(mUnitWidth, distanceX);
                setAngle(degree);
                retval = true;
            }
            if (distanceY != 0) {
                float degree = getDegreeForScrollByScale(mUnitHeight, distanceY);
                setAngleY(degree);
                retval = true;
            }
            return retval;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // dt is half the gesture duration in milliseconds, capped at 360.
            long dt = Math.min(Math.abs(e2.getEventTime() - e1.getEventTime()) >> 1, 360);

            float maxSpeedRateY = mFlingMaxSpeed / mLcdHeight;
            float maxSpeedRateX = mFlingMaxSpeed / mLcdWidth;

            // Example: a max speed of 8000 with width 1000 gives a rate of 8. With dt = 100 and
            // velocityX = -4000, dx = -(100 / 8000) * -4000 = 50 pixels, which is then converted
            // to a per-frame degree step.
            float dx = -(dt / (1000 * maxSpeedRateX)) * velocityX;
            float dy = -(dt / (1000 * maxSpeedRateY)) * velocityY;

            // Invalid values leave the existing fling on that axis unchanged.
            if (!skipBecauseNotValidNumber(dx))
                mFlingDegreeX = getDegreeForScrollByScale(mUnitWidth, dx);
            if (!skipBecauseNotValidNumber(dy))
                mFlingDegreeY = getDegreeForScrollByScale(mUnitHeight, dy);

            MltUtil.sendIntent(mCtx, "360_Video_Gesture_Flick");

            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }

    /**
     * degree = DISTANCE * scroll / sqrt(scale) / unit / scale, so rotation per pixel falls as
     * scale^1.5. Example with unit 10 and scroll 20: 9 degrees at scale 1, and about 2.42 degrees
     * at scale 2.4.
     */
    private float getDegreeForScrollByScale(float unitBase, float scrollvalue) {
        float scale = mFOVManager.getScaledValue();
        float degree = (float)(DISTANCE * scrollvalue / Math.sqrt(scale) / unitBase);
        return degree / scale;
    }

    /**
     * Toggles dual mode, then recomputes the base FOV and the viewports using the current surface
     * size.
     */
    public void updateDualViewMode() {
        boolean updatedMode = !mIsDualViewMode;
        VLog.d(TAG, "updatedMode  : " + updatedMode);
        mIsDualViewMode = updatedMode;
        mFOVManager.calculateInitialFOVData(mIsDualViewMode);

        updateLayoutPostion();
    }

    /**
     * GL viewport Y counts from the bottom, so in portrait dual mode the first view at Y = h/2 is
     * the upper half. Example for 1080x1920 portrait dual: two 1080x960 views with ratio 1.125.
     */
    private void updateLayoutPostion() {
        int totalWidth = mLcdWidth;
        int totalHeight = mLcdHeight;

        if (mIsDualViewMode) {
            if (mOrientation == Configuration.ORIENTATION_PORTRAIT
                    || mOrientation == Configuration.ORIENTATION_UNDEFINED) {
                mFirstViewX = 0;
                mFirstViewY = totalHeight / 2;
                mFirstViewWidth = totalWidth;
                mFirstViewHeight = totalHeight / 2;

                mSecondViewX = 0;
                mSecondViewY = 0;
                mSecondViewWidth = totalWidth;
                mSecondViewHeight = totalHeight / 2;

                mCurrentSceeenRatio = (float)mLcdWidth / (float)(mLcdHeight / 2);
            } else {
                mFirstViewX = 0;
                mFirstViewY = 0;
                mFirstViewWidth = totalWidth / 2;
                mFirstViewHeight = totalHeight;

                mSecondViewX = totalWidth / 2;
                mSecondViewY = 0;
                mSecondViewWidth = totalWidth / 2;
                mSecondViewHeight = totalHeight;

                mCurrentSceeenRatio = (float)(mLcdWidth / 2) / (float)mLcdHeight;
            }

        } else {
            mFirstViewX = 0;
            mFirstViewY = 0;
            mFirstViewWidth = totalWidth;
            mFirstViewHeight = totalHeight;

            mCurrentSceeenRatio = (float)mFirstViewWidth / (float)mFirstViewHeight;
        }

        // For touch
        mUnitWidth = mFirstViewWidth / (mFOVManager.getCurrentFov() * mCurrentSceeenRatio);
        mUnitHeight = mFirstViewHeight / mFOVManager.getCurrentFov();

        // update perspective matrix
        setPerspective();
    }

    /**
     * Uses the base FOV only; zoom scales the sphere instead of changing fovy.
     */
    private void setPerspective() {
        Matrix.perspectiveM(mProjectionMatrix, 0, mFOVManager.getCurrentFov(), mCurrentSceeenRatio,
                ZNEAR, ZFAR);
        mUpdatePerspective = true;
    }

    /**
     * Chooses between two drawables based on the current dual mode.
     */
    public int getCurrentDualViewIcon() {
        return mIsDualViewMode ? R.drawable.ic_vp_action_normalview : R.drawable.ic_vp_action_dualview;
    }

    /**
     * Re-arms the first-frame notification in onFrameAvailable.
     */
    public void setUpdateSurfaceInitialize() {
        mUpdateSurface = false;
    }

    /**
     * Saves the dual mode, zoom scale and both angles under the bundle keys above.
     */
    public void savedToBundle(Bundle outState) {
        VLog.e(TAG, "savedToBundle");
        outState.putBoolean(BUNDLE_KEY_IS_DUALVIEW, mIsDualViewMode);
        outState.putFloat(BUNDLE_KEY_SCALE_FACTOR, mFOVManager.getScaledValue());
        outState.putFloat(BUNDLE_KEY_DEGREE_X, mCurrentAngle);
        outState.putFloat(BUNDLE_KEY_DEGREE_Y, mCurrentAngley);
    }

    /**
     * Toggles dual mode only if it differs, which recomputes the layout. Scale and angles are set
     * directly without range checks, and missing keys default to 1 and 0.
     */
    public void restoreSavedBundle(Bundle bundle) {
        VLog.e(TAG, "restoreSavedBundle");
        if (bundle != null) {
            if (bundle.getBoolean(BUNDLE_KEY_IS_DUALVIEW, false) != mIsDualViewMode) {
                updateDualViewMode();
            }
            mFOVManager.restoreScaledValue(bundle.getFloat(BUNDLE_KEY_SCALE_FACTOR, 1f));
            mCurrentAngle = bundle.getFloat(BUNDLE_KEY_DEGREE_X, 0);
            mCurrentAngley = bundle.getFloat(BUNDLE_KEY_DEGREE_Y, 0);
        }
    }

    /**
     * If zoomed, starts the animated return to 1 and returns false. If the scale is within
     * RESIZING_DELTA_MIN of 1, it snaps to 1 and returns true. At exactly 1 it returns true.
     */
    public boolean getBackToFinish() {
        VLog.d(TAG, "getBackToFinish mFOVManager.getScaledValue() = " + mFOVManager.getScaledValue());
        if (mFOVManager.getScaledValue() != 1.f) {
            boolean result = mFOVManager.setResizingByDoubleTapTrue();
            return !result;
        } else {
            return true;
        }
    }

    public void resetBeforePlay() {
        mResetOnPlayBefore = true;
    }

    /**
     * Rejects NaN and positive or negative infinity, which can come from dividing by a zero span
     * or size.
     */
    private boolean skipBecauseNotValidNumber(float value) {
        return (Float.isNaN(value) || Float.isInfinite(value));
    }

    /**
     * Holds the base vertical FOV derived from the screen shape and the zoom scale applied to the
     * sphere, and runs the double-tap animation back to scale 1.
     */
    private class FOVManager {
        private static final float DELTA_MIN = 0.0000001f;
        private static final float RESIZING_DELTA_MIN = 0.0000005f;
        public static final float SCALE_FOVY_MAX = 2.4f;
        public static final float SCALE_FOVY_DEFAULT = 1f;
        public static final float SCALE_FOVY_MIN = 0.6f;
        private static final int RESIZE_FRAME_COUNT = 5;
        private static final float FOVY_NORMAL_STANDARD = 60f;
        private volatile float mScaledValue = 1f;
        private float mInitFov;
        private boolean mIsReSizing = false;
        private float mResizeDelta = 0f;

        /**
         * rate is long side over short side, and the factor is reduced by 0.095 times rate's
         * fractional part. Single portrait uses 60. Landscape 1920x1080: rate 1.7778, factor
         * 0.9261, FOV = 60 / 1.6464 = 36.44. Dual portrait 1080x1920: 60 / 1.9261 = 31.15.
         */
        public void calculateInitialFOVData(boolean isDualView) {
            boolean isLand = (mLcdWidth > mLcdHeight);
            // calculate base fovy.
            if (!isDualView && !isLand) {
                mInitFov = FOVY_NORMAL_STANDARD;
            } else if (isDualView && !isLand) {
                // divide high resolution
                float rate = (float)Math.max(mLcdWidth, mLcdHeight)
                        / Math.min(mLcdWidth, mLcdHeight);
                rate = 1f - (rate - (int)rate) * 0.095f;
                mInitFov = (FOVY_NORMAL_STANDARD / (1 + rate));
            } else if (!isDualView && isLand || isDualView && isLand) {
                float rate = (float)Math.max(mLcdWidth, mLcdHeight)
                        / Math.min(mLcdWidth, mLcdHeight);
                float baseFactor = 1f - (rate - (int)rate) * 0.095f;
                mInitFov = (FOVY_NORMAL_STANDARD / (rate * baseFactor));
            }
        }

        public void setScaledValue(float scale) {
            mScaledValue = scale;
        }

        public float getCurrentFov() {
            return mInitFov;
        }

        /**
         * Splits the distance to 1 into five equal steps. Example: from 2.0, delta 0.2 gives 1.8,
         * 1.6, 1.4, 1.2, 1.0. It returns false and snaps to 1 when the scale is already within
         * tolerance.
         */
        public boolean setResizingByDoubleTapTrue() {
            float differece = Math.abs(SCALE_FOVY_DEFAULT - mScaledValue);
            if (Float.compare(differece, RESIZING_DELTA_MIN) < 0) {
                mScaledValue = SCALE_FOVY_DEFAULT;
                mResizeDelta = 0;
                mIsReSizing = false;
                VLog.d(TAG, "error float calculation");
                return false;
            }
            mResizeDelta = differece / RESIZE_FRAME_COUNT;
            VLog.d(TAG, "mResizeDelta = " + mResizeDelta);
            mIsReSizing = true;
            return true;
        }

        public void setResizingByDoubleTapFalse() {
            mIsReSizing = false;
            mResizeDelta = 0;
        }

        /**
         * Called once per frame. Each step moves the scale toward 1, clamps at 1 and zeroes the
         * delta, so the following call clears the resizing flag. Returns whether resizing is still
         * active.
         */
        public boolean isResizingByDoubleTap() {
            if (mIsReSizing && 0 == mResizeDelta) {
                mIsReSizing = false;
            }

            if (mIsReSizing) {
                float calculatedScale = SCALE_FOVY_DEFAULT;
                if (Math.abs(SCALE_FOVY_DEFAULT - mScaledValue) <= DELTA_MIN) {
                    mScaledValue = SCALE_FOVY_DEFAULT;
                    mResizeDelta = 0;
                } else {

                    if (mScaledValue < SCALE_FOVY_DEFAULT) {
                        calculatedScale = mScaledValue + mResizeDelta;
                        if (calculatedScale >= SCALE_FOVY_DEFAULT) {
                            calculatedScale = SCALE_FOVY_DEFAULT;
                            mResizeDelta = 0;
                        }

                    } else if (mScaledValue > SCALE_FOVY_DEFAULT) {
                        calculatedScale = mScaledValue - mResizeDelta;
                        if (calculatedScale <= SCALE_FOVY_DEFAULT) {
                            calculatedScale = SCALE_FOVY_DEFAULT;
                            mResizeDelta = 0;
                        }

                    }
                    mScaledValue = calculatedScale;
                }
            }
            return mIsReSizing;
        }

        public float getScaledValue() {
            return mScaledValue;
        }

        /**
         * Same as setScaledValue, and it does no clamping.
         */
        public void restoreScaledValue(float scaledValue) {
            mScaledValue = scaledValue;
        }
    }

}
