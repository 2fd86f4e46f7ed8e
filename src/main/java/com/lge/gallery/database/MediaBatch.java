/*
 * Contract for a batch that hands out its ContentProviderOperation list and pending paths, and
 * accepts destination URI and path pairs.
 */
package com.lge.gallery.database;

import android.content.ContentProviderOperation;
import android.net.Uri;

import java.util.ArrayDeque;
import java.util.ArrayList;

public interface MediaBatch {
    public ArrayList<ContentProviderOperation> takeOperations();

    public ArrayDeque<String> getPendingPaths();

    public boolean addDataPath(Uri destUri, String destPath);
}
