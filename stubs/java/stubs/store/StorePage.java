/*
 * Stand-in for the app store's details page (a web site these machines cannot reach): a plain
 * HTTP server on 127.0.0.1 that answers GET /details?id=<package> with a page holding the app's
 * newest version in the element that UpdateChecker reads (class "content",
 * itemprop="softwareVersion"). start(version) points the system property store.url, which
 * UpdateChecker reads, at it.
 */
package stubs.store;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

public final class StorePage {
    private static StorePage running;
    private final HttpServer server;
    private volatile String version;

    private StorePage() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/details", exchange -> {
            String query = exchange.getRequestURI().getQuery();
            String id = query != null && query.startsWith("id=") ? query.substring(3) : "";
            byte[] page = ("<html><body><h1>" + id + "</h1><div class=\"content\" itemprop=\"softwareVersion\"> "
                    + version + " </div></body></html>").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(id.isEmpty() ? 404 : 200, page.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(page);
            }
        });
        server.start();
    }

    /** Serves the given newest version (starting the server once) and points store.url at it. */
    public static synchronized StorePage start(String version) throws IOException {
        if (running == null) {
            running = new StorePage();
        }
        running.version = version;
        System.setProperty("store.url", "http://127.0.0.1:" + running.server.getAddress().getPort() + "/details?id=");
        return running;
    }
}
