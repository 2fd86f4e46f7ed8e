package com.lge.octopus.tentacles.device;

/**
 * Callback for the outcome of getDeviceInfo(): exactly one of onFail or onSuccess per attempt that
 * the service reports on.
 */
public interface Device {
    public interface Listener {
        /**
         * Error codes sit just above DEVICE_ERROR_BASE (20), so 21, 22 and 29 can be told apart
         * from other error ranges.
         */
        int ERROR_EXPIRED = 21;
        int ERROR_NO_NETWORK = 22;
        int ERROR_UNKNOWN = 29;

        /**
         * Receive fail(error) event. Error codes : ERROR_EXPIRED,
         * ERROR_NO_NETWORK, ERROR_UNKNOWN
         *
         * @param errCode fail code
         */
        void onFail(int errCode);

        /**
         * Receive success event with Device Id and Device Auth
         *
         * @param deviceId device id
         * @param deviceAuth device auth
         */
        void onSuccess(String deviceId, String deviceAuth);
    }

    int DEVICE_ERROR_BASE = 20;

    /**
     * Release all resources of Device service.
     */
    void finish();

    /**
     * get Device Id, Device Auth
     */
    void getDeviceInfo();

    /**
     * Initialize Device service.
     */
    void initialize();

    /**
     * Register application information to Device service.
     *
     * @param appKey unique key
     * @param deviceType The type of device on which the app is running
     */
    void register(String appKey, String deviceType);
}
