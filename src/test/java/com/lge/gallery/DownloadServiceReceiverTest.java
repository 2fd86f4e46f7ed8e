/*
 * One Robolectric test of the download receiver's move-to-front broadcast. With the manager's main
 * activity as the top task, onReceive is called directly, and the test checks that the gallery
 * list activity was started.
 */
package com.lge.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.lge.gallery.rc.app.DownloadServiceReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The download notification's move-to-front broadcast brings the gallery home forward. */
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceReceiverTest {
    @Test
    public void moveTaskToFrontReopensTheGalleryOverTheHomeScreen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
        // The top task is the manager's main screen.
        top.topActivity = new ComponentName(app.getPackageName(), "com.lge.cam.ManagerMainActivity");
        // The shadow makes getRunningTasks return this single task.
        shadowOf(am).setTasks(Collections.singletonList(top));

        Intent intent = new Intent(DownloadServiceReceiver.ACTION_MOVE_TASK_TO_FRONT);
        // The task id is only an extra; the test checks the started activity, not which task
        // moved.
        intent.putExtra(DownloadServiceReceiver.EXTRA_TASK_ID, 7);
        new DownloadServiceReceiver().onReceive(app, intent);

        // onReceive runs synchronously, so the started activity is already in the application's
        // record.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.lge.gallery.rc.app.SlidingListActivity", started.getComponent().getClassName());
    }
}
