/*
 * Empty package-private class with no members or behavior.
 */
package com.lge.gallery.rc.app;

class EmptyPlaceholder {}
