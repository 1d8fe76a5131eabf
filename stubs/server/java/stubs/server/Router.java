// Stand-in for the app's server (tests and local runs): sends each call to the handler of its route.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Every app call is /index.php?route=&lt;route&gt;; this picks the handler by that route and
 * method. Areas (account, orders, ...) add their own routes through {@link #add}.
 */
public final class Router implements HttpHandler {

    @FunctionalInterface
    public interface Handler {
        Reply handle(Request request) throws IOException;
    }

    private final Map<String, Map<String, Handler>> routes = new ConcurrentHashMap<>();

    public Router add(String method, String route, Handler handler) {
        routes.computeIfAbsent(route, r -> new ConcurrentHashMap<>()).put(method, handler);
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(new Request(exchange), exchange.getRequestURI().getPath());
        } catch (Request.BadRequest e) {
            reply = Reply.fail(400, 400, e.getMessage());
        } catch (RuntimeException e) {
            reply = Reply.fail(500, 500, "Stub server fault: " + e);
        }
        send(exchange, reply);
    }

    private Reply dispatch(Request request, String path) throws IOException {
        String route = request.query("route");
        if (!"/index.php".equals(path) || route == null) {
            return Reply.fail(404, 404, "Not found: " + path);
        }
        Map<String, Handler> byMethod = routes.get(route);
        if (byMethod == null) {
            return Reply.fail(404, 404, "Unknown route: " + route);
        }
        Handler handler = byMethod.get(request.method);
        if (handler == null) {
            return Reply.fail(405, 405, "Method " + request.method + " not allowed for route: " + route);
        }
        return handler.handle(request);
    }

    private static void send(HttpExchange exchange, Reply reply) throws IOException {
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
