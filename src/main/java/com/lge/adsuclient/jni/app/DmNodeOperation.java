/*
 * Concrete DmNodeOperationInterface that passes each call unchanged to the matching static native
 * method in DmMoJniCalls and returns that method's int result.
 */
package com.lge.adsuclient.jni.app;

import com.lge.adsuclient.jni.app.data.AppAddNotify;

public class DmNodeOperation extends DmNodeOperationInterface {
    @Override
    public int dmNotifyMOChange(AppAddNotify[] xnode,String rootnode, int iLength) {
        return DmMoJniCalls.dmNotifyMOChange(xnode,rootnode,iLength);
    }

    @Override
    public int dmCheckNodeInTree(String strTargetURI) {
        return DmMoJniCalls.dmCheckNodeInTree(strTargetURI);
    }

}
