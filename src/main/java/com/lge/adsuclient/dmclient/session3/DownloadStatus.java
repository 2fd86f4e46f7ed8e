/*
 * Holds the values taken from the descriptor XML and its install parameters. A field keeps its
 * default when its key is absent; for example, size 0 makes isDownloadComplete return false.
 */
package com.lge.adsuclient.dmclient.session3;

public class DownloadStatus {
    public String objectUri = null;
    public String installNotifyUri = null;
    public String dmVersion = null;
    public String whatsNew = null;
    /**
     * Replaced only when a segment equals "priorityflag=critical".
     */
    public String priorityFlag = "priorityflag=priority";
    public String serviceType = null;
    public String sizeLimitation = null;
    public String chargeDisplay = null;
    public String moreInfo = null;
    public String installParam = null;
    public String description = null;
    public int os = 0;
    public int autoDownload = 0;
    public long size = 0;
    public String name = null;
    public int count = 0;
}
