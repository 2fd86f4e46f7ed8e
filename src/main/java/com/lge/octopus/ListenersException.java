/*
 * Holds CallerIdNullException, an unchecked exception whose default message demands an overridden,
 * unique asCallerId.
 */
package com.lge.octopus;

public class ListenersException {
    static class CallerIdNullException extends RuntimeException {
        public CallerIdNullException() {
            this("asCallerId is null. You must override asCallerId() with unique token.");
        }
        public CallerIdNullException(String msg) {
            super(msg);
        }
    }
}
