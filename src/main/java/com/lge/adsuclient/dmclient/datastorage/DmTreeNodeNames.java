/*
 * Fixed node names for building DM tree paths: an account node, an application server node with
 * URI and port children, credential nodes and an organization name.
 */
package com.lge.adsuclient.dmclient.datastorage;

/**
 * DMTree node names.
 */
public interface DmTreeNodeNames {

    int MAX_NODE_LENGTH = 29;
    String DM_ACC_NODE = "DMAcc-1";
    String APP_SERVER_NODE = "APPSRV";
    String URI_NODE = "URI";
    String PORT_NODE = "Port-1";
    String CLIENT_NODE = "CLIENT";
    String APP_SERVER_TYPE = "APPSRV";
    String TO_CON_REF_NODE = "ToConRef-1";
    String AUTH_TYPE_W7 = "w7";
    String CLIENT_CRED = "CLCRED";
    String SERVER_CRED = "SRVCRED";
    String LGE_ORG = "LGE";
}
