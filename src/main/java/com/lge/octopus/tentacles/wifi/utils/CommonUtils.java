/*
 * Helpers for the Wi-Fi code: Hangul detection, turning a packed int address into dotted text,
 * random passwords, the device and DHCP server addresses, and a location-services check.
 * getInstance hands out one shared instance. create(Context) must run first, because getMyIp,
 * getServerIp and isLocationServiceOn read the context and location manager it stores. Both
 * address methods pass the WifiManager value through convertIPtoString.
 */
package com.lge.octopus.tentacles.wifi.utils;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.support.annotation.NonNull;

import java.security.SecureRandom;
import java.util.Random;

public class CommonUtils {

    private final static String CANDIDATES = "ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890";

    private final static int RANDOM_PASSWD_LENGTH = 16;

    private static CommonUtils sInstance = new CommonUtils();

    private Context mContext;

    private LocationManager mLocationMngr;

    public static CommonUtils getInstance() {
        return sInstance;
    }

    /**
     * Returns true as soon as one character falls in the Hangul syllables, compatibility jamo or
     * jamo block. An empty string gives false.
     */
    public boolean containsHangul(String input) {
        boolean result = false;
        for(int i = 0; i < input.length(); i++) {
            if(Character.UnicodeBlock.HANGUL_SYLLABLES.equals(Character.UnicodeBlock.of(input.charAt(i)))
                    || Character.UnicodeBlock.HANGUL_COMPATIBILITY_JAMO.equals(Character.UnicodeBlock.of(input.charAt(i)))
                    || Character.UnicodeBlock.HANGUL_JAMO.equals(Character.UnicodeBlock.of(input.charAt(i)))) {
                result = true;
                break;
            }
        }
        return result;
    }

    /**
     * The first octet sits in the low byte, so bytes are read from low to high: 0x0101A8C0 gives
     * 192.168.1.1. Masking each shifted value with 0xff stops the sign extension of >> from
     * reaching the top octet.
     */
    public String convertIPtoString(int value) {
        return String.format("%d.%d.%d.%d",
                value & 0xff,
                value >> 8 & 0xff,
                value >> 16 & 0xff,
                value >> 24 & 0xff);
    }

    public void create(Context c) {
        mContext = c;
        mLocationMngr = (LocationManager) mContext.getSystemService(mContext.LOCATION_SERVICE);
    }

    /**
     * Draws 16 characters from the 36 uppercase letters and digits, each chosen uniformly by
     * SecureRandom.
     */
    public String generateRandomPassword() {
        StringBuilder sb = new StringBuilder();
        Random random = new SecureRandom();
        for (int i = 0; i < RANDOM_PASSWD_LENGTH; i++) {
            sb.append(CANDIDATES.charAt(random.nextInt(CANDIDATES.length())));
        }
        return sb.toString();
    }

    public String getMyIp() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        return CommonUtils.getInstance().convertIPtoString(wifi.getConnectionInfo().getIpAddress());
    }

    public String getServerIp() {
        WifiManager wifi = (WifiManager) mContext.getSystemService(mContext.WIFI_SERVICE);
        return CommonUtils.getInstance().convertIPtoString(wifi.getDhcpInfo().serverAddress);
    }

    /**
     * Below Android M this returns true without touching the location manager. From M on, it needs
     * create() to have run and is true if either the GPS or the network provider is enabled.
     */
    public boolean isLocationServiceOn() {
        if (!isOverM())
            return true;
        else
            return (mLocationMngr.isProviderEnabled(LocationManager.GPS_PROVIDER) || mLocationMngr.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }

    public boolean isOverM() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    /**
     * Unquotes a string of SSID or BSSID. According to AndroidFramework,
     * conventional form of SSID or BSSID is quoted inside double-quotes ("")
     *
     * @param string String to be unquoted.
     * @return unquoted string.
     */
    public String removeDoubleQuotes(@NonNull String string) {
        int length = string.length();
        // The length check keeps a lone quote character intact. "\"\"" becomes the empty string,
        // and "\"home\"" becomes home.
        if ((length > 1) && (string.charAt(0) == '"') && (string.charAt(length - 1) == '"')) {
            return string.substring(1, length - 1);
        }
        return string;
    }

}
