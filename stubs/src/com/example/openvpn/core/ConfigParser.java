/* Stand-in for the OpenVPN engine library (com.example.openvpn, not served): only what this app calls, written from its calls. */
package com.example.openvpn.core;

import com.example.openvpn.VpnProfile;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Reads an .ovpn file: directives one per line, inline blocks such as &lt;ca&gt;...&lt;/ca&gt;. */
public class ConfigParser {
    private final Map<String, List<List<String>>> options = new LinkedHashMap<>();

    public void parseConfig(Reader reader) throws IOException, ConfigParseError {
        BufferedReader in = new BufferedReader(reader);
        String line;
        while ((line = in.readLine()) != null) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#") || line.startsWith(";")) {
                continue;
            }
            if (line.startsWith("<") && line.endsWith(">") && !line.startsWith("</")) {
                String name = line.substring(1, line.length() - 1);
                StringBuilder body = new StringBuilder();
                String inner;
                while (true) {
                    inner = in.readLine();
                    if (inner == null) {
                        throw new ConfigParseError("No matching </" + name + "> for <" + name + ">");
                    }
                    if (inner.trim().equals("</" + name + ">")) {
                        break;
                    }
                    body.append(inner).append('\n');
                }
                add(name, Arrays.asList(name, body.toString()));
                continue;
            }
            // Arguments are split on whitespace alone in this stub, so a quoted or escaped
            // argument containing spaces breaks into several, unlike the OpenVPN config syntax the
            // library parses, which keeps it whole.
            List<String> args = Arrays.asList(line.split("\\s+"));
            add(args.get(0), args);
        }
    }

    private void add(String name, List<String> args) {
        options.computeIfAbsent(name, k -> new ArrayList<>()).add(args);
    }

    private List<String> last(String name) {
        List<List<String>> all = options.get(name);
        return all == null ? null : all.get(all.size() - 1);
    }

    /**
     * Only port, proto, connect-timeout and remote are read here; every other directive, including
     * the inline certificate and key blocks and auth settings, is kept in options but never
     * reaches the profile, unlike the library.
     */
    public VpnProfile convertProfile() throws ConfigParseError {
        VpnProfile profile = new VpnProfile("converted Profile");
        String defaultPort = "1194";
        List<String> port = last("port");
        if (port != null) {
            defaultPort = checkedPort(port.size() > 1 ? port.get(1) : "");
        }
        boolean defaultUdp = udp(last("proto"), true);
        int timeout = 0;
        List<String> connectTimeout = last("connect-timeout");
        if (connectTimeout != null) {
            try {
                timeout = Integer.parseInt(connectTimeout.get(1));
            } catch (RuntimeException e) {
                throw new ConfigParseError("connect-timeout needs a number of seconds");
            }
        }
        List<Connection> connections = new ArrayList<>();
        List<List<String>> remotes = options.get("remote");
        if (remotes != null) {
            for (List<String> remote : remotes) {
                if (remote.size() < 2) {
                    throw new ConfigParseError("remote needs a host");
                }
                Connection connection = new Connection();
                connection.mServerName = remote.get(1);
                connection.mServerPort = remote.size() > 2 ? checkedPort(remote.get(2)) : defaultPort;
                connection.mUseUdp = remote.size() > 3 ? udp(remote.subList(2, 4), defaultUdp) : defaultUdp;
                connection.mConnectTimeout = timeout;
                connections.add(connection);
            }
        }
        profile.mConnections = connections.toArray(new Connection[0]);
        return profile;
    }

    private static String checkedPort(String port) throws ConfigParseError {
        try {
            int value = Integer.parseInt(port);
            if (value > 0 && value <= 65535) {
                return port;
            }
        } catch (NumberFormatException ignored) {
        }
        throw new ConfigParseError("Invalid port: " + port);
    }

    private static boolean udp(List<String> proto, boolean fallback) throws ConfigParseError {
        if (proto == null || proto.size() < 2) {
            return fallback;
        }
        String value = proto.get(1);
        if (value.startsWith("udp")) {
            return true;
        }
        if (value.startsWith("tcp")) {
            return false;
        }
        throw new ConfigParseError("Unsupported protocol: " + value);
    }

    public static class ConfigParseError extends Exception {
        public ConfigParseError(String message) {
            super(message);
        }
    }
}
