/*
 * Holds the camera's error answer; with private fields and no setters it is filled by
 * reflection-based JSON parsing, and code stays a string, not a number.
 */
package com.lge.adsuclient.adsumanger.entry;

/** Body of the camera's error answer: {"error":{"code":…,"message":…}}. */
public class ErrorResponseBody {
    private Error error;

    public Error getError() {
        return error;
    }

    public static class Error {
        private String code;
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
