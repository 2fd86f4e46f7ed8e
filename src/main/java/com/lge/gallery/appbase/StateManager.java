/*
 * Declares the page-stack operations an activity calls. It falls into three groups: starting,
 * switching and finishing pages; forwarding the activity's lifecycle, result, menu, key and touch
 * calls; and reading or saving the stack. The implementation creates each page from its class, as
 * the klass parameters show.
 */
package com.lge.gallery.appbase;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.lge.gallery.app.ActivityState;

/**
 * The stack of ActivityState pages inside one activity (StateManagerImpl): it starts, switches and
 * finishes pages and passes the activity's lifecycle, menu, key and touch calls to the top one.
 */
public interface StateManager {
    void startState(Class<? extends ActivityState> klass, Bundle data);

    /**
     * requestCode is handed back with the result to the page that started this one.
     */
    void startStateForResult(Class<? extends ActivityState> klass, int requestCode, Bundle data);

    boolean createOptionsMenu(Menu menu);

    boolean prepareOptionMenu(Menu menu);

    void closeOptionMenu(Menu menu);

    void onConfigurationChange(Configuration config);

    void resume();

    void pause();

    /**
     * The activity's own result for a request goes to the pages through this call.
     */
    void notifyActivityResult(int requestCode, int resultCode, Intent data);

    int getStateCount();

    boolean itemSelected(MenuItem item);

    void onBackPressed();

    void finishState(ActivityState state);

    /**
     * oldState is the page being replaced; klass and data describe the page that takes its place.
     */
    void switchState(ActivityState oldState, Class<? extends ActivityState> klass, Bundle data);

    void destroy();

    void restoreFromState(Bundle inState);

    /**
     * saveState and restoreFromState take the activity's Bundles, so the stack can outlive
     * recreation of the activity.
     */
    void saveState(Bundle outState);

    boolean hasStateClass(Class<? extends ActivityState> cl);

    ActivityState getTopState();

    boolean onKeyDown(int keyCode, KeyEvent event);

    boolean onKeyLongPress(int keyCode, KeyEvent event);

    boolean onKeyUp(int keyCode, KeyEvent event);

    /**
     * Equivalent in meaning to a count of zero from getStateCount.
     */
    boolean isEmptyStateStack();

    void onReceiveMessage(String msg);

    boolean onTouchDown(MotionEvent e);

    void restoreActionbarLastState();

    boolean isShowActionBar();

    void clearActionBar();

    void showActionBar();
}
