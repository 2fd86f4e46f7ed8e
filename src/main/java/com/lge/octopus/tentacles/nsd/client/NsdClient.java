package com.lge.octopus.tentacles.nsd.client;

/**
 * Client side of network service discovery. initialize must run before startDiscovery so that the
 * listeners exist.
 */
public interface NsdClient {

    public void initialize();

    public void connect(String serviceName);

    public void isConnected();

    public void disconnect();

    public void finish();

    public void startDiscovery(String serviceName, NsdClient$NsdDiscoveryCallback networkCallback);

    public void stopDiscovery();

}
