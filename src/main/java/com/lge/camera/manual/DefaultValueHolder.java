/*
 * A ValueHolder that keeps the base defaults: text "0", with value and count zero.
 */
package com.lge.camera.manual;

public class DefaultValueHolder extends ValueHolder {
    public DefaultValueHolder() {
        super();
    }
}
