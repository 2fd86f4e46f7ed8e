/*
 * Click listener that sends every tap on the large shutter button to the owning module, whichever
 * view fired it.
 */
package com.lge.camera.app;

import android.view.View;

class ShutterLargeClickListener implements View.OnClickListener {
    final OscCameraModule3 owner;

    ShutterLargeClickListener(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onShutterLargeButtonClicked();
    }
}
