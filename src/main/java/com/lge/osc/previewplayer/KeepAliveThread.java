package com.lge.osc.previewplayer;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.util.Locale;

public class KeepAliveThread extends Thread {
    private volatile DatagramSocket mOutgoingUdpSocket;
    private volatile boolean mAliveFlag = true;

    /**
     * Sends command 2 every 100 ms until stopped or interrupted; a failed send is retried on the
     * next round, and the socket is closed when the thread ends.
     */
    public void run() {
        super.run();
        try {
            Thread.currentThread().setName("keepalive");
            if (mOutgoingUdpSocket == null) {
                mOutgoingUdpSocket = new DatagramSocket();
            }
            while ((!Thread.currentThread().isInterrupted()) && (mOutgoingUdpSocket != null) && mAliveFlag) {
                try {
                    sendUdpCommand(2);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                Thread.sleep(100);
            }

        } catch (SocketException e) {
            e.printStackTrace();
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (mOutgoingUdpSocket != null) {
                mOutgoingUdpSocket.close();
            }
        }
    }

    /**
     * Closing makes any later send throw SocketException; the cleared flag then ends the thread.
     */
    public void stopKeepAlive() {
        mAliveFlag = false;
        if (mOutgoingUdpSocket != null) {
            mOutgoingUdpSocket.close();
        }
    }

    // Sends a "_LGHD_" command datagram to the device on the hotspot network.
    private void sendUdpCommand(int command) throws SocketException, IOException {
        // %1f sets width, not precision: command 2 gives "_LGHD_:0:0:2:0.000000\n".
        byte[] array = String.format(Locale.US, "_LGHD_:%d:%d:%d:%1f\n", 0, 0, command, 0d).getBytes();
        String host = com.lge.octopus.CameraHost.host();
        int port = com.lge.octopus.CameraHost.keepAlivePort();
        DatagramPacket egressPacket = new DatagramPacket(array, array.length, new InetSocketAddress(host, port));
        mOutgoingUdpSocket.send(egressPacket);
    }
}
