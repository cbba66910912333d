/*
 * Stand-in for the app's API server and for the IP-info service (neither can be had here), and for
 * the VPN servers the server list names. One small HTTP server on 127.0.0.1:
 *  - POST the four ApiService paths: config and server list from its data files, posted stats and
 *    events kept and answered; GET /posted gives back what was posted;
 *  - GET /json: the caller's address and the location the data file gives for it (ipinfo.json);
 *  - TCP endpoints that accept VPN connections on 127.0.0.1 and 127.0.0.2, at the port named
 *    {vpnPort} in servers.json; {closedPort} is a port nobody listens on.
 * A path it does not serve gets 404, a body that is not a JSON object 400.
 * Run: java -cp <gson.jar> stubs/server/standin/StandIn.java [dataDir] [port]
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandIn {
    public static final String CONFIG = "/E9wby/J8lB2113";
    public static final String SERVERS = "/bV/g/6gwB2113";
    public static final String STATS = "/mKp/1e4/drxf/d8DB2113";
    public static final String EVENTS = "/OpytW/5hVB2113";

    private final Path data;
    private final HttpServer http;
    private final List<ServerSocket> vpn = new ArrayList<>();
    private final int closedPort;
    private final List<Socket> tunnels = Collections.synchronizedList(new ArrayList<>());
    /** What the app posted: {"path":..., "body":...} each. */
    public final List<JsonObject> posted = Collections.synchronizedList(new ArrayList<>());

    private StandIn(Path data, int port) throws IOException {
        this.data = data;
        InetAddress loopback = InetAddress.getLoopbackAddress();
        try (ServerSocket probe = new ServerSocket(0, 1, loopback)) {
            closedPort = probe.getLocalPort();
        }
        vpn.add(new ServerSocket(0, 50, loopback));
        vpn.add(new ServerSocket(vpnPort(), 50, InetAddress.getByName("127.0.0.2")));
        for (ServerSocket endpoint : vpn) {
            Thread acceptor = new Thread(() -> acceptTunnels(endpoint), "standin-vpn");
            acceptor.setDaemon(true);
            acceptor.start();
        }
        http = HttpServer.create(new InetSocketAddress(loopback, port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    public static StandIn start(Path data) throws IOException {
        return new StandIn(data, 0);
    }

    /** The base URL the app's API setting takes. */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public int vpnPort() {
        return vpn.get(0).getLocalPort();
    }

    public int closedPort() {
        return closedPort;
    }

    /** The VPN connections accepted so far. */
    public int tunnelCount() {
        return tunnels.size();
    }

    public void stop() throws IOException {
        http.stop(0);
        for (ServerSocket endpoint : vpn) {
            endpoint.close();
        }
        synchronized (tunnels) {
            for (Socket s : tunnels) {
                s.close();
            }
        }
    }

    private void acceptTunnels(ServerSocket endpoint) {
        while (!endpoint.isClosed()) {
            try {
                tunnels.add(endpoint.accept());
            } catch (IOException e) {
                return;
            }
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String method = ex.getRequestMethod();
        try {
            if (method.equals("GET") && path.equals("/json")) {
                reply(ex, 200, ipInfo(ex.getRemoteAddress().getAddress().getHostAddress()).toString());
            } else if (method.equals("GET") && path.equals("/posted")) {
                JsonArray all = new JsonArray();
                synchronized (posted) {
                    posted.forEach(all::add);
                }
                reply(ex, 200, all.toString());
            } else if (method.equals("POST") && List.of(CONFIG, SERVERS, STATS, EVENTS).contains(path)) {
                JsonElement body = JsonParser.parseString(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if (!body.isJsonObject()) {
                    reply(ex, 400, "{\"returnCode\":400,\"returnMessage\":\"body must be a JSON object\"}");
                } else if (path.equals(CONFIG)) {
                    reply(ex, 200, read("config.json"));
                } else if (path.equals(SERVERS)) {
                    reply(ex, 200, read("servers.json").replace("{vpnPort}", String.valueOf(vpnPort()))
                            .replace("{closedPort}", String.valueOf(closedPort)));
                } else {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("path", path);
                    entry.add("body", body);
                    posted.add(entry);
                    reply(ex, 200, "{\"returnCode\":200,\"returnMessage\":\"ok\"}");
                }
            } else {
                reply(ex, 404, "{\"returnCode\":404,\"returnMessage\":\"no such path\"}");
            }
        } catch (RuntimeException e) {
            reply(ex, 400, "{\"returnCode\":400,\"returnMessage\":\"body is not JSON\"}");
        }
    }

    private JsonObject ipInfo(String address) throws IOException {
        JsonObject info = new JsonObject();
        info.addProperty("ip", address);
        JsonElement place = JsonParser.parseString(read("ipinfo.json")).getAsJsonObject().get(address);
        if (place != null) {
            place.getAsJsonObject().entrySet().forEach(e -> info.add(e.getKey(), e.getValue()));
        }
        return info;
    }

    private String read(String name) throws IOException {
        return Files.readString(data.resolve(name));
    }

    private static void reply(HttpExchange ex, int status, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws Exception {
        Path data = Path.of(args.length > 0 ? args[0] : "stubs/server/data");
        StandIn standIn = new StandIn(data, args.length > 1 ? Integer.parseInt(args[1]) : 0);
        System.out.println("stand-in at " + standIn.url() + " (VPN endpoints at port " + standIn.vpnPort() + ")");
        Thread.currentThread().join();
    }
}
