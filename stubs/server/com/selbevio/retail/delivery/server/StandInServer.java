package com.selbevio.retail.delivery.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the app's backend, which can't be had: a small working HTTP server (JDK HttpServer +
 * Gson) on 127.0.0.1. State lives in memory as Gson objects, loaded from stubs/server/seed.json (read
 * from the working directory, the project root under Maven); reset() reloads it.
 * <p>
 * Seed layout: one root object with arrays accounts, stores, categories, goods, spus, units, orders,
 * bargain_goods, bargain_orders, purchase_orders, employees, bills, an object balance, and tokens
 * (token -> phone), sms (phone -> {code, sent_at}), next_id. Field names are the JSON names the app's
 * models read; money in cents, times in epoch seconds. A number under 10^8 in a field ending in "_at"
 * or "_time" is a time relative to loading: now + value, kept within today when above -1 day.
 * <p>
 * Every path but sms and auth/login needs header X-Auth-Token holding an issued token, else HTTP 401
 * {"code":1202,...}. A handler returns the JSON sent with HTTP 200 or throws ApiError, sent as
 * {"code":N,"message":"..."} with its HTTP status. Routes are registered by one class per area.
 */
public final class StandInServer {

    /** One route: returns the body for HTTP 200, or throws ApiError. */
    public interface Handler {
        JsonElement handle(Request r);
    }

    /** A business (or auth) error: HTTP status plus the body {"code":code,"message":message}. */
    public static final class ApiError extends RuntimeException {
        public final int status;
        public final int code;

        public ApiError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    /** A request as routes see it; also the entry kept in the request log. */
    public static final class Request {
        public final String method;
        public final String path;
        public final Map<String, String> query;
        public final JsonObject body;
        public final Map<String, String> headers;
        /** Set when the request carries a valid token. */
        public String phone;
        public JsonObject account;
        public JsonObject store;

        Request(String method, String path, Map<String, String> query, JsonObject body, Map<String, String> headers) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
            this.headers = headers;
        }

        public String q(String name) {
            return query.get(name);
        }

        public int qInt(String name, int def) {
            return (int) qLong(name, def);
        }

        public long qLong(String name, long def) {
            String v = query.get(name);
            return v == null || v.isEmpty() ? def : Long.parseLong(v);
        }

        /** A body field as a string, or null when absent. */
        public String s(String name) {
            JsonElement e = body.get(name);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        /** The store of the authed phone, or 400/1300 when it has none. */
        public JsonObject store() {
            if (store == null) {
                throw new ApiError(400, 1300, "store not found");
            }
            return store;
        }

        @Override
        public String toString() {
            return method + " " + path + " " + query + " " + body;
        }
    }

    public static final String SEED = "stubs/server/seed.json";
    /** Where the JVM's running HttpServer is kept: test sandboxes load this class more than once. */
    private static final String OWNER_KEY = StandInServer.class.getName() + ".httpServer";
    private static StandInServer instance;

    private final Map<String, Handler> routes = new HashMap<>();
    private final List<Request> log = Collections.synchronizedList(new ArrayList<>());
    private HttpServer http;
    private JsonObject state;

    private StandInServer() {
        AuthRoutes.register(this);
        PushRoutes.register(this);
        ProductRoutes.register(this);
        GoodsRoutes.register(this);
        GroupBuyRoutes.register(this);
        MineRoutes.register(this);
        OrderRoutes.register(this);
        StatsRoutes.register(this);
        reset();
    }

    /** Starts the server on 127.0.0.1:port once per JVM; later calls return the running one. */
    public static synchronized StandInServer start(int port) {
        if (instance == null) {
            instance = new StandInServer();
        }
        Object running = System.getProperties().get(OWNER_KEY);
        if (instance.http == null || running != instance.http) {
            if (running instanceof HttpServer) {
                ((HttpServer) running).stop(0); // one started by another sandbox's copy of this class
            }
            try {
                instance.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            } catch (IOException e) {
                throw new IllegalStateException("stand-in server can't listen on " + port, e);
            }
            instance.http.createContext("/", instance::exchange);
            instance.http.createContext("/store/image", instance::image);
            instance.http.start();
            System.getProperties().put(OWNER_KEY, instance.http);
        }
        return instance;
    }

