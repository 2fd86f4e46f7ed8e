package com.lge.gallery.app;

import com.lge.gallery.data.core.Path;
import com.lge.gallery.ui.PhotoView;

/**
 * Extends the photo view's model with a jump to a path using an index hint, load-state queries,
 * and pause, resume and destroy calls.
 */
public interface PhotoPageModel extends PhotoView.Model {
    public void setCurrentPhoto(Path path, int indexHint);
    public boolean isFullLoaded();
    public boolean isSingleAdaptor();
    public void pause();
    public void resume();
    @Override
    public boolean isEmpty();
    public void destroy();
}
