package com.lge.octopus.tentacles.lte.platform.apis.ps.protocol;

/**
 * Define RAC Message APIs
 */
public interface IRacObject {
    boolean parse(byte[] msg);
    byte[] compose();
}
