/*
 * Integer result codes: zero for success and one for failure.
 */
package com.lge.adsuclient.dmclient.state;

public interface DmResultConstants {
    int RESULT_OK = 0;
    int RESULT_FAIL = 1;
}
