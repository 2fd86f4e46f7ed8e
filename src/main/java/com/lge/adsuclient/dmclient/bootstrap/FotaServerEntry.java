package com.lge.adsuclient.dmclient.bootstrap;

/** One &lt;dmacc&gt; element of fota_dm_settings.xml, as FotaSettingsReader reads it. */
public class FotaServerEntry {
    public String serverId;
    public String name;
    public String addr;
    public String port;
    public String auth;
    public String clientName;
    public String clientPwd;
    public String serverPwd;

    public FotaServerEntry(FotaSettingsReader reader) {
    }
}
