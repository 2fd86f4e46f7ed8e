package com.lge.adsuclient.dmclient.datastorage;

/**
 * One DM account (a ./DMAcc/&lt;AccGUID&gt; subtree). The fields carry the names of the DmAccount
 * table's columns: AccGUID, AppID, ServerID, Name, PrefConRef, AAuthPref, the placeholder node
 * names (ConRefPh, AddrPh, PortPh, CLAuthPh, SRAuthPh) and the client (CL) and server (SR)
 * credentials. selected and changed are not stored.
 */
public class AccProfile {
    public boolean activeProfile;
    public boolean selected;
    public boolean changed;

    public String accGuid;
    public String appId;
    public String serverId;
    public String name;
    public String prefConRef;
    public String aAuthPref;
    public String conRefPh;
    public String conRef;
    public String addrPh;
    public String addr;
    public String addrType;
    public String portPh;
    public String portNbr;

    public String clAuthPh;
    public String clAuthLevel;
    public String clAuthType;
    public String clAuthName;
    public String clAuthPwd;
    public String clAuthData;

    public String srAuthPh;
    public String srAuthLevel;
    public String srAuthType;
    public String srAuthName;
    public String srAuthPwd;
    public String srAuthData;

    /**
     * Sets the defaults of the factory account: the first account id and the placeholder node
     * names and levels that ProfileStore.saveProfile gives a new row.
     */
    public void init() {
        accGuid = "DMAcc-1";
        appId = "w7";
        addrPh = "APPSRV";
        addrType = "URI";
        portPh = "Port-1";
        conRefPh = "ToConRef-1";
        clAuthPh = "CLIENT";
        clAuthLevel = "CLCRED";
        srAuthPh = "APPSRV";
        srAuthLevel = "SRVCRED";
    }
}
