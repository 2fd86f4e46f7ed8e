/*
 * Stand-in for the phone maker's DRM session class com.lge.lgdrm.DrmContentSession (rights check
 * and decryption of a "locked" file). DrmManager of this stand-in makes none.
 */
package com.lge.lgdrm;

public class DrmContentSession {

    /** Returns the rights state; anything but 0 means no valid right. */
    public int judgeRight(int permission, boolean consume) {
        return -1;
    }

    public void setDecryptionInfo(boolean enable) {
    }
}
