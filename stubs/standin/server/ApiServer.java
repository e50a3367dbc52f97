// Stand-in for the app's server, which can't be had here: a small HTTP server on this machine.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's server, which can't be had here: a small HTTP server on this machine
 * that answers the endpoints the app's jobs call, from in-memory state, in the app's envelope
 * {"code":200,"msg":"ok","datas":...}. The app reaches it through the "api.url" setting
 * (NetworkManager). Shipped media names ("media/...") go out as addresses of this server, which
 * serves them: images as one placeholder picture, other media as the bytes it holds (media).
 * Run alone: java standin.server.ApiServer [port].
 */
public class ApiServer {
    public static final int OK = 200;

    /** One request as it arrived: its path, headers and form parameters. */
    public static class Call {
        public final String path;
        public final Map<String, String> headers = new LinkedHashMap<>();
        public final Map<String, String> params = new LinkedHashMap<>();
        /** The raw request body (the bytes of an upload). */
        public byte[] body;

        Call(String path) {
            this.path = path;
        }

        public String header(String name) {
            for (Map.Entry<String, String> e : headers.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name)) {
                    return e.getValue();
                }
            }
            return null;
        }

        public String param(String name) {
            return params.get(name);
        }
    }

    /** A refusal with the server's own code and message. */
    public static class Failure extends RuntimeException {
        public final int code;

        public Failure(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An HTML page, answered as it is. */
    public static class Page {
        public final byte[] html;

        public Page(byte[] html) {
            this.html = html;
        }
    }

    public interface Endpoint {
        Object answer(Call call);
    }

    private final Gson gson = new Gson();
    private final SecureRandom random = new SecureRandom();
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** Every request that arrived, in order. */
    public final List<Call> calls = new CopyOnWriteArrayList<>();
    /** The last SMS code sent to each mobile. */
    public final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Members by id, each the profile fields the app reads. */
    public final Map<String, Map<String, Object>> members = new ConcurrentHashMap<>();
    /** Session tokens to member ids. */
    public final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Dictionary entries (id, name, color, type, orderId) by dictionary type. */
    public final Map<String, List<Map<String, Object>>> dicts = new ConcurrentHashMap<>();
    /** Pay orders by order number; they stay unpaid (status "0") unless a test marks one paid. */
    public final Map<String, Map<String, Object>> orders = new ConcurrentHashMap<>();
    /** One-key tokens the carrier issued, to the mobile each stands for (a test's own call adds them). */
    public final Map<String, String> carrierTokens = new ConcurrentHashMap<>();
    /** Media other than images by name ("media/..."); a name it doesn't hold is answered 404. */
    public final Map<String, byte[]> media = new ConcurrentHashMap<>();
    private HttpServer server;

    public ApiServer() {
        ProfileEndpoints.register(this);
        HomeEndpoints.register(this);
        // No text message goes out. The code is only kept in smsCodes, where checkCode and a test
        // can read it.
        on("sms-send", call -> {
            String mobile = call.param("mobile");
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new Failure(400, "手机号格式不正确");
            }
            smsCodes.put(mobile, String.format("%04d", random.nextInt(10000)));
            return null;
        });
        RegistrationEndpoints.register(this);
        WithdrawEndpoints.register(this);
        ChatEndpoints.register(this);
        StartEndpoints.register(this);
        SettingsEndpoints.register(this);
        LoginEndpoints.register(this);
        VisitorEndpoints.register(this);
    }

    /** Makes a member with a new id and session token; mobile may be empty. */
    public Map<String, Object> register(String mobile) {
        String id = String.valueOf(10000 + members.size() + 1);
        Map<String, Object> member = new ConcurrentHashMap<>();
        member.put("id", id);
        member.put("token", Long.toHexString(random.nextLong()));
        member.put("mobile", mobile == null ? "" : mobile);
        member.put("nickname", "用户" + id);
        member.put("nicknameWomen", "女生" + id);
        member.put("birthday", String.valueOf(new GregorianCalendar(2000, Calendar.JUNE, 15).getTimeInMillis()));
        member.put("photo", "media/" + id + "/avatar.jpg");
        member.put("nativeProvince", "");
        member.put("nativeCity", "");
        member.put("status", "1");
        members.put(id, member);
        tokens.put((String) member.get("token"), id);
        return member;
    }

    /** The member whose session token the call carries; refuses a call without one. */
    public Map<String, Object> signedIn(Call call) {
        String id = tokens.get(String.valueOf(call.header("token")));
        if (id == null) {
            throw new Failure(401, "请先登录");
        }
        return members.get(id);
    }

    /** Checks the SMS code last sent to mobile, and uses it up. */
    public void checkCode(String mobile, String code) {
        if (code == null || !code.equals(smsCodes.get(mobile))) {
            throw new Failure(400, "验证码错误");
        }
        smsCodes.remove(mobile);
    }

    /** Answers path (without its leading slash) with what the endpoint gives as datas. */
    public void on(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Page pageIndex (from 1; none means 1) of size items of all. */
    public static <T> List<T> page(List<T> all, String pageIndex, int size) {
        int from = (Integer.parseInt(pageIndex == null ? "1" : pageIndex) - 1) * size;
        return from < 0 || from >= all.size() ? List.of() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    public Endpoint endpoint(String path) {
        return endpoints.get(path);
    }

    public ApiServer start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.createContext("/media/", this::media);
        server.start();
        return this;
    }

    /** The base URL of the running server, e.g. http://127.0.0.1:8088/. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    public Call lastCall(String path) {
        for (int i = calls.size() - 1; i >= 0; i--) {
            if (calls.get(i).path.equals(path)) {
                return calls.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        Call call = new Call(exchange.getRequestURI().getPath().replaceFirst("^/+", ""));
        exchange.getRequestHeaders().forEach((k, v) -> call.headers.put(k, String.join(",", v)));
        parseForm(exchange.getRequestURI().getRawQuery(), call.params);
        call.body = readAll(exchange.getRequestBody());
        if (!String.valueOf(call.header("Content-Type")).startsWith("application/octet-stream")) {
            parseForm(new String(call.body, StandardCharsets.UTF_8), call.params);
        }
        calls.add(call);
        Map<String, Object> envelope = new LinkedHashMap<>();
        Endpoint endpoint = endpoints.get(call.path);
        try {
            if (endpoint == null) {
                throw new Failure(404, "no such endpoint: " + call.path);
            }
            Object datas = endpoint.answer(call);
            if (datas instanceof Page) {
                send(exchange, "text/html; charset=utf-8", ((Page) datas).html);
                return;
            }
            if (datas instanceof byte[]) {
                send(exchange, "application/octet-stream", (byte[]) datas);
                return;
            }
            envelope.put("code", OK);
            envelope.put("msg", "ok");
            envelope.put("datas", absolute(datas, "http://" + call.header("Host") + "/"));
        } catch (Failure failure) {
            envelope.put("code", failure.code);
            envelope.put("msg", failure.getMessage());
        }
        send(exchange, "application/json; charset=utf-8", gson.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    /** value with each media name in it made an address under base (a copy; the state stays). */
    private static Object absolute(Object value, String base) {
        if (value instanceof String && ((String) value).startsWith("media/")) {
            return base + value;
        }
        if (value instanceof Map) {
            Map<Object, Object> copy = new LinkedHashMap<>();
            ((Map<?, ?>) value).forEach((k, v) -> copy.put(k, absolute(v, base)));
            return copy;
        }
        if (value instanceof Collection) {
            List<Object> copy = new ArrayList<>();
            ((Collection<?>) value).forEach(v -> copy.add(absolute(v, base)));
            return copy;
        }
        return value;
    }

    private void media(HttpExchange exchange) throws IOException {
        String name = exchange.getRequestURI().getPath().substring(1);
        if (name.matches(".*\\.(jpg|jpeg|png|gif|webp)")) {
            try (InputStream in = ApiServer.class.getResourceAsStream("placeholder.png")) {
                send(exchange, "image/png", readAll(in));
            }
        } else if (media.containsKey(name)) {
            send(exchange, "application/octet-stream", media.get(name));
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        }
    }

    private void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.getResponseHeaders().set("Cache-Control", "no-cache");
        exchange.getResponseHeaders().set("Pragma", "no-cache");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            into.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("stand-in server at " + server.url());
    }
}
