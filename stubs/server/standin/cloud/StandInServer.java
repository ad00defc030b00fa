// Stand-in for the cloud service the app talks to: its API host (/v1, /v2, /v3), its push
// registration server (/api/register.php) and its OAuth sign-in pages (/oauth/auth,
// /oauth/end_session), all on one port of 127.0.0.1. Tests start it in-process; main() starts it alone.
package standin.cloud;

import static standin.cloud.CloudState.b;
import static standin.cloud.CloudState.l;
import static standin.cloud.CloudState.obj;
import static standin.cloud.CloudState.of;
import static standin.cloud.CloudState.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Consumer;

public class StandInServer {
    public static final String DEFAULT_DATA = "stubs/server/cloud-data.json";
    public static final String COOKIE = "ai_session";
    public static final String CALLBACK_URI = "vendoractiveinsight://callback";
    public static final String HOMEPAGE_URI = "vendoractiveinsight://homepage";

    /** A push message for one paired phone; data() is the FCM data map the app's FcmService reads. */
    public static class PushMessage {
        public final String accountId, registrationId, uuid, payload;
        public final long targetId;
        PushMessage(String accountId, String registrationId, String uuid, long targetId, String payload) {
            this.accountId = accountId; this.registrationId = registrationId; this.uuid = uuid; this.targetId = targetId; this.payload = payload;
        }
        public Map<String, String> data() { return Map.of("msg", payload); }
        @Override public String toString() { return "push to " + registrationId + ": " + payload; }
    }

    static class Session {
        final String id = UUID.randomUUID().toString(), csrf = UUID.randomUUID().toString(), accountId, fingerprint;
        boolean expired, accessExpired;
        Session(String accountId, String fingerprint) { this.accountId = accountId; this.fingerprint = fingerprint; }
    }

    static class Resp {
        final int code; final String body; final Map<String, String> headers = new LinkedHashMap<>();
        Resp(int code, String body) { this.code = code; this.body = body; }
        Resp header(String k, String v) { headers.put(k, v); return this; }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final CloudState state;
    private final Map<String, Session> sessions = new HashMap<>();
    private final Map<String, String[]> codes = new HashMap<>();      // one-time code -> {account, state, scope}
    private final Map<String, String> idTokens = new HashMap<>();     // id_token_hint -> account
    private final List<Object[]> fails = new ArrayList<>();           // {path prefix, http, code, remaining}
    private final List<Consumer<PushMessage>> listeners = new CopyOnWriteArrayList<>();
    private final List<PushMessage> pushes = new CopyOnWriteArrayList<>();
    private final List<String> requests = new CopyOnWriteArrayList<>();
    private volatile boolean appTooOld, maintenance;

    public StandInServer(int port) throws IOException { this(port, DEFAULT_DATA); }

    public StandInServer(int port, String dataFile) throws IOException {
        state = new CloudState(dataFile);
        appTooOld = b(state.root, "app_too_old");
        maintenance = b(state.root, "maintenance");
        for (JsonObject f : CloudState.list(state.root, "fail"))
            failNext(s(f, "path"), (int) l(f, "http"), (int) l(f, "code"), f.has("count") ? (int) l(f, "count") : 1);
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        pool = Executors.newCachedThreadPool(r -> { Thread t = new Thread(r, "stand-in-cloud"); t.setDaemon(true); return t; });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 0, args.length > 1 ? args[1] : DEFAULT_DATA).start();
        System.out.println("Stand-in cloud on " + s.getBaseUrl() + "  (run the app with -Dapi_site=" + s.getBaseUrl() + " -Dsns_site=" + s.getBaseUrl() + ")");
    }

    // ---- API for tests
    public StandInServer start() { http.start(); return this; }
    public void stop() { http.stop(0); pool.shutdownNow(); }
    public int getPort() { return http.getAddress().getPort(); }
    public String getBaseUrl() { return "http://127.0.0.1:" + getPort(); }
    public CloudState state() { return state; }
    /** Points the app at this server: system properties api_site and sns_site. */
    public StandInServer useForApp() {
        System.setProperty("api_site", getBaseUrl());
        System.setProperty("sns_site", getBaseUrl());
        return this;
    }
    /** "METHOD path" of every request so far. */
    public List<String> requests() { return Collections.unmodifiableList(requests); }

