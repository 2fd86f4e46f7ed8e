/*
 * Finds HTTP services over DNS-SD and picks one whose name is contained in the requested service
 * name. It resolves that service to an address and then keeps pinging the host until the link
 * drops. The discovery listener, the resolve listener, the handler timeout and the ping callback
 * all feed into updateResult. That method acts on each code and then passes the code on to the
 * caller's callback. initialize() creates the listeners that startDiscovery and stopDiscovery hand
 * to NsdManager, so it has to be called first.
 */
package com.lge.octopus.tentacles.nsd.client;

import android.content.Context;
import android.net.nsd.NsdManager;
import android.net.nsd.NsdServiceInfo;
import android.os.Bundle;
import android.os.Message;

import com.lge.octopus.tentacles.nsd.handler.LocalHandler;
import com.lge.octopus.tentacles.nsd.ping.Ping;
import com.lge.octopus.tentacles.nsd.ping.Ping.PingCallback;
import com.lge.octopus.utils.Logging;

import java.util.concurrent.atomic.AtomicBoolean;

public class NsdClientImpl implements NsdClient, LocalHandler.IHandleMessage {
    static final String TAG = NsdClientImpl.class.getSimpleName();

    private static final String SERVICE_TYPE = "_http._tcp.";

    Context mContext;
    NsdManager mNsdManager;
    NsdManager.DiscoveryListener mDiscoveryListener;
    NsdManager.ResolveListener mResolveListener;

    LocalHandler mLocalHandler;

    NsdClient.NsdDiscoveryCallback mNsdDiscoveryCallback;

    Ping mPing;
    /**
     * True from a successful start request until stopDiscovery, so repeated start or stop calls
     * reach NsdManager only once.
     */
    AtomicBoolean mIsInDiscovery = new AtomicBoolean(false);
    /**
     * True only while a ping loop runs; it decides whether a DISCONNECTED result is reported.
     */
    AtomicBoolean mIsPing = new AtomicBoolean(false);

    /**
     * 20,000 ms allowed between discovery starting and a service resolving before FAILED is
     * reported.
     */
    private long TIMEOUT = 1000 * 20;
    String mServiceName;
    /**
     * The last resolved service; LOST clears it only when the lost object is this same reference.
     */
    NsdServiceInfo mService;

    public NsdClientImpl(Context context) {
        this.mContext = context;
        this.mNsdManager = (NsdManager) context.getSystemService(Context.NSD_SERVICE);
        this.mLocalHandler = new LocalHandler(this);
    }

    @Override
    public void initialize() {
        initializeResolveListener();
        initializeDiscoveryListener();
    }

    @Override
    public void connect(String serviceName) {

    }

    @Override
    public void isConnected() {

    }

    @Override
    public void disconnect() {
        // DISCONNECTED is checked before stopPing runs, because stopPing clears mIsPing and would
        // suppress the report.
        stopDiscovery();
        if (mNsdDiscoveryCallback != null && mIsPing.get()) {
            updateResult(NsdClient.DISCOVERY.DISCONNECTED);
        }
        stopPing();
    }

    @Override
    public void finish() {
        stopDiscovery();
        // Drops any pending timeout so it cannot report FAILED after shutdown.
        mLocalHandler.removeCallbacksAndMessages(null);
        stopPing();
    }

    @Override
    public void startDiscovery(String serviceName, NsdClient.NsdDiscoveryCallback networkCallback) {
        // save service name and nsd callback
        this.mServiceName = serviceName;
        this.mNsdDiscoveryCallback = networkCallback;

        // check nsd status(already started or not)
        if (mIsInDiscovery.compareAndSet(false, true)) {
            try {
                Logging.d(TAG, "start discover");
                mNsdManager.discoverServices(SERVICE_TYPE, NsdManager.PROTOCOL_DNS_SD, mDiscoveryListener);
            } catch (IllegalArgumentException e) {
                Logging.e(TAG, e.getMessage());
                // Resetting the flag lets a later startDiscovery try again, and it makes the
                // stopDiscovery inside updateResult(FAILED) a no-op.
                mIsInDiscovery.set(false);
                updateResult(NsdClient.DISCOVERY.FAILED);
            }
        } else {
            Logging.d(TAG, "already start discover");
        }
    }

