/*
 * Worker service that turns each action intent into a call on DmClientController, FotaPreferences
 * or CameraHttpClient. IntentService runs onHandleIntent on a background thread, one intent at a
 * time. Actions are matched without regard to case. The OverAP property decides whether the two
 * OverAP actions or the manager-started action are handled. An intent whose action matches nothing
 * is dropped. Some handlers read DmAgentState and act only in particular agent states.
 */
package com.lge.adsuclient.service;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Message;

import com.lge.adsuclient.adsumanger.CameraHttpClient;
import com.lge.adsuclient.dmclient.controller.DmClientController;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.dmclient.state.DmStateConstants;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.IniConfig;
import com.lge.adsuclient.util.Logger;

public class DmServiceProcessor extends IntentService
{

    private static final String ACTION_CONNECTIVITY_CHANGE = ConnectivityManager.CONNECTIVITY_ACTION;
    private static final String ACTION_STARTED_MANAGER_ACTIVITY ="com.lge.sc.adsuclient.STARTED_MANAGER_ACTIVITY";
    private static final String ACTION_CHECK_FOR_SW_UPDATE      ="com.lge.sc.adsuclient.ACTION_CHECK_FOR_SW_UPDATE";
    private static final String ACTION_EULA_AGREED              ="com.lge.sc.adsuclient.EULA_AGREED";
    private static final String ACTION_AUTO_CHECK_ENABLED       ="com.lge.sc.adsuclient.AUTO_CHECK_ENABLED";
    private static final String ACTION_REGENERATE_ACCOUNT       ="com.lge.sc.adsuclient.ACTION_REGENERATE_ACCOUNT";
    private static final String ACTION_OVERAP_SERVER_IP_CHANGED ="com.lge.sc.intent.action.OVERAP_SERVER_IP_CHANGED";
    private static final String ACTION_OVERAP_DISCONNECTED      ="com.lge.sc.intent.action.OVERAP_DISCONNECTED";

    private static final String EXTRA_OVERAP_SERVER_IP = "com.lge.sc.intent.extra.OVERAP_SERVER_IP";
    private static final String EXTRA_OVERAP_ENABLED   = "com.lge.sc.intent.extra.OVERAP_ENABLED";

    private static final String TAG = DmServiceProcessor.class.getSimpleName();

    /**
     * IntentService takes a worker thread name in its constructor, and the simple class name is
     * used.
     */
    public DmServiceProcessor() {
        super(DmServiceProcessor.class.getSimpleName());
    }

    /**
     * Continues only if an active network exists, is CONNECTED, and is either not roaming or
     * SupportRoaming is true. For example, a connected roaming network with SupportRoaming false
     * does nothing.
     */
    private void handleConnectivityChange() {
        final ConnectivityManager connManager = (ConnectivityManager) AppContext.getContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo info = connManager
                .getActiveNetworkInfo();
        final boolean supportRoaming =  IniConfig.getBooleanProperty("SupportRoaming");

        if (info != null
                && info.getDetailedState() == NetworkInfo.DetailedState.CONNECTED
                && (!info.isRoaming() || supportRoaming)) {

            Logger.log(
                    TAG,
                    0,
                    "networkStateChanged [DeviceServiceType:Full Mode]--> NetworkType : "
                            + info.getTypeName() + " is connected.");
            handleDownloadState();
        }
    }

    /**
     * A null ip keeps the current host; in both cases the camera HTTP client is disconnected.
     */
    private void handleAgentReset(final String ip) {
        if (ip != null) {
            CameraHttpClient.getInstance().setHost(ip);
        }

        CameraHttpClient.getInstance().disconnect();

    }

    /**
     * Auto-check follows the agreement: agreeing turns it on, declining turns it off, and the new
     * setting is broadcast. eulaType is null when the type extra is missing.
     */
    private void handleEulaAgreed(final String eulaType, final boolean agree) {
        Logger.log(TAG, 3, "eulaType = " + eulaType + "agree = " + agree);
        FotaPreferences.setEulaType(eulaType);
        FotaPreferences.setEulaAgreed(agree);
        FotaPreferences.setAutoCheckEnabled(agree);
        broadcastAutoCheck(agree);
    }

    /**
     * Stores the setting and requests a user session right away only when the setting is enabled;
     * disabling starts nothing.
     */
    private void handleAutoCheck(final boolean enabled) {
        Logger.log(TAG, 3, "Auto-Check Enabled? : " + enabled);
        FotaPreferences.setAutoCheckEnabled(enabled);

        if (enabled) {
            DmClientController.getInstance(AppContext.getContext()).onUserSessionRequest();
        }
    }

