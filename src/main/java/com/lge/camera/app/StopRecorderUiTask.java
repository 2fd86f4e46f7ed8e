/*
 * Second half of StopRecorderTask. Once the recorder has stopped off the UI thread, it runs
 * doAfterStopRecorderThread on the UI thread, reaching the module through the parent task.
 */
package com.lge.camera.app;

import com.lge.camera.util.UiTask;
import com.lge.camera.util.UiTaskHost;

class StopRecorderUiTask extends UiTask {
    final StopRecorderTask parentTask;

    StopRecorderUiTask(StopRecorderTask stopRecorderTask, final UiTaskHost uiTaskHost) {
        super(uiTaskHost);
        parentTask = stopRecorderTask;
    }

    @Override
    public void execute() {
        parentTask.cameraApp.doAfterStopRecorderThread();
    }
}
