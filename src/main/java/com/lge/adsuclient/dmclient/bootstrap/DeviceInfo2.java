/*
 * Keeps device details in static fields shared by every caller. updateFrom copies identifier,
 * model, network codes, versions, battery level and free memory from a response body, and the
 * plain getters return those copies, which stay null or zero until it runs. Manufacturer and
 * locale are read from the platform on each call instead, and a few getters return fixed strings.
 * The remaining methods check a device identifier against length and blocked values, build the
 * identifier string sent to the DM server, and reformat the software version.
 */
package com.lge.adsuclient.dmclient.bootstrap;

import com.lge.adsuclient.adsumanger.entry.DmDeviceInfoResponseBody;
import com.lge.adsuclient.dmclient.datastorage.ProfileStore;
import com.lge.adsuclient.util.IniConfig;
import com.lge.adsuclient.util.Logger;

import java.util.Locale;

/**
 * Collect various information from device for DM Client 
 */
public class DeviceInfo2 {
    private static final String TAG = DeviceInfo2.class.getSimpleName();
    
    /**
     * Identifier kinds returned by detectDevIdType; IMEI is the default unless the configuration
     * asks for MEID.
     */
    private static final int DEV_ID_TYPE_IMEI = 1;
    private static final int DEV_ID_TYPE_MEID = 2;
    
    private static String devId;
    private static String manufacturer;
    private static String model;
    private static String mobileCountryCode;
    private static String mobileNetworkCode;
    private static String firmwareVersion;
    private static String softwareVersion;
    private static String hardwareVersion;
    private static int batteryLevel;
    private static long availableMemory = 0;
    
    /**
     * Thresholds used by isAvailableDevId; detectDevIdType replaces them with MEID values, so they
     * are shared mutable state rather than constants.
     */
    private static int minDevIdLength = 15;
    private static String blockedIdZeros = "000000000000000";
    private static String blockedIdOnes = "111111111111111";
    private static String blockedIdSample = "350305260000001";
    
    private static String deviceManufacturer;
    private static String locale;
    private static String booleanFlag;
    private static String accessoryType;
    
    private static String spareString;
    private static String spareString2;

    public static String getDevId() {
        return devId;
    }
    
    /**
     * Overwrites each copied field with whatever the body returns, nulls included; manufacturer
     * and locale are not copied, as their getters read the platform.
     */
    public static void updateFrom(DmDeviceInfoResponseBody info) {
        devId = info.getDevId();
        model = info.getMod();
        mobileCountryCode = info.getMcc();
        mobileNetworkCode = info.getMnc();
        firmwareVersion = info.getFwV();
        softwareVersion = info.getSwV();
        hardwareVersion = info.getHwV();
        batteryLevel = info.getBatteryLevel();
        availableMemory = info.getAvailableMemorySize();
    }
    
    /**
     * Returns true only for a non-null identifier whose length equals minDevIdLength exactly and
     * which matches none of the blocked values, compared ignoring case. With the default length
     * 15, "123456789012345" passes, a 14-character value fails with a log, and a 16-character
     * value or "000000000000000" fails silently.
     */
    public static boolean isAvailableDevId(String devId) {
        boolean bRet = false;

        if (devId != null) {
            if (devId.length() < minDevIdLength) {
                Logger.log(TAG, 1, "isAvailableDevID() -> Device Id is wrong digit");
            } else if (blockedIdZeros.equalsIgnoreCase(devId)
                    || blockedIdOnes.equalsIgnoreCase(devId)
                    || blockedIdSample.equalsIgnoreCase(devId)) {
            } else if (devId.length() == minDevIdLength) {
                Logger.log(TAG, 1, "isAvailableDevID() -> Device Id is available.");
                bRet = true;
            }
        } else {
            Logger.log(TAG, 1, "isAvailableDevID() -> Device Id is null");
        }

        return bRet;
    }
    
    /**
     * Builds "<IdentifierType>:" followed by the device identifier for the server names accepted
     * by isTestOrFunambolServer, otherwise by the stored account auth name. With type "IMEI" and
     * auth name "test" the result is "IMEI:" plus devId; with auth name "srv1" it is "IMEI:srv1".
     */
    public static String getDeviceIdWithType() {
        String operator = IniConfig.getStringProperty("IdentifierType") + ":";
        String operatorServerType = ProfileStore.getDmAccountAuthName();
        
        if (isTestOrFunambolServer(operatorServerType)) {
            operator += devId;
        } else {
            operator += operatorServerType;
        }
        return operator;
    }
    
    /**
     * Matches the three names ignoring case, so "TEST" or "MForm" also return true; null returns
     * false.
     */
    public static boolean isTestOrFunambolServer(String dmServerName) {
        if ("funambol".equalsIgnoreCase(dmServerName)) {
            return true;
        } else if ("mform".equalsIgnoreCase(dmServerName)) {
            return true;
        } else if ("test".equalsIgnoreCase(dmServerName)) {
            return true;
        }
        
        return false;
    }
    
