// Stands in for the city's social-security back end (uaa sign-in service, app-si-web servlets,
// update and download servers) and for its SMS gateway (codes go to an outbox and the console).
package stubserver;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {
    static final String DATA = "stubs/server/data.json";
    static final String FILES = "stubs/server/files/";
    static final ObjectMapper JSON = new ObjectMapper();
    static final long CODE_TTL = 5 * 60 * 1000L;
    static final int TOKEN_SECONDS = 7200;

    private static StubServer instance;

    interface Handler {
        Object run(Call c) throws Exception;
    }

    /** A refusal: answered with the status, {"error","error_description"} and the URL-encoded header Error. */
    static class Fail extends RuntimeException {
        final int status;
        final String error;

        Fail(int status, String error, String description) {
            super(description);
            this.status = status;
            this.error = error;
        }
    }

    static class Call {
        HttpExchange ex;
        Matcher m;
        Map<String, String> query;
        byte[] body;

        String header(String name) {
            String v = ex.getRequestHeaders().getFirst(name);
            return v == null ? "" : v.trim();
        }

        JsonNode json() throws IOException {
            return body.length == 0 ? JSON.createObjectNode() : JSON.readTree(body);
        }
    }

    private static class Sms {
        String code;
        long at;
        boolean used;
    }

    private static class Token {
        String idNumber;
        long until;
    }

    final HttpServer http;
    final List<Object[]> routes = new ArrayList<>();
    ObjectNode data;
    private final Map<String, Sms> outbox = new HashMap<>();
    private final Map<String, Token> access = new HashMap<>();
    private final Map<String, String> refresh = new HashMap<>();
    private final Random random = new Random();

    StubServer(int port) throws IOException {
        load();
        Uaa.register(this);
        Servlets.register(this);
        Downloads.register(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::dispatch);
        http.start();
    }

    /** Starts the server once per class loader; points si.server at it on every call (each Robolectric sandbox has its own). */
    public static synchronized StubServer get() {
        if (instance == null) {
            try {
                instance = new StubServer(0);
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }
        System.setProperty("si.server", instance.address());
        return instance;
    }

    public static void main(String[] args) throws IOException {
        StubServer s = new StubServer(args.length > 0 ? Integer.parseInt(args[0]) : 7989);
        System.out.println("StubServer listening on http://" + s.address());
    }

    public String address() {
        return "127.0.0.1:" + http.getAddress().getPort();
    }

    /** Reloads the data file and forgets codes and tokens. */
    public synchronized void reset() {
        try {
            load();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        outbox.clear();
        access.clear();
        refresh.clear();
    }

    /** The last SMS code sent to this mobile, or null. */
    public synchronized String lastCode(String mobile) {
        Sms sms = outbox.get(mobile);
        return sms == null ? null : sms.code;
    }

    public synchronized void setLatestVersion(int vcode, boolean force) {
        ObjectNode v = (ObjectNode) data.get("version");
        v.put("vcode", vcode);
        v.put("force", force);
    }

    /** Makes every access token stale (refresh tokens stay valid). */
    public synchronized void expireTokens() {
        for (Token t : access.values()) {
            t.until = 0;
        }
    }

    private void load() throws IOException {
        data = (ObjectNode) JSON.readTree(new File(DATA));
    }

    void route(String method, String regex, Handler h) {
        routes.add(new Object[]{method, Pattern.compile(regex), h});
    }

    private void dispatch(HttpExchange ex) throws IOException {
        try {
            Call c = new Call();
            c.ex = ex;
            c.query = parseForm(ex.getRequestURI().getRawQuery());
            c.body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            for (Object[] r : routes) {
                Matcher m = ((Pattern) r[1]).matcher(path);
                if (((String) r[0]).contains(ex.getRequestMethod()) && m.matches()) {
                    c.m = m;
                    Object answer;
                    synchronized (this) {
                        answer = ((Handler) r[2]).run(c);
                    }
                    if (answer != null) {
                        send(ex, 200, JSON.writeValueAsBytes(answer), "application/json;charset=UTF-8");
                    }
                    return;
                }
            }
            throw new Fail(404, "not_found", "接口不存在：" + path);
        } catch (Fail f) {
            ex.getResponseHeaders().set("Error", URLEncoder.encode(f.getMessage(), StandardCharsets.UTF_8));
            send(ex, f.status, JSON.writeValueAsBytes(obj("error", f.error, "error_description", f.getMessage())),
                    "application/json;charset=UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, JSON.writeValueAsBytes(obj("error", "server_error", "error_description", "服务器错误")),
                    "application/json;charset=UTF-8");
        } finally {
            ex.close();
        }
    }

    static void send(HttpExchange ex, int status, byte[] bytes, String type) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        OutputStream os = ex.getResponseBody();
        os.write(bytes);
        os.close();
    }

    static Map<String, String> parseForm(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null || raw.isEmpty()) {
            return map;
        }
        for (String pair : raw.split("&")) {
            int i = pair.indexOf('=');
            String k = i < 0 ? pair : pair.substring(0, i);
            String v = i < 0 ? "" : pair.substring(i + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }

    static ObjectNode obj(Object... kv) {
        ObjectNode n = JSON.createObjectNode();
        for (int i = 0; i < kv.length; i += 2) {
            n.set((String) kv[i], JSON.valueToTree(kv[i + 1]));
        }
        return n;
    }

    static String str(JsonNode n, String key) {
        JsonNode v = n == null ? null : n.get(key);
        return v == null || v.isNull() ? "" : v.asText().trim();
    }

    static Fail fail(String description) {
        return new Fail(400, "invalid_request", description);
    }

    // ---- persons ----

    ObjectNode person(String idNumber) {
        for (JsonNode p : data.get("persons")) {
            if (str(p, "idNumber").equalsIgnoreCase(idNumber.trim())) {
                return (ObjectNode) p;
            }
        }
        return null;
    }

    /** The account holder whose ID number or mobile is given. */
    ObjectNode account(String user) {
        for (JsonNode p : data.get("persons")) {
            if (hasAccount(p) && (str(p, "idNumber").equalsIgnoreCase(user.trim()) || str(p, "mobile").equals(user.trim()))) {
                return (ObjectNode) p;
            }
        }
        return null;
    }

    static boolean hasAccount(JsonNode p) {
        return p != null && p.hasNonNull("password");
    }

    /** Refuses a mobile already bound to another account. */
    void checkMobileFree(String mobile, JsonNode self) {
        ObjectNode other = account(mobile);
        if (other != null && other != self) {
            throw fail("该手机号已被其他用户使用");
        }
    }

    // ---- SMS gateway ----

    void sendCode(String mobile) {
        if (!mobile.matches("1\\d{10}")) {
            throw fail("手机号码格式不正确");
        }
        Sms sms = new Sms();
        sms.code = String.format("%06d", random.nextInt(1000000));
        sms.at = System.currentTimeMillis();
        outbox.put(mobile, sms);
        System.out.println("[SMS " + mobile + "] 您的验证码是" + sms.code + "，5分钟内有效。");
    }

    /** Checks and uses up the last code sent to this mobile. */
    void useCode(String mobile, String code) {
        Sms sms = outbox.get(mobile);
        if (sms == null || sms.used) {
            throw fail("请先获取验证码");
        }
        if (System.currentTimeMillis() - sms.at > CODE_TTL) {
            throw fail("验证码已过期，请重新获取");
        }
        if (!sms.code.equals(code)) {
            throw fail("验证码错误");
        }
        sms.used = true;
    }

    // ---- tokens ----

    ObjectNode issueToken(String idNumber) {
        Token t = new Token();
        t.idNumber = idNumber;
        t.until = System.currentTimeMillis() + TOKEN_SECONDS * 1000L;
        String token = UUID.randomUUID().toString();
        String rtoken = UUID.randomUUID().toString();
        access.put(token, t);
        refresh.put(rtoken, idNumber);
        return obj("access_token", token, "token_type", "bearer", "refresh_token", rtoken, "expires_in", TOKEN_SECONDS - 1);
    }

    ObjectNode refreshToken(String rtoken) {
        String idNumber = refresh.remove(rtoken);
        if (idNumber == null) {
            throw new Fail(400, "invalid_grant", "登录已失效，请重新登录");
        }
        return issueToken(idNumber);
    }

    /** The person of the bearer token in Authorization, or else of the `access` cookie. */
    ObjectNode caller(Call c) {
        String token = null;
        String auth = c.header("Authorization");
        if (auth.toLowerCase().startsWith("bearer ")) {
            token = auth.substring(7).trim();
        } else {
            for (String part : c.header("Cookie").split(";")) {
                if (part.trim().startsWith("access=")) {
                    token = part.trim().substring(7);
                }
            }
        }
        if (token == null) {
            throw new Fail(401, "unauthorized", "请先登录");
        }
        Token t = access.get(token);
        if (t == null || t.until < System.currentTimeMillis()) {
            throw new Fail(401, "invalid_token", "登录已失效，请重新登录");
        }
        return person(t.idNumber);
    }
}
