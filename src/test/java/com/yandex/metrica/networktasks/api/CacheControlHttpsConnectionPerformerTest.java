/*
 * Checks conditional fetching against a local HTTP server. The first request gets a body and an
 * ETag, the second sends that tag back in If-None-Match and gets 304, the /fail path answers 500,
 * and a request made after the server stops cannot connect. The client stub records every callback
 * in one string and returns the last ETag through getOldETag. The final assertion therefore proves
 * both the tag round trip and that each outcome is reported exactly once.
 */
package com.yandex.metrica.networktasks.api;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class CacheControlHttpsConnectionPerformerTest {
    private final StringBuilder calls = new StringBuilder();
    /**
     * Starts as null, so the first request carries no If-None-Match header. onResponse stores the
     * server's tag for the next call.
     */
    private String eTag;

    private final CacheControlHttpsConnectionPerformer.Client client = new CacheControlHttpsConnectionPerformer.Client() {
        public String getOldETag() { return eTag; }
        public void onResponse(String tag, byte[] body) {
            eTag = tag;
            calls.append("200 ").append(tag).append(' ').append(new String(body, StandardCharsets.UTF_8)).append(';');
        }
        public void onNotModified() { calls.append("304;"); }
        public void onError() { calls.append("error;"); }
    };

    @Test
    public void fetchesWithETagAndReportsEachOutcomeOnce() throws Exception {
        // Port 0 lets the system pick a free port, which is read back from getAddress when the
        // base URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = "data".getBytes(StandardCharsets.UTF_8);
            if (exchange.getRequestURI().getPath().equals("/fail")) {
                // A response length of -1 sends the status with no body.
                exchange.sendResponseHeaders(500, -1);
            } else if ("\"v1\"".equals(exchange.getRequestHeaders().getFirst("If-None-Match"))) {
                exchange.sendResponseHeaders(304, -1);
            } else {
                exchange.getResponseHeaders().add("ETag", "\"v1\"");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        CacheControlHttpsConnectionPerformer performer = new CacheControlHttpsConnectionPerformer();
        try {
            performer.performRequest(base + "/", client);
            performer.performRequest(base + "/", client);
            performer.performRequest(base + "/fail", client);
        } finally {
            server.stop(0);
        }
        // Runs after stop, so the connection itself fails. That failure must still be reported
        // through onError, which gives the second error entry.
        performer.performRequest(base + "/", client);
        assertEquals("200 \"v1\" data;304;error;error;", calls.toString());
    }
}
