/*
 * Empty package-private class with no fields or methods.
 */
package com.lge.gallery.ui;

class GestureStub {
}
