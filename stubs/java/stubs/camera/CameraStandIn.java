/*
 * Stand-in for the 360 camera (a device that these machines lack): a plain HTTP server on
 * 127.0.0.1 that answers the requests the app sends to the camera (OSC /osc/info, /osc/state,
 * /osc/checkForUpdates, /osc/commands/execute and /status, /settings/*, /fota/*, the notice page
 * and plain GETs of its media files), with the live preview of PreviewStream over UDP and a UDP
 * socket that takes the app's keep-alives. It keeps its state in a folder: pictures are small JPEGs
 * made when taken (and each captureInterval seconds while an interval capture runs), recordings small files, both in its DCIM/ and served and listed as
 * /media/DCIM/<name> (the path the app's player hands to the download service from "/media" on);
 * options and settings persist in
 * standin.json; storage figures count the folder against a 4 GiB card; a received firmware is kept
 * as firmware.bin, and a package (the text "camera firmware <software version>") that /fota/commands
 * doupdate installs gives the software version and the update result (1) that /fota/get deviceinfo
 * reports until the next package arrives (the version also in /osc/info's firmwareVersion); the
 * files that standin.json lists under "unstitched" are listed as not processed (recordings that the
 * phone is to stitch).
 *
 * Start: CameraStandIn.start(folder) (one server per class loader; a later call moves it to the
 * new folder). It listens on the ports that the system properties camera.address
 * ("127.0.0.1:<port>") and camera.keepalive.port name when they are free (the build reserves them
 * for the tests), else on free ones, and sets both properties to where it listens:
 * com.lge.octopus.CameraHost reads them. stop() switches it off (a later start listens there again).
 */
package stubs.camera;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Base64;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

public final class CameraStandIn {
    private static final long CAPACITY = 4L << 30;
    /** Where the camera serves and lists its files: "/media" is its storage, the folder here. */
    private static final String MEDIA = "/media/DCIM/";
    private static final String FIRMWARE = "1.0.0";
    /** The camera's software version before it installs a package, and the form of a package. */
    private static final String SOFTWARE = "SC100-01-V10a-GLB-00-JAN-01-2018";
    private static final String PACKAGE = "camera firmware ";
    private static final String OPTIONS = "{'_sceneMode':'auto','_cameraId':'full-front-camera',"
            + "'_cameraIdSupport':['full-front-camera','full-rear-camera','half-front-camera','half-rear-camera'],"
            + "'_cameraOrientation':0,'_angle':'wide','_angleSupport':['wide','normal','narrow'],"
            + "'_picturefileFormat':{'type':'jpeg','width':4096,'height':2048},"
            + "'_videofileFormat':{'type':'mp4','width':2560,'height':1280},"
            + "'_lgWhiteBalance':0,'_lgWhiteBalanceSupport':['0','2700','4000','5000','6500'],"
            + "'_lgShutterSpeed':'0','_lgShutterSpeedSupport':['0','1/1000','1/250','1/60','1/15','1/4','1'],"
            + "'_lgISO':0,'_lgISOSupport':['0','100','200','400','800','1600'],"
            + "'exposureCompensation':0.0,'exposureCompensationSupport':['-2.0','-1.0','0.0','1.0','2.0'],"
            + "'_manualAELock':'unlock','gpsInfo':{'lat':65535.0,'lng':65535.0,'_altitude':0.0},"
            + "'gpsSupport':true,'gps':false,'captureMode':'image','_timer':0,'_audioChannel':'2',"
            + "'_audioChannelSupport':['5.1','2','FOA'],'_storage':'internal','_supportedStorage':['internal'],"
            + "'_recordingPreviewMode':0,'exposureProgram':2,'exposureProgramSupport':[1,2],'captureInterval':5,"
            + "'captureIntervalSupport':{'minInterval':1,'maxInterval':3600},'_timelapseSpeed':1,'_previewPlanet':0,"
            + "'_previewPlanetSupport':true,'_lgLogo':'off'}";
    private static final String SETTINGS = "{'_wifiSSID':'CAMERA-STANDIN','_wifiPW':'12345678','_sound':1,"
            + "'_soundSetting':1,'_sleepTime':300,'_ledState':true,'_fotaSupport':1,'_batteryLevel':80,"
            + "'_batteryState':'discharging','_plugType':'none'}";
    /** type, width, height, sphere mode, whether it is the camera's default (one of each type per sphere mode) */
    private static final String[][] FORMATS = {{"jpeg", "4096", "2048", "full", "default"}, {"jpeg", "2048", "1024", "full", ""},
            {"jpeg", "2048", "2048", "half", "default"}, {"jpeg", "1024", "1024", "half", ""},
            {"mp4", "2560", "1280", "full", "default"}, {"mp4", "1920", "960", "full", ""}, {"mp4", "1920", "1920", "half", "default"}};
    private static CameraStandIn running;

    private final HttpServer server;
    private final DatagramSocket keepAlive;
    private final long startedAt = System.currentTimeMillis();
    private File folder;
    private JsonObject saved;
    private int fingerprint = 1;
    private int sessions;
    private String sessionId;
    private String fileChanged = "X";
    private String lastFile;
    private long recordingSince = -1;
    private long recordedMillis;
    private boolean paused;
    /** The interval shooting that runs (captureMode "interval"), else null. */
    private Thread interval;
    private JsonArray intervalFiles;
    private int keepAlives;
    private PreviewStream preview;
    private ServerSocket stillPreview;