    public void failNext(String pathPrefix, int httpCode, int errorCode) { failNext(pathPrefix, httpCode, errorCode, 1); }
    public synchronized void failNext(String pathPrefix, int httpCode, int errorCode, int times) {
        fails.add(new Object[]{pathPrefix, httpCode, errorCode, times});
    }
    public void setAppTooOld(boolean on) { appTooOld = on; }
    public void setMaintenance(boolean on) { maintenance = on; }

    /** Ends every session of the account: API calls, /v1/ping and /v1/refresh answer 401. */
    public synchronized void expireSession(String accountId) {
        sessions.values().forEach(x -> x.expired |= x.accountId.equals(accountId));
    }
    /** Only the access token runs out: API calls answer 401 until the app calls /v1/refresh. */
    public synchronized void expireAccess(String accountId) {
        sessions.values().forEach(x -> x.accessExpired |= x.accountId.equals(accountId));
    }
    /** Marks (or with null/"" clears) an old session from another phone that sign-in must end first. */
    public synchronized void setOldSession(String accountId, String fingerprint) {
        state.account(accountId).addProperty("old_session_fingerprint", fingerprint == null ? "" : fingerprint);
    }
    /** Sets a value (JSON text) in the account's data at a dotted path (numbers index lists), e.g. ("u1001", "devices.0.license.type", "\"NONE\""). */
    public synchronized void put(String accountId, String path, String json) {
        String[] p = path.split("\\.");
        JsonElement o = state.account(accountId);
        for (int i = 0; i < p.length - 1; i++) o = o.isJsonArray() ? o.getAsJsonArray().get(Integer.parseInt(p[i])) : o.getAsJsonObject().get(p[i]);
        o.getAsJsonObject().add(p[p.length - 1], JsonParser.parseString(json));
    }
    /** The account's unread unresolved issues, as GET /v1/issues-unread-count answers. */
    public synchronized int unreadCount(String accountId) { return state.unreadCount(state.account(accountId)); }
    /** Signs in without the browser; returns the session cookie value (header: "Cookie: ai_session=..."). */
    public synchronized String signIn(String accountIdOrEmail, String fingerprint) {
        Session x = new Session(s(state.account(accountIdOrEmail), "id"), fingerprint);
        sessions.put(x.id, x);
        return x.id;
    }
    public synchronized String csrfToken(String sessionId) { return sessions.get(sessionId).csrf; }

    public void addPushListener(Consumer<PushMessage> l) { listeners.add(l); }
    public void removePushListener(Consumer<PushMessage> l) { listeners.remove(l); }
    public List<PushMessage> pushes() { return Collections.unmodifiableList(pushes); }

    /**
     * Sends the issue's push to every phone of the account whose target id the app has registered
     * (POST /v1/mobile/sns-target-id) and returns the payload the app's NotificationVo reads.
     */
    public String sendPush(String accountId, String issueId) {
        List<PushMessage> out = new ArrayList<>();
        String payload;
        synchronized (this) {
            JsonObject a = state.account(accountId), i = state.issue(a, issueId);
            String text = i == null ? "Active Insight" : "[" + s(i, "severity") + "] " + state.title(a, i, state.stringMap());
            payload = of("raw_data", text, "extra_data", of("user_id", s(a, "id"), "unread_issue_count", state.unreadCount(a), "issue_id", issueId)).toString();
            for (JsonObject p : state.pairings(accountId))
                if (b(p, "linked")) out.add(new PushMessage(accountId, s(p, "registration_id"), s(p, "uuid"), l(p, "target_id"), payload));
        }
        for (PushMessage m : out) {
            pushes.add(m);
            listeners.forEach(c -> c.accept(m));
        }
        return payload;
    }

