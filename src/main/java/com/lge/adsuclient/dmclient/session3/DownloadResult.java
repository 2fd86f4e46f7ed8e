package com.lge.adsuclient.dmclient.session3;

/**
 * <h1>DMADL_RESULT_CODE</h1>
 * <p>
 * Result code for DM adapter library.
 * </p>
 */
public enum DownloadResult {
    DLSESSION_ERROR,

    /**
     * Returned by a finished descriptor session. DMADL_SUCCESS is the per-step outcome checked
     * inside the session.
     */
    DMADL_OK,                               /* 1 - DM adapter library session is ready for service. */
    DMADL_SUCCESS,                          /* 2 - Success. */
    DMADL_OK_DOWNLOAD_COMPLETE,             /* 3 - Download object is completed. */

    DMADL_ERR_CANCELED,                     /* 4 - Download operation is canceled. */
    DMADL_ERR_LOW_MEMORY,                   /* 5 - Low memory SDCARD */
    DMADL_ERR_LOW_CACHE_MEMORY,             /* 6 - Low memory CACHE */
    DMADL_ERR_LOW_BATTERY,                  /* 7 - Low battery */
    DMADL_ERR_SYSTEM,                       /* 8 - System library error */
    DMADL_ERR_SERVER,                       /* 9 - Server error. */

    DMADL_ERR_RETRIABLE_CONNECTIVITY,       /* 10 - Retriable network error. */
    DMADL_ERR_PARSER,                       /* 11 - Parsing error. */
    DMADL_ERR_CONNECT_FAILED,               /* 12 - Connection failed. */
    DMADL_ERR_INVALID_DD,                   /* 13 - Invalid download descriptor. */
    DMADL_ERR_BAD_URL,                      /* 14 - URL is not valid. */

    DMADL_ERR_FILE_WRITE,                   /* 15 - Failed to write data to storage. */
    DMADL_ERR_NO_SDCARD,                    /* 16 - No SD CARD */
    DMADL_AUTODOWNLOAD_REGISTER,            /* 17 - Auto download register. This is not
                                               error. */
    DMADL_AUTODOWNLOAD_START,               /* 18 - Auto download start. This is not error. */
    DMADL_AUTODOWNLOAD_PAUSEDSTART,         /* 19 - Auto download start with Pause state. This
                                               is not error. */
    DMADL_SERVER_UNAVAILABLE,               /* 20 - download Server is currently unavailable. */
    DMADL_PAUSE_BY_USER,                    /* 21 */
    DMADL_PAUSE_BY_SHUTDOWN_EVENT,          /* 22 */
    DMADL_PAUSE_BY_NETWORK,                 /* 23 */
    DMADL_PAUSE_BY_INTERRUPT_EVENT,         /* 24 */
}
