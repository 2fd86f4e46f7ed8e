/*
 * Reacts to loaded metadata for its owning item by deriving a support state from the owner's
 * camera mode and whether the mode changed. When that state differs from the owner's current
 * supportState, it signals the SortingOrderManager for the owner's context.
 */
package com.lge.gallery.data.local;

import com.lge.gallery.data.core.LoadMode;
import com.lge.gallery.data.core.MediaItem;
import com.lge.gallery.data.panorama.xmp.PanoramaMetadata;
import com.lge.gallery.util.SortingOrderManager;

/**
 * Mode change listener.
 */
class ModeChangeListener implements LoadMode {
    final LocalMediaItem owner;

    ModeChangeListener(LocalMediaItem owner) {
        this.owner = owner;
    }

    @Override
    public void onMetadataLoaded(MediaItem mediaItem, boolean modeChanged,
                              PanoramaMetadata metadata) {
        int supportState = owner.getCameraMode();
        // Camera mode 2 maps to state 100, any other mode to 101
        supportState = supportState == 2
                       ? 100
                       : 101;

        // An unchanged mode forces state 0. For example, camera mode 2 without a change compares
        // 0, not 100, against owner.supportState.
        if (!modeChanged) {
            supportState = 0;
        }

        if (owner.supportState != supportState) {
            SortingOrderManager registry =
                    SortingOrderManager.getInstance(owner.context);
            registry.fakeChanged();
        }
    }
}
