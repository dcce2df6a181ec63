/*
 * Stand-in for the app's wallet, task and report API server (the "ua/..." and "pm/..." paths),
 * which can't be had here. A small local HTTP server (the JDK's com.sun.net.httpserver) on
 * 127.0.0.1; each path computes its answer from the request and the server's clock. Point
 * app.network.ApiClient.baseUrl at baseUrl().
 *
 * Paths served so far:
 *   ua/ts      the current server time: {"code":200,"msg":"ok","data":{"timestamp":<seconds>}}
 *   pm/report  an ad action report (protobuf TaskReportDotRequest), kept in reports(); answers a
 *              protobuf CommonResponse, code 200, or 400 when the body is no report or lacks its uuid
 *   ua/gp, ua/sp, pm/gppac, pm/gpp, pm/ppp, pm/ppa  the wallet: see WalletRoutes
 * Further paths are added with route(path, handler).
 */
package stubserver;

import androidx.core.app.proto.Response.CommonResponse;
import androidx.core.app.proto.RewardAdReportDot.TaskReportDotRequest;
import com.google.protobuf.InvalidProtocolBufferException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.Clock;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;

public final class WalletApiServer implements AutoCloseable {

    /** One request as a route sees it. */
    public record Request(String method, String path, Map<String, String> query, String body) {}

    /** The status and body of a protobuf answer. */
    public record Answer(int status, byte[] body) {}

    /** Computes the protobuf answer of one path from the request's body. */
    public interface BytesRoute {
        Answer answer(byte[] body);
    }

    /** Computes the JSON answer of one path. */
    public interface Route {
        String answer(Request request, Clock clock);
    }

    private final HttpServer server;
    private final Clock clock;
    private final Map<String, Route> routes = new ConcurrentHashMap<>();
    private final Map<String, BytesRoute> bytesRoutes = new ConcurrentHashMap<>();
    private final WalletRoutes wallet = new WalletRoutes();
    private final List<TaskReportDotRequest> reports = new CopyOnWriteArrayList<>();
    private final List<String> paths = new CopyOnWriteArrayList<>();

    private WalletApiServer(HttpServer server, Clock clock) {
        this.server = server;
        this.clock = clock;
        route("ua/ts", WalletApiServer::serverTime);
        wallet.install(this);
        server.createContext("/", this::handle);
    }

    /** Starts the server on the given port (0 picks a free one), answering by the given clock. */
    public static WalletApiServer start(int port, Clock clock) throws IOException {
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        WalletApiServer server = new WalletApiServer(http, clock);
        http.start();
        return server;
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** The ad action reports received so far, oldest first. */
    public List<TaskReportDotRequest> reports() {
        return reports;
    }

    /** The paths asked for so far, oldest first. */
    public List<String> paths() {
        return paths;
    }

    public void route(String path, Route route) {
        routes.put(path, route);
    }

    public void route(String path, BytesRoute route) {
        bytesRoutes.put(path, route);
    }

    /** The wallet's stored state (balances, withdrawals). */
    public WalletRoutes wallet() {
        return wallet;
    }

    @Override
    public void close() {
        server.stop(0);
    }

    private static String serverTime(Request request, Clock clock) {
        long seconds = clock.millis() / 1000;
        return "{\"code\":200,\"msg\":\"ok\",\"data\":{\"timestamp\":" + seconds + "}}";
    }

    private byte[] report(byte[] body) {
        CommonResponse.Builder answer = CommonResponse.newBuilder().setCode(200).setMsg("ok");
        try {
            TaskReportDotRequest report = TaskReportDotRequest.parseFrom(body);
            if (report.getUuid().isEmpty()) return answer.setCode(400).setMsg("no uuid").build().toByteArray();
            reports.add(report);
        } catch (InvalidProtocolBufferException e) {
            answer.setCode(400).setMsg("no report");
        }
        return answer.build().toByteArray();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
        paths.add(path);
        if (path.equals("pm/report")) {
            byte[] bytes = report(exchange.getRequestBody().readAllBytes());
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        BytesRoute bytesRoute = bytesRoutes.get(path);
        if (bytesRoute != null) {
            Answer answer = bytesRoute.answer(exchange.getRequestBody().readAllBytes());
            exchange.getResponseHeaders().set("Content-Type", "application/x-protobuf");
            exchange.sendResponseHeaders(answer.status(), answer.body().length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer.body());
            }
            return;
        }
        Route route = routes.get(path);
        int status = 200;
        String answer;
        if (route == null) {
            status = 404;
            answer = "{\"code\":404,\"msg\":\"no such path\"}";
        } else {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Request request = new Request(exchange.getRequestMethod(), path,
                    query(exchange.getRequestURI().getRawQuery()), body);
            answer = route.answer(request, clock);
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    static Map<String, String> query(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty()) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
