package com.lge.adsuclient.adsumanger;

/** Exception class for client errors */
public class ClientException extends Exception {

    /** Creates new ClientException.
     *
     * @param message the detail message.
     */
    public ClientException(String message) {
        super(message);
    }

    /** Creates new ClientException.
     *
     * @param message the detail message.
     * @param cause the cause.
     */
    public ClientException(String message, Throwable cause) {
        // Keeps the cause, so the underlying failure stays available through getCause().
        super(message, cause);
    }
}
