/*
 * SSLSocketFactory that wraps a TLS SSLContext and puts a fixed protocol list and the context's
 * default cipher suites on every socket it creates. Its constructors either create and init a new
 * "TLS" context from key managers, trust managers and a random source, or adopt a context they are
 * given. Each createSocket overload asks the context's own factory for the socket, then sets both
 * lists on it before returning it.
 */
package com.lge.adsuclient.dmclient.download;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import com.lge.adsuclient.util.Logger;

class TlsSocketFactory extends SSLSocketFactory {
    private static final String TAG = TlsSocketFactory.class.getSimpleName();

    private SSLContext sslContext;
    private String[] cipherSuites;
    private String[] protocols;

    /**
     * With all three arguments null, SSLContext.init falls back to the platform's default managers
     * and random source.
     */
    public TlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        initContext(null, null, null);
    }

    public TlsSocketFactory(SSLContext ctx) {
        // The given context is stored without calling init; if its getSocketFactory fails,
        // loadCipherSuites logs and cipherSuites stays null.
        applyContext(ctx);
    }

    public TlsSocketFactory(KeyManager[] km, TrustManager[] tm, SecureRandom r) throws KeyManagementException,
            NoSuchAlgorithmException {
        initContext(km, tm, r);
    }

    private void applyContext(SSLContext ctx) {
        sslContext = ctx;
        protocols = createDefaultProtocols();
        cipherSuites = loadCipherSuites();
    }

    private void initContext(KeyManager[] km, TrustManager[] tm, SecureRandom r) throws KeyManagementException,
            NoSuchAlgorithmException {
        sslContext = SSLContext.getInstance("TLS");
        sslContext.init(km, tm, r);
        // The protocol and cipher arrays are filled only after sslContext is set, because
        // loadCipherSuites reads it.
        protocols = createDefaultProtocols();
        cipherSuites = loadCipherSuites();
    }

    /**
     * These two are not SSLSocketFactory overrides. Both return the same array, not a copy, so a
     * caller that edits it changes what later sockets get.
     */
    public String[] getEnabledProtocols() {
        return protocols;
    }

    public String[] getDefaultProtocols() {
        return protocols;
    }

    /**
     * Protected so that a subclass can change the list. setEnabledProtocols throws
     * IllegalArgumentException if the platform lacks any of these names.
     */
    protected String[] createDefaultProtocols() {
        return new String[] { "TLSv1", "TLSv1.1", "TLSv1.2" };
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        // The cast holds because a TLS context's factory produces SSLSocket instances. Both lists
        // are set before the socket is handed out, so before any handshake.
        SSLSocket sock = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        sock.setEnabledProtocols(protocols);
        sock.setEnabledCipherSuites(cipherSuites);
        return sock;
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        SSLSocket sock = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port, localHost, localPort);
        sock.setEnabledProtocols(protocols);
        sock.setEnabledCipherSuites(cipherSuites);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        SSLSocket sock = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        sock.setEnabledProtocols(protocols);
        sock.setEnabledCipherSuites(cipherSuites);
        return sock;
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        SSLSocket sock = (SSLSocket) sslContext.getSocketFactory().createSocket(address, port, localAddress, localPort);
        sock.setEnabledProtocols(protocols);
        sock.setEnabledCipherSuites(cipherSuites);
        return sock;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Layers TLS over the already connected socket s; autoClose decides whether closing the
        // TLS socket also closes s.
        SSLSocket sock = (SSLSocket) sslContext.getSocketFactory().createSocket(s, host, port, autoClose);
        sock.setEnabledProtocols(protocols);
        sock.setEnabledCipherSuites(cipherSuites);
        return sock;
    }


    /**
     * Takes the factory's default cipher suites, not its supported ones; on any exception it logs
     * and returns null.
     */
    protected String[] loadCipherSuites() {
        String[] ret = null;
        try {
            SSLSocketFactory factory = sslContext.getSocketFactory();
            ret = factory.getDefaultCipherSuites();
        } catch (Exception e) {
            Logger.log(TAG, 3, "Exception occured while getting Chiper suite.");
        }
        return ret;
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return cipherSuites;
    }

    /**
     * Reports the same default list as supported, so callers see only the suites this factory
     * enables.
     */
    @Override
    public String[] getSupportedCipherSuites() {
        return cipherSuites;
    }

}
