package com.lge.octopus.tentacles.nsd.ping;

public interface Ping$PingCallback {
    /**
     * Called when a failed ping body contains "error". Polling is stopped right after.
     */
    void onDisconnected();
}
