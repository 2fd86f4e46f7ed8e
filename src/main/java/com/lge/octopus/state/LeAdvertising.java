/*
 * A flow state whose TYPE string, set at construction, is "LeAdvertising".
 */
package com.lge.octopus.state;

public class LeAdvertising extends State {

    public LeAdvertising() {
        this.TYPE = "LeAdvertising";
    }
}
