/*
 * Callback contract for RAC events: a command string, socket info with its command byte, success,
 * an error text, and the RS and PS connection flags.
 */
package com.lge.octopus.tentacles.lte.platform.apis.ps;

import com.lge.octopus.tentacles.lte.RacAgent.SocketInfo;

public interface IRacCallback {
    public void onCommandRetrieved(String command);

    public void onSocketRetrieved(SocketInfo socketInfo, byte racCommand);

    public void onSuccess();

    public void onError(String message);

    public void onRSConnected(boolean isConnected);

    public void onPSConnected(boolean isConnected);
}
