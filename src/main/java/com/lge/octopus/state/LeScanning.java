/*
 * A flow state whose TYPE string, set at construction, is "LeScanning".
 */
package com.lge.octopus.state;

public class LeScanning extends State {

    public LeScanning() {
        this.TYPE = "LeScanning";
    }
}
