/*
 * Notifications from VrImage: onLoading while a provider is being built, onReady once it exists.
 */
package com.lge.gallery.vr.viewer.panorama;

public interface TileProviderListener {
    void onReady(TileProvider tp);

    void onLoading();
}
