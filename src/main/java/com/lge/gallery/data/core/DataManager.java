/*
 * Sources are kept in registration order under this object's monitor. Lookups copy the source list
 * under the monitor, then call the sources outside it. getMediaObject holds LOCK, returns the
 * object already bound to the path, or else has the path's source create one. Each watched URI
 * gets one NotifyBroker, a ContentObserver on the main looper that passes each change on to its
 * weakly held notifiers.
 */
package com.lge.gallery.data.core;

import android.app.Application;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.WeakHashMap;

/**
 * Registry of the media sources by path prefix. Turns paths and content URIs into media objects,
 * creating each object once, and hands content-change notifications on to ChangeNotifiers.
 */
public class DataManager {
    /**
     * Held while media objects are looked up or created: the Path class lock, which the albums
     * hold when they look up and create their items, and under which a new object binds to its path.
     */
    public static final Object LOCK = Path.class;

    private final Application mApplication;
    private final Handler mDefaultMainHandler;
    /**
     * A LinkedHashMap, so findPathByUri, resume and pause visit sources in registration order.
     */
    private final LinkedHashMap<String, MediaSource> mSourceMap =
            new LinkedHashMap<String, MediaSource>();
    /**
     * Guarded by its own monitor, not by this object's.
     */
    private final HashMap<Uri, NotifyBroker> mNotifierMap = new HashMap<Uri, NotifyBroker>();
    /**
     * Entries are never removed, so a key's lock object lives as long as the DataManager.
     */
    private final HashMap<String, Object> mLocks = new HashMap<String, Object>();

    public DataManager(Application application) {
        mApplication = application;
        // Broker change callbacks are delivered on the main thread.
        mDefaultMainHandler = new Handler(application.getMainLooper());
    }

    /** 0 while no source is registered, 1 after. */
    public synchronized int getStatus() {
        return mSourceMap.isEmpty() ? 0 : 1;
    }

    public synchronized int getSourceSize() {
        return mSourceMap.size();
    }

    public synchronized void addItem(MediaSource source, boolean open) {
        addMediaSource(source, open);
    }

    public synchronized void addMediaSource(MediaSource source, boolean open) {
        if (source == null) {
            return;
        }
        // A second source with the same prefix replaces the first but keeps its place in the
        // order; the replaced source is not closed here.
        mSourceMap.put(source.getPrefix(), source);
        if (open) {
            source.open();
        }
    }

    public synchronized MediaSource getSource(String prefix) {
        return mSourceMap.get(prefix);
    }

    /**
     * No lock is taken and nothing is created; the result is null when no object is bound to the
     * path yet.
     */
    public static MediaObject peekMediaObject(Path path) {
        return path.getObject();
    }

    public MediaObject peekCached(Path path) {
        return peekMediaObject(path);
    }

    public MediaObject getMediaObject(Path path) {
        // The lock order is LOCK first, then this object's monitor; taking them in the other order
        // elsewhere could deadlock.
        synchronized (LOCK) {
            MediaObject obj = path.getObject();
            if (obj != null) {
                return obj;
            }
            MediaSource source;
            synchronized (this) {
                source = mSourceMap.get(path.getPrefix());
            }
            if (source == null) {
                return null;
            }
            // A creation failure is logged and returns null, the same as an unknown prefix, so
            // callers cannot tell the two apart.
            try {
                return source.createMediaObject(path);
            } catch (Throwable t) {
                android.util.Log.w("DataManager", "cannot create media object: " + path, t);
                return null;
            }
        }
    }

    public MediaObject getMediaObject(String s) {
        return getMediaObject(Path.fromString(s));
    }

    public MediaObject getMediaItem(String key) {
        return getMediaObject(key);
    }

    public MediaObject getMediaObjectByKey(String key) {
        return getMediaObject(key);
    }

    public MediaSet getMediaSet(Path path) {
        // Throws ClassCastException when the path names an item rather than a set.
        return (MediaSet) getMediaObject(path);
    }

    public MediaSet getMediaSet(String s) {
        return (MediaSet) getMediaObject(s);
    }

    /** The path of the media object that the content URI names, or null. */
    public Path findPathByUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        ArrayList<MediaSource> sources;
        synchronized (this) {
            // The copy lets sources run their queries without holding the monitor.
            sources = new ArrayList<MediaSource>(mSourceMap.values());
        }
        // The first source that returns a non-null path wins; ExternalSource, for instance,
        // answers only file URIs.
        for (MediaSource source : sources) {
            Path path = source.getPathFromUri(uri);
            if (path != null) {
                return path;
            }
        }
        return null;
    }

    public Path findPathByContentUri(Uri uri) {
        return findPathByUri(uri);
    }

    /** The path of the set that holds the item, from the item's source. */
    public Path getParentSetPath(Path item) {
        MediaSource source;
        synchronized (this) {
            source = mSourceMap.get(item.getPrefix());
        }
        // Null when no source is registered for the item's prefix.
        return source == null ? null : source.getDefaultSetOf(item);
    }

    /** One lock object per key, for work on one file. */
    public synchronized Object getLock(String key) {
        // For example, two calls of getLock with the same key return the same object, so work on
        // one file can synchronize on it.
        Object lock = mLocks.get(key);
        if (lock == null) {
            lock = new Object();
            mLocks.put(key, lock);
        }
        return lock;
    }

    public void resume() {
        ArrayList<MediaSource> sources;
        synchronized (this) {
            sources = new ArrayList<MediaSource>(mSourceMap.values());
        }
        for (MediaSource source : sources) {
            source.resume();
        }
    }

    public void pause() {
        ArrayList<MediaSource> sources;
        synchronized (this) {
            sources = new ArrayList<MediaSource>(mSourceMap.values());
        }
        for (MediaSource source : sources) {
            source.pause();
        }
    }

    /** Registers the notifier for changes of the URI (and its descendants) in the resolver. */
    public void registerChangeNotifier(Uri uri, ChangeNotifier notifier) {
        NotifyBroker broker;
        // Only the first registration for a URI creates a broker and registers it with the
        // resolver, with notifyForDescendants set to true; later notifiers share that broker.
        synchronized (mNotifierMap) {
            broker = mNotifierMap.get(uri);
            if (broker == null) {
                broker = new NotifyBroker(mDefaultMainHandler);
                mApplication.getContentResolver().registerContentObserver(uri, true, broker);
                mNotifierMap.put(uri, broker);
            }
        }
        // Called outside the map lock; the broker guards its own set.
        broker.registerNotifier(notifier);
    }

    private static class NotifyBroker extends ContentObserver {
        /**
         * Weak keys let a notifier that is no longer referenced drop out without unregistering;
         * the map's values are unused.
         */
        private final WeakHashMap<ChangeNotifier, Object> mNotifiers =
                new WeakHashMap<ChangeNotifier, Object>();

        NotifyBroker(Handler handler) {
            super(handler);
        }

        synchronized void registerNotifier(ChangeNotifier notifier) {
            mNotifiers.put(notifier, null);
        }

        @Override
        public void onChange(boolean selfChange) {
            ArrayList<ChangeNotifier> notifiers;
            synchronized (this) {
                // The notifiers are copied so their callbacks run without holding the broker's
                // lock.
                notifiers = new ArrayList<ChangeNotifier>(mNotifiers.keySet());
            }
            for (ChangeNotifier notifier : notifiers) {
                // ChangeNotifier tells its set only on a change from clean to dirty, so several
                // changes before the set's next reload give a single notification.
                notifier.onChange(selfChange);
            }
        }
    }
}
