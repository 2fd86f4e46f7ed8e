package com.lge.adsuclient.dmclient.session3;

public interface DownloadConstants {
    public String DOWNLOAD_FILE_NAME = "dlpkgfile";

    public String DD_MIME_TYPE = "application/vnd.oma.dd+xml";
    public String ANY_MIME_TYPE = "*/*";

    /**
     * A regular expression for replaceAll that matches a single CR or LF.
     */
    public String LINE_BREAK_REGEX = "\\r|\\n";
}
