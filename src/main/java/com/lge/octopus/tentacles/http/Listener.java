package com.lge.octopus.tentacles.http;

public interface Listener {
    /**
     * success is true for a 2xx answer; response is its body, or the error's body or message.
     */
    void onResponse(boolean success, String response);
}
