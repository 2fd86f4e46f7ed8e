package com.lge.camera.util;

/**
 * Owner of posted UiTasks: told when one has run, so that it can drop it.
 */
public interface UiTaskHost {
    void OnRemoveRunnable(UiTask task);
}