    @Override
    public void stopDiscovery() {
        if (mIsInDiscovery.compareAndSet(true, false)) {
            try {
                Logging.d(TAG, "stop discover");
                mNsdManager.stopServiceDiscovery(mDiscoveryListener);
            } catch (IllegalArgumentException e) {
                Logging.e(TAG, e.getMessage());
            }
        } else {
            Logging.d(TAG, "already stop discover");
        }
    }

    @Override
    public void handleMessage(Message msg) {
        // Only the connect timeout is acted on; any other message is ignored.
        switch (msg.what) {
            case LocalHandler.NSD_CONNECT_TIMEOUT:
                Logging.e(TAG, "ERROR : NSD_CONNECT_TIMEOUT");
                updateResult(NsdClient.DISCOVERY.FAILED);
                break;
        }
    }

    private void initializeDiscoveryListener() {
        mDiscoveryListener = new ServiceDiscoveryListener(this);
    }

    private void initializeResolveListener() {
        mResolveListener = new ServiceResolveListener(this);
    }

    /**
     * Reuses the existing Ping if there is one, aiming it at the new host. Synchronized with
     * stopPing so creating and clearing mPing do not interleave.
     */
    private synchronized void ping(String host) {
        if (mPing == null) {
            mPing = new Ping(mContext, mPingCallback);
        }
        mPing.setUrl(host);
        mPing.startPing();
        mIsPing.compareAndSet(false, true);
    }

    final void updateResult(int result) {
        updateResult(result, null, null);
    }

    final void updateResult(int result, NsdServiceInfo service) {
        updateResult(result, service, null);
    }

    /**
     * Runs the side effects for the code first, then always forwards the code and resultData to
     * the callback. Only a resolve result carries a Bundle; the shorter overloads pass null.
     */
    final void updateResult(int result, NsdServiceInfo service, Bundle resultData) {
        switch (result) {
            case NsdClient.DISCOVERY.RESOLVED:
                // A resolved service cancels the pending 20 s timeout.
                mLocalHandler.removeCallbacksAndMessages(null);
                if (service != null) {
                    ping(service.getHost().getHostAddress());
                    // Matching is by substring. With mServiceName "cam-01" and a resolved name
                    // "cam", the check is true, so mService keeps its old value while the ping
                    // still starts.
                    if (mServiceName != null && mServiceName.contains(service.getServiceName())) { // same ip
                        Logging.d(TAG, "Same IP.");
                    } else {
                        mService = service;
                    }
                }
                break;
            case NsdClient.DISCOVERY.STARTED:
                // Arms the timeout that handleMessage turns into FAILED.
                mLocalHandler.sendEmptyMessageDelayed(LocalHandler.NSD_CONNECT_TIMEOUT, TIMEOUT);
                break;
            case NsdClient.DISCOVERY.LOST:
                stopDiscovery();
                mLocalHandler.removeCallbacksAndMessages(null);
                if (mService == service) {
                    mService = null;
                }
                break;
            case NsdClient.DISCOVERY.FAILED:
                stopDiscovery();
                mLocalHandler.removeCallbacksAndMessages(null);
                break;
            case NsdClient.DISCOVERY.FOUND:
                // Discovery stops at the first match, so only one service is resolved per start.
                stopDiscovery();
                if (service != null) {
                    resolve(service);
                }
                break;
            default:
                break;
        }
        // Codes with no case above, such as STOPPED and DISCONNECTED, are only forwarded here.
        mNsdDiscoveryCallback.onResult(result, resultData);
    }

    PingCallback mPingCallback = new PingDisconnectCallback(this);

    /**
     * Builds a new resolve listener for each request, because NsdManager rejects a listener that
     * is still registered.
     */
    private void resolve(NsdServiceInfo service) {
        try {
            initializeResolveListener();
            mNsdManager.resolveService(service, mResolveListener);
        } catch (IllegalArgumentException e) {
            Logging.e(TAG, "IllegalArgumentException : " + e.getMessage());
        }
    }

