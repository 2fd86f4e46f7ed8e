/*
 * Process-wide client that reaches a remote device over a relay, using three helpers built in
 * create: a Device for this phone's identity, a PushRequester for notifications and a RacAgent for
 * the relay link. connectToOverLte sends a connect push and stores the session and remote IDs.
 * When the push succeeds, the push listener checks that all four credentials are present and asks
 * the RacAgent to connect, unless the relay is already marked connected. RacAgent callbacks update
 * isRelayConnected and are passed on to the registered OverLte listener, with onConnected
 * delivered after a 300 ms delay. create must run before any other call.
 */
package com.lge.octopus.connectionModule;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.lge.octopus.Listeners;
import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.device.Device;
import com.lge.octopus.tentacles.device.DeviceImpl;
import com.lge.octopus.tentacles.device.platform.data.DeviceInfo;
import com.lge.octopus.tentacles.lte.RacAgent;
import com.lge.octopus.tentacles.lte.RacAgentImpl;
import com.lge.octopus.tentacles.push.PushRequester;
import com.lge.octopus.tentacles.push.PushRequesterImpl;
import com.lge.octopus.utils.Logging;

import java.util.Map;

import org.json.JSONObject;

/**
 * <pre>
 * @category LteDevice
 * </pre>
 */

public class LteCentral extends Connection<Listeners.OverLte> {

    private static final LteCentral sINSTANCE = new LteCentral();

    public static Connection getInstance() {
        return sINSTANCE;
    }

    private Context mContext;
    /**
     * Set true by the relay's onConnected and false by its onFail or onDisconnected; a successful
     * connect push is ignored while it is true, so a second connectToOverLte does not start
     * another relay connect.
     */
    boolean isRelayConnected = false;
    Device mDevice;
    RacAgent mRacAgent;

    String mDeviceID;
    String mDeviceAuth;
    String mUserSession;
    String mRemoteDeviceID;
    private String mRemoteReceiverID;
    private PushRequester mPushRequester;

    /**
     * Starts as the empty implementation, and registerListener ignores null, so callbacks can call
     * it without null checks; unregisterListener restores the empty one.
     */
    Listeners.OverLte mListener = Listeners.EmptyOverLte.sInstance;

    /**
     * <pre>
     * device listener
     * </pre>
     */
    private Device.Listener mDeviceListener = new Device.Listener() {
        @Override
        public void onFail(int errorCode) {
            // An expired error triggers a fresh getDeviceInfo request instead of being reported;
            // every other code goes to the listener.
            if (Device.Listener.ERROR_EXPIRED == errorCode) {
                mDevice.getDeviceInfo();
            } else {
                mListener.onFailed(errorCode);
            }
        }

        @Override
        public void onSuccess(String deviceId, String deviceAuth) {
            // These values can be overwritten by setDeviceData, which reloads them from DeviceInfo
            // each time isReadyToConnect runs.
            mDeviceID = deviceId;
            mDeviceAuth = deviceAuth;
        }
    };

