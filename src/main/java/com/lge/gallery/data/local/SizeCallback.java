/*
 * Receives the size a decoder detected, together with its target size.
 */
package com.lge.gallery.data.local;

public interface SizeCallback {

  void onSizeDetected(int targetSize, int size);
}
