/*
 * Receives transport stream data as UDP datagrams on a bound port and feeds the extracted packets
 * to the shared parser from its own stream thread. An optional keep-alive thread starts alongside
 * it. stopStream() can run on the caller's thread or, after a receive timeout, on the stream
 * thread itself; it ends the loop, closes the socket and signals end of stream. mEosLock keeps the
 * EOS signal and each feed apart, so no data reaches the parser after EOS.
 */
package com.lge.osc.previewplayer;

import com.lge.osc.util.OscCamLog;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetSocketAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;

public class UDPDataServer extends StreamServer {
	private DatagramSocket  mServerSocket      = null;
	private KeepAliveThread mKeepAliveThread;
	private boolean         mIsServerAlive     = false;
	private volatile boolean mEosSignalFlag    = false;
	private final Object    mEosLock           = new Object();
	private boolean 		mKeepAliveFlag	   = true;

	/**
	 * Reuse is set before bind so the port can be bound again while an earlier socket lingers. If
	 * binding fails, the socket stays null and run() exits at once.
	 */
	public UDPDataServer(int serverPort) {
		try {
			DatagramSocket socket = new DatagramSocket(null);
			socket.setReuseAddress(true);
			socket.bind(new InetSocketAddress(serverPort));
			mServerSocket  = socket;
			mServerSocket.setSoTimeout(PreviewConstants.UDP_CONNECTION_TIMEOUT);
		} catch (SocketException e) {
			OscCamLog.d("SocketException");
			e.printStackTrace();
		}
	}

	@Override
	public void startStream() {
		mIsServerAlive = true;
		mEosSignalFlag = false;
		// The thread created in the base constructor can be started only once, so each instance
		// streams only once.
		mStreamThread.start();

		if (mKeepAliveFlag) {
			mKeepAliveThread = new KeepAliveThread();
			mKeepAliveThread.start();
		}
	}

	@Override
	public void stopStream() {
		OscCamLog.d("stopStream()");
		if (mKeepAliveThread != null) {
			mKeepAliveThread.stopKeepAlive();
			mKeepAliveThread = null;
		}

		mIsServerAlive = false;

		if (mStreamThread != null) {
			// Closing the socket after the interrupt unblocks a receive in progress with a
			// SocketException, which ends run().
			mStreamThread.interrupt();
		}

		if (mServerSocket != null) {
			mServerSocket.close();
			mServerSocket = null;
		}

		if (mTSParserWrapper != null) {
			synchronized (mEosLock) {
				// Set before EOS, under the lock, so that run() feeds no data behind it.
				mEosSignalFlag = true;
				mTSParserWrapper.signalEOS();
			}
		}

		if (mErrorMessageHandler != null) {
			mErrorMessageHandler = null;
		}
		OscCamLog.d("stopStream()-END");
	}

	public void setKeepAliveEnable(boolean flag) {
		mKeepAliveFlag = flag;
		OscCamLog.d("setKeepAliveEnable :: " + flag);
	}

	@Override
	public void run() {
		// receive datagrams and feed the extracted TS packets to the parser
		while(mIsServerAlive) {
			if (Thread.currentThread().isInterrupted()) {
				break;
			}
			byte[] inbuf = new byte[BUFFER_SIZE];
			DatagramPacket packet = new DatagramPacket(inbuf, inbuf.length);
			try {
				DatagramSocket socket = mServerSocket;
				// The socket is read again on each pass because stopStream may set it to null from
				// another thread.
				if ((socket == null || !mIsServerAlive)) {
					break;
				}
				socket.receive(packet);
			} catch (SocketException e) {
				OscCamLog.d("SocketException when 'server_socket.receive(packet)");
				mIsServerAlive = false;
				e.printStackTrace();
				break;
			} catch (SocketTimeoutException e) {
				OscCamLog.d("SocketTimeoutException");
				if (mErrorMessageHandler != null)
					mErrorMessageHandler.sendEmptyMessage(PreviewConstants.UDP_CONNECTION_TIMEOUT_ERROR);
				// Runs on the stream thread itself. Nothing was received, so the feed step is
				// skipped, and mIsServerAlive ends the loop.
				stopStream();
				e.printStackTrace();
				continue;
			} catch (IOException e) {
				e.printStackTrace();
				continue;
			}

			byte[] dataPacket = packet.getData();
			// A new extractor for each datagram still shares the static packet buffer, so partial
			// packets carry over to the next datagram.
			TSExtractor tsExtractor = new TSExtractor();

			try {
				tsExtractor.put(Arrays.copyOfRange(dataPacket, 0, packet.getLength()));
				byte [] res = tsExtractor.getTSPackets();
				synchronized (mEosLock) {
					if (!mEosSignalFlag) {
						mTSParserWrapper.feedTSData(ByteBuffer.wrap(res), 0, res.length);
					}
				}
			} catch (BufferOverflowException e) {
				e.printStackTrace();
				tsExtractor.resetBuffer();
			}
	    }

		if (mServerSocket != null) {
			mServerSocket.close();
			mServerSocket = null;
		}
  }
}
