package com.lge.gallery.ui.filter;

/**
 * Processor that leaves decoded tiles as they are (image processing is off).
 */
class EmptyImageProcessor implements ImageProcessingManager {
}
