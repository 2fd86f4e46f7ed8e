/*
 * Shows a still-image preview over TCP instead of the UDP player. prepare creates a receive
 * thread, and a successful start reply stores the server IP and port and starts it. The thread
 * reads length-prefixed image frames, acknowledges each with one byte, and then decodes each
 * frame. Decoded frames are scaled to the display and rotated 90 degrees before being drawn on the
 * Surface. On unexpected socket failures the thread asks mOnSocketListener to replace it with a
 * fresh thread. release cancels the thread under the same lock that guards that replacement and
 * clears the Surface. Scale ratios come from the first decoded frame size together with the size
 * given to setPreviewDisplaySize.
 */
package com.lge.osc;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PorterDuff;
import android.view.Surface;

import com.lge.osc.options.OscData;
import com.lge.osc.util.OscCamLog;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

public class PreviewManagerforStill extends PreviewManager {
    /**
     * Separate from the parent's private field; setDisplaySurface here writes this one, and
     * drawing and clearing use it.
     */
    private Surface mSurface = null;

    private PreviewReceiveThread mPreviewReceiveThread = null;
    private String mPreviewServerIp = null;
    private int mPreviewServerPort = 0;
    /**
     * Larger frames are drained from the stream and answered with FAIL_MESSAGE instead of being
     * allocated.
     */
    private final int MAX_PREVIEW_DATA_SIZE = 204800; // 200KB

    /**
     * These default scale factors apply until both the frame size and the display size are known.
     */
    private float mRatioWidth = 2.0f;
    private float mRatioHeight = 2.0f;

    private int mPreviewWidth = 0;
    private int mPreviewHeight = 0;
    private int mPreviewScreenWidth = 0;
    private int mPreviewScreenHeight = 0;

    public PreviewManagerforStill() {

    }

    /*
     * @see com.lge.osc.PreviewManager#makeCommandList()
     */
    @Override
    protected void makeCommandList() {
        mCommandList.clear();

        mCommandList.add("camera._startStillPreview");
        mCommandList.add("camera._stopStillPreview");
    }

    /*
     * @see com.lge.osc.PreviewManager#checkResult(com.lge.osc.OscCommand)
     */
    @Override
    public void checkResult(OscCommand command) {
        // Unlike the parent, there is no mIsReleased check, so replies are handled even after
        // release.
        if (command == null) {
            mCurrentRequest = "none";
            return;
        }
        String name = command.getName();

        OscCamLog.d("checkResult : " + name);

        if (name == null) {
            mCurrentRequest = "none";
            return;
        }

        OscData data = command.getData();
        if (data == null) {
            mCurrentRequest = "none";
            return;
        }

        String state = (String) data.get("state");
        if (state == null) {
            mCurrentRequest = "none";
            return;
        }

        mState = state;

        if ("camera._startStillPreview".equals(name)) {
            checkStartPreviewResult(command);
        } else if ("camera._stopStillPreview".equals(name)) {
            checkStopPreviewResult();
        }

        mCurrentRequest = "none";
    }

    /*
     * @see com.lge.osc.PreviewManager#prepare()
     */
    @Override
    public void prepare() {
        // Only creates the thread; the start reply starts it. A Thread can be started once, so a
        // second successful start reply on the same object makes start() throw
        // IllegalThreadStateException.
        mPreviewReceiveThread = new PreviewReceiveThread();
    }

    /*
     * @see com.lge.osc.PreviewManager#release()
     */
    @Override
    public void release() {
        // Uses the same lock the receive thread holds while deciding to retry. Once cancel() has
        // run, a failing thread sees mCancelled and spawns no replacement.
        synchronized (this) {
            if (mPreviewReceiveThread != null) {
                mPreviewReceiveThread.cancel();
                // A blocked socket read is not ended by the interrupt. The loop sees mCancelled on
                // its next pass, at the latest after the 5-second read timeout.
                mPreviewReceiveThread.interrupt();
                mPreviewReceiveThread = null;
            }
        }

        // Also drops the Surface reference, so setDisplaySurface is needed again before the next
        // preview.
        cleanPreview();

        mPreviewServerIp = null;
        mPreviewServerPort = 0;
    }

    private void cleanPreview() {
        if (mSurface != null) {
            try {
                Canvas canvas = mSurface.lockCanvas(null);
                // Clears with color 0 in CLEAR mode, which leaves the surface fully transparent.
                canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                mSurface.unlockCanvasAndPost(canvas);
            } catch (Exception e) {
                OscCamLog.d("IllegalStateException : " + e);
            }

            mSurface = null;
        }
    }

    public void setDisplaySurface(Surface surface) {
        mSurface = surface;
    }

