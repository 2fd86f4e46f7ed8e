/*
 * Builds the controllers that move a spherical view and gives them to the renderer through
 * SphericalRenderInfo. Each create method makes a controller around the same position provider
 * passed to the constructor. It keeps that controller in a field for direct access and appends it
 * to the synchronized list that getSensorControllers returns.
 */
package com.lge.gallery.vr.viewer.controller;

import com.lge.gallery.vr.viewer.view.GestureHandlerView;
import com.lge.gallery.vr.viewer.view.HoldHandleableGestureListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FacadeRenderData implements SphericalRenderInfo {
    private List<SensorController> mSensorList;
    private GesturePositionController mGestureController;
    private SensorController mGyroController;
    private final SphericalPositionProvider mPositionProvider;

    public FacadeRenderData(SphericalPositionProvider posProvider) {
        mSensorList = Collections.synchronizedList(new ArrayList<SensorController>());
        mPositionProvider = posProvider;
    }

    public void createGestureController(GestureHandlerView view) {
        mGestureController = new GesturePositionController(view, mPositionProvider);
        // Calling a create method again appends another controller. The list keeps the earlier
        // one, while the field points to the newest.
        mSensorList.add(mGestureController);
    }

    public void createGestureController(GestureHandlerView view, HoldHandleableGestureListener listener) {
        mGestureController = new GesturePositionController(view, mPositionProvider, listener);
        mSensorList.add(mGestureController);
    }

    public void createSensorController(GestureHandlerView view, int interval) {
        mGyroController = new GyroSensorController(view, mPositionProvider, interval);
        mSensorList.add(mGyroController);
    }

    public void createSensorController(GestureHandlerView view) {
        // Same as the two-argument form with an interval of 0.
        createSensorController(view, 0);
    }

    public GesturePositionController getGestureController() {
        return mGestureController;
    }

    public SensorController getGyroController() {
        return mGyroController;
    }

    @Override
    public SphericalPositionProvider getPositionProvider() {
        return mPositionProvider;
    }

    @Override
    public List<SensorController> getSensorControllers() {
        return mSensorList;
    }
}
