/*
 * Stand-in for the ad-control server: `java stubs/AdControlServer.java PORT ID...` answers GET
 * /ad_control?id=ID on localhost with "true" for the ids it was started with and "false" for any
 * other, and prints each id asked for.
 */
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

public class AdControlServer {

    public static void main(String[] args) throws Exception {
        List<String> shown = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getLoopbackAddress(), Integer.parseInt(args[0])), 0);
        server.createContext("/ad_control", exchange -> {
            String query = exchange.getRequestURI().getRawQuery();
            String id = query != null && query.startsWith("id=")
                    ? URLDecoder.decode(query.substring(3), StandardCharsets.UTF_8) : "";
            System.out.println("asked " + id);
            byte[] body = String.valueOf(shown.contains(id)).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        System.out.println("listening on " + args[0]);
    }
}
