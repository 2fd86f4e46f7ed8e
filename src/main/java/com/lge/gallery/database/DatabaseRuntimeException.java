/*
 * Unchecked exception that carries only a message string, with no cause attached.
 */
package com.lge.gallery.database;

public class DatabaseRuntimeException extends RuntimeException {

    public DatabaseRuntimeException(String msg) {
        super(msg);
    }
}
