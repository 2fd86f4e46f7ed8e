package com.lge.camera.util;

/**
 * A piece of work posted to the UI thread through a host (postOnUiThread, runOnUiThread). After
 * execute() has run, onRemove() tells the host that the task is done, so that the host can drop it.
 */
public abstract class UiTask implements Runnable {
    private final UiTaskHost host;

    public UiTask(UiTaskHost host) {
        this.host = host;
    }

    @Override
    public final void run() {
        execute();
        onRemove();
    }

    public abstract void execute();

    public void onRemove() {
        if (host != null) {
            host.OnRemoveRunnable(this);
        }
    }
}
