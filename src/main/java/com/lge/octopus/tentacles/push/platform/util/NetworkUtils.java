/*
 * Reports the device's network state for push code from the platform ConnectivityManager: whether
 * an active network is connected or connecting, whether it is cellular or something else, and
 * whether the network has come back or changed since the last check. The reconnection check keeps
 * the previous connected flag, IPv4 address and network type in static fields. Its answer
 * therefore depends on earlier calls in the same process. A call made before any connected check
 * has been recorded only stores a baseline and returns false.
 */
package com.lge.octopus.tentacles.push.platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;
import android.util.Log;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Utility for network.
 */
public class NetworkUtils {
    private static final String TAG = "[Push]" + NetworkUtils.class.getSimpleName();
    /**
     * Baseline for isNetworkReconnected. The flag is updated on every call, but the address and
     * type are updated only while connected.
     */
    private static boolean sPrevIsConnected = false;
    private static String sPrevIPAddress = "";
    private static String sPrevNetworkType = "";

    /**
     * Returns false when the connectivity service is unavailable or there is no active network. A
     * network that is still connecting counts as available.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean result;
        ConnectivityManager cm = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if(cm != null){
            NetworkInfo info = cm.getActiveNetworkInfo();
            if (info != null && info.isConnectedOrConnecting()) {
                result = true;
            } else {
                result = false;
            }
        } else {
            result = false;
        }
        return result;
    }

    public static boolean isNetworkReconnected(Context context) {
        boolean isConnected = false;
        String ipAddress = "";
        String networkType = "";
        boolean reconnected = false;

        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();

        if (info != null) {
            isConnected = info.isConnectedOrConnecting();
            networkType = info.getTypeName();
        }

        // Can be null when no non-loopback IPv4 address exists. A null then compares as a change,
        // and once stored it makes the next baseline count as empty.
        ipAddress = getIPAddress();
        Log.i(TAG, "[isNetworkAvailable][Previous]isConnected(" + sPrevIsConnected + "), ipAddress("
                + sPrevIPAddress + "), networkType(" + sPrevNetworkType + ")");
        Log.i(TAG, "[isNetworkAvailable][Current]isConnected(" + isConnected + "), ipAddress("
                + ipAddress + "), networkType(" + networkType + ")");

        // Example: the last check was connected on WIFI with address A, and now the device is
        // connected on MOBILE with address B, so the result is true. If the device is now
        // disconnected, the result is false whatever changed. An empty stored address or type
        // means no baseline, so the result is false.
        if (!TextUtils.isEmpty(sPrevIPAddress) && !TextUtils.isEmpty(sPrevNetworkType)
                && isConnected && (sPrevIsConnected != isConnected
                || !sPrevIPAddress.equals(ipAddress) || !sPrevNetworkType.equals(networkType))) {
            reconnected = true;
        }
        // Because address and type are kept across a drop, the sequence connected on WIFI, then
        // disconnected, then connected on the same WIFI gives true. The flag went from false to
        // true even though address and type match.
        sPrevIsConnected = isConnected;
        if (isConnected == true) {
            sPrevIPAddress = ipAddress;
            sPrevNetworkType = networkType;
        }
        Log.i(TAG, "[isNetworkReconnected]reconnected : " + reconnected);
        return reconnected;
    }

    public static String getNetworkType(Context context) {
        String type = null;
        ConnectivityManager connectivityManager = (ConnectivityManager)context.getSystemService(
                Context.CONNECTIVITY_SERVICE);

        if(connectivityManager != null){
            NetworkInfo info = connectivityManager.getActiveNetworkInfo();
            if(info != null){
                // Any active type name other than MOBILE, not only Wi-Fi, is reported as "wifi".
                // When there is no active network the result is null.
                if("MOBILE".equals(info.getTypeName())){
                    type = "cellular";
                } else {
                    type = "wifi";
                }
            }
        }
        Log.i(TAG, "[getNetworkType]type : " + type);

        return type;
    }

    /**
     * Walks every interface and every address and keeps the last non-loopback IPv4 address found.
     * With several interfaces, the result depends on enumeration order. Returns null if none is
     * found or if listing the interfaces throws SocketException.
     */
    private static String getIPAddress() {
        String address = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && inetAddress instanceof Inet4Address) {
                        address = inetAddress.getHostAddress();
                    }
                }
            }
        } catch (SocketException ex) {
            Log.e(TAG, ex.getMessage(), ex);
        }
        Log.i(TAG, "[getIPAddress]address : " + address);
        return address;
    }
}
