package com.lge.gallery.data.osc.connection;

import java.net.HttpURLConnection;

public class ConnectionHolder {
    private HttpURLConnection connection;

    public void disconnect(){
        if(connection != null)
            connection.disconnect();
    }

    public void setConnection(HttpURLConnection connection){
        this.connection = connection;
    }

    public void clearConnection(){//set on request finished
        this.connection = null;
    }
}
