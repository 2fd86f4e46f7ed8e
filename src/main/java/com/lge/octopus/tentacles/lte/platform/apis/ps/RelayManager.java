/*
 * Drives a relay link over the shared TCPSocketConnection and turns its text traffic into
 * IRelayCallback events. setListener prepares the rest: it stores the callback and, once each,
 * builds the two check runnables and registers the TCP callback. Incoming text passes through
 * receive(), which handles init replies and ping keywords and forwards the rest. Liveness checks
 * run as runnables on a main-looper Handler, sharing mCheckRes and mReqRetryCount with receive()
 * and isConnected().
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;

import com.lge.octopus.tentacles.lte.platform.apis.ps.connection.TCPSocketConnection;
import com.lge.octopus.utils.Logging;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

class RelayManager {
    private final static String TAG = "[Rac]RelayManager";
    /**
     * Ping keywords are matched exactly in receive(); the connect and disconnect strings instead
     * arrive as error texts from the TCP callback.
     */
    private final static String RELAY_REQ_PING = "PING_REQUEST";
    private final static String RELAY_RES_PING = "PING_RESPONSE";
    private final static String RELAY_CHECK_PING = "PING_CHECK";
    private final static String RELAY_PING_OK = "RELAY_CONNECT";
    private final static String RELAY_PING_NOK = "RELAY_DISCONNECT";

    private final static String RELAY_RES_INIT_ERROR = "INIT ERROR";
    private final static String RELAY_RES_INIT_OK = "INIT OK";
    private final static String RELAY_RES_INIT_RELAY = "RELAY";
    private TCPSocketConnection.IConnectionCallback mTcpCallback;
    private IRelayCallback mCallback;

    Runnable mCheckConnected;
    Runnable mCheckDeviceConnected;
    AtomicBoolean mCheckRes = new AtomicBoolean(false);
    AtomicInteger mReqRetryCount = new AtomicInteger();
    Handler mHandler;

    private boolean mCheckPing;
    TCPSocketConnection mTcp;

    /**
     * Holder class: the instance is created when getInstance first touches it, and class
     * initialization makes that happen once.
     */
    private static class SingleTon {
        static final RelayManager instance = new RelayManager();
    }

    interface IRelayCallback {
        void onSuccess();

        void onFail(String err);

        void onReceive(String data);

        void onRelayConnected(boolean isConnected);
    }

    private RelayManager() {
        mHandler = new Handler(Looper.getMainLooper());
        mTcp = TCPSocketConnection.getInstance();
    }

    public static RelayManager getInstance() {
        return SingleTon.instance;
    }

    private void initTcpCallback(final IRelayCallback callback) {
        mTcpCallback = new TCPSocketConnection.IConnectionCallback() {

            @Override
            public void onSuccess() {
                Logging.i(TAG, "[TCPSocket][onSuccess]");
            }

            // Status strings ride on onError: a relay disconnect on a non-mobile side also cancels
            // the pending 70 s device check before reporting false, and any other text becomes
            // onFail.
            @Override
            public void onError(String err) {
                if (err.equals(RELAY_PING_OK)) {
                    callback.onRelayConnected(true);
                } else if (err.equals(RELAY_PING_NOK)) {
                    if (!RacData.getInstance().isMobile()) {
                        if (mHandler != null) {
                            mHandler.removeCallbacks(mCheckDeviceConnected);
                        }
                    }
                    callback.onRelayConnected(false);
                } else {
                    Logging.i(TAG, "[TCPSocket][onError] : " + err);
                    callback.onFail(err);
                }
            }

            @Override
            public void onReceiveMessage(String msg) {
                Logging.i(TAG, "[TCPSocket][onReceiveMessage]");
                receive(msg);
            }
        };
    }

    /**
     * Fires when no peer ping request has rearmed it within the delay; it reports the relay
     * disconnected and drops the TCP link.
     */
    private void initCheckDeviceConnected(final IRelayCallback callback) {
        mCheckDeviceConnected = new Runnable() {

            @Override
            public void run() {
                callback.onRelayConnected(false);
                mTcp.disconnect();
            }
        };

    }

    /**
     * With no listener set, the data is only logged. Branches are tried in order, and data
     * containing RELAY that matched no earlier branch is dropped without a callback.
     */
    final void receive(final String data) {
        Logging.i(TAG, "[receive]data = " + data);

        if (mCallback == null) {
            Logging.e(TAG, "FIX ME!!! --> mCallback is not initialized!!!");
        } else if (data.contains(RELAY_RES_INIT_OK)) {
            mHandler.removeCallbacks(mCheckConnected);
            mHandler.removeCallbacks(mCheckDeviceConnected);
            mCallback.onSuccess();
        } else if (data.contains(RELAY_RES_INIT_ERROR)) {
            mCallback.onFail(data);
        } else if (data.equals(RELAY_REQ_PING)) {
            sendPing(RELAY_RES_PING.getBytes());

            // On the non-mobile side each peer request counts as proof of life and pushes the
            // disconnect deadline 70 s forward.
            if (!RacData.getInstance().isMobile()) {
                mCallback.onRelayConnected(true);
                checkConnectionLater(70000);
            }
        } else if (data.equals(RELAY_RES_PING)) {
            mCheckRes.compareAndSet(false, true);
        } else if (data.equals(RELAY_CHECK_PING)) {
            mCheckPing = true;
            isConnected();
        } else if (!data.contains(RELAY_RES_INIT_RELAY)) {
            mCallback.onReceive(data);
        }
    }

    private void requestPing() {
        Logging.i(TAG, "[requestPing]");
        sendPing(RELAY_REQ_PING.getBytes());
    }

    /**
     * Blocks the calling thread for 10 ms after each write; an interrupt is only logged and the
     * method still completes.
     */
    final void sendPing(@NonNull byte[] data) {
        Logging.i(TAG, "[send] sendPing start");
        if (this.mTcp != null) {
            this.mTcp.sendOscCommand(data, 10);

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logging.i(TAG, "[send] sendPing complete");
        }
    }

    private void checkConnectionLater(long time) {
        Logging.i(TAG, "[isDeviceConnected]check start");
        mHandler.removeCallbacks(mCheckDeviceConnected);
        mHandler.postDelayed(mCheckDeviceConnected, time);
        Logging.i(TAG, "[isDeviceConnected]check complete");
    }

    /**
     * Worked timing after isConnected(): the first run is at 1000 ms. Without a response, counts
     * 3, 2 and 1 each resend a ping request and repost 5000 ms later, giving runs at 6000, 11000
     * and 16000 ms. The run at 16000 ms sees 0, reports disconnected and drops the TCP link. A
     * response seen at any run reports connected instead.
     */
    private void setCheckConnected(final IRelayCallback callback) {
        mCheckConnected = new Runnable() {
            @Override
            public void run() {
                if (mCheckRes.compareAndSet(true, false)) {
                    Logging.d(TAG, "[isPhoneConnected]true");
                    callback.onRelayConnected(true);
                    // Also drops any other pending copy of this runnable, such as one posted by a
                    // second isConnected().
                    mHandler.removeCallbacks(mCheckConnected);
                } else {
                    if (mReqRetryCount.getAndDecrement() > 0) {
                        Logging.d(TAG, "[isPhoneConnected]retry");
                        sendPing(RELAY_REQ_PING.getBytes());
                        mHandler.postDelayed(mCheckConnected, 5000);
                    } else {
                        Logging.d(TAG, "[isPhoneConnected]false");
                        callback.onRelayConnected(false);
                        mTcp.disconnect();
                    }
                }
            }
        };
    }

    public void disconnectTcp() {
        Logging.i(TAG, "[disconnectTcp]disconnect start");
        if (mTcp != null && mTcp.isConnected()) {
            mTcp.disconnect();
            Logging.i(TAG, "[disconnectTcp]disconnect complete");
        } else {
            Logging.i(TAG, "[disconnectTcp]disconnect failed, tcp is null or already disconnected");
        }
    }

    /**
     * Starts an asynchronous check; the result arrives later as onRelayConnected from the
     * mCheckConnected runnable that setListener builds.
     */
    public void isConnected() {
        Logging.i(TAG, "[isConnected]check start");
        if (!mCheckPing) {
            requestPing();
        }
        mCheckPing = false;
        mReqRetryCount.set(3);
        mHandler.postDelayed(mCheckConnected, 1000);
        Logging.i(TAG, "[isConnected]check complete");
    }

    public void send(@NonNull byte[] data) {
        Logging.i(TAG, "[send] send start");
        if (this.mTcp != null) {
            this.mTcp.sendOscCommand(data, 5);

            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            Logging.i(TAG, "[send]send complete");
        }
    }

    void sendInit(@NonNull byte[] data) {
        Logging.i(TAG, "[sendInit] sendInit start");
        if (data == null) {
            Logging.e(TAG, "FIX ME >>> init command is null!!!");
        } else {
            if (this.mTcp != null) {
                this.mTcp.sendInitCommand(data);
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Logging.i(TAG, "[send] sendInit complete");
            }
        }
    }

    /**
     * The runnables and the TCP callback are built only while their fields are null, so they keep
     * the first callback passed. A later call changes mCallback, which receive() uses, but
     * connection-state events from the checks and TCP errors still go to the first callback.
     */
    public void setListener(@NonNull IRelayCallback callback) {
        mCallback = callback;
        if (mCheckConnected == null) {
            setCheckConnected(mCallback);
        }
        if (mCheckDeviceConnected == null) {
            initCheckDeviceConnected(mCallback);
        }
        if (mTcpCallback == null) {
            initTcpCallback(mCallback);
            mTcp.setCallback(mTcpCallback);
        }
    }

    void setTcpInfo(String addr, int port) {
        this.mTcp.prepare(addr, port);
    }
}
