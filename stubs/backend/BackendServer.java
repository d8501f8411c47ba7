/*
 * Stand-in for the app's REST backend (the paths of com.zenderio.customers.api.ApiService, served at the root,
 * plus Google's reverse geocoding): a JDK HTTP server with in-memory state seeded from stubs/backend/seed.json
 * (read from the working directory, the project root). Tests call BackendServer.start(0); a person runs main.
 * Success: HTTP 200 {"status":"200","message":..,"payload":..}; failure: non-2xx {"status","message","error":{"message"}}.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;
import java.util.stream.IntStream;
import java.util.stream.Stream;
import java.util.stream.StreamSupport;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class BackendServer {
    private static final Gson G = new GsonBuilder().disableHtmlEscaping().create();
    private static final int PAGE = 10, RESTAURANT_PAGE = 5; // the app takes 10 dishes, or 5 restaurants, as a full page
    private static final SecureRandom RND = new SecureRandom();
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=");
    private static final Map<String, String> STEP_TITLES = Map.of("preparing", "Your order is being prepared",
            "ready", "Your order is ready", "picked_up", "Your order is on its way", "delivered", "Your order has been delivered",
            "cancelled", "Your order was cancelled");
    private static BackendServer current;

    private final HttpServer http;
    private final String base;
    private final JsonObject db; // the seed plus all state, each kind of record an array of objects
    private final Map<String, H> routes = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>(), lastCode = new HashMap<>();
    private final Set<String> resetGrants = new HashSet<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final List<String> labelKeys;
    private static int seq = 1000;

    /** Starts a server on 127.0.0.1:port (0 = a free port) and points the app's URL properties at it. */
    public static synchronized BackendServer start(int port) throws IOException {
        current = new BackendServer(port);
        System.setProperty("zenderio.api.url", current.base);
        System.setProperty("zenderio.maps.url", current.base);
        return current;
    }

    public static void main(String[] args) throws IOException {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("Backend stand-in at " + s.url() + " ; move an order on: " + s.url() + "stub/advance-order/<order_id>");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String url() {
        return base;
    }

    public void stop() {
        http.stop(0);
    }

    /** The last OTP or e-mail code issued for a mobile ("+15551234567") or an e-mail address, or null. */
    public static String lastOtp(String target) {
        synchronized (current) {
            return current.lastCode.get(target.toLowerCase());
        }
    }

    /** Moves an order one status on, as its restaurant and driver would; returns the new status. */
    public static String advanceOrder(String orderId) {
        synchronized (current) {
            return current.advance(orderId);
        }
    }

    /** Copies of the records of one kind (e.g. "feedbacks") as the server holds them now. */
    public static List<JsonObject> records(String kind) {
        synchronized (current) {
            return current.all(kind).map(JsonObject::deepCopy).collect(Collectors.toList());
        }
    }

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        base = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        db = G.fromJson(Files.readString(Paths.get("stubs/backend/seed.json")).replace("\"files/", "\"" + base + "files/"), JsonObject.class);
        all("consumers").forEach(c -> {
            defaults(c);
            c.addProperty("password_hash", hash(s(c, "consumer_id"), s(c, "password")));
            c.remove("password");
        });
        labelKeys = labelKeys();
        routes();
        http.createContext("/", x -> {
            try (x) {
                handle(x);
            }
        });
        http.start();
    }

    // ---- HTTP plumbing ----

    private interface H {
        Object run(Req r) throws Exception;
    }

    private record Raw(int code, String type, byte[] body) {
    }

    private static final class Fail extends RuntimeException {
        final int code;

        Fail(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private static Fail fail(int code, String message) {
        return new Fail(code, message);
    }

    /** One request: path segments, the wildcard values of the matched route, and query + form/multipart fields. */
    private static final class Req {
        final String method, path;
        final String[] seg;
        final Map<String, String> p = new HashMap<>(), fileNames = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        List<String> args = List.of();
        String msg = "Success";

        Req(HttpExchange x) throws IOException {
            method = x.getRequestMethod();
            path = x.getRequestURI().getPath().replaceFirst("^/+", "");
            seg = path.split("/");
            form(x.getRequestURI().getRawQuery());
            byte[] body = x.getRequestBody().readAllBytes();
            String type = Optional.ofNullable(x.getRequestHeaders().getFirst("Content-Type")).orElse("");
            if (type.startsWith("multipart/")) multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
            else if (type.contains("urlencoded")) form(new String(body, UTF_8));
        }

        private void form(String s) {
            if (s != null && !s.isEmpty()) for (String kv : s.split("&")) {
                int i = kv.indexOf('=');
                p.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
            }
        }

        private void multipart(byte[] body, String boundary) {
            for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
                int h = part.indexOf("\r\n\r\n");
                Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(h < 0 ? "" : part.substring(0, h));
                if (!name.find()) continue;
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(part.substring(0, h));
                byte[] data = part.substring(h + 4, Math.max(h + 4, part.length() - 2)).getBytes(ISO_8859_1);
                if (file.find()) {
                    files.put(name.group(1), data);
                    fileNames.put(name.group(1), file.group(1));
                } else p.put(name.group(1), new String(data, UTF_8));
            }
        }

        String p(String key) {
            return p.getOrDefault(key, "").trim();
        }

        String arg(int i) {
            return args.get(i);
        }

        void need(String... keys) {
            for (String k : keys) if (p(k).isEmpty()) throw fail(400, k.replace('_', ' ') + " is required");
        }
    }

    private void on(String route, H h) {
        routes.put(route, h);
    }

    private void handle(HttpExchange x) throws IOException {
        Raw out;
        try {
            Req r = new Req(x);
            Object payload;
            synchronized (this) {
                payload = route(r);
            }
            out = payload instanceof Raw ? (Raw) payload : json(200, o("status", "200", "message", r.msg, "payload", payload));
        } catch (Fail f) {
            out = json(f.code, error(f.code, f.getMessage()));
        } catch (NumberFormatException | JsonParseException e) {
            out = json(400, error(400, "Malformed value: " + e.getMessage()));
        } catch (Exception e) {
            e.printStackTrace();
            out = json(500, error(500, "Server error: " + e));
        }
        x.getResponseHeaders().set("Content-Type", out.type());
        x.sendResponseHeaders(out.code(), out.body().length == 0 ? -1 : out.body().length);
        x.getResponseBody().write(out.body());
    }

    private Object route(Req r) throws Exception {
        for (Map.Entry<String, H> e : routes.entrySet()) {
            String[] k = e.getKey().split(" ", 2), ps = k[1].split("/");
            if (!(k[0].equals("*") || k[0].equals(r.method)) || ps.length != r.seg.length) continue;
            List<String> args = new ArrayList<>();
            boolean ok = true;
            for (int i = 0; i < ps.length && ok; i++) {
                if (ps[i].equals("*")) args.add(r.seg[i]);
                else ok = ps[i].equals(r.seg[i]);
            }
            if (ok) {
                r.args = args;
                return e.getValue().run(r);
            }
        }
        throw fail(404, "No such endpoint: " + r.method + " " + r.path);
    }

    private static JsonObject error(int code, String message) {
        return o("status", String.valueOf(code), "message", message, "error", o("message", message));
    }

    private static Raw json(int code, JsonElement e) {
        return new Raw(code, "application/json; charset=utf-8", G.toJson(e).getBytes(UTF_8));
    }

    // ---- JSON and data helpers ----

    private static JsonObject o(Object... kv) {
        JsonObject j = new JsonObject();
        for (int i = 0; i < kv.length; i += 2)
            j.add((String) kv[i], kv[i + 1] instanceof JsonElement ? (JsonElement) kv[i + 1] : G.toJsonTree(kv[i + 1]));
        return j;
    }

    private static JsonObject pick(JsonObject src, String... keys) {
        JsonObject j = new JsonObject();
        for (String k : keys) if (src.has(k)) j.add(k, src.get(k).deepCopy());
        return j;
    }

    private static JsonArray list(Stream<?> items) {
        JsonArray a = new JsonArray();
        items.forEach(x -> a.add(x instanceof JsonElement ? (JsonElement) x : G.toJsonTree(x)));
        return a;
    }

    private static Stream<JsonObject> stream(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsJsonObject);
    }

    private static Stream<String> strings(JsonArray a) {
        return StreamSupport.stream(a.spliterator(), false).map(JsonElement::getAsString);
    }

    private static String s(JsonObject o, String k) {
        JsonElement e = o == null ? null : o.get(k);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private static double d(JsonObject o, String k) {
        String v = s(o, k);
        return v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    private static boolean b(JsonObject o, String k) {
        return Boolean.parseBoolean(s(o, k));
    }

    private static String or(String v, String fallback) {
        return v.isEmpty() ? fallback : v;
    }

    private static double r2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static boolean has(String text, String key) {
        return key.isEmpty() || text.toLowerCase().contains(key.toLowerCase());
    }

    /** True when csv is empty or names one of the ids in the array o[key]. */
    private static boolean any(JsonObject o, String key, String csv) {
        return csv.isEmpty() || Arrays.stream(csv.split(",")).anyMatch(v -> o.getAsJsonArray(key).contains(G.toJsonTree(v.trim())));
    }

    private static <T> Stream<T> page(Stream<T> s, String page, int size) {
        return page.isEmpty() ? s : s.skip((long) Integer.parseInt(page) * size).limit(size);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss"));
    }

    private static String hex(int bytes) {
        byte[] b = new byte[bytes];
        RND.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static String hash(String id, String password) {
        try {
            return Base64.getEncoder().encodeToString(MessageDigest.getInstance("SHA-256").digest((id + ":" + password).getBytes(UTF_8)));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static double dist(double lat1, double lng1, double lat2, double lng2) {
        double dl = Math.toRadians(lat2 - lat1), dg = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dl / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dg / 2), 2);
        return 12742 * Math.asin(Math.sqrt(a));
    }

    private JsonArray arr(String name) {
        if (!db.has(name)) db.add(name, new JsonArray());
        return db.getAsJsonArray(name);
    }

    private Stream<JsonObject> all(String name) {
        return stream(arr(name));
    }

    private Stream<JsonObject> where(String name, String key, String value) {
        return all(name).filter(o -> s(o, key).equals(value));
    }

    private JsonObject get(String name, String key, String value, String what) {
        return where(name, key, value).findFirst().orElseThrow(() -> fail(404, what + " not found"));
    }

    private JsonObject add(String name, JsonObject o) {
        arr(name).add(o);
        return o;
    }

    private void removeIf(String name, Predicate<JsonObject> p) {
        for (Iterator<JsonElement> it = arr(name).iterator(); it.hasNext(); ) if (p.test(it.next().getAsJsonObject())) it.remove();
    }

    private static List<JsonObject> newestFirst(Stream<JsonObject> s) {
        List<JsonObject> l = s.collect(Collectors.toList());
        Collections.reverse(l);
        return l;
    }

    private String cur() {
        return s(db, "currency");
    }

    // ---- accounts ----

    private static void defaults(JsonObject c) {
        JsonObject t = o("name", "", "email", "", "mobile", "", "mobile_country_code", "", "social_id", "", "credit", 0.0, "profile_photo", "",
                "status", "active", "check_in_mobile", "", "check_in_mobile_country_code", "", "language_code", "EN",
                "stripe_profile_id", "cus_" + s(c, "consumer_id"));
        for (String k : t.keySet()) if (!c.has(k)) c.add(k, t.get(k));
    }

    private JsonObject consumer(String id) {
        return get("consumers", "consumer_id", id, "User");
    }

    private static JsonObject view(JsonObject c) {
        JsonObject v = c.deepCopy();
        v.remove("password_hash");
        return v;
    }

    private static String plus(String cc) {
        return cc.startsWith("+") ? cc : "+" + cc;
    }

    private JsonObject byEmail(String email) {
        return email.isEmpty() ? null : all("consumers").filter(c -> s(c, "email").equalsIgnoreCase(email)).findFirst().orElse(null);
    }

    private JsonObject byMobile(String cc, String mobile) {
        return mobile.isEmpty() ? null : all("consumers")
                .filter(c -> (plus(s(c, "mobile_country_code")) + s(c, "mobile")).equals(plus(cc) + mobile)).findFirst().orElse(null);
    }

    private String issue(String type, String target, String userId) {
        String code = String.format("%04d", RND.nextInt(10000));
        codes.put(type + "|" + target.toLowerCase() + "|" + userId, code);
        lastCode.put(target.toLowerCase(), code);
        return code;
    }

    private void check(String type, String target, String userId, String code) {
        String key = type + "|" + target.toLowerCase() + "|" + userId;
        if (code.isEmpty() || !code.equals(codes.get(key))) throw fail(400, "The code is invalid or has expired");
        codes.remove(key);
    }

    private static void setPassword(JsonObject c, String password, String confirm) {
        if (password.length() < 6) throw fail(400, "The password must have at least 6 characters");
        if (!password.equals(confirm)) throw fail(400, "The passwords do not match");
        c.addProperty("password_hash", hash(s(c, "consumer_id"), password));
    }

    private JsonObject newConsumer(String name, String email, String cc, String mobile, String type, String socialId) {
        JsonObject c = add("consumers", o("consumer_id", "c" + (++seq), "name", name, "email", email, "mobile", mobile,
                "mobile_country_code", cc, "register_type", type, "social_id", socialId));
        defaults(c);
        return c;
    }

    private JsonObject login(JsonObject c, Req r) {
        if (!"active".equals(s(c, "status"))) throw fail(403, "Your account is " + s(c, "status") + ". Please contact the administrator.");
        JsonObject log = o("consumer_id", s(c, "consumer_id"), "login_at", now(), "logout_at", "");
        for (String k : new String[]{"device_id", "device_token", "device_type", "device_name", "login_latitude", "login_longitude", "login_address"})
            log.addProperty(k, r.p(k));
        add("logins", log);
        return view(c);
    }

    private void accountRoutes() {
        on("POST auth/check-user", r -> {
            if (byEmail(r.p("email")) != null) throw fail(409, "This email address is already registered");
            if (byMobile(r.p("mobile_country_code"), r.p("mobile")) != null) throw fail(409, "This mobile number is already registered");
            return o("is_new_user", true);
        });
        on("POST auth/send-otp", r -> {
            r.need("mobile", "mobile_country_code", "request_type");
            boolean edit = r.p("request_type").equals("edit");
            String user = edit ? s(consumer(r.p("user_id")), "consumer_id") : "";
            JsonObject holder = byMobile(r.p("mobile_country_code"), r.p("mobile"));
            if (holder != null && !s(holder, "consumer_id").equals(user)) throw fail(409, "This mobile number is already registered");
            return o("otp", issue(r.p("request_type"), plus(r.p("mobile_country_code")) + r.p("mobile"), user));
        });
        on("POST auth/verify-otp", r -> {
            String target = plus(r.p("mobile_country_code")) + r.p("mobile");
            if (r.p("request_type").equals("edit")) {
                JsonObject c = consumer(r.p("user_id")), holder = byMobile(r.p("mobile_country_code"), r.p("mobile"));
                if (holder != null && holder != c) throw fail(409, "This mobile number is already registered");
                check("edit", target, s(c, "consumer_id"), r.p("otp"));
                c.addProperty("mobile", r.p("mobile"));
                c.addProperty("mobile_country_code", plus(r.p("mobile_country_code")));
                r.msg = "Mobile number updated";
            } else {
                JsonObject c = Optional.ofNullable(byMobile(r.p("mobile_country_code"), r.p("mobile")))
                        .orElseThrow(() -> fail(404, "No account is registered with this mobile number"));
                check("forgot", target, "", r.p("otp"));
                resetGrants.add(s(c, "consumer_id"));
            }
            return null;
        });
        on("POST auth/verify-email-otp", r -> {
            JsonObject c = Optional.ofNullable(byEmail(r.p("email"))).orElseThrow(() -> fail(404, "No account is registered with this email address"));
            check("forgot", r.p("email"), "", r.p("email_verification_code"));
            resetGrants.add(s(c, "consumer_id"));
            return null;
        });
        on("POST auth/forgot-password", r -> {
            if (r.p("request_type").equals("mobile")) {
                if (byMobile(r.p("mobile_country_code"), r.p("mobile")) == null) throw fail(404, "No account is registered with this mobile number");
                return o("otp", issue("forgot", plus(r.p("mobile_country_code")) + r.p("mobile"), ""));
            }
            if (byEmail(r.p("email")) == null) throw fail(404, "No account is registered with this email address");
            r.msg = "We sent a code to " + r.p("email");
            return o("email_verification_code", issue("forgot", r.p("email"), ""));
        });
        on("POST auth/reset-password", r -> {
            JsonObject c = Optional.ofNullable(r.p("request_type").equals("mobile") ? byMobile(r.p("mobile_country_code"), r.p("mobile")) : byEmail(r.p("email")))
                    .orElseThrow(() -> fail(404, "No account found"));
            if (!resetGrants.contains(s(c, "consumer_id"))) throw fail(403, "Verify the code we sent you first");
            setPassword(c, r.p("new_password"), r.p("conform_password"));
            resetGrants.remove(s(c, "consumer_id"));
            r.msg = "Your password has been reset";
            return null;
        });
        on("POST auth/consumer/sign-up", r -> {
            if (!r.p("social_id").isEmpty()) {
                JsonObject c = all("consumers").filter(x -> s(x, "social_id").equals(r.p("social_id")) && s(x, "register_type").equals(r.p("register_type")))
                        .findFirst().orElse(byEmail(r.p("email")));
                if (c == null) c = newConsumer(r.p("name"), r.p("email"), "", "", r.p("register_type"), r.p("social_id"));
                else if (s(c, "social_id").isEmpty()) c.addProperty("social_id", r.p("social_id"));
                return login(c, r);
            }
            r.need("name", "email", "mobile", "mobile_country_code", "password");
            if (byEmail(r.p("email")) != null) throw fail(409, "This email address is already registered");
            if (byMobile(r.p("mobile_country_code"), r.p("mobile")) != null) throw fail(409, "This mobile number is already registered");
            if (r.p("password").length() < 6) throw fail(400, "The password must have at least 6 characters");
            check("signUp", plus(r.p("mobile_country_code")) + r.p("mobile"), "", r.p("otp"));
            JsonObject c = newConsumer(r.p("name"), r.p("email"), plus(r.p("mobile_country_code")), r.p("mobile"), "email", "");
            setPassword(c, r.p("password"), r.p("password"));
            r.msg = "Thanks for signing up";
            return login(c, r);
        });
        on("POST auth/consumer/sign-in", r -> {
            JsonObject c = r.p("email").isEmpty() ? byMobile(r.p("mobile_country_code"), r.p("mobile")) : byEmail(r.p("email"));
            if (c == null || !hash(s(c, "consumer_id"), r.p("password")).equals(s(c, "password_hash")))
                throw fail(401, "The login details are not correct");
            return login(c, r);
        });
        on("POST token/generate-token", r -> {
            String token = hex(24);
            add("tokens", o("token", token, "consumer_id", s(consumer(r.p("user_id")), "consumer_id"), "created_at", now()));
            return token;
        });
        on("POST auth/change-password", r -> {
            JsonObject c = consumer(r.p("user_id"));
            if (!hash(s(c, "consumer_id"), r.p("old_password")).equals(s(c, "password_hash"))) throw fail(400, "The old password is not correct");
            setPassword(c, r.p("new_password"), r.p("conform_password"));
            r.msg = "Password changed";
            return null;
        });
        on("POST auth/consumer-logout", r -> {
            String id = s(consumer(r.p("user_id")), "consumer_id");
            where("logins", "consumer_id", id).filter(l -> s(l, "logout_at").isEmpty() && (r.p("device_token").isEmpty() || s(l, "device_token").equals(r.p("device_token"))))
                    .forEach(l -> l.addProperty("logout_at", now()));
            removeIf("tokens", t -> s(t, "consumer_id").equals(id));
            r.msg = "Logged out";
            return null;
        });
        on("DELETE account/delete-user", r -> {
            String id = s(consumer(r.p("user_id")), "consumer_id");
            for (String a : List.of("consumers", "tokens", "favourites", "cards")) removeIf(a, x -> s(x, "consumer_id").equals(id));
            for (String a : List.of("addresses", "cart")) removeIf(a, x -> s(x, "owner").equals("consumer:" + id));
            r.msg = "Account removed";
            return null;
        });
        on("POST account/update-profile", r -> {
            JsonObject c = consumer(r.p("user_id"));
            r.need("name");
            c.addProperty("name", r.p("name"));
            r.msg = "Profile updated";
            return view(c);
        });
        on("POST account/update-profile-photo", r -> {
            JsonObject c = consumer(r.p("user_id"));
            byte[] photo = r.files.get("profile_photo");
            if (photo == null || photo.length == 0) throw fail(400, "profile photo is required");
            String ext = r.fileNames.get("profile_photo").replaceAll(".*?(\\.\\w{1,5})?$", "$1").toLowerCase();
            String name = "profile-" + s(c, "consumer_id") + "-" + (++seq) + or(ext, ".jpg");
            files.put(name, photo);
            c.addProperty("profile_photo", base + "files/" + name);
            r.msg = "Profile photo updated";
            return view(c);
        });
        on("POST common/change-default-lng-code", r -> {
            JsonObject c = consumer(r.p("user_id"));
            get("languages", "code", r.p("code"), "Language");
            c.addProperty("language_code", r.p("code"));
            return null;
        });
    }

    // ---- languages and labels ----

    private static List<String> labelKeys() throws IOException {
        Set<String> keys = new TreeSet<>();
        Pattern key = Pattern.compile("\"((?:LBL|LBl|MSG|BTN|SH)_[A-Za-z0-9_]+)\"");
        Path src = Paths.get("src/main/java");
        if (Files.isDirectory(src)) try (Stream<Path> walk = Files.walk(src)) {
            for (Path p : (Iterable<Path>) walk.filter(f -> f.toString().endsWith(".java"))::iterator) {
                Matcher m = key.matcher(Files.readString(p));
                while (m.find()) keys.add(m.group(1));
            }
        }
        return new ArrayList<>(keys);
    }

    /** English text of a label key: its words after the prefix (LBL_MY_BASKET -> "My basket"), with the seed's fixes. */
    private String label(String key) {
        JsonObject texts = db.getAsJsonObject("label_texts"), words = db.getAsJsonObject("label_words");
        if (texts.has(key)) return s(texts, key);
        String t = Arrays.stream(key.substring(key.indexOf('_') + 1).toLowerCase().split("_+"))
                .map(w -> words.has(w) ? s(words, w) : w).collect(Collectors.joining(" "));
        return Character.toUpperCase(t.charAt(0)) + t.substring(1);
    }

    // ---- restaurants, items, explore ----

    private JsonObject restaurant(String id) {
        return get("restaurants", "restaurant_id", id, "Restaurant");
    }

    private JsonObject item(String id) {
        return get("items", "item_id", id, "Item");
    }

    private double avg(String restaurantId) {
        return r2(where("ratings", "restaurant_id", restaurantId).mapToDouble(x -> d(x, "rating")).average().orElse(0));
    }

    private JsonObject row(JsonObject x) {
        JsonObject j = pick(x, "restaurant_id", "name", "address", "preparation_time", "logo", "cover_photo", "minimum_order_amount",
                "delivery_charge", "is_free_delivery", "availability_status");
        j.addProperty("avg_rating_by_consumer", avg(s(x, "restaurant_id")));
        return j;
    }

    private JsonObject itemRow(JsonObject i) {
        JsonObject j = pick(i, "item_id", "title", "description", "price", "est_weight", "cover_photo", "restaurant_id");
        j.addProperty("name", s(i, "title"));
        j.addProperty("restaurant_name", s(restaurant(s(i, "restaurant_id")), "name"));
        return j;
    }

    private static double km(Req r, JsonObject x) {
        if (r.p("latitude").isEmpty() || r.p("longitude").isEmpty()) return 0;
        return dist(Double.parseDouble(r.p("latitude")), Double.parseDouble(r.p("longitude")), d(x, "restaurant_latitude"), d(x, "restaurant_longitude"));
    }

    /** Restaurants taking orders whose delivery range covers the caller's latitude/longitude (all when none is sent). */
    private Stream<JsonObject> near(Req r) {
        return all("restaurants").filter(x -> "online".equals(s(x, "availability_status")) && km(r, x) <= d(x, "range"));
    }

    private Stream<JsonObject> nearItems(Req r) {
        return near(r).flatMap(x -> where("items", "restaurant_id", s(x, "restaurant_id")));
    }


    private void exploreRoutes() {
        on("GET explore/get-explore-data", r -> {
            String key = r.p("searchKey");
            if (r.p.containsKey("page")) { // the view-all list of one restaurant category
                String cat = r.p("restaurant_category_id");
                String title = cat.isEmpty() ? "All restaurants" : s(get("categories", "restaurant_category_id", cat, "Category"), "title");
                return o("title", title, "data", list(page(near(r).filter(x -> any(x, "categories", cat) && has(s(x, "name"), key)).map(this::row), r.p("page"), RESTAURANT_PAGE)));
            }
            List<JsonObject> rs = near(r).filter(x -> has(s(x, "name"), key)).collect(Collectors.toList());
            JsonObject sections = new JsonObject(); // the home screen's restaurant rows, by the seed's flags and the ratings
            for (String[] k : new String[][]{{"FREEDELIVERYRESTAURANT", "Free delivery", "is_free_delivery"}, {"RECOMMANDEDRESTAURANT", "Recommended", "is_recommended"},
                    {"TOPRATEDRESTAURANT", "Top rated", ""}, {"NEWLAUNCHRESTAURANT", "New on the app", "is_new_launch"}}) {
                JsonArray data = list(rs.stream().filter(x -> k[2].isEmpty() ? avg(s(x, "restaurant_id")) >= 4 : b(x, k[2])).map(this::row));
                if (data.size() > 0) sections.add(k[0], o("title", k[1], "data", data));
            }
            return o("currency", cur(), "restaurant_category", list(all("categories").filter(c -> rs.stream().anyMatch(x -> any(x, "categories", s(c, "restaurant_category_id"))))),
                    "explore_category", list(all("categories").filter(c -> nearItems(r).anyMatch(i -> s(i, "explore_category_id").equals(s(c, "restaurant_category_id")) && has(s(i, "title"), key)))
                            .map(c -> o("explore_category_id", s(c, "restaurant_category_id"), "title", s(c, "title"), "image", s(c, "image")))),
                    "sections", sections);
        });
        on("GET consumer/get-restaurant-with-category", r -> o("data", list(page(nearItems(r)
                .filter(i -> s(i, "explore_category_id").equals(r.p("explore_category_id"))).map(this::itemRow), r.p("page"), PAGE))));
        on("POST explore/get-filter-restaurant-category", r -> list(all("categories")
                .filter(c -> near(r).anyMatch(x -> any(x, "categories", s(c, "restaurant_category_id"))))));
        on("GET explore/get-filter-attribute", r -> o("diet_type", o("max_distance", db.get("max_distance"), "data", arr("diet_types")),
                "payment_type", arr("payment_types"), "cuisine", arr("cuisines")));
        on("POST explore/apply-filter", r -> list(page(near(r).filter(x -> any(x, "categories", r.p("restaurant_category_id"))
                && any(x, "diet_types", r.p("diet_type_id")) && any(x, "cuisines", r.p("cuisine_id")) && any(x, "payment_types", r.p("payment_type_id"))
                && (r.p("distance").isEmpty() || km(r, x) <= Double.parseDouble(r.p("distance"))) && has(s(x, "name"), r.p("searchKey")))
                .map(this::row), r.p("page"), RESTAURANT_PAGE)));
        H search = r -> o("restaurants", list(near(r).filter(x -> has(s(x, "name"), r.p("searchKeyword"))).map(this::row)),
                "item", list(nearItems(r).filter(i -> has(s(i, "title"), r.p("searchKeyword"))).map(this::itemRow)));
        on("GET consumer/search", search);
        on("GET explore/search", search);
        on("GET restaurant/restaurant", r -> {
            JsonObject x = restaurant(r.p("restaurant_id")), j = x.deepCopy();
            String rid = s(x, "restaurant_id"), own = r.p("consumer_id").isEmpty() && r.p("device_id").isEmpty() ? "" : ownerOf(r);
            JsonArray cats = new JsonArray();
            where("item_categories", "restaurant_id", rid).forEach(c -> {
                JsonArray items = list(where("items", "item_category_id", s(c, "item_category_id")).filter(i -> has(s(i, "title"), r.p("searchKey"))).map(i -> {
                    JsonObject t = itemRow(i);
                    t.addProperty("badge_count", qtyInCart(own, s(i, "item_id")));
                    return t;
                }));
                if (items.size() > 0) cats.add(o("item_category_id", s(c, "item_category_id"), "categoryTitle", s(c, "title"), "category_status", "active", "itemList", items));
            });
            JsonObject checkIn = where("check_ins", "owner", own).reduce((a, b2) -> b2).orElse(new JsonObject());
            j.add("itemCategoryDetails", cats);
            j.add("couisionList", list(strings(x.getAsJsonArray("cuisines")).map(id -> pick(get("cuisines", "cuisine_id", id, "Cuisine"), "cuisine_id", "title"))));
            j.add("timing", x.has("timing") ? x.get("timing") : db.get("timing"));
            return extend(j, "currency", cur(), "is_favorite", fav(r.p("consumer_id"), rid), "avg_rating_by_consumer", avg(rid), "avg_rating", avg(rid),
                    "avg_rating_by_delivery_boy", 0.0, "is_checkout_disable", false,
                    "is_check_in", where("check_ins", "owner", own).anyMatch(ci -> s(ci, "restaurant_id").equals(rid)),
                    "check_in_mobile", s(checkIn, "consumer_mobile"), "check_in_mobile_country_code", s(checkIn, "consumer_mobile_country_code"));
        });
        on("GET restaurant/get-restaurant-details", r -> {
            JsonObject x = restaurant(r.p("restaurant_id"));
            String rid = s(x, "restaurant_id");
            return extend(row(x), "is_favorite", fav(r.p("consumer_id"), rid), "est_order_time", Integer.parseInt(s(x, "preparation_time")),
                    "timing", x.has("timing") ? x.get("timing") : db.get("timing"), "restaurant_delivery_area", x.get("delivery_areas"),
                    "item_category", list(where("item_categories", "restaurant_id", rid).map(c -> pick(c, "item_category_id", "title"))),
                    "restaurant_category", list(strings(x.getAsJsonArray("categories"))
                            .map(id -> pick(get("categories", "restaurant_category_id", id, "Category"), "restaurant_category_id", "title"))));
        });
        on("GET item/get-item-by-category", r -> list(where("items", "item_category_id",
                s(get("item_categories", "item_category_id", r.p("item_category_id"), "Item category"), "item_category_id")).map(this::itemRow)));
        on("GET item/get-item-details", r -> {
            JsonObject i = item(r.p("item_id")), x = restaurant(s(i, "restaurant_id")), j = i.deepCopy();
            if (!j.has("item_options")) j.add("item_options", new JsonArray());
            return extend(j, "currency", cur(), "restaurant_name", s(x, "name"), "availability_status", s(x, "availability_status"));
        });
        on("GET common/rating/restaurant/*", r -> {
            String rid = s(restaurant(r.arg(0)), "restaurant_id");
            List<JsonObject> rs = newestFirst(where("ratings", "restaurant_id", rid));
            return o("total_ratting", rs.size(), "avg_ratting", avg(rid), "data", list(rs.stream().map(x -> {
                JsonObject c = where("consumers", "consumer_id", s(x, "consumer_id")).findFirst().orElse(null);
                return o("name", c == null ? "Former customer" : s(c, "name"), "photo", s(c, "profile_photo"), "rating", d(x, "rating"),
                        "comment", s(x, "comment"), "created_at", s(x, "created_at"));
            })));
        });
        on("POST common/check-in-restaurant", r -> {
            String rid = s(restaurant(r.p("restaurant_id")), "restaurant_id");
            r.need("consumer_mobile", "consumer_mobile_country_code");
            String cc = plus(r.p("consumer_mobile_country_code"));
            if (r.p("consumer_id").isEmpty()) {
                r.need("device_id");
                if (byMobile(cc, r.p("consumer_mobile")) != null) throw fail(405, "This mobile number belongs to an account. Please sign in to check in.");
            } else {
                JsonObject c = consumer(r.p("consumer_id"));
                c.addProperty("check_in_mobile", r.p("consumer_mobile"));
                c.addProperty("check_in_mobile_country_code", cc);
            }
            add("check_ins", o("owner", ownerOf(r), "restaurant_id", rid, "consumer_name", r.p("consumer_name"), "consumer_mobile", r.p("consumer_mobile"),
                    "consumer_mobile_country_code", cc, "device_token", r.p("device_token"), "created_at", now()));
            r.msg = "Checked in";
            return null;
        });
        on("POST consumer/manage-fav-restaurant", r -> {
            String cid = s(consumer(r.p("consumer_id")), "consumer_id"), type = r.p("request_type");
            if (!type.equals("list")) {
                String rid = s(restaurant(r.p("restaurant_id")), "restaurant_id");
                if (!type.equals("add") && !type.equals("delete")) throw fail(400, "Unknown request type " + type);
                removeIf("favourites", f -> s(f, "consumer_id").equals(cid) && s(f, "restaurant_id").equals(rid));
                if (type.equals("add")) add("favourites", o("consumer_id", cid, "restaurant_id", rid));
            }
            return list(where("favourites", "consumer_id", cid).map(f -> row(restaurant(s(f, "restaurant_id")))));
        });
    }

    private static JsonObject extend(JsonObject j, Object... kv) {
        JsonObject more = o(kv);
        for (String k : more.keySet()) j.add(k, more.get(k));
        return j;
    }

    private boolean fav(String consumerId, String restaurantId) {
        return where("favourites", "consumer_id", consumerId).anyMatch(f -> s(f, "restaurant_id").equals(restaurantId));
    }
    // ---- carts (owner "consumer:<consumer_id>" or "guest:<device_id>"; one restaurant per cart) ----

    private String owner(String userType, String id) {
        if (id.isEmpty()) throw fail(400, "user id is required");
        return "consumer".equals(userType) ? "consumer:" + s(consumer(id), "consumer_id") : "guest:" + id;
    }

    /** The caller named by consumer_id, or else the guest named by device_id. */
    private String ownerOf(Req r) {
        return owner(r.p("consumer_id").isEmpty() ? "guest" : "consumer", or(r.p("consumer_id"), r.p("device_id")));
    }

    private Stream<JsonObject> cart(String owner) {
        return where("cart", "owner", owner);
    }

    private int qtyInCart(String owner, String itemId) {
        return cart(owner).filter(l -> s(l, "item_id").equals(itemId)).mapToInt(l -> (int) d(l, "qty")).sum();
    }

    private static double subTotal(List<JsonObject> lines) {
        return r2(lines.stream().mapToDouble(l -> d(l, "price") * d(l, "qty")).sum());
    }

    private JsonArray taxes(double amount) {
        return list(all("taxes").map(t -> o("title", s(t, "title"), "percentage", d(t, "percentage"), "tax_amount", r2(amount * d(t, "percentage") / 100))));
    }

    private static double fee(JsonObject x) {
        return b(x, "is_free_delivery") ? 0 : d(x, "delivery_charge");
    }

    /** The selected options as the app sends them, checked against the item and rewritten from the item's own data. */
    private static JsonArray options(JsonObject item, String json) {
        JsonArray out = new JsonArray(), cats = item.has("item_options") ? item.getAsJsonArray("item_options") : new JsonArray();
        for (JsonObject sel : json.isEmpty() ? List.<JsonObject>of() : stream(G.fromJson(json, JsonArray.class)).collect(Collectors.toList())) {
            JsonObject cat = stream(cats).filter(c -> s(c, "item_option_category_id").equals(s(sel, "item_option_category_id")))
                    .findFirst().orElseThrow(() -> fail(400, "Unknown option category " + s(sel, "title_cat")));
            JsonArray chosen = list(stream(sel.getAsJsonArray("item_option_list")).map(so -> stream(cat.getAsJsonArray("item_option_list"))
                    .filter(op -> s(so, "item_option_id").isEmpty() ? s(op, "title").equals(s(so, "title")) : s(op, "item_option_id").equals(s(so, "item_option_id")))
                    .findFirst().orElseThrow(() -> fail(400, "Unknown option " + s(so, "title"))).deepCopy()));
            if (!b(cat, "is_multi") && chosen.size() > 1) throw fail(400, s(cat, "title_cat") + " takes one choice only");
            if (chosen.size() > 0) out.add(extend(pick(cat, "item_option_category_id", "title_cat", "status", "is_multi"), "item_option_list", chosen));
        }
        return out;
    }

    private static double unitPrice(JsonObject item, JsonArray options) {
        return r2(d(item, "price") + stream(options).flatMap(c -> stream(c.getAsJsonArray("item_option_list"))).mapToDouble(op -> d(op, "price")).sum());
    }

    private void touch(JsonObject line, int qty) {
        line.addProperty("qty", qty);
        line.addProperty("touched", ++seq);
    }

    private Object addToCart(Req r, boolean newLine) {
        String own = owner(r.arg(0), r.arg(0).equals("consumer") ? r.p("consumer_id") : r.p("device_id"));
        JsonObject it = item(r.p("item_id")), x = restaurant(s(it, "restaurant_id"));
        String rid = s(x, "restaurant_id");
        if (!r.p("restaurant_id").isEmpty() && !r.p("restaurant_id").equals(rid)) throw fail(400, "The item does not belong to this restaurant");
        if (!"online".equals(s(x, "availability_status"))) throw fail(400, s(x, "name") + " is not taking orders now");
        cart(own).filter(l -> !s(l, "restaurant_id").equals(rid)).findFirst().ifPresent(l -> {
            throw fail(409, "Your basket contains dishes from " + s(restaurant(s(l, "restaurant_id")), "name")
                    + ". Do you want to discard the selection and add dishes from " + s(x, "name") + "?");
        });
        int qty = Integer.parseInt(or(r.p("qty"), "1"));
        if (qty < 1) throw fail(400, "The quantity must be at least 1");
        JsonArray opts = options(it, r.p("item_options"));
        JsonObject line = newLine ? null : cart(own).filter(l -> s(l, "item_id").equals(s(it, "item_id")) && l.get("item_options").equals(opts)).findFirst().orElse(null);
        if (line == null) line = add("cart", o("cart_id", "cart" + (++seq), "owner", own, "restaurant_id", rid, "item_id", s(it, "item_id"), "qty", 0,
                "item_options", opts, "item_instruction", "", "price", unitPrice(it, opts)));
        if (!r.p("item_instruction").isEmpty()) line.addProperty("item_instruction", r.p("item_instruction"));
        touch(line, (int) d(line, "qty") + qty);
        r.msg = "Item added to the basket";
        return null;
    }

    private Optional<JsonObject> lastLine(String owner, String itemId) {
        return cart(owner).filter(l -> s(l, "item_id").equals(itemId)).max(Comparator.comparingDouble(l -> d(l, "touched")));
    }

    private void cartRoutes() {
        on("POST cart/add-to-cart/*", r -> addToCart(r, false));
        on("POST cart/add-new-same-item/*", r -> addToCart(r, true));
        on("POST cart/repeat-previous-item-options/*", r -> {
            String own = owner(r.arg(0), r.arg(0).equals("consumer") ? r.p("consumer_id") : r.p("device_id"));
            JsonObject line = lastLine(own, r.p("item_id")).orElseThrow(() -> fail(404, "The item is not in the basket"));
            touch(line, (int) d(line, "qty") + Integer.parseInt(or(r.p("qty"), "1")));
            r.msg = "Item added to the basket";
            return null;
        });
        on("POST cart/update-cart/*", r -> {
            JsonObject line = get("cart", "cart_id", r.arg(0), "Basket line"), it = item(s(line, "item_id"));
            int qty = Integer.parseInt(r.p("qty"));
            if (qty <= 0) {
                removeIf("cart", l -> l == line);
                return null;
            }
            JsonArray opts = options(it, r.p("item_options")); // an empty list keeps the line's options
            if (opts.size() > 0) {
                line.add("item_options", opts);
                line.addProperty("price", unitPrice(it, opts));
            }
            if (r.p.containsKey("item_instruction")) line.addProperty("item_instruction", r.p("item_instruction"));
            touch(line, qty);
            r.msg = "Quantity updated";
            return null;
        });
        on("DELETE cart/remove-from-cart/*/*/*", r -> {
            JsonObject line = cart(owner(r.arg(0), r.arg(1))).filter(l -> s(l, "cart_id").equals(r.arg(2))).findFirst()
                    .orElseThrow(() -> fail(404, "Basket line not found"));
            removeIf("cart", l -> l == line);
            r.msg = "Item removed";
            return null;
        });
        on("DELETE cart/remove-all-from-cart/*/*", r -> {
            String own = owner(r.arg(0), r.arg(1));
            removeIf("cart", l -> s(l, "owner").equals(own));
            return null;
        });
        on("GET cart/check-item-exists-in-cart/*/*/*", r -> {
            String own = owner(r.arg(1), r.arg(0));
            Optional<JsonObject> last = lastLine(own, r.arg(2));
            return o("exists", last.isPresent(), "qty", qtyInCart(own, r.arg(2)), "cart_id", last.map(l -> s(l, "cart_id")).orElse(""),
                    "item_options", last.map(l -> l.get("item_options")).orElse(new JsonArray()));
        });
        on("GET cart/get-current-cart-status/*/*", r -> {
            List<JsonObject> lines = cart(owner(r.arg(0), r.arg(1))).collect(Collectors.toList());
            if (lines.isEmpty()) throw fail(404, "Your basket is empty");
            JsonObject x = restaurant(s(lines.get(0), "restaurant_id"));
            return o("restaurant_id", s(x, "restaurant_id"), "restaurant_name", s(x, "name"), "currancy", cur(), "subTotal", subTotal(lines),
                    "total_item", lines.stream().mapToInt(l -> (int) d(l, "qty")).sum());
        });
        on("GET cart/list-cart-items/*/*/*", r -> {
            List<JsonObject> lines = cart(owner(r.arg(1), r.arg(0))).collect(Collectors.toList());
            if (lines.isEmpty()) throw fail(404, "Your basket is empty");
            JsonObject x = restaurant(s(lines.get(0), "restaurant_id"));
            double sub = subTotal(lines);
            return o("restaurant_id", s(x, "restaurant_id"), "restaurant_name", s(x, "name"), "currency", cur(), "minimum_order_amount", d(x, "minimum_order_amount"),
                    "restaurant_latitude", d(x, "restaurant_latitude"), "restaurant_longitude", d(x, "restaurant_longitude"), "restaurant_delivery_area", x.get("delivery_areas"),
                    "order_type", x.get("order_type"), "discount_type", s(x, "discount_type"), "discount_value", d(x, "discount_value"),
                    "items", list(lines.stream().map(l -> extend(pick(l, "cart_id", "item_id", "qty", "price", "item_options", "item_instruction"),
                            "title", s(item(s(l, "item_id")), "title"), "cover_photo", s(item(s(l, "item_id")), "cover_photo"), "total", r2(d(l, "price") * d(l, "qty"))))),
                    "tax_details", taxes(sub), "cart_total", o("subTotal", sub, "tax_amount", r2(stream(taxes(sub)).mapToDouble(t -> d(t, "tax_amount")).sum()),
                            "delivery_fees", fee(x)));
        });
        on("PUT cart/move-cart-from-guest/*/*", r -> {
            String guest = owner("guest", r.arg(0)), own = owner("consumer", r.arg(1));
            List<JsonObject> lines = cart(guest).collect(Collectors.toList());
            if (lines.isEmpty()) throw fail(404, "There is no guest basket");
            if (cart(own).anyMatch(l -> !s(l, "restaurant_id").equals(s(lines.get(0), "restaurant_id")))) removeIf("cart", l -> s(l, "owner").equals(own));
            for (JsonObject l : lines) {
                Optional<JsonObject> same = cart(own).filter(m -> s(m, "item_id").equals(s(l, "item_id")) && m.get("item_options").equals(l.get("item_options"))).findFirst();
                if (same.isPresent()) {
                    touch(same.get(), (int) (d(same.get(), "qty") + d(l, "qty")));
                    removeIf("cart", m -> m == l);
                } else l.addProperty("owner", own);
            }
            r.msg = "Basket moved to your account";
            return null;
        });
    }

    // ---- coupons, addresses, cards ----

    private double discount(JsonObject coupon, double amount, String consumerId) {
        if (amount < d(coupon, "min_order_amount"))
            throw fail(400, "This promo code applies to orders of " + cur() + String.format("%.2f", d(coupon, "min_order_amount")) + " or more");
        if (!consumerId.isEmpty() && where("orders", "consumer_id", consumerId).filter(x -> !"cancelled".equals(s(x, "status")))
                .filter(x -> s(x, "coupon_id").equals(s(coupon, "coupon_id"))).count() >= d(coupon, "per_user_limit"))
            throw fail(400, "You have already used this promo code");
        double v = "percentage".equals(s(coupon, "coupon_type")) ? Math.min(amount * d(coupon, "coupon_value") / 100, d(coupon, "max_discount")) : d(coupon, "coupon_value");
        return r2(Math.min(v, amount));
    }

    private static boolean luhn(String n) {
        int sum = 0;
        for (int i = 0; i < n.length(); i++) {
            int v = n.charAt(n.length() - 1 - i) - '0';
            if (i % 2 == 1 && (v *= 2) > 9) v -= 9;
            sum += v;
        }
        return sum % 10 == 0;
    }

    private static String brand(String n) {
        return n.startsWith("4") ? "Visa" : n.matches("5[1-5].*|2[2-7].*") ? "Mastercard" : n.matches("3[47].*") ? "American Express"
                : n.matches("6011.*|65.*") ? "Discover" : "Unknown";
    }

    private void paymentRoutes() {
        on("GET coupon/get-coupon", r -> list(all("coupons").map(c -> pick(c, "coupon_id", "coupon_code", "title", "coupon_message", "coupon_description",
                "coupon_type", "coupon_value", "min_order_amount"))));
        on("POST coupon/verify-coupon", r -> {
            JsonObject c = all("coupons").filter(x -> s(x, "coupon_code").equalsIgnoreCase(r.p("coupon_code"))).findFirst()
                    .orElseThrow(() -> fail(404, "This promo code is not valid"));
            double amount = Double.parseDouble(r.p("amount")), off = discount(c, amount, r.p("user_id"));
            r.msg = "Promo code applied";
            return extend(pick(c, "coupon_id", "coupon_code", "coupon_type", "coupon_value"), "coupon_discount", off, "amount_after_discount", r2(amount - off));
        });
        on("POST coupon/delete-coupon", r -> {
            get("coupons", "coupon_id", r.p("coupon_id"), "Promo code");
            r.msg = "Promo code removed";
            return null;
        });
        on("POST consumer/manage-delivery-address", r -> {
            String type = r.p("request_type"), own = ownerOf(r);
            if (!List.of("list", "add", "update", "delete", "default").contains(type)) throw fail(400, "Unknown request type " + type);
            JsonObject a = type.equals("list") ? null : type.equals("add") ? o("address_id", "a" + (++seq), "owner", own, "is_primary", String.valueOf(where("addresses", "owner", own).count() == 0))
                    : where("addresses", "owner", own).filter(x -> s(x, "address_id").equals(r.p("address_id"))).findFirst().orElseThrow(() -> fail(404, "Address not found"));
            if (type.equals("add") || type.equals("update")) {
                r.need("address", "latitude", "longitude");
                if (!List.of("home", "work", "other").contains(r.p("type"))) throw fail(400, "The address type must be home, work or other");
                if (r.p("type").equals("other") && r.p("title").isEmpty()) throw fail(400, "Enter a title for this address");
                for (String k : new String[]{"type", "title", "address", "floor", "landmark", "apt_name", "city", "latitude", "longitude"})
                    if (type.equals("add") || r.p.containsKey(k)) a.addProperty(k, r.p(k));
            }
            if (type.equals("add")) add("addresses", a);
            if (type.equals("delete")) removeIf("addresses", x -> x == a);
            if (type.equals("delete") && b(a, "is_primary")) where("addresses", "owner", own).reduce((x, y) -> y).ifPresent(x -> x.addProperty("is_primary", "true"));
            if (type.equals("default")) where("addresses", "owner", own).forEach(x -> x.addProperty("is_primary", String.valueOf(x == a)));
            r.msg = Map.of("add", "Address added", "update", "Address updated", "delete", "Address deleted", "default", "Default address set").getOrDefault(type, "Success");
            return list(newestFirst(where("addresses", "owner", own)).stream().map(x -> {
                JsonObject j = x.deepCopy();
                j.remove("owner");
                return j;
            }));
        });
        on("POST card/add-card", r -> {
            JsonObject c = consumer(r.p("consumer_id"));
            String n = r.p("card_number").replaceAll("[ -]", "");
            if (!n.matches("\\d{12,19}") || !luhn(n)) throw fail(400, "Enter a valid card number");
            int m = Integer.parseInt(r.p("exp_month")), y = Integer.parseInt(r.p("exp_year"));
            y = y < 100 ? y + 2000 : y;
            if (m < 1 || m > 12 || YearMonth.of(y, m).isBefore(YearMonth.now())) throw fail(400, "The expiry date is not valid for this card");
            if (!r.p("cvc").matches("\\d{3,4}")) throw fail(400, "Enter a valid CVV");
            add("cards", o("id", "card_" + hex(8), "customer", s(c, "stripe_profile_id"), "consumer_id", s(c, "consumer_id"), "last4", n.substring(n.length() - 4),
                    "brand", brand(n), "exp_month", m, "exp_year", y, "name", r.p("card_name"),
                    "is_default", where("cards", "consumer_id", s(c, "consumer_id")).count() == 0));
            r.msg = "Card added";
            return null;
        });
        on("GET card/*", r -> {
            List<JsonObject> cards = where("cards", "consumer_id", s(consumer(r.arg(0)), "consumer_id")).collect(Collectors.toList());
            if (cards.isEmpty()) throw fail(406, "No cards saved");
            return list(cards.stream());
        });
        on("DELETE card/delete-card", r -> {
            JsonObject k = where("cards", "customer", r.p("stripe_profile_id")).filter(x -> s(x, "id").equals(r.p("stripe_card_id"))).findFirst()
                    .orElseThrow(() -> fail(404, "Card not found"));
            removeIf("cards", x -> x == k);
            if (b(k, "is_default")) where("cards", "customer", s(k, "customer")).findFirst().ifPresent(x -> x.addProperty("is_default", true));
            r.msg = "Card deleted";
            return null;
        });
        on("PATCH card/set-default/*/*", r -> {
            JsonObject k = where("cards", "customer", r.arg(0)).filter(x -> s(x, "id").equals(r.arg(1))).findFirst().orElseThrow(() -> fail(404, "Card not found"));
            where("cards", "customer", r.arg(0)).forEach(x -> x.addProperty("is_default", x == k));
            r.msg = "Default card set";
            return list(where("cards", "customer", r.arg(0)));
        });
    }

    // ---- orders, ratings, wallet ----

    private JsonObject order(String id) {
        return get("orders", "order_id", id, "Order");
    }

    private JsonObject reward(String owner, String restaurantId) {
        return where("rewards", "owner", owner).filter(w -> s(w, "restaurant_id").equals(restaurantId)).findFirst()
                .orElseGet(() -> add("rewards", o("owner", owner, "restaurant_id", restaurantId, "balance", 0.0)));
    }

    private static void credit(JsonObject o, String key, double amount) {
        o.addProperty(key, r2(d(o, key) + amount));
    }

    private void notify(JsonObject order, String title) {
        add("notifications", o("notification_id", "n" + (++seq), "user_id", or(s(order, "consumer_id"), s(order, "device_id")), "title", title,
                "message", "Order #" + s(order, "order_id") + " from " + s(order, "restaurant_name"), "type", "order", "order_id", s(order, "order_id"), "created_at", now()));
    }

    private void setStatus(JsonObject order, String status) {
        order.addProperty("status", status);
        if (!status.equals("cancelled")) order.addProperty("is_order_accept_by_restaurant", true);
        if (status.equals("ready")) order.addProperty("is_order_ready_by_restaurant", true);
        if (status.equals("picked_up")) order.addProperty("delivery_tracking_url", base + "track/" + s(order, "order_id"));
        if (status.equals("delivered"))
            credit(reward(s(order, "owner"), s(order, "restaurant_id")), "balance", d(order, "net_amount") * d(order, "reward_percentage") / 100);
        notify(order, STEP_TITLES.get(status));
    }

    private String advance(String orderId) {
        JsonObject order = order(orderId);
        List<String> flow = "delivery".equals(s(order, "order_mode")) ? List.of("new", "preparing", "ready", "picked_up", "delivered")
                : List.of("new", "preparing", "ready", "delivered");
        int i = flow.indexOf(s(order, "status"));
        if (i < 0 || i == flow.size() - 1) throw fail(409, "Order " + orderId + " is " + s(order, "status") + " and cannot move on");
        setStatus(order, flow.get(i + 1));
        return flow.get(i + 1);
    }

    private List<String> invoice(JsonObject order) {
        List<String> l = new ArrayList<>(List.of("Invoice - order #" + s(order, "order_id"), s(order, "restaurant_name"), s(order, "restaurant_address"),
                "Date: " + s(order, "created_at").replace('T', ' '), ""));
        String c = s(order, "currency");
        stream(order.getAsJsonArray("order_details")).forEach(x -> l.add(s(x, "qty") + " x " + s(x, "title") + "   " + c + String.format("%.2f", d(x, "qty") * d(x, "item_price"))));
        for (String[] k : new String[][]{{"Subtotal", "gross_amount"}, {"Promo discount", "coupon_discount"}, {"Restaurant discount", "restaurant_discount"},
                {"Tax", "total_tax_amount"}, {"Delivery fee", "delivery_fee"}, {"Reward used", "reward_balance"}, {"Credit used", "credit_deduct_amount"}, {"Total", "net_amount"}})
            l.add(k[0] + ": " + c + String.format("%.2f", d(order, k[1])));
        l.add("Paid with: " + s(order, "payment_with"));
        return l;
    }

    /** A one-page PDF showing the lines in Helvetica. */
    private static byte[] pdf(List<String> lines) {
        StringBuilder text = new StringBuilder("BT /F1 11 Tf 50 800 Td 15 TL");
        for (String line : lines) text.append(" (").append(line.replaceAll("[()\\\\]", "\\\\$0")).append(") '");
        text.append(" ET");
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>", "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream"};
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        List<Integer> offsets = new ArrayList<>();
        for (int i = 0; i < objs.length; i++) {
            offsets.add(pdf.length());
            pdf.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int xref = pdf.length();
        pdf.append("xref\n0 ").append(objs.length + 1).append("\n0000000000 65535 f \n");
        for (int off : offsets) pdf.append(String.format("%010d 00000 n \n", off));
        pdf.append("trailer\n<< /Size ").append(objs.length + 1).append(" /Root 1 0 R >>\nstartxref\n").append(xref).append("\n%%EOF\n");
        return pdf.toString().getBytes(ISO_8859_1);
    }

    private void orderRoutes() {
        on("POST order/place-order", r -> {
            JsonObject in = G.fromJson(r.p("place_order_json"), JsonObject.class);
            if (in == null) throw fail(400, "place order json is required");
            String cid = s(in, "consumer_id"), own = owner(cid.isEmpty() ? "guest" : "consumer", or(cid, s(in, "device_id")));
            JsonObject c = cid.isEmpty() ? null : consumer(cid);
            List<JsonObject> lines = cart(own).collect(Collectors.toList());
            if (lines.isEmpty()) throw fail(400, "Your basket is empty");
            JsonObject x = restaurant(s(lines.get(0), "restaurant_id"));
            String mode = or(s(in, "order_mode"), "delivery"), rid = s(x, "restaurant_id");
            if (!"online".equals(s(x, "availability_status"))) throw fail(400, s(x, "name") + " is not taking orders now");
            if (!b(x.getAsJsonObject("order_type"), mode)) throw fail(400, s(x, "name") + " does not take " + mode.replace('_', ' ') + " orders");
            if (mode.equals("delivery") && s(in, "deliver_to").isEmpty()) throw fail(400, "Please add a delivery address");
            double gross = subTotal(lines);
            if (gross < d(x, "minimum_order_amount"))
                throw fail(400, s(x, "name") + " accepts orders of " + cur() + String.format("%.2f", d(x, "minimum_order_amount")) + " or more");
            JsonObject coupon = s(in, "coupon_id").isEmpty() ? new JsonObject() : get("coupons", "coupon_id", s(in, "coupon_id"), "Promo code");
            double off = coupon.has("coupon_id") ? discount(coupon, gross, cid) : 0;
            double own_off = r2("percentage".equals(s(x, "discount_type")) ? gross * d(x, "discount_value") / 100 : Math.min(d(x, "discount_value"), gross));
            JsonArray taxes = taxes(gross);
            double tax = r2(stream(taxes).mapToDouble(t -> d(t, "tax_amount")).sum()), fee = mode.equals("delivery") ? fee(x) : 0;
            double due = Math.max(0, gross - off - own_off) + tax + fee;
            JsonObject wallet = reward(own, rid);
            double rewardUsed = b(in, "is_reward_apply") ? r2(Math.min(d(wallet, "balance"), due)) : 0;
            double creditUsed = c == null ? 0 : r2(Math.max(0, Math.min(Math.min(d(in, "credit_deduct_amount"), d(c, "credit")), due - rewardUsed)));
            credit(wallet, "balance", -rewardUsed);
            if (c != null) credit(c, "credit", -creditUsed);
            String id = String.valueOf(++seq);
            JsonObject order = add("orders", o("order_id", id, "owner", own, "consumer_id", cid, "device_id", s(in, "device_id"), "restaurant_id", rid,
                    "restaurant_name", s(x, "name"), "restaurant_address", s(x, "address"), "restaurant_cover_photo", s(x, "cover_photo"), "logo", s(x, "logo"),
                    "restaurant_mobile", s(x, "mobile"), "restaurant_mobile_country_code", s(x, "mobile_country_code"), "currency", cur(), "status", "new",
                    "order_mode", mode, "order_type", or(s(in, "order_type"), "asap"), "order_date", or(s(in, "order_date"), LocalDate.now().toString()),
                    "order_time", or(s(in, "order_time"), LocalTime.now().withSecond(0).withNano(0).toString()), "created_at", now(), "delivery_tracking_url", "",
                    "order_details", list(lines.stream().map(l -> o("item_id", s(l, "item_id"), "title", s(item(s(l, "item_id")), "title"), "qty", (int) d(l, "qty"),
                            "item_price", d(l, "price"), "item_image", s(item(s(l, "item_id")), "cover_photo"), "item_options", l.get("item_options"),
                            "item_instruction", s(l, "item_instruction")))),
                    "gross_amount", gross, "delivery_fee", fee, "tax_details", taxes, "total_tax_amount", tax, "coupon_id", s(coupon, "coupon_id"),
                    "coupon_code", s(coupon, "coupon_code"), "coupon_discount", off, "discount_type", s(x, "discount_type"), "discount_value", d(x, "discount_value"),
                    "restaurant_discount", own_off, "credit_deduct_amount", creditUsed, "reward_balance", rewardUsed, "reward_percentage", d(x, "reward_percentage"),
                    "net_amount", r2(due - rewardUsed - creditUsed), "payment_with", or(s(in, "payment_with"), "cash"), "transaction_id", s(in, "transaction_id"),
                    "deliver_to", s(in, "deliver_to"), "deliver_to_latitude", d(in, "deliver_to_latitude"), "deliver_to_longitude", d(in, "deliver_to_longitude"),
                    "floor", s(in, "floor"), "landmark", s(in, "landmark"), "table_number", s(in, "table_number"),
                    "consumer_name", or(s(in, "consumer_name"), s(c, "name")), "consumer_mobile", or(s(in, "consumer_mobile"), s(c, "mobile")),
                    "consumer_mobile_country_code", or(s(in, "consumer_mobile_country_code"), s(c, "mobile_country_code")),
                    "special_instruction", s(in, "special_instruction"), "food_allergies_note", s(in, "food_allergies_note"),
                    "is_order_accept_by_restaurant", false, "is_order_ready_by_restaurant", false, "is_restaurant_rated_by_consumer", false,
                    "is_delivery_boy_rated_by_consumer", false, "rating_given_by_consumer", 0.0, "rating_details", new JsonArray(),
                    "consumer_to_restaurant_comment", "", "delivery_boy_id", "", "delivery_boy_photo", ""));
            removeIf("cart", l -> s(l, "owner").equals(own));
            notify(order, "We received your order");
            r.msg = "Order placed";
            return o("order_id", id, "credit", c == null ? 0.0 : d(c, "credit"), "reward_amount", r2(d(order, "net_amount") * d(x, "reward_percentage") / 100),
                    "consumer_current_reward_balance", d(wallet, "balance"));
        });
        on("GET order/get-order-list", r -> {
            boolean past = "past".equals(r.p("request_type"));
            String own = ownerOf(r);
            return list(newestFirst(where("orders", "owner", own).filter(x -> List.of("delivered", "cancelled").contains(s(x, "status")) == past)).stream().map(x ->
                    extend(pick(x, "order_id", "currency", "net_amount", "gross_amount", "order_mode", "order_type", "order_date", "order_time", "created_at", "status",
                            "payment_with", "is_order_ready_by_restaurant", "delivery_tracking_url", "delivery_boy_id", "delivery_boy_photo",
                            "is_restaurant_rated_by_consumer", "is_delivery_boy_rated_by_consumer", "rating_given_by_consumer", "logo"),
                            "restaurent_id", s(x, "restaurant_id"), "name", s(x, "restaurant_name"), "cover_photo", s(x, "restaurant_cover_photo"),
                            "avg_rating_by_consumer", avg(s(x, "restaurant_id")), "restaurent_mobile", s(x, "restaurant_mobile"),
                            "restaurant_mobile_country_code", s(x, "restaurant_mobile_country_code"))));
        });
        on("GET order/get-order-details", r -> {
            JsonObject j = order(r.p("order_id")).deepCopy();
            j.remove("owner");
            return j;
        });
        on("POST consumer/cancel-order-counsumer", r -> {
            JsonObject order = order(r.p("order_id"));
            if (!"new".equals(s(order, "status"))) throw fail(400, "This order is " + s(order, "status").replace('_', ' ') + " and can no longer be cancelled");
            credit(reward(s(order, "owner"), s(order, "restaurant_id")), "balance", d(order, "reward_balance"));
            where("consumers", "consumer_id", s(order, "consumer_id")).forEach(c -> credit(c, "credit", d(order, "credit_deduct_amount")));
            setStatus(order, "cancelled");
            r.msg = "Order cancelled";
            return null;
        });
        on("POST order/download-pdf", r -> {
            JsonObject order = order(r.p("order_id"));
            String name = "invoice-" + s(order, "order_id") + ".pdf";
            files.put(name, pdf(invoice(order)));
            return base + "files/" + name;
        });
        on("POST order/send-email", r -> {
            JsonObject order = order(r.p("order_id"));
            String to = s(where("consumers", "consumer_id", s(order, "consumer_id")).findFirst().orElse(null), "email");
            if (to.isEmpty()) throw fail(400, "No e-mail address is known for this order");
            add("outbox", o("to", to, "subject", "Receipt for order #" + s(order, "order_id"), "body", String.join("\n", invoice(order)), "sent_at", now()));
            r.msg = "Receipt sent to " + to;
            return null;
        });
        on("GET rating/get-rating-category/*/*/*", r -> {
            JsonObject x = restaurant(r.arg(2));
            return o("name", s(x, "name"), "cover_photo", s(x, "cover_photo"), "rating_category", list(all("rating_categories").map(c -> extend(c.deepCopy(), "rating", 0.0))));
        });
        on("POST rating/order-rating", r -> {
            JsonObject order = order(r.p("order_id"));
            if (!"delivered".equals(s(order, "status"))) throw fail(400, "Only a delivered order can be rated");
            if (!s(order, "consumer_id").equals(r.p("from_user_id"))) throw fail(403, "This order belongs to another account");
            if (b(order, "is_restaurant_rated_by_consumer")) throw fail(409, "You have already rated this order");
            JsonArray details = list(stream(G.fromJson(r.p("rating_value"), JsonArray.class)).map(v -> {
                JsonObject m = get("rating_categories", "rating_master_id", s(v, "rating_master_id"), "Rating category");
                if (d(v, "rating") < 1 || d(v, "rating") > 5) throw fail(400, "Give each category 1 to 5 stars");
                return extend(m.deepCopy(), "rating", d(v, "rating"));
            }));
            if (details.size() == 0) throw fail(400, "Rate at least one category");
            double rating = r2(stream(details).mapToDouble(v -> d(v, "rating")).average().orElse(0));
            add("ratings", o("restaurant_id", s(order, "restaurant_id"), "consumer_id", s(order, "consumer_id"), "order_id", s(order, "order_id"),
                    "rating", rating, "comment", r.p("comment"), "created_at", now()));
            extend(order, "rating_details", details, "consumer_to_restaurant_comment", r.p("comment"), "is_restaurant_rated_by_consumer", true,
                    "rating_given_by_consumer", rating);
            r.msg = "Thanks for your rating";
            return null;
        });
        on("GET reward/wallet", r -> {
            String own = ownerOf(r);
            List<JsonObject> ws = where("rewards", "owner", own).filter(w -> d(w, "balance") > 0).collect(Collectors.toList());
            return o("total", r2(ws.stream().mapToDouble(w -> d(w, "balance")).sum()), "currency", cur(), "currencyName", s(db, "currency_code"),
                    "rewardList", list(ws.stream().map(w -> o("restaurant_name", s(restaurant(s(w, "restaurant_id")), "name"), "restaurant_logo",
                            s(restaurant(s(w, "restaurant_id")), "logo"), "consumer_current_reward_balance", d(w, "balance"), "currency", cur()))));
        });
        on("GET consumer/get-reward-balance-and-credit-balance", r -> {
            JsonObject x = restaurant(r.p("restaurant_id"));
            String own = ownerOf(r);
            return o("consumer_id", r.p("consumer_id"), "restaurant_id", s(x, "restaurant_id"), "order_id", "", "reward_percentage", d(x, "reward_percentage"),
                    "consumer_reward_balance", d(reward(own, s(x, "restaurant_id")), "balance"),
                    "credit_balance", r.p("consumer_id").isEmpty() ? 0.0 : d(consumer(r.p("consumer_id")), "credit"));
        });
        on("* stub/advance-order/*", r -> o("order_id", r.arg(0), "status", advance(r.arg(0))));
        on("GET track/*", r -> new Raw(200, "text/html; charset=utf-8", ("<html><body><h1>Order #" + r.arg(0) + "</h1><p>"
                + STEP_TITLES.getOrDefault(s(order(r.arg(0)), "status"), "") + "</p></body></html>").getBytes(UTF_8)));
    }

    // ---- notifications, feedback, FAQ, general data, geocoding, files ----

    private void commonRoutes() {
        on("GET language/get-languages", r -> arr("languages"));
        on("GET language/get-language-labels", r -> {
            get("languages", "code", or(r.p("code"), "EN"), "Language");
            return list(labelKeys.stream().map(k -> o("code", k, "value", label(k))));
        });
        on("POST notification/manage-notifications", r -> {
            String user = r.p("user_id");
            if ("delete".equals(r.p("request_type"))) removeIf("notifications", n -> s(n, "user_id").equals(user));
            return list(newestFirst(where("notifications", "user_id", user)).stream());
        });
        on("GET common/feed-back-category", r -> arr("feedback_categories"));
        on("POST common/feed-back", r -> {
            JsonObject c = get("feedback_categories", "feedback_category_id", r.p("feedback_category_id"), "Feedback category");
            r.need("user_id");
            add("feedbacks", o("user_id", r.p("user_id"), "user_type", r.p("user_type"), "app_type", r.p("app_type"),
                    "feedback_category_id", s(c, "feedback_category_id"), "feedback", or(r.p("feedback"), s(c, "title")), "created_at", now()));
            r.msg = "Thanks for your feedback";
            return null;
        });
        on("POST common/get-faq-category", r -> arr("faq_categories"));
        on("POST common/get-faq", r -> list(where("faqs", "faq_category_id",
                s(get("faq_categories", "faq_category_id", r.p("faq_category_id"), "FAQ category"), "faq_category_id"))
                .map(q -> o("faq_id", s(q, "faq_id"), "question", s(q, "question"), "link", base + "faq/" + s(q, "faq_id")))));
        on("GET faq/*", r -> {
            JsonObject q = get("faqs", "faq_id", r.arg(0), "Question");
            return new Raw(200, "text/html; charset=utf-8", ("<html><body><h3>" + s(q, "question") + "</h3><p>" + s(q, "answer") + "</p></body></html>").getBytes(UTF_8));
        });
        on("GET common/get-contact-details", r -> db.get("contact"));
        on("GET common/get-tax", r -> taxes(0));
        H general = r -> {
            String own = "guest:" + r.p("device_id");
            JsonObject who = where("check_ins", "owner", own).reduce((a, b2) -> b2).orElse(new JsonObject());
            return o("consumer_name", s(who, "consumer_name"), "consumer_mobile", s(who, "consumer_mobile"), "consumer_mobile_country_code",
                    s(who, "consumer_mobile_country_code"), "currency", cur(), "currency_code", s(db, "currency_code"),
                    "vat_percentage", all("taxes").mapToDouble(t -> d(t, "percentage")).sum(), "gst_percentage", 0.0, "qst_percentage", 0.0,
                    "delivery_fee", cart(own).findFirst().map(l -> fee(restaurant(s(l, "restaurant_id")))).orElse(0.0));
        };
        on("GET order/get-additional-cost", general);
        on("GET common/user-by-device-id", general);
        on("POST order/deliveryBoy_charge", r -> {
            JsonObject x = restaurant(r.p("restaurant_id"));
            double km = dist(Double.parseDouble(r.p("deliver_to_latitude")), Double.parseDouble(r.p("deliver_to_longitude")),
                    d(x, "restaurant_latitude"), d(x, "restaurant_longitude"));
            if (km > d(x, "range")) throw fail(400, s(x, "name") + " does not deliver to this address");
            return o("delivery_charge", fee(x), "distance", r2(km));
        });
        // The key parameter is never read here, whereas Google's Geocoding API answers with status
        // REQUEST_DENIED when no valid key is sent.
        on("GET maps/api/geocode/json", r -> {
            String[] ll = r.p("latlng").split(",");
            if (ll.length != 2 || !r.p("latlng").matches("[-+0-9.]+,[-+0-9.]+"))
                return json(200, o("status", "INVALID_REQUEST", "results", new JsonArray()));
            double lat = Double.parseDouble(ll[0]), lng = Double.parseDouble(ll[1]);
            // Only the seed's places and the restaurants' addresses are candidates, and at most
            // one result comes back: the nearest one, and only if it lies within 25 km. Google's
            // reverse geocoding usually returns several results and fills in address_components
            // and place_id, which this response leaves out.
            Optional<JsonObject> best = Stream.concat(all("places"), all("restaurants").map(x -> o("formatted_address", s(x, "address"),
                    "lat", d(x, "restaurant_latitude"), "lng", d(x, "restaurant_longitude"))))
                    .min(Comparator.comparingDouble(p -> dist(lat, lng, d(p, "lat"), d(p, "lng")))).filter(p -> dist(lat, lng, d(p, "lat"), d(p, "lng")) <= 25);
            return json(200, best.map(p -> o("status", "OK", "results", list(Stream.of(o("formatted_address", s(p, "formatted_address"),
                    "geometry", o("location", o("lat", d(p, "lat"), "lng", d(p, "lng"))), "types", List.of("street_address"))))))
                    .orElse(o("status", "ZERO_RESULTS", "results", new JsonArray())));
        });
        on("GET maps/api/place/autocomplete/json", r -> {
            List<JsonObject> places = all("places").collect(Collectors.toList());
            String q = r.p("input").toLowerCase(Locale.ROOT);
            // Matching is a plain case-insensitive substring test on the address, and the key,
            // location and session parameters are ignored. When nothing matches, Google answers
            // with status ZERO_RESULTS, while this route still answers OK with an empty
            // predictions list.
            return json(200, o("status", "OK", "predictions", list(IntStream.range(0, places.size())
                    .filter(i -> s(places.get(i), "formatted_address").toLowerCase(Locale.ROOT).contains(q))
                    .mapToObj(i -> o("place_id", "place" + i, "description", s(places.get(i), "formatted_address"))))));
        });
        on("GET maps/api/place/details/json", r -> {
            List<JsonObject> places = all("places").collect(Collectors.toList());
            // These place ids are the word place followed by an index into the places list, unlike
            // Google's opaque ids. The fields parameter is ignored, so the result always holds
            // only formatted_address and geometry.
            int i = r.p("place_id").startsWith("place") ? Integer.parseInt(r.p("place_id").substring(5)) : -1;
            if (i < 0 || i >= places.size()) return json(200, o("status", "NOT_FOUND"));
            JsonObject p = places.get(i);
            return json(200, o("status", "OK", "result", o("formatted_address", s(p, "formatted_address"),
                    "geometry", o("location", o("lat", d(p, "lat"), "lng", d(p, "lng"))))));
        });
        on("GET files/*", r -> {
            String name = r.arg(0);
            if (files.containsKey(name)) return new Raw(200, name.endsWith(".pdf") ? "application/pdf" : name.endsWith(".png") ? "image/png" : "image/jpeg", files.get(name));
            if (name.endsWith(".png")) return new Raw(200, "image/png", PNG);
            throw fail(404, "No such file");
        });
    }

    private void routes() {
        accountRoutes();
        exploreRoutes();
        cartRoutes();
        paymentRoutes();
        orderRoutes();
        commonRoutes();
    }
}
