/*
 * Receiver that brings a given task to the front on request. For the move-to-front action with a
 * task id extra, it moves that task forward and then reads the top activity of the most recent
 * running task. When that class name ends with ManagerMainActivity, it starts SlidingListActivity
 * from the same package.
 */
package com.lge.gallery.rc.app;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

public class DownloadServiceReceiver extends BroadcastReceiver {
    private static final String TAG = "DownloadServiceReceiver";
    public static final String ACTION_MOVE_TASK_TO_FRONT = "com.lge.gallery.rc.ACTION_MOVE_TASK_TO_FRONT";
    public static final String EXTRA_TASK_ID = "taskId";
    private static final String MANAGER_ACTIVITY_NAME = "ManagerMainActivity";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_MOVE_TASK_TO_FRONT.equals(action)) {
            int taskId = intent.getIntExtra(EXTRA_TASK_ID, -1);
            // -1 marks a missing task id, in which case nothing happens.
            if (taskId != -1) {
                ActivityManager am = (ActivityManager) context
                        .getSystemService(Context.ACTIVITY_SERVICE);
                am.moveTaskToFront(taskId, ActivityManager.MOVE_TASK_WITH_HOME);
                // Only one entry is requested: the most recent task after the move.
                List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(1);
                ActivityManager.RunningTaskInfo topTask = tasks.get(0);
                ComponentName cn = topTask.topActivity;
                String topActivityClassName = cn.getClassName();

                Log.i(TAG, "Top activity name is " + topActivityClassName);
                // Matched by suffix, so any package's class ending in ManagerMainActivity counts.
                if (topActivityClassName.endsWith(MANAGER_ACTIVITY_NAME)) {
                    Intent activityIntent = new Intent();
                    activityIntent.setClassName(cn.getPackageName(),
                            "com.lge.gallery.rc.app.SlidingListActivity");
                    // NEW_TASK is required when starting an activity from a receiver's context.
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(activityIntent);
                }
            }
        }
    }
}
