package com.lge.camera.constants;

// Callback with a String arg
public abstract class StringCallback {
    public abstract void accept(String value);
}
