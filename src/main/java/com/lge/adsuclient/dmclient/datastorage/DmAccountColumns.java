/*
 * String constants for the node names of a DM account. Several share their text with
 * DmAccountContract columns, such as ServerID, Name, Addr and PortNbr, while others like ToConRef,
 * AppAuth and Ext have no matching column there.
 */
package com.lge.adsuclient.dmclient.datastorage;

/**
 * Node names used within a DM account.
 */
public interface DmAccountColumns {

    String SERVER_ID = "ServerID";
    String NAME = "Name";
    String PREF_CON_REF = "PrefConRef";
    String AAUTH_PREF = "AAuthPref";
    String TO_CON_REF = "ToConRef";
    String ADDR = "Addr";
    String PORT_NBR = "PortNbr";
    String APP_AUTH = "AppAuth";
    String AAUTH_LEVEL = "AAuthLevel";
    String AAUTH_TYPE = "AAuthType";
    String AAUTH_NAME = "AAuthName";
    String AAUTH_SECRET = "AAuthSecret";
    String AAUTH_DATA = "AAuthData";
    String EXT = "Ext";
    String APP_ID = "AppID";
    String CON_REF = "ConRef";
    String APP_ADDR = "AppAddr";
    String ADDR_TYPE = "AddrType";
    String PORT = "Port";

}