    // ---- HTTP plumbing
    private void handle(HttpExchange ex) throws IOException {
        Resp r;
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            requests.add(ex.getRequestMethod() + " " + ex.getRequestURI().getPath());
            synchronized (this) { r = route(ex, body); }
        } catch (Exception e) {
            r = err(500, -1, String.valueOf(e));
        }
        if (r.code == 0) { ex.close(); return; }   // failNext with http 0: the connection drops, no answer
        r.headers.forEach((k, v) -> ex.getResponseHeaders().add(k, v));
        byte[] out = r.body == null ? new byte[0] : r.body.getBytes(StandardCharsets.UTF_8);
        if (r.body != null) ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(r.code, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    static Resp json(int code, JsonElement body) { return new Resp(code, body.toString()); }
    static Resp err(int http, int code, String message) { return json(http, of("code", code, "message", message)); }
    static Resp empty(int code) { return new Resp(code, null); }
    static String enc(String v) { return URLEncoder.encode(v, StandardCharsets.UTF_8); }

    static Map<String, String> form(String raw) {
        Map<String, String> m = new LinkedHashMap<>();
        if (raw != null && !raw.isEmpty()) for (String kv : raw.split("&")) {
            int e = kv.indexOf('=');
            m.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8), e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
        return m;
    }

    /** multipart/form-data parts by name (text parts only). */
    static Map<String, String> multipart(String contentType, byte[] body) {
        Map<String, String> m = new LinkedHashMap<>();
        int bi = contentType == null ? -1 : contentType.indexOf("boundary=");
        if (bi < 0) return m;
        String all = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : all.split("--" + contentType.substring(bi + 9).replace("\"", ""))) {
            int h = part.indexOf("\r\n\r\n"), n = part.indexOf("name=\"");
            if (h < 0 || n < 0 || n > h) continue;
            String value = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            m.put(part.substring(n + 6, part.indexOf('"', n + 6)), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return m;
    }

    static JsonObject parse(byte[] body) {
        if (body.length == 0) return new JsonObject();
        JsonElement e = JsonParser.parseString(new String(body, StandardCharsets.UTF_8));
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private Session session(HttpExchange ex) {
        for (String h : ex.getRequestHeaders().getOrDefault("Cookie", List.of()))
            for (String c : h.split(";")) {
                String[] kv = c.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE) && sessions.containsKey(kv[1])) return sessions.get(kv[1]);
            }
        return null;
    }

    private Resp newSession(String accountId, String fingerprint) {
        Session x = new Session(accountId, fingerprint);
        sessions.put(x.id, x);
        return empty(204).header("Set-Cookie", COOKIE + "=" + x.id + "; Path=/; Max-Age=2592000; HttpOnly");
    }

    private String endSessionUrl(String accountId) {
        String hint = "idt-" + UUID.randomUUID();
        idTokens.put(hint, accountId);
        return getBaseUrl() + "/oauth/end_session?id_token_hint=" + hint + "&post_logout_redirect_uri=" + enc(HOMEPAGE_URI)
                + "&state=" + UUID.randomUUID().toString().substring(0, 8);
    }

    private Resp injected(String path) {
        for (Object[] f : fails)
            if (path.startsWith((String) f[0])) {
                if ((f[3] = (int) f[3] - 1).equals(0)) fails.remove(f);
                return err((int) f[1], (int) f[2], "injected failure");
            }
        if (!path.startsWith("/v")) return null;
        if (appTooOld) return err(410, 702, "app version no longer supported");
        if (maintenance) return err(503, 708, "server under maintenance");
        return null;
    }

    private Resp route(HttpExchange ex, byte[] body) {
        String m = ex.getRequestMethod(), path = ex.getRequestURI().getPath();
        Map<String, String> q = form(ex.getRequestURI().getRawQuery());
        Resp f = injected(path);
        if (f != null) return f;
        switch (path) {
            case "/version": return json(200, of("version", "1.0.0"));
            case "/api/register.php": return register(form(new String(body, StandardCharsets.UTF_8)));
            // The sign-in page is skipped here. The account comes from login_hint, or the first
            // account when there is no hint, and the redirect goes out at once. client_id, nonce,
            // response_type and redirect_uri are taken unchecked. An OpenID Connect authorization
            // endpoint instead authenticates the user and checks the client and its redirect URI
            // before it issues a code.
            case "/oauth/auth": {
                String hint = q.getOrDefault("login_hint", "");
                JsonObject a = hint.isEmpty() ? state.accounts().get(0) : state.account(hint);
                String code = "code-" + UUID.randomUUID(), st = q.getOrDefault("state", ""), scope = q.getOrDefault("scope", "openid");
                codes.put(code, new String[]{a == null ? hint : s(a, "id"), st, scope});
                return empty(302).header("Location", q.getOrDefault("redirect_uri", CALLBACK_URI) + "?code=" + enc(code) + "&state=" + enc(st) + "&scope=" + enc(scope));
            }
            // post_logout_redirect_uri is followed exactly as given, and a missing or unknown
            // id_token_hint still redirects. OpenID Connect logout instead only redirects to a
            // post-logout URI that the client has registered.
            case "/oauth/end_session": {
                String acc = idTokens.remove(q.getOrDefault("id_token_hint", ""));
                if (acc != null && state.account(acc) != null) state.account(acc).addProperty("old_session_fingerprint", "");
                String st = q.get("state");
                return empty(302).header("Location", q.getOrDefault("post_logout_redirect_uri", HOMEPAGE_URI) + (st == null ? "" : "?state=" + enc(st)));
            }
            case "/v1/auth":
                return json(200, of("url", getBaseUrl() + "/oauth/auth?client_id=activeinsight-mobile&nonce=" + UUID.randomUUID()
                        + "&redirect_uri=" + enc(CALLBACK_URI) + "&response_type=code&scope=openid&state=" + UUID.randomUUID()));
            case "/v1/callback": {
                String[] c = codes.get(q.getOrDefault("code", ""));
                if (c == null) return err(401, -1, "unknown or used code");
                if (!c[1].equals(q.getOrDefault("state", ""))) return err(400, -1, "state mismatch");
                JsonObject a = state.account(c[0]);
                if (a == null) { codes.remove(q.get("code")); return err(404, 404, "account not registered"); }
                String fp = ex.getRequestHeaders().getFirst("X-Device-Fingerprint"), old = s(a, "old_session_fingerprint");
                if (!old.isEmpty() && !old.equals(fp)) return json(200, of("redirect_to", endSessionUrl(c[0])));
                codes.remove(q.get("code"));
                return newSession(c[0], fp);
            }
            case "/v1/fakelogin":
                return state.account(q.getOrDefault("id", "")) == null ? err(404, 404, "account not registered")
                        : newSession(s(state.account(q.get("id")), "id"), ex.getRequestHeaders().getFirst("X-Device-Fingerprint"));
            case "/v1/unsupported-api-version": return err(410, 702, "unsupported api version");
            default:
        }
        if (!path.startsWith("/v")) return err(404, -1, "not found");
        Session x = session(ex);
        if (x == null || x.expired) return err(401, -1, "not signed in");
        if (path.equals("/v1/refresh")) { x.accessExpired = false; return empty(204); }
        if (x.accessExpired) return err(401, -1, "access token expired");
        if (!m.equals("GET") && !x.csrf.equals(ex.getRequestHeaders().getFirst("X-CSRF-TOKEN"))) return err(403, -1, "bad csrf token");
        JsonObject a = state.account(x.accountId);
        if (a == null) return err(401, -1, "account gone");
        return api(m, path, q, body, ex.getRequestHeaders().getFirst("Content-Type"), x, a);
    }

    private Resp api(String m, String path, Map<String, String> q, byte[] body, String contentType, Session x, JsonObject a) {
        JsonObject req = contentType != null && contentType.startsWith("multipart/") ? new JsonObject() : parse(body);
        switch (m + " " + path) {
            case "GET /v1/csrf": return json(200, of("csrf_token", x.csrf)).header("X-CSRF-TOKEN", x.csrf);
            case "GET /v1/ping": return empty(204);
            case "POST /v1/logout":
                sessions.remove(x.id);
                return json(200, of("redirect_to", endSessionUrl(x.accountId))).header("Set-Cookie", COOKIE + "=; Path=/; Max-Age=0");
            case "GET /v1/account": return json(200, state.accountInfo(a));
            case "GET /v1/relation/status": return json(200, of("role", state.role(a)));
            case "GET /v1/sessions": {
                com.google.gson.JsonArray r = new com.google.gson.JsonArray();
                sessions.values().stream().filter(o -> o.accountId.equals(x.accountId) && !o.expired)
                        .forEach(o -> r.add(of("id", o.id, "device_fingerprint", o.fingerprint, "current", o == x)));
                return json(200, of("sessions", r));
            }
            case "DELETE /v1/sessions": {
                java.util.Set<String> ids = CloudState.strs(req, "ids");
                sessions.values().removeIf(o -> o.accountId.equals(x.accountId) && ids != null && ids.contains(o.id));
                return empty(204);
            }
            case "GET /v1/strings": return json(200, state.strings(q.getOrDefault("lang", "en")));
            case "GET /v1/services": return json(200, state.services());
            case "GET /v1/storage-status": return json(200, state.storageStatus());
            case "GET /v1/issues-unread-count": return json(200, of("count", state.unreadCount(a)));
            case "GET /v1/licenses_banner": return json(200, state.banner(a));
            case "GET /v1/all-premium-migration-banner": return json(200, state.migrationBanner(a));
            case "PUT /v1/all-premium-migration-banner":
                state.migrationBanner(a).addProperty("hide", !req.has("hide") || req.get("hide").getAsBoolean());
                return empty(204);
            case "GET /v1/profiles": return json(200, state.profiles(a));
            case "POST /v2/devices/search": return json(200, state.searchDevices(a, req));
            case "POST /v3/device-ids/search": return json(200, state.searchDeviceIds(a, req));
            case "POST /v1/issues/search": return json(200, state.searchIssues(a, req));
            case "GET /v1/customized-rules/type-info": return json(200, state.typeInfos());
            case "POST /v1/customized-rules/search": return json(200, state.customizedRules(a, req));
            case "GET /v1/mobile/sns-auth-token": return json(200, of("auth_token", state.snsToken(a), "auth_id", "oauth-" + s(a, "id")));
            case "POST /v1/mobile/sns-target-id": {
                JsonObject p = state.pairingByTarget(a, l(req, "target_id"));
                if (p == null) return err(404, -1, "unknown target id");
                p.addProperty("linked", true);
                return empty(204);
            }
            default:
        }
        String[] seg = path.substring(1).split("/");     // v1, issues, {id}, action
        if (seg.length == 3 && path.startsWith("/v1/devices/") && m.equals("DELETE"))
            return state.removeDevice(a, seg[2]) ? empty(204) : err(404, -1, "no such device");
        if (seg.length == 3 && path.startsWith("/v1/metrics/") && m.equals("POST")) {
            JsonObject d = state.device(a, seg[2]);
            return d == null ? err(404, -1, "no such device") : json(200, state.metrics(d, req));
        }
        if (seg.length == 4 && path.startsWith("/v1/mobile/sns-target-id/")) {
            JsonObject p = seg[3].matches("\\d+") ? state.pairingByTarget(a, Long.parseLong(seg[3])) : null;
            if (p == null || !b(p, "linked")) return err(404, -1, "unknown target id");
            if (m.equals("DELETE")) p.addProperty("linked", false);
            return empty(204);
        }
        if (seg.length >= 3 && path.startsWith("/v1/issues/")) {
            JsonObject i = state.issue(a, seg[2]);
            if (i == null || state.device(a, s(i, "device_id")) == null) return err(404, -1, "no such issue");
            String act = m + " " + (seg.length > 3 ? seg[3] : "");
            if (act.equals("GET ")) return json(200, i);
            if (state.role(a).equals("managee")) return err(400, 710, "account is under management");
            switch (act) {
                case "PUT snoozed": state.snooze(i, l(req, "snoozed_end_time")); return empty(204);
                case "DELETE snoozed": state.unsnooze(i); return empty(204);
                case "PUT resolved": state.resolve(i); return empty(204);
                case "PUT read": state.setRead(i, !req.has("already_read") || req.get("already_read").getAsBoolean()); return empty(204);
                case "POST ticket": return json(200, state.createTicket(a, i, multipart(contentType, body)));
                default:
            }
        }
        return err(404, -1, "no such endpoint: " + m + " " + path);
    }

    /** The push server: POST /api/register.php, form field "action" picks the operation. */
    private Resp register(Map<String, String> form) {
        String action = form.getOrDefault("action", "");
        if (action.equals("android_update")) {
            int n = 0;
            for (JsonElement e : CloudState.arr(state.root, "pairings")) {
                JsonObject p = e.getAsJsonObject();
                if (!s(p, "uuid").equals(form.get("uuid"))) continue;
                form.forEach((k, v) -> { if (!k.equals("action")) p.addProperty(k, v); });
                n++;
            }
            return json(200, of("success", n > 0));
        }
        JsonObject a = state.accountBySnsToken(form.getOrDefault("register_token", ""));
        if (a == null) return json(401, of("success", false, "error", "unknown register_token"));
        JsonObject p = state.pairing(a, form.getOrDefault("uuid", ""));
        switch (action) {
            case "android_pair_info":
                com.google.gson.JsonArray cats = new com.google.gson.JsonArray();
                if (p != null) cats.add(s(p, "event_category").isEmpty() ? "ActiveInsight" : s(p, "event_category"));
                return json(200, of("success", true, "name", p == null ? "" : s(p, "name"), "categories", cats));
            case "android_pair":
                return json(200, of("target_id", l(state.pair(a, form), "target_id"), "success", true));
            case "android_unpair":
                if (p != null) CloudState.arr(state.root, "pairings").remove(p);
                return json(200, of("success", p != null));
            default:
                return json(400, of("success", false, "error", "unknown action " + action));
        }
    }
}
