/*
 * Callback contract for session lifecycle events: start, update and download progress, alerts, and
 * a result that returns a boolean.
 */
package com.lge.adsuclient.dmclient.listener;

public interface DmSessionListener {
    void onStart();

    void onUpdateEvent(int eventType, String swVersion, long maxDataSize, long currDataSize);

    void onDownloadEvent(int eventType, String updateSummary, String swVersion, long oneData,
                     long anotherData);

    void onAlert(String desc);

    boolean onResult(int eventType, Object object);

}
