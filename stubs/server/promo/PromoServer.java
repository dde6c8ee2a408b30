// Stand-in for the promo server that the home screen reads its catalogues and icons from. It can't
// be reached here, so this small server on 127.0.0.1 answers as an HTTP proxy: the app keeps its
// own URLs, the JVM's http.proxyHost / http.proxyPort point them here, and each request is served
// from the folder named by the promo.dir property (stubs/server/promo/www) by its URL path.
package promo;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;

public class PromoServer {

    private static HttpServer server;

    // Starts the server once, on the port that http.proxyPort names.
    public static synchronized void start() throws IOException {
        if (server != null) {
            return;
        }
        final File root = new File(System.getProperty("promo.dir"));
        // Small answers go out at once instead of waiting on the client's delayed ACK.
        System.setProperty("sun.net.httpserver.nodelay", "true");
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", Integer.getInteger("http.proxyPort")), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(root, exchange.getRequestURI().getPath());
                byte[] body = file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0];
                exchange.sendResponseHeaders(file.isFile() ? 200 : 404, body.length == 0 ? -1 : body.length);
                OutputStream out = exchange.getResponseBody();
                out.write(body);
                out.close();
            }
        });
        server.start();
    }
}
