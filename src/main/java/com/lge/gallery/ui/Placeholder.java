package com.lge.gallery.ui;

/**
 * Placeholder
 */
class Placeholder {

}
