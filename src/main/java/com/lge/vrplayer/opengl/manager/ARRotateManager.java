/*
 * Turns gyroscope angular rates into per-event rotation deltas in degrees, remaps their axes to
 * the current display rotation, and passes them to a listener. getInstance hands out one shared
 * instance. registerSensorListener turns on both the orientation listener, which keeps
 * mCurrentRotation up to date, and gyroscope listening; unregisterSensorListener turns both off.
 * mTimeStamp links consecutive gyro events and is reset to zero on each register and unregister,
 * so the first event after registering only records a time and emits nothing.
 */
package com.lge.vrplayer.opengl.manager;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.lge.vrplayer.util.VLog;

public class ARRotateManager extends OrientationEventListener implements
        SensorEventListener {
    private static final String TAG = "ARRotateManager";
    private static ARRotateManager sInstance;
    private Context mCtx;
    private SensorManager mSensorManager;
    private Sensor mGyroSensor;
    private WindowManager mWindowMgr;
    private boolean mIsListenerRegister = false;
    float[] mAngle = new float[2];
    long mTimeStamp = 0;
    /**
     * SensorEvent timestamps are in nanoseconds, so multiplying by this gives seconds.
     */
    private static final float NS2S = 1.0f / 1000000000.0f;
    private RotateChangedListener mListener;
    private Display mDis;
    private int mCurrentRotation = 0;

    public ARRotateManager(Context ctx) {
        super(ctx, SensorManager.SENSOR_DELAY_NORMAL);
        mCtx = ctx.getApplicationContext();
        mSensorManager = (SensorManager) mCtx
                .getSystemService(Context.SENSOR_SERVICE);
        mGyroSensor = mSensorManager
                .getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        mWindowMgr = (WindowManager) mCtx
                .getSystemService(Context.WINDOW_SERVICE);
        mIsListenerRegister = false;
        mDis = mWindowMgr.getDefaultDisplay();
        mCurrentRotation = mDis.getRotation();

    }

    /**
     * Ignores the angle argument and reads the display rotation instead, storing it only when it
     * changes so the next gyro event uses the new axis mapping.
     */
    @Override
    public void onOrientationChanged(int orientation) {

        if (mDis != null) {
            int curRotation = mDis.getRotation();
            if (mCurrentRotation != curRotation) {
                VLog.d(TAG, "onRotationChanged!!");
                mCurrentRotation = curRotation;
            }
        }
    }

    /**
     * The context is used only on the first call; later calls return the existing instance and
     * ignore ctx. Synchronization keeps concurrent first calls from creating two instances.
     */
    public static synchronized ARRotateManager getInstance(Context ctx) {
        if (sInstance != null)
            return sInstance;
        else {
            sInstance = new ARRotateManager(ctx);
        }
        return sInstance;
    }

    public void setRotateChangedListener(RotateChangedListener listener) {
        mListener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if (mTimeStamp != 0) {
                // Rate times elapsed time gives the angle turned since the last event, e.g. events
                // 20,000,000 ns apart give dT 0.02 s, and 1.5 rad/s then yields 0.03 rad, about
                // 1.72 degrees.
                final float dT = (event.timestamp - mTimeStamp) * NS2S;
                float gdeltaX = event.values[0] * dT;
                float gdeltaY = event.values[1] * dT;
                mAngle[0] = (float) Math.toDegrees(gdeltaX);
                mAngle[1] = (float) Math.toDegrees(gdeltaY);
                float rX = 0;
                float rY = 0;

                // Swaps and negates the device X and Y deltas so that rX and rY follow the screen
                // axes; ROTATION_0 falls to the else branch.
                if (mCurrentRotation == Surface.ROTATION_90) {
                    rX = -mAngle[0];
                    rY = mAngle[1];
                } else if (mCurrentRotation == Surface.ROTATION_270) {
                    rX = mAngle[0];
                    rY = -mAngle[1];
                } else if (mCurrentRotation == Surface.ROTATION_180) {
                    rX = mAngle[1];
                    rY = mAngle[0];
                } else {
                    rX = -mAngle[1];
                    rY = -mAngle[0];
                }
                if (mListener != null) {
                    mListener.onRotateChangedX(rX);
                    mListener.onRotateChangedY(rY);
                }
            }
        }
        // Stored for every event, so the next gyro event measures dT from here.
        mTimeStamp = event.timestamp;

        if (mTimeStamp == 0) {
            mTimeStamp = event.timestamp;
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    public void unregisterSensorListener() {
        if (mIsListenerRegister) {
            disable();
            // The timestamp is cleared so the next registration does not compute a dT that spans
            // the time spent unregistered.
            mSensorManager.flush(this);
            mSensorManager.unregisterListener(this);
            mTimeStamp = 0;
        }
        mIsListenerRegister = false;
    }

    public void registerSensorListener() {
        if (!mIsListenerRegister) {
            enable();
            mIsListenerRegister = true;
            // Cleared so the first gyro event after registering only seeds the timestamp.
            mTimeStamp = 0;
            mSensorManager.registerListener(this, mGyroSensor,
                    SensorManager.SENSOR_DELAY_GAME);
            mSensorManager.flush(this);
        }
    }

    /**
     * Each callback receives the degrees turned since the previous gyro event, X first, then Y.
     */
    public interface RotateChangedListener {
        void onRotateChangedX(float rX);

        void onRotateChangedY(float rY);
    }
}
