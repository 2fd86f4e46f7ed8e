/*
 * Host hooks that supply the activity and app context and receive display-orientation changes.
 */
package com.lge.camera.orientation;

import android.app.Activity;
import android.content.Context;

public interface OrientationCallback {
    Activity getActivity();

    Context getAppContext();

    void onOrientationChanged(int orientation, boolean isInitial);
}
