// Stand-in for the app's link-list server (not served here): the app list, its icons and the privacy page, on 127.0.0.1.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

/**
 * POST /links (form field packagename) answers {"data":[{"AppName","PkgName","AppIcon"}, ...]}
 * from stubs/host/links.json, with each AppIcon made an address on this server;
 * GET /icons/<name>.png serves stubs/host/icons; GET /privacy serves stubs/host/privacy.html.
 * Files are read at request time, relative to the working directory (the project root).
 */
public class LinkListServer {
    static final Path DIR = Paths.get("stubs", "host");

    public final HttpServer server;
    public final int port;

    LinkListServer(HttpServer server) {
        this.server = server;
        this.port = server.getAddress().getPort();
    }

    /** Port 0 takes any free port; the one taken is in field port. */
    public static LinkListServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final LinkListServer links = new LinkListServer(server);
        server.createContext("/links", exchange -> {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", new byte[0]);
                return;
            }
            exchange.getRequestBody().readAllBytes();
            String json = new String(Files.readAllBytes(DIR.resolve("links.json")), StandardCharsets.UTF_8);
            json = json.replaceAll("(\"AppIcon\"\\s*:\\s*\")/", "$1http://127.0.0.1:" + links.port + "/");
            send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        });
        server.createContext("/icons/", exchange -> {
            String name = exchange.getRequestURI().getPath().substring("/icons/".length());
            Path icon = DIR.resolve("icons").resolve(name);
            if (!name.matches("[A-Za-z0-9_-]+\\.png") || !Files.isRegularFile(icon)) {
                send(exchange, 404, "text/plain", new byte[0]);
                return;
            }
            send(exchange, 200, "image/png", Files.readAllBytes(icon));
        });
        server.createContext("/privacy", exchange ->
                send(exchange, 200, "text/html; charset=utf-8", Files.readAllBytes(DIR.resolve("privacy.html"))));
        server.start();
        return links;
    }

    public void stop() {
        server.stop(0);
    }

    static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
