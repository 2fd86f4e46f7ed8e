/*
 * Runs a device-management update flow whose progress is kept in the shared DmAgentState values:
 * agent state 0 is idle, 1 is a DM session, 2 is a download, 3 is upload and install, and 4 is a
 * result report. Entry points such as checkForUpdate, onUserSessionRequest, startAutoSession and
 * onSessionStart read device info and open a DM session through startDmSession. A completed
 * session whose exec command type is 3 moves to startDownloadSession, then processDownloadEvent
 * drives the transfer, and processUpdateEvent runs upload, validation and install. Outcomes go
 * through reportSessionResult, and clearContext drops both sessions, deletes the downloaded file
 * and resets every state to 0. The class also acts as host and context for DownloadSession and
 * DmSession, supplying HTTP settings, paths and profiles to them.
 */
package com.lge.adsuclient.dmclient.session;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;

import com.lge.adsuclient.StringRes;
import com.lge.adsuclient.adsumanger.FotaClient;
import com.lge.adsuclient.adsumanger.entry.DmCommandResponseBody;
import com.lge.adsuclient.adsumanger.entry.DmDeviceInfoResponseBody;
import com.lge.adsuclient.dmclient.app.DmFumo;
import com.lge.adsuclient.dmclient.app.DmMoProcessorHandler;
import com.lge.adsuclient.dmclient.bootstrap.DdfFileInstaller;
import com.lge.adsuclient.dmclient.bootstrap.DeviceInfo2;
import com.lge.adsuclient.dmclient.bootstrap.WapBootstrapParser;
import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.datastorage.ExecCmdInfoStore;
import com.lge.adsuclient.dmclient.datastorage.FotaPreferences;
import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.dmclient.download.HttpConfig;
import com.lge.adsuclient.dmclient.session3.DownloadHost;
import com.lge.adsuclient.dmclient.session3.DownloadResult;
import com.lge.adsuclient.dmclient.session3.DownloadSession;
import com.lge.adsuclient.dmclient.listener.DmSessionListener;
import com.lge.adsuclient.dmclient.session2.DmSession;
import com.lge.adsuclient.dmclient.session2.DmSessionContext;
import com.lge.adsuclient.dmclient.session2.DmSessionResult;
import com.lge.adsuclient.dmclient.state.DmAgentState;
import com.lge.adsuclient.receiver.DmDeviceActionReceiver;
import com.lge.adsuclient.ui.UiEventDispatcher;
import com.lge.adsuclient.util.AppContext;
import com.lge.adsuclient.util.IniConfig;
import com.lge.adsuclient.util.Logger;
import com.lge.adsuclient.util.NetworkUtil;
import com.lge.adsuclient.util.PrefsHelper;

import java.io.File;
import java.util.ArrayList;

/**
 * Sends UI notices through eventSender and progress codes through stateMachine; the state it reads
 * and writes is static in DmAgentState, so it is shared beyond this instance.
 */
public class DmSessionController implements DownloadHost, DmSessionContext {

    private static final String TAG = DmSessionController.class.getSimpleName();

    /**
     * Set to the UiEventDispatcher singleton by the constructor and used for every numeric UI
     * event and result code.
     */
    private DmSessionListener eventSender = null;
    /**
     * Must be set, either by the two-argument constructor or by setStateMachine, before any path
     * that calls onProgress runs; clearContext, startSession, pauseDownload and finishUpload all
     * dereference it.
     */
    private ProgressListener stateMachine = null;
    /**
     * Created lazily by startDmSession and reportSessionResult, and set to null by clearContext
     * after start() is called on it.
     */
    private DmSession moSession = null;
    private DmMoProcessorHandler moProcessor = null;
    /**
     * Created lazily by processDownloadEvent, startDownloadSession and ensureDownloadSession;
     * helpers such as pauseDownload and retryDownload use it without a null check, so they rely on
     * a download having been set up first.
     */
    private DownloadSession downloadSession = null;
    /**
     * Set by cancelSession so that onSessionStart can stop before it opens a session even when
     * moSession does not exist yet; reset in clearContext.
     */
    private boolean cancelRequested = false;

    /**
     * Byte shortfall computed in resolveDownloadStatus and sent with the low-memory event 108.
     */
    private long requiredMemory = 0L;

    /**
     * Resets all three shared state values to 0, so building a controller discards any state left
     * by another instance.
     */
    public DmSessionController(Context context) {
        DmAgentState.setAgentState(0);
        DmAgentState.setDlState(0);
        DmAgentState.setSyncState(0);
        eventSender = UiEventDispatcher.getInstance();
    }

    public DmSessionController(Context context, ProgressListener stateMachine) {
        this(context);
        this.setStateMachine(stateMachine);
    }

    /**
     * Makes at most 11 calls: one first try plus up to 10 retries spaced 500 ms apart, about 5 s
     * of sleeping in total. Returns null only if every call returned null.
     */
    private DmDeviceInfoResponseBody getDeviceInfoWithRetry() {
        DmDeviceInfoResponseBody dmDeviceInfo = getDeviceInfo();
        int retryCount = 0;
        while (dmDeviceInfo == null && retryCount < 10) {
            Logger.log(TAG, 1, "retryCount is " + retryCount);
            ++retryCount;
            SystemClock.sleep(500L);
            dmDeviceInfo = getDeviceInfo();
        }
        return dmDeviceInfo;
    }

    /**
     * The comparison is strict. With a last session at 1,000,000,000 ms, a current time of
     * 1,259,200,000 gives a difference equal to the limit and is not expired, while 1,259,200,001
     * is expired.
     */
    private boolean isSessionExpired() {
        long lastSessionDateTime = PrefsHelper.getLong("DMDeviceConfig", "LastSessionDateTime");
        long currentDateTime = System.currentTimeMillis();
        Logger.log(TAG, 1,
                "lastSessionTime is " + lastSessionDateTime + ",  currentTime is " + currentDateTime);
        // 3 days
        return currentDateTime - lastSessionDateTime > 259200000L;
    }

