/*
 * Forwards each click on the back button layout to the owning controller's back handling, passing
 * true.
 */
package com.lge.camera.manual;

import android.view.View;

class BackButtonClickListener implements View.OnClickListener {

    final BackButtonController owner;

    BackButtonClickListener(BackButtonController owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.handleBackPress(true);
    }
}
