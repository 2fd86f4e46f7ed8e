/*
 * The model kinds that ModelFactory.create can build.
 */
package com.lge.camera.model;

public enum ModelType {
    SPHERE,
    STICKER;
}
