package com.lge.adsuclient.dmclient.download;

public interface HttpStatusRange {

    // HTTP success (2xx) range
    public static final int STATUS_OK_MIN = 200;
    public static final int STATUS_OK_MAX = 299;
}
