package com.lge.octopus.connectionModule;

/**
 *<pre>
 *<p>
 * @category command to be sent for Ble client BleCentral
 *</pre>
 */

class EnableRemoteWifiOn implements Command {
    final byte[] command;
    final BleCentral central;

    public EnableRemoteWifiOn(BleCentral central, byte[] command) {
        this.central = central;
        this.command = command;
    }

    /**
     * Runs from the connect callback once connected; the stored bytes go to the central as given.
     */
    @Override
    public void execute() {
        central.mLeCentral.send(command);
    }
}
