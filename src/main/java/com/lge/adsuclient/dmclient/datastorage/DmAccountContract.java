package com.lge.adsuclient.dmclient.datastorage;

import android.net.Uri;

/**
 * Class for the DmAccount database table, containing contract for columns that are used in
 * DmAccount table.
 */
public interface DmAccountContract {


    /**
     * The content:// style URL for this table
     */
    Uri CONTENT_URI = Uri.parse("content://" + DmProvider.AUTHORITY + '/' + DmAccountContract.TABLE_NAME);

    /*
     * Table name in DMClient internal database.
     */
    String TABLE_NAME = "DmAccount";

    /**
     * The following all table columns
     */
    String ACTIVE_PROFILE = "ActiveProfile";
    String ACC_GUID = "AccGUID";
    String APP_ID = "AppID";
    String SERVER_ID = "ServerID";
    String NAME = "Name";
    String PREF_CON_REF = "PrefConRef";
    String AAUTH_PREF = "AAuthPref";

    String CON_REF_PH = "ConRefPh";
    String CON_REF = "ConRef";
    String ADDR_PH = "AddrPh";
    String ADDR = "Addr";
    String ADDR_TYPE = "AddrType";
    String PORT_PH = "PortPh";
    String PORT_NBR = "PortNbr";

    /**
     * Authentication fields CLCRED = Client to Server SRVCRED = Server to Client
     */
    String CL_AUTH_PH = "CLAuthPh";
    String CL_AUTH_TYPE = "CLAuthType";
    String CL_AUTH_LEVEL = "CLAuthLevel";
    String CL_AUTH_NAME = "CLAuthName";
    String CL_AUTH_PWD = "CLAuthPwd";
    String CL_AUTH_DATA = "CLAuthData";
    String SR_AUTH_PH = "SRAuthPh";
    String SR_AUTH_LEVEL = "SRAuthLevel";
    String SR_AUTH_TYPE = "SRAuthType";
    String SR_AUTH_NAME = "SRAuthName";
    String SR_AUTH_PWD = "SRAuthPwd";
    String SR_AUTH_DATA = "SRAuthData";
    String ORDER_ASC = "ASC";

}
