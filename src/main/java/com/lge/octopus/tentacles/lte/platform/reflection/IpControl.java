/*
 * Looks up, by reflection, the active-link-properties getter on ConnectivityManager and the
 * all-addresses getter on LinkProperties once at class load, and offers static wrappers that
 * invoke them. getControl acts as a support check: it returns an instance only when both lookups
 * succeeded. Callers then use the static wrappers, which return null if the invocation throws,
 * including when a method was never found.
 */
package com.lge.octopus.tentacles.lte.platform.reflection;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;

import java.lang.reflect.Method;
import java.net.InetAddress;
import java.util.List;

public class IpControl {
    private static Method GET_ACTIVE_LINK_PROPERTIES;
    private static Method GET_ALL_ADDRESSES;
    static {
        // getMethods yields public methods, including inherited ones, while getDeclaredMethods
        // below sees any visibility but only those declared on LinkProperties; if several methods
        // share the name, the last one seen is kept.
        for (Method m : ConnectivityManager.class.getMethods()) {
            if (m.getName().equals("getActiveLinkProperties")) {
                GET_ACTIVE_LINK_PROPERTIES = m;
            }
        }
        Method[] methods = LinkProperties.class.getDeclaredMethods();
        for (Method m : methods) {
            if (m.getName().equals("getAllAddresses")) {
                GET_ALL_ADDRESSES = m;
            }
        }
    }

    public static LinkProperties getActiveLinkProp(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        LinkProperties prop = null;
        try {
            // Invoked with no arguments; any failure, such as a missing method or denied access,
            // is printed and null is returned.
            prop = (LinkProperties) GET_ACTIVE_LINK_PROPERTIES.invoke(connectivityManager);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return prop;
    }

    @SuppressWarnings("unchecked")
    public static List<InetAddress> getAllAddress(LinkProperties prop) {
        List<InetAddress> inetAddresses;
        try {
            inetAddresses = (List<InetAddress>) GET_ALL_ADDRESSES.invoke(prop);
        } catch (Exception e) {
            e.printStackTrace();
            inetAddresses = null;
        }
        return inetAddresses;
    }

    public static IpControl getControl() {
        if (!isSupported()) {
            return null;
        }
        return new IpControl();
    }

    private static boolean isSupported() {
        if (GET_ACTIVE_LINK_PROPERTIES == null || GET_ALL_ADDRESSES == null) {
            return false;
        }
        return true;
    }
}
