/*
 * Holds the current flow state; moving on with setOctopusState also asks the factory for the
 * Connection that matches the new state's TYPE string.
 */
package com.lge.octopus.state;

import com.lge.octopus.connection.Connection;
import com.lge.octopus.connectionModule.factory.Factory;

public class StateMachine extends State {
    private State mState;
    private Factory mFactory;
    private Connection mConnection;

    public StateMachine() {
    }

    public State getState() {
        return mState;
    }

    /**
     * Replaces only the state; the factory and connection keep their earlier values.
     */
    public void setState(State state) {
        this.mState = state;
    }

    /**
     *
     * @param state : next state
     * @param factory : factory
     */
    public void setOctopusState(State state, Factory factory) {
        this.mState = state;
        this.mFactory = factory;
            // The lookup key is the state's TYPE, so States.LE_SCANNING passes "LeScanning"; both
            // arguments must be non-null.
            mConnection = mFactory.getConnection(mState.TYPE);

    }
}
