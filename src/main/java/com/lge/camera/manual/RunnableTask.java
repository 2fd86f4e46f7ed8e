/*
 * UI task that runs its wrapped Runnable, if any, when executed. ManualPanel2.postRunnable posts
 * it to the host's UI thread with no delay.
 */
package com.lge.camera.manual;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class RunnableTask extends UiTask {
    final ManualPanel2 owner;
    final Runnable runnable;

    RunnableTask(ManualPanel2 owner, UiTaskHost host, Runnable r) {
        super(host);
        this.owner = owner;
        runnable = r;
    }

    @Override
    public void execute() {
        if (runnable != null) {
            runnable.run();
        }

    }
}
