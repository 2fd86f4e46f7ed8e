/*
 * Keeps a process-wide registry of connection callbacks for three kinds of link (LTE, access
 * point, soft AP) and fans each incoming event out to every callback of that kind. Callers
 * register with add and unregister with remove, and each callback is keyed by its asCallerId
 * string in one of three concurrent maps. The event source gets a dispatcher from getListener or
 * the public dispatcher fields. Each dispatcher method walks the matching map's current values and
 * passes the same arguments on.
 */
package com.lge.octopus;

import android.os.Bundle;
import android.util.Log;

import com.lge.octopus.utils.Logging;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;

public class Listeners {
    static final String TAG = Listeners.class.getSimpleName();

    /**
     * Created eagerly and returned by get, though the public constructor can still build separate
     * registries with their own maps.
     */
    private static Listeners sINSTANCE = new Listeners();

    /**
     * In all three maps the key is asCallerId, which must be non-null because ConcurrentHashMap
     * throws NullPointerException on a null key; a second add with the same id replaces the
     * earlier callback.
     */
    final ConcurrentHashMap<String, OverLte> mOverLTEConnectionListeners;
    final ConcurrentHashMap<String, OverAP> mOverAPConnectionListeners;
    final ConcurrentHashMap<String, SoftAP> mSoftAPConnectionListeners;


    /**
     * Selects which dispatcher getListener returns.
     */
    enum ListenerType {
        SoftAP, OverAP, OverLte
    }


    /**
     * Tells onResponse whether its code reports a state or an error.
     */
    public enum Type {
        state,
        error
    }

    public Listeners() {
        mOverLTEConnectionListeners = new ConcurrentHashMap<>();
        mOverAPConnectionListeners = new ConcurrentHashMap<>();
        mSoftAPConnectionListeners = new ConcurrentHashMap<>();
    }

    public static Listeners get() {
        return sINSTANCE;
    }

