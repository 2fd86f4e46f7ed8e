/*
 * Declares the controller for PageState pages: callers start, push or switch states by class,
 * optionally for a result tagged with a requestCode, and forward activity results, configuration
 * changes, menus, keys and touch events to it. getTopState, isTopState, hasStates and
 * getStateCount report what is currently held, and the pause, resume, stop, destroy and recreate
 * calls pass lifecycle changes on to the held states.
 */
package com.lge.gallery.state;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import com.lge.gallery.pagestate.PageState;

public interface StateManager {
    /**
     * Interface fields are implicitly static and final, so this string is a shared compile-time
     * constant.
     */
    public static final String TOUCH_EXPLORATION_STATE_CHANGED = "touch_exploration_state_changed";

    public void clearStack();

    public void onActivityResult(int requestCode, int resultCode, Intent data);

    public void onConfigurationChanged(Configuration newConfig);

    public void restoreState(Bundle outState);

    public void pushState(PageState state);

    public void switchState(PageState source, Class<? extends PageState> cls, Bundle data);

    public void startStateForResult(Class<? extends PageState> cls, int requestCode, Bundle data);

    public void startState(Class<? extends PageState> cls, Bundle data);

    public void showMessage(String s);

    public void updateMenu(Menu menu);

    public boolean onKeyDown(int keyCode, KeyEvent event);

    public boolean onCreateOptionsMenu(Menu menu);

    public boolean onOptionsItemSelected(MenuItem item);

    public boolean onTouchEvent(MotionEvent event);

    public boolean hasStates();

    public PageState getTopState();

    public boolean isTopState(Class<? extends PageState> cls);

    public void resumeState();

    /**
     * saveState and restoreState both take a Bundle, letting states written in one activity
     * instance be rebuilt in a recreated one.
     */
    public void saveState(Bundle outState);

    public void refreshStates();

    public void stopAllStates();

    public void destroyStates();

    public boolean onKeyUp(int keyCode, KeyEvent event);

    public boolean onKeyLongPress(int keyCode, KeyEvent event);

    public boolean onPrepareOptionsMenu(Menu menu);

    public int getStateCount();

    public void recreateStates();

    public void pauseState();

    public boolean isFinishing();
}
