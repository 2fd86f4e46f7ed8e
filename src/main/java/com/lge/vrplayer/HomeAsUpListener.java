/*
 * Callback that is told whether the home-as-up affordance should now be shown.
 */
package com.lge.vrplayer;

public interface HomeAsUpListener {

    public void onHomeAsUpChanged(boolean showHomeAsUp);
}
