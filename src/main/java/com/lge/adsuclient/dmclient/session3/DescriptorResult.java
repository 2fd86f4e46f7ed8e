/*
 * Carries the outcome of a descriptor fetch: a result code that starts as DLSESSION_ERROR, and the
 * response body, or null.
 */
package com.lge.adsuclient.dmclient.session3;

public class DescriptorResult {
    final DmDownloadSession owner;
    public DownloadResult result;
    public String message;

    public DescriptorResult(DmDownloadSession owner) {
        this.owner = owner;
        this.result = DownloadResult.DLSESSION_ERROR;
        this.message = null;
    }

}
