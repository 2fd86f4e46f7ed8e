/*
 * Defines one integer constant, TIMEOUT_LIMIT, equal to 10.
 */
package com.lge.cmsettings;

public interface TimeoutConstants {
    int TIMEOUT_LIMIT = 10;
}
