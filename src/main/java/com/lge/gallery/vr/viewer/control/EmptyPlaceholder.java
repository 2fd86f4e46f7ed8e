/*
 * Package-private class that declares no fields, constructors or methods.
 */
package com.lge.gallery.vr.viewer.control;

class EmptyPlaceholder {
}