    /**
     * The flag is set before the cancel call so that a session that has not started yet is still
     * stopped later by onSessionStart.
     */
    private void cancelSession() {
        cancelRequested = true;
        if (moSession != null) {
            moSession.cancel();
        }
    }

    private void pauseDownload() {
        // Only an active transfer (download state 4) is paused. Download state 3 and progress 6
        // are set in every case.
        if (DmAgentState.getDlState() == 4) {
            downloadSession.pauseDownload();
        }
        DmAgentState.setDlState(3);
        stateMachine.onProgress(6);
    }

    private void abortUpload() {
        // Sync state 1 is held only while uploadPackage waits on FotaClient, so the remote session
        // is cancelled only during that window.
        if (DmAgentState.getSyncState() == 1) {
            FotaClient.getInstance(AppContext.getContext()).cancelSession();
        }
        // The discard notice goes out before progress 16 reaches the controller's thread, whose
        // report session turns the UI mode off (a notice sent then shows nothing).
        eventSender.onUpdateEvent(207, null, 0L, 0L);
        // Progress 16 corresponds to the event 16 branch of processUpdateEvent, which reports
        // status 10.
        stateMachine.onProgress(16);
    }

    private void retryDownload() {
        // Download state 6 is the only state in which resolveDownloadStatus accepts resume event
        // 9, so this parks the download for a later resume. The dedicated network is released
        // first, and event 105 carries the total and downloaded byte counts.
        DmAgentState.setDlState(6);
        NetworkUtil.releaseDedicatedNetwork();
        eventSender.onDownloadEvent(105, null, null,
                downloadSession.getTotalSize(), downloadSession.getDownloadedBytes());
    }

    /**
     * At most two attempts are made. If the network is up and the first attempt is retriable, the
     * result of the second attempt is returned unchanged, even when that one is retriable again.
     * With no network, the retriable code comes back without touching the download state.
     */
    private DownloadResult startDownload() {
        DownloadResult iDlStatus = DownloadResult.DMADL_OK;
        if (NetworkUtil.isNetworkAvailable()) {
            DmAgentState.setDlState(4);
            iDlStatus = downloadSession.startDownload(); // 1st attempt

            if (iDlStatus == DownloadResult.DMADL_ERR_RETRIABLE_CONNECTIVITY) {
                iDlStatus = retryDownloadAfterDelay(); // 2nd attempt
            }
        } else {
            iDlStatus = DownloadResult.DMADL_ERR_RETRIABLE_CONNECTIVITY;
        }
        Logger.log(TAG, 1, "Download Object Status is  iDlStatus = (" + iDlStatus + ") " + iDlStatus.name());
        return iDlStatus;
    }

    private DownloadResult retryDownloadAfterDelay() {
        /* Second attempt for recoverable soft failure */
        DmAgentState.setDlState(6);

        try {
            SystemClock.sleep(2000L);
        } catch (Exception e) {
            Logger.logWithThrowable(TAG, 3, "Exception in retry sleep", e);
        }

        DmAgentState.setDlState(4);
        return downloadSession.startDownload();
    }

    /**
     * Runs on DMADL_OK_DOWNLOAD_COMPLETE. If the session still reports the file as incomplete
     * after completeDownload, event 106 goes out and a server error is reported with session type
     * 7.
     */
    private void finishUpload() {
        DmAgentState.setDlState(2);
        downloadSession.completeDownload();

        if (!downloadSession.isDownloadComplete()) {
            eventSender.onDownloadEvent(106, null, null,
                    downloadSession.getTotalSize(), downloadSession.getDownloadedBytes());
            reportSessionResult(7, ErrorCodeMapper.toDownloadErrorCode(DownloadResult.DMADL_ERR_SERVER));
        } else {
            // Agent state 3 must be set before progress 15, because processUpdateEvent ignores
            // events in any other agent state. UploadSize is stored here so that uploadPackage and
            // onAgentStateQuery can read it later.
            DmAgentState.setAgentState(3);
            PrefsHelper.putLong("DMDeviceConfig", "UploadSize",
                    downloadSession.getTotalSize());
            stateMachine.onProgress(15);
        }
    }

    /**
     * The size comes from the UploadSize value that finishUpload stored. A failed storage or
     * battery check returns false after checkStorage has sent its own event.
     */
    private boolean uploadPackage() {
        boolean isSuccess = true;
        long uploadFileSize = PrefsHelper.getLong("DMDeviceConfig", "UploadSize");

        if (!checkStorage(uploadFileSize)) {
            return false;
        }

        DmAgentState.setSyncState(1);

        int status = FotaClient.getInstance(AppContext.getContext()).uploadPackage(uploadFileSize,
                getDownloadedPath());

        DmAgentState.setSyncState(0);

        // Status 1 sends failure notice 204, status 2 fails with no notice, and any other status
        // counts as success.
        if (1 == status) {
            eventSender.onUpdateEvent(204, null, 0L, 0L);
            isSuccess = false;
            Logger.log(TAG, 3, "Upload package fail");
        } else if (2 != status) {
            isSuccess = true;
        } else {
            isSuccess = false;
        }

        return isSuccess;
    }

    private boolean validatePackage() {
        DmCommandResponseBody dmExecuteCommand = FotaClient.getInstance(AppContext.getContext()).executeCommand(
                "validation");

        // A null response and any result other than "success" are handled the same way: notice
        // 202, then a report with the status code mapped from 3.
        if (dmExecuteCommand == null || !"success".equals(dmExecuteCommand.getResult())) {
            eventSender.onUpdateEvent(202, null, 0L, 0L);
            reportSessionResult(2, ErrorCodeMapper.toStatusCode(3));

            return false;
        }

        return true;
    }

