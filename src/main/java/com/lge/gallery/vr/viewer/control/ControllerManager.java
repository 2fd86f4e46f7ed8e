/*
 * Creates touch and gyro controllers that all drive one shared VrCamera, and records every created
 * controller in a synchronized list exposed through ControllerSource. The create methods only
 * construct and record a controller; none of them calls enable, so attaching to the view or sensor
 * is left to whoever walks the list.
 */
package com.lge.gallery.vr.viewer.control;

import android.hardware.SensorManager;
import com.lge.gallery.vr.viewer.view.GestureHostView;
import com.lge.gallery.vr.viewer.view.TouchStateListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ControllerManager implements ControllerSource {

    private final VrCamera camera;

    private TouchController touchController;

    private Controller gyroController;

    /**
     * Calling a create method twice adds a second entry, while the matching getter field points
     * only at the newest one.
     */
    private List<Controller> controllers = Collections.synchronizedList(new ArrayList<Controller>());

    public ControllerManager(VrCamera camera) {
        this.camera = camera;
    }

    public TouchController getTouchController() {
        return touchController;
    }

    public void createTouchController(GestureHostView view) {
        touchController = new TouchController(view, camera);
        controllers.add(touchController);
    }


    public void createGyroController(GestureHostView view, int sensorDelay) {
        gyroController = new GyroSensorController(view, camera, sensorDelay);
        controllers.add(gyroController);
    }

    public void createTouchControllerWithListener(GestureHostView view, TouchStateListener
            touchStateListener) {
        touchController = new TouchController(view, camera, touchStateListener);
        controllers.add(touchController);
    }

    public Controller getGyroController() {
        return gyroController;
    }

    public void createDefaultGyroController(GestureHostView gyroView) {
        createGyroController(gyroView, SensorManager.SENSOR_DELAY_FASTEST);
    }

    @Override
    public VrCamera getCamera() {
        return camera;
    }

    @Override
    public List<Controller> getControllers() {
        return controllers;
    }
}
