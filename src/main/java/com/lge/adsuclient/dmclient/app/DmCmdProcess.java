/*
 * Default command handler whose operations all return status 405 and whose session and nonce
 * callbacks do nothing. A subclass overrides only the operations its subtree handles and gets 405
 * for every other one. None of these methods reads its arguments or keeps state, so any input and
 * any call order give the same result.
 */
package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.jni.app.data.CmdInfo;

public class DmCmdProcess implements IDmMoProcessorListener {

    @Override
    public int startSession(String sessionId) {
        return 405;
    }

    @Override
    public void endSession(String sessionId) {
    }    
    
    @Override
    public int addCmd(String mURI, CmdInfo info, String data) { 
        return 405;
    }

    @Override
    public int replaceCmd(String mURI, int mProperty, CmdInfo info) {
        return 405;
    }

    @Override
    public int getCmd(String mURI, int mProperty, CmdInfo info) {
        return 405;
    }

    @Override
    public int execCmd(String mURI, CmdInfo info, int mUser) {
        return 405;
    }

    @Override
    public int deleteCmd(String mURI, boolean bAtomic) {
        return 405;
    }

    @Override
    public int beginCompareAndAdd(String mURI) {
        return 405;
    }

    @Override
    public int beginCompareAndDelete(String mURI) {
        return 405;
    }

    @Override
    public int largeObjectInit(String mURI) {
        return 405;
    }

    @Override
    public int largeObjectFinalize(String mURI, String checksum) {
        return 405;
    }

    @Override
    public void updateNonce(String nonce, String auth, String hash) {
    }
}
