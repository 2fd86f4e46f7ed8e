/*
 * Turns gyroscope angular velocity into per-sample rotation deltas in degrees, maps them onto
 * screen X and Y for the current display rotation, and passes them to a RotateListener. As an
 * OrientationEventListener it also tracks the display rotation, so the mapping follows device
 * turns. start enables orientation events and registers the gyro listener, and stop undoes both.
 * getInstance shares one lazily built instance.
 */
package com.lge.vrplayer.render.rotate;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.lge.vrplayer.util.Logger;

public class ArRotateManager extends OrientationEventListener implements
        SensorEventListener {

    /**
     * Sensor timestamps are in nanoseconds; this converts a difference to seconds.
     */
    private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;
    private static final String TAG = "ARRotateManager";
    /**
     * Built by the first getInstance call; a Context passed to later calls is ignored.
     */
    private static ArRotateManager instance;
    private Context context;
    private Sensor gyroSensor;

    private SensorManager sensorManager;
    private WindowManager windowManager;
    private Display display;
    private boolean started = false;
    float[] rotationDegrees = new float[2];
    /**
     * Zero means no previous sample, so the first gyro event after start only records its time.
     */
    long lastTimestamp = 0;
    private RotateListener rotateListener;
    private int displayRotation = 0;

    public ArRotateManager(Context context) {
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        // Keeps the application context, so the shared instance doesn't hold on to the caller.
        this.context = context.getApplicationContext();
        sensorManager = (SensorManager) this.context
                .getSystemService(Context.SENSOR_SERVICE);
        // Uses the device's default gyroscope.
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        windowManager = (WindowManager) this.context
                .getSystemService(Context.WINDOW_SERVICE);

        started = false;
        display = windowManager.getDefaultDisplay();
        displayRotation = display.getRotation();
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ArRotateManager getInstance(Context context) {
        if (instance == null) {
            instance = new ArRotateManager(context);
        }
        return instance;
    }

    /**
     * The gyro listener is flushed, then unregistered, and the timestamp is cleared, so a later
     * start doesn't compute a delta across the stopped interval.
     */
    public void stop() {
        if (started) {
            disable();
            sensorManager.flush(this);
            sensorManager.unregisterListener(this);
            lastTimestamp = 0;
        }
        started = false;
    }

    public void setRotateListener(RotateListener listener) {
        this.rotateListener = listener;
    }


    public void start() {
        if (!started) {
            enable();
            started = true;
            lastTimestamp = 0;
            // The gyro is sampled at SENSOR_DELAY_GAME, while orientation events use
            // SENSOR_DELAY_NORMAL from the constructor.
            sensorManager.registerListener(this, gyroSensor,
                    SensorManager.SENSOR_DELAY_GAME);
            sensorManager.flush(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Only refreshes the cached rotation that the next gyro event uses.
     */
    @Override
    public void onOrientationChanged(int orientation) {
        if (display != null) {
            int rotation = display.getRotation();
            if (displayRotation != rotation) {
                Logger.debug(TAG, "onRotationChanged!!");
                displayRotation = rotation;
            }
        }
    };

    @Override
    public void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            float rotDegreesX = 0.0f;
            float rotDegreesY = 0.0f;
            if (lastTimestamp != 0) {
                // For example, 0.5 rad/s over samples 20,000,000 ns apart gives dT 0.02 s, so 0.01
                // rad, about 0.573 degrees.
                final float dT = (event.timestamp - lastTimestamp)
                        * NANOS_TO_SECONDS;
                rotationDegrees[0] = (float) Math.toDegrees(event.values[0]
                        * dT);
                rotationDegrees[1] = (float) Math.toDegrees(event.values[1]
                        * dT);

                // map the gyro deltas onto screen axes for the current display rotation
                if (displayRotation == Surface.ROTATION_90) {
                    rotDegreesX = -rotationDegrees[0];
                    rotDegreesY = rotationDegrees[1];
                } else if (displayRotation == Surface.ROTATION_270) {
                    rotDegreesX = rotationDegrees[0];
                    rotDegreesY = -rotationDegrees[1];
                } else if (displayRotation == Surface.ROTATION_180) {
                    rotDegreesX = rotationDegrees[1];
                    rotDegreesY = rotationDegrees[0];
                } else {
                    // Covers ROTATION_0 and any unmatched value: axis 1 drives X, axis 0 drives Y,
                    // and both are negated.
                    rotDegreesX = -rotationDegrees[1];
                    rotDegreesY = -rotationDegrees[0];
                }
                if (rotateListener != null) {
                    rotateListener.onRotateChangedX(rotDegreesX);
                    rotateListener.onRotateChangedY(rotDegreesY);
                }
            }
        }
        // Recorded for every event, so each delta spans exactly one sample interval.
        lastTimestamp = event.timestamp;
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
        }
    }
}
