/*
 * Dotted action names for firmware update, device configuration, PRL update and unlock-SIM
 * sessions.
 */
package com.lge.adsuclient.dmclient.session2;

public interface DmSessionNames {
    /**
     * The firmware-update names share one prefix and differ only in the last segment.
     */
    public static final String FOTA_DOWNLOAD_AND_UPDATE = "org.openmobilealliance.dm.firmwareupdate.downloadandupdate";
    public static final String FOTA_USER_REQUEST = "org.openmobilealliance.dm.firmwareupdate.userrequest";
    public static final String FOTA_DEVICE_REQUEST = "org.openmobilealliance.dm.firmwareupdate.devicerequest";
    public static final String FOTA_WIFI_DEVICE_REQUEST = "org.openmobilealliance.dm.firmwareupdate.wifidevicerequest";
    public static final String FOTA_GCM_DEVICE_REQUEST = "org.openmobilealliance.dm.firmwareupdate.gcmdevicerequest";
    public static final String FOTA_PUSH_REQUEST = "org.openmobilealliance.dm.firmwareupdate.pushrequest";
    public static final String FOTA_SALES_REQUEST = "org.openmobilealliance.dm.firmwareupdate.salesrequest";
    public static final String FOTA_EULA_REQUEST = "org.openmobilealliance.dm.firmwareupdate.eularequest";

    /**
     * Device configuration has user, device and hfa variants.
     */
    public static final String CONFIG_USER_REQUEST = "org.openmobilealliance.dm.deviceconfiguration.userrequest";
    public static final String CONFIG_DEVICE_REQUEST = "org.openmobilealliance.dm.deviceconfiguration.devicerequest";
    public static final String CONFIG_HFA = "org.openmobilealliance.dm.deviceconfiguration.hfa";

    /**
     * PRL update has only user and device variants.
     */
    public static final String PRL_USER_REQUEST = "org.openmobilealliance.dm.prlupdate.userrequest";
    public static final String PRL_DEVICE_REQUEST = "org.openmobilealliance.dm.prlupdate.devicerequest";

    /**
     * Each _ALIAS constant holds exactly the same string as FOTA_USER_REQUEST, FOTA_DEVICE_REQUEST
     * or CONFIG_DEVICE_REQUEST. As compile-time constants they are interned, so neither equals nor
     * == can tell an alias from its original.
     */
    public static final String FOTA_USER_REQUEST_ALIAS = "org.openmobilealliance.dm.firmwareupdate.userrequest";
    public static final String FOTA_DEVICE_REQUEST_ALIAS = "org.openmobilealliance.dm.firmwareupdate.devicerequest";
    public static final String CONFIG_DEVICE_REQUEST_ALIAS = "org.openmobilealliance.dm.deviceconfiguration.devicerequest";

    public static final String UNLOCK_SIM_USER_REQUEST = "org.openmobilealliance.dm.unlocksim.userrequest";
}
