/*
 * Maps each request path to an Api handler that the API classes register in the constructor.
 * handle dispatches by the path with its leading slashes removed. answer gathers the query,
 * url-encoded or multipart fields and the bearer token into a Req, then runs the handler while
 * holding the store lock, so requests reach the shared store one at a time. An ApiError becomes
 * the envelope's response_code. A GET with no route falls back to uploads held in the store, then
 * to files under the data folder's images directory.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's backend: a small HTTP server answering the requests of
 * webservice/ApiInterface from an in-memory store seeded from stubs/data (system property
 * stubserver.data). Every answer is the envelope {"response_header":{...},"data":...} with HTTP
 * status 200; the caller is identified by the header "Authorization: Bearer <token>" from signin.
 * Other GET paths serve uploaded files ("uploads/...") and seeded images ("images/...").
 */
public class StubServer {

    /** One API request: its fields, files and caller. */
    public static class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Store.Upload> files = new HashMap<>();
        String host, token;
        Store.User caller;

        /** A sent field, "" when absent. */
        String p(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        Store.User user() throws ApiError {
            if (caller == null) throw new ApiError("401", "Please log in to continue");
            return caller;
        }

        Store.User doctor() throws ApiError {
            if (!user().isDoctor()) throw new ApiError("403", "Only doctors can do this");
            return caller;
        }

        String absolute(String path) {
            return "http://" + host + "/" + path;
        }
    }

    public static class ApiError extends Exception {
        final String code;

        ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    public static class Reply {
        final String message;
        final Object data;

        Reply(String message, Object data) {
            this.message = message;
            this.data = data;
        }
    }

    public interface Api {
        Reply call(Req r) throws ApiError;
    }

    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool();
    private final Store store;
    private final Map<String, Api> routes = new HashMap<>();
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(int port) throws IOException {
        store = new Store(new File(System.getProperty("stubserver.data", "stubs/data")));
        new AccountApi(store).register(routes);
        DoctorApi doctors = new DoctorApi(store);
        doctors.register(routes);
        new BookingApi(store).register(routes);
        new AppointmentApi(store, doctors).register(routes);
        new ChatApi(store).register(routes);
        new RecordApi(store).register(routes);
        new ScheduleApi(store).register(routes);
        new ProfileApi(store, doctors).register(routes);
        server = HttpServer.create(new InetSocketAddress(port), 0);
        server.createContext("/", this::handle);
        server.setExecutor(executor);
        server.start();
    }

    /** System property holding the pushes of the server started in this JVM (any class loader sees it). */
    private static final String PUSHES = "stubserver.pushes";
    /** System property holding a lookup of the device_id a user's last login sent. */
    private static final String DEVICES = "stubserver.devices";

    public static StubServer start(int port) throws IOException {
        StubServer s = new StubServer(port);
        System.getProperties().put(PUSHES, s.store.pushes);
        System.getProperties().put(DEVICES, (Function<String, String>) user -> {
            synchronized (s.store) {
                Store.User u = s.store.byEmailOrMobile(user);
                return u == null ? null : u.deviceId;
            }
        });
        return s;
    }

    public String baseUrl() {
        return "http://localhost:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /**
     * The last push the server sent to a user id (the FCM data payload: a call, a call's decline
     * or a chat message), or null. For tests, to deliver through the Firebase stand-in.
     */
    @SuppressWarnings("unchecked")
    public static Map<String, String> lastPush(String userId) {
        Map<String, String> p = ((Map<String, Map<String, String>>) System.getProperties().get(PUSHES)).get(userId);
        return p == null ? null : new LinkedHashMap<>(p);
    }

    /** The device_id the last login of a user (email or mobile number) sent, or null. For tests. */
    @SuppressWarnings("unchecked")
    public static String deviceId(String user) {
        return ((Function<String, String>) System.getProperties().get(DEVICES)).apply(user);
    }

    public static void main(String[] args) throws IOException {
        StubServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stub server at " + s.baseUrl());
    }

    static Reply ok(String message, Object data) {
        return new Reply(message, data);
    }

    static ApiError fail(String code, String message) {
        return new ApiError(code, message);
    }

    /** A JSON object from key/value pairs, in order. */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            m.put((String) kv[i], kv[i + 1]);
        }
        return m;
    }

    /** One page of a list by the sent limit and page: current_page, next_page (0 on the last) and the items. */
    static Map<String, Object> page(Req r, List<?> all, String key) {
        int limit = number(r.p("limit"), 25), page = number(r.p("page"), 1);
        int from = Math.min((page - 1) * limit, all.size()), to = Math.min(from + limit, all.size());
        return obj("current_page", String.valueOf(page), "next_page", to < all.size() ? page + 1 : 0,
                key, all.subList(from, to));
    }

    private static int number(String s, int fallback) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
            Api api = routes.get(path);
            if (api != null) {
                answer(ex, api);
            } else if (ex.getRequestMethod().equals("GET")) {
                serveFile(ex, path);
            } else {
                send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void answer(HttpExchange ex, Api api) throws IOException {
        Req r = new Req();
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null) r.host = "localhost:" + server.getAddress().getPort();
        byte[] body = readAll(ex.getRequestBody());
        String query = ex.getRequestURI().getRawQuery();
        if (query != null) parseForm(query, r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) parseMultipart(body, m.group(1), r);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        byte[] json;
        synchronized (store) {
            String auth = ex.getRequestHeaders().getFirst("Authorization");
            r.token = auth == null ? "" : auth.replaceFirst("(?i)^Bearer\\s+", "").trim();
            r.caller = store.user(store.tokens.get(r.token));
            try {
                Reply reply = api.call(r);
                out.put("response_header", obj("response_code", "200", "response_message", reply.message));
                if (reply.data != null) out.put("data", reply.data);
            } catch (ApiError e) {
                out.put("response_header", obj("response_code", e.code, "response_message", e.getMessage()));
            }
            json = gson.toJson(out).getBytes(StandardCharsets.UTF_8);
        }
        send(ex, 200, "application/json; charset=utf-8", json);
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        byte[] bytes = null;
        String type = null;
        synchronized (store) {
            Store.Upload u = store.uploads.get(path);
            if (u != null) {
                bytes = u.bytes;
                type = u.type;
            }
        }
        if (bytes == null && path.startsWith("images/") && !path.contains("..")) {
            File f = new File(store.dir, path);
            if (f.isFile()) bytes = Files.readAllBytes(f.toPath());
        }
        if (bytes == null) {
            send(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (type == null || type.isEmpty()) type = URLConnection.guessContentTypeFromName(path);
        send(ex, 200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static void send(HttpExchange ex, int status, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(bytes);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> params) throws UnsupportedEncodingException {
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq), v = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    private static final Pattern NAME = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    /** multipart/form-data: text parts become fields, parts with a file name become files. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] crlf2 = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2;
            int next = indexOf(body, delim, start), headerEnd = indexOf(body, crlf2, start);
            if (next < 0 || headerEnd < 0 || headerEnd > next) break;
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headerEnd + 4, Math.max(headerEnd + 4, next - 2));
            Matcher name = NAME.matcher(headers), file = FILENAME.matcher(headers), type = PART_TYPE.matcher(headers);
            if (name.find()) {
                if (file.find()) {
                    r.files.put(name.group(1), new Store.Upload(file.group(1), type.find() ? type.group(1) : "", data));
                } else {
                    r.params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) {
                if (a[i + j] != b[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
