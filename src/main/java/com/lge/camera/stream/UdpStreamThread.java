/*
 * Receives transport stream datagrams on a UDP port and feeds them to the shared TsParserWrapper
 * from its own thread, first rebuilding whole 188-byte packets with TsPacketBuffer. start launches
 * that thread and, unless disabled, a KeepAliveThread. stop closes the socket to unblock receive
 * and signals end of stream to the parser. eosLock makes the stopped check plus feedTsData atomic
 * with respect to signalEos, so no data is fed after the end-of-stream signal.
 */
package com.lge.camera.stream;

import com.lge.camera.log.DebugLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class UdpStreamThread extends StreamThread {
	private DatagramSocket socket = null;
	private boolean running = false;
    private volatile boolean stopped = false; 
    private final Object eosLock = new Object();
	private KeepAliveThread keepAliveThread;
    private boolean keepAliveEnabled = true;
    public UdpStreamThread(int port) {
        try {
            // The socket is created unbound so SO_REUSEADDR can be set before bind. If any step
            // fails, socket stays null and run exits on its first pass.
            DatagramSocket s = new DatagramSocket(null);
            s.setReuseAddress(true);
            s.bind(new InetSocketAddress(port));
            this.socket = s;
            // 10 s without a datagram raises SocketTimeoutException in run, which then stops the
            // stream.
            this.socket.setSoTimeout(10000);
        } catch (SocketException e) {
            DebugLog.debug("SocketException");
        	e.printStackTrace();
        } 
    }

    @Override
    public void start() {
    	this.running = true;
        this.stopped = false;
        // thread is created in the StreamThread constructor, and a Java Thread starts only once,
        // so start works once per instance.
        thread.start();
        if(keepAliveEnabled == true) {   
        	keepAliveThread = new KeepAliveThread();
        	keepAliveThread.start();
        }
    }

    /**
     * Takes effect only if called before start.
     */
    public void setKeepAliveEnabled(boolean isKeepAliveEnabled) {
    	this.keepAliveEnabled = isKeepAliveEnabled;
        DebugLog.debug("setKeepAliveEnable :: " + keepAliveEnabled);
    }
    
    @Override
    public void stop() {
        DebugLog.debug("stopStream()");
        if(keepAliveThread!=null) {
          keepAliveThread.shutdown();
          keepAliveThread = null;   
        }
        this.running = false;
        if (thread != null) {
            thread.interrupt();
        }

        if (socket != null) {
        	// Closing the socket makes a blocked receive throw SocketException, which ends run.
        	socket.close();
            socket = null;
        }

        if (parser != null) {
            // stopped is set under eosLock before signalEos, so a feed in run under the same lock
            // either finishes before the signal or is skipped.
            synchronized (eosLock) {
                stopped = true;
                parser.signalEos();
            }
        }
        if (statusHandler != null) {
            // Later timeouts in run find no handler and send nothing.
            statusHandler = null;
        }
        DebugLog.debug("stopStream()-END");
    }
    
    @Override
    public void run() {
        TsPacketBuffer partialBuffer;
        while (running && !Thread.currentThread().isInterrupted()) {
            // 1880 bytes is at most ten TS packets per datagram; receive truncates any longer
            // datagram to this size.
            final byte[] data = new byte[1880];
            DatagramPacket packet = new DatagramPacket(data, data.length);
            try {
                final DatagramSocket s = socket;
                if (s == null || !running) break;
                s.receive(packet);
            } catch (java.net.SocketException e) {
            	DebugLog.debug("SocketException when 'server_socket.receive(packet)");
                running = false;
                e.printStackTrace();
                break;
            } catch (java.net.SocketTimeoutException e) {
            	DebugLog.debug("SocketTimeoutException");
                if (statusHandler != null) statusHandler.sendEmptyMessage(StreamConfig.MSG_SOCKET_TIMEOUT);
                // stop runs on this very thread: it clears running and interrupts the thread, so
                // the continue leaves the loop.
                stop();
                e.printStackTrace();
                continue;
            } catch (IOException e) {
                e.printStackTrace();
                continue;
            }
            byte received[] = packet.getData();
            // A new wrapper for each datagram still shares TsPacketBuffer's static buffer, so a
            // partial packet carries over into the next datagram.
            partialBuffer = new TsPacketBuffer();
            try {
                partialBuffer.feed(Arrays.copyOfRange(received, 0, packet.getLength()) );
                final byte[] parserBuf = partialBuffer.drain();
                synchronized (eosLock) {
                    if (!stopped) parser.feedTsData(ByteBuffer.wrap(parserBuf), 0, parserBuf.length);
                }
            } catch (BufferOverflowException e) {
                // On overflow the shared buffer is emptied, and this datagram's bytes are lost.
                e.printStackTrace();
                partialBuffer.reset();
            }
        }
        if (socket != null) {
            socket.close();
            socket = null;
        }
    }

}
