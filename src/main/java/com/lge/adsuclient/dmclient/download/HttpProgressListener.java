/*
 * Callback for transfer progress: onProgress passes an event code, URI, content type, and total
 * and received byte counts.
 */
package com.lge.adsuclient.dmclient.download;

public interface HttpProgressListener {
    public void onProgress(int evt, String uri, String contentType, long total, long received);

    public String getRequestId();

    public void onBytesSent(long bytes);
}
