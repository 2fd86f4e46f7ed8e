/*
 * An empty package-private class with no fields, methods or behavior.
 */
package com.lge.gallery.database;

class EmptyPlaceholder {

}
