/*
 * Stand-in for the firmware-update servers (the maker's OMA device-management server and its
 * package download server, which are outside): one plain HTTP server on 127.0.0.1.
 *
 * POST /dm takes the client's SyncML messages (the plain XML of the engine stand-in in
 * stubs/native/SCADSUClient_Lib) and runs a management session: it keeps the ./DevInfo values the
 * client reports, reads ./DevDetail/SwV, and when the package it offers has another version it
 * sets ./FUMO/FUMO-1/DownloadAndUpdate/PkgURL to its download descriptor and executes
 * ./FUMO/FUMO-1/DownloadAndUpdate; a message whose commands are all answered ends the session.
 * Generic alerts (1226) are kept as reports. GET /dd answers the OMA download descriptor of the
 * offered package, GET /pkg serves the package (with Range), POST /notify keeps the client's
 * install notification ("900 Success", "902 User Cancelled").
 *
 * Start: FotaServerStandIn.start() (one server per class loader). It listens on a free port and
 * sets the system property fota.server.address to "127.0.0.1:<port>", which replaces the address
 * of fota_dm_settings.xml (FotaSettingsReader). offer(bytes, version) sets the package that is
 * offered, offer(null, null) offers none.
 */
package stubs.fota;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FotaServerStandIn {
    public static final String PROPERTY = "fota.server.address";
    public static final String ENGINE = "SCADSUClient_Lib";

    private static FotaServerStandIn instance;

    private final HttpServer server;
    private final String base;
    private byte[] offered;
    private String offeredVersion;
    private String offeredNews = "Faster stitching;Longer battery life";
    private final Map<String, Map<String, String>> devInfo = new HashMap<>();
    private final Map<String, String> swVersions = new HashMap<>();
    private final List<String> reports = Collections.synchronizedList(new ArrayList<>());
    private final List<String> installNotifications = Collections.synchronizedList(new ArrayList<>());
    private int correlators;

    private FotaServerStandIn() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty(PROPERTY, "127.0.0.1:" + server.getAddress().getPort());
    }

    public static synchronized FotaServerStandIn start() throws IOException {
        if (instance == null) {
            instance = new FotaServerStandIn();
        }
        loadEngine();
        return instance;
    }

    /**
     * Loads the engine stand-in by its path under java.library.path: Robolectric turns
     * System.loadLibrary of the app (DmClientController, ReLinker) into a no-op, so the library
     * is loaded here, into the class loader of the app's classes. A copy is loaded when another
     * class loader of this JVM holds the file already.
     */
    public static synchronized void loadEngine() throws IOException {
        String name = System.mapLibraryName(ENGINE);
        for (String dir : System.getProperty("java.library.path", "").split(File.pathSeparator)) {
            File file = new File(dir, name);
            if (file.isFile()) {
                try {
                    System.load(file.getAbsolutePath());
                } catch (UnsatisfiedLinkError e) {
                    File copy = File.createTempFile(ENGINE, ".so");
                    copy.deleteOnExit();
                    Files.copy(file.toPath(), copy.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
                    System.load(copy.getAbsolutePath());
                }
                return;
            }
        }
        throw new IOException(name + " is not in java.library.path");
    }

    public synchronized void offer(byte[] pkg, String version) {
        offered = pkg;
        offeredVersion = version;
    }

    /** The ./DevInfo values the client reported, by node name (DevId, Man, Mod, …). */
    public synchronized Map<String, String> devInfo(String devId) {
        return devInfo.get(devId);
    }

    public synchronized Map<String, String> lastDevInfo() {
        return devInfo.isEmpty() ? null : devInfo.values().iterator().next();
    }

    /** Generic alerts the client sent: "alert type|result data". */
    public List<String> reports() {
        return reports;
    }

    public List<String> installNotifications() {
        return installNotifications;
    }

    public synchronized void reset() {
        offered = null;
        offeredVersion = null;
        devInfo.clear();
        swVersions.clear();
        reports.clear();
        installNotifications.clear();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.equals("/dm")) {
                String reply = dm(new String(body, StandardCharsets.UTF_8));
                send(exchange, 200, "application/vnd.syncml.dm+xml", reply.getBytes(StandardCharsets.UTF_8), 0);
            } else if (path.equals("/dd")) {
                send(exchange, 200, "application/vnd.oma.dd+xml", descriptor().getBytes(StandardCharsets.UTF_8), 0);
            } else if (path.equals("/pkg")) {
                byte[] pkg;
                synchronized (this) {
                    pkg = offered;
                }
                if (pkg == null) {
                    send(exchange, 404, "text/plain", "no package".getBytes(StandardCharsets.UTF_8), 0);
                    return;
                }
                String range = exchange.getRequestHeaders().getFirst("Range");
                int from = 0;
                if (range != null && range.startsWith("bytes=")) {
                    from = Math.min(pkg.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
                }
                send(exchange, from == 0 ? 200 : 206, "application/octet-stream", pkg, from);
            } else if (path.equals("/notify")) {
                installNotifications.add(new String(body, StandardCharsets.UTF_8).trim());
                send(exchange, 200, "text/plain", new byte[0], 0);
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8), 0);
            }
        } catch (RuntimeException e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8), 0);
        }
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body, int from) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        int length = body.length - from;
        exchange.sendResponseHeaders(code, length == 0 ? -1 : length);
        if (length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body, from, length);
            }
        }
        exchange.close();
    }

    private synchronized String descriptor() {
        if (offered == null) {
            return "";
        }
        return "<media xmlns=\"http://www.openmobilealliance.org/xmlns/dd\">"
                + "<objectURI>" + base + "/pkg</objectURI>"
                + "<size>" + offered.length + "</size>"
                + "<type>application/octet-stream</type>"
                + "<name>firmware-" + offeredVersion + "</name>"
                + "<installNotifyURI>" + base + "/notify</installNotifyURI>"
                + "<installParam>DM_VER:" + offeredVersion + "/WhatsNew:" + hex(offeredNews) + "</installParam>"
                + "<description>Camera software " + offeredVersion + "</description>"
                + "</media>";
    }

    /** "a;b" as the client's WhatsNew form: each title as "0x"-prefixed hex character codes. */
    private static String hex(String titles) {
        StringBuilder out = new StringBuilder();
        for (String title : titles.split(";")) {
            if (out.length() > 0) {
                out.append(';');
            }
            for (char c : title.toCharArray()) {
                out.append("0x").append(Integer.toHexString(c));
            }
        }
        return out.toString();
    }

    // ---- the management session ----

    private static final Pattern COMMAND = Pattern.compile(
            "<(Alert|Replace|Results|Status)>(.*?)</\\1>", Pattern.DOTALL);
    private static final Pattern ITEM = Pattern.compile("<Item>(.*?)</Item>", Pattern.DOTALL);

    private static String text(String xml, String tag) {
        Matcher m = Pattern.compile("<" + tag + ">(.*?)</" + tag + ">", Pattern.DOTALL).matcher(xml);
        return m.find() ? m.group(1).replace("&lt;", "<").replace("&gt;", ">").replace("&amp;", "&") : null;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private synchronized String dm(String message) {
        String session = text(message, "SessionID");
        String msgId = text(message, "MsgID");
        String client = text(message, "LocURI");
        StringBuilder statuses = new StringBuilder();
        StringBuilder commands = new StringBuilder();
        int[] cmdId = {0};

        statuses.append(status(++cmdId[0], msgId, "0", "SyncHdr", 212));
        boolean check = false;
        String devId = null;
        Map<String, String> info = new HashMap<>();
        Matcher m = COMMAND.matcher(message.substring(Math.max(0, message.indexOf("<SyncBody>"))));
        while (m.find()) {
            String name = m.group(1);
            String body = m.group(2);
            if (name.equals("Status")) {
                continue;
            }
            String ref = text(body, "CmdID");
            if (name.equals("Alert")) {
                String code = text(body, "Data");
                if ("1226".equals(code)) {
                    String type = text(body, "Type");
                    reports.add(type + "|" + text(body.substring(body.indexOf("<Item>")), "Data"));
                    check = type != null && type.endsWith("request");
                } else if ("1201".equals(code)) {
                    check = true;
                }
                statuses.append(status(++cmdId[0], msgId, ref, "Alert", 200));
            } else if (name.equals("Replace") || name.equals("Results")) {
                Matcher items = ITEM.matcher(body);
                while (items.find()) {
                    String uri = text(items.group(1), "LocURI");
                    String value = text(items.group(1), "Data");
                    if (uri == null) {
                        continue;
                    }
                    if (uri.startsWith("./DevInfo/")) {
                        info.put(uri.substring("./DevInfo/".length()), value);
                        if (uri.equals("./DevInfo/DevId")) {
                            devId = value;
                        }
                    } else if (uri.equals("./DevDetail/SwV")) {
                        swVersions.put(session, value);
                    }
                }
                if (name.equals("Replace")) {
                    statuses.append(status(++cmdId[0], msgId, ref, "Replace", 200));
                }
            }
        }
        if (devId != null) {
            devInfo.put(devId, info);
        }

        if (check && message.contains("<Data>1201</Data>") && !isReport(message)) {
            // first package of a check: read the software version
            commands.append("<Get><CmdID>").append(++cmdId[0]).append("</CmdID><Item><Target><LocURI>./DevDetail/SwV")
                    .append("</LocURI></Target></Item></Get>");
        } else if (swVersions.containsKey(session) && message.contains("<Results>")) {
            String version = swVersions.get(session);
            if (offered != null && offeredVersion != null && !offeredVersion.equals(version)) {
                commands.append("<Replace><CmdID>").append(++cmdId[0]).append("</CmdID><Item><Target><LocURI>")
                        .append("./FUMO/FUMO-1/DownloadAndUpdate/PkgURL</LocURI></Target>")
                        .append("<Meta><Format>chr</Format><Type>text/plain</Type></Meta><Data>")
                        .append(escape(base + "/dd")).append("</Data></Item></Replace>");
                commands.append("<Exec><CmdID>").append(++cmdId[0]).append("</CmdID><Correlator>fota-")
                        .append(++correlators).append("</Correlator><Item><Target><LocURI>")
                        .append("./FUMO/FUMO-1/DownloadAndUpdate</LocURI></Target></Item></Exec>");
            }
        }

        return "<SyncML xmlns=\"SYNCML:SYNCML1.2\"><SyncHdr><VerDTD>1.2</VerDTD><VerProto>DM/1.2</VerProto>"
                + "<SessionID>" + session + "</SessionID><MsgID>" + (msgId == null ? "1" : msgId) + "</MsgID>"
                + "<Target><LocURI>" + (client == null ? "" : client) + "</LocURI></Target>"
                + "<Source><LocURI>" + escape(base + "/dm") + "</LocURI></Source>"
                + "<RespURI>" + escape(base + "/dm?s=" + session) + "</RespURI></SyncHdr>"
                + "<SyncBody>" + statuses + commands + "<Final/></SyncBody></SyncML>";
    }

    /** A report of a finished update or download: a generic alert of the downloadandupdate type. */
    private static boolean isReport(String message) {
        return message.contains("firmwareupdate.downloadandupdate");
    }

    private static String status(int cmdId, String msgRef, String cmdRef, String cmd, int code) {
        return "<Status><CmdID>" + cmdId + "</CmdID><MsgRef>" + msgRef + "</MsgRef><CmdRef>" + cmdRef
                + "</CmdRef><Cmd>" + cmd + "</Cmd><Data>" + code + "</Data></Status>";
    }
}
