package com.zallero.findmee.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stands in for the app's backend: an HTTP server on 127.0.0.1 (a free port) that routes each path
 * to a handler registered by the area classes (*Routes). Handlers compute their answers from the
 * request and the {@link Store}, in the app's envelope {"errno":0,"content":"...","data":...}.
 * Form, multipart and query parameters are parsed; an unknown path answers errno 404.
 */
public class BackendServer {

    public interface Route {
        /** Returns the whole response body (usually {@link #ok} or {@link #error}). */
        String handle(Request req) throws Exception;
    }

    /** Answers the bytes of a file path, or null when there is no such file (HTTP 404). */
    public interface FileRoute {
        byte[] handle(Request req) throws Exception;
    }

    /** An uploaded file part. */
    public static class Upload {
        public final String filename;
        public final byte[] bytes;

        Upload(String filename, byte[] bytes) {
            this.filename = filename;
            this.bytes = bytes;
        }
    }

    public static class Request {
        public final String path;
        /** "http://host:port" as the client addressed it; prefix for paths the store keeps. */
        public String base;
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Request headers, names in lower case. */
        public final Map<String, String> headers = new HashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        Request(String path) {
            this.path = path;
        }

        public String param(String key) {
            return params.get(key);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }
    }

    private static final Gson GSON = new Gson();

    public final Store store;
    private final Map<String, Route> routes = new HashMap<>();
    private final Map<String, FileRoute> fileRoutes = new HashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());
    private HttpServer server;
    private ExecutorService executor;

    public BackendServer(Store store) {
        this.store = store;
        SettingRoutes.register(this, store);
        UserRoutes.register(this, store);
        ChatRoutes.register(this, store);
        GiftRoutes.register(this, store);
        ProfileRoutes.register(this, store);
        HomeRoutes.register(this, store);
        PersonalRoutes.register(this, store);
        LoginRoutes.register(this, store);
        FileRoutes.register(this, store);
    }

    public BackendServer() {
        this(Store.load());
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    /** Serves raw bytes for every path under prefix (e.g. "/files/"). */
    public void fileRoute(String prefix, FileRoute route) {
        fileRoutes.put(prefix, route);
    }

    public void start() {
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        executor = Executors.newFixedThreadPool(4);
        server.setExecutor(executor);
        server.createContext("/", this::serve);
        server.start();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            executor.shutdownNow();
            server = null;
        }
    }

    /** "http://127.0.0.1:PORT", no trailing slash. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /** Requests received so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The last request received on a path, or null. */
    public Request lastRequest(String path) {
        synchronized (requests) {
            for (int i = requests.size() - 1; i >= 0; i--) {
                if (requests.get(i).path.equals(path)) return requests.get(i);
            }
        }
        return null;
    }

    public static String ok(Object data) {
        return envelope(0, "", data);
    }

    public static String ok(String content, Object data) {
        return envelope(0, content, data);
    }

    public static String error(int errno, String content) {
        return envelope(errno, content, null);
    }

    public static String envelope(int errno, String content, Object data) {
        JsonObject o = new JsonObject();
        o.addProperty("errno", errno);
        o.addProperty("content", content);
        o.add("data", GSON.toJsonTree(data));
        return GSON.toJson(o);
    }

    private void serve(HttpExchange ex) throws IOException {
        String body;
        int status = 200;
        try {
            Request req = parse(ex);
            requests.add(req);
            for (Map.Entry<String, FileRoute> e : fileRoutes.entrySet()) {
                if (req.path.startsWith(e.getKey())) {
                    byte[] file;
                    synchronized (store) {
                        file = e.getValue().handle(req);
                    }
                    String type = file == null ? null : URLConnection.guessContentTypeFromStream(new ByteArrayInputStream(file));
                    ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
                    ex.sendResponseHeaders(file == null ? 404 : 200, file == null ? -1 : file.length);
                    try (OutputStream os = ex.getResponseBody()) {
                        if (file != null) os.write(file);
                    }
                    return;
                }
            }
            Route route = routes.get(req.path);
            if (route == null) {
                body = error(404, "unknown path " + req.path);
            } else {
                synchronized (store) {
                    body = route.handle(req);
                }
            }
        } catch (Exception e) {
            status = 500;
            body = error(500, String.valueOf(e));
        }
        byte[] out = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", body.startsWith("{") || body.startsWith("[")
                ? "application/json; charset=utf-8" : "text/html; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static Request parse(HttpExchange ex) throws IOException {
        Request req = new Request(ex.getRequestURI().getPath());
        req.base = "http://" + ex.getRequestHeaders().getFirst("Host");
        for (String name : ex.getRequestHeaders().keySet()) {
            req.headers.put(name.toLowerCase(), ex.getRequestHeaders().getFirst(name));
        }
        parseQuery(ex.getRequestURI().getRawQuery(), req.params);
        byte[] bytes = readAll(ex.getRequestBody());
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/form-data")) {
            parseMultipart(bytes, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""), req);
        } else if (bytes.length > 0) {
            parseQuery(new String(bytes, StandardCharsets.UTF_8), req.params);
        }
        return req;
    }

    private static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request req) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headerEnd + 4, next - 2);
            String name = attr(headers, "name");
            String filename = attr(headers, "filename");
            if (filename != null) {
                req.files.put(name, new Upload(filename, content));
            } else if (name != null) {
                req.params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String headers, String key) {
        String marker = "; " + key + "=\"";
        int i = headers.indexOf(marker);
        if (i < 0) return null;
        int s = i + marker.length();
        return headers.substring(s, headers.indexOf('"', s));
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
