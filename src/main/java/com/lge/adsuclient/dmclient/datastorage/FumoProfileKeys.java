package com.lge.adsuclient.dmclient.datastorage;

/**
 * FUMO Package Usage Keys target in node profile.
 */
 interface FumoProfileKeys {

    String FUMO_PH_KEY = "FumoPh";
    String PKG_NAME_KEY = "PkgName";
    String PKG_VERSION_KEY = "PkgVersion";
    String PKG_URL_KEY = "PkgURL";
    String STATE_KEY = "State";
}
