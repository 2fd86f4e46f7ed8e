/*
 * Downloads an image: it requests the file from the shared controller, passing the listener that
 * the base task prepared. Scanning is on unless the four-argument constructor turns it off.
 */
package com.lge.gallery.data.osc.connection.task;

import android.content.Context;

import com.lge.gallery.data.osc.connection.OscController;
import com.lge.gallery.data.osc.connection.OscException;
import com.lge.gallery.data.osc.connection.OscIOException;

public class GetImageTask extends DownloadTask {

    public GetImageTask(Context context, String fileUri, String downDirectory) {
        super(context, fileUri, downDirectory, true);
    }

    public GetImageTask(Context context, String fileUri, String downDirectory,
            boolean scan) {
        super(context, fileUri, downDirectory, scan);
    }

    /**
     * Called from doInBackground once the listener is set; controller errors propagate to the base
     * task, which logs them.
     */
    @Override
    protected void download() throws OscException, OscIOException {
        OscController.getInstance(context).getFile(filePath, listener);
    }
}
