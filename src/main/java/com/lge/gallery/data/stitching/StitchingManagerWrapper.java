/*
 * Lazily obtains the stitching manager from the custom configuration once and caches it;
 * synchronization makes concurrent first calls share one instance.
 */
package com.lge.gallery.data.stitching;

import com.lge.gallery.custom.CustomConfig;

public class StitchingManagerWrapper {
    private static IStitchingManager sStitchingManager;

    public static synchronized IStitchingManager getStitchingManager() {
        if (sStitchingManager == null) {
            sStitchingManager = CustomConfig.getConfiguration().getStitchingManager();
        }
        return sStitchingManager;
    }
}
