/*
 * Base for threads that receive transport stream data and feed the shared TsParserWrapper; each
 * instance owns one Thread running itself.
 */
package com.lge.camera.stream;

import androidx.annotation.NonNull;

public abstract class StreamThread implements Runnable{
    /**
     * 1880 bytes is ten 188-byte TS packets; TsPacketBuffer.drain sizes its output buffer to this
     * value.
     */
    protected static final int PACKET_BUFFER_SIZE = 1880;
    protected TsParserWrapper parser;
    protected EventHandler statusHandler;
    public Thread thread;

    protected StreamThread() {
        this.parser = null;
        this.statusHandler = null;
        this.thread = new Thread(this);

        this.parser = TsParserWrapper.getInstance();
    }

    public abstract void start();

    public void setStatusHandler(@NonNull EventHandler handler) {
        statusHandler = handler;
    }

    public abstract void stop();
}
