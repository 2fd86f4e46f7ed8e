package com.lge.adsuclient.dmclient.app;

import com.lge.adsuclient.util.Logger;

/**
 * parse URI
 */
public class DmNodeUriParser {


    /**
     * The search starts at index 2 to skip the leading "./", so the first slash found ends the
     * root segment.
     */
    private final static int IMO_URI_INDEX = 2;
    private final static String TAG = DmNodeUriParser.class.getSimpleName();

    /**
     * returns the root node URI of the given URI.
     * under "./SyncML" one more level is kept.
     *
     * @param pUri - URI string ( ex ) "./DevInfo/mpu/intmem" -> "./DevInfo"
     * @return - root URI, or the given URI if it has no further level
     */
    public static String getRootUri(String pUri) {
        String parsedRootUri = null;
        int parse_index = -1;


        try {
            // Example: "./DevInfo/mpu/intmem" finds '/' at 9 and gives "./DevInfo". "./DevInfo"
            // has no later slash, so -1 is returned and the URI is kept as is.
            parse_index = pUri.indexOf("/", IMO_URI_INDEX);
            if (parse_index > 0) {
                parsedRootUri = pUri.substring(0, parse_index);
                // under "./SyncML" keep one more level
                if ("./SyncML".equals(parsedRootUri)) {

                    // The search starts at 9, past "./SyncML/", so "./SyncML/DMAcc/x" yields
                    // "./SyncML/DMAcc".
                    parse_index = pUri.indexOf("/", "./SyncML".length() + 1);
                    try {
                        parsedRootUri = pUri.substring(0, parse_index);
                    } catch (Exception e) {
                        Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
                        // With no slash after the second level, indexOf returns -1 and substring
                        // throws, so the whole URI becomes the root.
                        parsedRootUri = pUri;
                    }
                }
            } else {
                parsedRootUri = pUri;
            }
        } catch (Exception e) {
            // A null URI ends up here, so null is returned and callers treat it as failure.
            Logger.log(TAG, 3, "Exception. Message is " + e.getMessage());
        }
        Logger.log(TAG, 1, "MoProcessor ParseURI Node: " + parsedRootUri);
        return parsedRootUri;
    }

}
