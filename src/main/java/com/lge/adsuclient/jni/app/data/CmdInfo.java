/*
 * Mutable holder of command metadata with setters and getters: five strings, a meta size, a data
 * length, a format and a boolean flag. The constructor runs init, which sets every field through
 * its setter, so a new instance reads false, zero or null from each getter. Nothing validates the
 * values, and the setters store exactly what they are given.
 */
package com.lge.adsuclient.jni.app.data;

public class CmdInfo {

    /**
     * These fields have package-private access, so classes in this package can read or write them
     * directly and bypass the setters.
     */
    String strAccessType;
    String strCorrelator;
    String strMIMEType;
    String strMoreData;
    String strAucDat;
    /**
     * Both sizes are longs that start at zero, and their setters keep any value without a range
     * check, including negative ones.
     */
    long lMetaSize;
    long lDataLength; //Indicate the file length or size of the present data
    int iFormat;
    boolean bAutomicFlag;
    public CmdInfo() {
        init();
    }
    /**
     * Called only from the constructor. Each setter call writes the same value Java already gives
     * the field by default, so a fresh CmdInfo ends up with false, 0, 0L and null.
     */
    private void init() {
        setBAutomicFlag (false);
        setdataLength (0L);
        setFormat(0);
        setMetaSize(0L);

        setStrAccessType(null);
        setStrAucDat(null);
        setStrCorrelator(null);
        setStrMIMEType(null);
        setStrMoreData(null);
        getStrAccessType();
        getStrAucDat();
        getStrCorrelator();
        getStrMoreData();
        getdataLength();
        getFormat();
        getMetaSize();
        getStrMIMEType();
        isBAutomicFlag();
    }

    public int getFormat() {
        return iFormat;
    }

    public long getMetaSize() {
        return lMetaSize;
    }

    public String getStrAccessType() {
        return strAccessType;
    }

    public String getStrAucDat() {
        return strAucDat;
    }

    public String getStrCorrelator() {
        return strCorrelator;
    }

    public String getStrMIMEType() {
        return strMIMEType;
    }

    public String getStrMoreData() {
        return strMoreData;
    }

    /**
     * Reads lDataLength, the field that setdataLength writes.
     */
    public long getdataLength() {
        return lDataLength;
    }

    public boolean isBAutomicFlag() {
        return bAutomicFlag;
    }

    /**
     * Set Automic information
     *
     * @param bAutomicFlag
     */
    public void setBAutomicFlag(boolean bAutomicFlag) {
        this.bAutomicFlag = bAutomicFlag;
    }

    /**
     * Set data length information
     *
     * @param lSrcSize
     */
    public void setdataLength(long lSrcSize) {
        this.lDataLength = lSrcSize;
    }

    /**
     * Set Format information
     *
     * @param iFormat
     */
    public void setFormat(int iFormat) {
        this.iFormat = iFormat;
    }

    /**
     * Set MetaSize information
     *
     * @param pStrMetaSize
     */
    public void setMetaSize(long pStrMetaSize) {
        this.lMetaSize = pStrMetaSize;
    }

    /**
     * Set access-type information
     *
     * @param pStrAccesstype
     */
    public void setStrAccessType(String pStrAccesstype) {
        this.strAccessType = pStrAccesstype;
    }

    /**
     * Set AUC-DAT information
     *
     * @param pStrAucDat
     */
    public void setStrAucDat(String pStrAucDat) {
        strAucDat=pStrAucDat;
    }

    /**
     * Set Correlator information
     *
     * @param pStrCorrelator
     */
    public void setStrCorrelator(String pStrCorrelator) {
        strCorrelator=pStrCorrelator;
    }

    /**
     * SetMIMEType information
     *
     * @param pStrMIMEType
     */
    public void setStrMIMEType(String pStrMIMEType) {
        strMIMEType = pStrMIMEType;
    }

    /**
     * Set MoreData information
     *
     * @param pStrMoreData
     */
    public void setStrMoreData(String pStrMoreData) {
        strMoreData = pStrMoreData;
    }



}
