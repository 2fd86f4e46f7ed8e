/*
 * Keeps one exec command in a static field shared by all callers for the life of the process.
 * initExecCmdInfo or setExecCmdInfo fills it and clearExecCmdInfo empties it. Each getter returns
 * 0 or null while it is empty, and each setter does nothing then. Nothing is written to storage,
 * so the command is lost when the process ends.
 */
package com.lge.adsuclient.dmclient.datastorage;

import com.lge.adsuclient.util.Logger;

public class ExecCmdInfoStore {

    private static DmExecCommand execCmdInfo = null;
    private static final String TAG = ExecCmdInfoStore.class.getSimpleName();

    /**
     * initExecCmdInfo stores this as the command URI. It is a relative path under FUMO-1, which
     * matches the placeholder that FumoProfileStore uses by default.
     */
    private static final String DEFAULT_EXEC_PATH = "./FUMO/FUMO-1/DownloadAndUpdate";

    public static DmExecCommand getExecCmdInfo() {
        Logger.log(TAG, 1, "loadExecCmdInfo was invoked");
        return execCmdInfo;
    }

    public static void setExecCmdStatus(int status) {
        if (null != execCmdInfo) {
            execCmdInfo.resultCode = status;
        }
    }

    public static void setExecCmdInfo(DmExecCommand execCmdInfo) {
        Logger.log(TAG, 1, "saveExecCmdInfo was invoked");
        ExecCmdInfoStore.execCmdInfo = execCmdInfo;
    }

    public static void initExecCmdInfo(String checkUpdateStr) {
        // This replaces any command held before. The check-update string becomes the correlator,
        // which getExecCmdName then returns until setExecCmdName changes it.
        execCmdInfo = new DmExecCommand();
        execCmdInfo.uri = DEFAULT_EXEC_PATH;
        execCmdInfo.correlator = checkUpdateStr;
        execCmdInfo.execType = 3;
    }

    public static void clearExecCmdInfo() {
        execCmdInfo = null;
    }

    public static void setExecCmdName(String name) {
        if (null != execCmdInfo) {
            execCmdInfo.correlator = name;
        }
    }

    /**
     * With no command held, this returns 0, and getExecCmdStatus does the same.
     */
    public static int getExecCmdType() {
        int type = 0;
        if (null != execCmdInfo) {
            type = execCmdInfo.execType;
        }
        return type;
    }

    public static String getExecCmdTarget() {
        String target = null;
        if (null != execCmdInfo) {
            target = execCmdInfo.pkgUrl;
        }
        return target;
    }

    public static int getExecCmdStatus() {
        int status = 0;
        if (null != execCmdInfo) {
            status = execCmdInfo.resultCode;
        }
        return status;
    }

    public static String getExecCmdName() {
        String name = null;
        if (null != execCmdInfo) {
            name = execCmdInfo.correlator;
        }
        return name;
    }
}
