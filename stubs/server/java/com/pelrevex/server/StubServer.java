// Stand-in for the app's HTTP server (the real one cannot be had): a small HTTP server on 127.0.0.1 that
// keeps its state in memory (ServerState) and answers every API path the app calls, plus GET paths for
// the images and pages whose URLs it hands out.
package com.pelrevex.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StubServer {

    public static final int DEFAULT_PORT = 8765;

    private final HttpServer http;
    private final ServerState state;

    private StubServer(HttpServer http, ServerState state) {
        this.http = http;
        this.state = state;
    }

    /** Starts on 127.0.0.1:port (0 = any free port) with the seed of {@link #seedFile()}. */
    public static StubServer start(int port) throws IOException {
        return start(port, seedFile());
    }

    public static StubServer start(int port, File seed) throws IOException {
        final ServerState state = new ServerState(seed);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        final StubServer server = new StubServer(http, state);
        http.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                server.serve(exchange);
            }
        });
        http.start();
        return server;
    }

    /** The system property stub.seed, else stubs/server/seed.json under the working directory. */
    public static File seedFile() {
        String path = System.getProperty("stub.seed");
        return new File(path != null && !path.isEmpty() ? path : "stubs/server/seed.json");
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    /** e.g. http://127.0.0.1:8765, the value for the app's api.base setting. */
    public String getBaseUrl() {
        return "http://127.0.0.1:" + getPort();
    }

    /** The in-memory state: SMS codes, feedback, reports, analyses (see its public methods). */
    public ServerState getState() {
        return state;
    }

    public void stop() {
        http.stop(0);
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        StubServer server = start(port);
        System.out.println("Stub server listening on " + server.getBaseUrl() + " (seed " + seedFile() + ")");
    }

    private void serve(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            String host = exchange.getRequestHeaders().getFirst("Host");
            if (host == null || host.isEmpty()) {
                host = "127.0.0.1:" + getPort();
            }
            ServerState.Reply reply;
            int api = path.indexOf("/api/");
            if (api >= 0) {
                if (!"POST".equalsIgnoreCase(exchange.getRequestMethod())) {
                    send(exchange, 405, ServerState.Reply.text("POST only"));
                    return;
                }
                String[] parts = path.substring(api + 5).split("/");
                String name = parts.length >= 2 ? parts[parts.length - 2] + "/" + parts[parts.length - 1] : path;
                Map<String, String> params = new LinkedHashMap<>();
                Map<String, ServerState.Upload> files = new LinkedHashMap<>();
                parseUrlEncoded(exchange.getRequestURI().getRawQuery(), params);
                readBody(exchange, params, files);
                reply = state.api(name, params, files, host);
            } else {
                reply = state.resource(path, host);
            }
            if (reply == null) {
                send(exchange, 404, ServerState.Reply.text("not found: " + path));
            } else {
                send(exchange, 200, reply);
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, ServerState.Reply.text("server error: " + e));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, ServerState.Reply reply) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", reply.contentType);
        exchange.sendResponseHeaders(status, reply.body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(reply.body);
        out.close();
    }

    private static void readBody(HttpExchange exchange, Map<String, String> params,
                                 Map<String, ServerState.Upload> files) throws IOException {
        InputStream in = exchange.getRequestBody();
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        byte[] chunk = new byte[8192];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buffer.write(chunk, 0, n);
        }
        byte[] body = buffer.toByteArray();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (m.find()) {
                parseMultipart(body, m.group(1), params, files);
            }
        } else {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), params);
        }
    }

    private static void parseUrlEncoded(String text, Map<String, String> params) throws UnsupportedEncodingException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            putParam(params, key, value);
        }
    }

    /** A name sent twice keeps its first non-empty value. */
    private static void putParam(Map<String, String> params, String key, String value) {
        String old = params.get(key);
        if (old == null || old.isEmpty()) {
            params.put(key, value);
        }
    }

    private static final Pattern NAME = Pattern.compile(";\\s*name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile(";\\s*filename=\"([^\"]*)\"");
    private static final Pattern PART_TYPE = Pattern.compile("(?im)^content-type:\\s*(\\S+)");

    private static void parseMultipart(byte[] body, String boundary, Map<String, String> params,
                                       Map<String, ServerState.Upload> files) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] headerEnd = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break; // closing delimiter
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int end = next - 2; // CRLF before the next delimiter
            int headersEnd = indexOf(body, headerEnd, start);
            if (headersEnd >= 0 && headersEnd <= end) {
                String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
                byte[] data = Arrays.copyOfRange(body, headersEnd + 4, end);
                Matcher name = NAME.matcher(headers);
                if (name.find()) {
                    Matcher filename = FILENAME.matcher(headers);
                    if (filename.find()) {
                        Matcher type = PART_TYPE.matcher(headers);
                        files.put(name.group(1), new ServerState.Upload(filename.group(1),
                                type.find() ? type.group(1) : "application/octet-stream", data));
                    } else {
                        putParam(params, name.group(1), new String(data, StandardCharsets.UTF_8));
                    }
                }
            }
            pos = next;
        }
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
