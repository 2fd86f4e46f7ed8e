/*
 * Holds one rotation as four public floats in x, y, z, w order, the order the stitching calls pass
 * their rotation components.
 */
package com.lge.lgstitching.jni;

import com.lge.stitch.StitchUtil;

public class VrotData {
    private static final String TAG = "VrotData";
    public float mX = 0;
    public float mY = 0;
    public float mZ = 0;
    public float mW = 0;

    public VrotData() {
    }

    /**
     * Logs all four values each time it is constructed.
     */
    public VrotData(float x, float y, float z, float w) {
        mX = x;
        mY = y;
        mZ = z;
        mW = w;

        StitchUtil.log(TAG, "VrotData Constructor mX=" + mX + " mY=" + mY
                + " mZ=" + mZ + " mW=" + mW);
    }
}
