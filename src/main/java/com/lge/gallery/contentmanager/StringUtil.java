/*
 * Static helpers that split file paths on the platform separator into name, extension, parent and
 * folder parts, find and replace characters that are invalid in file names, merge string arrays,
 * and derive a numbered file name such as "photo(1).jpg". No method keeps state, and most return
 * null for a null path instead of throwing. Both invalid-character checks use one ordered list
 * built by getInvalidCharList.
 */
package com.lge.gallery.contentmanager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StringUtil {
    public static final String PATH_SEPERATER = File.separator;
    public static final String FILE_SEPERATER = ".";
    public static final String REGULAR_EXP_RENAME = "\\.+";
    public static final String RENAME_DENIED_FIRST_LETTER = ".";
    public static final String REGULAR_EXP_RENAME_REPLACED = "";
    public static final int ERROR_NO = -1;
    public static final int INT_ONE = 1;

    /**
     * Order matters here: getInvalidStringIndex reports a position in this list. The extra list is
     * appended after it, so the single quote gets index 9 when it is included.
     */
    private static final String[] INVALID_CHAR_LIST = new String[] { "\\",
            ":", "*", "?", "<", ">", "/", "|", "\"" };

    private static final String[] ADDITIONAL_INVALID_CHAR_LIST = new String[] { "'" };

    /**
     * Returns null unless a separator exists and the last dot comes after it. For "/dir/photo.jpg"
     * the separator is at 4 and the dot at 10, so the result is "photo". For "/a.b/c" the result
     * is null because the dot comes before the separator.
     */
    public static final String pickFileName(String filePath) {
        String output = null;
        if (filePath != null) {
            int separatorIndex = filePath.lastIndexOf(PATH_SEPERATER);
            int dotIndex = filePath.lastIndexOf(FILE_SEPERATER);

            if (separatorIndex != ERROR_NO && dotIndex != ERROR_NO && separatorIndex + INT_ONE <= dotIndex) {
                output = filePath.substring(separatorIndex + 1, dotIndex);
            }
        }
        return output;
    }

    /**
     * Returns null when there is no separator, so a bare "photo.jpg" yields null.
     */
    public static final String pickFileNameIncludeEXT(String filePath) {
        String output = null;
        if (filePath != null) {
            int separatorIndex = filePath.lastIndexOf(PATH_SEPERATER);

            if (separatorIndex != ERROR_NO) {
                output = filePath.substring(separatorIndex + 1);
            }
        }
        return output;
    }

    /**
     * Only the last dot is used, so "a.tar.gz" gives "gz".
     */
    public static final String pickEXTName(String filePath) {
        String output = null;
        if (filePath != null) {
            int dotIndex = filePath.lastIndexOf(FILE_SEPERATER);
            if (dotIndex != ERROR_NO) {
                output = filePath.substring(dotIndex + 1);
            }
        }
        return output;
    }

    public static final String pickParentPath(String filePath) {
        String output = null;
        if (filePath != null) {
            int separatorIndex = filePath.lastIndexOf(PATH_SEPERATER);
            // With a trailing separator the search runs again on an earlier part of the string.
            // For "/a/b/" it first finds index 4, then searches "/a/", finds 2 and returns "/a".
            if (separatorIndex > 0 && separatorIndex == filePath.length() - 1) {
                separatorIndex = filePath.substring(0, separatorIndex - 1).lastIndexOf(
                        PATH_SEPERATER);
            }
            if (separatorIndex != ERROR_NO) {
                output = filePath.substring(0, separatorIndex);
            }
        }
        return output;
    }

    public static final String pickFolderName(String filePath) {
        String output = null;
        if (filePath != null) {
            // split drops trailing empty pieces, so "/a/b/" still yields "b". A path of "/" yields
            // no pieces, and the result stays null.
            String[] array = filePath.split(PATH_SEPERATER);
            if (array != null && array.length > 0) {
                output = array[array.length - 1];
            }
        }
        return output;
    }

    /**
     * @param path
     * @return path which has lastSlash removed
     */
    public static final String trimLastSlash(String path) {
        String output = path;
        if (output != null && output.endsWith(PATH_SEPERATER)) {
            output = output.substring(0, output.length() - PATH_SEPERATER.length());
        }
        return output;
    }

    /**
     * Returns the shared base array itself, or a new array with the extra characters appended when
     * checkMoreInvalidChar is set.
     */
    private static final String[] getInvalidCharList(
            boolean checkMoreInvalidChar) {
        String[] invalidCharList;
        if (checkMoreInvalidChar) {
            ArrayList<String> arrayList = new ArrayList<String>();
            arrayList.addAll(Arrays.asList(INVALID_CHAR_LIST));
            arrayList.addAll(Arrays.asList(ADDITIONAL_INVALID_CHAR_LIST));
            invalidCharList = arrayList.toArray(new String[INVALID_CHAR_LIST.length
                                                           + ADDITIONAL_INVALID_CHAR_LIST.length]);
        }else {
            invalidCharList = INVALID_CHAR_LIST;
        }
        return invalidCharList;
    }

    public static final int getInvalidStringIndex(String from,
            boolean checkMoreInvalidChar) {
        if (from == null)
            return ERROR_NO;
        String[] invalidChar = getInvalidCharList(checkMoreInvalidChar);
        // Scanning from the end returns the highest matching list index, not the first character
        // found in the string. For "a?b/c", "?" (3) and "/" (6) both match, and 6 is returned.
        for (int i = invalidChar.length - 1; i >= 0; i--) {
            if (from.indexOf(invalidChar[i]) != -1) {
                return i;
            }
        }
        return ERROR_NO;
    }

    public static final String replaceInvalidCharTo(String from, String to,
            boolean checkMoreInvalidChar) {
        if (from == null) {
            return null;
        } else if (to == null) {
            return from;
        }
        String[] invalidChar = getInvalidCharList(checkMoreInvalidChar);
        String str = from;
        // Every occurrence of each listed character is replaced, so "a:b*c" with "_" gives
        // "a_b_c".
        for (int i = invalidChar.length - 1; i >= 0; i--) {
            if (str.indexOf(invalidChar[i]) != -1) {
                str = str.replace(invalidChar[i], to);
            }
        }
        return str;
    }

    public static final String[] mergeStringArray(String[] from,
            String[] addedItems) {
        // When the other input is null or empty, one input is returned as is, so a caller may get
        // its own array back. A new array, from followed by addedItems, is built only when both
        // hold items.
        String[] current = addedItems;
        if (from != null) {
            if (addedItems == null) {
                // addedItems is null
                current = from;
            } else if (from.length == 0) {
                // from is empty, addedItems is returned as is
            } else {
                if (addedItems.length == 0) {
                    // addedItems is empty
                    current = from;
                } else {
                    int fromLength = from.length;
                    current = Arrays.copyOf(from, fromLength+addedItems.length);
                    System.arraycopy(addedItems, 0, current, fromLength, addedItems.length);
                }
            }
        }
        return current;
    }

    public static boolean isSurrogatePair(CharSequence string, int offset) {
        if (offset >= 0 && offset + 1 < string.length()) {
            char c1 = string.charAt(offset);
            char c2 = string.charAt(offset + 1);
            if (Character.isSurrogatePair(c1, c2)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Adds or increments a "(n)" counter before the extension and keeps an optional trailing
     * suffix addedExt in place.
     */
    public static final String addSequenceNumber(String filePath,
            String addedExt) {
        if (filePath == null) {
            return null;
        }
        String tempName = filePath;
        boolean hasDrmExt = false;

        // The suffix is cut off first so that the counter lands before the real extension, and it
        // is added back at the end. For example, "IMG.jpg.x" with ".x" becomes "IMG(1).jpg.x".
        if (addedExt != null && tempName.endsWith(addedExt)) {
            hasDrmExt = true;
            tempName = tempName.substring(0, tempName.lastIndexOf(addedExt));
        }

        // isEndWithParenthesisNumber
        if (tempName.matches(".*\\(\\d+\\)(\\.\\w+){1}$")) {
            try {
                int start = tempName.lastIndexOf("(");
                int end = tempName.lastIndexOf(")");
                long num = Long
                        .parseLong(tempName.substring(start + 1, end));
                String newName = tempName.substring(0, start) + "(" + (num + 1)
                        + ")";
                if (tempName.length() > end + 1) {
                    newName += tempName.substring((end + 1),
                            tempName.length());
                }
                tempName = newName + (hasDrmExt ? addedExt : "");
            } catch (NumberFormatException e) {
            }
        } else {
            int dotIndex = tempName.lastIndexOf(".");
            // A dot at index 0 or at the end gives no usable extension, so names like ".hidden" or
            // "name." get no counter and only the suffix is restored.
            if (dotIndex > 0 && dotIndex + 1 < tempName.length()) {
                String front = tempName.substring(0, dotIndex);
                String back = tempName.substring(dotIndex + 1,
                        tempName.length());
                tempName = front + "(1)." + back + (hasDrmExt ? addedExt : "");
            } else if (hasDrmExt) {
                tempName += addedExt;
            }
        }
        return tempName;
    }

}
