// Stand-in for the app's file server: serves stubs/server/files on loopback, 404 for a missing file,
// and points the app at it through the "server" property.
package fileserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class StubServer {

    private static HttpServer server;
    private static int port;

    // A restart takes the same port: the app reads the address once.
    public static synchronized void start() throws IOException {
        if (server != null) return;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File("stubs/server/files", exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            }
        });
        server.start();
        port = server.getAddress().getPort();
        System.setProperty("server", "http://127.0.0.1:" + port + "/");
    }

    public static synchronized void stop() {
        if (server != null) server.stop(0);
        server = null;
    }
}
