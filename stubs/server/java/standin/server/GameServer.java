/*
 * Serves the client's HTTP endpoints from one HttpServer context. answer dispatches on the request
 * path and reads form fields from a POST body or the query string. It builds JSON by hand from the
 * catalog and rivals read from the data file on first start, and from the in-memory users list.
 * handle holds the users lock around each whole request, so registry, login and update calls never
 * interleave. The probe socket accepts connections and closes them without reading or writing,
 * where a real web server on that port would answer HTTP.
 */
package standin.server;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the game's server (AppConfigs: http://api.example:51113) and for the connectivity
 * probe target (ConvertMoney.checkInternetConnection: www.google.com:80). It is not a rebuild of
 * that server: it answers each endpoint the client calls with the shape the client reads, from
 * stubs/server/data.json (catalog tables and a few rival players) and from the users that sign up
 * while this JVM runs. It listens where the hosts file given to the JVM (stubs/hosts) points
 * both host names: 127.0.0.1.
 */
public class GameServer {

    static final int HTTP_PORT = 51113;
    static final int PROBE_PORT = 80;
    static final String DATA_FILE = "stubs/server/data.json";
    static final String PHOTO_FILE = "stubs/server/photo.png";

    static final String LOADING = "{\"code\":\"Success\",\"data\":{\"id\":1,\"version\":\"1.0\",\"is_career\":1,"
            + "\"is_asset\":1,\"is_asset_level\":1,\"is_asset_level_task\":1,\"is_effect\":1,\"is_effect_solution\":1,"
            + "\"is_effect_asset\":1,\"is_goal\":1,\"is_necessary\":1,\"is_speed_up\":1,"
            + "\"creation_date\":\"2024-01-01T00:00:00.000Z\",\"modification_date\":\"2024-01-01T00:00:00.000Z\",\"approved\":1}}";

    static class User {
        String email, password, publicID, name, avatar, country, token;
        long score;
    }

    static HttpServer http;
    static ServerSocket probe;
    static String tables;
    static final List<User> rivals = new ArrayList<>();
    static final List<User> users = new ArrayList<>();
    /** Each request's method and target, as a server's access log keeps them. */
    public static final List<String> requests = Collections.synchronizedList(new ArrayList<String>());

    public static void main(String[] args) throws InterruptedException {
        start();
        Thread.currentThread().join();
    }