    /**
     * Checks OverAP, then SoftAP, then OverLte, so an object implementing several interfaces is
     * stored only in the first matching map, and one implementing none is ignored without error.
     */
    public <E extends IListener> void add(E listener) {
        if (listener instanceof OverAP) {
            // The lock serializes add and remove on this map, so the size logged next reflects
            // this put; dispatch and removeAll never take it.
            synchronized (mOverAPConnectionListeners) {
                mOverAPConnectionListeners.put(listener.asCallerId(), (OverAP)listener);
                Logging.e(TAG, "OverAP = " + mOverAPConnectionListeners.size());
            }
        } else if (listener instanceof SoftAP) {
            synchronized (mSoftAPConnectionListeners) {
                mSoftAPConnectionListeners.put(listener.asCallerId(), (SoftAP)listener);
                Logging.e(TAG, "SoftAP = " + mSoftAPConnectionListeners.size());
            }
        } else if (listener instanceof OverLte) {
            synchronized (mOverLTEConnectionListeners) {
                mOverLTEConnectionListeners.put(listener.asCallerId(), (OverLte) listener);
                Logging.e(TAG, "[ADD] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
            }
        }

    }

    /**
     * Returns null for a null type; for example, SoftAP yields mSoftAPListener, whose onConnected
     * calls onConnected on each registered SoftAP.
     */
    public IListener getListener(ListenerType type) {
        if (type == ListenerType.SoftAP) {
            return mSoftAPListener;
        } else if (type == ListenerType.OverAP) {
            return mOverAPListener;
        } else if(type == ListenerType.OverLte) {
            return mOverLteListener;
        }
        return null;
    }

    /**
     * Removal matches by asCallerId rather than identity, so a different object with the same id
     * and first-matching interface removes the stored one; an unknown id changes nothing.
     */
    public <E extends IListener> void remove(E listener) {
        if (listener instanceof OverAP) {
            synchronized (mOverAPConnectionListeners) {
                mOverAPConnectionListeners.remove(listener.asCallerId());
                Logging.e(TAG, "OverAP = " + mOverAPConnectionListeners.size());
            }
        } else if (listener instanceof SoftAP) {
            synchronized (mSoftAPConnectionListeners) {
                mSoftAPConnectionListeners.remove(listener.asCallerId());
                Logging.e(TAG, "SoftAP = " + mSoftAPConnectionListeners.size());
            }
        } else if (listener instanceof OverLte) {
            synchronized (mOverLTEConnectionListeners) {
                mOverLTEConnectionListeners.remove(listener.asCallerId());
                Logging.e(TAG, "[remove] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
            }
        }
    }

    /**
     * Takes none of the per-map locks, and each map is cleared separately.
     */
    public void removeAll() {
        Logging.e(TAG, "removeAll");
        mOverAPConnectionListeners.clear();
        mSoftAPConnectionListeners.clear();
        mOverLTEConnectionListeners.clear();
    }
    
    /**
     * Each method iterates the live map values, so callbacks added or removed mid-loop may or may
     * not be reached, and no ConcurrentModificationException occurs.
     */
    public OverLte mOverLteListener = new OverLte() {
        @Override
        public void onReceived(String message) {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.d(TAG, "[onReceived] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
                listener.onReceived(message);
            }
        }

        @Override
        public void onConnected() {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.d(TAG, "[onConnected] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
                listener.onConnected();
            }
        }

        @Override
        public void onDisconnected(String reason) {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.d(TAG, "[onDisconnected] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
                listener.onDisconnected(reason);
            }
        }

        @Override
        public void onFailed(int error) {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.d(TAG, "[onFailed] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
                listener.onFailed(error);
            }
        }

        @Override
        public void onSocketRetrieved(byte serverOrClient, Bundle bundle) {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.d(TAG, "[onSocketRetrieved] OverLte = " + mOverLTEConnectionListeners.size()
                        + ", caller id : " + listener.asCallerId());
                listener.onSocketRetrieved(serverOrClient, bundle);
            }
        }

        @Override
        public void onDeleteProfile() {
            // The catch surrounds the whole loop, so when one callback throws AbstractMethodError
            // the error is logged and the callbacks after it are skipped.
            try {
                for (OverLte listener : mOverLTEConnectionListeners.values()) {
                    listener.onDeleteProfile();
                }
            } catch (AbstractMethodError e) {
                Log.e(TAG, "AbstractMethodError : " + e);
            }
        }

        @Override
        public void onRemoteDeviceListRetrieved(Map<String, JSONObject> list) {
            for (OverLte listener : mOverLTEConnectionListeners.values()) {
                Logging.e(TAG, "onRemoteDeviceListRetrieved = " + listener);
                listener.onRemoteDeviceListRetrieved(list);
            }
        }

        // Returns null, so passing this dispatcher to add would make the map put throw
        // NullPointerException.
        @Override
        public final String asCallerId() {
            return null;
        }
    };

    /**
     * Dispatcher for access-point events; every callback gets the same Bundle object in
     * onConnected.
     */
    public OverAP mOverAPListener = new OverAP() {
        @Override
        public void onConnected(Bundle info) {
            for (OverAP listener : mOverAPConnectionListeners.values()) {
                listener.onConnected(info);
            }
        }

        @Override
        public void onDisconnected() {
            for (OverAP listener : mOverAPConnectionListeners.values()) {
                listener.onDisconnected();
            }
        }

        @Override
        public void onResponse(Type type, int code) {
            for (OverAP listener : mOverAPConnectionListeners.values()) {
                listener.onResponse(type, code);
            }
        }

        @Override
        public final String asCallerId() {
            return null;
        }
    };

    /**
     * Dispatcher for soft AP events, built like the others but without logging each callback.
     */
    public SoftAP mSoftAPListener = new SoftAP() {
        @Override
        public void onConnected() {
            for (SoftAP listener : mSoftAPConnectionListeners.values()) {
                listener.onConnected();
            }
        }

        @Override
        public void onDisconnected() {
            for (SoftAP listener : mSoftAPConnectionListeners.values()) {
                listener.onDisconnected();
            }
        }

        @Override
        public void onResponse(Type type, int code) {
            for (SoftAP listener : mSoftAPConnectionListeners.values()) {
                listener.onResponse(type, code);
            }
        }

        @Override
        public final String asCallerId() {
            return null;
        }
    };
    
    /**
     * OverLte that only logs each event and forwards nothing; sInstance is a shared ready-made
     * instance.
     */
    public static class EmptyOverLte implements OverLte {

        static public EmptyOverLte sInstance = new EmptyOverLte();

        @Override
        public void onReceived(String message) {
            Logging.d(TAG, "[EMPTY_CALLBACK] onReceived");
        }

        @Override
        public void onConnected() {
            Logging.d(TAG, "[EMPTY_CALLBACK] onConnected");
        }

        @Override
        public void onDisconnected(String mac) {
            Logging.d(TAG, "[EMPTY_CALLBACK] onDisconnected");
        }

        @Override
        public void onFailed(int error) {
            Logging.d(TAG, "[EMPTY_CALLBACK] onFailed");
        }

        @Override
        public void onSocketRetrieved(byte serverOrClient, Bundle bundle) {
            Logging.d(TAG, "[EMPTY_CALLBACK] onSocketRetrieved");
        }

        @Override
        public void onDeleteProfile() {
            Logging.d(TAG, "[EMPTY_CALLBACK] onDeleteProfile");
        }

        @Override
        public void onRemoteDeviceListRetrieved(Map<String, JSONObject> list) {
            Logging.d(TAG, "[EMPTY_CALLBACK] onRemoteDeviceListRetrieved");
        }

        /**
         * A fixed non-null id, so several registrations of any EmptyOverLte occupy a single map
         * entry.
         */
        @Override
        public String asCallerId() {
            return "emtpy callback";
        }
    }

    /**
     * Each implementation needs a unique non-null asCallerId, since that string is its registry
     * key.
     */
    public interface OverLte extends IListener {
        void onReceived(String message);

        void onConnected();

        void onDisconnected(String mac);

        void onFailed(int error);

        void onSocketRetrieved(byte serverOrClient, Bundle bundle);

        void onDeleteProfile();

        void onRemoteDeviceListRetrieved(Map<String, JSONObject> list);
    }

    public interface OverAP extends IListener {
        void onConnected(Bundle information);

        void onDisconnected();

        void onResponse(Type type, int code);
    }

    /**
     * Unlike OverAP, onConnected here carries no data.
     */
    public interface SoftAP extends IListener {
        void onConnected();

        void onDisconnected();

        void onResponse(Type type, int code);
    }
}
