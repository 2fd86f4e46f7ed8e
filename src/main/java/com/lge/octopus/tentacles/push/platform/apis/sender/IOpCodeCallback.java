/*
 * Reports success, each received message string, and errors as an integer opcode.
 */
package com.lge.octopus.tentacles.push.platform.apis.sender;

public interface IOpCodeCallback {
    void onSuccess();
    void onReceiveMessage(String message);
    void onError(int opCode);
}
