/*
 * Binder that hands out the OscDownloadService instance through getService.
 */
package com.lge.gallery.data.osc.connection.service;

import android.os.Binder;

public class ServiceBinder extends Binder {
    final OscDownloadService service;

    public ServiceBinder(OscDownloadService oscDownloadService) {
        this.service = oscDownloadService;
    }

    public OscDownloadService getService() {
        return this.service;
    }
}
