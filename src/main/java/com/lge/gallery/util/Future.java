package com.lge.gallery.util;

/** The pending result of a Job submitted to the ImageLoader. */
public interface Future<T> {
    void cancel();

    boolean isDone();

    /** Blocks until the job is done or cancelled; null when cancelled or failed. */
    T get();

    void waitDone();

    default boolean isStarted() {
        return true;
    }

    default boolean isCancelled() {
        return false;
    }

    default T getResult() {
        return get();
    }

    default boolean isFailed() {
        return isDone() && get() == null;
    }
}
