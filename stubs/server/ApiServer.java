/*
 * Stand-in for the app's own server (the address in R.string.api_base_url), which cannot be had.
 * Run: java stubs/server/ApiServer.java PORT DATA_DIR   (e.g. 18765 stubs/server/data)
 *
 * Every answer is {"data": ...}. The app sends app, channel and v in the query of each request.
 *   /update    the newest release in DATA_DIR/releases.txt for the app and channel whose version is
 *              above v (compared as text, like the app does); {} when there is none.
 *              releases.txt: one release a line, tab-separated: app channel v force apk content
 *   /feedback  appends the posted JSON, with the query, as a line to DATA_DIR/feedback.txt.
 *   /allIcon   one category per folder of DATA_DIR/icons, with the URLs of the files in it.
 *   /files/... serves the files of DATA_DIR (icons, apks).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class ApiServer {

    static Path dataDir;

    public static void main(String[] args) throws IOException {
        dataDir = new File(args[1]).getCanonicalFile().toPath();
        // Binds to the loopback address only, so only clients on the same machine can connect.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),
                Integer.parseInt(args[0])), 0);
        server.createContext("/", ApiServer::handle);
        server.start();
        System.out.println("ApiServer on port " + args[0] + ", data " + dataDir);
    }

    static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String base = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/files/";
        byte[] answer;
        String type = "application/json; charset=utf-8";
        if (path.equals("/update")) {
            answer = data(update(query, base));
        } else if (path.equals("/feedback")) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            Files.write(dataDir.resolve("feedback.txt"), (query + " " + body + "\n").getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.APPEND);
            answer = data("\"ok\"");
        } else if (path.equals("/allIcon")) {
            answer = data(allIcon(base));
        } else {
            Path file = dataDir.resolve(path.substring(1).replaceFirst("^files/", ""));
            if (!path.startsWith("/files/") || !Files.isRegularFile(file)) {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            answer = Files.readAllBytes(file);
            type = "application/octet-stream";
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static String update(Map<String, String> query, String base) throws IOException {
        String[] newest = null;
        File releases = dataDir.resolve("releases.txt").toFile();
        for (String line : releases.exists() ? Files.readAllLines(releases.toPath()) : Arrays.<String>asList()) {
            String[] f = line.split("\t", 6);
            if (f.length == 6 && f[0].equals(query.get("app")) && f[1].equals(query.get("channel"))
                    && f[2].compareTo(query.getOrDefault("v", "")) > 0
                    && (newest == null || f[2].compareTo(newest[2]) > 0)) {
                newest = f;
            }
        }
        if (newest == null) {
            return "{}";
        }
        return "{\"app\":" + quote(newest[0]) + ",\"channel\":" + quote(newest[1]) + ",\"v\":" + quote(newest[2])
                + ",\"force\":" + Integer.parseInt(newest[3]) + ",\"url\":" + quote(base + "apk/" + newest[4])
                + ",\"content\":" + quote(newest[5]) + "}";
    }

    static String allIcon(String base) {
        StringBuilder json = new StringBuilder("[");
        File[] folders = dataDir.resolve("icons").toFile().listFiles(File::isDirectory);
        int iconId = 0;
        if (folders != null) {
            Arrays.sort(folders);
            for (int catId = 1; catId <= folders.length; catId++) {
                File[] icons = folders[catId - 1].listFiles(File::isFile);
                Arrays.sort(icons);
                StringBuilder list = new StringBuilder();
                for (File icon : icons) {
                    String name = icon.getName();
                    list.append(list.length() == 0 ? "" : ",").append("{\"catId\":").append(catId)
                            .append(",\"iconDesc\":").append(quote(name.replaceFirst("\\.[^.]*$", "")))
                            .append(",\"iconUrl\":").append(quote(base + "icons/" + folders[catId - 1].getName() + "/" + name))
                            .append(",\"id\":").append(++iconId).append("}");
                }
                String cover = icons.length == 0 ? "" : base + "icons/" + folders[catId - 1].getName() + "/" + icons[0].getName();
                json.append(catId == 1 ? "" : ",").append("{\"category\":{\"id\":").append(catId)
                        .append(",\"name\":").append(quote(folders[catId - 1].getName()))
                        .append(",\"coverUrl\":").append(quote(cover)).append("},\"iconList\":[").append(list).append("]}");
            }
        }
        return json.append("]").toString();
    }

    static byte[] data(String json) {
        return ("{\"data\":" + json + "}").getBytes(StandardCharsets.UTF_8);
    }

    static String quote(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static Map<String, String> parseQuery(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                String[] kv = pair.split("=", 2);
                query.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return query;
    }
}
