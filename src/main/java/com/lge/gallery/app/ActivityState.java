package com.lge.gallery.app;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

/**
 * A page on the StateManager's stack inside one activity. The state manager creates it by class,
 * hands it the host and its data (initialize), then drives onCreate, resume/onPause and onDestroy;
 * only the top page gets menu, key and touch calls. A page started for a result writes it with
 * setStateResult and the page below reads it in onStateResult once it is on top again.
 */
public abstract class ActivityState {
    protected GalleryHost mActivity;
    protected Bundle mData;
    protected int mFlags;

    protected ResultEntry mReceivedResults;
    protected ResultEntry mResult;

    protected static class ResultEntry {
        public int requestCode;
        public int resultCode = Activity.RESULT_CANCELED;
        public Intent resultData;
    }

    private boolean mDestroyed = false;
    private boolean mPaused = true;
    private boolean mIsFinishing = false;

    protected ActivityState() {
    }

    void initialize(GalleryHost activity, Bundle data) {
        mActivity = activity;
        mData = data;
    }

    public Bundle getData() {
        return mData;
    }

    public int getFlags() {
        return mFlags;
    }

    protected void setStateResult(int resultCode, Intent data) {
        if (mResult == null) return;
        mResult.resultCode = resultCode;
        mResult.resultData = data;
    }

    public void onCreate(Bundle data, Bundle storedState) {
    }

    void resume() {
        mPaused = false;
        ResultEntry entry = mReceivedResults;
        if (entry != null) {
            mReceivedResults = null;
            onStateResult(entry.requestCode, entry.resultCode, entry.resultData);
        }
        onResume();
    }

    protected void onResume() {
    }

    public void onPause() {
        mPaused = true;
    }

    protected void onDestroy() {
        mDestroyed = true;
    }

    public boolean isDestroyed() {
        return mDestroyed;
    }

    public boolean isPaused() {
        return mPaused;
    }

    void setIsActivityFinishing(boolean finishing) {
        mIsFinishing = finishing;
    }

    protected boolean isActivityFinishing() {
        return mIsFinishing;
    }

    /**
     * True when the page shows the system bars; the state manager leaves the window full screen
     * otherwise.
     */
    protected boolean getSysbarState() {
        return false;
    }

    protected void onSaveState(Bundle outState) {
    }

    protected void onStateResult(int requestCode, int resultCode, Intent data) {
    }

    public void onConfigurationChanged(Configuration config) {
    }

    protected void onBackPressed() {
        mActivity.getStateManager().finishState(this);
    }

    protected void onHomeItemSelected(Intent intent) {
        onBackPressed();
    }

    protected boolean onCreateActionBar(Menu menu) {
        return true;
    }

    protected boolean onPrepareActionBar(Menu menu) {
        return true;
    }

    protected void onCloseActionBar(Menu menu) {
    }

    public boolean onItemSelected(MenuItem item) {
        return false;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return false;
    }

    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        return false;
    }

    protected boolean onTouchDown(MotionEvent event) {
        return false;
    }

    protected void onReceive(String message) {
    }

    public void onUserInteraction() {
    }
}
