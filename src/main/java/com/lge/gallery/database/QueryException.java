/*
 * Checked exception that carries only a message, with no cause attached.
 */
package com.lge.gallery.database;

public class QueryException extends Exception {

    public QueryException(String msg) {
        super(msg);
    }
}
