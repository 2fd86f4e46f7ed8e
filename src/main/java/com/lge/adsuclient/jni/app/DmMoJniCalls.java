/*
 * Static native methods that DmNodeOperation forwards to; their implementation is in native code.
 */
package com.lge.adsuclient.jni.app;

import com.lge.adsuclient.jni.app.data.AppAddNotify;

public class DmMoJniCalls {
    public static native int dmNotifyMOChange(AppAddNotify[] xnode,String rootnode, int iLength);
    public static native int dmCheckNodeInTree(String strTargetURI);
}
