/*
 * Stand-in for the app's API server (which can't be had): answers the app's form posts on
 * 127.0.0.1 in the envelope the app reads ({"code", "message", "data"}, code 200 = success),
 * refuses a request whose api_key or api_sign (see network/request/RequestEncrypt.kt) does not
 * match, answers 401 on a user's path unless user_id (or, where none is sent, the token that login
 * issued) names a logged-in user, keeps users, tokens and login codes in memory and reads the
 * catalogue from api-server-data.json beside it (on the class path).
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

public class ApiServer {

    static final String APP_KEY = "YOUR_APP_KEY", APP_SIGN = "YOUR_APP_SIGN";

    /** A refused request: the envelope's code and message. */
    public static class Failure extends Exception {
        final int code;

        public Failure(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    /** Answers one path; user is the logged-in user on a user's path, else null. */
    public interface Handler {
        Object answer(Map<String, String> form, JsonObject user) throws Failure;
    }

    public final JsonObject catalogue;
    public final Map<String, String> loginCodes = new ConcurrentHashMap<>();
    public final Map<String, JsonObject> users = new ConcurrentHashMap<>();
    /** Login tokens (the field token that encrypt() adds to every request) to user ids. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final Set<String> deviceOaids = ConcurrentHashMap.newKeySet();
    private final Map<String, Handler> paths = new HashMap<>();
    private final Map<String, Boolean> userPaths = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Gson gson = new Gson();
    final HttpServer server;
    OrderPaths orders;

    /** Starts listening on 127.0.0.1:port (0 = a free port). */
    public ApiServer(int port) throws IOException {
        try (Reader reader = new InputStreamReader(
                ApiServer.class.getResourceAsStream("/api-server-data.json"), StandardCharsets.UTF_8)) {
            catalogue = JsonParser.parseReader(reader).getAsJsonObject();
        }
        route("api/city/get_city_list", false, (form, user) -> list(catalogue.get("cities")));
        HomePaths.register(this);
        RealHighQualityPaths.register(this);
        OldHomePaths.register(this);
        OldOrderPaths.register(this);
        OldUserPaths.register(this);
        route("api/tx_captcha/check", false, (form, user) -> {
            String code = String.format("%06d", random.nextInt(1_000_000));
            loginCodes.put(required(form, "phone"), code);
            System.out.println("login code for " + form.get("phone") + ": " + code);
            return new JsonObject();
        });
        route("api/user/do_login", false, (form, none) -> {
            String mobile = required(form, "mobile");
            if (!required(form, "code").equals(loginCodes.get(mobile))) {
                throw new Failure(400, "验证码错误");
            }
            loginCodes.remove(mobile);
            JsonObject user = users.values().stream()
                    .filter(u -> mobile.equals(u.get("mobile").getAsString())).findFirst().orElse(null);
            boolean isNew = user == null;
            if (isNew) {
                user = new JsonObject();
                user.addProperty("id", String.valueOf(1001 + users.size()));
                user.addProperty("mobile", mobile);
                users.put(user.get("id").getAsString(), user);
            }
            JsonObject answer = user.deepCopy();
            answer.addProperty("state", isNew ? "1" : "0");
            answer.addProperty("token", new BigInteger(128, random).toString(16));
            tokens.put(answer.get("token").getAsString(), user.get("id").getAsString());
            return answer;
        });
        route("api/user/center", true, (form, user) -> {
            JsonObject data = new JsonObject(), info = user.deepCopy();
            String mobile = user.get("mobile").getAsString();
            info.addProperty("user_nickname", user.has("user_nickname") ? user.get("user_nickname").getAsString()
                    : "用户" + mobile.substring(Math.max(0, mobile.length() - 4)));
            info.addProperty("coin", MinePaths.coin(user).toPlainString());
            if (!info.has("avatar")) info.addProperty("avatar", "");
            String[] counts = {"numberOfOrdersToBeTaken", "numberOfOrdersToBeServed", "numberOfOrdersToBeEvaluated", "numberOfOrdersInRefund"};
            for (int tab = 1; tab <= 4; tab++) info.addProperty(counts[tab - 1], orders.count(user, tab));
            data.add("userInfo", info);
            return data;
        });
        MassagistPaths.register(this);
        LoginPaths.register(this);
        DetailPaths.register(this);
        MinePaths.register(this);
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        ImagePaths.serve(this);
        server.start();
        orders = OrderPaths.register(this);
        TechnicianPaths.register(this);
        TopUpSharePaths.register(this);
        OldOrderListPaths.register(this);
        CustomerInboxPaths.register(this);
    }

    public void route(String path, boolean needsUser, Handler handler) {
        paths.put(path, handler);
        userPaths.put(path, needsUser);
    }

    /** The handler routed at path, for a path that answers through another's. */
    public Handler handler(String path) {
        return paths.get(path);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public static String required(Map<String, String> form, String name) throws Failure {
        String value = form.get(name);
        if (value == null || value.isEmpty()) throw new Failure(400, "缺少参数 " + name);
        return value;
    }

    public static JsonObject list(Object items) {
        JsonObject data = new JsonObject();
        data.add("list", new Gson().toJsonTree(items));
        return data;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> form = parse(exchange.getRequestURI().getRawQuery());
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
            form.putAll(type.startsWith("multipart/") ? multipart(body, type) : parse(body));
            Handler handler = paths.get(path);
            if (handler == null) throw new Failure(404, "接口不存在 " + path);
            if (!APP_KEY.equals(form.get("api_key")) || !sign(form).equals(form.get("api_sign"))) {
                throw new Failure(403, "签名错误");
            }
            JsonObject user = null;
            if (userPaths.get(path)) {
                // An empty user_id (as some older screens send) counts as none.
                String id = form.getOrDefault("user_id", "");
                user = users.get(String.valueOf(!id.isEmpty() ? id : tokens.get(String.valueOf(form.get("token")))));
                if (user == null) throw new Failure(401, "请先登录");
            }
            Object data = handler.answer(form, user);
            envelope.put("code", 200);
            envelope.put("message", "ok");
            envelope.put("data", data);
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("message", failure.getMessage());
        }
        byte[] body = gson.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static Map<String, String> parse(String encoded) {
        Map<String, String> form = new HashMap<>();
        if (encoded == null || encoded.isEmpty()) return form;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            form.put(URLDecoder.decode(name, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
        return form;
    }

    /**
     * A multipart form's text parts by name; a file part gives its file name under "@" + name and its
     * bytes (as ISO-8859-1 text) under "@@" + name (neither signed).
     */
    private static Map<String, String> multipart(String body, String type) {
        Map<String, String> form = new HashMap<>();
        for (String part : body.split("--" + type.replaceAll(".*boundary=\"?([^\";]+).*", "$1"))) {
            int end = part.indexOf("\r\n\r\n");
            java.util.regex.Matcher m = java.util.regex.Pattern
                    .compile("name=\"([^\"]*)\"(; filename=\"([^\"]*)\")?").matcher(part);
            if (end < 0 || !m.find() || m.start() > end) continue;
            String value = m.group(3) != null ? m.group(3) : part.substring(end + 4, part.length() - 2);
            form.put((m.group(3) != null ? "@" : "") + m.group(1), new String(value.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            if (m.group(3) != null) form.put("@@" + m.group(1), part.substring(end + 4, part.length() - 2));
        }
        return form;
    }

    /** MD5 (hex) of the fields but api_sign, sorted by name as name=value joined by '&', plus APP_SIGN. */
    static String sign(Map<String, String> form) {
        Map<String, String> sorted = new TreeMap<>(form);
        sorted.remove("api_sign");
        sorted.keySet().removeIf(k -> k.startsWith("@"));
        StringBuilder text = new StringBuilder();
        sorted.forEach((k, v) -> text.append(text.length() == 0 ? "" : "&").append(k).append('=').append(v));
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest(text.append(APP_SIGN).toString().getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Starts the stand-in on the port given (default 8090; 0 = a free port) until the process ends. */
    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("API server stand-in at " + server.url());
    }
}
