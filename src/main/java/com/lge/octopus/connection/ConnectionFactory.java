/*
 * Subclasses pick a Connection for a target string; getConnection delegates to createConnection.
 */
package com.lge.octopus.connection;

public abstract class ConnectionFactory {
    public abstract Connection<?> createConnection(String target);

    public Connection<?> getConnection(String target) {
        return createConnection(target);
    }
}
