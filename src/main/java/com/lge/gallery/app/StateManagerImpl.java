/*
 * Keeps a stack of ActivityState screens inside one host activity. It creates each screen by
 * reflection, drives its lifecycle, and sends menu, key, touch, back and message events to the top
 * entry. While the manager is resumed, pushing or popping pauses the old top before resuming the
 * new one, and sets fullscreen from the new top's system-bar flag. A state started for a result
 * shares one ResultEntry with the state below it, or with mResult on an empty stack, and mResult
 * becomes the host activity's result when the last state finishes. saveState and restoreFromState
 * write and rebuild the stack bottom-to-top, keeping order and result links.
 */
package com.lge.gallery.app;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import com.lge.gallery.appbase.StateManager;
import com.lge.gallery.app.GalleryHost;
import com.lge.gallery.loader.GalleryUtils;

import java.util.Stack;

public class StateManagerImpl implements StateManager {
    private static final String TAG = "StateManager";

    /**
     * Bundle keys for saveState and restoreFromState: KEY_MAIN holds the array of per-state
     * bundles, and the others are keys inside each of those bundles.
     */
    private static final String KEY_MAIN = "activity-state";
    private static final String KEY_DATA = "data";
    private static final String KEY_STATE = "bundle";
    private static final String KEY_CLASS = "class";
    private static final String KEY_RESULT_REQ_CODE = "result_req_code";
    private static final String KEY_RESULT_RES_CODE = "result_res_code";
    private static final String KEY_RESULT_RES_DATA = "result_res_data";

    /**
     * Put into the start data by startStateWithClearAllState, true only when at least one earlier
     * state was cleared first.
     */
    public static final String KEY_PREVENT_START_ANIMATION = "prevent-start-animation";

    /**
     * Pairs a state with the data bundle it was started with, so saveState can store those
     * arguments and restore can rebuild the state from them.
     */
    private static class StateEntry {
        public Bundle data;
        public ActivityState activityState;

        public StateEntry(Bundle data, ActivityState state) {
            this.data = data;
            this.activityState = state;
        }
    }

    private GalleryHost mContext;
    /**
     * The top entry is the active state; Stack iterates from index 0, the bottom, so loops over it
     * visit the oldest state first.
     */
    private Stack<StateEntry> mStack = new Stack<StateEntry>();
    /**
     * Mirrors the host's resume and pause; states pushed while this is false are created but left
     * unresumed until resume() runs.
     */
    private boolean mIsResumed = false;
    private ActivityManager mActivityManager;

    /**
     * Result entry of a state started for a result on an empty stack; finishState copies its codes
     * into the activity result when the stack empties.
     */
    private ActivityState.ResultEntry mResult;

    private Window mWindow = null;
    /**
     * A stored flag only; restoreActionbarLastState is where it is applied to the real action bar.
     */
    private boolean mIsActionBar = false;

    /**
     * The host is cast to Activity here and elsewhere, so it must be an Activity as well as a
     * GalleryHost.
     */
    public StateManagerImpl(GalleryHost context) {
        mContext = context;
        mWindow = ((Activity) context).getWindow();
        mActivityManager = (ActivityManager) context.getAndroidContext()
                .getSystemService(Context.ACTIVITY_SERVICE);
    }

