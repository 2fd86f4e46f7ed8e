/*
 * Registers media sources with a DataManager once, and only while it has none. Each source in the
 * given list is added in order. When the list is null or empty, a single LocalSource built from
 * app is added instead. A null app or dataManager makes the call do nothing.
 */
package com.lge.gallery.data;

import com.lge.gallery.app.AppServices;
import com.lge.gallery.data.core.DataManager;
import com.lge.gallery.data.core.MediaSource;
import com.lge.gallery.data.local.LocalSource;

import java.util.ArrayList;

public class DataSourceManager {
    public static synchronized void initializeDataSource(AppServices app, DataManager dataManager, ArrayList<MediaSource> list) {
        if (dataManager != null && app != null && dataManager.getSourceSize() == 0) {
            if (list != null && !list.isEmpty()) {
                for (MediaSource source : list) {
                    dataManager.addMediaSource(source, true);
                }
            } else {
                dataManager.addMediaSource(new LocalSource(app), true);
            }
        }
    }
}
