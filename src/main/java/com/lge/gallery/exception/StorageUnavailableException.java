package com.lge.gallery.exception;

/**
 * The storage holding the media is not mounted. Unchecked, like the database exceptions.
 */
public class StorageUnavailableException extends RuntimeException {

    public StorageUnavailableException(String detailMessage) {
        super(detailMessage);
    }
}
