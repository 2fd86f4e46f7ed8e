/*
 * Wraps one asynchronous bitmap load in a small state machine guarded by the task's monitor. start
 * creates the future, and onFutureDone stores the result and moves to LOADED or EMPTY, or retries
 * a failed load while running. pause cancels the future in flight, and cancel returns any bitmap
 * to the pool. onBitmapLoaded runs outside the monitor and only on LOADED or EMPTY.
 */
package com.lge.gallery.loader;

import android.graphics.Bitmap;

import com.lge.gallery.data.bitmap.BitmapPoolSelector;
import com.lge.gallery.util.Future;
import com.lge.gallery.util.FutureCallback;

public abstract class BitmapTask implements FutureCallback<Bitmap> {
    private static final int STATE_CANCELLED = 4;
    private static final int STATE_EMPTY = 3;
    private static final int STATE_IDLE = 0;
    private static final int STATE_LOADED = 2;
    private static final int STATE_PAUSED = 5;
    private static final int STATE_RUNNING = 1;
    private Bitmap bitmap;
    private Future<Bitmap> future;
    private int state = 0;

    protected abstract Future<Bitmap> createFuture(FutureCallback<Bitmap> futureCallback);

    protected abstract void onBitmapLoaded(Bitmap bitmap);

    public synchronized void start() {
        // A task already running, finished or cancelled is left as it is.
        if (this.state == STATE_IDLE || this.state == STATE_PAUSED) {
            this.state = STATE_RUNNING;
            // A future that is still set, such as one cancelled by pause that has not reported
            // back yet, is not replaced.
            if (this.future == null) {
                this.future = createFuture(this);
            }
        }
    }

    public void onFutureDone(Future<Bitmap> future) {
        synchronized (this) {
            // Cleared first so that a retry here or a later start can create a new future.
            this.future = null;
            this.bitmap = future.getResult();
            // A result that arrives after cancel goes back to the pool, and the listener is not
            // called.
            if (this.state == STATE_CANCELLED) {
                if (this.bitmap != null) {
                    BitmapPoolSelector.recycleToPool(bitmap);
                    this.bitmap = null;
                    return;
                }
                return;
            }
            // A failed load is retried only while running; a paused task waits for start.
            if (future.isFailed() && this.bitmap == null) {
                if (this.state == STATE_RUNNING) {
                    this.future = createFuture(this);
                }
                return;
            }
            this.state = this.bitmap == null ? STATE_EMPTY : STATE_LOADED;
        }
        // Runs outside the monitor so a slow listener does not block other threads using this
        // task.
        onBitmapLoaded(this.bitmap);
    }

    public synchronized void pause() {
        if (this.state == STATE_RUNNING) {
            this.state = STATE_PAUSED;
            if (this.future != null) {
                this.future.cancel();
            }
        }
    }

    public synchronized void cancel() {
        // No method moves a task out of CANCELLED, so cancel is final.
        this.state = STATE_CANCELLED;
        if (this.bitmap != null) {
            BitmapPoolSelector.recycleToPool(bitmap);
            this.bitmap = null;
        }
        if (this.future != null) {
            this.future.cancel();
        }
    }

    public synchronized boolean isRunning() {
        return this.state == STATE_RUNNING;
    }

    public synchronized boolean isCancelled() {
        return this.state == STATE_CANCELLED;
    }

    public synchronized Bitmap getBitmap() {
        return this.bitmap;
    }

    public synchronized boolean isPaused() {
        return this.state == STATE_PAUSED;
    }
}
