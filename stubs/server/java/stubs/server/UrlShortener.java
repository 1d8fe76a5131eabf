// Stand-in for the outside URL shortener the quick product edit calls (tests and local runs), on this server.
package stubs.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * POST {@link #PATH} with {"longUrl": ...} answers {"id": short link, "longUrl": ...}; the short
 * link, under /s/, redirects to the long URL.
 */
public final class UrlShortener {

    public static final String PATH = "/urlshortener/v1/url";
    static final String LINKS = "/s/";
    private static final List<String> LONG_URLS = new CopyOnWriteArrayList<>();

    private UrlShortener() {
    }

    /**
     * Forgets every short link, so links handed out before a stop then answer 404 and numbering
     * starts again at 1, whereas a real shortener keeps the links it has issued.
     */
    static void clear() {
        LONG_URLS.clear();
    }

    static void shorten(HttpExchange exchange) throws IOException {
        String longUrl;
        try {
            longUrl = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().get("longUrl").getAsString();
        } catch (RuntimeException e) {
            send(exchange, 400, "{\"error\":\"longUrl is required\"}");
            return;
        }
        LONG_URLS.add(longUrl);
        JsonObject reply = new JsonObject();
        reply.addProperty("kind", "urlshortener#url");
        reply.addProperty("id", StubServer.baseUrl() + LINKS + LONG_URLS.size());
        reply.addProperty("longUrl", longUrl);
        send(exchange, 200, reply.toString());
    }

    static void follow(HttpExchange exchange) throws IOException {
        String number = exchange.getRequestURI().getPath().substring(LINKS.length());
        int index = number.matches("\\d{1,9}") ? Integer.parseInt(number) - 1 : -1;
        if (index < 0 || index >= LONG_URLS.size()) {
            send(exchange, 404, "{\"error\":\"unknown link\"}");
            return;
        }
        exchange.getResponseHeaders().set("Location", LONG_URLS.get(index));
        exchange.sendResponseHeaders(302, -1);
        exchange.close();
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
