/*
 * String keys naming the fields of exec data (type, server id, extra parameter, URI and
 * correlator), plus the tag string DMExecInfo.
 */
package com.lge.adsuclient.dmclient.session2;

public interface DmExecInfoKeys {
    public static final String EXEC_INFO_TAG = "DMExecInfo";
    public static final String EXEC_DATA_TYPE = "execDataTypeOfExec";
    public static final String EXEC_DATA_SERVER_ID = "execDataszServerId";
    public static final String EXEC_DATA_PARAM_EXT = "execDataszParameterExt";
    public static final String EXEC_DATA_URI = "execDataszURI";
    public static final String EXEC_DATA_CORRELATOR = "execDataszCorrelator";
}
