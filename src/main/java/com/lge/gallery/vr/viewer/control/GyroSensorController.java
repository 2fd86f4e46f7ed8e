/*
 * Turns gyroscope angular rate into camera yaw and pitch changes and asks the view to redraw after
 * each applied reading. enable registers this listener with the sensor service at the chosen rate
 * and disable unregisters it, both only while the enabled flag is true. Each reading is integrated
 * over the time since the previous one, remapped for the current display rotation and added to the
 * camera, which clamps yaw and wraps pitch.
 */
package com.lge.gallery.vr.viewer.control;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.WindowManager;
import com.lge.gallery.vr.viewer.view.GestureHostView;

public class GyroSensorController implements SensorEventListener, Controller {

    private static final String TAG = "GyroSensorController";

    private static final float NANOS_TO_SECONDS = 1.0f / 1000000000.0f;

    private final VrCamera camera;

    private final GestureHostView view;
    private final int sensorDelay;
    private boolean enabled = true;

    /**
     * Timestamp of the previous gyroscope event in nanoseconds; 0 means no previous event, so the
     * next one only seeds it.
     */
    private long lastTimestamp;

    private Display display;

    private SensorManager sensorManager;
    private Sensor gyroSensor;

    public GyroSensorController(GestureHostView view, VrCamera camera, int sensorDelay) {
        this.view = view;
        this.camera = camera;
        sensorManager = (SensorManager) view.getContext().getSystemService(Context.SENSOR_SERVICE);
        gyroSensor = sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        display = ((WindowManager) view.getContext().getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay();
        this.sensorDelay = sensorDelay;
    }

    @Override
    public synchronized void setEnabled(boolean enabled) {
        // Disabling unregisters first because disable acts only while the flag is still true;
        // enabling only sets the flag, so enable must be called afterwards to register again.
        if(enabled != this.enabled) {
            if(!enabled) {
                disable();
            }
            this.enabled = enabled;
        }
    }

    @Override
    public synchronized void enable() {
        if(enabled) {
            Log.d(TAG, "Start sensor mode.");
            sensorManager.registerListener(this, gyroSensor, sensorDelay);
        }
    }

    @Override
    public synchronized void disable() {
        if(enabled) {
            Log.d(TAG, "Stop sensor mode.");
            sensorManager.unregisterListener(this);
            // Clearing the timestamp stops the first reading after re-registration from
            // integrating over the whole time the sensor was off.
            lastTimestamp = 0;
        }
    }

    @Override
    public boolean isEnabled() {
        return enabled;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        if(event.sensor.getType() == Sensor.TYPE_GYROSCOPE) {
            if(lastTimestamp != 0) {
                // Rates arrive in radians per second, so rate times seconds gives radians, then
                // turned into degrees. Example: 0.5 rad/s over 20 ms is 0.01 rad, about 0.57
                // degrees.
                final float dT = (event.timestamp - lastTimestamp) * NANOS_TO_SECONDS;
                float xTouch = (float) Math.toDegrees(event.values[0] * dT);
                float yTouch = (float) Math.toDegrees(event.values[1] * dT);

                // Map the device axes to yaw and pitch for the current display rotation.
                switch(display.getRotation()) {
                    case Surface.ROTATION_180:
                        yTouch = -yTouch;
                        break;
                    case Surface.ROTATION_90:
                        float oldX = xTouch;
                        xTouch = yTouch;
                        yTouch = -oldX;
                        break;
                    case Surface.ROTATION_270:
                        float oldY = xTouch;
                        xTouch = -yTouch;
                        yTouch = -oldY;
                        break;
                    case Surface.ROTATION_0:
                        xTouch = -xTouch;
                        yTouch = -yTouch;
                        break;
                    // Any other rotation value yields no movement, though the timestamp is still
                    // advanced below.
                    default:
                        xTouch = 0.0f;
                        yTouch = 0.0f;
                        break;
                }

                camera.addYaw(xTouch);
                camera.addPitch(yTouch);
                view.requestRender();
            }
            lastTimestamp = event.timestamp;
        }
    }
}
