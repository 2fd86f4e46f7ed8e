package com.lge.octopus;

/**
 * The camera's address, the one setting behind every place that names it. The system property
 * camera.address ("host" or "host:port") replaces the camera's own soft-AP address
 * 192.168.43.1:6624; camera.keepalive.port replaces the UDP port 1234 that takes the preview
 * keep-alives. Most callers keep the result in constants made when their class loads, so the
 * properties are set before the app starts (the build passes them to the tests).
 */
public final class CameraHost {
    public static final String PROPERTY = "camera.address";
    public static final String KEEP_ALIVE_PROPERTY = "camera.keepalive.port";
    public static final String DEFAULT_HOST = "192.168.43.1";
    public static final int DEFAULT_PORT = 6624;
    public static final int DEFAULT_KEEP_ALIVE_PORT = 1234;

    private CameraHost() {
    }

    public static String host() {
        String value = System.getProperty(PROPERTY);
        if (value == null || value.isEmpty()) {
            return DEFAULT_HOST;
        }
        int colon = value.lastIndexOf(':');
        return colon < 0 ? value : value.substring(0, colon);
    }

    public static int port() {
        String value = System.getProperty(PROPERTY);
        int colon = value == null ? -1 : value.lastIndexOf(':');
        return colon < 0 ? DEFAULT_PORT : Integer.parseInt(value.substring(colon + 1));
    }

    /** "host:port". */
    public static String address() {
        return host() + ":" + port();
    }

    /** "http://host:port" followed by path. */
    public static String url(String path) {
        return "http://" + address() + path;
    }

    /**
     * For another camera's fixed host (192.168.1.1, port 80): that host while the setting is not
     * given, else the setting's host:port.
     */
    public static String or(String otherHost) {
        return System.getProperty(PROPERTY) == null ? otherHost : address();
    }

    public static int keepAlivePort() {
        return Integer.getInteger(KEEP_ALIVE_PROPERTY, DEFAULT_KEEP_ALIVE_PORT);
    }
}
