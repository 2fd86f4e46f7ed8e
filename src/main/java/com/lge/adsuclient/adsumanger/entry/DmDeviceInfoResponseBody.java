/*
 * Holds the fields of a device-info reply, on top of the exception and command name inherited from
 * ResponseBody. FotaClient.getDeviceInfo asks CameraHttpClient to fill this type from a POST to
 * "/fota/get" with the "deviceinfo" command. Getters and setters only copy values, with no checks
 * or conversion, so unset numbers stay 0 and unset strings stay null.
 */
package com.lge.adsuclient.adsumanger.entry;

public class DmDeviceInfoResponseBody extends ResponseBody {
    private String devId;
    private String hwv;
    private String fwv;
    private String mod;
    private String swv;
    private String mcc;
    private String mnc;
    /**
     * Kept as a long so that sizes above the int range, about 2 GiB, are held without overflow.
     */
    private long availablememorysize;
    private String correlator;
    private int batterylevel;
    private int result;

    /**
     * Accessor names are capitalised differently from the fields, such as getAvailableMemorySize
     * for availablememorysize and getFwV for fwv.
     */
    public long getAvailableMemorySize() {
        return availablememorysize;
    }

    public int getBatteryLevel() {
        return batterylevel;
    }

    public String getCorrelator() {
        return correlator;
    }

    public String getDevId() {
        return devId;
    }

    public String getFwV() {
        return fwv;
    }

    public String getHwV() {
        return hwv;
    }

    public String getMcc() {
        return mcc;
    }

    public String getMnc() {
        return mnc;
    }

    public String getMod() {
        return mod;
    }

    public int getResult() {
        return result;
    }

    public String getSwV() {
        return swv;
    }

    public void setAvailableMemorySize(long availablememorysize) {
        this.availablememorysize = availablememorysize;
    }

    public void setBatteryLevel(int batterylevel) {
        this.batterylevel = batterylevel;
    }

    public void setCorrelator(String correlator) {
        this.correlator = correlator;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public void setFwV(String fwv) {
        this.fwv = fwv;
    }

    public void setHwV(String hwv) {
        this.hwv = hwv;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setMnc(String mnc) {
        this.mnc = mnc;
    }

    public void setMod(String mod) {
        this.mod = mod;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setSwV(String swv) {
        this.swv = swv;
    }
}
