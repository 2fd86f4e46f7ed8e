/*
 * Decides whether the device currently has a network the client may use. getConnectionType maps
 * the active connection to 0 (none), 1 (mobile) or 2 (Wi-Fi). isNetworkAvailable combines that
 * value with an SSID check, the roaming state and the SupportRoaming ini flag. When Wi-Fi is ruled
 * out on a non-LGE device, it asks one shared DedicatedNetworkManager for a cellular network and
 * blocks for up to about five seconds; releaseDedicatedNetwork gives that network back.
 */
package com.lge.adsuclient.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * network 관리를 위한 Utility class이다.
 *
 */
public class NetworkUtil {

    private static final String logTag = NetworkUtil.class.getSimpleName();
    /**
     * Created on the first dedicated request and reused afterwards, so its request state carries
     * over between calls.
     */
    private static DedicatedNetworkManager dedicatedNetwork = null;

    // Connection type: 0 = not available, 1 = mobile, 2 = Wi-Fi
    public static int getConnectionType() {
        // Any failure, including a null ConnectivityManager, is caught and reported as 0.
        int nwType = 0;
        if(AppContext.getContext() == null){
            Logger.log(AppContext.logTag, Logger.LOG_FUNCTION, " DmUtilConstants.getContext() is null");
            nwType = 0;
        }
        else{
            try{
                ConnectivityManager conMan = (ConnectivityManager)AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
                if((networkInfo!=null)&& (networkInfo.isConnected())){
                int type = networkInfo.getType();
                // Types other than Wi-Fi and mobile, such as Ethernet, count as not available.
                switch (type) {
                    case ConnectivityManager.TYPE_WIFI:
                        nwType = 2;
                        break;
                    case ConnectivityManager.TYPE_MOBILE:
                        nwType = 1;
                        break;
                    default:
                        nwType = 0;
                }
            }
            else{
                nwType = 0;
            }
        }catch(Exception e){
            Logger.log(logTag, Logger.LOG_ERROR, "Exception. Message is " + e.getMessage());
            nwType = 0;
        }
    }
        return nwType;
    }

    /**
 *    Check현재 Network가 DM 동작이 가능한 Netwwork인지
 *    @return boolean
 *        DM동작 가능 Network이면 true
 *        DM동작 가능하지않은 Network이면 false(NW Unavailable, Wi-Fi로 접속한 hotspot이 OSC Wi-Fi APT일을때, ROAM NW)
 *    */
    public static boolean isNetworkAvailable( ){
        boolean bIsNetworkAvailable = true;
        if(AppContext.getContext() == null){
            return false;
        }
        int getConnectedNetworkType = getConnectionType();
        // Read from the ini asset on every call; false when the key is absent.
        boolean bIsRoamingSupported = IniConfig.getBooleanProperty ("SupportRoaming");

        Logger.log(AppContext.logTag, Logger.LOG_POINT, " isNetworkAvailable() -> getConnectedNetworkType is " + getConnectedNetworkType +
    ", [NA=0, MOBILE = 1, WiFi = 2],  bIsRoamingSupported : " + bIsRoamingSupported);
        switch( getConnectedNetworkType ){
            case 2: // Wi-Fi
            {
                bIsNetworkAvailable = isNotOscWifi();
                // A Wi-Fi SSID ending in ".OSC" on a non-LGE device falls through to
                // requestDedicatedNetwork, which can block the caller for about five seconds. On
                // an LGE device the same case returns false immediately.
                if (!AppContext.isLgeDevice() && !bIsNetworkAvailable) {
                //wifi 사용 불가능인 경우 dedicated network request 해보고 가능한지 다시 체크.
                    bIsNetworkAvailable = requestDedicatedNetwork();
                }
            }
            break;

            case 1: // mobile
            {
                // Mobile is refused only when the device is roaming and SupportRoaming is not
                // "true".
                if( isRoaming() && !bIsRoamingSupported ){
                    bIsNetworkAvailable = false;
                }
                else{
                    bIsNetworkAvailable = true;
                }
            }
            break;
            case 0: // not available
            default:
            {
                bIsNetworkAvailable = false;
            }
            break;
        }

    return bIsNetworkAvailable;
    }

    /**
     * Unlike getConnectionType, this has no context or exception guard, so it throws when the
     * context is unset. Only an active mobile network that is roaming returns true.
     */
    public static boolean isRoaming(){
        ConnectivityManager conMan = (ConnectivityManager)AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = conMan.getActiveNetworkInfo();
        if((networkInfo!=null )&& (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) && networkInfo.isRoaming()){
            return true;
        }
        return false;
    }

    public static void releaseDedicatedNetwork() {
        if (dedicatedNetwork != null) {
            dedicatedNetwork.releaseDedicatedApn();
        }
    }

    private static boolean isNotOscWifi(){
        return !isOscWifi();
    }

    private static boolean isOscWifi(){
        WifiManager wifiMgr = (WifiManager)AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiMgr.getConnectionInfo();
        String ssid = wifiInfo.getSSID();
        boolean result = false;
        if(ssid !=null && !ssid.isEmpty()){
            // getSSID reports the name wrapped in double quotes, so the quotes are stripped first;
            // for example "\"lab.OSC\"" becomes lab.OSC and matches.
            ssid = ssid.replace("\"", "");
            Logger.log(AppContext.logTag, Logger.LOG_FUNCTION, " Wifi SSID : " + ssid);
            result = ssid.endsWith (".OSC") ? true:false;
        }
        else{
            Logger.log(AppContext.logTag, Logger.LOG_FUNCTION, "Unknown Wifi SSID.");
                //Set result to default value.
            result = false;
        }
        return result;
    }

    /**
     * Returns true when the cellular network is already ready or arrives within the wait.
     */
    private static boolean requestDedicatedNetwork() {
        if (dedicatedNetwork == null) {
            dedicatedNetwork = new DedicatedNetworkManager();
        }
        return dedicatedNetwork.waitForNetwork();
    }
}
