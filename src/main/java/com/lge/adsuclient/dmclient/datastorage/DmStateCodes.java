package com.lge.adsuclient.dmclient.datastorage;

/**
 * DMClient Internal state code
 */
public interface DmStateCodes {


    /**
     * Initial state.
     */
    int STATE_INIT = 0;

    /**
     * Running state
     */
    int STATE_RUNNING = 1;

    /**
     * STATE_DONE
     */
    int STATE_DONE = 2;


}
