/*
 * Declares one fixed int value, 2130903040, and nothing else.
 */
package com.lge.cam;

public final class LayoutIds {
    public static final int friends_360_camera = 2130903040;
}