    private boolean isDownloadedPackageReady() {
        String downloadedPath = getDownloadedPath();
        // The path always ends in "dlpkgfile" (see getDownloadedPath), so the outcome depends on
        // the file existing.
        return downloadedPath != null && new File(downloadedPath).exists();
    }

    /**
     * Creates a session only when needed so that deleteDownloadedFile has something to run on.
     */
    private void ensureDownloadSession() {
        if (downloadSession == null) {
            downloadSession = DownloadSession.create(this);
        }
        downloadSession.deleteDownloadedFile();
    }

    private void handleDownloadStatus(DownloadResult downloadResult) {
        DownloadResult result = downloadResult;

        // Download state 5 overrides any result except completion. For example, a
        // retriable-connectivity result in state 5 is treated as an interrupt pause, so
        // retryDownload is not called.
        if (DmAgentState.getDlState() == 5
                && DownloadResult.DMADL_OK_DOWNLOAD_COMPLETE != downloadResult) {
            result = DownloadResult.DMADL_PAUSE_BY_INTERRUPT_EVENT;
        }

        if (DownloadResult.DMADL_OK_DOWNLOAD_COMPLETE == result) {
            finishUpload();
        } else if (DownloadResult.DMADL_ERR_RETRIABLE_CONNECTIVITY == result) {
            retryDownload();
        } else if (DownloadResult.DMADL_PAUSE_BY_INTERRUPT_EVENT == result) {
            Logger.log(TAG, 1, "Download paused by interrupt event");
            // do nothing...
        } else if (DownloadResult.DMADL_SUCCESS == result) {
            // nothing
        } else {
            if (DownloadResult.DMADL_ERR_LOW_BATTERY == result) {
                eventSender.onDownloadEvent(107, null, null, 0L, 0L);
            } else if (DownloadResult.DMADL_ERR_LOW_MEMORY == result) {
                eventSender.onDownloadEvent(108, null, null, requiredMemory, 0L);
            } else if (DownloadResult.DMADL_ERR_LOW_CACHE_MEMORY == result) {
                eventSender.onDownloadEvent(109, null, null, 0L, 0L);
            } else {
                eventSender.onDownloadEvent(106, null, null,
                        downloadSession.getTotalSize(), downloadSession.getDownloadedBytes());
            }
            // The UI event has already gone out by this point. A system error with less than
            // 5,242,880 bytes of user space therefore shows event 106 but is reported with the
            // low-memory code.
            if (result == DownloadResult.DMADL_ERR_SYSTEM && !StorageChecker.hasEnoughUserSpace(5 * 1024 * 1024)) {
                Logger.log(TAG, 3, "User Data is Full. So delete package and report");
                result = DownloadResult.DMADL_ERR_LOW_MEMORY;
            }
            reportSessionResult(7, ErrorCodeMapper.toDownloadErrorCode(result));
        }
    }

    /**
     * Sends the mapped code as a result and then resets everything through clearContext.
     */
    private void reportSessionStatus(DmSessionResult status) {
        eventSender.onResult(ErrorCodeMapper.toSessionErrorCode(status), null);
        clearContext();
    }

    private void handleSessionResult(DmSessionResult result, int sessionType) {
        Logger.log(TAG, 1, "DM Session results = DmConstants.DmSessionStatus.iStatus = " + result);
        // DMSESSION_SUCCESS leaves the session running. Only DMSESSION_COMPLETE continues the
        // flow, and every other status is reported and cleared.
        switch (result) {
        case DMSESSION_SUCCESS:
            break;
        case DMSESSION_COMPLETE:
            handleSessionComplete(sessionType);
            break;
        default:
            reportSessionStatus(result);
            break;
        }
    }

    /**
     * Refreshes DeviceInfo2 from a fresh device-info response before the checks. When
     * isBatteryEnough() returns true, event 107 is sent; when the accessory lacks room for the
     * upload size, event 109 is sent. Either case returns false.
     */
    private boolean checkStorage(long uploadFileSize) {
        boolean isSuccess = true;
        DmDeviceInfoResponseBody dmAccessoryInfo = getDeviceInfo();

        if (dmAccessoryInfo == null) {
            Logger.log(TAG, 1, "dmAccessoryInfo is null");
            eventSender.onUpdateEvent(204, null, 0L, 0L);
            isSuccess = false;
        } else {
            DeviceInfo2.updateFrom(dmAccessoryInfo);

            if (StorageChecker.isBatteryEnough()) {
                eventSender.onDownloadEvent(107, null, null, 0L, 0L);
                isSuccess = false;
            } else if (!StorageChecker.hasEnoughAccessorySpace(uploadFileSize)) {
                eventSender.onDownloadEvent(109, null, null, 0L, 0L);
                isSuccess = false;
            }
        }
        return isSuccess;
    }

    private void broadcastAutoDisconnect(boolean enable) {
        Intent intent = new Intent("com.lge.cam.connection.AutoDisconnectNetwork");
        intent.putExtra("caller", "fota");
        // The extra is the inverse of the argument: passing true broadcasts enable=false. User
        // flows call it with true at their start, and clearContext calls it with false.
        intent.putExtra("enable", !enable);
        AppContext.getContext().sendBroadcast(intent);
    }

