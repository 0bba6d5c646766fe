/*
 * Stand-in for the app's backend server (ConfigUrl's hexie-appserver), which can't be had here. A small HTTP server on
 * 127.0.0.1 that keeps its data in memory, seeded from seed.json beside it, and answers the endpoints the app posts to
 * with JSON computed from its data and the request: {code, message, success, data, ...} as the app's beans read it.
 * It checks what the real server checks for every request: the signature (EncryptUtils' rule), the nonce, the request
 * time and the session (SessionEmpty / SessionExpired / OtherPlaceLogined). Test code only; it never ships in the app.
 */
package com.cyvenix.efj.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class BackendServer {

    /** How long a session lives, and how long a request may take to arrive. */
    public static final long SESSION_MILLIS = 7L * 24 * 60 * 60 * 1000;
    static final long REQUEST_MAX_AGE_MILLIS = 5 * 60 * 1000;

    public interface Handler {
        Object handle(Request request) throws ApiError;
    }

    /** An answer with success false and this code. */
    public static class ApiError extends Exception {
        final String code;

        public ApiError(String code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** A logged-in agent or visitor. */
    public static class Session {
        public final String id;
        public final String account;
        public volatile long expireTS;

        Session(String id, String account, long expireTS) {
            this.id = id;
            this.account = account;
            this.expireTS = expireTS;
        }
    }

    public class Request {
        public final Map<String, String> params;
        public final Map<String, String> headers;
        public final byte[] upload;
        /** The body as text (JSON posts keep their body here; form posts are parsed into params). */
        public final String body;
        Session session;

        Request(Map<String, String> params, Map<String, String> headers, byte[] upload, String body) {
            this.params = params;
            this.headers = headers;
            this.upload = upload;
            this.body = body;
        }

        public String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }

        /** A parameter that must be given: InvalidParam otherwise. */
        public String required(String name) throws ApiError {
            String v = param(name).trim();
            if (v.isEmpty()) throw new ApiError("InvalidParam", "缺少参数 " + name);
            return v;
        }

        /** The session this request carries (form field "session" or cookie JSESSIONID). */
        public Session session() throws ApiError {
            if (session != null) return session;
            String id = param("session");
            if (id.isEmpty()) id = cookie("JSESSIONID");
            if (id.isEmpty()) throw new ApiError("SessionEmpty", "缺少session参数");
            Session s = sessions.get(id);
            if (s == null) {
                if (replaced.contains(id)) throw new ApiError("OtherPlaceLogined", "账号在其它设备登录");
                if (revoked.contains(id)) throw new ApiError("NeedReLogin", "密码已修改，请重新登录");
                throw new ApiError("SessionExpired", "session已失效");
            }
            if (s.expireTS < System.currentTimeMillis()) throw new ApiError("SessionExpired", "session已失效");
            session = s;
            return s;
        }

        /** The logged-in account's record. */
        public JsonObject account() throws ApiError {
            JsonObject a = store.account(session().account);
            if (a == null) throw new ApiError("AccountNotFound", "账号不存在");
            return a;
        }

        String cookie(String name) {
            String c = headers.get("cookie");
            if (c == null) return "";
            for (String part : c.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(name)) return kv[1];
            }
            return "";
        }
    }

    public final Store store;
    final Map<String, Handler> routes = new ConcurrentHashMap<>();
    public final Map<String, Session> sessions = new ConcurrentHashMap<>();
    final Set<String> replaced = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    final Set<String> revoked = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    final Set<String> nonces = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /** Every path asked for, in order: what the app called. */
    public final List<String> calls = new CopyOnWriteArrayList<>();
    final Gson gson = new GsonBuilder().serializeNulls().create();
    private HttpServer http;

    public BackendServer() {
        InputStream in = BackendServer.class.getResourceAsStream("seed.json");
        store = new Store(new JsonParser().parse(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject());
        new AccountApi(this);
        new HybridApi(this);
        new HomeApi(this);
        new PerformanceApi(this);
        new PolicyApi(this);
        new CustomerFileApi(this);
        new CustomerApi(this);
        new MarketingApi(this);
        new AttendanceApi(this);
        new MeApi(this);
    }

    /** Starts on a free port of 127.0.0.1. */
    public static BackendServer start() {
        BackendServer server = new BackendServer();
        try {
            server.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.http.createContext("/", new com.sun.net.httpserver.HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        server.http.start();
        return server;
    }

    public void stop() {
        if (http != null) http.stop(0);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The app's debug server setting (preference "location"): "ip-port". */
    public String location() {
        return "127.0.0.1-" + port();
    }

    public void route(String path, Handler handler) {
        routes.put(path, handler);
    }

    /** Opens a session for account, closing the ones it had (they answer OtherPlaceLogined). */
    public Session openSession(String account) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.account.equals(account)) {
                sessions.remove(s.id);
                replaced.add(s.id);
            }
        }
        Session s = new Session(newToken(), account, System.currentTimeMillis() + SESSION_MILLIS);
        sessions.put(s.id, s);
        return s;
    }

    public void closeSession(Session s) {
        sessions.remove(s.id);
    }

    /** Ends every session of account: they answer NeedReLogin (after a password change). */
    void revokeSessions(String account) {
        for (Session s : new ArrayList<>(sessions.values())) {
            if (s.account.equals(account)) {
                sessions.remove(s.id);
                revoked.add(s.id);
            }
        }
    }

    /** Makes a session run out now (as time would). */
    public void expire(String sessionId) {
        Session s = sessions.get(sessionId);
        if (s != null) s.expireTS = System.currentTimeMillis() - 1;
    }

    public static String newToken() {
        return java.util.UUID.randomUUID().toString().replace("-", "");
    }

    static Map<String, Object> ok(Object data) {
        Map<String, Object> m = envelope(true, "1", "调用成功");
        m.put("data", data);
        return m;
    }

    static Map<String, Object> envelope(boolean success, String code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("success", success);
        return m;
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        calls.add(path);
        Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        for (Map.Entry<String, List<String>> e : exchange.getRequestHeaders().entrySet()) {
            headers.put(e.getKey(), e.getValue().isEmpty() ? "" : e.getValue().get(0));
        }
        byte[] body = readAll(exchange.getRequestBody());
        Map<String, String> params = new LinkedHashMap<>();
        byte[] upload = null;
        String type = headers.containsKey("content-type") ? headers.get("content-type") : "";
        if (type.startsWith("multipart/")) { // the app's postFile sends multipart/mixed of form-data parts
            upload = Multipart.parse(body, type, params);
        } else if (!type.startsWith("application/json")) {
            parseQuery(new String(body, StandardCharsets.UTF_8), params);
        }
        parseQuery(exchange.getRequestURI().getRawQuery(), params);

        Object answer;
        int status = 200;
        Handler handler = routes.get(path);
        Request request = new Request(params, headers, upload, new String(body, StandardCharsets.UTF_8));
        if (handler == null) {
            status = 404;
            answer = envelope(false, "NotFound", "接口不存在: " + path);
        } else {
            try {
                checkSigned(request);
                answer = handler.handle(request);
            } catch (ApiError e) {
                answer = envelope(false, e.code, e.getMessage());
            } catch (RuntimeException e) {
                answer = envelope(false, "InternalError", String.valueOf(e));
            }
        }
        byte[] out = answer instanceof byte[] ? (byte[]) answer // a file (an image) the server serves
                : (answer instanceof String ? (String) answer : gson.toJson(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", answer instanceof byte[] ? "image/png" : "application/json;charset=UTF-8");
        if (request.session != null) {
            exchange.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + request.session.id + "; Path=/");
        }
        exchange.sendResponseHeaders(status, out.length);
        OutputStream os = exchange.getResponseBody();
        os.write(out);
        os.close();
    }

    /** The app signs every form post (EncryptUtils.getSign): MD5 of the sorted k=v pairs but sign. */
    private void checkSigned(Request request) throws ApiError {
        Map<String, String> p = request.params;
        if (!p.containsKey("sign")) return; // pages and SDK calls that the app does not sign
        TreeMap<String, String> sorted = new TreeMap<>(p);
        sorted.remove("sign");
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : sorted.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        if (!md5(sb.toString()).equals(p.get("sign"))) throw new ApiError("SignError", "签名错误");
        String nonce = request.param("signNonce");
        if (!nonce.isEmpty() && !nonces.add(nonce)) throw new ApiError("SignNonceError", "请求重复");
        String reqTime = request.param("reqTime");
        if (!reqTime.isEmpty() && Math.abs(System.currentTimeMillis() - Long.parseLong(reqTime)) > REQUEST_MAX_AGE_MILLIS) {
            throw new ApiError("RequestDated", "请求超时");
        }
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : d) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void parseQuery(String q, Map<String, String> into) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            try {
                into.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
            } catch (java.io.UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    /** Just enough multipart/form-data for the app's uploads: the text fields and the one file. */
    static class Multipart {
        static byte[] parse(byte[] body, String contentType, Map<String, String> fields) {
            String boundary = "--" + contentType.replaceFirst(".*boundary=", "").replace("\"", "");
            String text = new String(body, StandardCharsets.ISO_8859_1);
            byte[] file = null;
            for (String part : text.split(java.util.regex.Pattern.quote(boundary))) {
                int head = part.indexOf("\r\n\r\n");
                if (head < 0) continue;
                String headers = part.substring(0, head);
                String value = part.substring(head + 4, Math.max(head + 4, part.length() - 2));
                java.util.regex.Matcher name = java.util.regex.Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (headers.contains("filename=")) {
                    file = value.getBytes(StandardCharsets.ISO_8859_1);
                } else {
                    fields.put(name.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
            }
            return file;
        }
    }

    /** The server's data: seed.json's records, changed by the requests. */
    public static class Store {
        final JsonObject root;
        /** Codes sent by SMS, by account: what a phone would receive (nothing is sent). */
        final Map<String, String> smsCodes = new ConcurrentHashMap<>();
        final Map<String, Long> smsTimes = new ConcurrentHashMap<>();
        volatile String lastSms;

        Store(JsonObject root) {
            this.root = root;
            resolveDates(root);
        }

        /**
         * Seed dates relative to the day the server starts, so that "this month" has its rows on any day: a string
         * "today+N" / "today-N" is that day (yyyy-MM-dd), "month+N-D" / "month-N-D" day D (at most the month's last)
         * of the month N months from now; a time after it ("today-1 09:30:00") is kept.
         */
        static void resolveDates(com.google.gson.JsonElement e) {
            if (e.isJsonArray()) {
                for (com.google.gson.JsonElement x : e.getAsJsonArray()) resolveDates(x);
            } else if (e.isJsonObject()) {
                for (Map.Entry<String, com.google.gson.JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    com.google.gson.JsonElement v = kv.getValue();
                    java.util.regex.Matcher m = !v.isJsonPrimitive() ? null : java.util.regex.Pattern
                            .compile("(today|month)([+-]\\d+)(?:-(\\d+))?( .*)?").matcher(v.getAsString());
                    if (m != null && m.matches()) {
                        java.time.LocalDate d = java.time.LocalDate.now();
                        int n = Integer.parseInt(m.group(2).replace("+", ""));
                        if (m.group(1).equals("today")) {
                            d = d.plusDays(n);
                        } else {
                            d = d.plusMonths(n);
                            d = d.withDayOfMonth(Math.min(Integer.parseInt(m.group(3)), d.lengthOfMonth()));
                        }
                        kv.setValue(new com.google.gson.JsonPrimitive(d + (m.group(4) == null ? "" : m.group(4))));
                    } else {
                        resolveDates(v);
                    }
                }
            }
        }

        public synchronized JsonObject account(String id) {
            for (String list : new String[]{"agents", "visitors"}) {
                for (com.google.gson.JsonElement e : root.getAsJsonArray(list)) {
                    JsonObject a = e.getAsJsonObject();
                    if (id.equals(str(a, "agentCode")) || id.equals(str(a, "account"))) return a;
                }
            }
            return null;
        }

        public synchronized com.google.gson.JsonArray list(String name) {
            return root.getAsJsonArray(name);
        }

        public synchronized JsonObject object(String name) {
            return root.getAsJsonObject(name);
        }

        /** The last SMS code the server issued to anyone, or null. */
        public String lastSmsCode() {
            return lastSms;
        }

        /** The last SMS code the server issued to account, or null. */
        public String lastSmsCode(String account) {
            return smsCodes.get(account);
        }

        static String str(JsonObject o, String key) {
            return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
        }
    }
}
