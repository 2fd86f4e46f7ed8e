package com.lge.camera.manual;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class BackKeyFinishTask extends UiTask {

    final BackButtonController owner;

    BackKeyFinishTask(BackButtonController owner, UiTaskHost host) {
        super(host);
        this.owner = owner;
    }

    // Finishes the activity when the listener does not consume the back key
    @Override
    public void execute() {
        // With no listener set, nothing happens and the activity stays open.
        if (owner.backKeyListener != null && !owner.backKeyListener.doBackKey()) {
            owner.controller.getActivity().finish();
        }
    }
}
