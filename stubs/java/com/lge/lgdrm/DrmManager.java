/*
 * Stand-in for the phone maker's DRM framework class com.lge.lgdrm.DrmManager. A stock platform
 * has no DRM agent for "locked" files: no session is made, and the file is opened as it is.
 */
package com.lge.lgdrm;

import android.content.Context;

public class DrmManager {

    private DrmManager() {
    }

    public static DrmContentSession createContentSession(String path, Context context) {
        return null;
    }
}
