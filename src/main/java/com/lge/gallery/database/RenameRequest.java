/*
 * Holds the source and target paths of one folder rename for database updates.
 */
package com.lge.gallery.database;

class RenameRequest {
    String sourcePath;

    String targetPath;
}
