package com.lge.adsuclient.dmclient.listener;

public interface DmSessionListener {
    void onStart();

    void onNodeChanged(int format, String targetURI, long dataLength, long checkedNodeCount);

    void onNodeAdded(int format, String targetURI, String MIMEType, long dataLength,
                     long checkedNodeCount);

    void onAlert(String desc);

    boolean onResult(int result, Object downloadedFota);

}
