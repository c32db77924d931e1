// Stand-in for the mods server, the promoted-apps server and the check server, which cannot be
// reached here: a small HTTP server on this machine that serves the documents of its data folder
// the way the app asks for them.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.NoSuchFileException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Routes on what the app sends: /check is the check document (check.json); a path ending in
 * /posts is the mods server's posts list (posts.json), filtered by include, in include order when
 * orderby=include, cut at per_page; /images/NAME is an image of the data folder; any other request
 * gets the promoted apps (apps.json). Image paths in the data ("/images/...") are answered as
 * addresses on the host the request was sent to.
 */
public final class StandInServer {
    /** The port that the check_url setting and the https redirect point at. */
    public static final int PORT = 8765;

    private final HttpServer server;
    private final Path data;

    private StandInServer(HttpServer server, Path data) {
        this.server = server;
        this.data = data;
    }

    public static StandInServer start(Path data) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), PORT), 0);
        StandInServer standIn = new StandInServer(server, data);
        server.createContext("/", standIn::handle);
        server.start();
        return standIn;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
        try {
            if (path.startsWith("/images/")) {
                send(exchange, 200, "image/png", Files.readAllBytes(data.resolve(path.substring(1))));
            } else if (path.equals("/check")) {
                send(exchange, 200, "application/json", Files.readAllBytes(data.resolve("check.json")));
            } else if (path.endsWith("/posts")) {
                JsonArray posts = posts(query(exchange.getRequestURI().getRawQuery()));
                sendJson(exchange, withHost(posts, "jetpack_featured_media_url", host));
            } else {
                sendJson(exchange, withHost(readArray("apps.json"), "image", host));
            }
        } catch (NoSuchFileException e) {
            send(exchange, 404, "text/plain", ("not found: " + path).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonArray posts(Map<String, String> query) throws IOException {
        JsonArray all = readArray("posts.json");
        List<JsonElement> chosen = new ArrayList<>();
        String include = query.get("include");
        if (include == null) {
            all.forEach(chosen::add);
        } else {
            List<Integer> ids = new ArrayList<>();
            for (String id : include.split(",")) {
                ids.add(Integer.parseInt(id.trim()));
            }
            for (JsonElement post : all) {
                if (ids.contains(post.getAsJsonObject().get("id").getAsInt())) {
                    chosen.add(post);
                }
            }
            if ("include".equals(query.get("orderby"))) {
                chosen.sort(Comparator.comparingInt(post -> ids.indexOf(post.getAsJsonObject().get("id").getAsInt())));
            }
        }
        int perPage = Integer.parseInt(query.getOrDefault("per_page", "10"));
        JsonArray page = new JsonArray();
        chosen.stream().limit(perPage).forEach(page::add);
        return page;
    }

    private static JsonArray withHost(JsonArray items, String imageField, String host) {
        for (JsonElement item : items) {
            JsonObject object = item.getAsJsonObject();
            String image = object.get(imageField).getAsString();
            if (image.startsWith("/")) {
                object.addProperty(imageField, host + image);
            }
        }
        return items;
    }

    private JsonArray readArray(String name) throws IOException {
        return JsonParser.parseString(Files.readString(data.resolve(name))).getAsJsonArray();
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    private static void sendJson(HttpExchange exchange, JsonArray body) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().add("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
