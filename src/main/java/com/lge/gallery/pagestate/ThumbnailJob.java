/*
 * Requests a large-image region decoder for one item on the job thread, inside the given job
 * context. OSC items get null and nothing is requested for them.
 */
package com.lge.gallery.pagestate;

import java.io.IOException;

import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.decode.RegionDecoder;
import com.lge.gallery.util.Job;
import com.lge.gallery.util.JobContext;

class ThumbnailJob implements Job {
    final PhotoDataAdapter owner;
    private MediaItem item;
    public ThumbnailJob(PhotoDataAdapter owner, MediaItem item) {
        this.owner = owner;
        this.item = item;
    }
    @Override
    public Object run(JobContext jc) {
        return decodeImage(jc);
    }
    public RegionDecoder decodeImage(JobContext jc) {
        if (owner.isOsc(item)) {
            return null;
        }else {
            return item.requestLargeImage().run(jc);
        }
    }
}
