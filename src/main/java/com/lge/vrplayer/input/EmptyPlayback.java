/*
 * An empty package-private class with no fields or methods.
 */
package com.lge.vrplayer.input;

class EmptyPlayback {
}