    /** Reloads the state from the seed and clears the request log. */
    public synchronized void reset() {
        try {
            state = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(SEED)), StandardCharsets.UTF_8)).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("can't read " + Paths.get(SEED).toAbsolutePath(), e);
        }
        long now = now();
        long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
        resolveTimes(state, now, today);
        log.clear();
    }

    private static void resolveTimes(JsonElement e, long now, long today) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                resolveTimes(x, now, today);
            }
        } else if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> f : e.getAsJsonObject().entrySet()) {
                JsonElement v = f.getValue();
                if ((f.getKey().endsWith("_at") || f.getKey().endsWith("_time")) && v.isJsonPrimitive()
                        && v.getAsJsonPrimitive().isNumber() && Math.abs(v.getAsLong()) < 100_000_000L) {
                    long t = now + v.getAsLong();
                    f.setValue(new JsonPrimitive(v.getAsLong() > -86400 && v.getAsLong() <= 0 ? Math.max(today, t) : t));
                } else {
                    resolveTimes(v, now, today);
                }
            }
        }
    }

    /** Registers h for method and path; returns the handler it replaces (a test puts that one back). */
    public Handler route(String method, String path, Handler h) {
        return routes.put(method + " " + path, h);
    }

    /** The root of the state (the loaded seed as changed since); read and change it in tests. */
    public JsonObject state() {
        return state;
    }

    /** Requests received since the last reset, oldest first. */
    public List<Request> requests() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    /** The latest request to path, or null. */
    public Request last(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    /** Issues a token for phone, as auth/login does. */
    public synchronized String issueToken(String phone) {
        String token = UUID.randomUUID().toString().replace("-", "");
        state.getAsJsonObject("tokens").addProperty(token, phone);
        return token;
    }

    public JsonArray array(String key) {
        return state.getAsJsonArray(key);
    }

    /** The first object in array key whose field has the given value (compared as strings), or null. */
    public JsonObject find(String key, String field, Object value) {
        for (JsonElement e : array(key)) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A new id, unique within the state. */
    public synchronized long nextId() {
        long id = state.get("next_id").getAsLong();
        state.addProperty("next_id", id + 1);
        return id;
    }

    /** {"code":0,"message":"ok","data":data} (data left out when null). */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 0);
        o.addProperty("message", "ok");
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    /** Items of page pageNo (from 1) of size pageSize. */
    public static JsonArray page(JsonArray all, int pageNo, int pageSize) {
        JsonArray out = new JsonArray();
        for (int i = Math.max(0, (pageNo - 1) * pageSize); i < all.size() && i < pageNo * pageSize; i++) {
            out.add(all.get(i));
        }
        return out;
    }

    public static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The request's query parameters, decoded. */
    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
                } else if (!pair.isEmpty()) {
                    query.put(decode(pair), "");
                }
            }
        }
        return query;
    }

    private void exchange(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> query = query(ex);
        Map<String, String> headers = new HashMap<>();
        ex.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), v.get(0)));
        String text = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        JsonObject body = new JsonObject();
        try {
            JsonElement parsed = JsonParser.parseString(text);
            if (parsed.isJsonObject()) {
                body = parsed.getAsJsonObject();
            }
        } catch (RuntimeException notJson) {
            body.addProperty("raw", text);
        }
        Request r = new Request(ex.getRequestMethod(), path, query, body, headers);
        log.add(r);
        int status = 200;
        JsonElement out;
        synchronized (this) {
            try {
                Handler h = routes.get(r.method + " " + path);
                if (h == null) {
                    throw new ApiError(404, 404, "no route " + r.method + " " + path);
                }
                if (!path.equals("sms") && !path.equals("auth/login")) {
                    authenticate(r);
                }
                out = h.handle(r);
            } catch (RuntimeException e) {
                ApiError err = e instanceof ApiError ? (ApiError) e : new ApiError(500, 500, String.valueOf(e));
                if (err != e) {
                    e.printStackTrace();
                }
                status = err.status;
                out = new JsonObject();
                out.getAsJsonObject().addProperty("code", err.code);
                out.getAsJsonObject().addProperty("message", err.getMessage());
            }
        }
        byte[] bytes = new Gson().toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * A store's picture, store/image?store_id=N: the last upload (image/jpeg) whatever v says, as the app
     * reloads the address it holds right after an upload; else 404. No token is asked, as image loaders send none.
     */
    private void image(HttpExchange ex) throws IOException {
        Map<String, String> query = query(ex);
        log.add(new Request(ex.getRequestMethod(), "store/image", query, new JsonObject(), new HashMap<>()));
        JsonObject store = find("stores", "store_id", query.get("store_id"));
        byte[] bytes = store == null || !store.has("image_base64") ? new byte[0]
                : Base64.getMimeDecoder().decode(store.get("image_base64").getAsString());
        ex.getResponseHeaders().add("Content-Type", "image/jpeg");
        ex.sendResponseHeaders(bytes.length == 0 ? 404 : 200, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    private void authenticate(Request r) {
        String token = r.headers.get("x-auth-token");
        JsonElement phone = token == null || token.isEmpty() ? null : state.getAsJsonObject("tokens").get(token);
        if (phone == null) {
            throw new ApiError(401, 1202, "token invalid");
        }
        r.phone = phone.getAsString();
        r.account = find("accounts", "phone", r.phone);
        JsonElement storeId = r.account == null ? null : r.account.get("store_id");
        r.store = storeId == null ? null : find("stores", "store_id", storeId.getAsString());
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    /** Stops listening (the server is down); the next start() listens again. */
    public synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
    }

    private static final java.util.Random RANDOM = new java.util.Random();

    /** Sends phone a new 6-digit code, kept in codes; 1500 while the last one is under a minute old. */
    static void sendCode(JsonObject codes, String phone) {
        JsonElement sent = codes.get(phone);
        if (sent != null && sent.getAsJsonObject().get("sent_at").getAsLong() > now() - 60) {
            throw new ApiError(400, 1500, "code already sent");
        }
        JsonObject code = new JsonObject();
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1_000_000)));
        code.addProperty("sent_at", now());
        codes.add(phone, code);
    }

    /** Uses up the code sent to phone; 1204 when given is not that code. */
    static void useCode(JsonObject codes, String phone, String given) {
        JsonElement sent = phone == null ? null : codes.get(phone);
        if (sent == null || !sent.getAsJsonObject().get("code").getAsString().equals(given)) {
            throw new ApiError(400, 1204, "wrong code");
        }
        codes.remove(phone);
    }
}
