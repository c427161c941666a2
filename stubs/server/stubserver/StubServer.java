// Stand-in for the app's server (api.trialshop.example): a JDK HttpServer on 127.0.0.1 answering /<version>/<endpoint> and serving the files its answers name.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Run alone: {@code java stubserver.StubServer 8080}, then start the app with
 * {@code -Dfreebuy.api=http://127.0.0.1:8080}. In tests: {@code StubServer.start(0)}, set that property
 * to {@link #baseUrl()} and call {@code ApiUrls.refreshUrls()}.
 */
public class StubServer {
    private static final Pattern PART_NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");

    private final HttpServer http;
    private final Shop shop;
    private final List<String> log = new ArrayList<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        shop = new Shop(baseUrl());
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts on the given port, 0 for any free one. */
    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** e.g. "http://127.0.0.1:8080": the host part the app's ApiUrls takes from "freebuy.api". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The last verification code "sent" to the mobile (the SMS stand-in prints it), or null. */
    public String lastCode(String mobile) {
        return shop.lastCode(mobile);
    }

    /** Registers the mobile if new and returns a fresh token, as a login does. */
    public String login(String mobile) {
        return shop.login(mobile);
    }

    /** What check-update offers next. */
    public void setUpdateVersion(int versionCode, String versionName) {
        shop.setUpdateVersion(versionCode, versionName);
    }

    /** API requests so far, each as "METHOD /path {params}". */
    public List<String> requestLog() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    public static void main(String[] args) {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server at " + server.baseUrl() + " (run the app with -Dfreebuy.api=" + server.baseUrl() + ")");
    }

    private void handle(HttpExchange ex) throws IOException {
        Shop.Reply reply;
        try {
            String path = ex.getRequestURI().getPath();
            String[] seg = path.split("/");
            if (seg.length == 3 && shop.isEndpoint(seg[2])) {
                Map<String, String> params = new TreeMap<>();
                Map<String, byte[]> files = new HashMap<>();
                JsonObject json = null;
                form(ex.getRequestURI().getRawQuery(), params);
                byte[] body = ex.getRequestBody().readAllBytes();
                String type = Objects.toString(ex.getRequestHeaders().getFirst("Content-Type"), "");
                if (type.startsWith("application/x-www-form-urlencoded")) {
                    form(new String(body, StandardCharsets.UTF_8), params);
                } else if (type.startsWith("multipart/form-data")) {
                    multipart(body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"), params, files);
                } else if (type.startsWith("application/json")) {
                    json = JsonParser.parseString(new String(body, StandardCharsets.UTF_8)).getAsJsonObject();
                    for (Map.Entry<String, JsonElement> e : json.entrySet())
                        if (e.getValue().isJsonPrimitive()) params.put(e.getKey(), e.getValue().getAsString());
                }
                synchronized (log) {
                    log.add(ex.getRequestMethod() + " " + path + " " + params);
                }
                reply = shop.api(ex.getRequestMethod(), seg[2], seg[1], params, files, json);
            } else {
                reply = shop.file(path);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Shop.text(500, "Server error: " + e);
        }
        ex.getResponseHeaders().set("Content-Type", reply.type);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private static void form(String text, Map<String, String> params) {
        if (text == null || text.isEmpty()) return;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** Text parts go to params; parts with a file name or a non-text type go to files. */
    private static void multipart(byte[] body, String boundary, Map<String, String> params, Map<String, byte[]> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length;
            int next = indexOf(body, delimiter, start);
            int headEnd = indexOf(body, blank, start);
            if (next < 0 || headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] data = Arrays.copyOfRange(body, headEnd + 4, next - 2);
            Matcher name = PART_NAME.matcher(head);
            if (name.find()) {
                String lower = head.toLowerCase(Locale.ROOT);
                if (lower.contains("filename=") || (lower.contains("content-type:") && !lower.contains("text/plain")))
                    files.put(name.group(1), data);
                else
                    params.put(name.group(1), new String(data, StandardCharsets.UTF_8));
            }
            at = next;
        }
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
