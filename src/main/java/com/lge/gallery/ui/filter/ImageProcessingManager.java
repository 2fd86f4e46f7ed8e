package com.lge.gallery.ui.filter;

import com.lge.gallery.ui.sharpen.ImageProcessor;

/**
 * The image processor that ImageProcessingFactory hands to the host.
 */
public interface ImageProcessingManager extends ImageProcessor {
}
