/*
 * Click listener that forwards every tap to its owning module as extra button 2, whichever view
 * fired it.
 */
package com.lge.camera.app;

import android.view.View;

class ExtraButtonTwoClickListener implements View.OnClickListener {
    final OscCameraModule3 owner;

    ExtraButtonTwoClickListener(OscCameraModule3 owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        this.owner.onExtraButtonClicked(2);
    }
}
