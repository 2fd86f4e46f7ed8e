/*
 * Holds the keys that DmDownloadSession compares case-insensitively. objectURI, size, name,
 * installNotifyURI, installParam and description are matched against descriptor XML element names.
 * The others are matched against keys inside the installParam text.
 */
package com.lge.adsuclient.dmclient.session3;

public interface DescriptorKeys {
    public String KEY_OBJECT_URI = "objectURI";
    public String KEY_SIZE = "size";
    public String KEY_INSTALL_NOTIFY_URI = "installNotifyURI";
    public String KEY_INSTALL_PARAM = "installParam";
    public String KEY_DM_VER = "DM_VER";
    public String KEY_OS = "OS";
    public String KEY_WHATS_NEW = "WhatsNew";
    public String KEY_AUTO_DL = "AUTO_DL";
    public String KEY_NAME = "name";
    /**
     * This whole string is compared with an entire install parameter segment, not with the key
     * before a separator.
     */
    public String KEY_PRIORITY_FLAG = "priorityflag=critical";
    public String KEY_SERVICE_TYPE = "ServiceType";
    public String KEY_SIZE_LIMITATION = "SizeLimitation";
    public String KEY_CHARGE_DISPLAY = "ChargeDisplay";
    public String KEY_MORE_INFO = "MoreInfo";
    public String KEY_DESCRIPTION = "description";
    public String KEY_COUNT = "count";
}