    /**
     * Reads the platform value on each call and caches it in the field; getDeviceManufacturer does
     * the same with a second field.
     */
    public static String getManufacturer() {
        manufacturer = android.os.Build.MANUFACTURER;
        return manufacturer;
    }
    
    public static String getModel() {
        return model;
    }
    
    public static String getDmVersion() {
        return "1.2";
    }
    
    /**
     * @return 기본 지역 설정, ko_KR, en_US 처럼 표기 한다.
     */
    public static String getLocale() {
        Locale myLocale = Locale.getDefault();
        locale = myLocale.toString();
        return locale;
    }
    
    public static String getDeviceManufacturer() {
        deviceManufacturer = android.os.Build.MANUFACTURER;
        return deviceManufacturer;
    }
    
    public static String getFirmwareVersion() {
        return firmwareVersion;
    }

    public static String getSoftwareVersionCompact() {
        String compactSwver = null;
        
        if (softwareVersion == null) {
            Logger.log(TAG, 3, "Sw Version is null");
            return null;
        }
        
        int index = 0;
        // Looks for a dash at index 3 or later. That dash and the two characters after it are
        // removed, for example "ABC-12DEF" becomes "ABCDEF". Otherwise the version is returned as is.
        index = softwareVersion.indexOf("-", 3);
        // A dash in the last two positions leaves no two characters to drop, so the version is
        // returned unchanged; "ABCD-1" gives index 4, and 7 > 6.
        if (index < 0 || index + 3 > softwareVersion.length()) {
            return softwareVersion;
        }
        compactSwver = softwareVersion.substring(0, index).concat(
                softwareVersion.substring(index + 3));

        return compactSwver;
    }
    
    /**
     * Returns parts 2, 5, 6 and 7 of the dash-separated text before the first '+',
     * or the full sw version if that text does not have exactly eight parts.
     */
    public static String getSoftwareVersionShort() {
        Logger.log(TAG, 3, "Sw Version : " + softwareVersion);
        
        String shortSoftwareVersion = softwareVersion;
        
        if (shortSoftwareVersion == null) {
            return softwareVersion;
        }
        
        // The plus is escaped because split takes a regular expression; input made only of '+'
        // characters splits into an empty array and is returned as is.
        String[] tempResult = softwareVersion.split("\\+");
        if ((tempResult == null) || (tempResult.length == 0)) {
            return softwareVersion;
        }
        
        if (tempResult[0] == null) {
            return softwareVersion;
        }
        
        tempResult = tempResult[0].split("-");
        // Text that is empty or has any part count other than eight, such as "A-B-C", is returned
        // whole.
        if ((tempResult == null) || (tempResult.length != 8)) {
            return softwareVersion;
        }
        
        // For "A-B-C-D-E-F-G-H+x" the part before '+' splits into eight pieces and the result is
        // "C-F-G-H".
        shortSoftwareVersion = tempResult[2] + "-" + tempResult[5] + "-" + tempResult[6]
                + "-" + tempResult[7];
        
        Logger.log(TAG, 3, "Sw Version : " + shortSoftwareVersion);
        
        return shortSoftwareVersion;
    }
    public static String getHardwareVersion() {
        return hardwareVersion;
    }
    
    /**
     * Always yields the text "true"; getAccessoryType likewise always yields "accessory".
     */
    public static String getFlag() {
        booleanFlag = Boolean.valueOf(true).toString();
        return booleanFlag;
    }
    
    public static String getAccessoryType() {
        accessoryType = "accessory";
        return accessoryType;
    }
    
    public static String getMobileCountryCode() {
        return mobileCountryCode;
    }
    
    public static String getMobileNetworkCode() {
        return mobileNetworkCode;
    }
    
    public static int getBatteryLevel() {
        return batteryLevel;
    }
    
    public static long getAvailableMemorySize() {
        return availableMemory;
    }
    
    /**
     * Only an IdentifierType of "MEID", ignoring case, switches to MEID, lowers minDevIdLength to
     * 14 and replaces the zeros value; any other value keeps the IMEI defaults. Changes made here
     * stay in effect for all later isAvailableDevId calls.
     */
    private static int detectDevIdType() {
        int devIdType = DEV_ID_TYPE_IMEI;
        String type = IniConfig.getStringProperty("IdentifierType");
        
        Logger.log(TAG, 1, "checkDevIDType() -> Device Id type is " + type);
        
        if ("MEID".equalsIgnoreCase(type)) {
            devIdType = DEV_ID_TYPE_MEID;
            minDevIdLength = 14;
            blockedIdZeros = "00000000000000";
            blockedIdOnes = "111111111111111";
            blockedIdSample = "350305260000001";
        }
        
        return devIdType;
    }
}
