// Stand-in for the app's own server (not available): a small HTTP server on 127.0.0.1 that the
// app reaches as its HTTP proxy, so the app's URLs (http://conf.example/..., http://*.example/api)
// stay as written. It dispatches on host and path and answers from its Store; the encrypted
// gateway mirrors the app's ApiConfig cipher. It also stands in for the cloud storage (Storage):
// form uploads are kept and served under their urls.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Backend {
    private static final long LATENCY_MS = 60;
    private final Store store;
    private final Gson gson = new Gson();
    /** The areas' endpoints, asked in turn. */
    private final Api[] apis = {
            new StartApi(),
            new CircleApi(),
            new UserApi(),
            new ScoopApi(),
            new HomeApi(),
            new NewsApi(),
            new NewsListApi(),
            new CouponApi(),
            new ActivityApi(),
            new LiveApi(),
            new EducationApi(),
            new PracticeApi(),
            new ShortVideoApi(),
    };
    private HttpServer server;

    public Backend(Store store) {
        this.store = store;
    }

    public Store store() {
        return store;
    }

    /** Starts on the given port (0 for a free one) and returns the port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // A remote server answers after a while: the app's screens draw their first frame
            // before an answer arrives, as they do on a device.
            Thread.sleep(LATENCY_MS);
            URI uri = exchange.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : hostHeader(exchange);
            String path = uri.getPath();
            Map<String, String> query = parseQuery(uri.getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            store.log(exchange.getRequestMethod() + " " + host + path);
            byte[] stored = store.file("http://" + host + path);
            if (stored != null) {
                String kind = java.net.URLConnection.guessContentTypeFromName(path);
                send(exchange, 200, kind == null ? "application/octet-stream" : kind, stored);
                return;
            }
            if (path.matches(".*\\.(png|jpg|jpeg|gif|webp)$")) {
                send(exchange, 200, "image/png", placeholderPng());
                return;
            }
            if (path.equals("/api") && "POST".equals(exchange.getRequestMethod())) {
                String codeKey = store.codeKey();
                JsonObject request = JsonParser.parseString(Cipher.decrypt(codeKey, new String(body, StandardCharsets.UTF_8))).getAsJsonObject();
                JsonElement answer = dispatch(exchange.getRequestMethod(), host, path, query, request);
                if (answer == null) {
                    answer = error(404, "no such method: " + request.get("name"));
                }
                send(exchange, 200, "text/plain", Cipher.encrypt(codeKey, answer.toString()).getBytes(StandardCharsets.UTF_8));
                return;
            }
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                // The storage stand-in: the SDK's form upload of one file.
                Map<String, String> fileNames = new HashMap<>();
                JsonObject answer = Storage.upload(store, Storage.parseForm(body, type, fileNames), fileNames);
                exchange.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));
                send(exchange, answer.has("error") ? 401 : 200, "application/json", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                query.putAll(parseQuery(new String(body, StandardCharsets.UTF_8)));
            }
            JsonElement answer = dispatch(exchange.getRequestMethod(), host, path, query, null);
            if (answer != null) {
                send(exchange, 200, "application/json;charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
                return;
            }
            sendJson(exchange, error(404, "no such endpoint: " + host + path));
        } catch (Exception e) {
            send(exchange, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonElement dispatch(String method, String host, String path, Map<String, String> query, JsonObject body) {
        for (Api api : apis) {
            JsonElement answer = api.handle(store, method, host, path, query, body);
            if (answer != null) {
                return answer;
            }
        }
        return null;
    }

    public static JsonObject ok(Object data) {
        JsonObject json = new JsonObject();
        json.addProperty("code", 200);
        json.add("data", new Gson().toJsonTree(data));
        json.addProperty("msg", "success");
        return json;
    }

    public static JsonObject error(int code, String msg) {
        JsonObject json = new JsonObject();
        json.addProperty("code", code);
        json.addProperty("msg", msg);
        return json;
    }

    private static String hostHeader(HttpExchange exchange) {
        String host = exchange.getRequestHeaders().getFirst("Host");
        return host == null ? "" : host.replaceAll(":\\d+$", "");
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (raw == null) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            map.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private void sendJson(HttpExchange exchange, JsonObject json) throws IOException {
        send(exchange, 200, "application/json;charset=utf-8", gson.toJson(json).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** A plain 32x32 grey square, for every image the app asks for. */
    static byte[] placeholderPng() throws IOException {
        int size = 32;
        byte[] raw = new byte[size * (size * 3 + 1)];
        for (int y = 0; y < size; y++) {
            int row = y * (size * 3 + 1);
            for (int x = 0; x < size * 3; x++) {
                raw[row + 1 + x] = (byte) 0xB0;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream idat = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            idat.write(buf, 0, deflater.deflate(buf));
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size);
        ihdr.put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        chunk(png, "IHDR", ihdr.array());
        chunk(png, "IDAT", idat.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        out.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