    private CameraStandIn(File folder) throws IOException {
        useFolder(folder);
        String wanted = System.getProperty("camera.address", "");
        HttpServer http;
        try {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    wanted.startsWith("127.0.0.1:") ? Integer.parseInt(wanted.substring(10)) : 0), 0);
        } catch (BindException | NumberFormatException e) {
            http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        }
        server = http;
        server.setExecutor(Executors.newCachedThreadPool(daemons("camera-standin-http")));
        server.createContext("/", this::handle);
        DatagramSocket udp;
        try {
            udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                    Integer.getInteger("camera.keepalive.port", 0)));
        } catch (BindException e) {
            udp = new DatagramSocket(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        }
        keepAlive = udp;
        // threads take their daemon flag from the thread that makes them: started from a daemon
        // thread, the server's dispatcher does not keep the JVM alive
        Thread starter = daemons("camera-standin").newThread(() -> {
            server.start();
            daemons("camera-standin-keepalive").newThread(this::takeKeepAlives).start();
        });
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Starts the stand-in on 127.0.0.1 (or moves the running one to this folder) and points the app's camera address at it. */
    public static synchronized CameraStandIn start(File folder) throws IOException {
        if (running == null) {
            // One camera per JVM: one that another class loader (another test sandbox) started is
            // switched off first, so that this one takes the camera's address.
            Object other = System.getProperties().get("camera.standin");
            if (other instanceof Runnable) {
                ((Runnable) other).run();
            }
            running = new CameraStandIn(folder);
            System.getProperties().put("camera.standin", (Runnable) CameraStandIn::stop);
        } else {
            running.useFolder(folder);
        }
        System.setProperty("camera.address", running.address());
        System.setProperty("camera.keepalive.port", String.valueOf(running.keepAlive.getLocalPort()));
        return running;
    }

    /** Switches the camera off: it stops listening and drops the connections it holds. */
    public static synchronized void stop() {
        if (running != null) {
            running.stopPreview();
            running.server.stop(0);
            running.keepAlive.close();
            running = null;
        }
    }

    public static void main(String[] args) throws Exception {
        CameraStandIn camera = start(new File(args.length > 0 ? args[0] : "camera"));
        System.out.println("camera stand-in at " + camera.address() + ", folder " + camera.folder);
        Thread.currentThread().join();
    }

    /** "127.0.0.1:port". */
    public String address() {
        return "127.0.0.1:" + server.getAddress().getPort();
    }

    public synchronized File folder() {
        return folder;
    }

    public synchronized int keepAlivesReceived() {
        return keepAlives;
    }

    private synchronized void useFolder(File folder) throws IOException {
        stopPreview();
        this.folder = folder;
        Files.createDirectories(dcim().toPath());
        File file = new File(folder, "standin.json");
        saved = file.exists() ? JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject() : new JsonObject();
        for (String key : new String[]{"options", "settings"}) {
            JsonObject defaults = JsonParser.parseString(key.equals("options") ? OPTIONS : SETTINGS).getAsJsonObject();
            if (saved.has(key)) {
                saved.getAsJsonObject(key).entrySet().forEach(e -> defaults.add(e.getKey(), e.getValue()));
            }
            saved.add(key, defaults);
        }
        if (!saved.has("durations")) {
            saved.add("durations", new JsonObject());
        }
        sessionId = null;
        lastFile = null;
        recordingSince = -1;
        interval = null;
        changed("X");
    }

    private File dcim() {
        return new File(folder, "DCIM");
    }

    private synchronized void save() throws IOException {
        // Written aside and moved in whole, so a reader never finds the file half written.
        File part = new File(folder, "standin.json.part");
        Files.writeString(part.toPath(), saved.toString());
        Files.move(part.toPath(), new File(folder, "standin.json").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING, java.nio.file.StandardCopyOption.ATOMIC_MOVE);
    }

    private void changed(String fileChange) {
        fingerprint++;
        fileChanged = fileChange;
        notifyAll();
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if (path.startsWith(MEDIA)) {
                File file = new File(dcim(), name(path));
                if (!file.isFile()) {
                    reply(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    reply(exchange, 200, mime(file.getName()), Files.readAllBytes(file.toPath()));
                }
                return;
            }
            if (path.equals("/fota/uploadImage")) {
                synchronized (this) {
                    Files.write(new File(folder, "firmware.bin").toPath(), body);
                    saved.addProperty("updated", false);
                    save();
                }
                reply(exchange, 200, "text/plain", "SUCCESS".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals("/etc/notice/notice.html")) {
                reply(exchange, 200, "text/html", ("<html><body><h3>Open source notice</h3>"
                        + "<p>Camera stand-in: no third-party software.</p></body></html>").getBytes(StandardCharsets.UTF_8));
                return;
            }
            JsonObject request = body.length == 0 ? new JsonObject() : JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
            Object answer;
            switch (path) {
                case "/osc/info": answer = info(); break;
                case "/osc/state": answer = state(); break;
                case "/osc/checkForUpdates": answer = checkForUpdates(request); break;
                case "/osc/commands/execute": answer = execute(request, exchange.getRemoteAddress().getAddress()); break;
                case "/osc/commands/status": answer = status(request); break;
                case "/settings/get": answer = settingsGet(request); break;
                case "/settings/set": answer = settingsSet(request); break;
                case "/settings/commands": answer = settingsCommand(request); break;
                case "/fota/get": answer = fotaGet(request); break;
                case "/fota/commands": answer = fotaCommand(request); break;
                default: answer = error(null, "unknownCommand", "no such path: " + path);
            }
            if (answer instanceof byte[]) {
                byte[] data = (byte[]) answer;
                boolean jpeg = data.length > 1 && data[0] == (byte) 0xFF && data[1] == (byte) 0xD8;
                reply(exchange, 200, jpeg ? "image/jpeg" : "video/mp4", data);
            } else {
                JsonObject json = (JsonObject) answer;
                int code = "error".equals(string(json, "state")) || json.has("error") && !json.has("state") ? 400 : 200;
                reply(exchange, code, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            JsonObject json = error(null, "unexpected", String.valueOf(e));
            reply(exchange, 500, "application/json;charset=utf-8", json.toString().getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void reply(HttpExchange exchange, int code, String type, byte[] data) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, data.length == 0 ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(data);
        }
    }

    private static JsonObject done(String name, JsonObject results) {
        JsonObject reply = new JsonObject();
        reply.addProperty("name", name);
        reply.addProperty("state", "done");
        if (results != null) {
            reply.add("results", results);
        }
        return reply;
    }

    private static JsonObject error(String name, String code, String message) {
        JsonObject reply = new JsonObject();
        if (name != null) {
            reply.addProperty("name", name);
            reply.addProperty("state", "error");
        }
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("message", message);
        reply.add("error", error);
        return reply;
    }

    private static JsonObject object(String json) {
        return JsonParser.parseString(json).getAsJsonObject();
    }

    private static String string(JsonObject json, String... keys) {
        for (String key : keys) {
            if (json != null && json.has(key) && json.get(key).isJsonPrimitive()) {
                return json.get(key).getAsString();
            }
        }
        return null;
    }

    // ---- OSC ----

    /** The software that a firmware update installed, or the given one that the camera came with. */
    private String installedOr(String shipped) {
        return saved.has("software") ? saved.get("software").getAsString() : shipped;
    }

    private synchronized JsonObject info() {
        JsonObject info = object("{'manufacturer':'stand-in','model':'OSC camera stand-in','serialNumber':'SA0000001',"
                + "'firmwareVersion':'" + installedOr(FIRMWARE) + "','supportUrl':'http://127.0.0.1/','gps':true,'gyro':true,"
                + "'api':['/osc/info','/osc/state','/osc/checkForUpdates','/osc/commands/execute','/osc/commands/status']}");
        info.addProperty("uptime", (System.currentTimeMillis() - startedAt) / 1000);
        JsonObject endpoints = new JsonObject();
        endpoints.addProperty("httpPort", server.getAddress().getPort());
        endpoints.addProperty("httpUpdatesPort", server.getAddress().getPort());
        info.add("endpoints", endpoints);
        return info;
    }

    private synchronized JsonObject state() {
        JsonObject settings = saved.getAsJsonObject("settings");
        JsonObject state = new JsonObject();
        if (sessionId != null) {
            state.addProperty("sessionId", sessionId);
        }
        // The battery level is the fixed value in the settings (80 unless /settings/set changes
        // it) and never drains or charges, unlike a real camera's.
        state.addProperty("batteryLevel", settings.get("_batteryLevel").getAsInt() / 100.0);
        state.addProperty("_batteryState", settings.get("_batteryState").getAsString());
        state.addProperty("_chargeState", "charging".equals(settings.get("_batteryState").getAsString()) ? "charging" : "disconnect(Unplugged)");
        state.addProperty("storageChanged", false);
        state.addProperty("_sdCardState", true);
        // a paused recording is still a recording
        String capture = interval != null ? "interval" : recordingSince < 0 && !paused ? "idle" : "recording";
        state.addProperty("_captureState", capture);
        state.addProperty("_captureStatus", capture);
        state.addProperty("_cameraId", options().get("_cameraId").getAsString());
        state.addProperty("_fileChanged", fileChanged);
        if (lastFile != null) {
            state.addProperty("_latestFileUri", MEDIA + lastFile);
        }
        state.addProperty("_recordedTime", (int) (recorded() / 1000));
        state.addProperty("_recordableTime", (int) Math.min(Integer.MAX_VALUE, free() / 1_000_000));
        state.add("_cameraError", new JsonArray());
        JsonObject reply = new JsonObject();
        reply.addProperty("fingerprint", "FP_" + fingerprint);
        reply.add("state", state);
        return reply;
    }

    private synchronized JsonObject checkForUpdates(JsonObject request) throws InterruptedException {
        String known = string(request, "stateFingerprint");
        long wait = Math.min(request.has("waitTimeout") ? request.get("waitTimeout").getAsLong() : 0, 15) * 1000;
        long end = System.currentTimeMillis() + wait;
        while (("FP_" + fingerprint).equals(known) && System.currentTimeMillis() < end) {
            wait(Math.max(1, end - System.currentTimeMillis()));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("stateFingerprint", "FP_" + fingerprint);
        reply.addProperty("throttleTimeout", 4);
        return reply;
    }

    /** Every command is done when its reply goes out, so no id is ever in progress. */
    private JsonObject status(JsonObject request) {
        return error(null, "invalidParameterValue", "no command in progress: " + string(request, "id"));
    }

    private JsonObject options() {
        return saved.getAsJsonObject("options");
    }

    private synchronized Object execute(JsonObject request, InetAddress peer) throws IOException {
        String name = string(request, "name");
        JsonObject params = request.has("parameters") ? request.getAsJsonObject("parameters") : new JsonObject();
        JsonObject results = new JsonObject();
        if (name == null) {
            return error(null, "missingParameter", "name");
        }
        // a session that is closed (an app's late close or stop after a new one started) ends nothing
        if ((name.equals("camera.closeSession") || name.equals("camera._stopPreview")) && string(params, "sessionId") != null
                && !string(params, "sessionId").equals(sessionId)) {
            return error(name, "invalidParameterValue", "no such session: " + string(params, "sessionId"));
        }
        switch (name) {
            case "camera.startSession":
                sessionId = String.format("SID_%04d", ++sessions);
                results.addProperty("sessionId", sessionId);
                // The 60-second timeout is only reported: this stub never ends a session that goes
                // without updates, whereas an OSC camera drops a session once its timeout passes.
                results.addProperty("timeout", 60);
                changed("X");
                return done(name, results);
            case "camera.updateSession":
                results.addProperty("sessionId", sessionId);
                results.addProperty("timeout", 60);
                return sessionId == null ? error(name, "invalidSessionId", "no session") : done(name, results);
            case "camera.closeSession":
                stopPreview();
                sessionId = null;
                changed("X");
                return done(name, null);
            case "camera.getOptions":
                return done(name, getOptions(params));
            case "camera.setOptions":
                setOptions(params.getAsJsonObject("options"));
                return done(name, null);
            case "camera.takePicture":
            case "camera._liveSnapshot":
                // the picture exists when the reply goes out, so the command is done at once
                return done(name, picture());
            case "camera.startCapture":
                if ("interval".equals(string(params, "captureMode"))) {
                    return startInterval(name);
                }
                // fall through: a recording
            case "camera._resumeRecording":
                if (recordingSince < 0) {
                    recordingSince = System.currentTimeMillis();
                    if (name.equals("camera.startCapture")) {
                        recordedMillis = 0;
                    }
                    paused = false;
                    changed("X");
                }
                return done(name, recordingTimes(results));
            case "camera._pauseRecording":
                if (recordingSince < 0) {
                    return error(name, "disabledCommand", "not recording");
                }
                recordedMillis = recorded();
                recordingSince = -1;
                paused = true;
                changed("X");
                return done(name, null);
            case "camera._getRecordingStatus":
                if (recordingSince < 0 && !paused) {
                    return error(name, "disabledCommand", "not recording");
                }
                recordingTimes(results).addProperty("_recordingPaused", paused);
                return done(name, results);
            case "camera.stopCapture":
                if (interval != null) {
                    interval = null;
                    changed("X");
                    results.add("fileUrls", intervalFiles);
                    return done(name, results);
                }
                if (recordingSince < 0 && !paused) {
                    return error(name, "disabledCommand", "not recording");
                }
                return done(name, video());
            case "camera._getThumbnail":
                if (lastFile == null || !new File(dcim(), lastFile).isFile()) {
                    File[] files = dcim().listFiles(File::isFile);
                    lastFile = files == null || files.length == 0 ? null
                            : Arrays.stream(files).max(Comparator.comparingLong(File::lastModified)).get().getName();
                }
                if (lastFile == null) {
                    return error(name, "invalidParameterValue", "no file taken");
                }
                results.addProperty("fileUri", MEDIA + lastFile);
                results.addProperty("_thumbnail", Base64.getEncoder().encodeToString(thumbnail(new File(dcim(), lastFile), 256)));
                results.addProperty("_spherical", true);
                results.addProperty("_stitched", true);
                results.addProperty("type", lastFile.endsWith(".mp4") ? "mp4" : "jpeg");
                return done(name, results);
            case "camera._updateTimer":
                return done(name, null);
            case "camera._manualMetaData": {
                // what it shoots with: the manual values of its options, where one is automatic
                // ("0") what its automatic exposure and white balance choose (ISO 100, 1/60 s, 5000 K)
                int iso = options().get("_lgISO").getAsInt();
                String[] shutter = options().get("_lgShutterSpeed").getAsString().split("/");
                int wb = options().get("_lgWhiteBalance").getAsInt();
                results.addProperty("_meta_ev", options().get("exposureCompensation").getAsDouble());
                results.addProperty("_meta_iso", iso == 0 ? 100 : iso);
                results.addProperty("_meta_ss", shutter[0].equals("0") ? 1 / 60.0
                        : Double.parseDouble(shutter[0]) / (shutter.length > 1 ? Double.parseDouble(shutter[1]) : 1));
                results.addProperty("_meta_wb", wb == 0 ? 5000 : wb);
                return done(name, results);
            }
            case "camera._startPreview":
                stopPreview();
                int port;
                try (DatagramSocket probe = new DatagramSocket(0)) {
                    port = probe.getLocalPort();
                }
                preview = new PreviewStream(peer, port);
                preview.start();
                results.addProperty("_previewUri", "udp://:" + port);
                return done(name, results);
            case "camera._stopPreview":
                stopPreview();
                return done(name, null);
            case "camera._startStillPreview":
                stopPreview();
                stillPreview = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
                ServerSocket socket = stillPreview;
                daemons("camera-standin-still").newThread(() -> stillFrames(socket)).start();
                results.addProperty("_serverIp", "127.0.0.1");
                results.addProperty("_port", socket.getLocalPort());
                return done(name, results);
            case "camera._stopStillPreview":
                stopPreview();
                return done(name, null);
            case "camera.listFiles":
            case "camera._listAll":
                return done(name, list(params));
            case "camera.getImage":
            case "camera._getVideo":
            case "camera.getFile": {
                File file = new File(dcim(), name(string(params, "fileUri", "fileUrl")));
                if (!file.isFile()) {
                    return error(name, "invalidParameterValue", "no such file");
                }
                int maxSize = params.has("maxSize") ? params.get("maxSize").getAsInt() : 0;
                boolean thumb = "thumb".equals(string(params, "type")) || maxSize > 0 || name.equals("camera.getImage") && file.getName().endsWith(".mp4");
                return thumb ? thumbnail(file, maxSize > 0 ? maxSize : 256) : Files.readAllBytes(file.toPath());
            }
            case "camera.getMetadata": {
                File file = new File(dcim(), name(string(params, "fileUri", "fileUrl")));
                if (!file.isFile()) {
                    return error(name, "invalidParameterValue", "no such file");
                }
                JsonObject exif = object("{'Make':'stand-in','Model':'OSC camera stand-in','Orientation':1,'ColorSpace':1}");
                int[] size = size(file);
                exif.addProperty("ImageWidth", size[0]);
                exif.addProperty("ImageLength", size[1]);
                exif.addProperty("DateTime", DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ss")
                        .format(Instant.ofEpochMilli(file.lastModified()).atZone(ZoneId.systemDefault())));
                results.add("exif", exif);
                JsonObject xmp = object("{'ProjectionType':'equirectangular','UsePanoramaViewer':'True',"
                        + "'CroppedAreaLeftPixels':'0','CroppedAreaTopPixels':'0','PoseHeadingDegrees':'0'}");
                for (String key : new String[]{"FullPano", "CroppedAreaImage"}) {
                    xmp.addProperty(key + "WidthPixels", String.valueOf(size[0]));
                    xmp.addProperty(key + "HeightPixels", String.valueOf(size[1]));
                }
                results.add("xmp", xmp);
                results.add("entry", entry(file));
                return done(name, results);
            }
            case "camera.delete": {
                JsonArray urls = params.has("fileUrls") ? params.getAsJsonArray("fileUrls") : new JsonArray();
                if (params.has("fileUri")) {
                    urls.add(params.get("fileUri"));
                }
                for (JsonElement url : urls) {
                    if (!new File(dcim(), name(url.getAsString())).isFile()) {
                        return error(name, "invalidParameterValue", "no such file: " + url.getAsString());
                    }
                }
                for (JsonElement url : urls) {
                    Files.delete(new File(dcim(), name(url.getAsString())).toPath());
                    saved.getAsJsonObject("durations").remove(name(url.getAsString()));
                }
                save();
                changed("D");
                return done(name, null);
            }
            default:
                return error(name, "unknownCommand", name);
        }
    }

    /** Takes a picture every captureInterval seconds until stopCapture (or another folder). */
    private JsonObject startInterval(String name) {
        if (interval != null || recordingSince >= 0) {
            return error(name, "disabledCommand", "already capturing");
        }
        long millis = Math.max(1, options().get("captureInterval").getAsLong()) * 1000;
        intervalFiles = new JsonArray();
        interval = daemons("camera-standin-interval").newThread(() -> {
            try {
                while (true) {
                    Thread.sleep(millis);
                    synchronized (this) {
                        if (interval != Thread.currentThread()) {
                            return;
                        }
                        intervalFiles.add(picture().get("fileUri"));
                    }
                }
            } catch (InterruptedException | IOException e) {
                // stopped, or the folder went away
            }
        });
        interval.start();
        changed("X");
        return done(name, null);
    }

    private JsonObject getOptions(JsonObject params) {
        JsonObject all = options().deepCopy();
        long free = free();
        all.addProperty("remainingSpace", free);
        all.addProperty("remainingPictures", (int) Math.min(Integer.MAX_VALUE, free / 2_000_000));
        JsonArray formats = new JsonArray();
        for (String[] f : FORMATS) {
            JsonObject format = object("{'type':'" + f[0] + "','width':" + f[1] + ",'height':" + f[2] + ",'_sphereMode':'" + f[3] + "'}");
            format.addProperty("_default", f[4].equals("default"));
            JsonObject current = all.getAsJsonObject(f[0].equals("jpeg") ? "_picturefileFormat" : "_videofileFormat");
            format.addProperty("_current", current.get("width").getAsString().equals(f[1]) && current.get("height").getAsString().equals(f[2]));
            formats.add(format);
        }
        all.add("_allFileFormatSupported", formats);
        JsonObject options = new JsonObject();
        JsonArray names = params.has("optionNames") ? params.getAsJsonArray("optionNames") : new JsonArray();
        for (JsonElement name : names) {
            if (all.has(name.getAsString())) {
                options.add(name.getAsString(), all.get(name.getAsString()));
            }
        }
        JsonObject results = new JsonObject();
        results.add("options", options);
        return results;
    }

    private void setOptions(JsonObject given) throws IOException {
        if (given == null) {
            return;
        }
        // of the options, /osc/state reports the camera's id alone, so only its change changes
        // the fingerprint
        JsonElement before = options().get("_cameraId");
        // Any option name and value is stored as given, with no check against the *Support lists
        // or the known names. An OSC camera answers invalidParameterName or invalidParameterValue
        // for names and values it does not support.
        for (Map.Entry<String, JsonElement> e : given.entrySet()) {
            if (e.getKey().equals("fileFormat") && e.getValue().isJsonObject()) {
                String type = string(e.getValue().getAsJsonObject(), "type");
                options().add("mp4".equals(type) ? "_videofileFormat" : "_picturefileFormat", e.getValue());
            } else {
                options().add(e.getKey(), e.getValue());
            }
        }
        save();
        if (!before.equals(options().get("_cameraId"))) {
            changed("X");
        }
    }

    private JsonObject recordingTimes(JsonObject results) {
        int max = (int) Math.min(Integer.MAX_VALUE, free() / 1_000_000);
        results.addProperty("_recordingTime", (int) (recorded() / 1000));
        results.addProperty("_recordingRemainTime", Math.max(0, max - (int) (recorded() / 1000)));
        results.addProperty("_recordingMaxTime", max);
        return results;
    }

    private long recorded() {
        return recordedMillis + (recordingSince < 0 ? 0 : System.currentTimeMillis() - recordingSince);
    }

    private JsonObject picture() throws IOException {
        File file = next("IMG_", ".jpg");
        // Pictures are always 512 by 256 drawn images, whatever _picturefileFormat asks for (4096
        // by 2048 by default); a real camera writes the picture at the chosen size.
        ImageIO.write(draw(512, 256, System.currentTimeMillis()), "jpg", file);
        return taken(file);
    }

    private JsonObject video() throws IOException {
        long millis = recorded();
        recordingSince = -1;
        paused = false;
        File file = next("VID_", ".mp4");
        // a small ISO media file: ftyp, then the H.264 frames of the recording (at most 10)
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.writeBytes(new byte[]{0, 0, 0, 20, 'f', 't', 'y', 'p', 'i', 's', 'o', 'm', 0, 0, 2, 0, 'i', 's', 'o', 'm'});
        ByteArrayOutputStream frames = new ByteArrayOutputStream();
        // The file holds at most 10 preview frames at 100 ms each, not the recorded footage. For
        // example, a 3-second recording still gives 10 frames, and a 50 ms one gives 1.
        for (int i = 0; i < Math.max(1, Math.min(10, millis / 100)); i++) {
            frames.writeBytes(PreviewStream.accessUnit(i));
        }
        int size = frames.size() + 8;
        data.writeBytes(new byte[]{(byte) (size >> 24), (byte) (size >> 16), (byte) (size >> 8), (byte) size, 'm', 'd', 'a', 't'});
        frames.writeTo(data);
        Files.write(file.toPath(), data.toByteArray());
        saved.getAsJsonObject("durations").addProperty(file.getName(), (int) (millis / 1000));
        save();
        JsonObject results = taken(file);
        results.addProperty("_cameraState", "idle");
        return results;
    }

    private JsonObject taken(File file) throws IOException {
        lastFile = file.getName();
        changed("A");
        JsonObject results = new JsonObject();
        results.addProperty("fileUri", MEDIA + file.getName());
        results.addProperty("_thumbnail", Base64.getEncoder().encodeToString(thumbnail(file, 256)));
        return results;
    }

    private File next(String prefix, String suffix) {
        int number = 1;
        String[] names = dcim().list();
        for (String name : names == null ? new String[0] : names) {
            if (name.startsWith(prefix)) {
                try {
                    number = Math.max(number, Integer.parseInt(name.substring(prefix.length(), name.lastIndexOf('.'))) + 1);
                } catch (RuntimeException e) {
                    // another name: skipped
                }
            }
        }
        return new File(dcim(), String.format("%s%04d%s", prefix, number, suffix));
    }

    private JsonObject list(JsonObject params) throws IOException {
        File[] files = dcim().listFiles(File::isFile);
        files = files == null ? new File[0] : files;
        Comparator<File> newest = Comparator.comparingLong(File::lastModified).thenComparing(File::getName);
        Arrays.sort(files, "oldest".equals(string(params, "sort")) ? newest : newest.reversed());
        String type = string(params, "fileType");
        if ("image".equals(type) || "video".equals(type)) {
            String suffix = "image".equals(type) ? ".jpg" : ".mp4";
            files = Arrays.stream(files).filter(f -> f.getName().endsWith(suffix)).toArray(File[]::new);
        }
        int start = params.has("startOffset") ? params.get("startOffset").getAsInt()
                : params.has("_startOffset") ? params.get("_startOffset").getAsInt() : 0;
        String token = string(params, "continuationToken");
        if (token != null && token.matches("\\d+")) {
            start = Integer.parseInt(token);
        }
        int count = params.has("entryCount") ? params.get("entryCount").getAsInt() : files.length;
        boolean thumbs = params.has("maxThumbSize") && params.get("maxThumbSize").getAsInt() > 0
                || params.has("includeThumb") && params.get("includeThumb").getAsBoolean();
        JsonArray entries = new JsonArray();
        for (int i = Math.max(0, start); i < files.length && i < start + count; i++) {
            JsonObject entry = entry(files[i]);
            if (thumbs) {
                entry.addProperty("thumbnail", Base64.getEncoder().encodeToString(thumbnail(files[i], 256)));
            }
            entries.add(entry);
        }
        JsonObject results = new JsonObject();
        results.add("entries", entries);
        results.addProperty("totalEntries", files.length);
        if (start + count < files.length) {
            results.addProperty("continuationToken", String.valueOf(start + count));
        }
        return results;
    }

    private JsonObject entry(File file) {
        // The gallery takes every file that is not a picture for a video and reads its record
        // time, so each such file carries one.
        boolean video = !file.getName().endsWith(".jpg");
        JsonObject entry = new JsonObject();
        entry.addProperty("name", file.getName());
        entry.addProperty("fileUrl", MEDIA + file.getName());
        entry.addProperty("uri", MEDIA + file.getName());
        entry.addProperty("size", file.length());
        String date = DateTimeFormatter.ofPattern("yyyy:MM:dd HH:mm:ssxxx")
                .format(Instant.ofEpochMilli(file.lastModified()).atZone(ZoneId.systemDefault()));
        entry.addProperty("dateTimeZone", date);
        entry.addProperty("dateTime", date);
        int[] size = size(file);
        entry.addProperty("width", size[0]);
        entry.addProperty("height", size[1]);
        entry.addProperty("orientation", 0);
        if (video) {
            JsonElement seconds = saved.getAsJsonObject("durations").get(file.getName());
            entry.addProperty("recordTime", seconds == null ? 0 : seconds.getAsInt());
        }
        entry.addProperty("isProcessed", !saved.has("unstitched")
                || !saved.getAsJsonArray("unstitched").contains(new JsonPrimitive(file.getName())));
        entry.addProperty("is360", true);
        return entry;
    }

    // ---- /settings and /fota ----

    private synchronized JsonObject settingsGet(JsonObject request) {
        JsonObject settings = saved.getAsJsonObject("settings").deepCopy();
        settings.addProperty("_totalCapacity", CAPACITY);
        settings.addProperty("_freeCapacity", free());
        JsonObject results = new JsonObject();
        JsonArray names = request.has("parameters") ? request.getAsJsonArray("parameters") : new JsonArray();
        for (JsonElement name : names) {
            if (settings.has(name.getAsString())) {
                results.add(name.getAsString(), settings.get(name.getAsString()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("state", "done");
        reply.add("results", results);
        return reply;
    }

    private synchronized JsonObject settingsSet(JsonObject request) throws IOException {
        JsonArray values = request.has("parameters") ? request.getAsJsonArray("parameters") : new JsonArray();
        for (JsonElement value : values) {
            value.getAsJsonObject().entrySet().forEach(e -> saved.getAsJsonObject("settings").add(e.getKey(), e.getValue()));
        }
        save();
        changed("X");
        return object("{'state':'done','results':'done'}");
    }

    private synchronized JsonObject settingsCommand(JsonObject request) throws IOException {
        String name = string(request, "name");
        JsonObject params = request.has("parameters") ? request.getAsJsonObject("parameters") : new JsonObject();
        JsonObject settings = saved.getAsJsonObject("settings");
        if ("_wifiReset".equals(name)) {
            JsonObject defaults = object(SETTINGS);
            settings.add("_wifiSSID", defaults.get("_wifiSSID"));
            settings.add("_wifiPW", defaults.get("_wifiPW"));
        } else if ("_eraseStorage".equals(name)) {
            File[] files = dcim().listFiles();
            for (File file : files == null ? new File[0] : files) {
                Files.delete(file.toPath());
            }
            saved.add("durations", new JsonObject());
            lastFile = null;
            changed("D");
        } else if ("_setOverAPMode".equals(name) || "_setAPInfo".equals(name)) {
            settings.add(name, params);
        } else {
            return error(null, "unknownCommand", String.valueOf(name));
        }
        save();
        JsonObject reply = new JsonObject();
        reply.addProperty("name", name);
        reply.addProperty("state", "done");
        reply.addProperty("results", "done");
        return reply;
    }

    private synchronized JsonObject fotaGet(JsonObject request) {
        String name = string(request, "name");
        JsonObject reply = new JsonObject();
        reply.addProperty("executename", name);
        if ("deviceinfo".equals(name)) {
            String software = installedOr(SOFTWARE);
            int result = saved.has("updated") && saved.get("updated").getAsBoolean() ? 1 : 450;
            reply = object("{'devId':'SA0000000000001','hwv':'1.0','fwv':'" + FIRMWARE + "','mod':'OSC camera stand-in','swv':'" + software + "',"
                    + "'mcc':'000','mnc':'00','correlator':'standin-1','result':" + result + "}");
            reply.addProperty("executename", name);
            reply.addProperty("availablememorysize", free());
            reply.addProperty("batterylevel", saved.getAsJsonObject("settings").get("_batteryLevel").getAsInt());
        } else if ("updatestatus".equals(name)) {
            reply.addProperty("result", new File(folder, "firmware.bin").isFile() ? "success" : "failure");
        } else {
            return error(null, "unknownCommand", String.valueOf(name));
        }
        return reply;
    }

    private synchronized JsonObject fotaCommand(JsonObject request) throws IOException {
        String name = string(request, "name");
        if (!"validation".equals(name) && !"doupdate".equals(name)) {
            return error(null, "unknownCommand", String.valueOf(name));
        }
        String version = packageVersion();
        if ("doupdate".equals(name) && version != null) {
            saved.addProperty("software", version);
            saved.addProperty("updated", true);
            save();
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("executename", name);
        reply.addProperty("result", version != null ? "success" : "failure");
        return reply;
    }

    /** The software version that the received package installs ("camera firmware <version>"), else null. */
    private String packageVersion() throws IOException {
        File firmware = new File(folder, "firmware.bin");
        String text = firmware.isFile() ? new String(Files.readAllBytes(firmware.toPath()), StandardCharsets.UTF_8) : "";
        return text.startsWith(PACKAGE) && text.length() > PACKAGE.length() ? text.substring(PACKAGE.length()).trim() : null;
    }

    // ---- media, storage, preview ----

    private long free() {
        File[] files = dcim().listFiles();
        long used = 0;
        for (File file : files == null ? new File[0] : files) {
            used += file.length();
        }
        return Math.max(0, CAPACITY - used);
    }

    private static BufferedImage draw(int width, int height, long seed) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        float hue = (seed % 10000) / 10000f;
        g.setPaint(new GradientPaint(0, 0, Color.getHSBColor(hue, 0.5f, 0.95f), 0, height / 2f, Color.WHITE));
        g.fillRect(0, 0, width, height / 2);
        g.setPaint(new GradientPaint(0, height / 2f, new Color(60, 140, 60), 0, height, new Color(30, 70, 30)));
        g.fillRect(0, height / 2, width, height - height / 2);
        g.setColor(Color.ORANGE);
        int x = (int) (seed / 7 % width);
        g.fillOval(x, height / 8, height / 6, height / 6);
        g.dispose();
        return image;
    }

    /** Width and height: a JPEG's from its header, a recording's from the preview frames. */
    private static int[] size(File file) {
        if (file.getName().endsWith(".jpg")) {
            try (ImageInputStream in = ImageIO.createImageInputStream(file)) {
                Iterator<ImageReader> readers = ImageIO.getImageReaders(in);
                if (readers.hasNext()) {
                    ImageReader reader = readers.next();
                    reader.setInput(in);
                    return new int[]{reader.getWidth(0), reader.getHeight(0)};
                }
            } catch (IOException e) {
                // not a readable JPEG: no size
            }
            return new int[]{0, 0};
        }
        return new int[]{PreviewStream.WIDTH, PreviewStream.HEIGHT};
    }

    private static byte[] thumbnail(File file, int maxSize) throws IOException {
        BufferedImage source = file.getName().endsWith(".jpg") ? ImageIO.read(file) : null;
        if (source == null) {
            source = draw(512, 256, file.getName().hashCode() & 0x7FFFFFFF);
        }
        int width = Math.min(maxSize, source.getWidth());
        int height = Math.max(1, width * source.getHeight() / source.getWidth());
        BufferedImage small = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = small.createGraphics();
        g.drawImage(source, 0, 0, width, height, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(small, "jpg", out);
        return out.toByteArray();
    }

    private void stopPreview() {
        if (preview != null) {
            preview.finish();
            preview = null;
        }
        if (stillPreview != null) {
            try {
                stillPreview.close();
            } catch (IOException e) {
                // already closed
            }
            stillPreview = null;
        }
    }

    /** Still preview: a big-endian length and a JPEG per frame; the app answers one byte each. */
    private void stillFrames(ServerSocket server) {
        try (Socket socket = server.accept()) {
            java.io.DataOutputStream out = new java.io.DataOutputStream(socket.getOutputStream());
            InputStream in = socket.getInputStream();
            while (!server.isClosed()) {
                ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
                ImageIO.write(draw(256, 128, System.currentTimeMillis()), "jpg", jpeg);
                out.writeInt(jpeg.size());
                jpeg.writeTo(out);
                out.flush();
                if (in.read() < 0) {
                    break;
                }
                Thread.sleep(200);
            }
        } catch (Exception e) {
            // stopped or the app went away
        }
    }

    private void takeKeepAlives() {
        byte[] buffer = new byte[256];
        while (!keepAlive.isClosed()) {
            try {
                keepAlive.receive(new DatagramPacket(buffer, buffer.length));
                synchronized (this) {
                    keepAlives++;
                }
            } catch (IOException e) {
                return;
            }
        }
    }

    private static String name(String reference) {
        return reference == null ? "" : reference.substring(reference.lastIndexOf('/') + 1);
    }

    private static String mime(String name) {
        if (name == null) {
            return "application/octet-stream";
        }
        return name.endsWith(".jpg") ? "image/jpeg" : name.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    private static ThreadFactory daemons(String name) {
        return runnable -> {
            Thread thread = new Thread(runnable, name);
            thread.setDaemon(true);
            return thread;
        };
    }
}
