package com.lge.adsuclient.adsumanger.entry;

/** Body of a response. */
public class ResponseBody {
    /** Exception if some error occurred. */
    private String exception;

    /** Name of the executed command. */
    private String executename;

    /**
     * FotaClient.request treats any non-null value as a failure and returns null to its caller.
     */
    public String getException() {
        return exception;
    }

    public String getExecuteName() {
        return executename;
    }

    public void setException(String exception) {
        this.exception = exception;
    }

    public void setExecuteName(String executename) {this.executename = executename; }
}