    private void handleSessionComplete(int sessionType) {
        // Session types 2 and 7 are the ones used by result reports, so completing one ends the
        // flow.
        if (sessionType == 2 || sessionType == 7) {
            clearContext();
        } else {
            // Records the time that isSessionExpired compares against for automatic checks.
            PrefsHelper.putLong("DMDeviceConfig", "LastSessionDateTime", System.currentTimeMillis());
            if (ExecCmdInfoStore.getExecCmdType() == 3) {
                // startDownloadSession returns early unless the agent state is 2, so the state has
                // to be set before the call.
                DmAgentState.setAgentState(2);

                startDownloadSession(sessionType, ExecCmdInfoStore.getExecCmdTarget());
            } else {
                reportSessionStatus(DmSessionResult.DMSESSION_COMPLETE);
            }
        }
    }

    private void dispatchDownloadResult(int eventType, int resultStatus) {
        DownloadResult result = null;

        result = resolveDownloadStatus(eventType, resultStatus);

        handleDownloadStatus(result);
    }

    /**
     * Returns DMADL_SUCCESS whenever the event arrives in a download state it does not act on, and
     * handleDownloadStatus ignores that value.
     */
    private DownloadResult resolveDownloadStatus(int eventType, int resultStatus) {
        DownloadResult result = DownloadResult.DMADL_SUCCESS;
        int iDlState = DmAgentState.getDlState();

        switch (eventType) {

        case 7:
            // The receiver is registered on every event 7, even when the state check below fails;
            // clearContext unregisters it.
            DmDeviceActionReceiver.register();
            Logger.log(TAG, 2, "Entered into processDLSessionEvents(DMA_REQ_DOWNLOAD_OK) : iDlState="
                    + iDlState);
            // Download state 1 is set by startDownloadSession after the descriptor is read. The
            // checks run in this order: battery, user space, then accessory space.
            if (1 == iDlState) {
                if (StorageChecker.isBatteryEnough()) {
                    result = DownloadResult.DMADL_ERR_LOW_BATTERY;
                    break;
                }

                long freeSpace = StorageChecker.getAvailableUserBytes();
                if (freeSpace < downloadSession.getTotalSize()) {
                    // Example: with 300 MB free and a 500 MB package, requiredMemory becomes 200
                    // MB and the result is low memory.
                    requiredMemory = downloadSession.getTotalSize() - freeSpace;
                    result = DownloadResult.DMADL_ERR_LOW_MEMORY;
                    break;
                }

                if (!StorageChecker.hasEnoughAccessorySpace(downloadSession.getTotalSize())) {
                    result = DownloadResult.DMADL_ERR_LOW_CACHE_MEMORY;
                    break;
                }

                AppContext.saveFotaDirPath();
                result = startDownload();
            }
            break;

        case 9:

            Logger.log(TAG, 2,
                    "Entered into processDLSessionEvents(DMA_REQ_DOWNLOAD_RESUME_NETWORK) : iDlState=" + iDlState);
            // Only a download parked in state 6 by retryDownload or by pause event 8 can resume.
            if (6 == iDlState) {
                result = startDownload();
            }

            break;

        default:
            result = DownloadResult.DLSESSION_ERROR;
            break;
        }
        return result;
    }

    /**
     * Event types 7 and 9 start or resume a transfer; processDownloadEvent sends every other type
     * to handleDownloadCancel.
     */
    private boolean isDownloadEvent(int eventType) {
        return (7 == eventType)
                || (9 == eventType);
    }

    /**
     * processDownloadEvent discards the returned value; only the side effects matter.
     */
    private DownloadResult handleDownloadCancel(int eventType, int resultStatus) {
        DownloadResult result = DownloadResult.DMADL_SUCCESS;
        int iDlState = DmAgentState.getDlState();

        switch (eventType) {
        case 6:

            // Cancel event 6 stops the transfer, resets the download state, sends notice 103 and
            // reports DMADL_ERR_CANCELED with session type 7.
            downloadSession.cancelDownload();
            DmAgentState.setDlState(0);

            eventSender.onDownloadEvent(103, null, null, 0L, 0L);

            reportSessionResult(7,
                    ErrorCodeMapper.toDownloadErrorCode(DownloadResult.DMADL_ERR_CANCELED));
            result = DownloadResult.DMADL_ERR_CANCELED;

            break;

        case 8:
            // Pause event 8 acts only on an active transfer. It moves the download to state 6
            // through retryDownload, which lets a later event 9 resume it.
            if (4 == iDlState) {
                downloadSession.pauseDownload();
                retryDownload();
            }
            break;

        default:
            result = DownloadResult.DLSESSION_ERROR;
            break;
        }
        return result;
    }

    /**
     * The conditions are checked in order and the first one that fails is logged. Automatic checks
     * need the config switch, the EULA, the user setting and an expired last session.
     */
    private boolean isAutoCheckAllowed() {
        boolean isSuccess = false;
        if (!IniConfig.getBooleanProperty("AutoUpdate")) {
            Logger.log(TAG, 1, "Auto check is not supported.");
        } else if (!FotaPreferences.isEulaAgreed()) {
            Logger.log(TAG, 3, "EULA is not agreed");
        } else if (!FotaPreferences.isAutoCheckEnabled()) {
            Logger.log(TAG, 1, "Auto check is not enabled.");
        } else if (!isSessionExpired()) {
            Logger.log(TAG, 1, "Auto check is not needed.");
        } else {
            isSuccess = true;
        }

        return isSuccess;
    }

    private DmDeviceInfoResponseBody getDeviceInfo() {
        return FotaClient.getInstance(AppContext.getContext()).getDeviceInfo();
    }

