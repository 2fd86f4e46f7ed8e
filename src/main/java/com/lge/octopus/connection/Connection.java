package com.lge.octopus.connection;

import android.content.Context;

/**
 * <pre>
 * @category connection abstract class for
 *                       implementations of similar functionality
 * </pre>
 */
public abstract class Connection<T> {
    /**
     * Must run before initiate; the shown implementations skip initiate and terminate until it
     * has.
     */
    public abstract void create(Context context);

    public abstract void initiate(String destId);

    public abstract void terminate();

    public abstract void registerListener(T listener);

    public abstract void unregisterListener();
}