    /**
     * The Ping is stopped only when the flag was set, but mPing is cleared in every case, so the
     * next ping() builds a fresh one.
     */
    final synchronized void stopPing() {
        if (mPing != null) {
            if (mIsPing.compareAndSet(true, false)) {
                mPing.stopPing();
            }
        }
        mPing = null;
    }

    static class ServiceResolveListener implements NsdManager.ResolveListener {
        final NsdClientImpl client;

        ServiceResolveListener(NsdClientImpl impl) {
            this.client = impl;
        }

        public void onResolveFailed(NsdServiceInfo serviceInfo, int errorCode) {
            Logging.e(NsdClientImpl.TAG, "Resolve failed: Error code:" + errorCode);
            // Error code 3 is logged but not reported to the caller.
            if (errorCode != 3) {
                this.client.updateResult(NsdClient.DISCOVERY.FAILED);
            }
        }

        public void onServiceResolved(NsdServiceInfo serviceInfo) {
            Logging.e(NsdClientImpl.TAG, "Resolve Succeeded. " + serviceInfo);
            // The caller reads the address under the key "serverIp" and the port under "port".
            Bundle resultBundle = new Bundle();
            resultBundle.putString("serverIp", serviceInfo.getHost().getHostAddress());
            resultBundle.putInt("port", serviceInfo.getPort());
            Logging.d(NsdClientImpl.TAG, resultBundle.toString());
            this.client.updateResult(NsdClient.DISCOVERY.RESOLVED, serviceInfo, resultBundle);
        }
    }

    static class ServiceDiscoveryListener implements NsdManager.DiscoveryListener {
        final NsdClientImpl client;

        ServiceDiscoveryListener(NsdClientImpl impl) {
            this.client = impl;
        }

        public void onDiscoveryStarted(String regType) {
            this.client.updateResult(NsdClient.DISCOVERY.STARTED);
        }

        public void onServiceFound(NsdServiceInfo service) {
            Logging.d(NsdClientImpl.TAG, "Service discovery success = " + service);
            // Compared against the same type string as SERVICE_TYPE; other types are only logged.
            if ("_http._tcp.".equals(service.getServiceType())) {
                // A found service counts only when the requested name contains its name; other
                // services of this type are dropped silently.
                if (this.client.mServiceName != null && this.client.mServiceName.contains(service.getServiceName())) {
                    this.client.updateResult(NsdClient.DISCOVERY.FOUND, service);
                    return;
                }
                return;
            }
            Logging.d(NsdClientImpl.TAG, "Unknown Service Type: " + service.getServiceType());
        }

        /**
         * Uses the same type and name rule as onServiceFound, so only the watched service can
         * produce LOST.
         */
        public void onServiceLost(NsdServiceInfo service) {
            if ("_http._tcp.".equals(service.getServiceType())
                    && this.client.mServiceName != null && this.client.mServiceName.contains(service.getServiceName())) {
                this.client.updateResult(NsdClient.DISCOVERY.LOST, service);
            }
        }

        public void onDiscoveryStopped(String serviceType) {
            this.client.updateResult(NsdClient.DISCOVERY.STOPPED);
        }

        public void onStartDiscoveryFailed(String serviceType, int errorCode) {
            Logging.e(NsdClientImpl.TAG, "Discovery failed: Error code:" + errorCode);
            this.client.updateResult(NsdClient.DISCOVERY.FAILED);
        }

        public void onStopDiscoveryFailed(String serviceType, int errorCode) {
            Logging.e(NsdClientImpl.TAG, "Discovery failed: Error code:" + errorCode);
            this.client.updateResult(NsdClient.DISCOVERY.FAILED);
        }
    }

    static class PingDisconnectCallback implements PingCallback {
        final NsdClientImpl client;

        PingDisconnectCallback(NsdClientImpl impl) {
            this.client = impl;
        }

        public void onDisconnected() {
            // Reports DISCONNECTED only while a ping was active, then tears the ping down.
            if (this.client.mNsdDiscoveryCallback != null && this.client.mIsPing.get()) {
                this.client.updateResult(NsdClient.DISCOVERY.DISCONNECTED);
            }
            this.client.stopPing();
        }
    }
}
