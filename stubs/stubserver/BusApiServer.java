/*
 * Stand-in for the app's bus data API server (the "pure/bus/new/..." paths), which can't be had
 * here. A small local HTTP server (the JDK's com.sun.net.httpserver) on 127.0.0.1 that computes
 * each answer from the request over its own data file, bus-data.json beside this file (a few
 * cities, their stations and lines). Point network.BusApiClient.baseUrl at baseUrl().
 *
 *   GET  pure/bus/new/gcl                                  the city list
 *   POST pure/bus/new/bli  ecity, keyword, page, page_num  the city's lines whose name holds the keyword
 *   POST pure/bus/new/nbs  ecity, lat, lon, page, page_num the city's stations, nearest first, with
 *                                                          their distance in metres and their lines
 *   POST pure/bus/new/bld  ecity, lcode, direction         the line and its stops (direction 2: back)
 *
 * Answers are {"code":200,"msg":"ok","data":...}; a request that the data can't answer gets code
 * 400 (a parameter missing) or 404 (no such city or line) in the JSON.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class BusApiServer implements AutoCloseable {

    /** The data file that start(port) reads, relative to the project's folder. */
    public static final Path DATA = Path.of("stubs", "stubserver", "bus-data.json");

    private final HttpServer server;
    private final JsonObject data;

    private BusApiServer(HttpServer server, JsonObject data) {
        this.server = server;
        this.data = data;
        server.createContext("/", this::handle);
    }

    public static BusApiServer start(int port) throws IOException {
        return start(port, DATA);
    }

    /** Starts the server on the given port (0 picks a free one), answering from the data file. */
    public static BusApiServer start(int port, Path dataFile) throws IOException {
        JsonObject data = new Gson().fromJson(Files.readString(dataFile), JsonObject.class);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BusApiServer server = new BusApiServer(http, data);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private JsonObject answer(String path, Map<String, String> params) {
        switch (path) {
            case "pure/bus/new/gcl": return ok(data.getAsJsonArray("cities"));
            case "pure/bus/new/bli": return lines(params);
            case "pure/bus/new/nbs": return nearby(params);
            case "pure/bus/new/bld": return detail(params);
            default: return error(404, "no such path");
        }
    }

    private JsonObject lines(Map<String, String> params) {
        String city = params.get("ecity");
        String keyword = params.getOrDefault("keyword", "");
        if (keyword.isEmpty()) return error(400, "keyword is empty");
        if (!hasCity(city)) return error(404, "no such city");
        JsonArray found = new JsonArray();
        for (JsonObject line : linesOf(city)) {
            if (line.get("lname").getAsString().contains(keyword)) found.add(lineSummary(line));
        }
        return ok(page(found, params));
    }

    private JsonObject nearby(Map<String, String> params) {
        String city = params.get("ecity");
        if (!hasCity(city)) return error(404, "no such city");
        if (!params.containsKey("lat") || !params.containsKey("lon")) return error(400, "no location");
        double lat = Double.parseDouble(params.get("lat"));
        double lon = Double.parseDouble(params.get("lon"));
        List<JsonObject> stations = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            JsonObject station = e.getAsJsonObject();
            if (!station.get("ecity").getAsString().equals(city)) continue;
            JsonObject out = station.deepCopy();
            out.remove("ecity");
            out.addProperty("distance", Math.round(metres(lat, lon, station.get("lat").getAsDouble(), station.get("lon").getAsDouble())));
            JsonArray lines = new JsonArray();
            for (JsonObject line : linesOf(city)) {
                if (line.getAsJsonArray("stops").contains(station.get("scode"))) lines.add(lineSummary(line));
            }
            out.add("bus_line_list", lines);
            stations.add(out);
        }
        stations.sort(Comparator.comparingDouble(s -> s.get("distance").getAsDouble()));
        JsonArray sorted = new JsonArray();
        stations.forEach(sorted::add);
        return ok(page(sorted, params));
    }

    private JsonObject detail(Map<String, String> params) {
        String city = params.get("ecity");
        String code = params.get("lcode");
        for (JsonObject line : linesOf(city)) {
            if (!line.get("lcode").getAsString().equals(code)) continue;
            JsonObject out = lineSummary(line);
            out.remove("start");
            out.remove("end");
            out.remove("direction");
            List<JsonObject> stops = stops(line);
            if ("2".equals(params.get("direction"))) java.util.Collections.reverse(stops);
            JsonArray list = new JsonArray();
            for (JsonObject stop : stops) {
                JsonObject item = new JsonObject();
                item.add("scode", stop.get("scode"));
                item.add("sname", stop.get("sname"));
                item.addProperty("isShowBus", false);
                list.add(item);
            }
            out.add("list", list);
            return ok(out);
        }
        return error(404, "no such line");
    }

    /** A line as the search and nearby answers give it: its fields, stop count, first and last stop. */
    private JsonObject lineSummary(JsonObject line) {
        JsonObject out = line.deepCopy();
        out.remove("ecity");
        out.remove("stops");
        List<JsonObject> stops = stops(line);
        out.addProperty("stop", stops.size());
        out.addProperty("start", stops.isEmpty() ? "" : stops.get(0).get("sname").getAsString());
        out.addProperty("end", stops.isEmpty() ? "" : stops.get(stops.size() - 1).get("sname").getAsString());
        out.addProperty("direction", 1);
        return out;
    }

    private List<JsonObject> stops(JsonObject line) {
        Map<String, JsonObject> byCode = new HashMap<>();
        for (JsonElement e : data.getAsJsonArray("stations")) {
            byCode.put(e.getAsJsonObject().get("scode").getAsString(), e.getAsJsonObject());
        }
        List<JsonObject> stops = new ArrayList<>();
        for (JsonElement code : line.getAsJsonArray("stops")) stops.add(byCode.get(code.getAsString()));
        return stops;
    }

    private List<JsonObject> linesOf(String city) {
        List<JsonObject> lines = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("lines")) {
            if (e.getAsJsonObject().get("ecity").getAsString().equals(city)) lines.add(e.getAsJsonObject());
        }
        return lines;
    }

    private boolean hasCity(String city) {
        for (JsonElement e : data.getAsJsonArray("cities")) {
            if (e.getAsJsonObject().get("ecity").getAsString().equals(city)) return true;
        }
        return false;
    }

    private static JsonArray page(JsonArray all, Map<String, String> params) {
        int page = Integer.parseInt(params.getOrDefault("page", "1"));
        int size = Integer.parseInt(params.getOrDefault("page_num", "10"));
        JsonArray out = new JsonArray();
        for (int i = (page - 1) * size; i < Math.min(all.size(), page * size); i++) out.add(all.get(i));
        return out;
    }

    private static double metres(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(a));
    }

    private static JsonObject ok(JsonElement payload) {
        JsonObject out = new JsonObject();
        out.addProperty("code", 200);
        out.addProperty("msg", "ok");
        out.add("data", payload);
        return out;
    }

    private static JsonObject error(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        Map<String, String> params = WalletApiServer.query(exchange.getRequestURI().getRawQuery());
        params.putAll(WalletApiServer.query(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)));
        byte[] bytes = answer(path, params).toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
