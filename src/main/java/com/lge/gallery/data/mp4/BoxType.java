/*
 * Names the MP4 box kinds a parse tells apart, each with a printable label.
 */
package com.lge.gallery.data.mp4;

/**
 * Box type definition.
 */
enum BoxType {
    UNKNOWN("Unknown"), UUID("UUID"), MOOV("MOOV"), TRAK("TRAK"), FTYPE("FTYP");
    private final String description;

    BoxType(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        // Prints the label, so FTYPE shows as FTYP.
        return description;
    }
};
