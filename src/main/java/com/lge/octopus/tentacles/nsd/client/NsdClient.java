/*
 * Declares the contract for a network service discovery client: lifecycle calls, starting and
 * stopping discovery, and a callback that receives an integer result code from DISCOVERY together
 * with an optional Bundle.
 */
package com.lge.octopus.tentacles.nsd.client;

import android.os.Bundle;

public interface NsdClient {

    public void initialize();

    public void connect(String serviceName);

    public void isConnected();

    public void disconnect();

    public void finish();

    public void startDiscovery(String serviceName, NsdDiscoveryCallback networkCallback);

    public void stopDiscovery();

    // 0~10 : Discovery
    public class DISCOVERY {
        /**
         * Indexed by result code, so the order must match the constant values; for example,
         * toString[3] is "FOUND" and toString[6] is "DISCONNECTED".
         */
        public static final String[] toString;
        public static final int DISCONNECTED = 6;
        public static final int FAILED = 5;
        public static final int FOUND = 3;
        public static final int LOST = 4;
        public static final int RESOLVED = 0;
        public static final int STARTED = 1;
        public static final int STOPPED = 2;

        static {
            toString = new String[]{"RESOLVED", "STARTED", "STOPPED", "FOUND", "LOST", "FAILED", "DISCONNECTED"};
        }

        /**
         * The private constructor keeps this a holder of constants only.
         */
        private DISCOVERY() {
        }
    }

    /**
     * Gets every result the client reports; data may be null for codes that carry no payload.
     */
    public interface NsdDiscoveryCallback {
        void onResult(int resultCode, Bundle data);
    }
}
