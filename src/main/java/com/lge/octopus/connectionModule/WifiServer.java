package com.lge.octopus.connectionModule;

import android.content.Context;

import com.lge.octopus.connection.Connection;
import com.lge.octopus.tentacles.wifi.server.IWifiServer;
import com.lge.octopus.utils.Logging;

/**
 * <p>WifiServer is a connection class which communicates in server role through Wifi.</p>
 * <p>This class should be generated from ConnectionFactory.
 * Use given createConnection() and getInstance() methods in Factory class.</p>
 * <p>The actual work is delegated to an {@link IWifiServer} created in {@link #create(Context)}.</p>
 *
 * @see Connection
 * @see com.lge.octopus.connection.ConnectionFactory
 * @see com.lge.octopus.connectionModule.factory.Factory
 */

public class WifiServer extends Connection<Object> {
    private static final String TAG = WifiServer.class.getSimpleName();

    /**
     * One shared instance; every caller of getInstance() gets this object, so a later create()
     * replaces the context and server for all of them.
     */
    private static final WifiServer sINSTANCE = new WifiServer();
    private Context mContext;
    private IWifiServer mWifi;

    public static Connection getInstance() {
        return sINSTANCE;
    }

    @Override
    public void create(Context context) {
        this.mContext = context;
        // create() must run before start() or stop(), which use mWifi without a null check;
        // initiate() and terminate() do nothing until then.
        mWifi = new com.lge.octopus.tentacles.wifi.server.WifiServer(mContext);
    }

    @Override
    public void initiate(String configURL) {
        if (mWifi != null) {
            mWifi.initialize();
        }
    }

    @Override
    public void registerListener(Object listener) {
    }
    @Override
    public void unregisterListener() {

    }

    public void start() {
        Logging.e(TAG, TAG + " start");
        mWifi.start();
    }

    public void stop() {
        Logging.e(TAG, TAG + " stop");
        mWifi.stop();
    }

    @Override
    public void terminate() {
        if (mWifi != null) {
            mWifi.finish();
        }
    }

    public final void connect(String... deviceIds) {
        // At least one id is required; an empty call throws ArrayIndexOutOfBoundsException.
        Logging.e(TAG, TAG + " connect : " + deviceIds[0]);
    }
    public final void disconnect() {
        Logging.e(TAG, TAG + " disconnect");
    }
    public final void send() {}
}
