// Stand-in for the app's server (tests and local runs): starts the HTTP server on 127.0.0.1.
package stubs.server;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;

/**
 * Serves RetailerApi's routes from an in-memory {@link Store}. Tests call {@link #start()} for the
 * base URL and {@link #stop()} when done; {@code main} runs it standalone. The port is picked by
 * the OS unless the system property {@code stub.port} names one.
 */
public final class StubServer {

    private static HttpServer server;
    private static String baseUrl;

    private StubServer() {
    }

    /** Starts the server once per JVM (class loader) and returns "http://127.0.0.1:&lt;port&gt;". */
    public static synchronized String start() {
        if (server != null) {
            return baseUrl;
        }
        Store store = Store.load();
        Router router = new Router();
        new AccountRoutes(store).register(router);
        new StoreRoutes(store).register(router);
        new ClaimRoutes(store).register(router);
        new ProductRoutes(store).register(router);
        OrderRoutes orders = new OrderRoutes(store);
        new HomeRoutes(store, orders).register(router);
        orders.register(router);
        new ProductListRoutes(store).register(router);
        new AisleRoutes(store).register(router);
        new ScreenRoutes(store).register(router);
        new CouponRoutes(store).register(router);
        new FeedbackRoutes(store).register(router);
        // Further areas (orders, claims, products, profile, ...) register here, one line each.

        int port = Integer.getInteger("stub.port", 0);
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("cannot bind 127.0.0.1:" + port, e);
        }
        server.createContext("/", router);
        server.createContext(Uploads.PATH, Uploads::serve);
        server.createContext(UrlShortener.PATH, UrlShortener::shorten);
        server.createContext(UrlShortener.LINKS, UrlShortener::follow);
        server.start();
        baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        return baseUrl;
    }

    /** Stops the server; a later start() begins again from the seed data. */
    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
            baseUrl = null;
            Uploads.clear();
            UrlShortener.clear();
        }
    }

    /** The base URL while the server runs, for handlers that hand out links to it. */
    public static synchronized String baseUrl() {
        return baseUrl;
    }

    public static void main(String[] args) {
        System.out.println(start());
    }
}
