package com.lge.octopus.tentacles.http;

import org.json.JSONObject;

import java.util.Map;

/**
 * Asynchronous HTTP client; every answer is handed to the Listener on the main thread.
 */
public interface HttpClient {
    void post(String url, Listener listener);

    void post(String url, String body, Listener listener);

    void post(String url, JSONObject body, Listener listener);

    void post(String url, Map<String, String> headers, String body, Listener listener);

    void get(String url, Map<String, String> headers, Listener listener);

    void put(String url, Map<String, String> headers, String body, Listener listener);

    void delete(String url, Map<String, String> headers, Listener listener);
}
