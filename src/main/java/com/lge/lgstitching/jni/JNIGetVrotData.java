/*
 * Fetches per-frame rotation data for a video through one native call, which returns VrotData
 * objects built from the class name it is given.
 */
package com.lge.lgstitching.jni;

import android.util.Log;

public class JNIGetVrotData {
    private String mVrotDataClazzName = VrotData.class.getName();
    private VrotData[] mDataArray = null;

    private native VrotData[] nativeGetVrotData(String videoPath,String VrotDataClazzName);

    public VrotData[] getVrotData(String videoPath) {
        Log.e("C1DEBUG", "videopath : " + videoPath);
        Log.e("C1DEBUG", "mVrotDataClazzName. : " + mVrotDataClazzName);
        // JNI class lookup expects slashes instead of dots. Repeating the replacement on later
        // calls changes nothing, since no dots remain.
        mVrotDataClazzName = mVrotDataClazzName.replace('.', '/');
        Log.e("C1DEBUG", "mVrotDataClazzName/ : " + mVrotDataClazzName);
        Log.e("C1DEBUG", "test2");
       mDataArray = nativeGetVrotData(videoPath, mVrotDataClazzName);
        return mDataArray;
    }

    static {
        // A failed load is only logged, so the native method will then throw UnsatisfiedLinkError
        // when called.
        try {
            System.loadLibrary("arcsoft_actioncam_jni");
        }catch(UnsatisfiedLinkError e){
            Log.e("C1DEBUG","load library failed");
            e.printStackTrace();
        }
    }
}
