/*
 * Finds the device's IPv4 address and reports whether a network is usable. getIP4Address tries
 * three sources in order: the active link's addresses through IpControl reflection, the Wi-Fi
 * connection info when Wi-Fi is the active network, and finally a scan of every network interface.
 * Each source returns null when it has nothing, so the next one runs. isNetworkAvailable is the
 * check NetworkMonitor uses to decide on disconnecting.
 */
package com.lge.octopus.tentacles.lte.platform.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;

import com.lge.octopus.tentacles.lte.platform.reflection.IpControl;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.Enumeration;
import java.util.Iterator;

public class NetworkUtils {
    private static final String TAG = "[Rac]NetworkUtils";

    /**
     * Returns the first IPv4 address in the link's address list, logging and skipping IPv6
     * entries; a null link or missing reflection support yields null.
     */
    private static InetAddress formatIpAddresses(LinkProperties prop) {
        if (prop == null) {
            Log.e(TAG, "formatIpAddresses prop is null");
            return null;
        }
        IpControl control = IpControl.getControl();
        if (control == null) {
            Log.e(TAG, "can't use ipControl");
            return null;
        }
        final Iterator<InetAddress> iterator = IpControl.getAllAddress(prop).iterator();

        if (iterator.hasNext()) {
            while (iterator.hasNext()) {
                InetAddress inetAddress = iterator.next();
                Log.e(TAG, "formatIpAddresses inetAddress : " + inetAddress);
                if ((inetAddress instanceof Inet4Address)) {
                    return inetAddress;
                }
                Log.e(TAG, "formatIpAddresses this is not Inet4Address :" + inetAddress);
            }
        } else {
            Log.e(TAG, "formatIpAddresses no ip");
        }
        return null;
    }

    /**
     * Returns null when reflection is unsupported or the active link's properties or addresses
     * give no IPv4 address.
     */
    public static InetAddress getActiveIp(Context context)
    {
        IpControl control = IpControl.getControl();
        if (control == null) {
            Log.e(TAG, "can't use ipControl");
            return null;
        }

        LinkProperties prop = IpControl.getActiveLinkProp(context);
        InetAddress ipObj = formatIpAddresses(prop);

        return ipObj;
    }

    public static InetAddress getIP4Address(Context context)
    {
        InetAddress ipObj = null;

        IpControl control = IpControl.getControl();
        if(control != null) {
            ipObj = getActiveIp(context);
            if (ipObj != null) {
                Log.e(TAG, "getIPAddress return address by reflection:" + ipObj);
                return ipObj;
            }
        }
        else {
            Log.e(TAG, "getIPAddress can't use reflection");
        }

        ipObj = getWifiAddr(context);
        if(ipObj != null) {
            Log.e(TAG, "getIPAddress return wifi address :" + ipObj);
            return ipObj;
        }
        try {
            // Every match overwrites ipObj, so the last non-loopback IPv4 address in enumeration
            // order across all interfaces wins. A SocketException leaves whatever was found before
            // it, or null.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
                 en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
                     enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    Log.i(TAG, "[getIPAddress] inet4Address: " + inetAddress.getHostAddress());
                    if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                        ipObj = inetAddress;
                    }
                }
            }
        } catch (SocketException e) {
            Log.e(TAG, e.getMessage(), e);
        }

        Log.i(TAG, "[getIPAddress] return ip " +  ipObj);
        return ipObj;
    }

    /**
     * Only consulted when the active network's type is TYPE_WIFI; otherwise, or with no active
     * network, it returns null.
     */
    public static InetAddress getWifiAddr(Context context)
    {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
        if (networkInfo != null) {
            int netType = networkInfo.getType();
            Log.e(TAG, "getWifiAddr IP netType :" + netType );
            if (ConnectivityManager.TYPE_WIFI == netType) {
                WifiManager wifiManager = (WifiManager) context.getSystemService(
                        Context.WIFI_SERVICE);
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                String ip = String.format("%d.%d.%d.%d",
                        ipAddress & 0xff, ipAddress >> 8 & 0xff,
                        ipAddress >> 16 & 0xff, ipAddress >> 24 & 0xff);
                try {
                    // A dotted numeric literal is parsed directly by getByName without a name
                    // lookup.
                    return InetAddress.getByName(ip);
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    return null;
                }
            }
        }
        return null;
    }


    /**
     * True only when an active network exists and is connected or connecting; a missing
     * ConnectivityManager or no active network gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        boolean isNetworkAvailable = false;
        ConnectivityManager connManager = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connManager != null) {
            NetworkInfo networkInfo = connManager.getActiveNetworkInfo();
            isNetworkAvailable = networkInfo != null && networkInfo.isConnectedOrConnecting();
        }
        return isNetworkAvailable;
    }
}
