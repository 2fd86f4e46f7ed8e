package com.lge.octopus.tentacles.websocket;

import com.lge.octopus.utils.Logging;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

/**
 * Gives the process's HTTPS connections a TLS socket factory that checks server certificates
 * against the platform's trusted roots; the default host name check stays in place.
 */
public class Certification {
    private static final String TAG = Certification.class.getSimpleName();

    private Certification() {
    }

    public static void trustAllCerts() {
        try {
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, null, null);
            HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
        } catch (Exception e) {
            Logging.e(TAG, "trustAllCerts : " + e);
        }
    }
}
