/*
 * Keeps the gallery's sorting order in a private SharedPreferences file and passes changes on to
 * observers. The singleton reads the stored value when it is created and registers a preference
 * listener. When the sort key changes to a different value, the listener records the previous and
 * new orders and calls notifyChanged, which hands both to every observer still alive. Observers
 * are held through weak references, so a registered observer that is garbage collected simply
 * stops receiving calls. fakeChanged triggers the same notification without any stored change.
 */
package com.lge.gallery.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * This class provides the method for managing the sorting order.
 * @hide
 */
public class SortingOrderManager {
    private static final String GALLERY_PREF = "com.lge.gallery.rd.sort_pref";

    private static final String KEY_SORT_OPTION = "sort";

    private static final String TAG = "SortingOrderManger";

    private static SortingOrderManager sManager = null;

    private SharedPreferences mPreference = null;
    /**
     * Held in a field because SharedPreferences keeps its listeners only weakly; null means no
     * listener is registered.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener mListener = null;

    private ArrayList<WeakReference<SortingOrderObserver>> mObserverList
            = new ArrayList<WeakReference<SortingOrderObserver>>();

    /**
     * Cached copy of the stored order; each new read is compared against it so that rewriting the
     * same value notifies nobody.
     */
    private int currentSortingOrder = -1;
    private int prevSortingOrder = -1;

    public enum SortEvent {
        GLOBAL,
    }

    public interface SortingOrderObserver {
        void sortChanged(SortEvent event, int oldValue, int newValue);
    }

    private SortingOrderManager(Context context) {
        // Using the application context keeps the singleton from holding on to an activity, and 1
        // is the order used when nothing is stored.
        mPreference = context.getApplicationContext().getSharedPreferences(GALLERY_PREF, Context.MODE_PRIVATE);
        currentSortingOrder = mPreference.getInt(KEY_SORT_OPTION, 1);
        register();
    }

    public static SortingOrderManager getInstance(Context context) {
        if (sManager == null) {
            sManager = new SortingOrderManager(context);
        }

        return sManager;
    }

    /**
     * Returns null until getInstance has created the manager.
     */
    public static SortingOrderManager getInstanceIfPossible() {
        return sManager;
    }

    public void register() {
        // Returns early when a listener already exists, so repeated calls never register a second
        // one.
        if (mPreference == null || mListener != null) {
            return;
        }

        mListener = new SharedPreferences.OnSharedPreferenceChangeListener() {
            @Override
            public void onSharedPreferenceChanged(SharedPreferences pref,
                    String key) {
                // Only changes from this manager's own preference file are handled.
                if (pref == null
                        || !pref.equals(mPreference)) {
                    return;
                }

                if (KEY_SORT_OPTION.equals(key)) {
                    int newValue = getOrderValue();
                    if (newValue != currentSortingOrder) {
                        Log.d(TAG, "sorting order is changed.");
                        prevSortingOrder = currentSortingOrder;
                        currentSortingOrder = newValue;
                        notifyChanged(SortEvent.GLOBAL, prevSortingOrder,
                                currentSortingOrder);
                    }
                }
            }
        };

        mPreference.registerOnSharedPreferenceChangeListener(mListener);
    }

    public void unregister() {
        if (mPreference == null || mListener == null) {
            return;
        }

        mPreference.unregisterOnSharedPreferenceChangeListener(mListener);
        mListener = null;
    }

    public int getSortingOrder() {
        return currentSortingOrder;
    }

    private int getOrderValue() {
        if (mPreference != null) {
            return mPreference.getInt(KEY_SORT_OPTION, 1);
        }

        // Returns -1 when no preference is available, the same value the order fields start with.
        return -1;
    }

    public void registerObserver(SortingOrderObserver observer) {
        mObserverList.add(new WeakReference<SortingOrderObserver>(observer));
    }

    public void unregisterObserver(SortingOrderObserver observer) {
        // The list holds weak references, so match on the referenced observer
        for (int i = mObserverList.size() - 1; i >= 0; i--) {
            // Iterating backwards keeps the indices of unvisited entries stable after a removal,
            // and every entry for the observer is removed.
            if (mObserverList.get(i).get() == observer) {
                mObserverList.remove(i);
            }
        }
    }

    public void clearObservers() {
        mObserverList.clear();
    }

    public void fakeChanged() {
        int current = getSortingOrder();
        // Picks an old value that always differs from the current one: a current value of 0 gives
        // an old value of 1, and any other current value gives 0.
        int prev = (current == 0) ? 1 : 0;
        notifyChanged(SortEvent.GLOBAL, prev, current);
    }

    private void notifyChanged(SortEvent event, int oldValue, int newValue) {
        // Iterate a copy so observers may unregister while being notified
        for (WeakReference<SortingOrderObserver> ref : new ArrayList<>(mObserverList)) {
            SortingOrderObserver observer = ref.get();
            // Collected observers are skipped, but their emptied references remain in the list.
            if (observer != null) {
                observer.sortChanged(event, oldValue, newValue);
            }
        }
    }
}
