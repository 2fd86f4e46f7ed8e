/*
 * Runs on a background thread to check whether the owning CursorManager's current cursor holds a
 * row whose file path equals its contentPath. It then reports the answer once to a pending result
 * callback and to the scan listener.
 */
package com.lge.vrplayer.collation;

import android.provider.MediaStore;

class CursorCheckTask implements Runnable {
    final CursorManager owner;

    CursorCheckTask(CursorManager host) {
        owner = host;
    }

    @Override
    public void run() {
        boolean isSameFile = false;
        // Locks the same monitor as closeCursor, so the cursor cannot be closed while it is being
        // scanned.
        synchronized (owner) {
            if (owner.cursor != null && !owner.cursor.isClosed() && owner.cursor.getCount() > 0) {
                owner.cursor.moveToFirst();
                int pathColumn = owner.cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                do {
                    if (owner.cursor.getString(pathColumn).equals(owner.contentPath)) {
                        isSameFile = true;
                        break;
                    }
                } while (owner.cursor.moveToNext());
            }
        }

        if (owner.resultCallback != null) {
            owner.resultCallback.onResult(isSameFile);
            // Cleared after one use, so a later query only reports to a callback that a new
            // requestCheck has set.
            owner.resultCallback = null;
        }

        if (owner.scanListener != null) {
            owner.scanListener.onScanComplete(isSameFile);
        }
    }
}
