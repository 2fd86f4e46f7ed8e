/*
 * Keeps the HttpURLConnection of one in-flight request so another thread can abort it with
 * disconnect(); sendRequest stores it after connecting and sendRequestBytes clears it once the
 * body is read.
 */
package com.lge.gallery.data.osc.connection;

import java.net.HttpURLConnection;

public class ConnectionHolder {
    private volatile HttpURLConnection connection;

    public void disconnect(){
        // The volatile field is read once into a local, so a concurrent clearConnection between
        // the null check and the call cannot cause a NullPointerException.
        HttpURLConnection current = connection;
        if(current != null)
            current.disconnect();
    }

    public void setConnection(HttpURLConnection connection){
        this.connection = connection;
    }

    public void clearConnection(){//set on request finished
        this.connection = null;
    }
}
