// Stand-in for the game's servers (cross-promotion config and images, custom analytics, Moat config), which cannot be
// reached here: a plain HTTP server on 127.0.0.1 that records each GET's path and query and answers it with the file of
// that path in its folder ("{server}" in a file becomes this server's address) and getStatus, and records the body of
// each POST, answering postStatus.
package com.zalririx.bubbles.host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class StandInServer {

    public final List<String> gets = new CopyOnWriteArrayList<>();
    public final List<String> posts = new CopyOnWriteArrayList<>();
    public volatile int postStatus = 200;
    public volatile int getStatus = 200;

    private final File folder;
    private final HttpServer server;

    public StandInServer(File folder) throws IOException {
        this.folder = folder;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = new byte[0];
        int status = postStatus;
        if ("POST".equals(exchange.getRequestMethod())) {
            posts.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        } else {
            gets.add(exchange.getRequestURI().toString());
            File file = new File(folder, path);
            boolean found = file.isFile() && !path.contains("..");
            status = found ? getStatus : 404;
            if (found) {
                body = new String(Files.readAllBytes(file.toPath()), StandardCharsets.ISO_8859_1)
                        .replace("{server}", url()).getBytes(StandardCharsets.ISO_8859_1);
            }
        }
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
