/*
 * Checked exception that carries only a message string, with no cause.
 */
package com.lge.gallery.database;

public class DatabaseException extends Exception {

    public DatabaseException(String msg) {
        super(msg);
    }
}
