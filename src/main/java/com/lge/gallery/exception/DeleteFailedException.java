package com.lge.gallery.exception;

/**
 * A delete that the media store refused. Unchecked, like the database exceptions.
 */
public class DeleteFailedException extends RuntimeException {

    public DeleteFailedException(String detailMessage) {
        super(detailMessage);
    }
}