    /**
     * Runs only from idle. Device info is fetched with retries, and a null reply resets the
     * context.
     */
    public void checkForUpdate() {
        DmDeviceInfoResponseBody dmAccessoryInfo;
        int result;

        if (DmAgentState.getAgentState() != 0) {
            Logger.log(TAG, 1, "Dm state is not idle.");
            return;
        }

        broadcastAutoDisconnect(true);

        // 1. EULA confirm
        if (!FotaPreferences.isEulaAgreed()) {
            Logger.log(TAG, 3, "EULA is not agreed");
            clearContext();
            return;
        }

        // 2. check Accessory Info
        dmAccessoryInfo = getDeviceInfoWithRetry();
        if (dmAccessoryInfo == null) {
            Logger.log(TAG, 3, "dmAccessoryInfo is null");
            clearContext();
            return;
        }

        result = dmAccessoryInfo.getResult();

        DeviceInfo2.updateFrom(dmAccessoryInfo);

        // Results 450 and 461 start a full DM session through startSession. Any other result is
        // reported with session type 2; result 1 also sends notice 201 with the short software
        // version, and other results send notice 202.
        if (450 == result
                || 461 == result) {
            Logger.log(TAG, 1, "dmAccessory is not updated. Check auto update.");
            startSession();
        } else {
            ExecCmdInfoStore.initExecCmdInfo(dmAccessoryInfo.getCorrelator());
            if (1 == result) {
                eventSender.onUpdateEvent(201, DeviceInfo2
                        .getSoftwareVersionShort(), 0L, 0L);
            } else {
                eventSender.onUpdateEvent(202, null, 0L, 0L);
            }
            reportSessionResult(2, ErrorCodeMapper.toStatusCode(result));
        }
    }

    /**
     * Accepted only in agent state 3, which finishUpload sets. Event 15 uploads and then signals
     * progress 10, event 10 validates and then signals progress 11, event 11 runs the update
     * command, and event 16 reports status 10.
     */
    public void processUpdateEvent(int eventType) {
        if (DmAgentState.getAgentState() != 3) {
            Logger.log(TAG, 3, "Invalid State for starting processSoftwareUpdateSession(), "
                    + "DmEvents.DmEventId.iEventType = " + eventType);
            return;
        }

        switch (eventType) {
        case 10:
            if (validatePackage()) {
                stateMachine.onProgress(11);
            }
            break;

        case 11:

            DmCommandResponseBody softwareUpdateStatus = FotaClient.getInstance(AppContext.getContext())
                    .executeCommandWithData("doupdate", ExecCmdInfoStore.getExecCmdName());

            if (softwareUpdateStatus != null
                    && "success".equals(softwareUpdateStatus.getResult())) {
                eventSender.onUpdateEvent(205, null, 0L, 0L);
                // After a successful update command, a broadcast asks for a reboot and the context
                // is cleared.
                Intent intent = new Intent("com.lge.fota.result");
                intent.putExtra("need_to_reboot", true);
                AppContext.getContext().sendBroadcast(intent);
                clearContext();
            } else {
                eventSender.onUpdateEvent(202, null, 0L, 0L);
                reportSessionResult(2, ErrorCodeMapper.toStatusCode(8));
            }
            break;

        case 15:
            if (uploadPackage()) {
                stateMachine.onProgress(10);
            } else {
                // On upload failure only the auto-disconnect hint is restored; the agent state
                // stays 3.
                broadcastAutoDisconnect(false);
            }
            break;

        case 16:
            reportSessionResult(2, ErrorCodeMapper.toStatusCode(10));
            break;

        default:
            break;
        }
    }

    /**
     * Accepted only in agent state 2. The download session is created if it does not exist,
     * because the handlers below use it without null checks.
     */
    public void processDownloadEvent(int eventType, int resultStatus) {
        if (DmAgentState.getAgentState() != 2) {
            Logger.log(TAG, 3, "Invalid State for starting " + "processDLSession(), "
                    + "DmEvents.DmEventId.iEventType = " + eventType);
            return;
        }

        if (downloadSession == null) {
            downloadSession = DownloadSession.create(this);
        }

        Logger.log(TAG, 1, "DownloadEvenType is : DmEvents.DmEventId.iEventType = " + eventType);

        if (isDownloadEvent(eventType)) {
            dispatchDownloadResult(eventType, resultStatus);
        } else {
            handleDownloadCancel(eventType, resultStatus);
        }
    }

    /**
     * Requires agent state 2, set by handleSessionComplete. A descriptor result of DMADL_OK moves
     * the download to state 1, which event 7 needs before it can begin the transfer.
     */
    public void startDownloadSession(int sessionType, String targetUrl) {
        DownloadResult downloadResult = DownloadResult.DMADL_OK;

        if (DmAgentState.getAgentState() != 2) {
            Logger.log(TAG, 1, "Invalid State " + "for starting initDlSession()");
            return;
        }

        if (downloadSession == null) {
            downloadSession = DownloadSession.create(this);
        }

        downloadResult = downloadSession.startDLDescriptor(targetUrl, "/", ":");
        if (downloadResult == DownloadResult.DMADL_OK) {
            DmAgentState.setDlState(1);

            // Session type 4 is the automatic session from startAutoSession. It re-enables the
            // client and sends offer 101 instead of 100, and on failure it skips notice 104.
            if (sessionType == 4) {
                AppContext.setEnabled(true);
                eventSender.onDownloadEvent(101, downloadSession.getWhatsNew(),
                        downloadSession.getDmVersion(), downloadSession.getTotalSize(), 0L);
            } else {
                eventSender.onDownloadEvent(100, downloadSession.getWhatsNew(),
                        downloadSession.getDmVersion(), downloadSession.getTotalSize(), 0L);
            }
        } else {
            if (sessionType != 4) {
                eventSender.onDownloadEvent(104, null, null, 0L, 0L);
            }
            reportSessionResult(7,
                    ErrorCodeMapper.toDownloadErrorCode(downloadResult));
        }
    }

