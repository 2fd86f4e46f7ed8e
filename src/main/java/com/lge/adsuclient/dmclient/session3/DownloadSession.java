/*
 * Declares the operations a caller drives on one download. These are fetching and parsing a
 * descriptor, downloading the object it names, reporting the outcome to the install notify URI,
 * and reading status values afterwards. Descriptor, progress and client state all live in the
 * concrete session instance.
 */
package com.lge.adsuclient.dmclient.session3;

import com.lge.adsuclient.dmclient.download.HttpClient2;

/**
 * Obtained through create. Order of use: startDescriptor or startDLDescriptor, then
 * startDownload, then completeDownload or cancelDownload. startDownload fails with DLSESSION_ERROR
 * until a descriptor has supplied objectUri.
 */
public abstract class DownloadSession {

    public static DownloadSession create(DownloadHost host) {
        // Each call builds a new session with empty status. The host supplies HTTP configuration
        // and the package path, and receives progress reports.
        return new DmDownloadSession(host);
    }

    public abstract DownloadResult startDescriptor(String descriptorUrl);

    public abstract DownloadResult startDLDescriptor(String descriptorUrl,
            String segmentSeparator, String keyValueSeparator);

    public abstract void setHost(DownloadHost host);

    public abstract void setHttpClient(HttpClient2 httpClient);

    public abstract DescriptorResult fetchDescriptor(String url);

    public abstract DownloadResult cancelDownload();

    public abstract boolean parseInstallParam(String installParam, String segmentSeparator,
            String keyValueSeparator);

    public abstract DownloadResult completeDownload();

    public abstract DownloadResult parseDescriptorXml(String xmlString);

    public abstract boolean isDownloadComplete();

    public abstract void pauseDownload();

    public abstract void deleteDownloadedFile();

    public abstract DownloadResult startDownload();

    public abstract long getTotalSize();

    public abstract String getDmVersion();

    public abstract String getWhatsNew();

    public abstract long getDownloadedBytes();

}
