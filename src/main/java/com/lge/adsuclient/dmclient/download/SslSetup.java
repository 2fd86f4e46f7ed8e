/*
 * Holds TLS settings for HTTPS connections. RootCaTrustManager and TrustedHostVerifier read the
 * root CA name and the host list back through their owner reference. applySocketFactory puts a new
 * TlsSocketFactory on a connection; if that fails, the error is only logged and the connection
 * keeps its previous factory.
 */
package com.lge.adsuclient.dmclient.download;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.TrustManager;

import com.lge.adsuclient.util.Logger;

public class SslSetup {
    static final String TAG = SslSetup.class.getSimpleName();

    String rootCaName = null;
    ArrayList<String> trustedHosts = null;

    public TlsSocketFactory socketFactory = null;
    /**
     * Both helpers receive this instance while it is still being constructed, and read its fields
     * later, at check time.
     */
    TrustManager[] trustManagers = { new RootCaTrustManager(this) };
    HostnameVerifier hostnameVerifier = new TrustedHostVerifier(this);

    public SslSetup() {
        // trustedHosts starts empty, so TrustedHostVerifier rejects every host until
        // addTrustedHost is called.
        trustedHosts = new ArrayList<String>();
    }

    public HostnameVerifier getHostnameVerifier() {
        return hostnameVerifier;
    }

    public void addTrustedHost(String host) {
        trustedHosts.add(host);
    }

    public void applySocketFactory(HttpsURLConnection conn) {
        try {
            socketFactory = new TlsSocketFactory(null, null, new SecureRandom());
            conn.setSSLSocketFactory(socketFactory);
        } catch (KeyManagementException e) {
            Logger.log(TAG, 3, "KeyManagementException occured");
        } catch (NoSuchAlgorithmException e) {
            Logger.log(TAG, 3, "NoSuchAlgorithmException occured");
        }
    }
}
