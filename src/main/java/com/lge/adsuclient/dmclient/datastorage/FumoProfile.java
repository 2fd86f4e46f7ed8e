/*
 * Mutable holder for one FUMO package: its state, the placeholder name, the package name, version
 * and URL, and a retry count. FumoProfileStore fills it from shared preferences and saves it back.
 * The retry count is not among the saved keys, so a loaded profile always has a retry count of 0.
 */
package com.lge.adsuclient.dmclient.datastorage;

/**
 * This is a profile set for each FUMO package instance.
 */
public class FumoProfile {

    /**
     * Loaded with a default of 10 when no state has been saved.
     */
    private int state;
    private String fumoPh;
    private String pkgName;
    private String pkgVersion;
    private String pkgUrl;
    private int retryCount;

    public String getFumoPh() {
        return fumoPh;
    }

    public void setState(int state) {
        this.state = state;
    }

    public void setFumoPh(String fumoPh) {
        this.fumoPh = fumoPh;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public String getPkgVersion() {
        return pkgVersion;
    }

    public void setPkgVersion(String pkgVersion) {
        this.pkgVersion = pkgVersion;
    }

    public int getState() {
        return state;
    }

    public void setPkgUrl(String pkgUrl) {
        this.pkgUrl = pkgUrl;
    }

    public String getPkgUrl() {
        return pkgUrl;
    }

    public int getRetryCount() {
        return retryCount;
    }

}
