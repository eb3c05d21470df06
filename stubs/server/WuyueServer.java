/*
 * Stand-in for the wuyue backend, which can't be had here: a small HTTP server on 127.0.0.1 that answers
 * the app's calls by path (the part after "/api/"), in the envelope the beans read
 * ({"success", "code", "msg", "data"}). Its state lives in memory, seeded from seed.json beside this file:
 * catalogue data only (stars, news, banners, headlines, system messages, projects, products,
 * tickets, the app version, VIP prices, the region tree); a path ending in .apk is the new version's
 * package (unsigned, see unsignedApk);
 * users and what they do, and the notices their trades make, come only from the app's own calls.
 * The app reaches it through the okhttputils stand-in's "wuyue.server" setting.
 * Run: java server.WuyueServer [port] (seed file: system property "wuyue.seed", default stubs/server/seed.json).
 */
package server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class WuyueServer {
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final JsonObject seed;
    private final Map<String, Handler> handlers = new HashMap<>();
    final Accounts accounts;
    final Trading trading;

    interface Handler {
        JsonObject answer(Map<String, String> params);
    }

    public static void main(String[] args) throws IOException {
        WuyueServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8088);
        System.out.println("wuyue backend stand-in on " + server.url());
    }

    /** port 0 takes a free port */
    public static WuyueServer start(int port) throws IOException {
        return new WuyueServer(port);
    }

    private WuyueServer(int port) throws IOException {
        try (Reader reader = Files.newBufferedReader(Paths.get(System.getProperty("wuyue.seed", "stubs/server/seed.json")), StandardCharsets.UTF_8)) {
            seed = GSON.fromJson(reader, JsonObject.class);
        }
        Catalogue.register(this);
        accounts = new Accounts(this);
        Addresses.register(this);
        new Projects(this);
        new Forum(this);
        trading = new Trading(this);
        new Shop(this);
        new Tickets(this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** The last SMS code sent to a phone, as the console shows it. */
    public String smsCode(String phone) {
        return accounts.codeFor(phone);
    }

    /** Sets a user's wallet balance: for tests only, nothing in the app or the seed calls it. */
    public void setBalance(String phone, double balance) {
        synchronized (this) {
            accounts.setBalance(phone, balance);
        }
    }

    /** The star's side answers the user's bookings (it can't be had here): they wait for the user's confirmation. */
    public void starAnswers(String phone) {
        synchronized (this) {
            trading.starAnswers(accounts.byPhone(phone));
        }
    }

    public void stop() {
        http.stop(0);
    }

    JsonArray list(String name) {
        return seed.getAsJsonArray(name);
    }

    JsonObject object(String name) {
        return seed.getAsJsonObject(name);
    }

    void on(String path, Handler handler) {
        handlers.put(path, handler);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        int api = path.lastIndexOf("/api/");
        String key = api >= 0 ? path.substring(api + "/api/".length()) : path.substring(path.indexOf('/', 1) + 1);
        Map<String, String> params = new HashMap<>();
        params.put("Authorization", exchange.getRequestHeaders().getFirst("Authorization"));
        parse(exchange.getRequestURI().getRawQuery(), params);
        parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8), params);
        Handler handler = handlers.get(key);
        JsonObject answer;
        int status = 200;
        if (key.endsWith(".apk")) {
            send(exchange, "application/vnd.android.package-archive", 200, unsignedApk());
            return;
        }
        if (handler == null) {
            status = 404;
            answer = fail("no such call: " + path);
        } else {
            synchronized (this) {
                answer = handler.answer(params);
            }
        }
        send(exchange, "application/json;charset=utf-8", status, GSON.toJson(answer).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, String type, int status, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** The new version's package: the stand-in can't sign with the maker's key, so it serves an unsigned one. */
    private byte[] unsignedApk() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("assets/version.txt"));
            zip.write(object("version").get("version").getAsString().getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
        }
        return bytes.toByteArray();
    }

    private static void parse(String form, Map<String, String> params) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            params.put(name, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static JsonObject ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("code", 200);
        answer.addProperty("msg", "ok");
        answer.add("data", data);
        return answer;
    }

    static JsonObject fail(String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("success", false);
        answer.addProperty("code", 500);
        answer.addProperty("msg", msg);
        return answer;
    }

    /** 分页：page/pageNum 与 size/pageSize，从 1 起 */
    static JsonObject page(JsonArray all, Map<String, String> params) {
        int page = number(params, "page", "pageNum", 1);
        int size = number(params, "size", "pageSize", 10);
        JsonArray list = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) {
            list.add(all.get(i));
        }
        JsonObject data = new JsonObject();
        data.add("list", list);
        data.addProperty("total", all.size());
        data.addProperty("pageNum", page);
        data.addProperty("pageSize", size);
        data.addProperty("pages", (all.size() + size - 1) / size);
        data.addProperty("isLastPage", page * size >= all.size());
        return data;
    }

    private static int number(Map<String, String> params, String name, String otherName, int defaultValue) {
        String value = params.containsKey(name) ? params.get(name) : params.get(otherName);
        return value == null || value.isEmpty() ? defaultValue : Integer.parseInt(value);
    }
}
