package com.lge.gallery.display;

/** Locale data of the display helpers. */
class LocaleConstants {
    /** Languages written right to left, whose layouts are mirrored. */
    static final String[] SPECIAL_LANGUAGES = {"ar", "fa", "iw", "he", "ur"};

    private LocaleConstants() {
    }
}
