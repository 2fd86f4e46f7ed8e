/*
 * Static helpers that treat paths and file names as plain strings. They find and replace
 * characters not allowed in names, split a path into parent, file name, base name and extension,
 * build the next duplicate name, join string arrays, and encode a folder path through
 * GalleryUtils.getBucketId. Only constant tables are shared: indexOfIllegalChar and
 * replaceIllegalChars both get their character set from getIllegalChars, which appends the single
 * quote when stripQuote is true. Most helpers return null for a null argument rather than
 * throwing.
 */
package com.lge.gallery.database;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class PathUtils {
    public static final int NOT_FOUND = -1;
    public static final int FOUND = 1;
    public static final String SEPARATOR = File.separator;
    public static final String DOT = ".";
    public static final String EXTENSION_SEPARATOR = ".";
    public static final String DOT_REGEX = "\\.+";
    public static final String EMPTY = "";
    private static final String[] ILLEGAL_CHARS = new String[] { "\\", ":",
            "*", "?", "<", ">", "/", "|", "\"" };
    private static final String[] QUOTE_CHARS = new String[] { "'" };

    /**
     * Returns an index into the character table, not a position in path. The table is scanned from
     * its end and the first hit wins, and a scan that finds nothing leaves i at NOT_FOUND. For
     * "a:b" with stripQuote false, ":" is entry 1; with stripQuote true, a single quote in path
     * gives 9.
     */
    public static final int indexOfIllegalChar(String path, boolean stripQuote) {
        int i = NOT_FOUND;
        if (path != null) {
            String[] chars = getIllegalChars(stripQuote);
            for (i = chars.length - 1; i >= 0; i--) {
                if (path.indexOf(chars[i]) != NOT_FOUND) {
                    break;
                }
            }
        }
        return i;
    }

    /**
     * "dir/photo.jpg" gives "photo" and "dir/.jpg" gives an empty string; a path with no
     * separator, or whose only dot lies before the last separator as in "dir.d/photo", gives null.
     */
    public static final String getNameWithoutExtension(String path) {
        String result = null;
        if (path != null) {
            int lastSeparatorIdx = path.lastIndexOf(SEPARATOR);
            int lastDotIdx = path.lastIndexOf(EXTENSION_SEPARATOR);
            if (lastSeparatorIdx != NOT_FOUND && lastDotIdx != NOT_FOUND
                    && lastSeparatorIdx + 1 <= lastDotIdx) {
                result = path.substring(lastSeparatorIdx + 1, lastDotIdx);
            }
        }
        return result;
    }

    /**
     * The extension, when name ends with it, is cut off first and appended again at the end. If
     * the rest ends in parenthesised digits followed by one dot-word suffix, the number goes up by
     * one ("a(2).jpg" with a null extension gives "a(3).jpg"). Otherwise "(1)" goes before the
     * last dot ("b.tar.gz" with ".gz" gives "b(1).tar.gz").
     */
    public static final String nextDuplicateName(String name, String extension) {
        String result = null;
        if (name != null) {
            boolean hasExtension = false;
            if (extension != null && name.endsWith(extension)) {
                hasExtension = true;
                // remove extension
                name = name.substring(0, name.lastIndexOf(extension));
            }
            result = name;

            if (name.matches(".*\\(\\d+\\)(\\.\\w+){1}$")) {
                // increase the sequence number of a "name(n).ext" style name
                try {
                    int idx0 = name.lastIndexOf("(");
                    int idx1 = name.lastIndexOf(")");
                    long sequenceNumber = Long.parseLong(name.substring(idx0 + 1,
                            idx1));
                    String sequenced = name.substring(0, idx0) + "(" + (sequenceNumber + 1) + ")";
                    int length = name.length();
                    if (length > idx1 + 1) {
                        sequenced += name.substring(idx1 + 1, length);
                    }
                    result = sequenced + (hasExtension ? extension : "");
                } catch (NumberFormatException e) {
                }
            } else {
                // insert "(1)" before the extension
                int extStart = name.lastIndexOf(".");
                int nameLength = name.length();
                // A dot at index 0, as in ".hidden", or a dot in last place is not taken as an
                // extension; such names, like names with no dot, come back unchanged apart from
                // re-adding a cut extension.
                if (extStart > 0 && extStart + 1 < nameLength) {
                    result = name.substring(0, extStart) + "(1)."
                            + name.substring(extStart + 1, nameLength)
                            + (hasExtension ? extension : "");
                } else if (hasExtension) {
                    result = name + extension;
                }
            }
        }
        return result;
    }

    /**
     * A null path gives null and a null replacement returns path as is; otherwise every occurrence
     * of each table character is replaced, so "a:b?c" with "_" gives "a_b_c".
     */
    public static final String replaceIllegalChars(String path,
            String replacement, boolean stripQuote) {
        String result = null;
        if (path != null) {
            result = path;
            if (replacement != null) {
                String[] chars = getIllegalChars(stripQuote);
                for (int i = chars.length - 1; i >= 0; i--) {
                    if (result.indexOf(chars[i]) != NOT_FOUND) {
                        result = result.replace(chars[i], replacement);
                    }
                }
            }
        }
        return result;
    }

    /**
     * False for a negative offset or one with no character after it; string must be non-null.
     */
    public static boolean isSurrogatePairAt(CharSequence string, int offset) {
        if (offset < 0 || offset + 1 >= string.length()) {
            return false;
        }

        if (Character.isSurrogatePair(string.charAt(offset),
                string.charAt(offset + 1))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * With stripQuote a new ten-entry array is built per call; otherwise the shared constant array
     * itself is returned, so callers must only read it.
     */
    private static final String[] getIllegalChars(boolean stripQuote) {
        String[] result = null;
        if (stripQuote) {
            ArrayList<String> chars = new ArrayList<String>();
            chars.addAll(Arrays.asList(ILLEGAL_CHARS));
            chars.addAll(Arrays.asList(QUOTE_CHARS));
            result = chars
                    .toArray(new String[ILLEGAL_CHARS.length + QUOTE_CHARS.length]);
        } else {
            result = ILLEGAL_CHARS;
        }
        return result;
    }

    /**
     * A null input yields the other input, and with both present an empty one yields the other; in
     * those cases the array itself is returned, not a copy. Only two non-empty arrays produce a
     * new one, e.g. {"a"} and {"b","c"} give {"a","b","c"}.
     */
    public static final String[] concatArrays(String[] arr1, String[] arr2) {
        String[] result = arr2;
        if (arr1 != null) {
            result = arr1;
            if (arr2 != null) {
                result = arr2;
                int length1 = arr1.length;
                if (length1 != 0) {
                    int length2 = arr2.length;
                    if (length2 != 0) {
                        int totalLength = length1 + length2;
                        result = Arrays.copyOf(arr1, totalLength);
                        System.arraycopy(arr2, 0, result, length1, length2);
                    } else {
                        result = arr1;
                    }
                }
            }
        }
        return result;
    }

    /**
     * "dir/a.jpg" gives "a.jpg", a trailing separator gives an empty string, and no separator
     * gives null.
     */
    public static final String getFileName(String path) {
        String result = null;
        if (path != null) {
            int lastSeparatorIdx = path.lastIndexOf(SEPARATOR);
            if (lastSeparatorIdx != NOT_FOUND) {
                result = path.substring(lastSeparatorIdx + 1);
            }
        }
        return result;
    }

    /**
     * The last dot anywhere in path counts: "x.jpg" gives "jpg", "x." gives an empty string, and
     * no dot gives null.
     */
    public static final String getExtension(String path) {
        String result = null;
        if (path != null) {
            int lastDotIdx = path.lastIndexOf(EXTENSION_SEPARATOR);
            if (lastDotIdx != NOT_FOUND) {
                result = path.substring(lastDotIdx + 1);
            }
        }
        return result;
    }

    /**
     * "/a/b" and "/a/b/" both give "/a", "/a" gives an empty string, and "/" or a path with no
     * separator gives null.
     */
    public static final String getParentPath(String fullPath) {
        String result = null;
        if (fullPath != null) {
            int i = fullPath.lastIndexOf(SEPARATOR);
            if (i == fullPath.length() - 1) {
                // skip the trailing separator together with the character before it
                i = i > 0 ? fullPath.substring(0, i - 1).lastIndexOf(SEPARATOR)
                        : NOT_FOUND;
            }
            if (i != -1) {
                result = fullPath.substring(0, i);
            }
        }
        return result;
    }

    /**
     * split drops trailing empty strings, so "/a/b/" gives "b" like "/a/b", while "/" alone splits
     * to an empty array and gives null.
     */
    public static final String getLastSegment(String fullPath) {
        String result = null;
        if (fullPath != null) {
            String[] segments = fullPath.split(SEPARATOR);
            if (segments != null && segments.length > 0) {
                result = segments[segments.length - 1];
            }
        }
        return result;
    }

    /**
     * Only one separator is removed: "/a//" gives "/a/".
     */
    public static final String stripTrailingSeparator(String path) {
        String result = path;
        if (path != null) {
            if (path.endsWith(SEPARATOR)) {
                result = path.substring(0, path.length() - SEPARATOR.length());
            }
        }
        return result;
    }

    /**
     * The folder as the segment that names its album in a gallery Path ("/local/all/<segment>"):
     * the media store's bucket id of the folder, without a trailing separator.
     */
    public static String encodePath(String path) {
        return String.valueOf(com.lge.gallery.util.GalleryUtils.getBucketId(stripTrailingSeparator(path)));
    }
}
