/*
 * A bound Android service that keeps the push session alive. It checks or creates a receiver ID
 * over HTTP, opens a connection through a shared OpCodeManager and turns that manager's callbacks
 * into PushAgent.Listener events. Clients get the instance through LocalBinder and call register
 * before getReceiverID or connect, because the callbacks call mListener without a null check. The
 * OpCodeManager and the started flag, and with it the PushMonitor receiver registration, are
 * static, so all instances share them until doFinish in onDestroy clears them. PushMonitor
 * broadcasts drive reconnects, receiver ID expiry and keep-alive pings.
 */
package com.lge.octopus.tentacles.push;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.PowerManager;
import android.text.TextUtils;

import com.lge.octopus.tentacles.push.platform.PushMonitor;
import com.lge.octopus.tentacles.push.platform.PushTrigger;
import com.lge.octopus.tentacles.push.platform.apis.manager.PushHttpObject;
import com.lge.octopus.tentacles.push.platform.apis.manager.ReceiverId;
import com.lge.octopus.tentacles.push.platform.apis.manager.ReceiverIdValidation;
import com.lge.octopus.tentacles.push.platform.apis.sender.IOpCodeCallback;
import com.lge.octopus.tentacles.push.platform.apis.sender.OpCode;
import com.lge.octopus.tentacles.push.platform.apis.sender.OpCodeManager;
import com.lge.octopus.tentacles.push.platform.data.ReceiverIdInfo;
import com.lge.octopus.tentacles.push.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

import org.json.JSONException;
import org.json.JSONObject;

public class PushAgentService extends Service {

    private static final String TAG = "[LCM][Push]Service";

    /**
     * Static, so any instance shares it. Null before the first connectToPushSender and again after
     * doFinish.
     */
    static OpCodeManager sOpCodeManager;

    Context mContext;
    PushAgent.Listener mListener;

    /**
     * True once the PushMonitor receiver is registered. It prevents registering twice and decides
     * whether doFinish unregisters.
     */
    static boolean sIsPushServiceStarted = false;
    ReceiverIdInfo mReceiverIdInfo;

    /**
     * Counts consecutive reconnects for error code 198. A success, a message, any other error, or
     * reuse of an existing manager resets it.
     */
    int websoketTryCnt = 0;

    private void checkReceiverIdValidation(){

        Logging.d(TAG, "[checkReceiverIdValidation]");

        // With no stored receiver ID there is nothing to validate, so the service creates one
        // directly.
        if(TextUtils.isEmpty(mReceiverIdInfo.getReceiverID())){
            createReceiverId();
        }else{

            ReceiverIdValidation receiverIdValidation = new ReceiverIdValidation(mContext, new PushHttpObject.IProtocolCallback() {

                @Override
                public void onError(String errorMessage) {
                    Logging.e(TAG, "[checkReceiverIdValidation]onError(), msg : " + errorMessage);
                    createReceiverId();
                }

                @Override
                public void onSuccess() {
                    // onSuccess reads the status from the ReceiverIdInfo store. Only "accept"
                    // keeps the current ID; any other status, or an error, leads to creating a new
                    // one.
                    String status = mReceiverIdInfo.getStatus();
                    Logging.e(TAG, "[checkReceiverIdValidation]onSuccess() = " + status);
                    if("accept".equals(status)){
                        mListener.onSuccess(mReceiverIdInfo.getReceiverID());
                    }else{
                        createReceiverId();
                    }
                }
            });

            // Runs asynchronously, and the outcome arrives through the callback above.
            receiverIdValidation.execute();
        }

    }

