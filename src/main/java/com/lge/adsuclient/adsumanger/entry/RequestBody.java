/*
 * Holds a command name and optional data that FotaClient sends as a request body.
 */
package com.lge.adsuclient.adsumanger.entry;

/** Body of a request. */
public class RequestBody {
    private String name;
    private String data;

    public RequestBody(String name) {
        this.name = name;
    }

    public RequestBody(String name, String data) {
        this.name = name;
        this.data = data;
    }
}