    @Override
    public void reportResult(int eventId, String majorVersion, String minorVersion, long packageSize, long contentLength) {
        if (DmAgentState.getDlState() != 4
                && eventId == 102) {
            Logger.log(TAG, 1, "Do not update noti to downloading... : DownloadState is not downloading, but paused.");
        } else {
            eventSender.onDownloadEvent(eventId, majorVersion, minorVersion, packageSize, contentLength);

            if (!StorageChecker.hasEnoughUserSpace(5 * 1024 * 1024)) {
                Logger.log(TAG, 1, "User Data memory Full during downloading. Clear!");
                cancelByUser();
            }
        }
    }

    @Override
    public void setFlag(int code, boolean flag) {
        // Passes the result flag through to DmFumo.
        DmFumo.updateFotaResults(code, flag);
    }

    public void setStateMachine(ProgressListener stateMachine) {
        this.stateMachine = stateMachine;
    }

    @Override
    public void setServerUrl(String url) {
        DmFumo.updateFotaServerID(url);
    }

    /**
     * Both paths rebuild the profiles through WapBootstrapParser; the result is only logged.
     */
    public void regenerateAccount(boolean useTestServer) {
        Logger.log(TAG, 0, "Regenerate DM Account. test server : " + useTestServer);

        WapBootstrapParser bootstrapProcessor = new WapBootstrapParser();
        boolean result = false;

        if (useTestServer) {
            result = bootstrapProcessor.loadProfiles();
        } else {
            result = bootstrapProcessor.loadProfilesWithImei("350305260000001");
        }

        Logger.log(TAG, 0, "Regenerate DM Account result :" + result);
    }

    @Override
    public boolean setAttribute(int attributeType, Object attribute) {
        // Attributes are passed to the UI as a result code plus payload, and that call's return
        // value is returned.
        return eventSender.onResult(attributeType, attribute);
    }

    @Override
    public boolean isDebugLogEnabled() {
        return PrefsHelper.getBoolean("DMDeviceConfig", "DMLog");
    }

