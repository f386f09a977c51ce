// Stand-in for the app's backend server (the WmApiService paths), served on 127.0.0.1 with com.sun.net.httpserver.
package apiserver;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ApiServerStandIn {
    private static final Gson GSON = new Gson();
    private final HttpServer server;

    private ApiServerStandIn(HttpServer server) {
        this.server = server;
    }

    public static ApiServerStandIn start(int port) {
        try {
            HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            server.createContext("/", ApiServerStandIn::handle);
            server.start();
            return new ApiServerStandIn(server);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) {
        start(Integer.parseInt(args[0]));
    }

    private static void handle(HttpExchange ex) throws IOException {
        String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        String session = null;
        String cookies = ex.getRequestHeaders().getFirst("Cookie");
        if (cookies != null) {
            for (String cookie : cookies.split(";\\s*")) {
                if (cookie.startsWith("session=")) session = cookie.substring("session=".length());
            }
        }
        if (session == null) {
            session = UUID.randomUUID().toString();
            ex.getResponseHeaders().add("Set-Cookie", "session=" + session + "; Path=/");
        }
        String path = ex.getRequestURI().getPath();
        String[] segments = path.split("/");
        String name = segments[segments.length - 1];
        switch (path) {
            case "/gj_app/v1/feedback/add.json":
                send(ex, 200, body);
                return;
            case "/gj_app/v1/configInfo/list.json":
                Map<?, ?> request = GSON.fromJson(body, Map.class);
                send(ex, 200, result(map("appVersion", request.get("appVersion"),
                        "appSource", ex.getRequestHeaders().getFirst("appSource"))));
                return;
            case "/gj_app/v1/camera/getBaiduToken.json":
                send(ex, 200, result(map("access_token", session)));
                return;
            case "/gj_app/v1/protocol/config/getConfig.json":
                String host = "http://" + ex.getRequestHeaders().getFirst("Host") + "/";
                send(ex, 200, result(Arrays.asList(map("name", "privacy", "url", host + "privacy.html"),
                        map("name", "agreement", "url", host + "agreement.html"))));
                return;
            default:
                if (path.equals("/gj_app/v1/imageProcess/" + name) && name.endsWith(".json")) {
                    send(ex, 200, image(body, name.equals("portraitCutout.json") ? "foreground_image" : "image"));
                } else {
                    ex.sendResponseHeaders(404, -1);
                    ex.close();
                }
        }
    }

    private static String image(String form, String field) {
        Map<String, String> fields = new HashMap<>();
        try {
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    fields.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                            URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            String imageBase64 = fields.get("imageBase64");
            if (imageBase64 == null) return GSON.toJson(map("code", 500, "msg", "imageBase64 missing"));
            return result(map(field, new String(Base64.getDecoder().decode(imageBase64), StandardCharsets.UTF_8)));
        } catch (IllegalArgumentException e) {
            return GSON.toJson(map("code", 500, "msg", "imageBase64 is not Base64: " + e.getMessage()));
        }
    }

    private static String result(Object data) {
        return GSON.toJson(map("code", 200, "msg", "", "data", data));
    }

    private static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    private static void send(HttpExchange ex, int code, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
