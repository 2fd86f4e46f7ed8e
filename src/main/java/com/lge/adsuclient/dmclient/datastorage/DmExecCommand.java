package com.lge.adsuclient.dmclient.datastorage;

/**
 * The FUMO Exec command kept until its result is reported: the node it ran on (uri, e.g.
 * ./FUMO/FUMO-1/DownloadAndUpdate), the server's correlator, its data, the package address, the
 * exec type (3 = DownloadAndUpdate) and the result code of the update.
 */
public class DmExecCommand {
    public String serverId;
    public String uri;
    public String correlator;
    public String data;
    public String pkgUrl;
    public int execType;
    public int resultCode;
}
