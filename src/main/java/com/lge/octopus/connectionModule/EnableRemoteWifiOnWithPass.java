package com.lge.octopus.connectionModule;

/**
 *<pre>
 *<p>
 * @category command to be sent for Ble client BleCentral with pass
 *</pre>
 */

class EnableRemoteWifiOnWithPass implements Command {
    final byte[] command;
    final String pass;
    final BleCentral central;

    public EnableRemoteWifiOnWithPass(BleCentral central, byte[] command, String pass) {
        this.central = central;
        this.command = command;
        this.pass = pass;
    }

    /**
     * Runs from the connect callback once connected; it sends the command together with the
     * password.
     */
    @Override
    public void execute() {
        central.mLeCentral.send(command, pass);
    }
}
