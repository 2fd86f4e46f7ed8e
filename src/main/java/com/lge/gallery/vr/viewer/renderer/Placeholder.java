/*
 * Empty package-private class with no members.
 */
package com.lge.gallery.vr.viewer.renderer;

class Placeholder {
}
