/*
 * Delivers each message sent to this handler to the info listener on the main thread, passing only
 * its what code.
 */
package com.lge.osc.previewplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class InfoMessageHandler extends Handler {
    private PreviewPlayerInfoListener mPreviewPlayerInfoListener = null;

    public InfoMessageHandler(PreviewPlayerInfoListener listener) {
        // Binding to the main looper runs onPreviewInfo on the UI thread, whichever thread sends.
        super(Looper.getMainLooper());
        mPreviewPlayerInfoListener = listener;
    }

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
        // The listener must be non-null; other message fields are ignored.
        mPreviewPlayerInfoListener.onPreviewInfo(msg.what);
	}
}
