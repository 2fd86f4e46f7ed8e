/*
 * Receives SessionCommand outcomes; onRefreshDue is driven by SessionRefreshThread's timer.
 */
package com.lge.c.camera;

import com.lge.camera2.Releasable;

public interface SessionListener extends Releasable {

    public void onSessionStarted(boolean sessionOpened);

    public void onSessionClosed(boolean normal);

    public void onSessionChecked(boolean checked);

    public void onRefreshDue();
}
