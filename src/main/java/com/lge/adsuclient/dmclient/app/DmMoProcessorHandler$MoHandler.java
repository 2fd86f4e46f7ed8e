package com.lge.adsuclient.dmclient.app;

/**
 * manager for Mo structure
 */
public class DmMoProcessorHandler$MoHandler {

    private String mRootUri = null;
    private String mIdentifier = null;
    /**
     * Null until DmMoProcessorHandler.startSession binds it, and null again after endSession.
     * Every command for this root needs it set.
     */
    private DmCmdProcess mHandlerClass = null;
    final DmMoProcessorHandler outer;

    /**
     * @param handler      - owning processor handler
     * @param pRooturi     - node root
     * @param pIndentifier - node identifier
     */
    public DmMoProcessorHandler$MoHandler(DmMoProcessorHandler handler, String pRooturi, String pIndentifier) {
        // Owning processor handler, fixed at construction.
        outer = handler;
        this.setRootUri(pRooturi);
        this.setIdentifier(pIndentifier);
    }

    public DmCmdProcess getHandlerClass() {
        return mHandlerClass;
    }

    public String getIdentifier() {
        return mIdentifier;
    }

    public String getRootUri() {
        return mRootUri;
    }

    public void setHandlerClass(DmCmdProcess pHandlerClass) {
        this.mHandlerClass = pHandlerClass;
    }

    public void setIdentifier(String pIdentifier) {
        this.mIdentifier = pIdentifier;
    }

    public void setRootUri(String pRootUri) {
        this.mRootUri = pRootUri;
    }
}
