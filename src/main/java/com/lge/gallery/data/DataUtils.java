/*
 * Seeds a DataManager with media sources, but only while the manager's status is 0 and an
 * AppServices is available. A null or empty list adds a single LocalSource built from appServices;
 * otherwise each listed source is added in list order. The class-wide lock keeps two callers from
 * seeding at the same time.
 */
package com.lge.gallery.data;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.data.local.LocalSource;

import java.util.ArrayList;

public class DataUtils {
    public static synchronized void addItemsOrPlaceholder(AppServices appServices, DataManager dataManager, ArrayList<MediaSource> list) {
        if (dataManager != null) {
            if (appServices != null && dataManager.getStatus() == 0) {
                if (list == null || list.isEmpty()) {
                    dataManager.addItem(new LocalSource(appServices), true);
                } else {
                    for (MediaSource item : list) {
                        dataManager.addItem(item, true);
                    }
                }
            }
        }
    }
}
