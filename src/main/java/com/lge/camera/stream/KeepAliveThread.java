/*
 * Sends a small UDP keep-alive datagram to the camera host every 100 ms, on its own thread. It
 * stops on shutdown, on an interrupt, or when the socket cannot be created. The socket is created
 * in run and closed in run's finally block. shutdown, called from another thread, clears the flag
 * and closes the socket.
 */
package com.lge.camera.stream;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Locale;

public class KeepAliveThread extends Thread {
    /**
     * The host and port are read once, when the class loads.
     */
    private static final String IP_ADDRESS = com.lge.octopus.CameraHost.host();
    private static final int IP_PORT = com.lge.octopus.CameraHost.keepAlivePort();
    private volatile DatagramSocket mSocket;
    /**
     * The loop's continue flag; it is volatile so that a shutdown from another thread is seen by
     * the loop.
     */
    private volatile boolean mIsTest = true;

    private void sendKeepAlive(int protocol) throws IOException {
        int protocolType = protocol;
        int interval = 0;
        long timeStamp = 0;
        int networkType = protocolType;
        double version = 0;
        // With interval, timestamp and version at zero and protocol 2, the line is
        // "_LGHD_:0:0:2:0.000000" plus a newline; %1f sets a width of 1 with the default six
        // decimals.
        String keepAlivePacketString = String.format(Locale.US, "_LGHD_:%d:%d:%d:%1f\n", interval, timeStamp,
                networkType, version);

        // getBytes uses the platform default charset, and this text is plain ASCII.
        byte[] packetData = keepAlivePacketString.getBytes();
        DatagramPacket sendPacket = new DatagramPacket(packetData, packetData.length, new InetSocketAddress(
                IP_ADDRESS, IP_PORT));
        mSocket.send(sendPacket);
    }

    /**
     * Closing the socket makes a pending send in run() throw; the cleared flag then ends the thread.
     */
    public void shutdown() {
        mIsTest = false;
        if (mSocket != null) {
            mSocket.close();
        }
    }

    @Override
    public void run() {
        super.run();

        try {
            Thread.currentThread().setName("keepalive");

            if (mSocket == null) {
                mSocket = new DatagramSocket();
            }
            while (!Thread.currentThread().isInterrupted()) {
                if (mSocket == null || mIsTest == false) {
                    break;
                }
                try {
                    // A failed send is only logged, so one failed packet does not end the loop.
                    sendKeepAlive(2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // An interrupt during this sleep throws InterruptedException, which ends run.
                Thread.sleep(100);
            }
        } catch (SocketException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mSocket != null) {
                mSocket.close();
            }
        }
    }
}