    private void checkStartPreviewResult(OscCommand command) {
        if ("done".equals(mState)) {
            Object ip = command.get("_serverIp");
            Object port = command.get("_port");

            if (ip == null || port == null) {
                OscCamLog.e("Server info error!!!");
                mPreviewListener.onStartResult(false, null);
            } else {
                mPreviewServerIp = (String) ip;
                mPreviewServerPort = (Integer) port;
                OscCamLog.d("mPreviewServerIp :" + mPreviewServerIp + " ,mPreviewServerPort : "
                        + mPreviewServerPort);

                // The thread exists only if prepare() ran since the last release.
                if (mPreviewReceiveThread != null) {
                    mPreviewReceiveThread.start();
                }
                mPreviewListener.onStartResult(true, null);
            }

        } else if ("error".equals(mState)) {
            mPreviewListener.onStartResult(false, null);
        }
    }

    private void checkStopPreviewResult() {
        // Only reports the outcome; the receive thread keeps running until release().
        if ("done".equals(mState)) {
            mPreviewListener.onStopResult(true);
        } else if ("error".equals(mState)) {
            mPreviewListener.onStopResult(false);
        }
    }

    /**
     * Owns one TCP connection for its lifetime. A replacement thread opens a new connection rather
     * than reusing this one.
     */
    private class PreviewReceiveThread extends Thread {
        private Socket mSocket = null;
        private DataInputStream mDataInputStream = null;
        private OutputStream mOutputStream = null;

        /**
         * Read timeout in milliseconds; each timeout sends FAIL_MESSAGE and the loop keeps
         * waiting.
         */
        private static final int SOCKET_TIME_OUT = 5000;
        private static final byte OK_MESSAGE = 1;
        private static final byte FAIL_MESSAGE = 2;
        private volatile boolean mCancelled;

        public void cancel() {
            OscCamLog.d("Preview receive cancel");
            mCancelled = true;
        }

        private void connectSocket() {
            try {

                OscCamLog.d("make socket start mServerIp : " + getPreviewServerIp()
                        + " , mSocketServerPORT : " + getPreviewServerPort());
                // If the connection fails, mSocket stays null, the run loop never executes, and
                // the thread ends without a retry.
                mSocket = new Socket(getPreviewServerIp(), getPreviewServerPort());
                mSocket.setSoTimeout(SOCKET_TIME_OUT);
                InputStream input = mSocket.getInputStream();
                mOutputStream = mSocket.getOutputStream();

                if (input == null || mOutputStream == null) {
                    OscCamLog.e("mInput or mOutput is null!!");
                } else {
                    mDataInputStream = new DataInputStream(new BufferedInputStream(input));
                    if (mDataInputStream == null) {
                        OscCamLog.e("mIn is null!!");
                    }
                }
            } catch (IOException e) {
                OscCamLog.e("Socket open fail..");
                e.printStackTrace();
            }
        }

        private void closeSocket() {
            // Each resource is closed and nulled independently, but an IOException from one close
            // skips the rest.
            try {
                if (mSocket != null) {
                    mSocket.close();
                    mSocket = null;
                }
                if (mDataInputStream != null) {
                    mDataInputStream.close();
                    mDataInputStream = null;
                }
                if (mOutputStream != null) {
                    mOutputStream.close();
                    mOutputStream = null;
                }
            } catch (IOException ie) {
                ie.printStackTrace();
            }
        }

        @Override
        public void run() {
            int length = 0;

            connectSocket();

            // each frame: 4-byte length, image bytes, then a one-byte ack back
            while (!mCancelled && mSocket != null && mSocket.isConnected()) {
                try {
                    // Reads four bytes big-endian; for example 00 00 10 00 gives 4096 bytes of
                    // image data to follow.
                    length = mDataInputStream.readInt();
                    // Frames over 204800 bytes are read and discarded in small chunks, then
                    // answered with FAIL_MESSAGE. A negative length fails the allocation below and
                    // takes the reconnect path.
                    if (length > MAX_PREVIEW_DATA_SIZE) {
                        OscCamLog.e("Imgae data exeed max data size!!");
                        byte[] discard = new byte[8192];
                        int left = length;
                        while (left > 0) {
                            int n = Math.min(left, discard.length);
                            mDataInputStream.readFully(discard, 0, n);
                            left -= n;
                        }
                        mOutputStream.write(FAIL_MESSAGE);
                        mOutputStream.flush();
                        continue;
                    }

                    // A zero-length frame yields an empty array that is still acknowledged with
                    // OK. updatePreview then skips it if decoding produces no bitmap.
                    byte[] imageByte = new byte[length];

                    if (length > 0) {
                        mDataInputStream.readFully(imageByte);
                    }

                    // The acknowledgement goes out before the frame is decoded and drawn.
                    mOutputStream.write(OK_MESSAGE);
                    mOutputStream.flush();

                    // A frame that finishes arriving after cancel() is acknowledged but not drawn.
                    if (!mCancelled) {
                        updatePreview(imageByte);
                    }
                } catch (SocketTimeoutException e) {
                    try {
                        // If this write fails, the error is only printed and the loop runs again;
                        // it does not break.
                        mOutputStream.write(FAIL_MESSAGE);
                        mOutputStream.flush();
                        OscCamLog.e("sending fail message");
                        continue;
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                } catch (Exception e) {
                    // Any other failure closes the socket and, unless cancelled, asks
                    // mOnSocketListener for a new thread; this one then leaves the loop and
                    // closes its streams.
                    try {
                        if (mSocket != null) {
                            mSocket.close();
                        }
                    } catch (IOException ie) {
                        ie.printStackTrace();
                    }
                    finally {
                        // The outer instance lock orders this decision against release(). Because
                        // of it, a retry is never requested once the thread is cancelled.
                        synchronized (PreviewManagerforStill.this) {
                            if (!mCancelled) {
                                OscCamLog.e("retry socket");
                                mOnSocketListener.retrySocket();
                            }
                        }
                    }
                    // a new receive thread takes over
                    break;
                }
            }

            // Reached both on cancellation and after a retry request, so the streams of this
            // connection are always closed here.
            closeSocket();
        }
    }

