/*
 * Marks the end of the flow; its TYPE string is "END".
 */
package com.lge.octopus.state;

public class EndState extends State {

    public EndState() {
        this.TYPE = "END";
    }
}
