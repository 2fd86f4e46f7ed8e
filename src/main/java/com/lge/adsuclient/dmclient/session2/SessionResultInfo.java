/*
 * Mutable holder for one session's outcome: an integer result code that starts at 0, and an error
 * message, error detail and server id that stay null until set. The setters overwrite without any
 * checks, so null and any code value are accepted.
 */
package com.lge.adsuclient.dmclient.session2;

public class SessionResultInfo {
    private int resultCode = 0;
    private String errorMessage = null;
    private String errorDetail = null;
    private String serverId = null;

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorDetail(String errorDetail) {
        this.errorDetail = errorDetail;
    }

    public String getErrorDetail() {
        return errorDetail;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerId() {
        return serverId;
    }
}