    /**
     * Dispatches message 9 to the controller only when the agent state is STATE_SESSION and the
     * download state equals 6; any other combination does nothing.
     */
    private void handleDownloadState() {
        Message message = new Message();
        if (DmAgentState.getAgentState() == DmStateConstants.STATE_SESSION) {
            final int iDlState = DmAgentState.getDlState();
            Logger.log(TAG, 1, "iAgentState is DMAgentState.DMA_STATE_DL_SESSION" +
                    ". iDlState is  " + iDlState);
            if (iDlState == 6) {
                message.what = 9;
                DmClientController.getInstance(AppContext.getContext()).dispatchMessage(message);
            }
        }
    }

    /**
     * The host is replaced and the connection dropped before handleStartedManager, which
     * dispatches message 0 only when the agent is idle.
     */
    private void handleOverApServerIpChanged(final String ip) {
        handleAgentReset(ip);
        handleStartedManager();
    }

    private void broadcastAutoCheck(final boolean enabled) {
        Intent intent = new Intent("com.lge.sc.SETTINGS_AUTO_CHECK_ENABLED");
        intent.putExtra("enable", enabled);
        sendBroadcast(intent);
    }

    private void handleShutdown() {
        DmClientController.getInstance(AppContext.getContext()).finish();
    }

    /**
     * Performs the same reset as an IP change; if the ip extra is absent, the client is only
     * disconnected.
     */
    private void handleOverApDisconnected(final String ip) {
        handleAgentReset(ip);
    }

    private void regenerateAccount(final boolean isTestMode) {
        DmClientController.getInstance(AppContext.getContext()).regenerateAccount(isTestMode);
    }

    /**
     * Dispatches message 0 only while the agent is STATE_IDLE, so a manager start during any other
     * state has no effect.
     */
    private void handleStartedManager() {
        if (DmAgentState.getAgentState() == DmStateConstants.STATE_IDLE) {
            final Message msg = new Message();
            msg.what = 0;
            DmClientController.getInstance(AppContext.getContext()).dispatchMessage(msg);
        }
    }

    private void checkSwUpdate() {
        DmClientController.getInstance(AppContext.getContext()).onAgentStateQuery();
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent == null) {
            Logger.log(TAG, 3, "intent is null");
            return;
        }

        final String action = intent.getAction();
        // Read again for each intent, and it selects between the OverAP actions and the
        // manager-started action below.
        final Boolean overApEnabled = IniConfig.getBooleanProperty("OverAP");

        // Connectivity changes are handled whatever the OverAP setting is.
        if (ACTION_CONNECTIVITY_CHANGE.equalsIgnoreCase(action)) {
            handleConnectivityChange();
        }
        else if (overApEnabled && ACTION_OVERAP_SERVER_IP_CHANGED.equalsIgnoreCase(action)) {
            // Both OverAP actions read the same server IP extra, which is null when it is absent.
            final String ip = intent.getStringExtra(EXTRA_OVERAP_SERVER_IP);

            handleOverApServerIpChanged(ip);
        }
        else if (overApEnabled && ACTION_OVERAP_DISCONNECTED.equalsIgnoreCase(action)) {
            final String ip = intent.getStringExtra(EXTRA_OVERAP_SERVER_IP);

            handleOverApDisconnected(ip);
        }
        else if (!overApEnabled && ACTION_STARTED_MANAGER_ACTIVITY.equalsIgnoreCase(action)) {
            handleStartedManager();
        }
        else if (ACTION_CHECK_FOR_SW_UPDATE.equalsIgnoreCase(action)) {
            checkSwUpdate();
        }
        else if (ACTION_AUTO_CHECK_ENABLED.equalsIgnoreCase(action)) {
            // A missing enable extra counts as disabled.
            final boolean enabled = intent.getBooleanExtra("enable", false);

            handleAutoCheck(enabled);
        }
        else if (ACTION_EULA_AGREED.equalsIgnoreCase(action)) {
            final String eulaType = intent.getStringExtra("type");
            // A missing agree extra counts as declining, which also turns auto-check off.
            final boolean agree = intent.getBooleanExtra("agree", false);

            handleEulaAgreed(eulaType, agree);
        }
        else if (Intent.ACTION_SHUTDOWN.equalsIgnoreCase(action)) {
            handleShutdown();
        }
        else if (ACTION_REGENERATE_ACCOUNT.equalsIgnoreCase(action)) {
            final boolean isTestMode = intent.getBooleanExtra("test_server", false);

            regenerateAccount(isTestMode);

        }
    }

}
