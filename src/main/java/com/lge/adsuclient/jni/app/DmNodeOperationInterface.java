/*
 * Abstract node-operation API whose newInstance factory returns a new DmNodeOperation on each
 * call, so callers reach native code through this type.
 */
package com.lge.adsuclient.jni.app;

import com.lge.adsuclient.jni.app.data.AppAddNotify;

public abstract class DmNodeOperationInterface {
   public abstract int dmNotifyMOChange(AppAddNotify[] xnode,String rootnode, int iLength);
   public abstract int dmCheckNodeInTree(String strTargetURI);

    public static DmNodeOperationInterface newInstance() {
        return new DmNodeOperation();
    }
}
