/*
 * Stand-in for the app's content and update-check server (not to be had here): a small HTTP
 * server on 127.0.0.1 that the start and the tests run in-process. It serves its own data from
 * this folder: posts.json (the add-ons, in the fields the app reads; "{base}" stands for this
 * server's address), updates.json (bundle -> address of a newer build) and files/ (placeholder
 * images and download files).
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class ContentServer {
    /** The port that the app's check_url and content_request strings name. */
    public static final int PORT = 8642;
    public static final String BASE = "http://127.0.0.1:" + PORT + "/";

    private static final Path DIR = Paths.get("stubs", "server");
    private static ContentServer running;

    /** Newer builds this server holds: bundle -> address of the build. */
    public final Map<String, String> updates = new ConcurrentHashMap<>();
    /** Paths that answer 500, for trying the app's error paths. */
    public final Set<String> brokenPaths = ConcurrentHashMap.newKeySet();

    private final HttpServer http;

    private ContentServer() throws IOException {
        JsonParser.parseString(read("updates.json")).getAsJsonObject().entrySet()
                .forEach(e -> updates.put(e.getKey(), e.getValue().getAsString()));
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts the server once for this process and gives it back. */
    public static synchronized ContentServer start() throws IOException {
        if (running == null) {
            running = new ContentServer();
        }
        return running;
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DIR.resolve(name)), StandardCharsets.UTF_8);
    }

    private void handle(HttpExchange exchange) throws IOException {
        final String path = exchange.getRequestURI().getPath();
        final Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        try {
            if (brokenPaths.contains(path)) {
                send(exchange, 500, "text/plain", "broken".getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/posts")) {
                send(exchange, 200, "application/json", posts(query).getBytes(StandardCharsets.UTF_8));
            } else if (path.equals("/check")) {
                send(exchange, 200, "application/json", check(query.get("bundle")).getBytes(StandardCharsets.UTF_8));
            } else if (path.startsWith("/files/") && path.indexOf("..") < 0
                    && Files.isRegularFile(DIR.resolve(path.substring(1)))) {
                send(exchange, 200, path.endsWith(".png") ? "image/png" : "application/octet-stream",
                        Files.readAllBytes(DIR.resolve(path.substring(1))));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } finally {
            exchange.close();
        }
    }

    /** The add-ons, at most per_page of them from page (both optional). */
    private String posts(Map<String, String> query) throws IOException {
        final JsonArray all = JsonParser.parseString(read("posts.json").replace("{base}", BASE)).getAsJsonArray();
        final int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        final int page = Integer.parseInt(query.getOrDefault("page", "1"));
        final JsonArray answer = new JsonArray();
        for (int i = (page - 1) * perPage; i < all.size() && i < page * perPage; i++) {
            answer.add(all.get(i));
        }
        return answer.toString();
    }

    /** status false with the newer build's address when this server holds one for the bundle. */
    private String check(String bundle) {
        final String url = bundle == null ? null : updates.get(bundle);
        final JsonObject answer = new JsonObject();
        answer.addProperty("status", url == null);
        answer.addProperty("url", url == null ? "" : url);
        return answer.toString();
    }

    private static Map<String, String> query(String raw) {
        final Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                final int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
