/*
 * Stand-in for the app's back-end hosts (not part of the app). A plain JDK HTTP server that the JVM's
 * HTTP proxy setting points at: it sees each absolute URL and routes by path, or by the `service=` /
 * `modules=` parameter where the app's APIs are chosen that way. State lives in memory, seeded from
 * stubs/server/data.json.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Each exchange is parsed into a Request whose params hold the query fields, then either multipart
 * text fields or any other non-empty body read as form fields, with multipart files kept apart as
 * Upload bytes. The route is looked up by the service parameter, then by the path plus the module
 * name before the first colon, then by the exact path, and last by the first registered regular
 * expression matching the path. Handlers and the call log share the server's lock. A byte array is
 * sent as PNG, a JsonElement as JSON text, anything else as its string; a thrown exception gives
 * status 500.
 */
public class StubServer {

    /** One call as the server sees it: the app's URL, query and form fields, and uploaded files. */
    public static class Request {
        public String method;
        public URI uri;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();

        public String param(String name) {
            return params.get(name);
        }

        public String param(String name, String fallback) {
            String v = params.get(name);
            return v == null || v.isEmpty() ? fallback : v;
        }

        public int intParam(String name, int fallback) {
            try {
                return Integer.parseInt(params.get(name));
            } catch (RuntimeException e) {
                return fallback;
            }
        }
    }

    public static class Upload {
        public String fileName;
        public byte[] bytes;
    }

    /** A route answers with a JsonElement, a String or raw bytes (images). */
    public interface Route {
        Object handle(Request request) throws Exception;
    }

    public static final Gson GSON = new Gson();

    public final JsonObject data;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final Map<Pattern, Route> patternRoutes = new LinkedHashMap<>();
    private final List<String> log = new ArrayList<>();
    private HttpServer http;

    public StubServer() throws IOException {
        this(new File("stubs/server/data.json"));
    }

    public StubServer(File dataFile) throws IOException {
        data = JsonParser.parseString(new String(Files.readAllBytes(dataFile.toPath()), StandardCharsets.UTF_8))
                .getAsJsonObject();
        Routes.register(this);
    }

    /**
     * Adds a route. The key is the service name for `index.php?service=X`, "path module" for calls
     * that pick their action with `modules=module:n`, else the URL's path.
     */
    public void route(String key, Route route) {
        if (routes.put(key, route) != null) {
            throw new IllegalStateException("two routes for " + key);
        }
    }

    /** Adds a route for every path that matches the regular expression. */
    public void routeMatching(String pathRegex, Route route) {
        patternRoutes.put(Pattern.compile(pathRegex), route);
    }

    public int start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::serve);
        http.start();
        return http.getAddress().getPort();
    }

    public void stop() {
        if (http != null) {
            http.stop(0);
        }
    }

    /** Paths with query of the calls served so far, oldest first. */
    public synchronized List<String> calls() {
        return new ArrayList<>(log);
    }

    /** The stored array under `name`, made if absent. */
    public JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private void serve(HttpExchange exchange) throws IOException {
        byte[] out;
        String type = "application/json; charset=utf-8";
        int status = 200;
        try {
            Request request = parse(exchange);
            synchronized (this) {
                log.add(request.uri.getRawPath() + (request.uri.getRawQuery() == null ? "" : "?" + request.uri.getRawQuery()));
            }
            Route route = find(request);
            Object answer;
            if (route == null) {
                status = 404;
                answer = "no route for " + request.uri;
            } else {
                synchronized (this) {
                    answer = route.handle(request);
                }
            }
            if (answer instanceof byte[]) {
                out = (byte[]) answer;
                type = "image/png";
            } else {
                out = (answer instanceof JsonElement ? GSON.toJson((JsonElement) answer) : String.valueOf(answer))
                        .getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 500;
            out = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private Route find(Request request) {
        String path = request.uri.getPath();
        String service = request.param("service");
        String modules = request.param("modules");
        Route route = null;
        if (service != null) {
            route = routes.get(service);
        }
        if (route == null && modules != null) {
            route = routes.get(path + " " + modules.split(":")[0]);
        }
        if (route == null) {
            route = routes.get(path);
        }
        for (Map.Entry<Pattern, Route> e : patternRoutes.entrySet()) {
            if (route == null && e.getKey().matcher(path).matches()) {
                route = e.getValue();
            }
        }
        return route;
    }

    private static Request parse(HttpExchange exchange) throws IOException {
        Request request = new Request();
        request.method = exchange.getRequestMethod();
        URI uri = exchange.getRequestURI();
        if (uri.getHost() == null) {
            String host = exchange.getRequestHeaders().getFirst("Host");
            uri = URI.create("http://" + host + uri);
        }
        request.uri = uri;
        parseForm(uri.getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
        if (contentType != null && contentType.startsWith("multipart/form-data")) {
            parseMultipart(body, contentType.substring(contentType.indexOf("boundary=") + 9), request);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String raw, Map<String, String> into) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + Pattern.quote(boundary))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            if (headerEnd < 0) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            String content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2));
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            if (fileName != null) {
                Upload upload = new Upload();
                upload.fileName = fileName;
                upload.bytes = content.getBytes(StandardCharsets.ISO_8859_1);
                request.files.put(name, upload);
            } else if (name != null) {
                request.params.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String headers, String name) {
        java.util.regex.Matcher m = Pattern.compile("[; ]" + name + "=\"([^\"]*)\"").matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** Runs the server on its own until the process ends: `StubServer [port]`. */
    public static void main(String[] args) throws Exception {
        int port = new StubServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("stand-in server on 127.0.0.1:" + port);
    }
}
