/*
 * A thread that connects to the controller's server and reads length-prefixed frames: a four-byte
 * big-endian int from DataInputStream.readInt, then that many bytes. Every frame is answered with
 * one byte, ACK_OK after a full read and ACK_ERROR for an oversized frame or a read timeout. Good
 * frames go to owner.drawFrame unless cancel() has been called. Any other exception closes the
 * socket and, under the owner's lock, asks owner.restarter to restart. The loop runs while not
 * cancelled and the socket exists and reports connected; closeSocket then releases everything.
 */
package com.lge.c.camera;

import com.lge.camera.log.DebugLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

/**
 * Receives preview image frames over a socket and acknowledges each one.
 */

class PreviewReceiver extends Thread {

    final StillPreviewController owner;
    /**
     * A read that stalls this long throws SocketTimeoutException, which is answered with ACK_ERROR
     * before the loop goes on.
     */
    private static final int SOCKET_TIMEOUT_MS = 5000;
    private Socket socket = null;
	private DataInputStream input = null;
	private OutputStream output = null;

	/**
	 * Volatile so a cancel() made from another thread is seen by the run loop.
	 */
	private volatile boolean stopped;
    
	/**
	 * Single-byte replies written after each frame; the sender reads one of these two values per
	 * frame.
	 */
	private final static byte ACK_OK = 1;
	private final static byte ACK_ERROR = 2;


    PreviewReceiver(StillPreviewController controller) {
		owner = controller;
	}

 	private void openSocket() {
		try {
            DebugLog.debug("make socket start mServerIp : " + owner.getServerIp()
                    + " , mSocketServerPORT : " + owner.getServerPort());
			// If the constructor throws, socket stays null, so run skips its loop and goes
			// straight to closeSocket.
			socket = new Socket(owner.getServerIp(), owner.getServerPort());
			socket.setSoTimeout(SOCKET_TIMEOUT_MS);
			InputStream is = socket.getInputStream();
			output = socket.getOutputStream();
			if ((is == null) || (output == null)) {
				// no Input or output streams, fail.
                DebugLog.error("mInput or mOutput is null!!");
			} else {
				input = new DataInputStream((new BufferedInputStream(is)));
				if (input == null) {
	                DebugLog.error("mIn is null!!");
				}
			}
		} catch (IOException e) {
            DebugLog.error("Socket open fail..");
			e.printStackTrace();
		}
	}

	/**
	 * References are nulled so a second call does nothing; an IOException from one close skips the
	 * closes after it.
	 */
	private void closeSocket() {
		try {
			if (socket != null) {
				socket.close();
				socket = null;
			}
			if (input != null) {
				input.close();
				input = null;
			}
			if (output != null) {
				output.close();
				output = null;
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only sets the flag. A read blocked on an idle socket returns by the socket timeout, and the
	 * loop checks the flag after that.
	 */
	public void cancel() {
        DebugLog.debug("Preview receive cancel");
        stopped = true;
	}
	
	public void run() {
        int frameSize;
		byte[] frameData;
        openSocket();
        while (!stopped && (socket != null) && socket.isConnected()) {
				
            try {
                frameSize = input.readInt();
                // Sizes above 204800 bytes are read and discarded in small chunks, then get
                // ACK_ERROR and no frame buffer. A negative size makes the
                // array allocation throw, which lands in the catch-all below and triggers a
                // restart.
                if (frameSize > 204800) {
                    DebugLog.error("Imgae data exeed max data size!!");
                    // The oversized payload is still consumed so that the next readInt starts at a
                    // size field. For 300000 bytes that is 36 full 8192-byte chunks plus one of
                    // 5088.
                    byte[] discard = new byte[8192];
                    int left = frameSize;
                    while (left > 0) {
                        int n = Math.min(left, discard.length);
                        input.readFully(discard, 0, n);
                        left -= n;
                    }
                    output.write(ACK_ERROR);
                    output.flush();
                    continue;
                }
                // A size of 0 gives an empty array, skips the read, and is still acked OK and
                // passed to drawFrame.
                frameData = new byte[frameSize];
                if (frameSize > 0) {
                    input.readFully(frameData);
                }
                output.write(ACK_OK);
                output.flush();

                // A frame read while cancel() was being called is acked but not drawn.
                if (!stopped)
                    owner.drawFrame(frameData);

            } catch (SocketTimeoutException ste) {
				// Only the ACK_ERROR reply is sent; the socket is left open and the loop tries the
				// next read.
				try {
                    output.write(ACK_ERROR);
					output.flush();
                    DebugLog.error("sending fail message");
                } catch (IOException e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				try {
					if (socket != null)
						socket.close();
				} catch (IOException e1) {
					e1.printStackTrace();
				} finally {
					// The stopped check and the restart request are made while holding the owner's
					// lock, so a restart is only requested if cancel() had not already been
					// called.
					synchronized (owner) {
						if (!stopped) {
							DebugLog.error("retry socket");
							owner.restarter.restart();
						}
					}
				}
            }
        }
		// Reached once the loop exits, whether through cancel() or the connection check.
		closeSocket();
	}

}
