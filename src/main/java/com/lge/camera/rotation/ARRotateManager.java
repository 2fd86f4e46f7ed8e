/*
 * Turns gyroscope readings into rotation deltas in degrees, one pair per sample. It hands them to
 * one RotationListener, remapped to the screen axes for the current display rotation. It is both
 * an OrientationEventListener, whose callbacks only refresh the cached display rotation, and a
 * SensorEventListener for the gyroscope. start and stop switch both on and off together and reset
 * the sample timing, so the first gyroscope event after start only records a timestamp.
 * getInstance gives a shared instance, though the constructor is public too.
 */
package com.lge.camera.rotation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.Display;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.WindowManager;

import com.lge.camera.util.CameraLog;

public class ARRotateManager extends OrientationEventListener implements SensorEventListener {
    /**
     * Scales SensorEvent nanosecond timestamps to seconds.
     */
    private static final float NANO_TO_SECONDS = 0.000000001f;
    private static final String LOG_TAG = "ARRotateManager";
    private Context context;
    private int rotation = 0;

    private Sensor gyroSensor;
    private SensorManager sensorManager;
    private WindowManager windowManager;
    private Display display;
    private RotationListener listener;
    /**
     * Nonzero once a previous sample exists. Its value serves only as that flag; dT is computed
     * from lastTimestampNanos.
     */
    float lastTimestamp = 0;
    private long lastTimestampNanos = 0;
    private static ARRotateManager instance;

    private boolean sensorEnabled = false;

    /**
     * Scratch for the latest x and y rotation in degrees, overwritten on every sample.
     */
    float[]  angles = new float[2];

    public ARRotateManager(Context context) {
        // Orientation callbacks arrive at SENSOR_DELAY_NORMAL; start registers the gyroscope
        // separately at SENSOR_DELAY_GAME.
        super(context, SensorManager.SENSOR_DELAY_NORMAL);
        this.context = context.getApplicationContext();

        sensorManager = (SensorManager) this.context.getSystemService(Context.SENSOR_SERVICE);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);

        windowManager = (WindowManager) this.context.getSystemService(Context.WINDOW_SERVICE);

        sensorEnabled = false;
        display = windowManager.getDefaultDisplay();
        rotation = display.getRotation();
    }

    /**
     * The first caller's context creates the instance; later contexts are ignored.
     */
    public static synchronized ARRotateManager getInstance(Context context) {
        if (instance == null) {
            instance = new ARRotateManager(context);
        }
        return instance;
    }


    public void stop() {
        if (sensorEnabled) {
            disable();
            sensorManager.flush(this);
            sensorManager.unregisterListener(this);
            // Clearing the flag makes the next start skip its first sample, so dT never spans the
            // stopped interval.
            lastTimestamp = 0;
            sensorEnabled = false;
        }

    }

    public void setListener(RotationListener listener) {
        this.listener = listener;
    }

    /**
     * Guarded by sensorEnabled, so repeated calls register only once.
     */
    public void start() {
        if (!sensorEnabled) {
            enable();
            sensorEnabled = true;
            lastTimestamp = 0;
            sensorManager.registerListener(this, gyroSensor, SensorManager.SENSOR_DELAY_GAME);
            sensorManager.flush(this);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Keeps track of the current display rotation, which decides how the gyroscope axes are mapped.
     */
    @Override
    public void onOrientationChanged(int orientation) {

        if (display != null) {
            int temp = rotation;
            rotation = display.getRotation();
            if (temp != rotation) {
                CameraLog.info(LOG_TAG, "onRotationChanged!!");
            }
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {

        if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE){
            if (lastTimestamp != 0) {
                // Gyroscope values are in rad/s. For example, 0.5 rad/s over 0.02 s gives 0.01 rad
                // ≈ 0.573°.
                final float dT = (event.timestamp - lastTimestampNanos) * NANO_TO_SECONDS;
                angles[0] = (float) Math.toDegrees(event.values[0] * dT);
                angles[1] = (float) Math.toDegrees(event.values[1] * dT);

                // ROTATION_90 and ROTATION_270 keep the axes and flip one sign. ROTATION_180 and
                // the default (ROTATION_0) swap x and y, and the default also negates both.
                float xDeltaAngle;
                float yDeltaAngle;
                // Map the gyroscope axes to the screen axes for the current display rotation
                if (rotation == Surface.ROTATION_90) {
                    xDeltaAngle = -angles[0];
                    yDeltaAngle = angles[1];
                } else if (rotation == Surface.ROTATION_270) {
                    xDeltaAngle = angles[0];
                    yDeltaAngle = -angles[1];
                } else if(rotation == Surface.ROTATION_180){
                    xDeltaAngle = angles[1];
                    yDeltaAngle = angles[0];
                } else {
                    xDeltaAngle = -angles[1];
                    yDeltaAngle = -angles[0];
                }

                // Without a listener, the deltas are computed and then dropped.
                if(listener != null) {
                    listener.onXAngleChanged(xDeltaAngle);
                    listener.onYAngleChanged(yDeltaAngle);
                }
            }
        }
        // Recorded for every event, including the first after start, so the next sample has a base
        // time.
        lastTimestamp = event.timestamp;
        lastTimestampNanos = event.timestamp;
        if (lastTimestamp == 0) {
            lastTimestamp = event.timestamp;
        }
    }
}