    final void connectToPushSender() {
        Logging.e(TAG, "[connectToPushSender]");
        // Registers the receiver only on the first start after creation or doFinish; the flag is
        // then set on every call.
        if(sIsPushServiceStarted == false){
            registerReceiver(mPushReceiver, PushMonitor.getFilter());
        }
        sIsPushServiceStarted = true;
        // The manager and its callback are built once until doFinish drops them. Later calls reuse
        // them and return early if already connected.
        if (sOpCodeManager == null) {
            sOpCodeManager = new OpCodeManager(mContext, new IOpCodeCallback() {

                @Override
                public void onError(int errorMessage) {
                    // websocket error: retry up to 10 times
                    if (errorMessage == 198) {
                        if (websoketTryCnt < 10) {
                            Logging.e(TAG, "[connectToPushSender] websocket onError() try again: " + errorMessage + " try : " + websoketTryCnt);
                            sOpCodeManager.connect();
                            websoketTryCnt++;
                            return;
                        }
                    }
                    handleOpCodeError(errorMessage);
                    Logging.e(TAG, "[connectToPushSender] onError() fail: " + errorMessage);
                    websoketTryCnt = 0;
                }

                @Override
                public void onReceiveMessage(String msg) {
                    Logging.e(TAG, "[onReceiveMessage] message = " + msg);

                    try {
                        JSONObject j = new JSONObject(msg);
                        // Expects a JSON object whose string "message" names a PushMsgType
                        // constant, e.g. {"message":"connect"}. Bad JSON or a missing key throws
                        // JSONException, and an unknown name makes valueOf throw
                        // IllegalArgumentException; both report ERROR_UNKNOWN (39).
                        String message = j.getString("message");
                        if(PushAgent.PushMsgType.valueOf(message) == PushAgent.PushMsgType.connect){
                            Logging.e(TAG, "[onReceiveMessage] message  connect wakeupByPush");
                            // A connect message wakes the device before the listener is told.
                            wakeupByPush();
                        }
                        mListener.onReceiveMessage(PushAgent.PushMsgType.valueOf(message));
                    } catch (JSONException e) {
                        mListener.onFail(PushAgent.Listener.ERROR_UNKNOWN);
                    } catch (IllegalArgumentException e) {
                        mListener.onFail(PushAgent.Listener.ERROR_UNKNOWN);
                    }
                    websoketTryCnt = 0;
                }

                @Override
                public void onSuccess() {
                    Logging.e(TAG, "[connectToPushSender] onSuccess()");
                    websoketTryCnt = 0;
                }
            });
        }else{
            // Reuses the existing manager: the retry count is reset, and the method returns early
            // if already connected.
            websoketTryCnt = 0;
            if (sOpCodeManager.isConnected() == true) {
                Logging.e(TAG, "[connectToPushSender] already connected");
                return;
            }
        }
        Logging.e(TAG, "[connectToPushSender] try to  Push connect");
        // The result comes back through the IOpCodeCallback created above.
        sOpCodeManager.connect();
    }

    final void createReceiverId(){
        Logging.d(TAG, "[createReceiverId]");

        ReceiverId receiverId = new ReceiverId(mContext, new PushHttpObject.IProtocolCallback() {

            @Override
            public void onError(String errorMessage) {
                Logging.e(TAG, "[createReceiverId] onError(), msg : " + errorMessage);
                // On failure the service disconnects, reports ERROR_EXPIRED (31) and clears the
                // stored ID, so the next getReceiverID goes straight to createReceiverId.
                disconnect();
                mListener.onFail(PushAgent.Listener.ERROR_EXPIRED);
                mReceiverIdInfo.resetReceiverID();
            }

            @Override
            public void onSuccess() {
                Logging.e(TAG, "[createReceiverId]onSuccess()");
                // register the re-registration alarm for the receiverId
                PushTrigger.getInstance().
                        registerReceiverIdExpirationNoti(mContext, mReceiverIdInfo.getExpiredTime());

                mListener.onSuccess(mReceiverIdInfo.getReceiverID());
            }
        });
        receiverId.execute();
    };

    /**
     * Registered in connectToPushSender and unregistered in doFinish. Its callbacks run for
     * broadcasts matching the PushMonitor filter.
     */
    private final PushMonitor.PushReceiver mPushReceiver = new PushMonitor.PushReceiver(new PushMonitor.IPushMonitor() {

        @Override
        public void connect() {
            Logging.e(TAG, "[PushAgentService][connect] sIsPushServiceStarted : " + sIsPushServiceStarted);
            // A connect broadcast only reconnects after connectToPushSender has run, so it cannot
            // open a session before the first connect call.
            if (sIsPushServiceStarted == true) {
                connectToPushSender();
            } else {
                Logging.e(TAG, "[PushAgentService]PushService is not started !");
            }
        }

        @Override
        public void expired() {
            Logging.e(TAG, "[PushAgentService][expired]");
            // Expiry takes the same steps as a failed ID creation: disconnect, report
            // ERROR_EXPIRED, clear the ID.
            disconnect();
            mListener.onFail(PushAgent.Listener.ERROR_EXPIRED);
            mReceiverIdInfo.resetReceiverID();
        }

        @Override
        public void ping() {
            Logging.e(TAG, "[PushAgentService][ping] receiverId : " + mReceiverIdInfo.getReceiverID());
            // Keep-alive is sent only once a manager exists; before the first connect this just
            // logs.
            if (sOpCodeManager != null) {
                sOpCodeManager.keepAlive();
            } else {
                Logging.e(TAG, "[PushAgentService]sOpCodeManager is NULL !");
            }
        }
    });
     final void handleOpCodeError(int errorMessage) {
        Logging.e(TAG, "[handleOpCodeError]errorMessage = " + errorMessage);
        // Disconnects for every code, the default included, before notifying.
        disconnect();

        // Session allocation, expired session and network type map to ERROR_NO_NETWORK (32). An
        // invalid device ID or auth maps to ERROR_EXPIRED (31). Anything else maps to
        // ERROR_UNKNOWN (39).
        switch (errorMessage) {
            case OpCode.OPCODE_ERROR_NO_SESSION_ALLOC:
                Logging.e(TAG, "[handleOpCodeError]errorMessage = OPCODE_ERROR_NO_SESSION_ALLOC");
                mListener.onFail(PushAgent.Listener.ERROR_NO_NETWORK);
                break;
            case OpCode.OPCODE_ERROR_EXPIRED_SESSION:
                Logging.e(TAG, "[handleOpCodeError]errorMessage = OPCODE_ERROR_EXPIRED_SESSION");
                mListener.onFail(PushAgent.Listener.ERROR_NO_NETWORK);
                break;
            case OpCode.OPCODE_ERROR_INVALID_DEVICE_ID:
                Logging.e(TAG, "[handleOpCodeError]errorMessage = OPCODE_ERROR_INVALID_DEVICE_ID");
                mListener.onFail(PushAgent.Listener.ERROR_EXPIRED);
                break;
            case OpCode.OPCODE_ERROR_INVALID_DEVICE_AUTH:
                Logging.e(TAG, "[handleOpCodeError]errorMessage = OPCODE_ERROR_INVALID_DEVICE_AUTH");
                mListener.onFail(PushAgent.Listener.ERROR_EXPIRED);
                break;
            case OpCode.OPCODE_ERROR_INVALID_NETWORK_TYPE:
                Logging.e(TAG, "[handleOpCodeError]errorMessage = OPCODE_ERROR_INVALID_NETWORK_TYPE");
                mListener.onFail(PushAgent.Listener.ERROR_NO_NETWORK);
                break;
            default:
                mListener.onFail(PushAgent.Listener.ERROR_UNKNOWN);
        }
    }