    private String getPreviewServerIp() {
        return mPreviewServerIp;
    }

    private int getPreviewServerPort() {
        return mPreviewServerPort;
    }

    /**
     * Draws the decoded, already scaled and rotated bitmap at the origin and recycles it after
     * posting. Missing surface, missing data and undecodable frames are skipped without error.
     */
    private void updatePreview(byte[] data) {
        if (mSurface == null || data == null) {
            OscCamLog.d("mSurface or data is null!");
            return;
        }

        Bitmap imageBitmap = createPreviewBitmap(data);
        if (imageBitmap == null) {
            OscCamLog.d("frame decode failed!");
            return;
        }

        try {
            Canvas canvas = mSurface.lockCanvas(null);
            // assumes that bmp has already been properly scaled and rotated
            canvas.drawBitmap(imageBitmap, 0, 0, null);
            mSurface.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            OscCamLog.d("IllegalStateException : " + e);
        }

        imageBitmap.recycle();
    }

    private Bitmap createPreviewBitmap(byte[] data) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        options.inMutable = true;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;

        // Returns null for bytes that are not a decodable image; the caller then skips the frame.
        Bitmap bmp = BitmapFactory.decodeByteArray(data, 0, data.length, options);
        if (bmp == null) {
            return null;
        }

        // The condition checks frame width and screen height. Until a display size is set, every
        // frame re-captures its size; after that the first captured size is kept.
        if (mPreviewWidth == 0 || mPreviewScreenHeight == 0) {
            mPreviewWidth = bmp.getWidth();
            mPreviewHeight = bmp.getHeight();
            calcRatio();
        }

        Matrix m = new Matrix();
        m.setScale(mRatioWidth, mRatioHeight);
        // Scaling is applied first and the 90-degree rotation after it, in the image's original
        // axes.
        m.postRotate(90);

        Bitmap rbmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), m, true);

        bmp.recycle();

        return rbmp;
    }

    public void setPreviewDisplaySize(int width, int height) {
        mPreviewScreenWidth = width;
        mPreviewScreenHeight = height;
        calcRatio();
    }

    /**
     * Example: frame 640x360 and screen 1080x1920 give mRatioWidth = 1920/640 = 3.0 and
     * mRatioHeight = 1080/360 = 3.0. The frame scales to 1920x1080, and after rotation it is
     * 1080x1920, filling the screen.
     */
    private void calcRatio() {
        // If any size is still zero, the previous ratios are kept, starting from the 2.0 defaults.
        if (mPreviewWidth == 0 || mPreviewHeight == 0 || mPreviewScreenWidth == 0
                || mPreviewScreenHeight == 0) {
        } else {
            // width and height swap because the image is rotated by 90 degrees
            mRatioWidth = (float) mPreviewScreenHeight / mPreviewWidth;
            mRatioHeight = (float) mPreviewScreenWidth / mPreviewHeight;
        }
    }

    /**
     * Called by a failing receive thread while it holds the outer lock. It replaces the field with
     * a new thread and starts it, and the old thread then breaks out of its loop and closes its
     * own socket.
     */
    public OnSocketListener mOnSocketListener = new OnSocketListener() {

        @Override
        public void retrySocket() {

            if (mPreviewReceiveThread != null && mPreviewReceiveThread.isAlive()) {
                mPreviewReceiveThread.interrupted();
                mPreviewReceiveThread = null;
            }

            mPreviewReceiveThread = new PreviewReceiveThread();
            mPreviewReceiveThread.start();
        }
    };

    /**
     * Callback used by the receive thread to ask for a fresh connection thread.
     */
    public interface OnSocketListener {
        public void retrySocket();
    }
}
