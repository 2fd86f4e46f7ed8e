package com.lge.gallery.contentmanager;

/**
 * The storage is too full for the operation. Unchecked, like the database exceptions.
 */
public class NotEnoughSpaceException extends RuntimeException {

    public NotEnoughSpaceException(String detailMessage) {
        super(detailMessage);
    }
}
