package com.lge.camera.util;

/**
 * A piece of work posted to the UI thread through a host (postOnUiThread, runOnUiThread). Before
 * execute() runs, onRemove() tells the host that the posting is done, so that the host can drop it
 * and a task that posts itself again (a ticking timer) stays posted.
 */
public abstract class UiTask implements Runnable {
    private final UiTaskHost host;

    public UiTask(UiTaskHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        onRemove();
        execute();
    }

    public abstract void execute();

    public void onRemove() {
        if (host != null) {
            host.OnRemoveRunnable(this);
        }
    }
}
