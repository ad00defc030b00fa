// Stand-in for the cloud service's stored data: accounts, profiles, devices, issues, strings, service
// keys, storage statuses, custom rules, tickets, push pairings and banners, held in memory as JSON and
// loaded from cloud-data.json. Every read is computed from this state and every write changes it.
package standin.cloud;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CloudState {
    static final String[] PARTS = {"basic", "profile", "issue", "activation", "service", "storage", "metrics", "network", "license"};
    public final JsonObject root;
    final long loadTime = now();
    private int nextTicket = 7001, nextTarget = 1001;

    public CloudState(String dataFile) throws IOException {
        root = JsonParser.parseString(Files.readString(Path.of(dataFile))).getAsJsonObject();
        shiftTimes(root);
        // "more_issues": {"like": id, "count": n} adds n copies of that issue (ids <id>-1 .. <id>-n), so that lists page.
        for (JsonObject a : accounts()) {
            JsonObject g = obj(a, "more_issues"), like = g == null ? null : issue(a, s(g, "like"));
            for (int n = 1; like != null && n <= l(g, "count"); n++) {
                JsonObject c = like.deepCopy();
                c.addProperty("id", s(like, "id") + "-" + n);
                arr(a, "issues").add(c);
            }
        }
        for (JsonElement p : arr(root, "pairings")) nextTarget = Math.max(nextTarget, p.getAsJsonObject().get("target_id").getAsInt() + 1);
        for (JsonObject a : accounts()) for (JsonObject t : list(a, "tickets")) nextTicket = Math.max(nextTicket, (int) l(t, "ticket_id") + 1);
    }

    public static long now() { return System.currentTimeMillis() / 1000; }

    /** Times in the data file are seconds before the load (negative: in the future); 0 stays 0. */
    private void shiftTimes(JsonElement e) {
        if (e.isJsonArray()) for (JsonElement c : e.getAsJsonArray()) shiftTimes(c);
        if (!e.isJsonObject()) return;
        for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
            JsonElement v = en.getValue();
            if ((en.getKey().endsWith("_time") || en.getKey().endsWith("_at")) && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                if (v.getAsLong() != 0) en.setValue(new com.google.gson.JsonPrimitive(loadTime - v.getAsLong()));
            } else shiftTimes(v);
        }
    }

    // ---- small JSON helpers
    static JsonArray arr(JsonObject o, String k) {
        if (!o.has(k) || !o.get(k).isJsonArray()) o.add(k, new JsonArray());
        return o.getAsJsonArray(k);
    }
    static List<JsonObject> list(JsonObject o, String k) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonElement e : arr(o, k)) r.add(e.getAsJsonObject());
        return r;
    }
    static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
    static long l(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? 0 : e.getAsLong();
    }
    static boolean b(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }
    static JsonObject obj(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }
    /** A string list from the request, or null when absent (= no filter). */
    static Set<String> strs(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        if (e == null || !e.isJsonArray()) return null;
        Set<String> r = new LinkedHashSet<>();
        for (JsonElement x : e.getAsJsonArray()) if (!x.isJsonNull()) r.add(x.getAsString());
        return r;
    }
    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) {
            Object v = kv[i + 1];
            String k = (String) kv[i];
            if (v == null) o.add(k, JsonNull.INSTANCE);
            else if (v instanceof JsonElement) o.add(k, (JsonElement) v);
            else if (v instanceof Number) o.addProperty(k, (Number) v);
            else if (v instanceof Boolean) o.addProperty(k, (Boolean) v);
            else o.addProperty(k, v.toString());
        }
        return o;
    }

    // ---- accounts
    public List<JsonObject> accounts() { return list(root, "accounts"); }

    /** Account by id or e-mail (case-insensitive); null when unknown. */
    public JsonObject account(String idOrEmail) {
        for (JsonObject a : accounts())
            if (s(a, "id").equals(idOrEmail) || s(a, "email").equalsIgnoreCase(idOrEmail)) return a;
        return null;
    }

    public JsonObject accountInfo(JsonObject a) {
        return of("id", s(a, "id"), "name", s(a, "name"), "email", s(a, "email"), "country", s(a, "country"),
                "language", s(a, "language"), "timezone", s(a, "timezone"), "gdpr", b(a, "gdpr"));
    }

    public String role(JsonObject a) { return s(a, "role").isEmpty() ? "owner" : s(a, "role"); }

    public String snsToken(JsonObject a) { return "sns-token-" + s(a, "id"); }

    public JsonObject accountBySnsToken(String token) {
        for (JsonObject a : accounts()) if (snsToken(a).equals(token)) return a;
        return null;
    }

    // ---- strings, services, storage statuses, type infos
    /** GET /v1/strings: the English table, with the entries of lang in place of their English ones. */
    public JsonObject strings(String lang) {
        Map<String, JsonObject> m = new LinkedHashMap<>();
        for (String l : new String[]{"en", lang})
            for (JsonObject st : list(root, "strings")) if (s(st, "language").equals(l)) m.put(s(st, "section") + ":" + s(st, "key"), st);
        JsonArray r = new JsonArray();
        m.values().forEach(r::add);
        return of("strings", r);
    }

    Map<String, String> stringMap() {
        Map<String, String> m = new HashMap<>();
        for (JsonElement st : strings("en").getAsJsonArray("strings"))
            m.put(s(st.getAsJsonObject(), "section") + ":" + s(st.getAsJsonObject(), "key"), s(st.getAsJsonObject(), "value"));
        return m;
    }

    public JsonObject services() { return of("services", arr(root, "services")); }
    public JsonObject storageStatus() { return obj(root, "storage_status"); }
    public JsonObject typeInfos() { return of("type_infos", arr(root, "type_infos")); }

    // ---- banners
    public JsonObject banner(JsonObject a) {
        JsonObject bn = obj(a, "banner");
        return bn != null ? bn : of("status", "none", "grace_period_end_at", 0, "data_will_be_removed_at", 0, "licenses_removed_at", null);
    }
    public JsonObject migrationBanner(JsonObject a) {
        if (obj(a, "migration_banner") == null) a.add("migration_banner", of("hide", true, "migration_triggered", false));
        return obj(a, "migration_banner");
    }

    // ---- profiles and devices
    public JsonObject profiles(JsonObject a) {
        JsonArray r = new JsonArray();
        for (JsonObject p : list(a, "profiles")) {
            // hosts a profile holds beyond the account's devices (e.g. registered ones the search does not return)
            JsonArray ids = p.has("device_ids") ? p.getAsJsonArray("device_ids").deepCopy() : new JsonArray();
            for (JsonObject d : list(a, "devices")) if (s(obj(d, "profile"), "id").equals(s(p, "id"))) ids.add(s(d, "device_id"));
            r.add(of("id", s(p, "id"), "name", s(p, "name"), "device_ids", ids));
        }
        return of("profiles", r);
    }

    public JsonObject device(JsonObject a, String id) {
        for (JsonObject d : list(a, "devices")) if (s(d, "device_id").equals(id)) return d;
        return null;
    }

    static String licence(JsonObject d) { return s(obj(d, "license"), "type"); }

    /** POST /v2/devices/search: filter by device_ids and license_types, answer the requested infos (all when none). */
    public JsonObject searchDevices(JsonObject a, JsonObject req) {
        Set<String> ids = strs(req, "device_ids"), lic = strs(req, "license_types"), infos = strs(req, "infos");
        JsonArray r = new JsonArray();
        for (JsonObject d : list(a, "devices")) {
            if (ids != null && !ids.contains(s(d, "device_id")) || lic != null && !lic.contains(licence(d))) continue;
            JsonObject o = of("device_id", s(d, "device_id"), "mode", s(d, "mode"));
            for (String part : PARTS) {
                if (infos != null && !infos.contains(part)) continue;
                if (part.equals("issue")) o.add(part, severityCount(a, s(d, "device_id")));
                else if (part.equals("basic")) { JsonObject bs = obj(d, "basic").deepCopy(); bs.addProperty("mode", s(d, "mode")); o.add(part, bs); }
                else if (d.has(part)) o.add(part, d.get(part).deepCopy());
            }
            r.add(o);
        }
        return of("devices", r);
    }

    JsonObject severityCount(JsonObject a, String deviceId) {
        int c = 0, w = 0;
        for (JsonObject i : list(a, "issues"))
            if (s(i, "device_id").equals(deviceId) && s(i, "status").equals("unresolved")) {
                if (s(i, "severity").equals("critical")) c++;
                if (s(i, "severity").equals("warning")) w++;
            }
        return of("unresolved", of("severity_count", of("critical", c, "warning", w)));
    }

    /** POST /v3/device-ids/search. */
    public JsonObject searchDeviceIds(JsonObject a, JsonObject req) {
        Set<String> prof = strs(req, "profile_ids"), models = strs(req, "models"), lic = strs(req, "license_types");
        String kw = s(req, "keyword").toLowerCase();
        List<String> ids = new ArrayList<>();
        for (JsonObject d : list(a, "devices")) {
            JsonObject bs = obj(d, "basic");
            if (prof != null && !prof.isEmpty() && !prof.contains(s(obj(d, "profile"), "id"))) continue;
            if (models != null && !models.contains(s(bs, "model")) || lic != null && !lic.contains(licence(d))) continue;
            if (!(s(bs, "hostname") + " " + s(bs, "model") + " " + s(bs, "serial_number")).toLowerCase().contains(kw)) continue;
            ids.add(s(d, "device_id"));
        }
        JsonArray r = new JsonArray();
        slice(ids, req).forEach(r::add);
        return of("device_ids", r);
    }

    static <T> List<T> slice(List<T> all, JsonObject req) {
        int off = (int) Math.min(l(req, "offset"), all.size());
        int lim = req != null && req.has("limit") && !req.get("limit").isJsonNull() ? (int) l(req, "limit") : all.size();
        return all.subList(off, Math.min(all.size(), off + Math.max(0, lim)));
    }

    /** DELETE /v1/devices/{id}: the device and its issues go. */
    public boolean removeDevice(JsonObject a, String id) {
        JsonObject d = device(a, id);
        if (d == null) return false;
        arr(a, "devices").remove(d);
        for (JsonObject i : list(a, "issues")) if (s(i, "device_id").equals(id)) arr(a, "issues").remove(i);
        return true;
    }

    // ---- issues
    /** Snoozes whose end time passed turn back into unresolved issues. */
    void wakeSnoozed(JsonObject a) {
        for (JsonObject i : list(a, "issues"))
            if (s(i, "status").equals("snoozed") && l(i, "snoozed_end_time") > 0 && l(i, "snoozed_end_time") <= now()) {
                i.addProperty("status", "unresolved");
                i.addProperty("snoozed_end_time", 0);
            }
    }

    public JsonObject issue(JsonObject a, String id) {
        wakeSnoozed(a);
        for (JsonObject i : list(a, "issues")) if (s(i, "id").equals(id)) return i;
        return null;
    }

    /** The English title with %HOSTNAME% and meta placeholders filled, for keyword search. */
    String title(JsonObject a, JsonObject i, Map<String, String> strings) {
        if (s(i, "type").equals("custom")) return s(i, "title_key");
        String t = strings.getOrDefault(s(i, "title_key"), "");
        JsonObject d = device(a, s(i, "device_id"));
        t = t.replace("%HOSTNAME%", s(obj(d, "basic"), "hostname"));
        JsonObject meta = obj(i, "meta");
        if (meta != null) for (String k : meta.keySet()) t = t.replace("%" + k + "%", s(meta, k));
        return t;
    }

    static int rank(String severity) { return switch (severity) { case "critical" -> 3; case "warning" -> 2; case "info" -> 1; default -> 0; }; }

    /** POST /v1/issues/search: filters, sort_rules, offset and limit; count is the total before paging. */
    public JsonObject searchIssues(JsonObject a, JsonObject req) {
        wakeSnoozed(a);
        String status = s(req, "status"), sev = s(req, "severity"), dev = s(req, "device_id"), kw = s(req, "keyword").toLowerCase();
        Set<String> prof = strs(req, "profile_ids"), models = strs(req, "models");
        Map<String, String> strings = stringMap();
        List<JsonObject> hits = new ArrayList<>();
        for (JsonObject i : list(a, "issues")) {
            JsonObject d = device(a, s(i, "device_id"));
            if (d == null) continue;
            JsonObject bs = obj(d, "basic");
            if (!status.isEmpty() && !status.equals("all") && !status.equals(s(i, "status"))) continue;
            if (!sev.isEmpty() && !sev.equals(s(i, "severity")) || !dev.isEmpty() && !dev.equals(s(i, "device_id"))) continue;
            if (prof != null && !prof.isEmpty() && !prof.contains(s(obj(d, "profile"), "id"))) continue;
            if (models != null && !models.isEmpty() && !models.contains(s(bs, "model"))) continue;
            String text = title(a, i, strings) + " " + s(bs, "hostname") + " " + s(bs, "model") + " " + s(bs, "serial_number") + " " + s(i, "id");
            if (!text.toLowerCase().contains(kw)) continue;
            hits.add(i);
        }
        Comparator<JsonObject> cmp = (x, y) -> 0;
        JsonElement rules = req == null ? null : req.get("sort_rules");
        if (rules != null && rules.isJsonArray()) for (JsonElement re : rules.getAsJsonArray()) {
            String field = s(re.getAsJsonObject(), "field");
            Comparator<JsonObject> c = field.equals("severity") ? Comparator.comparingInt(i -> rank(s(i, "severity")))
                    : Comparator.comparingLong(i -> l(i, field));
            cmp = cmp.thenComparing(s(re.getAsJsonObject(), "order").equals("desc") ? c.reversed() : c);
        }
        hits.sort(cmp.thenComparing(i -> s(i, "id")));
        JsonArray r = new JsonArray();
        slice(hits, req).forEach(i -> r.add(i.deepCopy()));
        return of("issues", r, "count", hits.size());
    }

    /** Unresolved issues not read yet, on devices still present. */
    public int unreadCount(JsonObject a) {
        wakeSnoozed(a);
        int n = 0;
        for (JsonObject i : list(a, "issues"))
            if (s(i, "status").equals("unresolved") && !b(i, "already_read") && device(a, s(i, "device_id")) != null) n++;
        return n;
    }

    public void setRead(JsonObject i, boolean read) { i.addProperty("already_read", read); }

    public void snooze(JsonObject i, long endTime) {
        i.addProperty("status", "snoozed");
        i.addProperty("snoozed_end_time", endTime);
    }

    public void unsnooze(JsonObject i) {
        i.addProperty("status", "unresolved");
        i.addProperty("snoozed_end_time", 0);
    }

    public void resolve(JsonObject i) {
        i.addProperty("status", "resolved");
        i.addProperty("resolved_type", "manual");
        i.addProperty("resolved_time", now());
        i.addProperty("snoozed_end_time", 0);
    }

    /** POST /v1/issues/{id}/ticket: records the ticket with its form parts and links it to the issue. */
    public JsonObject createTicket(JsonObject a, JsonObject i, Map<String, String> parts) {
        int id = nextTicket++;
        long t = now();
        JsonObject ticket = of("ticket_id", id, "issue_id", s(i, "id"), "ticket_status", "open", "ticket_created_time", t);
        parts.forEach(ticket::addProperty);
        arr(a, "tickets").add(ticket);
        i.addProperty("ticket_id", id);
        i.addProperty("ticket_create_time", t);
        return of("ticket_id", id, "ticket_status", "open", "ticket_created_time", t);
    }

    // ---- custom rules
    public JsonObject customizedRules(JsonObject a, JsonObject req) {
        Set<String> ids = strs(req, "ids"), add = strs(req, "additionals");
        JsonArray r = new JsonArray();
        for (JsonObject rule : list(a, "customized_rules")) {
            if (ids != null && !ids.contains(s(rule, "id"))) continue;
            JsonObject o = rule.deepCopy();
            if (add == null || !add.contains("devices_list")) o.remove("devices_list");
            r.add(o);
        }
        return of("customized_rules", r);
    }

    // ---- metrics
    /**
     * POST /v1/metrics/{device_id}: one data entry per query item, the same metric keys as asked plus
     * "time"; a "value" metric answers a plain array, a {"avg":"value"} metric answers {"avg":[...]}.
     * Values come from a hash of device, app, meta, key and timestamp, so they are repeatable.
     */
    public JsonObject metrics(JsonObject d, JsonObject req) {
        long from = l(req, "time_from"), to = Math.max(from, l(req, "time_to"));
        long scale = Math.max(60, (to - from) / 120 / 60 * 60);
        JsonArray data = new JsonArray();
        for (JsonObject q : list(req, "query_item")) {
            String app = s(q, "app");
            JsonObject meta = obj(q, "meta") == null ? new JsonObject() : obj(q, "meta");
            JsonObject metric = new JsonObject(), want = obj(q, "metric") == null ? new JsonObject() : obj(q, "metric");
            JsonArray time = new JsonArray();
            for (long t = (from + scale - 1) / scale * scale; t <= to; t += scale) time.add(t);
            metric.add("time", time);
            for (String key : want.keySet()) {
                JsonArray vals = new JsonArray();
                for (JsonElement t : time) vals.add(value(d, app, meta.toString(), key, t.getAsLong()));
                JsonElement w = want.get(key);
                if (w.isJsonObject()) {
                    JsonObject m = new JsonObject();
                    for (String agg : w.getAsJsonObject().keySet()) m.add(agg, vals);
                    metric.add(key, m);
                } else metric.add(key, vals);
            }
            data.add(of("app", app, "scale", scale, "metric", metric, "meta", meta));
        }
        return of("id", s(d, "device_id"), "data", data);
    }

    static double value(JsonObject d, String app, String meta, String key, long t) {
        double x = ((s(d, "device_id") + app + meta + key + t).hashCode() & 0x7fffffff) / (double) Integer.MAX_VALUE;
        double r = switch (key) {
            case "memory_total" -> 8L << 30;
            case "memory_used" -> (2 + 5 * x) * (1L << 30);
            case "loadavg" -> 4 * x;
            case "read_iops", "write_iops" -> 500 * x;
            case "read_throughput", "write_throughput" -> 1e8 * x;
            case "rx", "tx" -> 1e7 * x;
            default -> x;
        };
        return Math.round(r * 1000) / 1000.0;
    }

    // ---- push pairings (register.php)
    public JsonObject pairing(JsonObject a, String uuid) {
        for (JsonObject p : list(root, "pairings"))
            if (s(p, "account_id").equals(s(a, "id")) && s(p, "uuid").equals(uuid)) return p;
        return null;
    }

    public List<JsonObject> pairings(String accountId) {
        List<JsonObject> r = new ArrayList<>();
        for (JsonObject p : list(root, "pairings")) if (s(p, "account_id").equals(accountId)) r.add(p);
        return r;
    }

    /** android_pair: a pairing per (account, uuid); pairing again keeps its target id. */
    public JsonObject pair(JsonObject a, Map<String, String> form) {
        JsonObject p = pairing(a, form.getOrDefault("uuid", ""));
        if (p == null) {
            p = of("target_id", nextTarget++, "account_id", s(a, "id"), "linked", false);
            arr(root, "pairings").add(p);
        }
        for (Map.Entry<String, String> e : form.entrySet())
            if (!e.getKey().equals("action") && !e.getKey().equals("register_token")) p.addProperty(e.getKey(), e.getValue());
        return p;
    }

    public JsonObject pairingByTarget(JsonObject a, long targetId) {
        for (JsonObject p : pairings(s(a, "id"))) if (l(p, "target_id") == targetId) return p;
        return null;
    }
}