    /**
     * In-process binder that hands clients this exact instance.
     */
    private final IBinder mBinder = new LocalBinder(this);

    public void register(PushAgent.Listener push) {
        // Replaces any earlier listener. Callbacks created by this instance read the field, so
        // they reach whichever listener is current.
        mListener = push;
    }

    public void connect() {
        Logging.d(TAG, "PushAgentService connectToPushSender");
        connectToPushSender();
    }

    public void disconnect() {
        Logging.d(TAG, "[push] disconnect push. set remote access on to false");
        try {
            if (sOpCodeManager != null) {
                // Exceptions from the manager are caught and printed, so callers such as
                // handleOpCodeError still go on to notify the listener.
                sOpCodeManager.disconnect();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        // False before the first connect and after doFinish.
        return sOpCodeManager != null && sOpCodeManager.isConnected();
    }

    public void getReceiverID(){
        // Without a network it reports ERROR_NO_NETWORK (32) and sends no HTTP request.
        if(!NetworkUtils.isNetworkAvailable(mContext)){
            mListener.onFail(PushAgent.Listener.ERROR_NO_NETWORK);
        }else{
            checkReceiverIdValidation();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Logging.e(TAG, "[PushAgentService][lifecycle] onBind()");
        return mBinder;
    }

    @Override
    public void onCreate() {
        Logging.e(TAG, "[PushAgentService][lifecycle] onCreate()");
        super.onCreate();
        // Sets the context and the ReceiverIdInfo store that every other method relies on.
        doCreate();
    }

    @Override
    public void onDestroy() {
        Logging.e(TAG, "[PushAgentService][lifecycle] onDestroy()");
        // Tears down the connection and receiver before the base class finishes destruction.
        doFinish();
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        Logging.e(TAG, "[PushAgentService][lifecycle] onUnbind()");
        // The base implementation returns false, so onRebind is not requested for later binds.
        return super.onUnbind(intent);
    }

    private void doCreate() {
        mContext = getApplicationContext();
        mReceiverIdInfo = ReceiverIdInfo.getInstance(mContext);
    }

    private void doFinish() {
        disconnect();
        // Dropping the static manager makes the next connectToPushSender build a new one whose
        // callbacks belong to the current instance.
        sOpCodeManager = null;
        if(sIsPushServiceStarted == true){
            unregisterReceiver(mPushReceiver);
        }
        sIsPushServiceStarted = false;
    }

    public static class LocalBinder extends Binder {
        /**
         * The instance returned by getService to clients bound in the same process.
         */
        final PushAgentService service;

        public LocalBinder(PushAgentService pushService) {
            service = pushService;
        }

        PushAgentService getService() {
            return service;
        }
    }

    public void wakeupByPush(){
        Logging.d(TAG, "wakeupByPush");
        PowerManager powerManager = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
        // ACQUIRE_CAUSES_WAKEUP turns the screen on when the lock is acquired, and
        // ON_AFTER_RELEASE keeps it on briefly after release.
        PowerManager.WakeLock wakeLock = powerManager.newWakeLock((PowerManager.FULL_WAKE_LOCK | PowerManager.ACQUIRE_CAUSES_WAKEUP |
                PowerManager.ON_AFTER_RELEASE), "edgar");
        // The timed acquire releases itself after 3 * 1000 = 3000 ms, so no explicit release
        // follows.
        wakeLock.acquire(3 * 1000);
    }

}
