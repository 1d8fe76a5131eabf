// Stand-in for the app's server (tests and local runs): uploaded files, kept in memory and served back.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/** Files that calls upload; each gets a URL under /uploads/ on this server. */
public final class Uploads {

    static final String PATH = "/uploads/";
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();
    private static final AtomicInteger COUNTER = new AtomicInteger();

    private Uploads() {
    }

    /** Stores an uploaded part and returns the URL it is served at. */
    public static String save(Request.Part part) {
        String original = part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String name = COUNTER.incrementAndGet() + "-" + original;
        FILES.put(name, part.data);
        return StubServer.baseUrl() + PATH + name;
    }

    static void clear() {
        FILES.clear();
    }

    static void serve(HttpExchange exchange) throws IOException {
        byte[] data = FILES.get(exchange.getRequestURI().getPath().substring(PATH.length()));
        exchange.sendResponseHeaders(data == null ? 404 : 200, data == null ? -1 : data.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (data != null) {
                out.write(data);
            }
        }
    }
}
