/*
 * submit wraps a Job in a Worker, which is both the Runnable given to the executor and the Future
 * and JobContext the caller and the job see. Each worker takes a CPU slot before running its job,
 * and the job may switch to a network slot or none through setMode, which gives back the old slot
 * first. When the job returns, throws or is cancelled while waiting for a slot, the worker
 * releases its slot, stores the result, wakes get() callers and then calls the listener.
 */
package com.lge.gallery.util;

import android.util.Log;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * The gallery's thread pool: runs Jobs on background threads and hands back a Future that can be
 * waited on or cancelled. A job may ask for a CPU or network slot through JobContext.setMode, so
 * that only a few jobs of each kind run at once.
 */
public class ImageLoader {
    private static final String TAG = "ImageLoader";
    private static final int CORE_POOL_SIZE = 4;
    private static final int MAX_POOL_SIZE = 8;
    private static final int KEEP_ALIVE_TIME = 10; // seconds

    public static final int MODE_NONE = 0;
    public static final int MODE_CPU = 1;
    public static final int MODE_NETWORK = 2;

    /**
     * A context for running a Job inline outside the pool: it is never cancelled, and every mode
     * request succeeds at once without touching the counters.
     */
    public static final JobContext JOB_CONTEXT_STUB = new JobContext() {
        @Override
        public boolean isCancelled() {
            return false;
        }

        @Override
        public void setCancelListener(Gate listener) {
        }

        @Override
        public boolean setMode(int mode) {
            return true;
        }
    };

    /**
     * Two slots each: at most two workers hold a CPU slot, and two a network slot, at any time.
     */
    private final ResourceCounter mCpuCounter = new ResourceCounter(2);
    private final ResourceCounter mNetworkCounter = new ResourceCounter(2);
    private final ThreadPoolExecutor mExecutor;

    public ImageLoader() {
        this(CORE_POOL_SIZE, MAX_POOL_SIZE);
    }

    public ImageLoader(int initPoolSize, int maxPoolSize) {
        // With an unbounded LinkedBlockingQueue, ThreadPoolExecutor adds threads only up to the
        // core size. Further jobs queue rather than growing the pool toward maxPoolSize.
        mExecutor = new ThreadPoolExecutor(initPoolSize, maxPoolSize, KEEP_ALIVE_TIME,
                TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>(),
                new NamedThreadFactory("thread-pool", android.os.Process.THREAD_PRIORITY_BACKGROUND));
    }

    public <T> Future<T> submit(Job<T> job, FutureCallback<T> listener) {
        Worker<T> w = new Worker<T>(job, listener);
        mExecutor.execute(w);
        return w;
    }

    public <T> Future<T> submit(Job<T> job) {
        return submit(job, null);
    }

    /**
     * load is the same as submit with a listener.
     */
    public <T> Future<T> load(Job<T> job, FutureCallback<T> listener) {
        return submit(job, listener);
    }

    private static class ResourceCounter {
        int value;

        ResourceCounter(int v) {
            value = v;
        }
    }

    private class Worker<T> implements Runnable, Future<T>, JobContext {
        private final Job<T> mJob;
        private final FutureCallback<T> mListener;
        private Gate mCancelListener;
        private ResourceCounter mWaitOnResource;
        /**
         * volatile because the job's thread reads it through isCancelled without taking the lock.
         */
        private volatile boolean mIsCancelled;
        private boolean mIsDone;
        private boolean mStarted;
        private T mResult;
        private int mMode;

        Worker(Job<T> job, FutureCallback<T> listener) {
            mJob = job;
            mListener = listener;
        }

        @Override
        public void run() {
            T result = null;
            synchronized (this) {
                mStarted = true;
            }
            // If the worker is cancelled while it waits for the CPU slot, the job is skipped and
            // the result stays null.
            if (setMode(MODE_CPU)) {
                try {
                    result = mJob.run(this);
                } catch (Throwable ex) {
                    Log.w(TAG, "Exception in running a job", ex);
                }
            }
            synchronized (this) {
                // This returns whatever slot the job last held, CPU or network, even after the job
                // threw, so no slot leaks.
                setMode(MODE_NONE);
                mResult = result;
                mIsDone = true;
                notifyAll();
            }
            // The listener is called on the worker thread, outside the lock and after waiters have
            // been woken.
            if (mListener != null) {
                mListener.onFutureDone(this);
            }
        }

        @Override
        public synchronized void cancel() {
            if (mIsCancelled) {
                return;
            }
            mIsCancelled = true;
            // This wakes a worker blocked in acquireResource so it sees the flag and gives up.
            // Other waiters on the same counter recheck and wait again.
            if (mWaitOnResource != null) {
                synchronized (mWaitOnResource) {
                    mWaitOnResource.notifyAll();
                }
            }
            if (mCancelListener != null) {
                mCancelListener.onCancel();
            }
        }

        @Override
        public boolean isCancelled() {
            return mIsCancelled;
        }

        @Override
        public synchronized boolean isDone() {
            return mIsDone;
        }

        @Override
        public synchronized boolean isStarted() {
            return mStarted;
        }

        @Override
        public synchronized T get() {
            // The loop on wait covers spurious wakeups. Interrupts are logged and waiting goes on,
            // so get returns only once the job is done.
            while (!mIsDone) {
                try {
                    wait();
                } catch (InterruptedException ex) {
                    Log.w(TAG, "ingore exception", ex);
                }
            }
            return mResult;
        }

        @Override
        public void waitDone() {
            get();
        }

        @Override
        public boolean isFailed() {
            // Unlike the interface default, a cancelled job with a null result is not counted as
            // failed.
            return isDone() && !mIsCancelled && mResult == null;
        }

        @Override
        public synchronized void setCancelListener(Gate listener) {
            mCancelListener = listener;
            // A listener set after cancel is called at once, so a job that registers late is still
            // woken.
            if (mIsCancelled && mCancelListener != null) {
                mCancelListener.onCancel();
            }
        }

        @Override
        public boolean setMode(int mode) {
            // The old slot is released before the new one is taken, so a switch never holds two.
            // If the acquire fails, mMode stays MODE_NONE and the job holds nothing.
            ResourceCounter rc = modeToCounter(mMode);
            if (rc != null) {
                releaseResource(rc);
            }
            mMode = MODE_NONE;
            rc = modeToCounter(mode);
            if (rc != null) {
                if (!acquireResource(rc)) {
                    return false;
                }
                mMode = mode;
            }
            return true;
        }

        private ResourceCounter modeToCounter(int mode) {
            if (mode == MODE_CPU) {
                return mCpuCounter;
            } else if (mode == MODE_NETWORK) {
                return mNetworkCounter;
            }
            return null;
        }

        private boolean acquireResource(ResourceCounter counter) {
            while (true) {
                // The counter is published under this worker's lock before waiting, so cancel
                // knows which counter to notify. The cancel flag is rechecked after every wakeup.
                synchronized (this) {
                    if (mIsCancelled) {
                        mWaitOnResource = null;
                        return false;
                    }
                    mWaitOnResource = counter;
                }
                synchronized (counter) {
                    if (counter.value > 0) {
                        counter.value--;
                        break;
                    } else {
                        try {
                            counter.wait();
                        } catch (InterruptedException ex) {
                            // ignore.
                        }
                    }
                }
            }
            synchronized (this) {
                mWaitOnResource = null;
            }
            return true;
        }

        private void releaseResource(ResourceCounter counter) {
            synchronized (counter) {
                counter.value++;
                // notifyAll, because several workers, some of them cancelled, may wait on one
                // counter, and each rechecks the value.
                counter.notifyAll();
            }
        }
    }
}
