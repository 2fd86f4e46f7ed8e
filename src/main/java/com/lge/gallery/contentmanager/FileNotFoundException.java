package com.lge.gallery.contentmanager;

/**
 * A media file to work on is missing. Unchecked, like the database exceptions.
 */
public class FileNotFoundException extends RuntimeException {

    public FileNotFoundException(String detailMessage) {
        super(detailMessage);
    }
}