    /** Starts both listeners unless they already run. Users are kept across stop and start. */
    public static synchronized void start() {
        if (http != null) {
            return;
        }
        try {
            if (tables == null) {
                JsonValue root = new JsonReader().parse(Files.readString(Paths.get(DATA_FILE)));
                tables = root.get("data").toJson(JsonWriter.OutputType.json);
                for (JsonValue r : root.get("rivals")) {
                    User u = new User();
                    u.name = r.getString("name");
                    u.avatar = r.getString("avatar");
                    u.country = r.getString("country");
                    u.score = r.getLong("score");
                    rivals.add(u);
                }
            }
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("api.example"), HTTP_PORT), 0);
            server.createContext("/", GameServer::handle);
            // HttpServer's dispatcher thread takes the daemon flag of the thread that starts it,
            // so the listeners never keep a JVM alive on their own.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            http = server;
        } catch (Exception e) {
            System.err.println("GameServer: HTTP on api.example:" + HTTP_PORT + " not started: " + e);
            return;
        }
        try {
            final ServerSocket socket = new ServerSocket(PROBE_PORT, 50, InetAddress.getByName("www.google.com"));
            probe = socket;
            Thread acceptor = new Thread(() -> {
                while (!socket.isClosed()) {
                    try (Socket s = socket.accept()) {
                        // The probe only connects, so the connection is closed at once.
                    } catch (IOException ignored) {
                    }
                }
            }, "GameServer-probe");
            acceptor.setDaemon(true);
            acceptor.start();
        } catch (IOException e) {
            System.err.println("GameServer: cannot listen on www.google.com:" + PROBE_PORT + " (" + e.getMessage()
                    + "), so the connectivity probe fails; the HTTP server runs anyway");
        }
    }

    /** Closes both listeners; start() opens them again. */
    public static synchronized void stop() {
        if (http != null) {
            http.stop(0);
            http = null;
        }
        if (probe != null) {
            try {
                probe.close();
            } catch (IOException ignored) {
            }
            probe = null;
        }
    }

    static void handle(HttpExchange ex) throws IOException {
        synchronized (users) {
            answer(ex);
        }
    }

    static void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        requests.add(ex.getRequestMethod() + " " + ex.getRequestURI());
        Map<String, String> p = "POST".equals(ex.getRequestMethod())
                ? form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                : form(ex.getRequestURI().getRawQuery());
        if (path.startsWith("/photo/")) {
            // A signed-in account's picture (the Google sign-in stand-in points its photo URL here).
            byte[] png = Files.readAllBytes(Paths.get(PHOTO_FILE));
            ex.getResponseHeaders().set("Content-Type", "image/png");
            ex.sendResponseHeaders(200, png.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(png);
            }
            return;
        }
        String body;
        switch (path) {
            case "/loading":
                body = LOADING;
                break;
            case "/getData":
                body = "{\"code\":\"Success\",\"data\":" + tables + "}";
                break;
            case "/user/registry":
                body = registry(p);
                break;
            case "/user/login/normal":
                body = loginNormal(p);
                break;
            case "/user/login/other":
                body = loginOther(p);
                break;
            case "/user/login/token":
                body = loginToken(p);
                break;
            case "/user/forgotpassword":
                body = code(byEmail(p.get("email")) != null ? "User_ForgetPassword_1" : "User_ForgetPassword_2");
                break;
            case "/user/update":
                body = update(p);
                break;
            default:
                ex.sendResponseHeaders(404, -1);
                ex.close();
                return;
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String registry(Map<String, String> p) {
        String email = p.get("email");
        if (email == null || email.isEmpty()) {
            return code("User_Registry_3");
        }
        if (byEmail(email) != null) {
            return code("User_Registry_4");
        }
        refresh(newUser(email, p.getOrDefault("password", ""), email), p);
        return code("User_Registry_1");
    }

    /** Unknown email and wrong password both get User_LoginNormal_2, the code the client alerts on. */
    static String loginNormal(Map<String, String> p) {
        User u = byEmail(p.get("email"));
        if (u == null || !u.password.equals(p.get("password"))) {
            return code("User_LoginNormal_2");
        }
        refresh(u, p);
        return "{\"code\":\"Success\",\"data\":" + login(u) + "}";
    }

    static String loginOther(Map<String, String> p) {
        String publicID = p.get("publicID");
        String email = p.get("email");
        if ((publicID == null || publicID.isEmpty()) && (email == null || email.isEmpty())) {
            return code("User_LoginOther_2");
        }
        // A publicID match wins, the last one if several users share it, then an email match;
        // otherwise a new user is made with an empty password, and its email may be null.
        User u = null;
        for (User x : users) {
            if (publicID != null && publicID.equals(x.publicID)) {
                u = x;
            }
        }
        if (u == null) {
            u = byEmail(email);
        }
        if (u == null) {
            u = newUser(email, "", publicID);
        }
        refresh(u, p);
        return "{\"code\":\"User_LoginOther_1\",\"data\":" + login(u) + "}";
    }

    static User newUser(String email, String password, String publicID) {
        User u = new User();
        u.email = email;
        u.password = password;
        u.publicID = publicID;
        u.token = UUID.randomUUID().toString();
        users.add(u);
        return u;
    }

    static String loginToken(Map<String, String> p) {
        User u = byToken(p.get("token"));
        if (u == null) {
            return code("User_LoginNormal_2");
        }
        refresh(u, p);
        return "{\"code\":\"Success\",\"data\":" + rank(u) + "}";
    }

    static String update(Map<String, String> p) {
        User u = byToken(p.get("token"));
        if (u == null) {
            return code("Common_Error_0");
        }
        if (p.get("name") != null) {
            u.name = p.get("name");
        }
        if (p.get("country") != null) {
            u.country = p.get("country");
        }
        String password = p.get("password");
        if (password != null && !password.isEmpty()) {
            u.password = password;
        }
        return code("Success");
    }

    /** Takes name, avatar, country and the score (the money field) from what the client sends. */
    static void refresh(User u, Map<String, String> p) {
        u.name = p.getOrDefault("name", u.name == null ? "" : u.name);
        u.avatar = p.getOrDefault("avatar", u.avatar == null ? "" : u.avatar);
        u.country = p.getOrDefault("country", u.country == null ? "" : u.country);
        try {
            // A missing or unparsable money field leaves the score as it was; a value of 12.9
            // becomes 12.
            u.score = (long) Double.parseDouble(p.get("money"));
        } catch (Exception ignored) {
        }
    }

    static String login(User u) {
        // clientID is "standin-" plus the user's position in users, so it follows sign-up order:
        // the first user gets standin-0.
        return "{\"token\":" + JsonWriter.OutputType.json.quoteValue(u.token) + ",\"clientID\":" + JsonWriter.OutputType.json.quoteValue("standin-" + users.indexOf(u))
                + ",\"clientName\":\"\",\"rank\":" + rank(u) + "}";
    }

    /** The caller's own row, then every known player by score, highest first. */
    static String rank(User me) {
        List<User> all = new ArrayList<>(rivals);
        all.addAll(users);
        all.sort((a, b) -> Long.compare(b.score, a.score));
        // With rivals at 50 and 30 and the caller at 40, the first row is rk 2 for the caller,
        // then rows rk 1 to 3 for all three; equal scores keep list order, rivals first, since
        // List.sort is stable.
        StringBuilder sb = new StringBuilder("[").append(row(all.indexOf(me) + 1, me));
        for (int i = 0; i < all.size(); i++) {
            sb.append(',').append(row(i + 1, all.get(i)));
        }
        return sb.append(']').toString();
    }

    static String row(int rk, User u) {
        return "{\"rk\":" + rk + ",\"name\":" + JsonWriter.OutputType.json.quoteValue(u.name) + ",\"avatar\":" + JsonWriter.OutputType.json.quoteValue(u.avatar)
                + ",\"country\":" + JsonWriter.OutputType.json.quoteValue(u.country) + ",\"score\":" + u.score + "}";
    }

    static User byEmail(String email) {
        for (User u : users) {
            if (email != null && email.equalsIgnoreCase(u.email)) {
                return u;
            }
        }
        return null;
    }

    static User byToken(String token) {
        for (User u : users) {
            if (u.token.equals(token)) {
                return u;
            }
        }
        return null;
    }

    static String code(String code) {
        return "{\"code\":\"" + code + "\"}";
    }

    static Map<String, String> form(String s) {
        Map<String, String> map = new HashMap<>();
        if (s == null || s.isEmpty()) {
            return map;
        }
        for (String pair : s.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            // A pair without '=' maps its key to an empty value, and a repeated key keeps its last
            // value.
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return map;
    }
}
