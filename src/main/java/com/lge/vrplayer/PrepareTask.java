/*
 * Runnable that, when run, resets the owner's display controller view.
 */
package com.lge.vrplayer;

class PrepareTask implements Runnable {
    final MediaView3D owner;

    PrepareTask(MediaView3D view) {
        this.owner = view;
    }

    @Override
    public void run() {
        owner.displayController.resetView();
    }
}
