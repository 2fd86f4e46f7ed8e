/*
 * Marks the start of the flow; its TYPE string is "START".
 */
package com.lge.octopus.state;

public class StartState extends State {

    public StartState() {
        this.TYPE = "START";
    }
}
