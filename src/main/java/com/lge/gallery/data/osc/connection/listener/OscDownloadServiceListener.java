/*
 * Callbacks for a batch download of media items: its start with an item count, progress counts,
 * completion, cancellation, failure with the items that failed, and a scanned path.
 */
package com.lge.gallery.data.osc.connection.listener;

import com.lge.gallery.data.core.MediaItem;

import java.util.ArrayList;

public interface OscDownloadServiceListener {

    public void onException(Exception exception, ArrayList<MediaItem> failedItems, int progress);

    public void onCompleteDownload(boolean startNextSaving);

    public void onStartDownload(int itemCount);

    public void onCancel();

    public void onProgress(int position, int completedCount, int totalCount);

    public void onScanComplete(String path);

}
