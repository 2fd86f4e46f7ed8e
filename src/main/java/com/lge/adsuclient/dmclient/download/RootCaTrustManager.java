/*
 * Validates server certificate chains against a root CA chosen by name from the platform's default
 * trust store. checkServerTrusted compares the RSA modulus of the last certificate in the received
 * chain with the modulus of the first store entry whose issuer name contains the owner's
 * rootCaName. On a match, each link's signature is checked against the next certificate's key.
 * Otherwise the whole chain is passed to the platform's default X509TrustManager. Client chains
 * are only logged, never checked.
 */
package com.lge.adsuclient.dmclient.download;

import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPublicKey;

import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import com.lge.adsuclient.util.Logger;

class RootCaTrustManager implements X509TrustManager {
    /**
     * Read at check time for rootCaName; that field must be non-null, because
     * String.contains(null) throws NullPointerException.
     */
    final SslSetup owner;

    RootCaTrustManager(SslSetup owner) {
        this.owner = owner;
    }

    /**
     * Builds a fresh TrustManagerFactory over the default store and returns the lower-case hex
     * modulus of the first matching issuer, or null when none matches. Factory failures are
     * rethrown as CertificateException.
     */
    private String findRootCaModulus() throws CertificateException {

        TrustManagerFactory factory;
        try {
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        } catch (Exception ex) {
            throw new CertificateException(ex);
        }

        try {
            factory.init((KeyStore) null);
        } catch (Exception ex) {
            throw new CertificateException(ex);
        }

        // Only the first trust manager the factory returns is searched.
        X509TrustManager x509tm = (X509TrustManager) factory.getTrustManagers()[0];
        for (X509Certificate x509c : x509tm.getAcceptedIssuers()) {
            // Matching is a substring test on the issuer DN, not the subject; for a self-signed
            // root the two are the same.
            if (x509c.getIssuerDN().getName().contains(owner.rootCaName)) {
                return ((RSAPublicKey) (x509c.getPublicKey())).getModulus().toString(16);
            }
        }
        return null;
    }

    // Whether servers whose root CA key differs from the stored one are allowed
    private boolean allowUnknownServer() {
        return true;
    }

    /***
     * Returns the RSA modulus (hex) of the last certificate in the chain.
     */
    public String getPublicKeyModulus(X509Certificate[] x509Cert) throws CertificateException {

        if (x509Cert == null) {
            throw new CertificateException("the data of chain is null");
        }

        int size = x509Cert.length;

        if (size < 1) {
            throw new CertificateException("the chain does not contain Root CA");
        }

        // The last entry is treated as the root end of the chain; for a chain of three,
        // x509Cert[2] is read. A key that is not RSA makes this cast throw ClassCastException.
        RSAPublicKey pubkey = (RSAPublicKey) (x509Cert[size - 1].getPublicKey());

        if (pubkey == null) {
            throw new CertificateException("the data of pubkey is null");
        }

        // BigInteger's radix-16 form has no prefix and uses lower case, so the two moduli compare
        // as plain strings.
        return pubkey.getModulus().toString(16);
    }

    @Override
    public void checkClientTrusted(X509Certificate[] x509Cert, String authType) {
        Logger.log(SslSetup.TAG, 1, "checkClientTrusted entered");
    }

    @Override
    public void checkServerTrusted(X509Certificate[] x509Cert, String authType) throws CertificateException {

        // Null and empty chains fail here with IllegalArgumentException, before
        // getPublicKeyModulus would throw CertificateException for the same cases.
        if (x509Cert == null) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate array is null");
        }

        if (!(x509Cert.length > 0)) {
            throw new IllegalArgumentException("checkServerTrusted: X509Certificate is empty");
        }

        String receivedPubkey = getPublicKeyModulus(x509Cert);
        // The stored modulus is looked up again on every call; nothing is cached.
        String storedPubkey = findRootCaModulus();

        // A null stored modulus means no store entry matched rootCaName, and the check fails here,
        // before the platform fallback is ever reached.
        if (storedPubkey == null || receivedPubkey == null) {
            throw new CertificateException("Pubkey is null");
        }

        if (storedPubkey.equals(receivedPubkey)) {
            // Certificate i must verify with the key of certificate i+1. For a chain of three, 0
            // is verified with 1's key and 1 with 2's key; the last certificate is not checked
            // against itself.
            for (int i = 0; i < x509Cert.length - 1; i++) {
                try {
                    x509Cert[i].verify(x509Cert[i + 1].getPublicKey());
                } catch (Exception ex) {
                    throw new CertificateException(ex);
                }
            }
            Logger.log(SslSetup.TAG, 1, "the server certificate issued by trusted Root CA");
            return;
        }

        // allowUnknownServer returns true, so this branch never throws and control always
        // continues to the platform check.
        if (!allowUnknownServer()) {
            throw new CertificateException("Unknown trusted server, the public key must be same");
        }

        // Not issued by the stored root CA: validate the chain against the platform trust store
        TrustManagerFactory factory;
        // A new factory is built here rather than reusing the lookup's; the CertificateException
        // from its first trust manager reaches the caller unchanged.
        try {
            factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            factory.init((KeyStore) null);
        } catch (Exception ex) {
            throw new CertificateException(ex);
        }
        ((X509TrustManager) factory.getTrustManagers()[0]).checkServerTrusted(x509Cert, authType);
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        Logger.log(SslSetup.TAG, 1, "getAcceptedIssuers entered");
        return null;
    }
}
