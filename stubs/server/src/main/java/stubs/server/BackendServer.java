/*
 * Routes every request through dispatch, which parses a Request, finds the endpoint by exact path,
 * applies the token check and writes the endpoint's Response, or a 404, 401 or 500, as the HTTP
 * reply. Endpoint groups share data through the state map: the first state(name, initial) call
 * fixes the object, and later calls with that name get the same object, so groups must agree on
 * its type. Paths may also be registered while the server runs, as Plugins does. JSON body fields
 * overwrite query parameters of the same name, and an empty token counts as none.
 */
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;

/**
 * Backend stand-in: a small JDK HttpServer on this machine that answers the apps' calls under
 * /vshare/api/v1.0/NAME with the envelope {"head":{"statuscode","statusmsg"},"body":...}
 * ("000000" = ok). Query parameters and JSON bodies are read alike. A call that carries an
 * Authorization token this server did not issue answers HTTP 401. Endpoint groups register
 * themselves in {@link #registerAll}. Start: java -cp ... stubs.server.BackendServer [port]
 */
public class BackendServer {

    public static final String API = "/vshare/api/v1.0/";
    public static final String OK = "000000";

    /** One endpoint: answers a request. */
    public interface Endpoint {
        Response handle(Request request) throws IOException;
    }

    private final HttpServer http;
    private final Map<String, Endpoint> endpoints = new ConcurrentHashMap<>();
    /** token -> phone number of the user it was issued to */
    final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** paths whose Authorization carries a login (name:password) that the endpoint checks itself */
    private final Set<String> logins = ConcurrentHashMap.newKeySet();
    /** any state an endpoint group keeps, by name */
    final Map<String, Object> state = new ConcurrentHashMap<>();

    public BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(Executors.newCachedThreadPool());
        http.createContext("/", this::dispatch);
        registerAll(this);
    }

    /** Every endpoint group of the stand-in. */
    static void registerAll(BackendServer server) {
        SignIn.register(server);
        ColIcon.register(server);
        Updates.register(server);
        HostApi.register(server);
        Plugins.register(server);
        Billing.register(server);
        Ads.register(server);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = new BackendServer(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        server.start();
        System.out.println("backend stand-in listening on " + server.url());
    }

    public BackendServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Registers NAME under /vshare/api/v1.0/. */
    public void on(String name, Endpoint endpoint) {
        onPath(API + name, endpoint);
    }

    /** Registers NAME under /vshare/api/v1.0/ as a call whose Authorization is a login, not a token. */
    public void onLogin(String name, Endpoint endpoint) {
        logins.add(API + name);
        on(name, endpoint);
    }

    /** Registers an absolute path. */
    public void onPath(String path, Endpoint endpoint) {
        endpoints.put(path, endpoint);
    }

    /** Issues a new token for a phone number. */
    public String issueToken(String phone) {
        String token = Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime());
        tokens.put(token, phone);
        return token;
    }

    public Set<String> issuedTokens() {
        return tokens.keySet();
    }

    @SuppressWarnings("unchecked")
    public <T> T state(String name, T initial) {
        return (T) state.computeIfAbsent(name, k -> initial);
    }

    private void dispatch(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Request request = new Request(exchange);
            Endpoint endpoint = endpoints.get(request.path);
            if (endpoint == null) {
                response = Response.status(404, "no such endpoint: " + request.path);
            } else if (request.token() != null && !logins.contains(request.path) && !tokens.containsKey(request.token())) {
                response = Response.status(401, "token not issued here");
            } else {
                response = endpoint.handle(request);
            }
        } catch (RuntimeException e) {
            response = Response.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        // A body of zero bytes is sent with length -1, which the JDK server takes as a reply with
        // no body.
        exchange.sendResponseHeaders(response.code, response.bytes.length == 0 ? -1 : response.bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.bytes);
        }
        exchange.close();
    }

    /** What a call sent: its path, query and JSON body fields as strings, headers and body. */
    public static class Request {
        public final String method;
        public final String path;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final byte[] body;
        public JsonObject json;
        private final HttpExchange exchange;

        Request(HttpExchange exchange) throws IOException {
            this.exchange = exchange;
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            if (query != null) {
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                    params.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
            body = readAll(exchange.getRequestBody());
            String text = new String(body, StandardCharsets.UTF_8).trim();
            if (text.startsWith("{")) {
                json = new JsonParser().parse(text).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : json.entrySet()) {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.isJsonNull() ? null : v.toString());
                }
            }
        }

        public String param(String name) {
            return params.get(name);
        }

        public String header(String name) {
            return exchange.getRequestHeaders().getFirst(name);
        }

        /** The decoded "name:password" of "Authorization: Basic base64(name:password)", or null without one. */
        public String basic() {
            String auth = header("Authorization");
            return auth == null || !auth.startsWith("Basic ") ? null
                    : new String(Base64.getDecoder().decode(auth.substring(6).trim()), StandardCharsets.UTF_8);
        }

        /** The token of "Authorization: Basic base64(token:)", or null without one. */
        public String token() {
            String decoded = basic();
            if (decoded == null) {
                return null;
            }
            int colon = decoded.indexOf(':');
            String token = colon < 0 ? decoded : decoded.substring(0, colon);
            return token.isEmpty() ? null : token;
        }
    }

    /** An answer: the JSON envelope, a bare HTTP status, or file bytes. */
    public static class Response {
        private static final Gson GSON = new Gson();
        final int code;
        final byte[] bytes;
        final String contentType;

        Response(int code, byte[] bytes, String contentType) {
            this.code = code;
            this.bytes = bytes;
            this.contentType = contentType;
        }

        public static Response ok(Object body) {
            return envelope(OK, "成功", body);
        }

        public static Response fail(String statuscode, String statusmsg) {
            return envelope(statuscode, statusmsg, null);
        }

        public static Response envelope(String statuscode, String statusmsg, Object body) {
            Map<String, Object> head = new LinkedHashMap<>();
            head.put("statuscode", statuscode);
            head.put("statusmsg", statusmsg);
            Map<String, Object> all = new LinkedHashMap<>();
            all.put("head", head);
            if (body != null) {
                all.put("body", body);
            }
            return new Response(200, GSON.toJson(all).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
        }

        public static Response status(int code, String text) {
            return new Response(code, text.getBytes(StandardCharsets.UTF_8), "text/plain; charset=utf-8");
        }

        public static Response file(byte[] bytes) {
            return new Response(200, bytes, "application/octet-stream");
        }

        /** A JSON object built from key, value pairs. */
        public static Map<String, Object> map(Object... pairs) {
            Map<String, Object> m = new HashMap<>();
            for (int i = 0; i + 1 < pairs.length; i += 2) {
                m.put((String) pairs[i], pairs[i + 1]);
            }
            return m;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }
}
