// Stand-in for the wallpaper server, which cannot be had here. It answers /search?q= with the image
// files of its folder whose names hold every word of the query, and serves those files.
// Alone: java stubs/wallpaperserver/WallpaperServer.java [folder] [port]
package wallpaperserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

public class WallpaperServer {

    /** Starts serving folder on 127.0.0.1:port (0 for a free port); getAddress() tells the port. */
    public static HttpServer start(final File folder, int port) throws IOException {
        final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        final String files = "http://127.0.0.1:" + server.getAddress().getPort() + "/files/";
        server.createContext("/search", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                String query = exchange.getRequestURI().getRawQuery();
                String q = query == null || !query.startsWith("q=") ? "" : URLDecoder.decode(query.substring(2), "UTF-8");
                StringBuilder json = new StringBuilder("[");
                File[] images = folder.listFiles();
                Arrays.sort(images);
                for (File file : images) {
                    String name = file.getName().toLowerCase();
                    boolean matches = name.endsWith(".png") || name.endsWith(".jpg");
                    for (String word : q.toLowerCase().split("\\s+")) {
                        matches &= name.contains(word);
                    }
                    if (matches) {
                        BufferedImage image = ImageIO.read(file);
                        json.append(json.length() > 1 ? "," : "")
                                .append("{\"imageId\":\"").append(file.getName().replaceFirst("\\.\\w+$", ""))
                                .append("\",\"thumbURL\":\"").append(files).append(file.getName())
                                .append("\",\"imagePageURL\":\"").append(files).append(file.getName())
                                .append("\",\"resolution\":\"").append(image.getWidth()).append('x').append(image.getHeight())
                                .append("\"}");
                    }
                }
                send(exchange, "application/json", json.append("]").toString().getBytes("UTF-8"));
            }
        });
        server.createContext("/files/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                File file = new File(folder, new File(exchange.getRequestURI().getPath()).getName());
                if (file.isFile()) {
                    send(exchange, "image/png", Files.readAllBytes(file.toPath()));
                } else {
                    exchange.sendResponseHeaders(404, -1);
                    exchange.close();
                }
            }
        });
        server.start();
        return server;
    }

    private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        File folder = new File(args.length > 0 ? args[0] : "stubs/wallpaperserver/samples");
        HttpServer server = start(folder, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Wallpaper server on http://127.0.0.1:" + server.getAddress().getPort() + "/");
    }
}
