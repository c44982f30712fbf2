package stubs.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the app's remote API server, which can't be had here. It serves the routes of
 * com.hk.telvatia.ApiService on a loopback port from the data file api-data.json:
 * <pre>
 *   GET /api/AppDetails/GetByPackageName?packageName=P   ad details of the app with package P
 *   GET /api/Apps/GetByPackageName?packageName=P         the app with package P
 *   GET /api/Apps/GetAll?locale=L                        every app
 * </pre>
 * Each answer is {"data": ..., "success": ..., "message": ...}; an unknown package answers
 * success false with no data. Run alone: {@code java stubs.api.ApiServer [port]}.
 */
public final class ApiServer {
    private final HttpServer server;
    private final JsonObject data;

    /** Serves the data file that ships with it. */
    public ApiServer(int port) throws IOException {
        this(port, ApiServer.class.getResourceAsStream("/api-data.json"));
    }

    /** Serves data in the shape of api-data.json. */
    public ApiServer(int port, InputStream json) throws IOException {
        try (InputStream in = json) {
            data = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/AppDetails/GetByPackageName",
                exchange -> answer(exchange, find("appDetails", query(exchange, "packageName"))));
        server.createContext("/api/Apps/GetByPackageName",
                exchange -> answer(exchange, find("apps", query(exchange, "packageName"))));
        server.createContext("/api/Apps/GetAll", exchange -> answer(exchange, data.getAsJsonArray("apps")));
    }

    public void start() {
        server.start();
    }

    public void stop() {
        server.stop(0);
    }

    /** The base URL that the app's API client takes. */
    public String getBaseUrl() {
        return "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort() + "/";
    }

    private JsonElement find(String table, String packageName) {
        for (JsonElement row : data.getAsJsonArray(table)) {
            if (row.getAsJsonObject().get("appPackageName").getAsString().equals(packageName)) {
                return row;
            }
        }
        return JsonNull.INSTANCE;
    }

    private static String query(HttpExchange exchange, String name) {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            for (String pair : query.split("&")) {
                String[] parts = pair.split("=", 2);
                if (parts[0].equals(name) && parts.length == 2) {
                    return URLDecoder.decode(parts[1], StandardCharsets.UTF_8);
                }
            }
        }
        return "";
    }

    private static void answer(HttpExchange exchange, JsonElement found) throws IOException {
        JsonObject body = new JsonObject();
        body.add("data", found);
        body.addProperty("success", !found.isJsonNull());
        body.addProperty("message", found.isJsonNull() ? "Not found" : "OK");
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = new ApiServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        apiServer.start();
        System.out.println("API stand-in at " + apiServer.getBaseUrl());
    }
}
