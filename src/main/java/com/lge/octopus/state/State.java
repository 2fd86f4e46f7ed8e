/*
 * Base type for flow states; each subclass constructor sets the public TYPE string that identifies
 * it.
 */
package com.lge.octopus.state;

public abstract class State {
    public String TYPE;

}
