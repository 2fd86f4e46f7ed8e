/*
 * Unchecked exception thrown when a failed file operation finds too little free storage.
 */
package com.lge.gallery.database;

public class StorageFullException extends RuntimeException {

    public StorageFullException(String detailMessage) {
        super(detailMessage);
    }

}
