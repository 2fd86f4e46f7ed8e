/*
 * Delivers each message sent to this handler to the error listener on the main thread, passing
 * only its what code.
 */
package com.lge.osc.previewplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class ErrorMessageHandler extends Handler {
    private PreviewPlayerErrorListener mPreviewPlayerErrorListener = null;

    public ErrorMessageHandler(PreviewPlayerErrorListener listener) {
        // Binding to the main looper runs onPreviewError on the UI thread, whichever thread sends.
        super(Looper.getMainLooper());
        mPreviewPlayerErrorListener = listener;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // Only msg.what is passed on; arg1, arg2 and obj are dropped.
        mPreviewPlayerErrorListener.onPreviewError(msg.what);
	}
}