    /**
     * <pre>
     * push listener
     * </pre>
     */
    private PushRequester.Listener mPushListener = new PushRequester.Listener() {
        @Override
        public void onFail(int errorCode) {
            if (mListener != null) {
                mListener.onFailed(errorCode);
            } else {
                Logging.e("[onFail]", "mListener is null can not call onFailed");
            }
        }

        @Override
        public void onSuccess(PushRequester.PushMsgType sendType) {
            // This runs before the type check, so a successful disconnect or delete push also
            // reports ERROR_INVALID_ID when any credential is missing, for example when no
            // connectToOverLte has stored a session.
            if (!isReadyToConnect()) {
                mListener.onFailed(PushRequester.Listener.ERROR_INVALID_ID);
                return;
            }

            if (PushRequester.PushMsgType.connect == sendType) {
                if (!isRelayConnected) {
                    Logging.d("[PUSH]", "sending push to device success, let's start to connect");
                    try {
                        // Blocks the callback's thread for 200 ms before connecting; an interrupt
                        // skips the connect and only prints the stack trace.
                        Thread.sleep(200);
                        mRacAgent.connect(mDeviceID, mDeviceAuth, mUserSession, mRemoteDeviceID);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                } else {
                    Logging.e("[PUSH]", "sending push to device success, but already connected");
                }
            }
        }
    };

    /**
     * The no-argument Handler binds to the looper of the thread that creates this singleton; it is
     * used only to delay and cancel connectionRunnable.
     */
    Handler connectionHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
        }
    };

    Runnable connectionRunnable = new Runnable() {
        @Override
        public void run() {
            Logging.d("LteCentral", "mRacListener  mListener.onConnected()");
            mListener.onConnected();
        }
    };

    /**
     * RAC listener
     */
    private RacAgent.Listener mRacListener = new RacAgent.Listener() {
        @Override
        public void onFail(int errorCode) {
                Logging.d("LteCentral", "mRacListener onFail : "+errorCode);
                isRelayConnected = false;
                // Removes a pending delayed onConnected, so the listener does not hear onConnected
                // after this failure.
                connectionHandler.removeCallbacks(connectionRunnable);
                mListener.onFailed(errorCode);
        }

        @Override
        public void onConnected() {
                Logging.d("LteCentral", "mRacListener onConnected");
                isRelayConnected = true;
                // The listener hears onConnected 300 ms later, unless onFail or onDisconnected
                // removes the runnable first.
                connectionHandler.postDelayed(connectionRunnable, 300);
        }

        @Override
        public void onReceived(String receivedMsg) {
                Logging.d("LteCentral", "mRacListener onReceived");
                mListener.onReceived(receivedMsg);
        }

        @Override
        public void onDisconnected(String receivedMsg) {
                Logging.d("LteCentral", "mRacListener onDisconnected :"+receivedMsg);
                isRelayConnected = false;
                connectionHandler.removeCallbacks(connectionRunnable);
                mListener.onDisconnected(receivedMsg);
        }

        @Override
        public void onSocketRetrieved(RacAgent.SocketInfo socketInfo, byte relayType) {
                Logging.d("LteCentral", "mRacListener onSocketRetrieved :"+relayType);
                Bundle bundle = new Bundle();
                bundle.putString("ip", socketInfo.getDestIp());
                bundle.putInt("port", socketInfo.getDestPort());
                bundle.putByteArray("init", socketInfo.getInit());
                bundle.putInt("localport", socketInfo.getLocalPort());
                // Bundle keys are ip, port, init, localport and socketType; socketType is 1 for
                // TCP and 2 for any other type.
                bundle.putInt("socketType", socketInfo.getType() == RacAgent.SocketInfo.SocketType.tcp ? 1 : 2);
                mListener.onSocketRetrieved(relayType, bundle);
        }

        @Override
        public void onRemoteDeviceListRetrieved(Map<String, JSONObject> deviceList) {
                Logging.d("LteCentral", "mRacListener onRemoteDeviceListRetrieved");
                mListener.onRemoteDeviceListRetrieved(deviceList);
        }

        @Override
        public void onDeleteProfile() {
                mListener.onDeleteProfile();
        }
    };

    /**
     * Refreshes device ID and auth from DeviceInfo, then checks all four values without stopping
     * at the first missing one, so each empty field gets its own log line; for example, with only
     * the session missing it logs once and returns false.
     */
    final Boolean isReadyToConnect() {
        boolean isReady = true;

        setDeviceData();

        if (null == mDeviceID || TextUtils.isEmpty(mDeviceID)) {
            Logging.d("[isReadyToConnect]", "mDeviceID is empty");
            isReady = false;
        }

        if (null == mDeviceAuth || TextUtils.isEmpty(mDeviceAuth)) {
            Logging.d("[isReadyToConnect]", "mDeviceAuth is empty");
            isReady = false;
        }

        if (null == mUserSession || TextUtils.isEmpty(mUserSession)) {
            Logging.d("[isReadyToConnect]", "mUserSession is empty");
            isReady = false;
        }

        if (null == mRemoteDeviceID || TextUtils.isEmpty(mRemoteDeviceID)) {
            Logging.d("[isReadyToConnect]", "mRemoteDeviceID is empty");
            isReady = false;
        }

        return isReady;
    }

    private void setDeviceData() {
        mDeviceID = DeviceInfo.getInstance(mContext).getDeviceID();
        mDeviceAuth = DeviceInfo.getInstance(mContext).getDeviceAuth();
    }

    @Override
    public void create(Context context) {
        this.mContext = context;
        mDevice = new DeviceImpl(mContext, mDeviceListener);
        mPushRequester = new PushRequesterImpl(mContext, mPushListener);
        mRacAgent = new RacAgentImpl(mContext, mRacListener);
    }

    @Override
    public void initiate(String destId) {
        if (mDevice != null) {
            mDevice.initialize();
        }
        if (mRacAgent != null) {
            mRacAgent.initialize();
        }
    }

    @Override
    public void registerListener(Listeners.OverLte listener) {
        if (listener != null) {
            Logging.d("LteCentral", "registerListener");
            this.mListener = listener;
        }
    }

    @Override
    public void unregisterListener() {
        Logging.d("LteCentral", "unregisterListener");
        this.mListener = Listeners.EmptyOverLte.sInstance;
    }

    @Override
    public void terminate() {
        if (mDevice != null) {
            mDevice.finish();
        }
        if (mRacAgent != null) {
            mRacAgent.finish();
        }
    }

    public void isConnectedToOverLte() {
        mRacAgent.isConnected();
    }


    /**
     * Registers the same session with all three helpers, tagging this device as phone.
     */
    public void registerRemoteAccessService(String userSession) {
        mDevice.register(userSession, "phone");
        mPushRequester.register(userSession);
        mRacAgent.register(userSession);
    }

    /**
     * Stores userSession, remoteDeviceId and remoteReceiverId after sending the push; the push
     * listener's onSuccess later reads the first two, and disconnectToOverLte reuses the receiver
     * ID.
     */
    public void connectToOverLte(String userSession, String remoteDeviceId, String remoteReceiverId) {
        String pushMessage = mPushRequester.getPushMessage(PushRequester.PushMsgType.connect);
        mPushRequester.sendNotification(remoteReceiverId, pushMessage);

        mUserSession = userSession;
        mRemoteDeviceID = remoteDeviceId;
        mRemoteReceiverID = remoteReceiverId;
    }

    /**
     * Sends the disconnect push to the receiver saved by the last connectToOverLte, then closes
     * the relay; isRelayConnected changes only when the RacAgent reports onDisconnected or onFail.
     */
    public void disconnectToOverLte() {
        String pushMessage = mPushRequester.getPushMessage(PushRequester.PushMsgType.disconnect);
        mPushRequester.sendNotification(mRemoteReceiverID, pushMessage);

        mRacAgent.disconnect();
    }

    public void getRemoteDeviceList(String userSession, String homeDeviceId, String receiverId) {
        mRacAgent.getDeviceList(userSession, homeDeviceId, receiverId);
    }

    public void getSocket(RacAgent.SocketInfo.SocketType type, byte serviceId) {
        mRacAgent.getRelaySocket(type, serviceId);
    }

    public void send(String sendCommand) {
        mRacAgent.sendCommand(sendCommand);
    }

    public void sendDeleteProfileMessage(String remoteDeviceId) {
        String pushMessage = mPushRequester.getPushMessage(PushRequester.PushMsgType.delete);
        mPushRequester.sendNotification(remoteDeviceId, pushMessage);
    }

    /**
     * Sends a delete push to remoteReceiverId, then marks the service disabled through the
     * RacAgent, passing null as the last argument.
     */
    public void unRegisterRemoteDevice(String userSession, String enablerDeviceId, String recieverDeviceId, String remoteReceiverId) {

        sendDeleteProfileMessage(remoteReceiverId);
        mRacAgent.updateRemoteAccessServiceStatus(false, userSession, enablerDeviceId, recieverDeviceId, null);
    }

    /**
     * Results arrive through mDeviceListener, which stores the new ID and auth, or refetches on
     * expiry, or reports the failure.
     */
    public void updateRemoteAccessData() {
        mDevice.getDeviceInfo();
    }
}
