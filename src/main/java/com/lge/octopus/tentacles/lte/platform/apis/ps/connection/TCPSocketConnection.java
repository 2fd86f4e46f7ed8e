/*
 * Keeps one TCP connection to a relay server and passes traffic to and from an
 * IConnectionCallback. prepare stores the address, opens the socket and starts one receiver thread
 * running receiveMessage. Each send call starts its own thread, which waits until the receiver
 * flag is set and then writes under a lock. Incoming data is either framed (six-byte marker,
 * four-byte big-endian length, payload) or unframed and ended by CR LF. Any I/O failure runs
 * disconnect and reports through the callback, so setCallback must come before prepare. An "INIT
 * OK" reply starts a ping timer in mobile mode.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps.connection;

import com.lge.octopus.tentacles.lte.platform.apis.ps.RacData;
import com.lge.octopus.tentacles.lte.platform.apis.ps.timer.PeriodicTimer;
import com.lge.octopus.utils.Logging;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

public class TCPSocketConnection {
    private static final String TAG = "[Rac]TCPSocket";
    /**
     * Framed messages start with these six bytes; receiveMessage compares the first six bytes it
     * reads against them to choose the framing.
     */
    private static final byte[] HEADER = { '_', 'H', 'E', 'A', 'D', '_' };
    /**
     * Buffer size for an unframed message, counting its six leading bytes; if 1134 bytes arrive
     * without a closing CR LF, the read loop ends and nothing is delivered.
     */
    private static final int DEFAULT_SIZE = 1134;
    /**
     * Largest chunk per read for framed messages; unframed ones are read 100 bytes at a time.
     */
    private static final int COMM_FRAGMENT_SIZE = 1024;
    private static final int RAC_FRAGMENT_SIZE = 100;
    /**
     * A framed length above this makes the receive loop go back to reading a header instead of
     * allocating the payload.
     */
    private static final int MAX_OSC_SIZE = 51200;

    private String mServerIP;
    private int mDestPort;
    private Socket mSocket;
    /**
     * Set by receiveMessage once the input stream exists and cleared by disconnect; it gates both
     * read loops and releases waiting SendTask threads.
     */
    boolean mIsReceiveOn;
    private BufferedInputStream mReceiveStream;
    private BufferedOutputStream mSendStream;
    private AtomicBoolean mIsCommand = new AtomicBoolean(false);
    /**
     * Lets prepare start at most one receiver thread; disconnect resets it so a later prepare
     * starts a new one.
     */
    private AtomicBoolean mInitReceiveThread = new AtomicBoolean(false);
    /**
     * Serializes sendMessage so that frames from concurrent send threads do not interleave on the
     * socket.
     */
    private final Object SYNC_SENDER = new Object();
    IConnectionCallback mCallback;

    TCPSocketConnection() {
    }

    /**
     * The instance is created when the SingleTon holder class is first initialized, that is, on
     * the first call here.
     */
    public static TCPSocketConnection getInstance() {
        return SingleTon.sInstance;
    }

    /**
     * mSocket is set to null only when close succeeds, and the null is what isConnected and
     * initSocket check.
     */
    private void closeSocket() {
        if (mSocket != null) {
            try {
                mSocket.close();
                mSocket = null;
                Logging.e(TAG, "[closeSocket] TCP socket closed");
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Flushes pending output before closing; both closes share one try, so an exception in the
     * flush skips the remaining steps.
     */
    private void closeStreams() {
        try {
            if (mSendStream != null) {
                mSendStream.flush();
                mSendStream.close();
            }
            if (mReceiveStream != null) {
                mReceiveStream.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If initSocket fails here, mSocket stays null, the next line throws, and receiveMessage's
     * handler reports it.
     */
    private void initInputStreamFromSocket() throws IOException {
        if (mSocket == null) {
            Logging.e(TAG, "[initSocket] sSocket is not ready. make new one!!");
            initSocket();
        }
        mReceiveStream = new BufferedInputStream(mSocket.getInputStream());
    }

    /**
     * Reuses a bound socket, otherwise resolves the host and connects, blocking. onSuccess fires
     * in both cases. On failure, disconnect sends RELAY_DISCONNECT to onError first, and then the
     * exception text follows.
     */
    private void initSocket() {
        try {
            if (mSocket == null || !mSocket.isBound()) {
                InetAddress ipAddress = InetAddress.getByName(mServerIP);
                Logging.e(TAG, "[initSocket] Connecting...");
                mSocket = new Socket(ipAddress, mDestPort);
            } else {
                Logging.e(TAG, "[initSocket]sSocket is already bound !!");
            }
            Logging.e(TAG, "[initSocket]Port = " + mSocket.getLocalPort());
            mCallback.onSuccess();
        } catch (Exception e) {
            Logging.e(TAG, "Error initSocket: " + e.getMessage());
            e.printStackTrace();
            disconnect();
            mCallback.onError(e.toString());
        }
    }

    /**
     * A read may return fewer bytes than asked for, so it loops until all six are filled. End of
     * stream throws. An IOException is rethrown only while receiving is on; after disconnect the
     * flag ends the loop, and head may be left partly filled.
     */
    private void readHeader(byte[] head) {
        int read;
        int readHeaderCnt = 0;
        while ((readHeaderCnt < head.length) && mIsReceiveOn) {
            try {
                read = mReceiveStream.read(head, readHeaderCnt, head.length - readHeaderCnt);
                if (read != -1) {
                    readHeaderCnt += read;
                    Logging.e(TAG, " read = " + read + " >>> readCount = " + readHeaderCnt);
                    for (int j = 0; j < head.length; j++) {
                        Logging.e(TAG, " head = " + head[j]);
                    }
                } else {
                    throw new RuntimeException("connection closed by server");
                }
            } catch (IOException e) {
                if (mIsReceiveOn) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static final String RELAY_REQ_PING = "PING_REQUEST";
    private static final String RELAY_CHECK_PING = "PING_CHECK";
    private static final String RELAY_PING_NOK = "RELAY_DISCONNECT";
    /**
     * Ping ticks send a framed PING_REQUEST at NORM_PRIORITY + 5 = 10, the maximum thread
     * priority, and tell the callback PING_CHECK. Once disconnected, the tick releases the timer
     * under the name setPingTimer registered.
     */
    private PeriodicTimer.TimerCallback mRingTimer = new PeriodicTimer.TimerCallback() {
        @Override
        public void start() {
            if (isConnected()) {
                sendOscCommand(RELAY_REQ_PING.getBytes(), Thread.NORM_PRIORITY + 5);
                mCallback.onReceiveMessage(RELAY_CHECK_PING);
            } else {
                PeriodicTimer.get().releaseTimer("RELAY_REQ_PING");
            }
        }

        @Override
        public void stop() {
            Logging.i(TAG, "[mRingTimer] stop");
        }
    };

    /**
     * Runs on the receiver thread, one message per outer pass, until the flag is cleared or an
     * exception ends it.
     */
    final void receiveMessage() {
        byte[] head = null;
        boolean hasHeader;
        int readLen = 0;
        int readBufferSize = 0;
        int readPosCounter;
        byte[] readBuffer = null;
        byte[] message = null;
        byte[] dataLenBytes;
        int dataLength = DEFAULT_SIZE;
        String receivedMsg;
        try {
            initInputStreamFromSocket();
            mIsReceiveOn = true;
            while (mIsReceiveOn) {
                head = new byte[6];
                readHeader(head);
                // When the six bytes do not match the marker, they are treated as the start of an
                // unframed message and kept as its first bytes.
                hasHeader = Arrays.equals(head, HEADER);
                Logging.e(TAG, " hasHeader  = " + hasHeader );
                readBufferSize = (hasHeader ? COMM_FRAGMENT_SIZE : RAC_FRAGMENT_SIZE);
                // For unframed data the six header bytes already occupy message[0..5], so writing
                // starts at 6.
                readPosCounter = hasHeader ? 0 : head.length;
                readBuffer = new byte[readBufferSize];
                dataLength = DEFAULT_SIZE;
                if (hasHeader) {
                    Logging.e(TAG, "read message length >>> ");
                    dataLenBytes = new byte[4];
                    int lenRead = 0;
                    int n;
                    // Stops on a short read of 0 or -1; fewer than four length bytes send the loop
                    // back to reading a header.
                    while (lenRead < dataLenBytes.length
                            && (n = mReceiveStream.read(dataLenBytes, lenRead, dataLenBytes.length - lenRead)) > 0) {
                        lenRead += n;
                    }
                    if (lenRead < dataLenBytes.length) {
                        continue;
                    }
                    // ByteBuffer reads big-endian, matching putInt in sendMessage; for example,
                    // bytes 00 00 01 00 give 256.
                    dataLength = ByteBuffer.wrap(dataLenBytes).getInt();
                    if (dataLength < 0) {
                        Logging.e(TAG, "dataLength < 0 >>> skip");
                        continue;
                    }
                    if (dataLength > MAX_OSC_SIZE) {
                        Logging.e(TAG, "dataLength > MAX_OSC_SIZE >>> check or not");
                        continue;
                    }
                }
                receivedMsg = null;
                // Framed: exactly the payload length. Unframed: DEFAULT_SIZE, trimmed later once
                // CR LF is found.
                message = new byte[dataLength];
                if (readPosCounter > 0) {
                    Logging.e(TAG, " copy header to receive message");
                    System.arraycopy(head, 0, message, 0, head.length);
                    for (int j = 0; j < head.length; j++) {
                        Logging.e(TAG, " <<< " + message[j]);
                    }
                }

                while (mIsReceiveOn) {
                    // Each read is capped by the chunk size, the bytes still expected and the free
                    // space; a 2500-byte framed payload is read as at most 1024, 1024 and 452
                    // bytes.
                    readLen = mReceiveStream.read(readBuffer, 0,
                            Math.min(readBuffer.length, Math.min(dataLength, message.length - readPosCounter)));
                    if (readLen > 0) {
                        dataLength -= readLen;
                        System.arraycopy(readBuffer, 0, message, readPosCounter, readLen);
                        readPosCounter += readLen;
                        // A framed message is complete when the remaining count reaches zero.
                        if (hasHeader && (dataLength <= 0)) {
                            receivedMsg = new String(message);
                            break;
                        }
                        // An unframed message ends at a trailing CR LF; copying into an exact-size
                        // array keeps unused zero bytes out of the string.
                        if (!hasHeader && (readPosCounter > 2) && ((message[readPosCounter - 2] == '\r') && (message[readPosCounter - 1] == '\n'))) {
                            byte[] tempBuf = new byte[readPosCounter];
                            System.arraycopy(message, 0, tempBuf, 0, readPosCounter);
                            message = tempBuf;
                            receivedMsg = new String(message);
                            break;
                        }
                    } else {
                        // A read of 0 or -1 ends the pass without a message. This happens for an
                        // unframed message that fills 1134 bytes, and for a framed length of 0,
                        // whose zero-length read returns 0.
                        break;
                    }
                }
                if (receivedMsg != null) {
                    mCallback.onReceiveMessage(receivedMsg);
                    // Each "INIT OK" reply calls setPingTimer again.
                    if (receivedMsg.contains("INIT OK")) {
                        setPingTimer();
                    }
                }
            }
        } catch (Exception exception) {
            // Any failure ends the receiver: disconnect runs, then onError gets the exception
            // text.
            Logging.e(TAG, "Error receiveMessage : " + exception.getMessage());
            exception.printStackTrace();
            disconnect();
            mCallback.onError(exception.toString());
        }
    }

    /**
     * Frame layout is marker, length, payload; a 12-byte payload becomes 6 + 4 + 12 = 22 bytes. A
     * new buffered stream wraps the socket output on each call and is kept in mSendStream for
     * closeStreams. A null socket throws and leads to disconnect.
     */
    final void sendMessage(byte[] sendBuffer, boolean makeHeader) {
        synchronized (SYNC_SENDER) {
            try {
                Logging.e(TAG, "[IP] : " + mServerIP + ", [Port] : " + mDestPort);
                byte[] msgBuffer;
                byte[] msgDataLenBuffer;
                if (makeHeader) {
                    int dataLength = sendBuffer.length;
                    msgDataLenBuffer = ByteBuffer.allocate(4).putInt(dataLength).array();
                    msgBuffer = new byte[HEADER.length + dataLength + msgDataLenBuffer.length];
                    System.arraycopy(HEADER, 0, msgBuffer, 0, HEADER.length);
                    System.arraycopy(msgDataLenBuffer, 0, msgBuffer, HEADER.length, msgDataLenBuffer.length);
                    System.arraycopy(sendBuffer, 0, msgBuffer, msgDataLenBuffer.length + HEADER.length, dataLength);
                } else {
                    msgBuffer = sendBuffer;
                }
                mSendStream = new BufferedOutputStream(mSocket.getOutputStream());
                mSendStream.write(msgBuffer);
                mSendStream.flush();
            } catch (Exception e) {
                Logging.e(TAG, "Error sendMessage: " + e.getMessage());
                e.printStackTrace();
                disconnect();
                mCallback.onError(e.toString());
            }
        }
    }

    private void setPingTimer() {
        // Registers the timer under the same name that the tick releases once disconnected.
        if (RacData.getInstance().isMobile()) { // only do it in mobile mode.
            PeriodicTimer.get().setTimer("RELAY_REQ_PING", Integer.MAX_VALUE,
                    30000, true, mRingTimer);
            Logging.i(TAG, "[mRingTimer] --- set OK");
        }
    }

    public void disconnect() {
        // Clearing the flag first lets readHeader ignore the IOException that closing the stream
        // causes. onError(RELAY_DISCONNECT) fires on every call, including deliberate ones.
        mIsReceiveOn = false;
        mInitReceiveThread.compareAndSet(true, false);
        closeStreams();
        closeSocket();
        mCallback.onError(RELAY_PING_NOK);
        Logging.e(TAG, "[disconnect]complete!!");
    }

    public boolean isConnected() {
        // Socket.isConnected stays true after a successful connect even once the peer has gone, so
        // only a local close makes this false.
        return mSocket != null && mSocket.isConnected() && !mSocket.isClosed();
    }

    // Public APIs
    public void prepare(String ip, int port) {
        // Replaces the stored address before connecting; a socket that is already bound is reused,
        // so the new address takes effect only after disconnect.
        Logging.e(TAG, "[prepare]ip = " + ip + ", port = " + port);
        mServerIP = ip;
        mDestPort = port;

        initSocket();

        // A repeat prepare while a receiver is running starts no second thread.
        if (mInitReceiveThread.compareAndSet(false, true)) {
            Logging.i(TAG, "start receiver thread!!!");
            Thread receiveThread = new Thread(new ReceiveTask(this));
            receiveThread.setPriority(Thread.NORM_PRIORITY);
            receiveThread.start();
        }
    }

    /**
     * Sends the bytes exactly as given, with no marker or length, on a maximum-priority thread.
     */
    public void sendInitCommand(byte[] send) {
        mIsCommand.set(false);
        Thread sendThread = new Thread(new SendTask(this, send));
        sendThread.setPriority(Thread.MAX_PRIORITY);
        sendThread.start();
    }

    /**
     * Sends the bytes as a framed message on a thread with the caller's priority.
     */
    public void sendOscCommand(byte[] send, int priority) {
        mIsCommand.set(true);
        Thread sendThread = new Thread(new SendTask(this, send, true));
        sendThread.setPriority(priority);
        sendThread.start();
    }

    public void setCallback(IConnectionCallback callback) {
        mCallback = callback;
    }

    /**
     * Besides real failures, onError also receives RELAY_DISCONNECT on every disconnect.
     */
    public interface IConnectionCallback {
        /**
         * Called when socket connection is success
         */
        void onSuccess();

        /**
         * Called when socket connection is disconnected
         * due to exception (network problem...)
         */
        void onError(String message);

        /**
         * Called when a message is received
         */
        void onReceiveMessage(String message);
    }

    static class ReceiveTask implements Runnable {
        final TCPSocketConnection connection;

        ReceiveTask(TCPSocketConnection connection) {
            this.connection = connection;
        }

        @Override
        public void run() {
            connection.receiveMessage();
        }
    }

    /**
     * The two-argument constructor sends unframed bytes; the three-argument one lets the caller
     * choose the framing.
     */
    static class SendTask implements Runnable {
        final TCPSocketConnection connection;
        final byte[] message;
        final boolean makeHeader;

        SendTask(TCPSocketConnection connection, byte[] message) {
            this.connection = connection;
            this.message = message;
            makeHeader = false;
        }

        SendTask(TCPSocketConnection connection, byte[] message, boolean makeHeader) {
            this.connection = connection;
            this.message = message;
            this.makeHeader = makeHeader;
        }

        /**
         * Busy-waits without sleeping until receiveMessage sets the flag, so nothing is written
         * before the receiver is reading.
         */
        @Override
        public void run() {
            // waiting receiver is setup for all
            while (!connection.mIsReceiveOn);
            Logging.i(TAG, "[Receiver On]");
            connection.sendMessage(message, makeHeader);
        }
    }

    /**
     * Holder class for the instance that getInstance returns.
     */
    static class SingleTon {
        static final TCPSocketConnection sInstance = new TCPSocketConnection();

        private SingleTon() {
        }
    }
}
