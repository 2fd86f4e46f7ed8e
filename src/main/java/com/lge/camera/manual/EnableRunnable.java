/*
 * Posted by NoticeController after a delay so that new primary notices schedule their own hides
 * again.
 */
package com.lge.camera.manual;

class EnableRunnable implements Runnable {
    final NoticeController owner;

    EnableRunnable(NoticeController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.active = true;
    }
}
