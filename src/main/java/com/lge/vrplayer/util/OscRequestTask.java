/*
 * Runs one HTTP GET against the validator's OSC info URL, on whatever thread runs it, and turns
 * the outcome into a single boolean callback. The URL and the listener are read from the validator
 * when the task runs, not when it is constructed, so changes made to the validator before the run
 * affect the task.
 */
package com.lge.vrplayer.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

// Requests the OSC info URL and reports to the listener whether it answered with 200.
class OscRequestTask implements Runnable{
    private static final String TAG = "OSCVALIDATOR";

    final OscValidator validator;
    OscRequestTask(OscValidator validator) {
        this.validator = validator;
    }

    @Override
    public void run() {
        // Stays -1 unless a response code is read, so any exception ends in onValidated(false).
        int repcode = -1;
        HttpURLConnection conn = null;
        try {
            URL oscURL = new URL(this.validator.oscInfoUrl);
            Logger.error(TAG,"URL = " + this.validator.oscInfoUrl);

            conn = (HttpURLConnection) oscURL.openConnection();

            // Only the connect phase has a limit, 10 seconds; the headers ask for JSON.
            conn.setConnectTimeout(10000);
            conn.setRequestProperty("Accept", "application/json");
            conn.setRequestProperty("X-XSRF-Protected", "1");
            conn.setRequestMethod("GET");
            conn.connect();
            repcode = conn.getResponseCode();
        } catch (MalformedURLException e) {
            Logger.error(TAG, e.getLocalizedMessage());
        } catch (IOException e) {
            Logger.error(TAG, e.getLocalizedMessage());
        } catch (Exception e) {
            Logger.error(TAG, e.getLocalizedMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            // The finally block reports once per run, on the worker thread, after the connection
            // is closed. It is skipped only when no listener is set.
            Logger.error(TAG,"repcode = " + repcode);
            if (this.validator.listener != null) {
                if(repcode != 200) {
                    this.validator.listener.onValidated(false);
                } else {
                    this.validator.listener.onValidated(true);
                }
            }
        }
    }
}
