package com.lge.octopus.tentacles.nsd.client;

// 0~10 : Discovery
public class NsdClient$DISCOVERY {
    /**
     * Indexed by the codes below, so each name sits at the position of its value. Keep both in
     * step.
     */
    public static final String[] toString;
    public static final int DISCONNECTED = 6;
    public static final int FAILED = 5;
    public static final int FOUND = 3;
    public static final int LOST = 4;
    public static final int RESOLVED = 0;
    public static final int STARTED = 1;
    public static final int STOPPED = 2;

    static {
        toString = new String[]{"RESOLVED", "STARTED", "STOPPED", "FOUND", "LOST", "FAILED", "DISCONNECTED"};
    }

    private NsdClient$DISCOVERY() {
    }
}
