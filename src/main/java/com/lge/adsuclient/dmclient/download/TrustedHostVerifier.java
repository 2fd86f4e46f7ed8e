/*
 * Accepts a TLS session only when its peer host exactly equals an entry in the owner's
 * trustedHosts and the platform's default hostname verifier also accepts that host for the
 * session. A null peer host, or no match, yields false.
 */
package com.lge.adsuclient.dmclient.download;

import java.util.Iterator;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import com.lge.adsuclient.util.Logger;

class TrustedHostVerifier implements HostnameVerifier {
    final SslSetup owner;

    private static final HostnameVerifier DEFAULT_VERIFIER = HttpsURLConnection.getDefaultHostnameVerifier();

    TrustedHostVerifier(SslSetup owner) {
        this.owner = owner;
    }

    @Override
    public boolean verify(String hostname, SSLSession session) {
        boolean ret = false;

        // The session's peer host is checked, not the hostname argument passed in.
        String chost = session.getPeerHost();

        if (chost != null) {
            for (Iterator<String> it = owner.trustedHosts.iterator(); it.hasNext(); ) {
                String s = it.next();
                if (chost.equals(s) && DEFAULT_VERIFIER.verify(chost, session)) {
                    ret = true;
                    break;
                }
            }
            Logger.log(SslSetup.TAG, 1, "host name verified: " + ret);
        }
        return ret;
    }
}
