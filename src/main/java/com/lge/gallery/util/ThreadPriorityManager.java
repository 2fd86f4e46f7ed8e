/*
 * Lets at most one thread at a time hold display priority by tracking that thread's id in a static
 * field guarded by the class lock. Callers raise their priority with requestMaxPriority and drop
 * back with requestNormalPriority.
 */
package com.lge.gallery.util;

import android.os.Process;
import android.util.Log;

/**
 * This class provides method for setting or resetting priority of threads.
 */
public class ThreadPriorityManager {
    private static final String TAG = "ThreadPriorityManager";

    private static final int ID_NONE = 0;

    private static int sCurrentMaxTid = 0;

    public synchronized static void requestMaxPriority() {
        final int selfId = Process.myTid();

        // A repeat call from the thread that already holds display priority changes nothing.
        if (sCurrentMaxTid == ID_NONE) {
            sCurrentMaxTid = selfId;
            Process.setThreadPriority(selfId, Process.THREAD_PRIORITY_DISPLAY);
        } else if (sCurrentMaxTid != selfId) {
            // reset to normal first
            try {
                // The previous holder is demoted first; if that fails, the failure is only logged
                // and the caller is still raised.
                Process.setThreadPriority(sCurrentMaxTid, Process.THREAD_PRIORITY_DEFAULT);
            } catch (Exception e) {
                Log.d(TAG, "setThreadPriority failed");
            }

            sCurrentMaxTid = selfId;
            Process.setThreadPriority(selfId, Process.THREAD_PRIORITY_DISPLAY);
        }
    }

    public synchronized static void requestNormalPriority() {
        final int selfId = Process.myTid();

        // Clears ownership only when the caller is the holder, yet always resets the calling
        // thread to default priority.
        if (sCurrentMaxTid == selfId) {
            sCurrentMaxTid = ID_NONE;
        }

        Process.setThreadPriority(selfId, Process.THREAD_PRIORITY_DEFAULT);
    }
}