    /**
     * Does nothing when both states are null; otherwise the window goes fullscreen unless the new
     * state reports true from getSysbarState, and a null new state also means fullscreen.
     */
    private void updateSystemBarVisibility(ActivityState oldState,
                                         ActivityState newState) {
        if (oldState != null || newState != null) {
            boolean showSystemBar = (newState != null) ? newState.getSysbarState() : false;

            if (showSystemBar) {
                mWindow.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                mWindow.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
    }

    @Override
    public void startState(Class<? extends ActivityState> klass,
            Bundle data) {
        ActivityState state = null;
        // newInstance needs an accessible no-argument constructor; any reflection failure is
        // rethrown as an AssertionError.
        try {
            state = (ActivityState) klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        ActivityState oldState = null;

        // The old top is paused before the new state exists on the stack, so at most one state is
        // resumed at a time.
        if (!mStack.isEmpty()) {
            oldState = getTopState();
            if (mIsResumed) oldState.onPause();
        }
        state.initialize(mContext, data);
        Log.v(TAG, "startState " + klass + ",path-" + getPathString(state));

        // Pushing before onCreate means getTopState already returns the new state while it is
        // being created.
        mStack.push(new StateEntry(data, state));
        state.onCreate(data, null);
        updateSystemBarVisibility(oldState, state);
        // If the host is paused, the state stays unresumed until resume() resumes the top.
        if (mIsResumed) state.resume();
    }

    @Override
    public void startStateForResult(
            Class<? extends ActivityState> klass, int requestCode,
            Bundle data) {
        ActivityState state = null;
        try {
            state = (ActivityState) klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        state.initialize(mContext, data);
        // The same ResultEntry object is handed to the caller below or to mResult, so values set
        // on it are seen there without copying.
        state.mResult = new ActivityState.ResultEntry();
        state.mResult.requestCode = requestCode;
        Log.v(TAG, "startStateForResult " + klass + ", " + requestCode + ",path-" + getPathString(state));

        ActivityState oldState = null;

        if (!mStack.isEmpty()) {
            oldState = getTopState();
            // The state below keeps this shared entry as its received results, so it can read what
            // the new state put there once it is back on top.
            oldState.mReceivedResults = state.mResult;
            if (mIsResumed) oldState.onPause();
        } else {
            // With no caller state, the result goes to the host activity instead, via setResult in
            // finishState.
            mResult = state.mResult;
        }

        mStack.push(new StateEntry(data, state));
        state.onCreate(data, null);
        updateSystemBarVisibility(oldState, state);
        if (mIsResumed) state.resume();
    }

    @Override
    public boolean createOptionsMenu(Menu menu) {
        // Hides the indeterminate progress bar before delegating to the top state; with an empty
        // stack the menu is not handled and false is returned.
        if (!mStack.isEmpty()) {
            ((Activity) mContext).setProgressBarIndeterminateVisibility(false);
            return getTopState().onCreateActionBar(menu);
        }
        return false;
    }

    @Override
    public boolean prepareOptionMenu(Menu menu) {
        if (!mStack.isEmpty()) {
            ((Activity) mContext).setProgressBarIndeterminateVisibility(false);
            return getTopState().onPrepareActionBar(menu);
        }
        return false;
    }

    @Override
    public void closeOptionMenu(Menu menu) {
        if (!mStack.isEmpty()) {
            getTopState().onCloseActionBar(menu);
        }
    }

    @Override
    public void onConfigurationChange(Configuration config) {
        // Every stacked state is told, not just the top, so states below are already updated when
        // they return to the top.
        for (StateEntry entry : mStack)
            entry.activityState.onConfigurationChanged(config);
    }

    @Override
    public void resume() {
        // Repeated resume calls are ignored, and the pause guard below works the same way.
        if (mIsResumed) return;
        mIsResumed = true;
        if (!mStack.isEmpty()) {
            ActivityState topState = getTopState();
            // Passing null as the old state still applies the top state's system-bar choice, for
            // example on the first resume after restore.
            updateSystemBarVisibility(null, topState);
            topState.resume();
        }
    }

    @Override
    public void pause() {
        if (!mIsResumed) return;
        mIsResumed = false;
        if (!mStack.isEmpty()) {
            ActivityState topState = getTopState();
            // The top state learns whether the activity is finishing before its onPause runs.
            topState.setIsActivityFinishing(((Activity) mContext).isFinishing());
            topState.onPause();
        }
    }

    @Override
    public void notifyActivityResult(int requestCode, int resultCode, Intent data) {
        // getTopState asserts the stack is not empty, so this must only be called while a state
        // exists.
        getTopState().onStateResult(requestCode, resultCode, data);
    }

    @Override
    public int getStateCount() {
        return mStack.size();
    }

    @Override
    public boolean itemSelected(MenuItem item) {
        if (!mStack.isEmpty()) {
            // Handle the home button
            if (item.getItemId() == android.R.id.home) {
                Activity activity = (Activity) mContext;
                ActivityState topState = getTopState();
                if (topState != null)
                    topState.onHomeItemSelected(activity.getIntent());
                return true;
            }
            return getTopState().onItemSelected(item);
        }
        return false;
    }

    @Override
    public void onBackPressed() {
        // With one state or none in lock task mode, the activity is finished directly and the top
        // state never sees the back press.
        if (isFinishingStateHandledByInLockTaskMode()) {
            return;
        }

        if (!mStack.isEmpty()) {
            getTopState().onBackPressed();
        }
    }

    private boolean isFinishingStateHandledByInLockTaskMode() {
        // Fewer than two states means finishing would empty the stack; for example, size 1 in lock
        // task mode calls finish() and returns true, so callers skip their own pop or back
        // handling.
        if (mStack.size() < 2 && mActivityManager.isInLockTaskMode()) {
            Log.i(TAG, "Activity cannot be destroyed because of inLockTaskMode.");
            mContext.getActivity().finish();
            return true;
        }

        return false;
    }

    // In Activity, it calls mStateManager.finishState(this) to finish a
    // ActivityState.
    @Override
    public void finishState(ActivityState state) {
        Log.v(TAG, "finishState " + state.getClass() + ",path-" + getPathString(state));

        // Only the state at the top of the stack can be finished; a state
        // that is already destroyed is ignored.
        if (state != mStack.peek().activityState) {
            if (state.isDestroyed()) {
                Log.d(TAG, "The state is already destroyed");
                return;
            } else {
                throw new IllegalArgumentException(
                        "The stateview to be finished is not at the top of the stack: "
                        + state + ", " + mStack.peek().activityState);
            }
        }
        // Reject below code, if in LockTaskMode.
        if (isFinishingStateHandledByInLockTaskMode()) {
            return;
        }
        // Popping first lets the empty check mark the last state as finishing before its onPause
        // runs.
        mStack.pop();

        if (mStack.isEmpty()) {
            state.setIsActivityFinishing(true);
        }

        if (mIsResumed) state.onPause();
        // The content pane is detached before onDestroy so the destroyed state's view is no longer
        // shown.
        mContext.getGLRoot().setContentPane(null);
        state.onDestroy();
        if (mStack.isEmpty()) {
            Activity activity = (Activity) mContext.getAndroidContext();
            Log.v(TAG, "no more state, finish activity");
            // setResult is skipped when no state was started for a result on an empty stack.
            if (mResult != null)
                activity.setResult(mResult.resultCode, mResult.resultData);
            activity.finish();
        } else {
            ActivityState top = mStack.peek().activityState;
            // The state below is resumed only here, after the finished one is fully destroyed.
            updateSystemBarVisibility(state, top);
            if (mIsResumed) top.resume();
        }
    }

    @Override
    public void switchState(ActivityState oldState,
            Class<? extends ActivityState> klass, Bundle data) {
        Log.v(TAG, "switchState " + oldState + ", " + klass);
        // Unlike finishState, there is no tolerance for an already destroyed state and no lock
        // task check, and the state below is never resumed during the swap.
        if (oldState != mStack.peek().activityState) {
            throw new IllegalArgumentException(
                    "The stateview to be finished is not at the top of the stack: "
                    + oldState + ", " + mStack.peek().activityState);
        }

        mStack.pop();

        if (mIsResumed) oldState.onPause();
        oldState.onDestroy();

        ActivityState newState = null;
        try {
            newState = (ActivityState) klass.newInstance();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        // The replacement gets no ResultEntry, so a result link held by the old state is not
        // carried over.
        newState.initialize(mContext, data);

        mStack.push(new StateEntry(data, newState));
        newState.onCreate(data, null);
        updateSystemBarVisibility(oldState, newState);

        if (mIsResumed) newState.resume();
    }

    // Both finish current state and perform onDestroy for all of the states.
    public void startStateWithClearAllState(
            Class<? extends ActivityState> klass, Bundle data) {
        // Stays true only when the loop body never runs, that is when there was nothing to clear.
        boolean isStackEmpty = true;
        while (!mStack.isEmpty()) {
            isStackEmpty = false;
            StateEntry entry = mStack.pop();
            ActivityState state = entry.activityState;
            // States already paused are not paused again before being destroyed.
            if (mIsResumed && !state.isPaused()) state.onPause();
            state.onDestroy();
        }

        // Skip the start animation when previous states were cleared.
        data.putBoolean(KEY_PREVENT_START_ANIMATION, !isStackEmpty);

        startState(klass, data);
    }

    @Override
    public void destroy() {
        Log.v(TAG, "destroy");
        // Each entry is popped before its checks, so a state that is already destroyed is simply
        // dropped.
        while (!mStack.isEmpty()) {
            ActivityState state = mStack.peek().activityState;
            mStack.pop();

            // The state had been already finished.
            if (state.isDestroyed()) {
                Log.d(TAG, "The state is already destroyed");
                continue;
            }

            if (!state.isPaused()) {
                Log.d(TAG, "The state was not paused.");
                // An unpaused state is told whether the activity is finishing before its onPause,
                // as in pause().
                state.setIsActivityFinishing(((Activity) mContext).isFinishing());
                state.onPause();
            }

            mContext.getGLRoot().setContentPane(null);
            state.onDestroy();
        }
        mStack.clear();
    }

    @Override
    public void restoreFromState(Bundle inState) {
        Log.v(TAG, "restoreFromState");
        // Expects the array written by saveState; entries come bottom-first, so pushing them in
        // order rebuilds the same stack.
        Parcelable list[] = inState.getParcelableArray(KEY_MAIN);
        ActivityState lastState = null;
        for (Parcelable parcelable : list) {
            Bundle bundle = (Bundle) parcelable;
            Class<? extends ActivityState> klass =
                    (Class<? extends ActivityState>) bundle.getSerializable(KEY_CLASS);
            Bundle data = bundle.getBundle(KEY_DATA);
            Bundle state = bundle.getBundle(KEY_STATE);
            ActivityState activityState;
            try {
                Log.v(TAG, "restoreFromState " + klass);
                activityState = klass.newInstance();
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            activityState.initialize(mContext, data);

            // saveState writes a request code only for states with a ResultEntry, so -1 means none
            // was saved, and a saved request code of -1 is read the same way.
            int req = bundle.getInt(KEY_RESULT_REQ_CODE, -1);
            if (req != -1) {
                // restore last entry
                activityState.mResult = new ActivityState.ResultEntry();
                activityState.mResult.requestCode = req;
                activityState.mResult.resultCode = bundle
                        .getInt(KEY_RESULT_RES_CODE);
                activityState.mResult.resultData = (Intent) bundle
                        .getParcelable(KEY_RESULT_RES_DATA);
                // Restores the shared link as startStateForResult made it: the state below gets
                // the entry, or mResult when this is the bottom state.
                if (lastState != null)
                    lastState.mReceivedResults = activityState.mResult;
                else
                    mResult = activityState.mResult;
            }

            mStack.push(new StateEntry(data, activityState));
            // Unlike startState, onCreate receives the saved bundle; states are not resumed here,
            // and the system-bar call for each leaves the top state's choice in effect.
            activityState.onCreate(data, state);
            updateSystemBarVisibility(null, activityState);
            lastState = activityState;
        }
    }

    @Override
    public void saveState(Bundle outState) {
        Log.v(TAG, "saveState");
        // One bundle per stacked state, filled from index 0 (bottom) upward to match the order
        // restoreFromState pushes them back.
        Parcelable list[] = new Parcelable[mStack.size()];
        int index = 0;
        for (StateEntry entry : mStack) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(KEY_CLASS, entry.activityState.getClass());
            bundle.putBundle(KEY_DATA, entry.data);
            Bundle state = new Bundle();
            // Each state writes its own values into a fresh bundle, which is restored as the
            // second onCreate argument.
            entry.activityState.onSaveState(state);
            bundle.putBundle(KEY_STATE, state);
            // Result fields are written only when the state was started for a result, which
            // restoreFromState detects by the request code key.
            if (entry.activityState.mResult != null) {
                bundle.putInt(KEY_RESULT_REQ_CODE,
                        entry.activityState.mResult.requestCode);
                bundle.putInt(KEY_RESULT_RES_CODE,
                        entry.activityState.mResult.resultCode);
                bundle.putParcelable(KEY_RESULT_RES_DATA,
                        entry.activityState.mResult.resultData);
            }
            Log.v(TAG, "saveState " + entry.activityState.getClass() + ",path-"
                    + getPathString(entry.activityState));
            list[index++] = bundle;
        }
        outState.putParcelableArray(KEY_MAIN, list);
    }

    /**
     * Used only in log lines: prefers "media-item-path", falls back to "media-path" when that is
     * null or empty, and returns "" when the state, its data or both keys are absent.
     */
    private String getPathString(ActivityState state) {
        if (state != null) {
            Bundle data = state.mData;
            if (data != null) {
                String pathString = data.getString("media-item-path");
                if (pathString == null || pathString.isEmpty())
                    pathString = data.getString("media-path");
                if (pathString != null)
                    return pathString;
                return "";
            }
        }
        return "";
    }

    @Override
    public boolean hasStateClass(Class<? extends ActivityState> cl) {
        // isInstance also matches subclasses of the given class anywhere in the stack.
        for (StateEntry entry : mStack) {
            if (cl.isInstance(entry.activityState)) return true;
        }
        return false;
    }

    @Override
    public ActivityState getTopState() {
        // Fails the assertion on an empty stack instead of returning null.
        GalleryUtils.assertTrue(!mStack.isEmpty());
        return mStack.peek().activityState;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key and touch handlers follow the same pattern: hide the progress bar, let the top
        // state decide, and return false with no states.
        if (!mStack.isEmpty()) {
            ((Activity) mContext).setProgressBarIndeterminateVisibility(false);
            return getTopState().onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        if (!mStack.isEmpty()) {
            ((Activity) mContext).setProgressBarIndeterminateVisibility(false);
            return getTopState().onKeyLongPress(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (!mStack.isEmpty()) {
            ((Activity) mContext).setProgressBarIndeterminateVisibility(false);
            return getTopState().onKeyUp(keyCode, event);
        }
        return false;
    }

    @Override
    public boolean isEmptyStateStack() {
        return mStack.isEmpty();
    }

    @Override
    public void onReceiveMessage(String msg) {
        // check if StateEntry exist
        if (!mStack.isEmpty()) {
            // The top entry's state may be null, so the message is delivered only when one exists.
            ActivityState emptyEntry = mStack.peek().activityState;
            // the top entry may hold no state
            if (emptyEntry != null)
                emptyEntry.onReceive(msg);
        }
    }

    @Override
    public boolean onTouchDown(MotionEvent e) {
        if (!mStack.isEmpty()) {
            mContext.getActivity().setProgressBarIndeterminateVisibility(false);
            return getTopState().onTouchDown(e);
        }
        return false;
    }

    @Override
    public void restoreActionbarLastState() {
        // The host must be an AppCompatActivity; without a support action bar nothing changes.
        android.support.v7.app.ActionBar mActionBar =
                ((AppCompatActivity) mContext).getSupportActionBar();
        if (mActionBar != null) {
            if (isShowActionBar()) {
                mActionBar.show();
            } else {
                mActionBar.hide();
            }
        }
    }

    @Override
    public boolean isShowActionBar() {
        return mIsActionBar;
    }

    @Override
    public void clearActionBar() {
        mIsActionBar = false;
    }

    @Override
    public void showActionBar() {
        mIsActionBar = true;
    }
}
