package standin.site;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * Stand-in for the site's HTTP server: answers each GET on a loopback port with the JSON document
 * named by its path in a folder (/hello -> hello.json, /a/b -> a/b.json; the query is not used),
 * and 404 with a JSON error for a path that has no document.
 */
public final class SiteServer {
    private final Path folder;
    private final HttpServer server;

    public SiteServer(Path folder, int port) throws IOException {
        this.folder = folder.toAbsolutePath().normalize();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** The base URL, ending in "/". */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        Path file = folder.resolve((path.isEmpty() ? "index" : path) + ".json").normalize();
        int status = 200;
        byte[] body;
        if (file.startsWith(folder) && Files.isRegularFile(file)) {
            body = Files.readAllBytes(file);
        } else {
            status = 404;
            body = ("{\"error\":{\"code\":404,\"title\":\"Not found\",\"message\":\"No document for /"
                    + path.replace("\"", "") + "\"}}").getBytes(StandardCharsets.UTF_8);
        }
        System.out.println("site: " + exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + status);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /** Runs the stand-in alone: SiteServer FOLDER [PORT]. */
    public static void main(String[] args) throws IOException {
        SiteServer site = new SiteServer(Path.of(args[0]), args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("Serving " + args[0] + " at " + site.url());
    }
}
