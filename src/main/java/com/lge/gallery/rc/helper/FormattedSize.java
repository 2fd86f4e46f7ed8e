package com.lge.gallery.rc.helper;

/** A size split for display: the number, its unit, and the bytes that the rounded text stands for. */
public class FormattedSize {
    public final String value;
    public final String units;
    public final long roundedBytes;

    FormattedSize(String value, String units, long roundedBytes) {
        this.value = value;
        this.units = units;
        this.roundedBytes = roundedBytes;
    }
}
