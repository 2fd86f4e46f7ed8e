/*
 * Base for preference screens that redraw when an info-updated broadcast arrives. onAttach builds
 * the preference helpers and the SettingsManager instance from the host activity, and subclasses
 * read them. onResume registers a receiver for that action and onPause unregisters it, so the
 * receiver calls onUiUpdated only while the fragment is resumed. Subclasses implement onUiUpdated
 * to refill their views from the helpers.
 */
package com.lge.cmsettings.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.preference.PreferenceFragment;

import com.lge.cmsettings.DebugLog;
import com.lge.cmsettings.preference.ConsentHistory;
import com.lge.cmsettings.preference.CmSettingsPreferences;
import com.lge.cmsettings.sync.SettingsManager;

public abstract class BaseFragment extends PreferenceFragment {
    protected final String TAG = "CMSettings";

    protected Context mContext = null;
    protected CmSettingsPreferences mPrefUtils = null;
    protected ConsentHistory mGdprPrefUtils = null;
    protected SettingsManager mClientManager = null;

    /**
     * Only broadcasts with the info_updated action reach mUpdateReceiver.
     */
    private IntentFilter mIntentFilter =
            new IntentFilter("com.lge.cmsettings.intent.action.info_updated");
    private BroadcastReceiver mUpdateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A non-null intent is the only check, so every delivery of the filtered action
            // triggers a redraw.
            if (intent != null) {
                onUiUpdated();
            }
        }
    };

    public BaseFragment() {
        super();
        DebugLog.debug(TAG, "");
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        DebugLog.debug(TAG, "");
        mContext = activity;
        mPrefUtils = new CmSettingsPreferences(mContext);
        mGdprPrefUtils = new ConsentHistory(mContext);
        mClientManager = SettingsManager.getInstance(mContext);
    }

    @Override
    public void onPause() {
        super.onPause();
        DebugLog.debug(TAG, "");

        // Unregistering a receiver that is not registered throws IllegalArgumentException. It is
        // caught and logged, so the pause still completes.
        try {
            if (mContext != null) {
                DebugLog.debug(TAG, "unregister mUpdateReceiver");
                mContext.unregisterReceiver(mUpdateReceiver);
            }
        } catch (IllegalArgumentException e) {
            DebugLog.warn(TAG, e.getMessage());
        } catch (NullPointerException e) {
            DebugLog.warn(TAG, e.getMessage());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.debug(TAG, "");

        if (mContext != null) {
            DebugLog.debug(TAG, "register mUpdateReceiver");
            // The receiver is registered on the activity context, so it must be removed in onPause
            // to keep each registration paired with one removal.
            mContext.registerReceiver(mUpdateReceiver, mIntentFilter);
        }
    }

    public abstract void onUiUpdated();
}
