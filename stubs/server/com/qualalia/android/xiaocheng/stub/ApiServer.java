// Stand-in for the app's API server (and the other hosts the test hosts file points at it).
package com.qualalia.android.xiaocheng.stub;

import com.qiniu.android.utils.Etag;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Listens on port 80 of the address api.server.example resolves to. A request under /1/ is keyed by
 * its path below /1/ ("user/login", also for "/1//lifeshow/..."), any other by host and path
 * ("api.wifiportal.example/getinfo.py", "upload.qiniup.com/"). It is answered with the reply a run
 * set for that key, else the file KEY.json in the reply folder; else an API call gets errcode 1,
 * an upload Qiniu's {"key","hash"} and anything else {}. A key whose reply is set to null gets
 * HTTP 500 with no body. Each answered request is recorded.
 */
public class ApiServer {

    /** One answered request: its key, its form fields (query, url-encoded or multipart) and files. */
    public static class Request {
        public final String path;
        public final Map<String, String> fields = new HashMap<>();
        public final Map<String, byte[]> files = new HashMap<>();

        Request(String path) {
            this.path = path;
        }
    }

    private static final Map<String, String> replies = new HashMap<>();
    private static final List<Request> requests = new ArrayList<>();
    private static HttpServer server;
    private static File folder;

    public static void start(File replyFolder) throws IOException {
        stop();
        folder = replyFolder;
        InetAddress address = InetAddress.getByName("api.server.example");
        server = HttpServer.create(new InetSocketAddress(address, 80), 0);
        server.createContext("/", ApiServer::answer);
        // one thread per exchange, so a slow client holds up no other request
        server.setExecutor(Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "api-stand-in");
            thread.setDaemon(true);
            return thread;
        }));
        server.start();
    }

    public static void stop() {
        HttpServer running;
        synchronized (ApiServer.class) {
            running = server;
            server = null;
            replies.clear();
            requests.clear();
        }
        // outside the lock: stop waits for a request being answered, which takes the lock
        if (running != null) {
            running.stop(0);
        }
    }

    /** Sets the reply for a key, or null for a server error; it wins over the reply folder. */
    public static synchronized void reply(String path, String json) {
        replies.put(key(path), json);
    }

    /** The key of a path as the app's code names it: "/user/bindmobile" gives "user/bindmobile". */
    public static String key(String path) {
        return path.replaceAll("/+", "/").replaceFirst("^/", "");
    }

    /** The answered requests, oldest first. */
    public static synchronized List<Request> requests() {
        return new ArrayList<>(requests);
    }

    private static void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("/+", "/");
        boolean api = path.startsWith("/1/");
        String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceFirst(":\\d+$", "");
        Request request = new Request(api ? path.substring(3) : host + path);
        try {
            readFields(exchange, request);
            String reply = replyFor(request, api);
            byte[] body = reply == null ? new byte[0] : reply.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            // no kept-alive connection outlives the server that a test stops
            exchange.getResponseHeaders().set("Connection", "close");
            exchange.sendResponseHeaders(reply == null ? 500 : 200, reply == null ? -1 : body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        } finally {
            exchange.close();
            synchronized (ApiServer.class) {
                requests.add(request);
            }
        }
    }

    private static String replyFor(Request request, boolean api) throws IOException {
        synchronized (ApiServer.class) {
            if (replies.containsKey(request.path)) {
                return replies.get(request.path);
            }
        }
        File file = new File(folder, request.path + ".json");
        if (folder != null && file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        if (api) {
            return "{\"errcode\":1,\"errmsg\":\"no reply for " + request.path + "\"}";
        }
        byte[] upload = request.files.get("file");
        if (upload != null) {
            String hash = Etag.data(upload);
            String key = request.fields.containsKey("key") ? request.fields.get("key") : hash;
            return "{\"key\":\"" + key + "\",\"hash\":\"" + hash + "\"}";
        }
        return "{}";
    }

    private static void readFields(HttpExchange exchange, Request request) throws IOException {
        String query = exchange.getRequestURI().getRawQuery();
        if (query != null) {
            readUrlEncoded(query, request.fields);
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        InputStream in = exchange.getRequestBody();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            body.write(buffer, 0, n);
        }
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        Matcher boundary = Pattern.compile("boundary=\"?([^\";]+)").matcher(type);
        if (type.startsWith("application/x-www-form-urlencoded")) {
            readUrlEncoded(body.toString("UTF-8"), request.fields);
        } else if (type.startsWith("multipart/form-data") && boundary.find()) {
            readMultipart(body.toString("ISO-8859-1"), "--" + boundary.group(1), request);
        }
    }

    private static void readUrlEncoded(String form, Map<String, String> fields) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"),
                        URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
    }

    /** The body is read as ISO-8859-1, so each char is one byte. */
    private static void readMultipart(String body, String delimiter, Request request) {
        Pattern name = Pattern.compile("[; ]name=\"([^\"]*)\"");
        for (String part : body.split(Pattern.quote(delimiter))) {
            int headerEnd = part.indexOf("\r\n\r\n");
            Matcher matcher = name.matcher(part);
            if (headerEnd < 0 || !matcher.find() || matcher.start() > headerEnd) {
                continue;
            }
            String headers = part.substring(0, headerEnd);
            byte[] content = part.substring(headerEnd + 4, Math.max(headerEnd + 4, part.length() - 2))
                    .getBytes(StandardCharsets.ISO_8859_1);
            if (headers.contains("filename=")) {
                request.files.put(matcher.group(1), content);
            } else {
                request.fields.put(matcher.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }
}
