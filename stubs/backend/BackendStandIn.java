/*
 * Stand-in for the app's backend servers, which can't be had here: a plain HTTP server on
 * 127.0.0.1 that answers each request (GET or POST) with the file stored for its path in a data
 * folder: where <data>/<path>/ is a folder, the first file in it (name order) whose name, less
 * .json, occurs in the request's URL-decoded query; else <data>/<path>.json as JSON in the app's
 * envelope ({"status":1,"info":...,"data":...}), else <data>/<path> as it is (images and other
 * files). For a path it holds nothing for it answers the error envelope {"status":0,"info":"..."}.
 * The app reaches it through the system property app.backend (see com.ixletro.http.JoyHttp).
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

public final class BackendStandIn {

    private static HttpServer sServer;

    private BackendStandIn() {
    }

    /**
     * Starts the server on 127.0.0.1 (port 0 takes a free one) over the data folder, stopping one
     * started before, and returns its base URL, e.g. http://127.0.0.1:8765.
     */
    public static synchronized String start(File dataDir, int port) throws IOException {
        stop();
        final File root = dataDir.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                answer(root, exchange);
            }
        });
        server.start();
        sServer = server;
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (sServer != null) {
            sServer.stop(0);
            sServer = null;
        }
    }

    private static void answer(File root, HttpExchange exchange) throws IOException {
        try {
            // drain a POST body before answering
            while (exchange.getRequestBody().read() != -1) {
                // nothing to keep
            }
            String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
            String query = exchange.getRequestURI().getRawQuery();
            File file = find(root, path, query == null ? "" : URLDecoder.decode(query, "UTF-8"));
            byte[] body;
            String type;
            if (file != null) {
                body = Files.readAllBytes(file.toPath());
                type = file.getName().endsWith(".json") ? "application/json; charset=utf-8"
                        : URLConnection.guessContentTypeFromName(file.getName());
            } else {
                body = ("{\"status\":0,\"info\":\"no data for " + path.replace("\"", "'") + "\",\"data\":null}")
                        .getBytes(StandardCharsets.UTF_8);
                type = "application/json; charset=utf-8";
            }
            exchange.getResponseHeaders().set("Content-Type", type == null ? "application/octet-stream" : type);
            if ("HEAD".equals(exchange.getRequestMethod())) {
                // a HEAD answer tells the length of the body it leaves out
                exchange.getResponseHeaders().set("Content-Length", String.valueOf(body.length));
                exchange.sendResponseHeaders(200, -1);
                return;
            }
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
        }
    }

    /**
     * The file for the path: the first file of the folder <path>/ (name order) whose name, less
     * .json, occurs in the query, then <path>.json, then the path itself; none outside the folder.
     */
    private static File find(File root, String path, String query) throws IOException {
        String relative = path.startsWith("/") ? path.substring(1) : path;
        String[] names = new File(root, relative).list();
        if (names != null) {
            Arrays.sort(names);
            for (String name : names) {
                File file = new File(root, relative + "/" + name);
                if (file.isFile() && query.contains(name.endsWith(".json") ? name.substring(0, name.length() - 5) : name)) {
                    relative += "/" + name;
                    break;
                }
            }
        }
        File[] candidates = {new File(root, relative + ".json"), new File(root, relative)};
        for (File candidate : candidates) {
            File canonical = candidate.getCanonicalFile();
            if (canonical.isFile() && canonical.getPath().startsWith(root.getPath() + File.separator)) {
                return canonical;
            }
        }
        return null;
    }
}
