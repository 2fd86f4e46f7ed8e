/*
 * An empty package-private class that declares no fields, methods or constructors.
 */
package com.lge.c.camera;

class UnusedHolder {
}
