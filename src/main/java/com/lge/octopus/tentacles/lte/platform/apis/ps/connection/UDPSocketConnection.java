/*
 * Runs one process-wide UDP socket that receives datagrams on a background thread, and either
 * relays them to a peer or hands them to a callback. prepare binds the socket to the device's IPv4
 * address on a port taken briefly from a ServerSocket bound to port 0, and records that address in
 * the session's source info. It then starts a receive thread, which polls the socket with a 100 ms
 * timeout and puts each datagram into a queue that holds at most 20 packets. A take thread drains
 * that queue: packets whose first byte is 71 go back out to a peer address, and every other packet
 * goes to the callback. init must run before prepare, because prepare and both threads read the
 * session, role data and callback that init stores. Each send runs on its own thread under a
 * shared lock, and disconnect clears the loop flags so that the threads end and the socket is
 * closed.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.connection;

import android.content.Context;
import android.support.annotation.NonNull;

import com.lge.octopus.tentacles.lte.platform.apis.ps.RacData;
import com.lge.octopus.tentacles.lte.platform.data.SessionInfo;
import com.lge.octopus.tentacles.lte.platform.util.NetworkUtils;
import com.lge.octopus.utils.Logging;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public class UDPSocketConnection {
    private static final String TAG = "[Rac] UDPSocket";

    /**
     * Held by each SendTask for the whole send, so concurrent sends on the shared socket happen
     * one at a time.
     */
    final Object SYNC_SENDER = new Object();
    /**
     * closeSocket is reached from the receive thread's finally block, from a failing SendTask,
     * from prepare and from disconnect, so it runs under this lock.
     */
    private final Object SYNC_CLOSE = new Object();

    DatagramSocket mSocket;
    SessionInfo mSessionInfo;
    RacData mRacData;
    private int mSrcPort;

    /**
     * Size of each receive buffer; DatagramSocket.receive drops the bytes of a datagram beyond
     * this length.
     */
    private static final int MAX_PACKET_SIZE = 1450;
    /**
     * First-byte value that routes a received packet to sendToPeer instead of to the callback.
     */
    private static final int Streaming_Header = 71;
    private static final int MAX_MSG_QUEUE_SIZE = 20;
    /**
     * ReceiveTask fills this with put, which blocks once 20 packets are waiting, and TakeTask
     * drains it with take.
     */
    BlockingQueue<DatagramPacket> mQueue = new ArrayBlockingQueue<>(MAX_MSG_QUEUE_SIZE);
    /**
     * Switched from false to true by startReceiveTask, so repeated prepare calls start only one
     * pair of threads; disconnect resets it so that a later prepare can start a new pair.
     */
    private AtomicBoolean mInitReceiveThread = new AtomicBoolean(false);

    private UDPSocketConnection.ReceiveTask mReceiveTask = null;
    private UDPSocketConnection.TakeTask mTakeTask= null;

    /**
     * The running threads read these loop flags, and volatile makes a change made by disconnect
     * visible to them.
     */
    volatile boolean TakeTaskOn = false;
    volatile boolean mReceiveTaskOn = false;
    UDPSocketConnection.IConnectionCallback mConnectionCallback;


    public interface IConnectionCallback {
        void onReceiveMessage(byte[] packet);

        void onError(String message);
    }

    UDPSocketConnection() {
    }

    /**
     * Holder idiom: class initialization creates the instance on the first call to get(), and the
     * JVM makes that initialization thread-safe.
     */
    private static class Singleton {
        private static final UDPSocketConnection sInstance = new UDPSocketConnection();
    }

    public static UDPSocketConnection get() {
        return Singleton.sInstance;
    }

    /**
     * Binds a TCP ServerSocket to port 0 so the OS picks a free port, then closes it at once so
     * the UDP bind can reuse that number; if this throws, 9999 is returned.
     */
    private int getRandomPort(){
        ServerSocket serverSocket = null;
        int port = 9999;

        try {
            serverSocket = new ServerSocket(0);
            port = serverSocket.getLocalPort();
            serverSocket.close();

        } catch (IOException e) {
            e.printStackTrace();
        }
        return port;
    }

    private void initSocket(Context context) throws SocketException {
        // A socket that an earlier prepare already bound is kept; only a missing or unbound socket
        // is replaced.
        if(mSocket != null && mSocket.isBound()) {
            Logging.e(TAG, "[prepare] mSocket is already bound !!");
        } else {
            int port = getRandomPort();
            InetAddress ip = NetworkUtils.getIP4Address(context);

            mSocket = new DatagramSocket(port, ip );
            // setLocalSocketInfo writes into mSessionInfo, so init must have run first; the client
            // port it stores is the bound port plus one, e.g. 40000 gives 40001.
            setLocalSocketInfo(mSocket.getLocalAddress().getHostAddress(), mSocket.getLocalPort());
            Logging.i(TAG, "[prepare] >>> IP = " + ip);
            Logging.i(TAG, "[prepare] >>> getHostAddress = " + mSocket.getLocalAddress().getHostAddress());
            Logging.i(TAG, "[prepare] >>> mSrcPort = " + port);
        }
    }

    private boolean isPortInited() {
        boolean isInit = false;

        if (mSrcPort != 0) {
            isInit = true;
        }

        return isInit;
    }

    private void setLocalSocketInfo(String IP, int port){
        mSessionInfo.getSourceInfo().setPrivateIp(IP);
        mSessionInfo.getSourceInfo().setPrivatePort(port);
        mSessionInfo.getSourceInfo().setClientPort(port + 1);
        Logging.i(TAG, "[setLocalSocketInfo]"+mSessionInfo.getSourceInfo().getPrivateIp()
                + ", "+mSessionInfo.getSourceInfo().getPrivatePort());
    }

    private void setPort(int port) {
        mSrcPort = port;
    }

    private void startReceiveTask() {
        // startThread sets each loop flag before start(), so the new thread's loop sees true on
        // its first check instead of exiting at once.
        if (true == mInitReceiveThread.compareAndSet(false, true)) {
            Logging.i(TAG, "[startReceiveTask]");
            mReceiveTask = new UDPSocketConnection.ReceiveTask(this);
            mReceiveTask.startThread();
            mReceiveTask.start();

            mTakeTask = new UDPSocketConnection.TakeTask(this);
            mTakeTask.startThread();
            mTakeTask.start();
        }
    }

    /**
     * Setting the field to null makes isConnected return false and turns a second call into a
     * no-op.
     */
    final void closeSocket() {
        synchronized (SYNC_CLOSE) {
            if (mSocket != null) {
                mSocket.disconnect();
                mSocket.close();
                mSocket = null;
                Logging.d(TAG, "[disconnect] socket closed");
            }
        }
    }

    public void disconnect() {
        mInitReceiveThread.compareAndSet(true, false);

        // A running receiver closes the socket itself in its finally block, within about 100 ms
        // once its flag is cleared; with no receiver, the socket is closed here.
        if (mReceiveTask != null) {
            mReceiveTask.stopThread();
        } else {
            closeSocket();
        }

        // stopThread also interrupts the take thread, so a blocked take() returns and the loop
        // rechecks its flag.
        if (mTakeTask != null) {
            mTakeTask.stopThread();
        } else {
            mQueue.clear();
        }
        Logging.e(TAG, "disconnect!!! >>> complete.");

    }

    public void init(SessionInfo sessionInfo, RacData data, @NonNull IConnectionCallback connectionCallback) {
        Logging.i(TAG, "call UDP socket init >>> >>>>>>>>>>>>>>>>>>> ");
        mSessionInfo = sessionInfo;
        mRacData = data;
        mConnectionCallback = connectionCallback;
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    public void prepare(Context context) {
        try{
        initSocket(context);
        // A SocketException from binding is only printed and the socket closed; the caller gets no
        // exception.
        startReceiveTask();} catch (SocketException e) {
            e.printStackTrace();
            closeSocket();

        }
    }

    /**
     * Returns at once; the packet is sent on a new thread, and any failure there reaches onError
     * and closes the shared socket.
     */
    public void send(@NonNull byte[] message, String destIP, int destPort) {

        Logging.e(TAG,  "[send] send "+ message.length + "bytes to " + destIP + "/" + destPort);
        new SendTask(this, message, destIP, destPort).start();
    }

    class SendTask extends Thread {
        final byte[] mMessage;
        final String mIp;
        final int mPort;
        final UDPSocketConnection mConnection;

        SendTask(UDPSocketConnection connection, byte[] message, String ip, int port) {
            super("UDP_SendTask");
            mConnection = connection;
            mMessage = message;
            mIp = ip;
            mPort = port;
        }

        @Override
        public void run() {
            synchronized (SYNC_SENDER) {
                try {
                    // Any failure in resolving, casting or sending, including a name that resolves
                    // to a non-IPv4 address, lands in the catch below.
                    Inet4Address destAddr = (Inet4Address) Inet4Address.getByName(mIp);
                    DatagramPacket packet = new DatagramPacket(mMessage, mMessage.length, destAddr, mPort);
                    mConnection.mSocket.send(packet);

                    Logging.d(TAG, "## [sendMessage] udp packet sent");
                } catch (Exception e) {
                    e.printStackTrace();
                    mConnection.mConnectionCallback.onError(e.toString());
                    closeSocket();
                }
            }
        }
    }

    class TakeTask extends Thread {
        final UDPSocketConnection mConnection;

        TakeTask(UDPSocketConnection connection) {
            mConnection = connection;
        }

        /**
         * Copies only the received bytes, from the packet's offset for its length, because the
         * backing buffer is always 1450 bytes long.
         */
        private void sendToManager(DatagramPacket packet) {
            byte[] message = new byte[packet.getLength()];

            System.arraycopy(packet.getData(), packet.getOffset(), message, 0, packet.getLength());
               mConnection.mConnectionCallback.onReceiveMessage(message);

        }

        /**
         * A non-mobile role sends to the destination's public address and port; a mobile role
         * sends to its own private IP at the client port (the private port plus one). Only the
         * datagram's length is sent, starting at buffer index 0 and including the marker byte.
         */
        private void sendToPeer(byte[] message,  DatagramPacket packet) throws IOException {
            InetAddress destAddr;
            int port;

            if (!mConnection.mRacData.isMobile()) {
                destAddr = InetAddress.getByName(mConnection.mSessionInfo.getDestInfo().getPublicIp());
                port = mConnection.mSessionInfo.getDestInfo().getPublicPort();
            } else {
                destAddr = InetAddress.getByName(mConnection.mSessionInfo.getSourceInfo().getPrivateIp());
                port = mConnection.mSessionInfo.getSourceInfo().getClientPort();
            }

            DatagramPacket peerPacket = new DatagramPacket(message, packet.getLength(), destAddr, port);
            mConnection.mSocket.send(peerPacket);
        }

        @Override
        public void run() {
            try {
                // InterruptedException from stopThread is swallowed so the loop rechecks
                // TakeTaskOn; any other exception ends the loop, stops the receiver as well and
                // reports onError.
                while (mConnection.TakeTaskOn) {
                    try {

                        DatagramPacket packet = mConnection.mQueue.take();
                        byte[] message = packet.getData();
                        // Reads the buffer's first byte; for an empty datagram this is the 0 of a
                        // fresh buffer, so such packets go to the callback.
                        if (message[0] == Streaming_Header) {
                            sendToPeer(message, packet);
                        } else {
                            sendToManager(packet);
                        }
                    }  catch (InterruptedException e) {
                    }
                }
            } catch(Exception e) {
                e.printStackTrace();
                mConnection.mReceiveTaskOn = false;
                mConnection.mConnectionCallback.onError(e.toString());
            } finally {
                Logging.e(TAG, "Stop " + getName());
                // Packets still queued when the thread stops are dropped.
                mQueue.clear();
            }
        }

        void startThread() {
            setName("TakeTask");
            mConnection.TakeTaskOn = true;
        }

        void stopThread() {
            mConnection.TakeTaskOn = false;
            interrupt();
        }
    }

    class ReceiveTask extends Thread {
        final UDPSocketConnection mConnection;
        ReceiveTask(UDPSocketConnection connection) {
            mConnection = connection;
        }
        @Override
        public void run() {
            try {
                Logging.i(TAG, "[start Receiving]");
                  while( mConnection.mReceiveTaskOn ) {

                      // The timeout makes receive return every 100 ms so the loop can recheck
                      // mReceiveTaskOn.
                      mConnection.mSocket.setSoTimeout(100);

                      // A new buffer for each datagram, because queued packets keep their buffers
                      // until the take thread handles them.
                      byte[] buffer = new byte[MAX_PACKET_SIZE];
                      try {
                          DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                          mConnection.mSocket.receive(packet);

                          // Blocks while the queue is full, and during that time the stop flag is
                          // not checked.
                          mConnection.mQueue.put(packet);
                      } catch (SocketTimeoutException e) {
                      }
                  }
            } catch (Exception e) {
                // A closed socket, or a null mSocket after closeSocket, ends the loop here and
                // reports onError.
                e.printStackTrace();
                mConnection.mConnectionCallback.onError(e.toString());
            } finally {
                Logging.e(TAG, "Stop " + getName());
                    closeSocket();
            }

        }

        void startThread() {
            setName("ReceiveTask");
            mConnection.mReceiveTaskOn = true;
        }

        void stopThread() {
            mConnection.mReceiveTaskOn = false;
        }
    }
}
