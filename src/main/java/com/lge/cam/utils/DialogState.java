/*
 * Holds the values one dialog reads and writes: the network name used as its title, a function
 * code, the password the user typed and the callback run when its positive button is pressed.
 */
package com.lge.cam.utils;

import android.text.TextUtils;

public class DialogState {
    private String mSsid;
    private int mFunctionCode;
    private String mPassword;
    private OnCallback mCallback;

    public DialogState() {

    }

    public interface OnCallback {
        void onPositiveButton();
    }

    public void setSsid(String ssid) {
        mSsid = ssid;
    }

    public String getSsid() {
        // Null and empty both come back as "", so the result can be used as a title without a null
        // check.
        return TextUtils.isEmpty(mSsid) ? "" : mSsid;
    }

    public void setFunctionCode(int functionCode) {
        mFunctionCode = functionCode;
    }

    public int getFunctionCode() {
        return mFunctionCode;
    }

    public void setPassword(String password) {
        mPassword = password;
    }

    public String getPassword() {
        // Stays null until setPassword is called, because the dialog stores only a non-empty
        // entry.
        return mPassword;
    }

    public void setCallback(OnCallback callback) {
        mCallback = callback;
    }

    public OnCallback getCallback() {
        return mCallback;
    }
}
