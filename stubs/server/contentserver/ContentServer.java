/*
 * Stand-in for the app's content server (the pack server at the app's `server_url` setting, by
 * default https://content.example/music/packs/): a plain JDK HTTP server that answers the paths the
 * app asks for from a data folder (stubs/server/data):
 *
 *   /music/packs/PacksList_1_9.json, PacksList_debug.json   the catalogue: a JSON array of
 *        {"style": ..., "packs": [{"name": ..., "BPM": ..., "paidType": ..., ...}]}, one object a
 *        style, built from the folders packs/<name>/ and their info.properties (style, BPM,
 *        paidType, and optionally date, id, tags, labels)
 *   /music/packs/<name>/<file>        a file of that pack folder (image.png, preview.mp3, pack.base)
 *   /music/promocode?device=&promocode=   the products of a code in promocodes.properties, comma
 *        separated (empty for an unknown code); the code is kept as received by that device
 *   /music/gifts?device=              the codes that device has received, comma separated
 *
 * Every answer carries the Date header the app's server clock reads. A request whose client tag
 * (User-Agent) is listed in refused-clients gets 406, the answer for a modified app.
 *
 * Start: java stubs/server/contentserver/ContentServer.java [port] [data folder]
 */
package contentserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

public class ContentServer {
    private static final String PACKS = "/music/packs/";
    private static final String[] PACK_FIELDS = {"paidType", "date", "id", "tags", "labels"};

    private final File data;
    private final HttpServer server;
    /** Client tags answered with 406. */
    public final Set<String> refusedClients = ConcurrentHashMap.newKeySet();
    private final Map<String, Set<String>> received = new ConcurrentHashMap<>();

    public ContentServer(File data, int port) throws IOException {
        this.data = data;
        File refused = new File(data, "refused-clients");
        if (refused.isFile()) refusedClients.addAll(Files.readAllLines(refused.toPath()));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::answer);
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
    }

    /** The address to give the app's server setting. */
    public String url() {
        return "http://localhost:" + server.getAddress().getPort() + PACKS;
    }

    public void stop() {
        server.stop(0);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = query(exchange.getRequestURI().getRawQuery());
        byte[] body = null;
        int code = 200;
        if (refusedClients.contains(exchange.getRequestHeaders().getFirst("User-Agent"))) {
            code = 406;
        } else if (path.equals(PACKS + "PacksList_1_9.json") || path.equals(PACKS + "PacksList_debug.json")) {
            body = catalogue().getBytes(StandardCharsets.UTF_8);
        } else if (path.startsWith(PACKS)) {
            String[] parts = path.substring(PACKS.length()).split("/");
            File file = new File(data, "packs/" + path.substring(PACKS.length()));
            if (parts.length == 2 && !parts[0].equals("..") && file.isFile()) body = Files.readAllBytes(file.toPath());
        } else if (path.equals("/music/promocode") && query.containsKey("device") && query.containsKey("promocode")) {
            String products = properties(new File(data, "promocodes.properties")).getProperty(query.get("promocode"), "");
            if (!products.isEmpty()) received.computeIfAbsent(query.get("device"), k -> new LinkedHashSet<>()).add(query.get("promocode"));
            body = products.getBytes(StandardCharsets.UTF_8);
        } else if (path.equals("/music/gifts") && query.containsKey("device")) {
            body = String.join(",", received.getOrDefault(query.get("device"), Set.of())).getBytes(StandardCharsets.UTF_8);
        }
        if (body == null && code == 200) code = 404;
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (body != null) out.write(body);
        }
    }

    /** The catalogue from the pack folders, styles and packs in name order. */
    private String catalogue() throws IOException {
        Map<String, StringBuilder> styles = new TreeMap<>();
        File[] packs = new File(data, "packs").listFiles(File::isDirectory);
        Arrays.sort(packs);
        for (File pack : packs) {
            Properties info = properties(new File(pack, "info.properties"));
            StringBuilder entry = styles.computeIfAbsent(info.getProperty("style"), k -> new StringBuilder());
            if (entry.length() > 0) entry.append(',');
            entry.append("{\"name\":").append(json(pack.getName())).append(",\"BPM\":").append(Integer.parseInt(info.getProperty("BPM")));
            for (String field : PACK_FIELDS) {
                if (info.containsKey(field)) entry.append(',').append(json(field)).append(':').append(json(info.getProperty(field)));
            }
            entry.append('}');
        }
        StringBuilder list = new StringBuilder("[");
        for (Map.Entry<String, StringBuilder> style : styles.entrySet()) {
            if (list.length() > 1) list.append(',');
            list.append("{\"style\":").append(json(style.getKey())).append(",\"packs\":[").append(style.getValue()).append("]}");
        }
        return list.append(']').toString();
    }

    private static String json(String text) {
        return '"' + text.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }

    private static Properties properties(File file) throws IOException {
        Properties properties = new Properties();
        try (FileReader reader = new FileReader(file, StandardCharsets.UTF_8)) {
            properties.load(reader);
        }
        return properties;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw == null) return query;
        for (String pair : raw.split("&")) {
            String[] nameValue = pair.split("=", 2);
            query.put(URLDecoder.decode(nameValue[0], StandardCharsets.UTF_8),
                URLDecoder.decode(nameValue.length > 1 ? nameValue[1] : "", StandardCharsets.UTF_8));
        }
        return query;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        ContentServer server = new ContentServer(new File(args.length > 1 ? args[1] : "stubs/server/data"), port);
        System.out.println("Content server stand-in at " + server.url());
    }
}
