/*
 * Interface that supplies a DM session with its surroundings: flags, server URL, attributes,
 * account profile nodes, messages, folders, HTTP config and server id, and a way to clear the DM
 * tree. Its STATE_ codes run from 5 (idle) to 9 (failed), so they do not overlap the 0-based codes
 * used elsewhere.
 */
package com.lge.adsuclient.dmclient.session2;

import java.util.ArrayList;

import com.lge.adsuclient.dmclient.datastorage.AccProfile;
import com.lge.adsuclient.dmclient.download.HttpConfig;

public interface DmSessionContext {
    public static final int STATE_IDLE = 5;
    public static final int STATE_RUNNING = 6;
    public static final int STATE_WAITING = 7;
    public static final int STATE_DONE = 8;
    public static final int STATE_FAILED = 9;

    public void setFlag(int flag, boolean state);
    public void setServerUrl(String serverUrl);
    public boolean setAttribute(int attrId, Object value);

    /**
     * Finds node having URI
     *
     * @param uri URI to find node
     * @return AccProfile or null
     */
    public AccProfile findNode(String uri);
    public String getMessage(int id);
    public boolean isDebugLogEnabled();

    public ArrayList<AccProfile> getNodes();
    public String getProfileFolder();
    public HttpConfig getHttpConfig();

    public void clearDmTree();

    public String getServerId();
    public String getBaseFolder();
}
