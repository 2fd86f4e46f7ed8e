package com.lge.adsuclient.dmclient.session3;

import com.lge.adsuclient.dmclient.download.HttpConfig;

/**
 * Every call into the host except getDownloadHttpConfig is wrapped, and its exceptions are swallowed.
 */
public interface DownloadHost {
    void reportResult(int code, String msg, String message, long current, long total);

    String convertSWVersionToDisplayVersion(String swVersion);

    HttpConfig getDownloadHttpConfig();

    String getClientId();

    String getDownloadedPath();

    void clearDownloadState();

}
