package com.lge.gallery.util;

/** Told, on the worker thread, when a submitted job is done or cancelled. */
public interface FutureCallback<T> {
    void onFutureDone(Future<T> future);
}
