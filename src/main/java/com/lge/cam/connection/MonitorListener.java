package com.lge.cam.connection;

import com.lge.octopus.Listeners;
import com.lge.octopus.OctopusManager;

/**
 * Manages termination of {@link ConnectMonitorService} instance.
 */
class MonitorListener implements Listeners.SoftAP {
    final ConnectMonitorService service;

    MonitorListener(ConnectMonitorService service) {
        this.service = service;
    }

    /**
     * The service class name keeps this listener's id apart from ConnectingActivity's.
     */
    @Override
    public String asCallerId() {
        return ConnectMonitorService.class.getName();
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected() {
        // Release the manager and stop the service once disconnected.
        OctopusManager.release();
        // Ignores connect and response events; stopSelf leads to onDestroy, which unregisters this
        // listener.
        service.stopSelf();
    }


    @Override
    public void onResponse(Listeners.Type type, int code) {
    }

}
