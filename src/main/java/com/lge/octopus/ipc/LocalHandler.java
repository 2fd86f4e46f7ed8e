package com.lge.octopus.ipc;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * <p>LocalHandler is a handler class that receive commands as messages and handle them.</p>
 *
 * @see IpcService
 */
public class LocalHandler extends Handler {

    /**
     * Held weakly so this handler, which the Messenger's binder keeps reachable, does not keep the
     * service alive. Messages arriving after the target is collected are dropped.
     */
    private final WeakReference<IHandleMessage> mHandler;

    public LocalHandler(IHandleMessage handler) {
        mHandler = new WeakReference<>(handler);
    }

    @Override
    public void handleMessage(Message msg) {
        IHandleMessage handler = mHandler.get();
        if (handler != null) {
            handler.handleMessage(msg);
        }
    }

    public interface IHandleMessage {
        void handleMessage(Message msg);
    }
}