    @Override
    public HttpConfig getDownloadHttpConfig() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.connectTimeout = IniConfig.getIntProperty("ConnTimeOut");
        httpConfig.retryLimit = IniConfig.getIntProperty("NoOfRetryConnect");
        httpConfig.proxy = null;
        return httpConfig;
    }

    @Override
    public String getClientId() {
        return null;
    }

    @Override
    public String getDownloadedPath() {
        // No separator is inserted, so the stored PackageDlPath must end with one. For example,
        // "/fota/" gives "/fota/dlpkgfile".
        return PrefsHelper.getString("DMDeviceConfig", "PackageDlPath") + "dlpkgfile";
    }

    @Override
    public ArrayList<AccProfile> getNodes() {
        return ProfileStore.getAllProfiles();
    }

    @Override
    public String getProfileFolder() {
        return DeviceInfo2.getDeviceIdWithType();
    }

    @Override
    public void clearDownloadState() {
    }

    @Override
    public HttpConfig getHttpConfig() {
        HttpConfig httpConfig = new HttpConfig();
        httpConfig.connectTimeout = IniConfig.getIntProperty("ConnTimeOut");
        httpConfig.readTimeout = IniConfig.getIntProperty("IntervalOfRetry");
        httpConfig.retryLimit = IniConfig.getIntProperty("NoOfRetryConnect");
        httpConfig.proxy = null;
        return httpConfig;
    }

    @Override
    public void clearDmTree() {
        // Clearing the DM tree means deleting the stored dat file through DdfFileInstaller.
        new DdfFileInstaller(AppContext.getContext()).removeDatFile();
    }

    @Override
    public String getServerId() {
        return null;
    }

    @Override
    public String getBaseFolder() {
        return AppContext.getFotaDirPath();
    }

    @Override
    public AccProfile findNode(String nodeKey) {
        return ProfileStore.findByServerId(nodeKey);
    }

    @Override
    public String getMessage(int status) {
        return ErrorCodeMapper.toHttpStatusString(status);
    }

    /**
     * Synchronized together with the idle check, so only one concurrent caller moves the state
     * from 0 to 1 and sends progress 18.
     */
    public synchronized void startSession() {
        if (DmAgentState.getAgentState() != 0) {
            Logger.log(TAG, 1, "Dm state is not idle.");
            return;
        }

        DmAgentState.setAgentState(1);

        stateMachine.onProgress(18);
    }

    public void reportSessionResult(int sessionEventId, int resultCode) {
        /* resources release block.. */
        {
            // A previous session gets start() called on it as its release step before it is
            // replaced.
            if (moSession != null) {
                moSession.start();
                moSession = null;
            }
        }

        // Agent state 4 is one of the two states that startDmSession accepts. The session event id
        // is passed through as the session type, and types 2 and 7 end in clearContext once
        // complete.
        DmAgentState.setAgentState(4);

        moSession = DmSession.create(this);

        Logger.log(TAG, 1, "REPORT Session RESULT CODE : DmEvents.ResultCode.iResultCode = " + resultCode);
        ExecCmdInfoStore.setExecCmdStatus(resultCode);

        if (!startDmSession(sessionEventId, null)) {
            clearContext();
        }
    }

    @Override
    public String convertSWVersionToDisplayVersion(String value) {
        if (value != null) {
            String swVersion = value;

            int indexOfswVersionName = swVersion.indexOf("+");
            String swVersionName = null;
            if (indexOfswVersionName != -1) {
                swVersionName = swVersion.substring(0, indexOfswVersionName);
                Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - indexOfswVersionName : "
                        + indexOfswVersionName);
                Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - swVersion : " + swVersionName);
            } else {
                swVersionName = swVersion;
            }

            if (swVersionName.contains("-")) {
                String[] temp = swVersionName.split("-");
                if (temp.length >= 7) {
                    value = temp[1] + "-" + temp[4] + "-" + temp[5] + "-" + temp[6];
                    Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - Display Version : " + value);
                } else {
                    Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - Version of the wrong type.");
                }
            } else if (swVersionName.contains("_")) {
                String[] temp = swVersionName.split("_");
                if (temp.length == 2) {
                    value = temp[0];
                    Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - Display CDMA Version : " + value);
                } else {
                    Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - CDMA Version of the wrong type.");
                }
            } else {
                Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - Version of the wrong type.");
            }
        } else {
            Logger.log(TAG, 1, "convertSWVersionToDisplayVersion - Version is null.");
        }

        return value;
    }

    /**
     * Unlike checkForUpdate, this fetches device info once with no retry. It does not check that
     * the agent state is idle before setting it to 1 and opening session type 4.
     */
    public void startAutoSession() {
        if (!isAutoCheckAllowed()) {
            clearContext();
            return;
        }

        DmDeviceInfoResponseBody dmAccessoryInfo = getDeviceInfo();
        if (dmAccessoryInfo == null) {
            Logger.log(TAG, 1, "dmAccessoryInfo is null");
            clearContext();
            return;
        }

        DeviceInfo2.updateFrom(dmAccessoryInfo);

        DmAgentState.setAgentState(1);

        if (!startDmSession(4, null)) {
            clearContext();
        }
    }

    /**
     * Without EULA consent, result 1 is returned. When AppContext.isKoreaCountry() is true, a
     * session starts directly; otherwise result 2 is returned to the UI.
     */
    public void onUserSessionRequest() {
        // 0. Auto Disconnect inform
        broadcastAutoDisconnect(true);

        if (!FotaPreferences.isEulaAgreed()) {
            // 1. EULA confirm
            eventSender.onResult(1, null);
        } else if (AppContext.isKoreaCountry()) {
            // 2. Start session
            startSession();
        } else {
            eventSender.onResult(2, null);
        }
    }

    /**
     * Reports where the flow stands. The client is re-enabled and auto-disconnect is suppressed
     * before the EULA check, so both happen even when the check fails.
     */
    public void onAgentStateQuery() {
        // 1. Obtain State
        int agentState = DmAgentState.getAgentState();

        Logger.log(TAG, 1, "DM Agent state : " + agentState);

        AppContext.setEnabled(true);

        // 0. Auto Disconnect inform
        broadcastAutoDisconnect(true);

        if (!FotaPreferences.isEulaAgreed()) {
            eventSender.onResult(0, null);
            return;
        }

        // 2. Action
        switch (agentState) {
        case 0:
            eventSender.onResult(3, null);
            break;
        case 1:
            eventSender.onAlert(AppContext.getContext().getString(StringRes.adsu_text_session_progress));
            break;

        case 2:
            // In agent state 2 an alert is shown only while the download is active (4) or parked
            // for a retry (6).
            if (DmAgentState.getDlState() == 6
                    || DmAgentState.getDlState() == 4) {
                eventSender.onAlert(AppContext.getContext().getString(StringRes.adsu_toast_text_download_progress));
            }

            break;

        case 4:
            eventSender.onAlert(AppContext.getContext().getString(StringRes.adsu_text_update_result_report));
            break;

        case 3:
            // A package waiting in agent state 3 is offered again with notice 206 and the stored
            // upload size. If the file is gone, the flow is reset.
            if (isDownloadedPackageReady()) {
                eventSender.onUpdateEvent(206, null,
                        PrefsHelper.getLong("DMDeviceConfig", "UploadSize"), 0L);
            } else {
                Logger.log(TAG, 1, "Downloaded package is not exist.");
                clearContext();
            }
            break;

        default:
            // Any unlisted state value restores the auto-disconnect hint and does nothing else.
            broadcastAutoDisconnect(false);
            break;
        }
    }

    public void onRemoteConnected() {
        Logger.log(TAG, 1, "dm Session is canceled.because of remotely connected.");
        eventSender.onResult(12, null);
        clearContext();
    }

    /**
     * The agent state is set to 1 and notice 4 is sent before the cancel check, so a cancelled
     * start still shows both before result 6 and the reset.
     */
    public void onSessionStart() {
        DmAgentState.setAgentState(1);
        eventSender.onResult(4, null);

        if (cancelRequested) {
            Logger.log(TAG, 1, "dm Session is canceled.");
            eventSender.onResult(6, null);
            clearContext();
            return;
        }

        // 2. check Accessory Info
        DmDeviceInfoResponseBody dmAccessoryInfo = getDeviceInfo();
        if (dmAccessoryInfo == null) {
            eventSender.onResult(9, null);
            Logger.log(TAG, 1, "dmAccessoryInfo is null");
            clearContext();
            return;
        }

        DeviceInfo2.updateFrom(dmAccessoryInfo);

        // Session type 3 is one of the two types that keep the client enabled in startDmSession.
        if (!startDmSession(3, null)) {
            clearContext();
            return;
        }
    }

    /**
     * Chooses the cancel action from the agent state. Any exception from these paths is logged and
     * swallowed, so callers such as reportResult continue.
     */
    public void cancelByUser() {
        int dmState = DmAgentState.getAgentState();
        Logger.log(TAG, 1, "User canceled the update. dmState : DMAgentState." + dmState);
        try {
            if (dmState == 1) // session
            {
                cancelSession();
            } else if (dmState == 2) {
                pauseDownload();
            } else if (dmState == 3) {
                abortUpload();
            } else {
                clearContext();
            }
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception. Message is" + e.getMessage());
            if (Logger.isUserdebugBuild) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Accepts agent states 1 and 4 only. Each failed precondition sends a result code and returns
     * false, and callers then reset through clearContext. Returns true once the session has been
     * started, whatever its status; handleSessionResult acts on that status and may go on into a
     * download or a reset.
     */
    public boolean startDmSession(int sessionType, byte[] resultBuffer) {
        boolean isSuccess = false;
        DmSessionResult status = DmSessionResult.DMSESSION_ERROR;
        int dmState = DmAgentState.getAgentState();

        if (dmState != 1 && dmState != 4) {
            Logger.log(TAG, 1, "Invalid State for starting initDmSession(), dmState : " + dmState);
            return isSuccess;
        }
        AppContext.setEnabled(false);
        // The client is disabled for the session except for types 0 and 3.
        if (sessionType == 0
                || 3 == sessionType) {
            AppContext.setEnabled(true);
        }
        // 3. free storage check :

        if (!StorageChecker.hasEnoughUserSpace(5 * 1024 * 1024)) {
            Logger.log(TAG, 1, "At least 5MB of free memory is required!!");
            eventSender.onResult(11, null);
        } else if (NetworkUtil.isRoaming()) {
            eventSender.onResult(8, null);
        } else if (!NetworkUtil.isNetworkAvailable()) {
            eventSender.onResult(7, null);
        } else {
            // 4. init variables
            if (moSession == null) {
                moSession = DmSession.create(this);
            }

            if (!bootstrapFactory()) {
                Logger.log(TAG, 1, "Factory Bootstrap is failed!!");
                eventSender.onResult(10, null);
                return isSuccess;
            }
            String serverId = ProfileStore.getActiveServerId();

            if (serverId == null) {
                eventSender.onResult(10, null);
            } else {
                new DdfFileInstaller(AppContext.getContext()).install();

                // 6. start session
                if (moSession == null) {
                    moSession = DmSession.create(this);
                }

                moProcessor = new DmMoProcessorHandler();

                int index = 0;
                // Each management-object root URI is registered with its identifier in table
                // order. The loop stops at the first failure, and that failure is reported as
                // result 7.
                while (index < moProcessor.mMoHandlerTable.length) {
                    status = moSession.startWithUri(moProcessor.mMoHandlerTable[index].getRootUri(),
                            moProcessor.mMoHandlerTable[index].getIdentifier());
                    ++index;
                    if (status != DmSessionResult.DMSESSION_SUCCESS) {
                        break;
                    }
                }

                if (status != DmSessionResult.DMSESSION_SUCCESS) {
                    eventSender.onResult(7, null);
                } else {
                    moSession.setMoListener(moProcessor);

                    status = moSession.startWithType(sessionType, serverId);

                    handleSessionResult(status, sessionType);

                    isSuccess = true;
                }
            }
        }
        return isSuccess;
    }

    /**
     * An invalid device id fails the bootstrap. A test-server account name keeps the existing
     * profiles and counts as success; any other account is reloaded from the device id.
     */
    public boolean bootstrapFactory() {
        boolean isSuccess = true;

        String imei = DeviceInfo2.getDevId();
        String userName = ProfileStore.getDmAccountAuthName();

        if (DeviceInfo2.isAvailableDevId(imei)) {
            Logger.log(TAG, 0, "Phone IMEI : (Valid)");
            if (DeviceInfo2.isTestOrFunambolServer(userName)) {
                Logger.log(TAG, 0, "It is test Server. So do not bootstrap");
            } else {
                WapBootstrapParser bootstrapProcessor = new WapBootstrapParser();
                isSuccess = bootstrapProcessor.loadProfilesWithImei(imei);
                Logger.log(TAG, 0, "Factory bootstrap result :" + isSuccess);
            }
        } else {
            Logger.log(TAG, 1, "Phone IMEI : (Null)");
            Logger.log(TAG, 1, "Stop DM session");
            isSuccess = false;
        }
        return isSuccess;
    }

    public void onShutdown() {
        Logger.log(TAG, 1, "Shutdown DMAGentState is = " + DmAgentState.getAgentState());
        clearContext();
    }

    public void onSessionError() {
        Logger.log(TAG, 1, "DMAGentState is = " + DmAgentState.getAgentState());
        // The UI gets onStart before the reset.
        eventSender.onStart();
        clearContext();
    }

    /**
     * Safe to call in any state. It releases both sessions, deletes the downloaded package, clears
     * the exec command info and returns every state to 0, in that order.
     */
    public void clearContext() {
        Logger.log(TAG, 1, "[Enter] clearContext");

        { /* free session or resource */
            if (moSession != null) {
                // start() on the live session serves as its release step before the reference is
                // dropped below.
                moSession.start();
            }
            NetworkUtil.releaseDedicatedNetwork();

            broadcastAutoDisconnect(false);
            cancelRequested = false;
        }

        /* clear or set initial state. */
        {
            // The download session is created if needed and cleared before the reference is
            // dropped, so deleteDownloadedFile() always runs on one, even when no download was started.
            ensureDownloadSession();

            ExecCmdInfoStore.clearExecCmdInfo();

            downloadSession = null;
            moSession = null;

            // Progress 14 goes out before the states return to 0.
            stateMachine.onProgress(14);
            DmAgentState.setAgentState(0);
            DmAgentState.setDlState(0);
            DmAgentState.setSyncState(0);
        }

        /* unregister receiver */
        {
            // Undoes the registration made on download event 7.
            DmDeviceActionReceiver.unregister();
        }

        /* client is inactive state. */
        {
            AppContext.setEnabled(true);
        }

        Logger.log(TAG, 1, "[Exit] clearContext");
    }

    public void startDmService() {
        // The explicit class name targets the service directly, and the connectivity action tells
        // it why it was started.
        Intent dmServiceProcessor = new Intent();
        dmServiceProcessor.setClassName(AppContext.getContext(), "com.lge.adsuclient.service.DmServiceProcessor");
        dmServiceProcessor.setAction(ConnectivityManager.CONNECTIVITY_ACTION);

        AppContext.getContext().startService(dmServiceProcessor);
    }
}
