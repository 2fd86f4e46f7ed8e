package com.lge.octopus;

import android.content.Context;

public class OctopusManager {

    // singleton instance.
    private static ConnectionManager sConnectionManager;

    /**
     * Get ConnectionManager, or a dummy one if not initialized
     *
     * @return the instance of ConnectionManager.
     */
    public static ConnectionManager get() {
        // Before init or after release, each call returns a new ConnectionManagerDummy instead of
        // null.
        return (sConnectionManager == null) ? new ConnectionManagerDummy() : sConnectionManager;
    }

    @Deprecated
    public static ConnectionManager get(Context context) { return get(); }

    /**
     * Init ConnectionManager
     *
     * @return the instance of ConnectionManager.
     */
    public static ConnectionManager init(Context context) {
        if (sConnectionManager == null) {
            // The application context avoids holding an Activity past its lifetime. Later calls
            // return the first instance, whatever context they pass.
            sConnectionManager = ConnectionManagerImpl.getInstance(context.getApplicationContext());
        }
        return sConnectionManager;
    }

    /**
     * Resource release
     */
    public static void release() {
        if (sConnectionManager != null) {
            ((ConnectionManagerImpl)sConnectionManager).releaseConnections();
        }
        // From here on, get() falls back to the dummy until init runs again.
        sConnectionManager = null;
    }
}
